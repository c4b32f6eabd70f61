/*
 * Lets a logged-in user change their password using two password fields, a visibility switch and a
 * save button. Pressing save first checks connectivity. modify then validates the input locally,
 * shows a progress dialog, and sends the old and new passwords with the stored user name and a
 * device id through GeneralResponseImpl. The activity is its own ResponseListener, so onResponse
 * or onErrorResponse dismisses the dialog and reports the result, and a success closes the screen.
 * onDestroy asks DataTransfer to cancel requests for this activity.
 */
package com.taldator.main.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ModifyPassRequestVo;
import com.taldator.net.response.ModifyPassResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.SlipSwitch;

public class ModifyPassActivity extends BaseActivity implements OnClickListener, ResponseListener{
	
	private Button              modify_pass_button;
	private EditText            modify_old_pass_editText;
	private EditText            modify_new_pass_editText;

	private SlipSwitch set_password_show;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because initData looks up views in the layout it sets.
		initView();
		initData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Sent on every onStart, so coming back to this screen reports it again.
		GoogleGTM_U.sendV3Screen("my_file_password");
	}
	
	private void initView(){
		setContentView(R.layout.activity_modify_pass);
	}
	
	private void initData(){
		
		TopContent_U.setTopCenterTitleTextView(this, R.string.modify_pass_title_str);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		modify_pass_button = (Button) this.findViewById(R.id.bottom_button);
		modify_pass_button.setOnClickListener(this);
		modify_pass_button.setText(R.string.modify_pass_act_save);
		modify_pass_button.setTextColor(getResources().getColor(R.color.TextColorWhite));
		modify_pass_button.setBackgroundResource(R.drawable.new_login_nomember_item_round_purple_no_stroke_selector);
		
		modify_old_pass_editText = (EditText) this.findViewById(R.id.modify_old_pass_editText);
		EditText_U.showSoftKeyBoardOnEditText(modify_old_pass_editText);
		
		modify_new_pass_editText = (EditText) this.findViewById(R.id.modify_new_pass_editText);

		set_password_show = (SlipSwitch) findViewById(R.id.set_password_show_slipswitch);
		set_password_show.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);
		// The switch starts off, which matches the masked text both fields show initially.
		set_password_show.updateSwitchState(false);
		set_password_show.setVisibility(View.VISIBLE);
		set_password_show.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {
				// Both fields change together. HideReturnsTransformationMethod shows plain text
				// and PasswordTransformationMethod masks it, and afterwards the cursor of each
				// non-empty field is put back at its end.
				if (isSwitchOn) {
					modify_new_pass_editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					modify_old_pass_editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					if (!TextUtils.isEmpty(modify_new_pass_editText.getText()))
						modify_new_pass_editText.setSelection(modify_new_pass_editText.length());
					if (!TextUtils.isEmpty(modify_old_pass_editText.getText()))
						modify_old_pass_editText.setSelection(modify_old_pass_editText.length());
				} else {
					modify_new_pass_editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					if (!TextUtils.isEmpty(modify_new_pass_editText.getText()))
						modify_new_pass_editText.setSelection(modify_new_pass_editText.length());
					modify_old_pass_editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					if (!TextUtils.isEmpty(modify_old_pass_editText.getText()))
						modify_old_pass_editText.setSelection(modify_old_pass_editText.length());
				}
			}
		});
		
		EditText_U editText_U = EditText_U.getInstance();
		editText_U.addEditText(modify_old_pass_editText,(ImageButton)findViewById(R.id.modify_old_pass_clear_imageButton));
		editText_U.addEditText(modify_new_pass_editText,(ImageButton)findViewById(R.id.modify_new_pass_clear_imageButton));
		// The save button is registered with the same EditText_U instance that tracks both fields
		// and their clear buttons.
		editText_U.setButtonOnEditTextChange(modify_pass_button);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				EditText_U.hiddenSoftKeyBoard(modify_old_pass_editText);
				onBackPressed();
				break;
			case R.id.bottom_button:
				// Connectivity is checked before any validation, so an offline user sees the
				// network error even when the fields are empty.
				if(!NetWorkInfo_U.isNetworkAvailable(this)){
					Toast_U.showToast(this, R.string.net_work_error_str);
					return;
				}
				modify();
				break;
		}
	
	}
	
	private void modify() {
		
		// The checks run in this order: old empty, new empty, old format, old equals new, new
		// format. For example, with old "abc123" and new "abc123", the old-format check passes if
		// checkPassword accepts it, then the equality check stops the request, so the new format
		// is never tested.
		final String oldPass = modify_old_pass_editText.getText().toString();
		final String pass    = modify_new_pass_editText.getText().toString();

		if (TextUtils.isEmpty(oldPass)) {
			Toast_U.showToast(this, R.string.input_old_password_hint);
			return;
		}
		
		if (TextUtils.isEmpty(pass)) {
			Toast_U.showToast(this, R.string.input_new_password_hint);
			return;
		}

		if(!String_U.checkPassword(oldPass)){
			Toast_U.showToast(this, R.string.modif_old_pass_error);
			return;
		}
		
		if(pass.equals(oldPass)){
			Toast_U.showToast(this, R.string.modif_password_equal);
			return;
		}
		
		if(!String_U.checkPassword(pass)){
			Toast_U.showToast(this, R.string.modif_new_pass_error);
			return;
		}
		
		// The dialog appears only after every check passes. Each path below ends in onResponse or
		// onErrorResponse, and both dismiss it, including the null-URL case.
		showDialog();
		
		final ModifyPassRequestVo modifyPassRequestVo = new ModifyPassRequestVo();

		final LoginServer_U loginServer_U = LoginServer_U.getInstance(this);
		
		modifyPassRequestVo.new_pwd = pass;
		// The mobile field of the request takes the stored login user name.
		modifyPassRequestVo.mobile  = loginServer_U.getUserName();
		modifyPassRequestVo.old_pwd = oldPass;
		modifyPassRequestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
		String url = URL_U.assemURL(this, modifyPassRequestVo, Constants.MODIFY_PASS_URL_STR);
		if (url != null) {
			// The listener lets GeneralResponseImpl rebuild the URL from the same request object
			// on demand instead of reusing the first string.
			GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL( ModifyPassActivity.this, modifyPassRequestVo ,Constants.MODIFY_PASS_URL_STR);
				}
			}, ModifyPassResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			// A null URL is reported through onErrorResponse with a null error. Null is not a
			// NoConnectionError, so the generic failure toast is shown.
			onErrorResponse(null, null);
		}

	}

	@Override
	public void onResponse(ResponseVo response) {
		dismissDialog();
		if (response instanceof ModifyPassResponseVo) {
			ModifyPassResponseVo modifyPassResponseVo = (ModifyPassResponseVo)response;
			// Only code 100000 is treated as success, which shows a toast and leaves the screen.
			// Any other code goes to toastError and the user stays on the form.
			if (modifyPassResponseVo.getCode() == 100000) {
				Toast_U.showToast(this, R.string.modify_pass_success_str);

				onBackPressed();
			}else{
				toastError();
			}
		} else {
			// A response of any other class counts as a data failure.
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVOs) {
		dismissDialog();
		// NoConnectionError maps to the network message. Every other error, null included, maps to
		// the generic failure message.
		Toast_U.showToast(this, (error instanceof NoConnectionError) ? R.string.net_work_error_str : R.string.get_data_failed_str);
	}
	
	@Override
	protected void onDestroy() {
		// Cancellation through DataTransfer is requested for this activity before the base class
		// finishes its own teardown.
		DataTransfer.getDataTransferInstance(this).cancelAllRequest(this);
		super.onDestroy();
	}
}
