/*
 * Shows a web page about "TW" in a Tencent X5 WebView with JavaScript on, and exposes two bridge
 * objects to the page. The back key walks the web history before leaving the activity, and
 * downloads are handed to another app through an ACTION_VIEW intent.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class VisaTaiwanCityActivity extends BaseActivity implements View.OnClickListener {

	private ProgressWebViewX5 webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newest_visa_detail_webview_layout);
		initView();
	}

	private void initView() {

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.visataiwancityactivity_visa_xiangqing));

		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
		// 设置下载监听
		webview.setDownloadListener(new VisaTaiwanCityActivity.MyWebViewDownLoadListener());
		// Settings are applied before loadUrl, so the first page load already uses them.
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		// 默认使用UTF-8编码
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		// 开启DOM Storage缓存
		settings.setDomStorageEnabled(true);
		//自适应屏幕
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		// The page sees the stock user agent with " bcAndroid" appended.
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");

		// setDisplayZoomControls is called only on Honeycomb or later, as SdkVersion_U reports.
		if(SdkVersion_U.hasHoneycomb()){
			settings.setDisplayZoomControls(false);
		}

		// The page address is Constants.WEBVIEW_URL plus a fixed path and the flag=app query.
		String url = Constants.WEBVIEW_URL + "visataiwancity?flag=app";
		//签证js调用类
		webview.addJavascriptInterface(new JS_SingleDetailX5(webview), "visaChannelPage");
		webview.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			// Opens chat for "TW", choosing the route by Constants.ChatIsOpenLogin.
			case R.id.item_single_commodity_bootm_tq:
				XNTalker_U.noProductParams(this, "1","TW");
				if (Constants.ChatIsOpenLogin) {
					Utils.startChatActivity(this);
				}else {
					startActivity(new Intent(this, ChatActivity.class));
				}
				break;
		}
	}

	// 监听物理按键 返回 只能返回WebView上一个页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes one page back in the WebView while history exists and consumes the key;
		// otherwise default handling closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Each download URL is opened by whichever app handles ACTION_VIEW for it; nothing is
			// saved here.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
