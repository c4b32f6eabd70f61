/*
 * Lets the user enter a password twice for registration or a password reset, sends it with the
 * phone and pin taken from the launching intent, and then logs in with it. register() validates
 * both fields and posts a RegisterRequestVo to the register or reset URL. A reply with code 100000
 * triggers a login as type "1". The login's success or error callback broadcasts the result and
 * closes the screen. The register flag selects the title, button text, URL, password field and
 * failure messages, and onDestroy cancels this activity's pending requests.
 */
package com.taldator.main.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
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

public class RegisterPassActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener ,LoginServer_U.LoginServerListener{
	private EditText register_pass_editText, register_pass_agin_editText;
	/**
	 * true注册 false忘记密码
	 */
	private boolean register;
	private Button register_pass_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("login_signup_password");
	}

	private void initView() {
		setContentView(R.layout.activity_register_pass);
	}

	private void initData() {
		// The default is false, so a launch without the extra runs in reset mode with the
		// forget-password title.
		register = getIntent().getBooleanExtra("register", false);
		TopContent_U.setTopCenterTitleTextView(this,
				register ? R.string.register_str : R.string.forget_pass_str);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		register_pass_button = (Button) findViewById(R.id.register_pass_button);
		register_pass_button.setOnClickListener(this);
		// Only reset mode replaces the button text; registration keeps the layout's text.
		if (!register) {
			register_pass_button.setText(R.string.complete_str);
		}
		register_pass_editText = (EditText) findViewById(R.id.register_pass_editText);
		EditText_U.showSoftKeyBoardOnEditText(register_pass_editText);
		register_pass_agin_editText = (EditText) findViewById(R.id.register_pass_agin_editText);

		EditText_U editText_U = EditText_U.getInstance();
		editText_U.addEditText(register_pass_editText,
				(ImageButton) findViewById(R.id.register_pass_clear_imageButton));
		editText_U.addEditText(register_pass_agin_editText,
				(ImageButton) findViewById(R.id.register_pass_agin_clear_imageButton));
		editText_U.setButtonOnEditTextChange(register_pass_button);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			// The keyboard is hidden before going back so that it does not stay open over the
			// previous screen.
			EditText_U.hiddenSoftKeyBoard(register_pass_editText);
			onBackPressed();
			break;
		case R.id.register_pass_button:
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
		String pass = register_pass_editText.getText().toString();
		String aPass = register_pass_agin_editText.getText().toString();
		// Lengths are compared first. "abc12" against "abc123" fails here. "abc123" against
		// "abc124" passes this check and checkPassword, then reaches the final else branch with
		// the same mismatch toast.
		if (pass.length() != aPass.length()) {
			Toast_U.showToast(this, R.string.pass_agin_dif_str);
		} else if (!String_U.checkPassword(pass)) {
			Toast_U.showToast(this, R.string.pass_illegal_str);
		} else if (pass.equals(aPass)) {
			// The dialog is shown only once both fields match and the password is valid.
			showDialog();
			Intent intent = getIntent();
			final RegisterRequestVo registerRequestVo = new RegisterRequestVo();
			// Unlike the checks on the typed fields, the pin and phone extras are not checked for
			// emptiness before use.
			registerRequestVo.pin = intent.getStringExtra("pin");
			registerRequestVo.mobile = intent.getStringExtra("phone");
			registerRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
			// Registration fills pwd and source "3"; a reset fills new_pwd, so only one password
			// field is sent.
			if (register) {
				registerRequestVo.pwd = pass;
				registerRequestVo.source = "3";
			} else {
				registerRequestVo.new_pwd = pass;
			}
			final String url = URL_U.assemURL(this, registerRequestVo,
					register ? Constants.REGISTER_URL_STR
							: Constants.RESET_PASS_URL_STR);
			if (url != null) {
				// The listener passed in rebuilds the same URL from the same request object
				// whenever the network layer asks for it.
				GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(
						this,
						this,new OnUpdateUrlListener() {
							
							@Override
							public String onUpdateUrl() {
								return URL_U.assemURL(RegisterPassActivity.this, registerRequestVo,
										register ? Constants.REGISTER_URL_STR
												: Constants.RESET_PASS_URL_STR);
							}
						},
						GetSmsResponseVo.class);
				mGeneralResponseImpl.startNet(url);
			} else {
				// When the URL cannot be built, the null error leads to the mode's failure toast
				// and closes the dialog.
				onErrorResponse(null,null);
			}
			
		} else {
			Toast_U.showToast(this, R.string.pass_agin_dif_str);
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo instanceof GetSmsResponseVo) {
			GetSmsResponseVo getSmsResponseVo = (GetSmsResponseVo) responseVo;
			// On success the dialog is left open for the login, which always uses type "1" and the
			// first field's text.
			if (getSmsResponseVo.getCode() == 100000) {// success

                LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
                loginServer_U.setLoginServerListener(this);
                loginServer_U.loginToServer("1", getIntent().getStringExtra("phone"), register_pass_editText.getText().toString(), "");
			} else {
				// failed
                dismissDialog();
				// A non-success code shows the generic mode message rather than any message from
				// the server.
				Toast_U.showToast(this, register ? R.string.reg_failed_str
						: R.string.reset_pass_failed_str);
			}
		} else {
            dismissDialog();
			Toast_U.showToast(this, register ? R.string.reg_failed_str
					: R.string.reset_pass_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
        dismissDialog();
		// A NoConnectionError gives the network message; every other error, including null, gives
		// the registration or reset failure message.
		Toast_U.showToast(this, error instanceof NoConnectionError ? R.string.net_work_error_str:(register ? R.string.reg_failed_str
                : R.string.reset_pass_failed_str));
	}

	/**
	 * Used when the login does not succeed. The password counts as set, so the reset action is
	 * broadcast and the login popup is offered before the screen closes.
	 */
	private void sendSetPassSuccessBroadCast() {
		Intent intent = new Intent("reset.pass.success.action");
		sendBroadcast(intent);
		NewLoginPopupWindow showLoginPopwindow=new NewLoginPopupWindow(this,true);
		showLoginPopwindow.showLoginPopwindow();
		ActivityUtils.getInstance().delAppInstanceByAnim(this);
	}

	/**
	 * 登录成功发送广播
	 */
	private void sendLoginSuccessBroadCast() {
		Intent reset_pass_success_intent = new Intent("reset.pass.success.action");
		sendBroadcast(reset_pass_success_intent);
		
		Intent intent = new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
		sendBroadcast(intent);

		ActivityUtils.getInstance().delAppInstanceByAnim(this);
	}

    @Override
    public void success(ResponseVo response) {
        dismissDialog();
        if (response instanceof LoginResponseVo) {
            LoginResponseVo loginResponseVo = (LoginResponseVo) response;
            // The broadcasts are posted to a Handler so they run after this listener call returns.
            if (loginResponseVo.getCode() == 100000) {// success
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        sendLoginSuccessBroadCast();
                    }
                });
            } else {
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
        // A login error is handled the same way as a login reply with a non-success code.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sendSetPassSuccessBroadCast();
            }
        });
    }

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled through DataTransfer for this activity before the
		// superclass teardown.
		DataTransfer.getDataTransferInstance(this).cancelAllRequest(this);
		super.onDestroy();
	}
}
