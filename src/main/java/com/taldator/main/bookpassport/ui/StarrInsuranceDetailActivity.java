/*
 * Shows an insurance explanation page inside an X5 web view. Three ids are read from the launching
 * intent and built into the page URL. The view is set up with JavaScript, DOM storage and a wide
 * viewport, and a script bridge is added before the page loads. A loading dialog opens on create
 * and closes on a fixed one-second timer, whether or not the page has finished. Downloads started
 * by the page go to an external app, and the top-left button acts as back.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class StarrInsuranceDetailActivity extends BaseActivity implements View.OnClickListener {

	private ProgressWebViewX5 webview;
	private String products_id, sub_order_id, insurance_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starr_insurance_detail);
		TopContent_U.setTopCenterTitleTextView(this, R.string.insurance_explain);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		showDialog();
		initView();
		// The dialog closes after a fixed 1000 ms on the main-thread Handler, not when the page
		// finishes loading.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (this != null) dismissDialog();
			}
		}, 1000);
	}

	private void initView() {
		products_id = getIntent().getStringExtra("products_id");
		sub_order_id = getIntent().getStringExtra("sub_order_id");
		insurance_id = getIntent().getStringExtra("insurance_id");

		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);// 自适应屏幕
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		// Adds a marker token to the existing user agent string instead of replacing it.
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");

		// Page scripts reach JS_GetUserInfoX5 through the global name Android, so the bridge must
		// be added before loadUrl.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");

		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		// Missing extras are concatenated as the text null. For example, ids 12, 3 and 7 give
		// WEBVIEW_URL/StarrExplan?products_id=12&sub_order_id=3&insurance_id=7&fromtype=2.
		String url = Constants.WEBVIEW_URL + "/StarrExplan?products_id=" + products_id + "&sub_order_id=" + sub_order_id + "&insurance_id=" + insurance_id+"&fromtype=2";
		webview.loadUrl(url);
	}

	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
									long contentLength) {
			// The app does not fetch the file itself; it sends the URL in an ACTION_VIEW intent
			// and the system chooses a handler.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		}
	}
}
