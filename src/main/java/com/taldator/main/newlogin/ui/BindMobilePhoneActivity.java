/*
 * Runs a screen that either binds a mobile number to the signed-in account or, for other tag
 * values, resets a password after the user verifies an SMS code. On creation it reads the mode
 * from the launching Intent, wires the views and fetches the user's base data, so a username and
 * type are ready for image-captcha requests. The send-code button starts a countdown and requests
 * an SMS. The confirm button checks the input, then either posts the binding or checks the SMS
 * pin, and a passed pin check leads into the password-reset request. Results come back through
 * success/error and onResponse/onErrorResponse, which branch on the response class and bring up an
 * image captcha after repeated failures.
 */
package com.taldator.main.newlogin.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.ClearEditText;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BindPhoneRequestData;
import com.taldator.net.request.BindPhoneRequestVo;
import com.taldator.net.request.CheckPinRequestVo;
import com.taldator.net.request.RegisterRequestVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.BindPhoneResponseData;
import com.taldator.net.response.BindPhoneResponseVo;
import com.taldator.net.response.CheckPinResponseVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.LoginCodeResponseVo;
import com.taldator.net.response.LoginData;
import com.taldator.net.response.LoginResponseVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.UserBaseResponse;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.GetSmsServer_U;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

/**
 * Acts as the click listener and as the listener for GetSmsServer_U, LoginServer_U and
 * ResponseListener, so one instance receives every network result it starts and must tell them
 * apart by response class.
 */
public class BindMobilePhoneActivity extends BaseActivity implements
		View.OnClickListener, GetSmsServer_U.GetSmsServerListener, LoginServer_U.LoginServerListener,ResponseListener {

	/**
	 * Each EditText_U groups the fields of one mode: editText_u holds phone and SMS code for
	 * binding, setPwdEditText_u holds phone, new password and SMS code for password setting.
	 * initView creates only the one that matches the tag.
	 */
	private EditText_U editText_u, setPwdEditText_u;

	/**
	 * Points at whichever phone field is active: et_input_phone when tag is "1", otherwise
	 * et_phone. Every later read of the phone number goes through it.
	 */
	private EditText temp_et_phone;

	private ClearEditText et_input_code;

	private EditText et_input_phone,et_phone;

	private Button btn_ensure;

	private TextView tv_send_code;
	private TextView tv_error_notice;

	/**
	 * Prefix put in front of every message written to tv_error_notice.
	 */
	private String FLAG = "*";

	private static final int TOTAL_TIME = 60;

	/**
	 * Seconds left in the resend countdown. It is reset to TOTAL_TIME on each send, counted down
	 * by runnable, and reaches -1 before the button is enabled again.
	 */
	private int timer = TOTAL_TIME;

	/**
	 * Created with the activity, so runnable's countdown ticks are posted back to the thread that
	 * owns tv_send_code.
	 */
	private Handler handler = new Handler();

	/**
	 * Intent extra that picks the mode: "1" shows the binding layout, "0" sends confirm to the pin
	 * check, and any value other than "1" shows the password layout.
	 */
	private String tag;
	
	private LinearLayout ll_main_setPassword;

	private EditText et_setPassword;

	/**
	 * 是否是找回密码或者注册界面
	 */
	private boolean registerOrforgetr;
	
	/**
	 * Read from the Intent. Together with isSettingPwd it decides which SettingPasswordActivity
	 * flow, if any, follows a successful bind.
	 */
	private boolean updatePassword;
	
	private boolean isSettingPwd=false;

	private ClearEditText et_image_code;

	private LinearLayout ll_main_image_code;
	private ImageView image_image_code;

	private EditText_U login_editText_U;
	/**
	 * userName and userType are filled only by the user base data reply in onResponse; until that
	 * arrives, getCaptcha does nothing.
	 */
	private String userName;
	private String userType;
	private int codeErrorCount=0;// 验证码填写错误计数器，错误三次后出现图形验证码。
	private View view_setting_pwd,view_imageCode;
	private CheckBox cb_pwd_isVisible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views, and initView must run before
		// setOnclick, which uses those views.
		setContentView(R.layout.activity_bind_phone_layout);
		initView();
		setOnclick();
		initData();
	}

	/**
	 * Fetches the account's base data so userName and userType are available for captcha requests.
	 * The progress dialog shown first is closed at once when offline, otherwise in onResponse or
	 * onErrorResponse. The uid is sent only when LoginServer_U holds one.
	 */
	private void initData() {
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			final UserBaseDataRequestVo userBaseDataRequestVo=new UserBaseDataRequestVo();
			UserBaseDataRequest userBaseData=new UserBaseDataRequest();
			String uid = LoginServer_U.getInstance(this).getUserId();
			if(!TextUtils.isEmpty(uid)){
				userBaseData.setUid(uid);
			}
			userBaseDataRequestVo.setData(userBaseData);
			String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_USER_INFO);
			// The listener rebuilds the URL from the same request object whenever
			// GeneralResponseImpl asks for a new one, rather than reusing the string built above.
			GeneralResponseImpl mMemberResponseImpl=new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL(BindMobilePhoneActivity.this,userBaseDataRequestVo, Constants.GET_USER_INFO);
				}
			},UserBaseDataResponseVo.class);
			mMemberResponseImpl.startNet(url);
		}
	}

	private void setOnclick() {
		tv_send_code.setOnClickListener(this);
		btn_ensure.setOnClickListener(this);
		image_image_code.setOnClickListener(this);
		// Checking the box shows the new password as plain text; unchecking masks it again.
		cb_pwd_isVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){//选中状态
					et_setPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{//未选中状态
					et_setPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	private void initView() {
		view_setting_pwd=findViewById(R.id.view_setting_pwd);
		view_imageCode=findViewById(R.id.view_imageCode);
		cb_pwd_isVisible=(CheckBox) findViewById(R.id.cb_pwd_isVisible);
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
		// This is the binding title; password mode replaces it a few steps later.
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.bindmobilephoneactivity_bind_phone));

		et_phone=(EditText) findViewById(R.id.et_phone);
		et_input_phone = (ClearEditText) findViewById(R.id.et_input_phone);
		et_input_code = (ClearEditText) findViewById(R.id.et_input_code);
		tv_send_code = (TextView) findViewById(R.id.tv_send_code);
		tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);
		btn_ensure = (Button) findViewById(R.id.btn_ensure);
		ll_main_setPassword = (LinearLayout) findViewById(R.id.ll_main_setPassword);
		et_setPassword = (EditText) findViewById(R.id.et_setPassword);
		ll_main_image_code =  (LinearLayout) findViewById(R.id.ll_main_image_code);
		et_image_code = (ClearEditText) findViewById(R.id.et_image_code);
		image_image_code = (ImageView) findViewById(R.id.image_image_code);
		login_editText_U = EditText_U.newInstance();

		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		updatePassword=intent.getBooleanExtra("updatePassword",false);
		isSettingPwd=intent.getBooleanExtra("isSettingPwd",false);
		// "register" defaults to true when the extra is missing.
		registerOrforgetr=intent.getBooleanExtra("register", true);
		String phoneNumber=intent.getStringExtra("phone");
		// Binding mode hides the captcha and password sections; the captcha row may appear later
		// through showImageCode.
		if (String_U.equal(tag, "1")) {// 绑定手机
			temp_et_phone = et_input_phone;
			ll_main_image_code.setVisibility(View.GONE);
			ll_main_setPassword.setVisibility(View.GONE);
			view_setting_pwd.setVisibility(View.GONE);
			initBindPhoneEditTextUtil();
		} else {// 修改密码
			et_input_phone.setVisibility(View.GONE);
			et_phone.setVisibility(View.VISIBLE);
			temp_et_phone=et_phone;
			TopContent_U.setTopCenterTitleTextView(this,getString(R.string.bindmobilephoneactivity_change_password));
			initSettingPasswordEditTextUitl();
			ll_main_setPassword.setVisibility(View.VISIBLE);
			view_setting_pwd.setVisibility(View.VISIBLE);
			// A phone number passed in the Intent is shown right-aligned and locked, so codes can
			// only be requested for that number.
			if(!TextUtils.isEmpty(phoneNumber)){
				temp_et_phone.setFocusable(false);
				temp_et_phone.setText(phoneNumber);
				temp_et_phone.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);//右对齐
				temp_et_phone.setEnabled(false);
			}
		}
	}

	/**
	 * 创建设置密码用的editText组
	 */
	private void initSettingPasswordEditTextUitl() {
		// Relies on temp_et_phone already pointing at et_phone, so it has to run after that
		// assignment in initView.
		setPwdEditText_u = EditText_U.newInstance();
		setPwdEditText_u.addEditText(temp_et_phone, null);
		setPwdEditText_u.addEditText(et_setPassword, null);
		setPwdEditText_u.addEditText(et_input_code,	null);
		setPwdEditText_u.initClearEditText();
	}


	private void initBindPhoneEditTextUtil() {
		// Relies on temp_et_phone already pointing at et_input_phone, so it has to run after that
		// assignment in initView.
		editText_u = EditText_U.newInstance();
		editText_u.addEditText(temp_et_phone, null);
		editText_u.addEditText(et_input_code, null);
		editText_u.initClearEditText();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton: // back
			onBackPressed();
			break;
		// All three inputs are checked first. Tag "0" goes to the SMS pin check, which leads to
		// the password reset; every other tag posts the binding directly.
		case R.id.btn_ensure:
			String phone = temp_et_phone.getText().toString();
			String code = et_input_code.getText().toString();
			String imageCode = et_image_code.getText().toString();
			if(checkCodeInfo(code, imageCode,phone)){
				if(String_U.equal(tag, "0")){
					checkPin();
				}else{
					bindPhone();
				}
			}
			break;
		// Network and phone format are checked before the countdown starts, so a rejected number
		// leaves the button usable. Resetting timer before disabling makes the label start at 60.
		case R.id.tv_send_code:
			if (!NetWorkInfo_U.isNetworkAvailable(this)) {
				Toast_U.showToast(this, R.string.net_work_error_str);
			}else{
				String phoneNumber = temp_et_phone.getText().toString();
				if (checkPhoneInfo(phoneNumber)) {
					timer = TOTAL_TIME;
					setSendSmsButtonEnabled(false);
					getSms(phoneNumber);
				}
			}
			break;
		case R.id.image_image_code:
			getCaptcha();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the uid, the new number and the SMS code to the binding endpoint. The image code is
	 * added only when the captcha row is visible and filled in. A null URL goes through
	 * onErrorResponse, which closes the dialog and shows the error toast.
	 */
	private void bindPhone(){
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			final BindPhoneRequestVo bindPhoneRequestVo=new BindPhoneRequestVo();
			BindPhoneRequestData bindPhoneRequestData=new BindPhoneRequestData();
			String uid = LoginServer_U.getInstance(this).getUserId();
			if(!TextUtils.isEmpty(uid)){
				bindPhoneRequestData.setUid(uid);
			}
			bindPhoneRequestData.setBind_mobile(temp_et_phone.getText().toString());
			bindPhoneRequestData.setSms_code(et_input_code.getText().toString());
			String imageCode = et_image_code.getText().toString();
			if(ll_main_image_code.isShown() && !TextUtils.isEmpty(imageCode)){
				bindPhoneRequestData.setImg_code(imageCode);
			}

			bindPhoneRequestVo.setData(bindPhoneRequestData);

			String url = URL_U.assemURL(this, bindPhoneRequestVo,Constants.BIND_PHONE);
			if(url != null){
				GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this,this,new OnUpdateUrlListener() {

					@Override
					public String onUpdateUrl() {
						return URL_U.assemURL(BindMobilePhoneActivity.this,bindPhoneRequestVo, Constants.BIND_PHONE);
					}
				}, BindPhoneResponseVo.class);
				mGeneralResponseImpl.startNet(url);
			}else{
				onErrorResponse(null, null);
			}
		}
	}

	/**
	 * Checks the SMS pin on the server before any password is sent. The reply is handled in
	 * onResponse's CheckPinResponseVo branch.
	 */
	private void checkPin(){
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			final CheckPinRequestVo checkPinRequestVo=new CheckPinRequestVo();
			checkPinRequestVo.mobile=temp_et_phone.getText().toString();
			checkPinRequestVo.pin=et_input_code.getText().toString();
			checkPinRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
			// The type follows the same rule as getSms, "1" for tag "0" and "3" otherwise, so the
			// pin is checked under the type it was sent for.
			if(String_U.equal(tag, "0")){
				checkPinRequestVo.type = "1";
			}else{
				checkPinRequestVo.type = "3";
			}
			String url = URL_U.assemURL(this, checkPinRequestVo,Constants.RESET_CHECK_PIN_URL_STR);
			if(url != null){
				GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this,this,new OnUpdateUrlListener() {

					@Override
					public String onUpdateUrl() {
						return URL_U.assemURL(BindMobilePhoneActivity.this,checkPinRequestVo, Constants.RESET_CHECK_PIN_URL_STR);
					}
				}, CheckPinResponseVo.class);
				mGeneralResponseImpl.startNet(url);
			}else{
				onErrorResponse(null, null);
			}
		}
	}

	/**
	 * Runs after a passed pin check. A password rejected by String_U.checkPassword shows the rule
	 * text and sends nothing. Otherwise, when phone, pin and password are all non-empty, the
	 * notice is hidden and the reset request goes out.
	 */
	private void register(){
		String password = et_setPassword.getText().toString();
		if (!String_U.checkPassword(password)) {
			setNoticeText(FLAG + getString(R.string.bindmobilephoneactivity_pw_rule));
		}else{
			String pin = et_input_code.getText().toString();
			String phoneNumber = temp_et_phone.getText().toString();
			if(!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(password)){
				setNoticeGone();
				setPassWordToService(registerOrforgetr, phoneNumber,pin, password);
			}
		}
	}
	
	

	private void setNoticeGone() {
		// INVISIBLE rather than GONE keeps the notice's space in the layout, so the form does not
		// shift when a message appears.
		tv_error_notice.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends the pin, phone, the PhoneInfo_U.getOnlyIdForIp value and the new password to the reset
	 * endpoint. The reply is parsed as GetSmsResponseVo, so it lands in onResponse's
	 * GetSmsResponseVo branch, which reports success and closes the screen.
	 */
	private void setPassWordToService(boolean registerOrforgetr,String phone,String checkcode, String password) {
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			final RegisterRequestVo registerRequestVo = new RegisterRequestVo();
			registerRequestVo.pin = checkcode;
			if(ll_main_image_code.isShown()){
				String image_code = et_image_code.getText().toString();
				if(!TextUtils.isEmpty(image_code)){
					registerRequestVo.img_code = image_code;
				}
			}
			registerRequestVo.mobile = phone;
			registerRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
			registerRequestVo.new_pwd = password;
			
			String url = URL_U.assemURL(this, registerRequestVo,Constants.RESET_PASS_URL_STR);
			if(url != null){
				GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this,this,new OnUpdateUrlListener() {

					@Override
					public String onUpdateUrl() {
						return URL_U.assemURL(BindMobilePhoneActivity.this,registerRequestVo, Constants.RESET_PASS_URL_STR);
					}
				}, GetSmsResponseVo.class);
				mGeneralResponseImpl.startNet(url);
			}else{
				onErrorResponse(null, null);
			}
		}
	}

	private void getCaptcha(){
		// Needs the data from initData. Example: userType "mail" gives type "2", and anything
		// other than "mobile" or "mail" gives "3". The image comes back in success() as a
		// LoginCodeResponseVo.
		if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userType)){
			// 按用户类型选择图形验证码类型
			String type;
			if(String_U.equal(userType, "mobile")){
				type="1";
			}else if(String_U.equal(userType, "mail")){
				type="2";
			}else{
				type="3";
			}
			LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
			loginServer_U.setLoginServerListener(this);
			loginServer_U.getCaptcha(type,userName);
		}
	}


	/**
	 * Empty or non-mobile input shows the phone-format notice and returns false; valid input hides
	 * the notice and returns true.
	 */
	private boolean checkPhoneInfo(String phoneNum) {
		boolean isInput = false;
		if (TextUtils.isEmpty(phoneNum)	|| !String_U.isMobileNum(phoneNum)) {
			tv_error_notice.setVisibility(View.VISIBLE);
			this.tv_error_notice.setText(FLAG + getString(R.string.bindmobilephoneactivity_right_phone));
		} else {
			tv_error_notice.setVisibility(View.INVISIBLE);
			isInput = true;
		}
		return isInput;
	}


	/**
	 * The result arrives in success(), which shows a toast when GetSmsResponseVo carries code
	 * 100000.
	 */
	private void getSms(String phoneNum) {
		GetSmsServer_U getSmsServer_U = GetSmsServer_U.getInstance(this);
		getSmsServer_U.setgetSmsServerListener(this);
		if(String_U.equal(tag, "0")){
			getSmsServer_U.regToServerNew(phoneNum, "1");
		}else{
			getSmsServer_U.regToServerNew(phoneNum, "3");
		}
	}

	/**
	 * Checks the phone, then the SMS code, then the image code, the last only while the captcha
	 * row is shown. The first failure sets the notice and stops, so only one message shows at a
	 * time.
	 */
	private boolean checkCodeInfo(String code, String imageCode, String phone) {
		boolean isInput = false;
		if (!String_U.isMobileNum(phone)) {
			setNoticeText(getString(R.string.bindmobilephoneactivity_right_tel));
		} else if (!String_U.IsCode(code)) {
			setNoticeText(getString(R.string.bindmobilephoneactivity_right_yanzhengma));
		} else if (ll_main_image_code.isShown() && TextUtils.isEmpty(imageCode)) {
			setNoticeText(getString(R.string.bindmobilephoneactivity_yanzhengma_required));
		} else {
			isInput = true;
		}
		return isInput;
	}

	/**
	 * Only INVISIBLE is switched to VISIBLE. The text always gets the FLAG prefix.
	 */
	private void setNoticeText(String content) {
		if(tv_error_notice.getVisibility() == View.INVISIBLE){
			tv_error_notice.setVisibility(View.VISIBLE);
		}
		tv_error_notice.setText(FLAG + content);
	}
	/**
	 * One countdown tick. Example: after a send the label shows 60, and each second timer drops by
	 * one. At 0 the label still shows 0 and another tick is posted; the next tick makes it -1,
	 * which enables the button with the resend text and stops posting. The button stays disabled
	 * for about 61 seconds.
	 */
	private Runnable runnable = new Runnable() {

		public void run() {
			timer--;
			setSendSmsButtonEnabled(timer < 0);
		}
	};

	/**
	 * 设置短信按钮是否可以点击
	 */
	private void setSendSmsButtonEnabled(boolean enabled) {
		tv_send_code.setEnabled(enabled);
		if (enabled) {
			tv_send_code.setText(getString(R.string.retransmission_send_str));
		} else {
			tv_send_code.setText(String.format(getString(R.string.retransmission_str), timer));
			// The disabled branch posts the next tick each time, so the countdown goes on only
			// while this is called with false.
			handler.postDelayed(runnable, 1000);
		}
	}

	private void showCheckCode() {
		// Adds the image-code field to login_editText_U and ties btn_ensure to its text changes
		// before the row is shown.
		login_editText_U.addEditText(et_image_code, null);
		login_editText_U.setButtonOnEditTextChange(btn_ensure);
		login_editText_U.initClearEditText();
	}

	@Override
	public void success(ResponseVo responseVo) {
		// Results of the SMS send, the captcha image and login are told apart by class, and code
		// 100000 is the only value treated as success. For a captcha, the Base64 image string is
		// decoded, and the bitmap is set only when decoding yields bytes.
		if (responseVo instanceof GetSmsResponseVo) {
			if (responseVo.getCode() == 100000) {
				Toast_U.showToast(this,	getString(R.string.bindmobilephoneactivity_yanzhengma_send));
			}
		} else if (responseVo instanceof LoginCodeResponseVo) {
			if (responseVo.getCode() == 100000) {
				LoginCodeResponseVo loginCodeResponseVo = (LoginCodeResponseVo) responseVo;
				LoginData loginData = loginCodeResponseVo.getData();			
				if (loginData != null) {
					String imgString = loginData.getImg();
					byte[] imgbyte = Base64.decode(imgString, Base64.DEFAULT);
					if(imgbyte != null && imgbyte.length !=0){
						Bitmap bitmap = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
						image_image_code.setImageBitmap(bitmap);
					}
				}
			} else {
				toastError();
			}
		} else if (responseVo instanceof LoginResponseVo) {
			LoginResponseVo loginResponseVo = (LoginResponseVo) responseVo;
			if (loginResponseVo.getCode() == 100000) {
				sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
				this.onBackPressed();
			} else {
				toastError();
			}
		}
	}

	@Override
	public void error(VolleyError error, ResponseVo responseVo) {
		// Any failure reported through these callbacks shows the generic error toast.
		toastError();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// The progress dialog is closed first for every reply, then the reply is dispatched by
		// class. GetSmsResponseVo here is the password-reset reply, not the SMS send result.
		dismissDialog();
		if(responseVo instanceof UserBaseDataResponseVo){
			UserBaseDataResponseVo baseDataResponseVo=(UserBaseDataResponseVo) responseVo;
			if(baseDataResponseVo.getCode()==100000){
				UserBaseDataResponse baseUserData=baseDataResponseVo.getData();
				if(baseUserData!=null){
					UserBaseResponse userbase=baseUserData.getBase();
					if(userbase!=null){
						userName=userbase.getUsername();
						userType=userbase.getUser_type();
					}
				}
			}else{
				toastError();
			}
		}else if(responseVo instanceof GetSmsResponseVo){
			GetSmsResponseVo getSmsResponseVo=(GetSmsResponseVo) responseVo;
			if(getSmsResponseVo.getCode()==100000){
				Toast_U.showToast(this, R.string.set_password_sucess);
				sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
				this.onBackPressed();
			}else{
				toastError();
			}
		} else if (responseVo instanceof CheckPinResponseVo) {
			CheckPinResponseVo checkPinResponseVo = (CheckPinResponseVo) responseVo;
			if (checkPinResponseVo.getCode() == 100000) {
				// A correct pin moves straight on to register and clears the failure count.
				register();
				codeErrorCount=0;
			} else {
				codeErrorCount++;
				// Example: the first and second failures only show the server message. The third
				// also shows the captcha, and later failures only show the message unless a passed
				// check resets the count.
				if(codeErrorCount == 3){
					showImageCode();
				}
				Toast_U.showToast(this, responseVo.getMessage());
			}
		}else if(responseVo instanceof BindPhoneResponseVo){
			BindPhoneResponseVo bindPhoneResponseVo=(BindPhoneResponseVo) responseVo;
			if(bindPhoneResponseVo.getCode()==100000){
				BindPhoneResponseData data=bindPhoneResponseVo.getData();
				boolean isOk=data.isValue();
				// isSettingPwd is checked before updatePassword, so when both are set the 101 flow
				// runs. If neither is set, a successful bind simply closes the screen.
				if(isOk){
					if(isSettingPwd){
						Toast_U.showToast(this, data.getText());
						Intent intent=new Intent(this, SettingPasswordActivity.class);
						intent.putExtra("title",getString(R.string.bindmobilephoneactivity_set_pw));
						intent.putExtra("isFromBindMobileSetPwd",true);
						startActivityForResult(intent,101);
					}else if(updatePassword){
						Toast_U.showToast(this, data.getText());
						Intent intent=new Intent(this, SettingPasswordActivity.class);
						intent.putExtra("title", getString(R.string.bindmobilephoneactivity_setpw));
						// The verified pin and phone are passed on with register set to false.
						intent.putExtra("pin", et_input_code.getText().toString());
						intent.putExtra("phone", temp_et_phone.getText().toString());
						intent.putExtra("updatePassword", updatePassword);
						intent.putExtra("register", false);
						startActivityForResult(intent,102);
					}else{
						this.onBackPressed();
					}
				}
			}else{
				// When the failed reply's data sets isImg_code, the captcha row is shown instead
				// of the error toast.
				if(bindPhoneResponseVo.getData()!=null && bindPhoneResponseVo.getData().isImg_code()){
					showImageCode();
				}else{
					toastError();
				}
			}
		}
	}

	private void showImageCode() {
		// Prepares the field, asks for a new image, then makes the captcha row and view_imageCode
		// visible.
		showCheckCode();
		getCaptcha();
		ll_main_image_code.setVisibility(View.VISIBLE);
		view_imageCode.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK from either password screen closes this activity too; other result codes
		// leave it open.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
				case 101:
				case 102:
					this.onBackPressed();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Also reached directly with null arguments when a URL cannot be built; it closes the
		// dialog and shows the generic error toast.
		dismissDialog();
		toastError();
	}
}
