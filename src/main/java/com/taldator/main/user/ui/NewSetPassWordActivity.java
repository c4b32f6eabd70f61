/*
 * Lets the user set a password for either registration or a password reset, using a phone (or
 * email) and pin passed in by the launching screen, and then signs in with that password. When the
 * submit button is clicked, register() checks the network and the password and sends one
 * RegisterRequestVo to the register or reset URL. A reply with code 100000 in onResponse starts a
 * login through LoginServer_U. The login's success or error callback then broadcasts the outcome
 * and closes the screen. The registerOrforgetr flag, read in initData, picks the URL and the
 * password field along the whole path.
 */
package com.taldator.main.user.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.RegisterRequestVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.LoginResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.SlipSwitch;

/**
 * <p>
 * 新版设置密码
 * </p>
 */
public class NewSetPassWordActivity extends BaseActivity implements View.OnClickListener,ResponseListener,LoginServer_U.LoginServerListener{

	private EditText set_password_first_ditText;//密码
	
	private Button set_password_button;//提交按钮
	
	private SlipSwitch set_password_show;//密码可视开关按钮
	
	private EditText set_password_second_ditText;
	
	private boolean registerOrforgetr;  //true 注册   false 忘记密码 
	
	/**
	 * The launching intent is kept so that register() can read the phone and pin extras when the
	 * button is clicked.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("login_code_password");
	}

	private void initView(){
		
		setContentView(R.layout.activity_set_password_layout);
		
		TextView title=TopContent_U.setTopCenterTitleTextView(this, getResources().getString(R.string.set_pass_word_title));
		title.setTextColor(getResources().getColor(R.color.dark_black_text_color));
		findViewById(R.id.top_title_include).setBackgroundColor(Color.WHITE);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		set_password_button = (Button) findViewById(R.id.set_password_button);
		set_password_button.setOnClickListener(this);
		
		set_password_button.setText(R.string.new_set_password_act_submit);
		
		set_password_first_ditText=(EditText) findViewById(R.id.set_password_first_ditText);
		
		set_password_show=(SlipSwitch) findViewById(R.id.set_password_show_slipswitch);
		
		set_password_show.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);//设置开关图片
		
		// The switch starts in the off state, which is the same state whose handler masks the
		// password.
		set_password_show.updateSwitchState(false);//设置默认开关状态
		
		set_password_show.setVisibility(View.VISIBLE);
		
		// Each toggle swaps only the first field between plain and masked text. The cursor is then
		// put back at the end of the text so typing carries on after the last character.
		set_password_show.setOnSwitchListener(new SlipSwitch.OnSwitchListener(){

			@Override
			public void onSwitched(boolean isSwitchOn) {
				if(isSwitchOn){
		         	set_password_first_ditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		         	set_password_first_ditText.setSelection(set_password_first_ditText.length());
				}else{
					set_password_first_ditText.setTransformationMethod( PasswordTransformationMethod.getInstance());
					set_password_first_ditText.setSelection(set_password_first_ditText.length());
				}
			}
			
		});
		
		EditText_U.showSoftKeyBoardOnEditText(set_password_first_ditText);
		EditText_U editText_U = EditText_U.getInstance();
		editText_U.addEditText(set_password_first_ditText, (ImageButton)findViewById(R.id.set_password_first_ditTextclear_imageButton));
		editText_U.setButtonOnEditTextChange(set_password_button);
	}

	private void initData(){

		intent = getIntent();
		// The default is true, so a launch without the "register" extra is handled as a
		// registration.
		registerOrforgetr = intent.getBooleanExtra("register", true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
        case R.id.set_password_button:
        	  // Without a network only a toast is shown; the inner break skips register()
        	  // entirely.
        	  if (!NetWorkInfo_U.isNetworkAvailable(this)) { 
        		  Toast_U.showToast(this, R.string.net_work_error_str);
		          break;
		      }else{
		    	  register();
		      }
			break;
		default:
			break;
		}
	}

	private void register() {
		String pass = set_password_first_ditText.getText().toString();
        // If String_U.checkPassword rejects the text, only a toast is shown and no request is
        // sent.
        if (!String_U.checkPassword(pass)) {
			Toast_U.showToast(this, R.string.pass_illegal_str);
		} else{
			String telphoneNumber = intent.getStringExtra("phone");
			String pin = intent.getStringExtra("pin");
			// A missing phone or pin ends the flow silently. No toast appears and no dialog is
			// open yet, because showDialog is only called in setPassWordToService.
			if(TextUtils.isEmpty(telphoneNumber) || TextUtils.isEmpty(pin) || TextUtils.isEmpty(pass)) {
				return ;
			}
			setPassWordToService(registerOrforgetr, telphoneNumber, pin, pass);
		} 
	}

	private void setPassWordToService(final boolean registerOrforgetr, String phone,
			String checkcode,final String password) {
		showDialog();
		// The optional newUserResetPwd extra is copied into the request only when it is non-empty.
		String newUserResetPwd = getIntent().getStringExtra("newUserResetPwd");
		final RegisterRequestVo registerRequestVo = new RegisterRequestVo();
		registerRequestVo.pin = checkcode;
		registerRequestVo.mobile = phone;
		if(!TextUtils.isEmpty(newUserResetPwd)) {
			registerRequestVo.newUserResetPwd = newUserResetPwd;
		}
		registerRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
		// Only one password field is filled. Registration uses pwd plus source "3"; a reset uses
		// new_pwd instead.
		if (registerOrforgetr) {
			registerRequestVo.pwd = password;
			registerRequestVo.source = "3";
		} else {
			registerRequestVo.new_pwd = password;
		}
		final String url = URL_U.assemURL(this, registerRequestVo,
				registerOrforgetr ? Constants.REGISTER_URL_STR
						: Constants.RESET_PASS_URL_STR);
		// If no URL can be assembled, onErrorResponse(null, null) closes the dialog. A null error
		// is not a NoConnectionError, so the toast is the mode's failure message.
		if (url != null) {
			GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(
					this,
					this,new OnUpdateUrlListener() {
						
						@Override
						public String onUpdateUrl() {
							return URL_U.assemURL(NewSetPassWordActivity.this, registerRequestVo,
									registerOrforgetr ? Constants.REGISTER_URL_STR
											: Constants.RESET_PASS_URL_STR);
						}
					},
					GetSmsResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			onErrorResponse(null, null);
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo instanceof GetSmsResponseVo) {
			GetSmsResponseVo getSmsResponseVo = (GetSmsResponseVo) responseVo;
			// On success the dialog stays open because a login follows; the login's success or
			// error callback dismisses it.
			if (getSmsResponseVo.getCode() == 100000) {// success

				String telphoneNumber = "1";
				String phoneOrEmail = getIntent().getStringExtra("phone");
				if(String_U.isMobileNum(phoneOrEmail)) {
					telphoneNumber = "1";
				} else if(String_U.isEmail(phoneOrEmail)){
					telphoneNumber = "2";
				}

				LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
				loginServer_U.setLoginServerListener(this);
				// The password is read again from the field at reply time rather than taken from
				// the request.
				loginServer_U.loginToServer(telphoneNumber, phoneOrEmail, set_password_first_ditText.getText().toString(), "");

				// This toast appears as soon as the login starts, before its result is known.
				Toast_U.showToast(this, R.string.set_password_sucess);
			} else {
				dismissDialog();
				// failed
				Toast_U.showToast(this, getSmsResponseVo.getMessage());
			}
		} else {
			dismissDialog();
			Toast_U.showToast(this, registerOrforgetr ? R.string.reg_failed_str
					: R.string.reset_pass_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
		dismissDialog();
		 // For example, a NoConnectionError shows the network message. Any other error, including
		 // null, shows the registration or reset failure message depending on the mode.
		 Toast_U.showToast(this, error instanceof NoConnectionError ?
				 R.string.net_work_error_str:(registerOrforgetr ?
						 R.string.reg_failed_str : R.string.reset_pass_failed_str));
	}

	@Override
	public void success(ResponseVo response) {
		dismissDialog();
		if (response instanceof LoginResponseVo) {
			LoginResponseVo loginResponseVo = (LoginResponseVo) response;
			if (loginResponseVo.getCode() == 100000) {// success
				// Posting to a new Handler runs the broadcast and the closing of the screen after
				// this callback has returned.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						sendLoginSuccessBroadCast();
					}
				});
			} else {
				// A login reply with any code other than 100000 still treats the password as set.
				// It sends the reset broadcast and opens the login popup so the user can sign in
				// manually.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						sendSetPassSuccessBroadCast();
					}
				});
			}
		} 
	}

	@Override
	public void error(VolleyError error, ResponseVo response) {
		dismissDialog();
		// A login error takes the same path as a login reply with a non-success code.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				sendSetPassSuccessBroadCast();
			}
		});
	}
	
	/**
	 * 登录成功发送广播
	 */
	private void sendLoginSuccessBroadCast() {
		// Both the reset action and the user-data refresh action are broadcast before the screen
		// is closed.
		Intent reset_pass_success_intent = new Intent("reset.pass.success.action");
		sendBroadcast(reset_pass_success_intent);
		
		Intent intent = new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
		sendBroadcast(intent);

		ActivityUtils.getInstance().delAppInstanceByAnim(this);
	}
	/**
	 * 设置密码成功后发送广播 需要弹出登录对话框
	 */
	private void sendSetPassSuccessBroadCast() {
		Intent intent = new Intent("reset.pass.success.action");
		sendBroadcast(intent);
		// The login popup is created with this activity and shown just before the activity is
		// removed.
		NewLoginPopupWindow showLoginPopwindow=new NewLoginPopupWindow(this,true);
		showLoginPopwindow.showLoginPopwindow();
		ActivityUtils.getInstance().delAppInstanceByAnim(this);
	}


}
