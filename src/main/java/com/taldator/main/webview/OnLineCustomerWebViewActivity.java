/*
 * Shows an online customer-service chat page in an X5 web view and reports a screen view on each
 * start. onCreate sets the layout, wires the top bar, configures the web view and loads one of two
 * chat URLs. The URL that carries customer details is chosen only when the user id and both order
 * extras are non-empty; otherwise a generic chat URL is loaded.
 */
package com.taldator.main.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;

public class OnLineCustomerWebViewActivity extends BaseActivity implements View.OnClickListener {
	private ProgressWebViewX5 webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back from the background reports the screen again.
		GoogleGTM_U.sendV3Screen("common_tq");
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	private void initView() {
		setContentView(R.layout.activity_home_bannerwebview_main);

		String title = getString(R.string.online_ask);

		String userId = LoginServer_U.getInstance(this).getUserId();
		// Any of these extras may be null; TextUtils.isEmpty below treats null as empty.
		String trade_id = getIntent().getStringExtra("tradeId");
		String subOrder_id = getIntent().getStringExtra("sub_order_sn");
		String headImg = getIntent().getStringExtra("HEADE_IMG");



		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, title);
		webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);

		WebSettings settings = webview.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		// The page's scripts need JavaScript to call the JS_GetUserInfoX5 object exposed below
		// under the name "Android".
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(false);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		String ua = settings.getUserAgentString();
		// The page receives the default agent string with " bcAndroid" appended.
		settings.setUserAgent(ua + " bcAndroid");
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		String url = "https://chat.travel-service.example/pageinfo.jsp?version=vip" +
				"&admiuin=YOUR_ADMIN_UIN&ltype=0&iscallback=0&page_templete_id=40324" +
				"&is_message_sms=0&is_send_mail=0&action=acd&acd=1" +
				"&type_code=1&localurl=1&localurl=Mobile_phone_APP";

		// 已登录且带订单信息时，使用带客户信息的客服页面
		if (!TextUtils.isEmpty(userId) &&!TextUtils.isEmpty(trade_id) &&!TextUtils.isEmpty(subOrder_id) ){
			// For example, userId "42", trade "T1" and sub-order "S1" give clientid=42|T1|S1 and
			// rand=42.
			url = "https://chat.travel-service.example/pageinfo.jsp?" +
					"version=vip&admiuin=YOUR_ADMIN_UIN&ltype=0&iscallback=1&page_templete_id=40244" +
					"&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=5" +
					"&clientid=" + userId + "|"+ trade_id +"|"+subOrder_id
					+ "&visitor_head_img=" + headImg
					+ "&rand=" + userId;

			Log_U.SystemOut("=============onLineWebView===url====" + url);
		}

		webview.loadUrl(url);
	}


	private void initData() {

	}

	@Override
	public void onClick(View v) {
		// Only the top-left back button is handled; other clicks are ignored.
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				 onBackPressed();
				break;
		}

	}


}
