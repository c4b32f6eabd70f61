/*
 * A screen that verifies a phone number by SMS code, used both for signing up and for password
 * reset, chosen by the boolean "register" extra (default true). The user types a number and
 * requests a code, which disables the send button for a one-second-per-tick countdown. The next
 * button sends the number and code for checking; when the check reply has code 100000, the screen
 * opens NewSetPassWordActivity with the mode, phone and pin. A receiver for
 * "reset.pass.success.action" removes this screen, and onDestroy stops the countdown, cancels
 * requests and unregisters the receiver.
 */
package com.taldator.main.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.mybaicheng.ui.BaChengAgreementActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CheckPinRequestVo;
import com.taldator.net.response.CheckPinResponseVo;
import com.taldator.net.response.GetSmsResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.GetSmsServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.SmsContent_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

public class NewRegisterActivity extends BaseActivity implements
		View.OnClickListener, GetSmsServer_U.GetSmsServerListener, ResponseListener {
	/**
	 * Length of the resend countdown in seconds; each tick of the runnable below takes 1000 ms.
	 */
	private static final int TOTAL_TIME = 60;

	String tag = "NewRegisterActivity";
	String Tab = "NewRegisterActivity";

	private Button register_verification_button;
	private Button register_next_button;
	private EditText register_verification_phone_editText;
	private EditText register_verification_code_editText;
	private LinearLayout item_verification_edit_layout;
	private ImageView new_login_corer_img;

	/**
	 * Seconds left in the countdown shown on the send button; reset to TOTAL_TIME on each send tap
	 * and decremented once per tick.
	 */
	private int timer = TOTAL_TIME;
	/**
	 * Built when the activity object is created, so the countdown runnable is posted to that
	 * thread's looper.
	 */
	Handler handler = new Handler();

	private String verification_tip;
	private String getversionagain;
	/**
	 * True for sign-up, false for password reset; selects the title, whether the agreement row
	 * shows, the "0"/"1" type sent to the server, the check-pin URL and the flag passed to the
	 * next screen.
	 */
	private boolean registerOrforgetr;
	private TextView norvenia_agreement;
	private CheckBox norvenia_agreement_check;
	private LinearLayout item_agreement_layou;
	private MyBroadCastReceiver myBroadCastReceiver;
	private SmsContent_U smsContent_u;

	private static final String USERDEAL_URL = "http://m.travel.example/user/userdeal.html";

	TextChangeLinstener textchangeLinstener = new TextChangeLinstener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView must run first because it calls setContentView before any findViewById.
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Sent on every onStart, so the screen is reported each time it becomes visible, not only
		// on creation.
		GoogleGTM_U.sendV3Screen("login_signup");
	}

	private void initView() {
		setContentView(R.layout.activity_newregister_layout);
		TextView new_login_user_text = (TextView) findViewById(R.id.new_login_user_text);
		TextView new_login_core_text = (TextView) findViewById(R.id.new_login_core_text);
		ImageView new_login_user_img = (ImageView) findViewById(R.id.new_login_user_img);
		new_login_corer_img = (ImageView) findViewById(R.id.new_login_core_img);
		norvenia_agreement = (TextView) findViewById(R.id.agreement_link);
		norvenia_agreement_check = (CheckBox) findViewById(R.id.agreement_ckeck);
		item_agreement_layou = (LinearLayout) findViewById(R.id.item_agreement_layou);
		norvenia_agreement.setOnClickListener(this);

		new_login_user_text.setVisibility(View.GONE);
		new_login_core_text.setVisibility(View.GONE);
		new_login_user_img.setVisibility(View.VISIBLE);
		new_login_corer_img.setVisibility(View.VISIBLE);
		new_login_corer_img
				.setBackgroundResource(R.drawable.new_login_core_enable);


		registerOrforgetr = getIntent().getBooleanExtra("register", true);

		TopContent_U
				.setTopCenterTitleTextView(
						this,
						registerOrforgetr ? R.string.register_account
								: R.string.forget_pass_str);

		// The agreement row is shown only in sign-up mode, so only that mode offers the checkbox
		// that gates the next button.
		if(registerOrforgetr){
			item_agreement_layou.setVisibility(View.VISIBLE);
		}else{
			item_agreement_layou.setVisibility(View.GONE);
		}

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		verification_tip = getString(R.string.verification_tip);
		getversionagain = getString(R.string.get_verification_againg);

		item_verification_edit_layout = (LinearLayout) findViewById(R.id.item_verification_edit_layout);

		register_verification_button = (Button) findViewById(R.id.register_verification_code_button);
		register_verification_button.setOnClickListener(this);

		register_next_button = (Button) findViewById(R.id.register_next_button);
		register_next_button.setOnClickListener(this);

		register_verification_phone_editText = (EditText) findViewById(R.id.register_verification_phone_editText);
		register_verification_code_editText = (EditText) findViewById(R.id.register_verification_code_editText);
		// The code field starts disabled with its container dimmed to alpha 100 of 255; the phone
		// watcher lifts both once the phone field has text.
		register_verification_code_editText.setEnabled(false);
		item_verification_edit_layout.getBackground().setAlpha(100);// 0~255透明度值

		// Must stay false or the watcher ignores every edit and the code field never enables.
		textchangeLinstener.isRadioOne = false;

		register_verification_phone_editText
				.addTextChangedListener(textchangeLinstener);

		EditText_U.showSoftKeyBoardOnEditText(register_verification_phone_editText);
		EditText_U phoneEditTextUtil = EditText_U.getInstance();
		phoneEditTextUtil.addEditText(register_verification_phone_editText,
				(ImageButton) findViewById(R.id.register_verification_phone_clear_imageButton));
		phoneEditTextUtil.setButtonOnEditTextChange(register_verification_button);

		EditText_U codeEditTextUtil = EditText_U.newInstance();
		codeEditTextUtil.addEditText(register_verification_code_editText,
				(ImageButton) findViewById(R.id.register_verification_code_clear_imageButton));
		codeEditTextUtil.setButtonOnEditTextChange(register_next_button);

		// Enables next only when both trimmed fields are non-empty and the box is checked; for
		// example, filled fields with the box unchecked leave it disabled. This runs only when the
		// checkbox changes, not when the text fields change.
		norvenia_agreement_check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						String VerificationNumberString = register_verification_phone_editText
								.getText().toString().trim();
						if (TextUtils.isEmpty(VerificationNumberString)
								|| TextUtils
										.isEmpty(register_verification_code_editText
												.getText().toString().trim())
								|| !isChecked) {
							register_next_button.setEnabled(false);
						} else {
							register_next_button.setEnabled(true);
						}
					}
				});

	}


	private void initData() {
		myBroadCastReceiver = new MyBroadCastReceiver();
		// The action string must match the one the receiver compares against.
		IntentFilter intentFilter = new IntentFilter("reset.pass.success.action");
		registerReceiver(myBroadCastReceiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			if (registerOrforgetr) {}
			onBackPressed();
			Log_U.Log_i(Tab, "onBackPressed()..........");
			break;
		case R.id.register_verification_code_button:

			if (registerOrforgetr) {}

			// The number is validated before the network check, so an invalid number gives the
			// phone_illegal toast and sends nothing.
			if (String_U.isMobileNum(register_verification_phone_editText
					.getText().toString().trim())) {
				EditText_U.hiddenSoftKeyBoard(register_verification_phone_editText);
				if (NetWorkInfo_U.isNetworkAvailable(this)) {
					// Reset before disabling the button so its label starts from TOTAL_TIME even
					// after an earlier countdown.
					timer = TOTAL_TIME;
					setSendSmsButtonEnabled(false);
					getSmsNoticeService();
				} else {
					Toast_U.showToast(this, R.string.net_work_error_str);
					// Leaves the case early, so the send button stays enabled and the log line
					// below is skipped.
					break;
				}

			} else {
				Toast_U.showToast(this, R.string.phone_illegal_str);
			}

			Log_U.Log_i(Tab, "register_verification_code_button..........");
			break;
		case R.id.agreement_link:
			Intent intent = new Intent(NewRegisterActivity.this, BaChengAgreementActivity.class);
			intent.putExtra("from", getString(R.string.new_regiest_act_norvenia_xieyi));
			intent.putExtra("web_url", USERDEAL_URL);
			startActivity(intent);
			break;
		case R.id.register_next_button:
			if (registerOrforgetr) {}

			EditText_U
					.hiddenSoftKeyBoard(register_verification_phone_editText);
			if (NetWorkInfo_U.isNetworkAvailable(this)) {

				// An empty code gives the same phone_illegal toast as an invalid number.
				if (String_U.isMobileNum(
						register_verification_phone_editText.getText()
								.toString().trim()) && !TextUtils.isEmpty(register_verification_code_editText.getText().toString().trim())) {
						if(NetWorkInfo_U.isNetworkAvailable(this)){
							checkPin();
						}else{
							Toast_U.showToast(this,R.string.net_work_error_str);
						}
				} else {
					Toast_U.showToast(this, R.string.phone_illegal_str);
				}
			} else {
				Toast_U.showToast(this, R.string.net_work_error_str);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Enabled shows the "again" label in white; disabled shows the countdown in gray and schedules
	 * one more tick. Trace: after a tap, timer 60 shows 60; ticks show 59 down to 0, and the next
	 * tick makes timer -1, so the button re-enables and no further tick is posted.
	 */
	private void setSendSmsButtonEnabled(boolean enabled) {
		register_verification_button.setEnabled(enabled);
		if (enabled) {
			register_verification_button.setText(getversionagain);
			register_verification_button.setTextColor(Color.WHITE);
		} else {
			register_verification_button.setText(String.format(
					verification_tip, timer));
			register_verification_button.setTextColor(getResources().getColor(
					R.color.light_gray_color));
			// Each disabled call posts exactly one tick, so the countdown keeps itself going until
			// the runnable passes true.
			handler.postDelayed(runnable, 1000);
		}
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Pre-decrement then compare: the button stays disabled while the new value is 0 or
			// more and enables once it drops below zero.
			NewRegisterActivity.this.setSendSmsButtonEnabled(--timer < 0);
		}
	};

	@Override
	protected void onDestroy() {
		EditText_U
				.hiddenSoftKeyBoard(register_verification_phone_editText);
		// Drops any pending tick so the runnable cannot update the button after the screen is
		// gone.
		handler.removeCallbacks(runnable);
		DataTransfer.getDataTransferInstance(this).cancelAllRequest(this);
		unregisterReceiver(myBroadCastReceiver);
		// The SMS observer is unregistered only when one has been assigned.
		if (smsContent_u != null) {
			getContentResolver().unregisterContentObserver(smsContent_u);
		}
		super.onDestroy();
	}

	@Override
	public void success(ResponseVo responseVo) {
		// Handles the SMS-request reply; 100000 is the same success code the check-pin reply uses.
		if (responseVo instanceof GetSmsResponseVo) {
			GetSmsResponseVo getSmsResponseVo = (GetSmsResponseVo) responseVo;
			if (getSmsResponseVo.getCode() == 100000) {
				Toast_U.showToast(this, R.string.get_sms_success_str);
			} else {
				Toast_U.showToast(this, "验证码获取失败");
			}

		} else {
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}

	}

	/**
	 * Passes the mode flag plus the untrimmed phone and pin to the password screen.
	 */
	private void next() {
		Intent intent = new Intent(this, NewSetPassWordActivity.class);
		intent.putExtra("register", registerOrforgetr);
		intent.putExtra("phone", register_verification_phone_editText.getText()
				.toString());
		intent.putExtra("pin", register_verification_code_editText.getText()
				.toString());
		startActivity(intent);
	}

	@Override
	public void error(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// On an SMS request failure the countdown stops and the button re-enables at once, so the
		// user can ask again without waiting.
		handler.removeCallbacks(runnable);
		setSendSmsButtonEnabled(true);
		if (error instanceof NoConnectionError) {
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}

	}

	private void checkPin() {
		showDialog();
		CheckPinRequestVo checkPinRequestVo = new CheckPinRequestVo();
		checkPinRequestVo.mobile = register_verification_phone_editText
				.getText().toString();
		checkPinRequestVo.pin = register_verification_code_editText.getText()
				.toString();
		checkPinRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
		// Type "0" means sign-up and "1" reset, the same values passed with the SMS request.
		if (registerOrforgetr)
			checkPinRequestVo.type = "0";
		else
			checkPinRequestVo.type = "1";
		String url = URL_U.assemURL(
				this,
				checkPinRequestVo,
				registerOrforgetr ? Constants.REG_CHECK_PIN_URL_STR
						: Constants.RESET_CHECK_PIN_URL_STR);

		if (url != null) {
			// The URL listener rebuilds from the same request object and mode, so a rebuilt URL
			// carries the same mobile, pin, ip and type.
			GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(
					this, this, new OnUpdateUrlListener() {

						@Override
						public String onUpdateUrl() {
							return URL_U.assemURL(NewRegisterActivity.this,
									checkPinRequestVo,
									registerOrforgetr ? Constants.REG_CHECK_PIN_URL_STR
											: Constants.RESET_CHECK_PIN_URL_STR);

						}
					}, CheckPinResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			// A null URL goes to the error handler; since null is not a NoConnectionError, it
			// dismisses the dialog and shows check_failed.
			onErrorResponse(null, null);
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof CheckPinResponseVo) {
			CheckPinResponseVo checkPinResponseVo = (CheckPinResponseVo) responseVo;
			if (checkPinResponseVo.getCode() == 100000) {
				// next() is posted rather than called, so it runs on a later pass of the current
				// thread's looper after this callback returns.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						next();
					}
				});
			} else {
				toastError();
			}
		} else {
			// Any reply not typed CheckPinResponseVo is treated as a failed check.
			Toast_U.showToast(this, R.string.check_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// Only a NoConnectionError gives the network toast; every other failure, including null,
		// shows check_failed.
		if (error instanceof NoConnectionError) {
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			Toast_U.showToast(this, R.string.check_failed_str);
		}

	}

	private void getSmsNoticeService() {
		// Sends the raw field text; the trimmed copy was only used for validation.
		String temp = register_verification_phone_editText.getText().toString();
		GetSmsServer_U getSmsServer_U = GetSmsServer_U.getInstance(this);
		getSmsServer_U
				.setgetSmsServerListener(this);
		getSmsServer_U
				.regToServerNew(temp,registerOrforgetr ? "0" : "1");
	}


	/**
	 * Drives the code field from the phone field; isRadioOne set to true switches it off entirely.
	 */
	public class TextChangeLinstener implements TextWatcher {

		public boolean isRadioOne = false;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Log.i(tag, "onTextChanged---" + !isRadioOne);
			if (!isRadioOne) {
				// Emptying the phone field clears and disables the code field, dims its container
				// to 100 and restores the dimmed icon; any text enables the field, sets full
				// opacity 255 and swaps the icon.
				if (TextUtils.isEmpty(s)) {
					register_verification_code_editText.setText("");
					register_verification_code_editText.setClickable(false);
					register_verification_code_editText.setEnabled(false);
					item_verification_edit_layout.getBackground().setAlpha(100);
					new_login_corer_img
							.setBackgroundResource(R.drawable.new_login_core_enable);
					Log.i(tag, "onTextChanged---isEmpty");
				} else {
					Log.i(tag, "onTextChanged---isEmpty");
					register_verification_code_editText.setEnabled(true);
					item_verification_edit_layout.getBackground()
							.setAlpha(255);
					new_login_corer_img.setBackgroundResource(R.drawable.new_login_core);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * 密码已经重置
	 */
	private class MyBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again so only the reset-success broadcast removes this screen
			// through ActivityUtils.
			if("reset.pass.success.action".equals(intent.getAction())){
				ActivityUtils.getInstance().delAppInstance(NewRegisterActivity.this, true);
			}
		}
	}
}
