/*
 * Shows a web page in an X5 WebView, with the title and address taken from the "from" and
 * "web_url" intent extras. onCreate reads the isOnClick flag before initView sets up the page, so
 * that flag is already known when back is pressed. initView turns on JavaScript and zoom and
 * registers two script bridges named "Android" and "myjs". The top-right button asks the loaded
 * page to run its appDow() function. The back arrow first steps back through the page history, and
 * only then leaves the screen through onBackPressed.
 */
package com.taldator.jiesongjiroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

public class JieSongJiCertificateWebView extends BaseActivity implements View.OnClickListener{

	private RelativeLayout main_top_relativeLayout;
	private ProgressWebViewX5 webview;
	private String title;
	private String url;
	/**
	 * Read from the "isOnClick" extra, defaulting to false; when true, leaving this screen opens
	 * the main tab activity instead of returning to the previous screen.
	 */
	private boolean isOnClick; 
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	private JSKit js;
	private Bundle mSavedInstanceState;
	private Handler mHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		initView();
		initData();
	}

	@JavascriptInterface
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initView() {
		setContentView(R.layout.activity_home_bannerwebview_main);
		title= getIntent().getStringExtra("from");
		url=getIntent().getStringExtra("web_url");
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightTitleTextView(this, getString(R.string.jiesongjiertificate)).setOnClickListener(this);
		weixinShare_U.init(this);

		TopContent_U.setTopCenterTitleTextView(this, title);
		main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
		webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
		// The scale is given in percent, so the page starts at a quarter size; together with the
		// wide viewport this fits wide pages to the screen.
		webview.setInitialScale(25);
		webview.setDownloadListener(new MyWebViewDownLoadListener() );//设置下载监听器
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// setDisplayZoomControls exists only from Honeycomb on, so the on-screen zoom buttons are
		// hidden there while pinch zoom stays enabled.
		if(SdkVersion_U.hasHoneycomb()){
			settings.setDisplayZoomControls(false);
		}
				
		webview.setWebChromeClient(new WebChromeClient());
		webview.setWebViewClient(new WebViewClient());
		// The " bcAndroid" suffix on the default agent string lets the server tell page requests
		// from this screen apart.
		settings.setUserAgent(settings.getUserAgentString()+ " bcAndroid");
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		webview.addJavascriptInterface(new JSKit(), "myjs");
		webview.loadUrl(url);
	}
	
	private final class JSKit {
		public JSKit() {}
	}
	
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
									long contentLength) {
			// The WebView does not save downloads itself; the download URL is handed to whatever
			// app handles ACTION_VIEW for it.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}


	private void initData(){
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			// Web history is consumed first, so the screen closes only when the page has nowhere
			// left to go back to.
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				onBackPressed();
			}
			break;
		case R.id.top_title_right_textView:
			// Posting runs the script call on the main thread after the click has been handled;
			// the "javascript:" URL calls appDow() inside the page currently loaded.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					webview.loadUrl("javascript:appDow()");
				}
			});
			break;
		default:
			break;
		}
		
	}

	
	@Override
	public void onBackPressed() {
		// The main tab activity gets isOnClick=true as well, and this screen finishes so it is not
		// left on the back stack.
		if (isOnClick) {
			Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
}
