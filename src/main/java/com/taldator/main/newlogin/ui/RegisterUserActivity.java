/*
 * Runs a phone sign-up screen: it collects a mobile number, two password entries and an SMS code,
 * checks them locally, and posts a registration request; on success it logs the new user in,
 * broadcasts the result and closes. Every click routes through onClick, and the SMS button starts
 * a countdown driven by handler, runnable and the shared timer field. Replies come back on two
 * paths: onResponse and onErrorResponse for the requests built here with GeneralResponseImpl, and
 * success and error, which handle the SMS, login and image-code reply types. When the server asks
 * for an image code, a hidden row is shown and its value is sent with later registration attempts.
 */
package com.taldator.main.newlogin.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.ClearEditText;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.order.ui.WebViewWithoutTitleActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CheckPinRequestVo;
import com.taldator.net.request.NewRegisterRequestData;
import com.taldator.net.request.NewRegisterRequestVo;
import com.taldator.net.request.RegisterRequestVo;
import com.taldator.net.response.CheckPinResponseVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.LoginCodeResponseVo;
import com.taldator.net.response.LoginData;
import com.taldator.net.response.LoginResponseVo;
import com.taldator.net.response.NewRegisterResponseData;
import com.taldator.net.response.NewRegisterResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.GetSmsServer_U;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;

/**
 * Description 注册页面
 */

public class RegisterUserActivity extends BaseActivity implements View.OnClickListener, GetSmsServer_U.GetSmsServerListener, ResponseListener, LoginServer_U.LoginServerListener {

	/**
	 * Prefix put in front of every message shown in tv_error_notice.
	 */
	private static final String FLAG = "*";

	/**
	 * Start value of the SMS resend countdown, in one-second ticks.
	 */
	private static final int TOTAL_TIME=60;

	/**
	 * Row holding the image-code input; registerUser and checkInfo use its isShown state to decide
	 * whether the image code is required and sent.
	 */
	private LinearLayout ll_main_image_code;

	private ClearEditText et_input_phone;
	private EditText et_input_password;
	private EditText et_input_password_again;

	private ClearEditText et_image_code;

	private ImageView image_image_code;

	private TextView tv_send_code; // 获取验证码
	private TextView tv_error_notice; // 用于显示错误信息
	private TextView tv_agreement_link;

	private CheckBox cb_agreement; // 是否同意说明
	private CheckBox cb_pwd_isVisible; // 密码是否可见
	private CheckBox cb_pwd_isVisible_again; // 验证密码是否可见


	private Button btn_register;

	private TextView tv_policy;

	private ImageButton imageView_back;

	/**
	 * Helper that the four main inputs and, later, the image-code input are registered with, tied
	 * to the register button.
	 */
	private EditText_U editText_U;

	/**
	 * Read from the launching intent; picks which broadcast sendLoginSuccessBroadCast sends.
	 */
	private boolean isFromMyInfo;

	/**
	 * Agreement page opened both from the first policy span and from the agreement link.
	 */
	private static final String USERDEAL_URL = "http://m.tripsite.example/user/userdeal.html";

	/**
	 * Remaining countdown seconds, shared by onClick, runnable and setSendSmsButtonEnabled.
	 */
	private int timer=TOTAL_TIME;
	/**
	 * Created during construction, so it posts runnable to the looper of the thread that built the
	 * activity.
	 */
	private Handler handler=new Handler();
	/**
	 * One countdown tick. Example: a click sets timer to 60 and shows 60; each tick decrements and
	 * redisplays, and a tick that reaches 0 still reposts; the next tick makes timer -1, which
	 * re-enables the button without reposting, so it stays disabled about 61 seconds.
	 */
	private Runnable runnable=new Runnable() {
		@Override
		public void run() {
			--timer;
			setSendSmsButtonEnabled(timer < 0);
		}
	};
	private View view_imageCode_line;
	private ClearEditText et_input_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_layout);
		initView();
		setOnclick();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sent on every start, so returning to this screen reports the screen again.
		GoogleGTM_U.sendV3Screen("login_signup");
	}

	private void setOnclick() {
		image_image_code.setOnClickListener(this);
		imageView_back.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		tv_send_code.setOnClickListener(this);
		tv_agreement_link.setOnClickListener(this);

		// Checked shows the password as plain text; unchecked masks it again.
		cb_pwd_isVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					et_input_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					et_input_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		// Same toggle for the confirmation field.
		cb_pwd_isVisible_again.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					et_input_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					et_input_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	/**
	 * Binds all views before setOnclick runs, since onCreate calls the two in that order and the
	 * listeners need non-null views.
	 */
	private void initView() {

		view_imageCode_line = findViewById(R.id.view_imageCode_line);
		ll_main_image_code = (LinearLayout) findViewById(R.id.ll_main_image_code);


		et_image_code = (ClearEditText) findViewById(R.id.et_image_code);
		image_image_code = (ImageView) findViewById(R.id.image_image_code);

		isFromMyInfo = getIntent().getBooleanExtra("isFromMyInfo", false);

		cb_pwd_isVisible = (CheckBox) findViewById(R.id.cb_pwd_isVisible);
		cb_pwd_isVisible_again = (CheckBox) findViewById(R.id.cb_pwd_isVisible_again);

		imageView_back = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);

		et_input_phone = (ClearEditText) findViewById(R.id.et_input_phone);
		et_input_password = (EditText) findViewById(R.id.et_input_password);
		et_input_password_again = (EditText) findViewById(R.id.et_input_password_again);
		et_input_code = (ClearEditText) findViewById(R.id.et_input_code);
		tv_send_code = (TextView) findViewById(R.id.tv_send_code);
		tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);
		tv_agreement_link = (TextView) findViewById(R.id.tv_agreement_link);
		cb_agreement = (CheckBox) findViewById(R.id.cb_agreement);
		btn_register = (Button) findViewById(R.id.btn_register);
		tv_policy = (TextView) findViewById(R.id.tv_policy);

		editText_U = EditText_U.newInstance();

		editText_U.addEditText(et_input_phone, null);
		editText_U.addEditText(et_input_password, null);
		editText_U.addEditText(et_input_password_again, null);
		editText_U.addEditText(et_input_code, null);
		// Ties the register button to the four inputs registered above.
		editText_U.setButtonOnEditTextChange(btn_register);

		editText_U.initClearEditText();

		dealPolicy();
	}

	/**
	 * Builds the policy line as "同意" followed by two clickable spans, one for the service terms
	 * and one for the privacy policy.
	 */
	private void dealPolicy() {
		tv_policy.setText("同意");

		SpannableString clickString = new SpannableString("《示例旅行网服务网条款》");
		clickString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(RegisterUserActivity.this, BaChengAgreementActivity.class);
				intent.putExtra("from", getString(R.string.registeruseractivity_norvenia_xieyi));
				intent.putExtra("web_url", USERDEAL_URL);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Keeps the default link styling, then drops the underline and draws the span
				// grey.
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setColor(Color.parseColor("#666666"));
			}
		}, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_policy.append(clickString);

		SpannableString clickString2 = new SpannableString("《隐私政策》");
		clickString2.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// The privacy page address is built from the shared web base URL.
				Intent intent = new Intent(RegisterUserActivity.this, WebViewWithoutTitleActivity.class);
				intent.putExtra("web_url", Constants.WEBVIEW_URL + "yinsizhengce.html");
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setColor(Color.parseColor("#666666"));
			}
		}, 0, clickString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_policy.append(clickString2);

		//使链接可点击
		tv_policy.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 注册新用户
	 */
	private void registerUser() {

		// The progress dialog is shown before the network check, so the offline branch must
		// dismiss it itself.
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			final NewRegisterRequestVo requestVo = new NewRegisterRequestVo();
			NewRegisterRequestData data = new NewRegisterRequestData();
			data.setIp(PhoneInfo_U.getOnlyIdForIp(this));

			// The image code is only sent once the server has asked for it and the row has been
			// revealed.
			if(ll_main_image_code.isShown()){
				data.setImg_code(et_image_code.getText().toString());
			}
			data.setMobile(et_input_phone.getText().toString());
			data.setPwd1(et_input_password.getText().toString());
			data.setPwd2(et_input_password_again.getText().toString());
			data.setSms_code(et_input_code.getText().toString());
			// Fixed type value sent with every registration request.
			data.setType("0");
			requestVo.setData(data);

			// A null URL means the request could not be assembled; it is then reported through
			// onErrorResponse with no response, which shows the generic failure toast.
			String url = URL_U.assemURL(this, requestVo, Constants.REGISTERUSER);
			if (url != null) {

				// The listener rebuilds the URL from the same request object whenever
				// GeneralResponseImpl asks for it; the reply is parsed as NewRegisterResponseVo
				// and handled in onResponse.
				GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

					@Override
					public String onUpdateUrl() {
						return URL_U.assemURL(RegisterUserActivity.this, requestVo,Constants.REGISTERUSER);
					}
				}, NewRegisterResponseVo.class);

				mGeneralResponseImpl.startNet(url);
			} else {
				onErrorResponse(null, null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.tv_send_code:
				String phoneNumber = et_input_phone.getText().toString();
				// An invalid number only shows a notice; the countdown is not started and no SMS
				// is requested.
				if (!String_U.isMobileNum(phoneNumber)) {
					setNoticeText(getString(R.string.registeruseractivity_phone_wuxiao));
					break;
				}
				setNoticeTextViewGone();
				// Resetting timer before disabling makes the button show the full count and starts
				// the tick chain.
				timer=TOTAL_TIME;
				setSendSmsButtonEnabled(false);
				getSms(phoneNumber);
				break;
			case R.id.image_image_code://获取验证码
				getCaptcha();
				break;
			case R.id.tv_agreement_link:
				Intent intent = new Intent(this, BaChengAgreementActivity.class);
				intent.putExtra("from", getString(R.string.registeruseractivity_norvenia_xieyi));
				intent.putExtra("web_url", USERDEAL_URL);
				startActivity(intent);
				break;
			case R.id.btn_register:

				// Registration is sent only when every local check passes.
				if (checkInfo()) {
					registerUser();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 设置获取验证码按钮
	 *
	 * @param enabled
	 */
	private void setSendSmsButtonEnabled(boolean enabled) {
		// Enabling shows the resend label and stops the chain; disabling shows the remaining
		// seconds and schedules the next tick one second later.
		tv_send_code.setEnabled(enabled);
		if(enabled){
			tv_send_code.setText(getString(R.string.retransmission_send_str));
		}else{
			tv_send_code.setText(String.format(getString(R.string.retransmission_str),timer));
			handler.postDelayed(runnable,1000);
		}

	}

	/**
	 * 获取验证码
	 */
	private void getSms(String phoneNum) {
		GetSmsServer_U getSmsServer_U = GetSmsServer_U.getInstance(this);
		getSmsServer_U.setgetSmsServerListener(this);
		getSmsServer_U.regToServerNew(phoneNum, "0");
	}

	/**
	 * 检测数据
	 */
	private boolean checkInfo() {
		// Checks run in a fixed order, and only the first failure is reported: phone, password
		// rule, matching passwords, SMS code, agreement box, then the image code if its row is
		// shown. The first four failures show the inline notice, the last two a long toast.
		// Returns true only when all pass, and then hides the notice.
		String phoneNum = et_input_phone.getText().toString();
		String password = et_input_password.getText().toString();
		String password_too = et_input_password_again.getText().toString();
		String code = et_input_code.getText().toString();
		boolean b = false;
		if (!String_U.isMobileNum(phoneNum)) {
			// 请输入正确的手机号
			setNoticeText(getString(R.string.registeruseractivity_right_phone));
		} else if (!String_U.checkPassword(password)) {
			// 密码不符合设置规则
			setNoticeText(getString(R.string.registeruseractivity_pw_rule));
		} else if (!String_U.equal(password, password_too)) {
			// 请设置相同的密码
			setNoticeText(getString(R.string.registeruseractivity_set_same_pw));
		} else if (!String_U.IsCode(code)) {
			// 请输入正确的验证码
			setNoticeText(getString(R.string.registeruseractivity_right_yanzhengma));
		} else if (!cb_agreement.isChecked()) {
			// 请勾选同意服务条款选项
			Toast_U.showLong(this, getString(R.string.registeruseractivity_agree_tiaokuan));
		} else if(ll_main_image_code.isShown()&&TextUtils.isEmpty(et_image_code.getText().toString())) {
			//请输入验证码
			Toast_U.showLong(this, getString(R.string.registeruseractivity_tanzhengma_required));
		} else {
			//隐藏错误提示
			setNoticeTextViewGone();
			b = true;
		}
		return b;
	}

	/**
	 * 校验短信验证码
	 */
	private void checkPin() {
		// Verifies the SMS code on the server; a CheckPinResponseVo reply with code 100000 makes
		// onResponse call register.
		showDialog();
		final CheckPinRequestVo checkPinRequestVo = new CheckPinRequestVo();
		checkPinRequestVo.mobile = et_input_phone.getText().toString();
		checkPinRequestVo.pin = et_input_code.getText().toString();
		checkPinRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
		checkPinRequestVo.type = "0";
		String url = URL_U.assemURL(this, checkPinRequestVo, Constants.REG_CHECK_PIN_URL_STR);
		if (url != null) {
			GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL(RegisterUserActivity.this, checkPinRequestVo, Constants.REG_CHECK_PIN_URL_STR);
				}
			}, CheckPinResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			onErrorResponse(null, null);
		}
	}

	/**
	 * 设置错误信息TextView文本内容
	 */
	private void setNoticeText(String content) {
		// The view is made visible even when content is empty, but its text is only replaced when
		// content is non-empty.
		setNoticeTextViewVisible();
		if (!TextUtils.isEmpty(content)) {
			tv_error_notice.setText(FLAG + content);
		}
	}

	/**
	 * 设置错误信息TextView可见
	 */
	private void setNoticeTextViewVisible() {
		// Only switches INVISIBLE to VISIBLE, so a view in any other state stays as it is.
		if (tv_error_notice.getVisibility() == View.INVISIBLE) {
			tv_error_notice.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置错误信息TextView隐藏
	 */
	private void setNoticeTextViewGone() {
		// Hides with INVISIBLE rather than GONE, so the notice keeps its space in the layout.
		if (tv_error_notice.getVisibility() == View.VISIBLE) {
			tv_error_notice.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 注册操作
	 */
	private void register() {
		// Checks the password rule again before sending; the request is skipped silently if phone,
		// pin or password is empty.
		String first = et_input_password.getText().toString();

		if (!String_U.checkPassword(first)) {
			Toast_U.showToast(this, R.string.pass_illegal_str);
		} else {
			String phone = et_input_phone.getText().toString();
			String pin = et_input_code.getText().toString();

			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(first)) {
				setPassWordToService(phone, pin, first);
			}
		}
	}

	/**
	 * 设置密码到服务器
	 *
	 * @param phone
	 * @param checkcode
	 * @param password
	 */
	private void setPassWordToService(String phone, String checkcode, String password) {

		showDialog();
		final RegisterRequestVo registerRequestVo = new RegisterRequestVo();

		// An optional newUserResetPwd value from the launching intent is forwarded only when
		// non-empty.
		String newUserResetPwd = getIntent().getStringExtra("newUserResetPwd");

		if (!TextUtils.isEmpty(newUserResetPwd)) {
			registerRequestVo.newUserResetPwd = newUserResetPwd;
		}

		registerRequestVo.pin = checkcode;
		registerRequestVo.mobile = phone;
		registerRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
		registerRequestVo.pwd = password;
		registerRequestVo.source = "0";
		String url = URL_U.assemURL(this, registerRequestVo, Constants.REGISTER_URL_STR);
		if (url != null) {
			// The reply of this request is parsed as GetSmsResponseVo.
			GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL(RegisterUserActivity.this, registerRequestVo, Constants.REGISTER_URL_STR);
				}
			}, GetSmsResponseVo.class);

			mGeneralResponseImpl.startNet(url);
		} else {
			onErrorResponse(null, null);
		}
	}

	@Override
	public void success(ResponseVo responseVo) {
		// Each reply type is identified by its class, and code 100000 counts as success for all of
		// them.
		if (responseVo instanceof GetSmsResponseVo) {
			GetSmsResponseVo getSmsResponseVo = (GetSmsResponseVo) responseVo;
			if (getSmsResponseVo.getCode() == 100000) {
				Toast_U.showToast(this, R.string.get_sms_success_str);
			} else {
				Toast_U.showToast(this,getSmsResponseVo.getMessage());
			}
		}else if(responseVo instanceof LoginResponseVo){
			LoginResponseVo loginResponseVo=(LoginResponseVo) responseVo;
			if(loginResponseVo.getCode()==100000){
				// A successful login broadcasts the result and leaves the screen.
				sendLoginSuccessBroadCast();
			}else{
				Toast_U.showToast(this, "登录失败");
			}
		} else  if (responseVo instanceof LoginCodeResponseVo) {
			if (responseVo.getCode()==100000) {
				LoginCodeResponseVo loginCodeResponseVo = (LoginCodeResponseVo) responseVo;
				LoginData loginData = loginCodeResponseVo.getData();
				if(loginData!=null){
					String imgString = loginData.getImg();
					// The image code comes as Base64 text; it is decoded to bytes and then to a
					// bitmap, and an empty result leaves the current image unchanged.
					byte[] imgbyte = Base64.decode(imgString, Base64.DEFAULT);
					if(imgbyte!=null&&imgbyte.length!=0){
						Bitmap bitmap=BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
						image_image_code.setImageBitmap(bitmap);
					}
				}
			} else {
				toastError();
			}
		}else {
			toastError();
		}
	}

	@Override
	public void error(VolleyError error, ResponseVo responseVo) {
		// Any error also stops a running countdown and re-enables the SMS button, so the user can
		// ask for a new code at once.
		dismissDialog();
		handler.removeCallbacks(runnable);
		setSendSmsButtonEnabled(true);
		// A missing connection gets the network message; every other error gets the general
		// failure message.
		Toast_U.showToast(this, error instanceof NoConnectionError ? R.string.net_work_error_str : R.string.get_data_failed_str);
	}

	@Override
	public void onResponse(ResponseVo volleyError) {
		dismissDialog();

		if (volleyError instanceof CheckPinResponseVo) {

			CheckPinResponseVo checkPinResponseVo = (CheckPinResponseVo) volleyError;

			if (checkPinResponseVo.getCode() == 100000) {
				register();
			} else {
				Toast_U.showToast(this, volleyError.getMessage());
			}
		} else if (volleyError instanceof NewRegisterResponseVo) {
			NewRegisterResponseVo newRegisterResponseVo = (NewRegisterResponseVo) volleyError;

			// On success the app logs in directly with the entered phone and password, but only
			// when the data says so; otherwise nothing is shown.
			if (newRegisterResponseVo.getCode() == 100000) {
				NewRegisterResponseData newRegisterData = newRegisterResponseVo.getData();
				if(newRegisterData!=null&&newRegisterData.isValue()){
					//直接登陆
					login();
					Toast_U.showToast(this, newRegisterData.getText());
				}
			} else if(newRegisterResponseVo.getData()!=null&&newRegisterResponseVo.getData().isImg_code()){
				showCheckCode();
				getCaptcha();
				ll_main_image_code.setVisibility(View.VISIBLE);
				view_imageCode_line.setVisibility(View.VISIBLE);
				//显示验证码框
			}else{
				Toast_U.showToast(this, volleyError.getMessage());
			}
		} else {
			Toast_U.showToast(this, R.string.check_failed_str);
		}
	}

	/**
	 * Registers the image-code input with a new EditText_U tied to the register button.
	 */
	private void showCheckCode() {
		EditText_U login_editText_U = EditText_U.newInstance();
		login_editText_U.addEditText(et_image_code,null);
		login_editText_U.setButtonOnEditTextChange(btn_register);
		login_editText_U.initClearEditText();
	}

	private void getCaptcha(){
		String userName =et_input_phone.getText().toString();
		// Only requested for a non-empty, valid mobile number; the image arrives as
		// LoginCodeResponseVo in success.
		if(!TextUtils.isEmpty(userName)&& String_U.isMobileNum(userName)){

			String type="1";
			LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
			loginServer_U.setLoginServerListener(this);
			loginServer_U.getCaptcha(type,userName);
		}

	}

	private void login() {

		// The login type is "2" for an email address and "1" otherwise, including input that
		// matches neither check.
		String type = "1";
		String phone =et_input_phone.getText().toString();
		if(String_U.isMobileNum(phone)){
			type="1";
		}else if(String_U.isEmail(phone)){
			type="2";
		}
		LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
		loginServer_U.setLoginServerListener(this);
		loginServer_U.loginToServer(type, phone,et_input_password.getText().toString(),"");

	}


	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
		// Shows the server message when a response exists, otherwise the generic failure message;
		// both dismiss the progress dialog.
		dismissDialog();
		if (responseVo != null) {
			Toast_U.showToast(this, responseVo.getMessage());
		} else {
			Toast_U.showToast(this, R.string.check_failed_str);
		}
	}


	private void sendLoginSuccessBroadCast() {
		// A launch from the profile screen sends the refresh action; any other launch sends the
		// reset-success action; both then close this screen.
		if (isFromMyInfo) {
			Intent sendBroadcast = new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			sendBroadcast(sendBroadcast);

		} else {
			sendBroadcast(new Intent("reset.pass.success.action"));
		}
		onBackPressed();
	}

}
