/*
 * Shows the signed-in user's name followed by a greeting, opens the password change screen and
 * signs the user out. logout() starts the server logout, then clears local user data and
 * broadcasts a refresh right away without waiting for the reply. Both LogoutServerListener
 * callbacks dismiss the dialog and close this screen, whatever the outcome. The ResponseListener
 * methods have empty bodies.
 */
package com.taldator.main.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.TopContent_U;

public class UserCenterActivity extends BaseActivity implements
		View.OnClickListener,ResponseListener,LoginServer_U.LogoutServerListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_user_center);
	}

	private void initData() {
		TopContent_U.setTopCenterTitleTextView(this, R.string.user_center_str);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		findViewById(R.id.user_center_logout_button).setOnClickListener(this);
		findViewById(R.id.user_center_modify_pass_textView).setOnClickListener(
				this);
		LoginServer_U loginServer_U = LoginServer_U
				.getInstance(this);
		// The text is built as the user name, a space, then the greeting string; for example, a
		// name "Ann" gives "Ann " followed by the greeting.
		String htmlStr = loginServer_U.getUserName()
				+ " "
				+ getString(R.string.hello_str);
		((TextView) findViewById(R.id.user_center_userinfo_textView))
				.setText(SpannableString.valueOf(htmlStr));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.user_center_modify_pass_textView:
			startActivity(new Intent(this, ModifyPassActivity.class));
			break;
		case R.id.user_center_logout_button:
			logout();
			break;
		default:
			break;
		}
	}

	private void logout() {
		// Without a network only a toast appears; no logout request is made and no data is
		// cleared.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			LoginServer_U loginServer_U = LoginServer_U
					.getInstance(this);
			loginServer_U.setLogoutServerListener(this);
			loginServer_U.logout();
			// Local data is cleared and the refresh is broadcast immediately after the request
			// starts, not after the server replies.
			loginServer_U.clearUserData();
			sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));//清除注册信息之后 刷新视图
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	private void startLoginActivity(){
		// Closing the screen is posted so it runs after the listener callback has returned.
		new Handler().post(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.getInstance().delAppInstanceByAnim(UserCenterActivity.this);
            }
        });
	}

	@Override
	public void onResponse(ResponseVo responseVo) {

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {

	}

	@Override
	public void success(ResponseVo response) {
		dismissDialog();
        startLoginActivity();
	}

	@Override
	public void error(VolleyError error, ResponseVo response) {
		dismissDialog();
        startLoginActivity();
	}

}
