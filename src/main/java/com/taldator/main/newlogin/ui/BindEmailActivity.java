/*
 * Binds an email address to the logged-in user's account. Pressing confirm first validates the
 * typed address locally and shows a starred notice under the field on failure. A valid address is
 * sent with the user id to the bind endpoint. The reply's value flag decides whether the screen
 * closes after showing the server's text or stays open for another try. Every failure path ends in
 * dismissDialog and a generic error toast.
 */
package com.taldator.main.newlogin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.ClearEditText;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BindEmailRequestData;
import com.taldator.net.request.BindEmailRequestVo;
import com.taldator.net.response.BindEmailResponseData;
import com.taldator.net.response.BindEmailResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

/**
 * 绑定邮箱的类
 *
 */
public class BindEmailActivity extends BaseActivity implements View.OnClickListener, ResponseListener{
	private TextView tv_error_notice;
	private ClearEditText et_input_emailBox;
	private Button btn_ensure;
	/**
	 * Prefix for the notice text, so a message M is shown as "*M".
	 */
	private static final String FLAG = "*";

	/**
	 * 创建时
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_email_layout);
		initView();
		setOnclick();
	}

	private void setOnclick() {
		btn_ensure.setOnClickListener(this);
	}

	private void initView() {
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.bindemailactivity_bind_email) );
		et_input_emailBox = (ClearEditText) findViewById(R.id.et_input_emailBox);
		tv_error_notice = (TextView) findViewById(R.id.tv_error_notice);
		btn_ensure = (Button) findViewById(R.id.btn_ensure);
	}

	@Override
	public void onClick(View v) {
		// The back button id belongs to the shared top bar that initView wires to this listener.
		switch (v.getId()) {
		case R.id.btn_ensure:
			// Invalid input never reaches the network, because checkEmail shows the notice
			// instead.
			if (checkEmail()) {
				bindEmail();
			}
			break;
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定邮箱，调用到请求上去，进行请求的封装
	 */
	private void bindEmail() {
		// The dialog is shown before the network check, so the no-network branch must dismiss it
		// again.
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
			return;
		}
		final BindEmailRequestVo bindEmailRequestVo = new BindEmailRequestVo();
		final BindEmailRequestData bindEmailRequestData = new BindEmailRequestData();
		String uid=LoginServer_U.getInstance(this).getUserId();
		// Without a user id nothing is sent; onErrorResponse is called directly so the dialog
		// closes and the error toast shows.
		if (!TextUtils.isEmpty(uid)) {
			bindEmailRequestData.setUid(uid);
			bindEmailRequestData.setEmail(et_input_emailBox.getText().toString());
			bindEmailRequestVo.setData(bindEmailRequestData);
			String url=URL_U.assemURL(this, bindEmailRequestVo, Constants.BIND_EMAIL);
			if (url!=null) {
				// The listener lets GeneralResponseImpl rebuild the URL from the same request
				// object when it needs a fresh one.
				GeneralResponseImpl mGeneralResponseImpl=new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
					@Override
					public String onUpdateUrl() {
						return URL_U.assemURL(BindEmailActivity.this, bindEmailRequestVo, Constants.BIND_EMAIL);    //获得链接，从网络请求获得响应数据
					}
				}, BindEmailResponseVo.class);
				mGeneralResponseImpl.startNet(url);
			}else {
				// A null URL is treated the same way as a failed request.
				onErrorResponse(null, null);
			}
		}else {
			onErrorResponse(null, null);
		}
	}

	/**
	 * 检查邮箱是否有效,在控件上进行提示显示
	 * @return 结果
	 */
	private boolean checkEmail() {
		boolean result = false;
		String emial = et_input_emailBox.getText().toString();
		// On success the notice is hidden again, so an earlier error clears once the address is
		// corrected.
		if (String_U.isEmail(emial)) {                   //使用工具类判断邮箱是否是正确的
			setNoticeGone();
			result = true;
		}else {
			setNoticeVisible();
			setNoticeText(this.getString(R.string.bindemailactivity_right_email));   //上面有个提示出来，提示用户输入邮箱必须是正确的
			result = false;
		}
		return result;
	}

	private void setNoticeVisible() {
		// Only switches from INVISIBLE, so repeated failures leave a notice that is already
		// visible as it is.
		if (tv_error_notice != null && tv_error_notice.getVisibility() == View.INVISIBLE) {
			tv_error_notice.setVisibility(View.VISIBLE);
		}
	}

	private void setNoticeGone() {
		if (tv_error_notice != null && tv_error_notice.getVisibility() == View.VISIBLE) {   //使用invisible，设置控件不可见，但是控件有占位
			tv_error_notice.setVisibility(View.INVISIBLE);
		}
	}

	private void setNoticeText(String content) {
		if (tv_error_notice != null) {
			tv_error_notice.setText(FLAG+content);
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof BindEmailResponseVo) {
			BindEmailResponseVo bindEmailResponseVo=(BindEmailResponseVo) responseVo;
			if (bindEmailResponseVo.getCode() == 100000) {   //和服务器对接原则，返回结果中只有code是100000，才是正确的
				BindEmailResponseData data=bindEmailResponseVo.getData();

				// Null data ends with only the dialog dismissed and no message shown.
				if (data!=null) {
					boolean isOk=data.isValue();
					// Both branches show the server's own text; only a true value leaves the
					// screen.
					if (isOk) {
					Toast_U.showToast(this, data.getText());
					onBackPressed();
					}else {
						Toast_U.showToast(this, data.getText());
					}
				}

			}else {
				toastError();
			}

		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Also reached directly from bindEmail with null arguments, so it must not depend on error
		// or responseVo.
		dismissDialog();
		toastError();
	}
}
