/*
 * Loads a voice guide page for a city. The city name comes from the launching intent and is sent
 * to a server, and the server's reply supplies the address the X5 web view loads. initView sets up
 * the web view and the empty layout. initData starts the request, and the ResponseListener
 * callbacks then decide which of the two views is visible. Back-key presses walk the web view's
 * history before leaving the activity, and the web view follows the activity's resume, pause and
 * destroy.
 */
package com.taldator.travelmanager;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.YuYinResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;

/**
 * 语音webview
 */
public class YuYinWebActivity extends BaseActivity implements View.OnClickListener,ResponseListener{
	private ProgressWebViewX5 webview;
	private LinearLayout emptyLinearlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_bannerwebview_main);
		initView();
		// initView must run before initData, because the response callbacks use webview and
		// emptyLinearlayout, which only initView assigns.
		initData();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void initData( ){
		// If the extra is missing, cityName is null and string concatenation puts the text "null"
		// into the request key.
		String cityName = getIntent().getStringExtra("city_name");
		// The activity is passed both as the context and as the listener, so the reply arrives in
		// onResponse or onErrorResponse below, with YuYinResponseVo given as the response type.
		UpdateResponseImpl      mGeneralResponseImpl = new UpdateResponseImpl(this, this, YuYinResponseVo.class);
		mGeneralResponseImpl.startNet("http://api.guide-audio.example/app/api.aspx?key="+cityName);
	}
	private void initView(){
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.yuyin_web_act_));
		webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
		emptyLinearlayout = (LinearLayout) findViewById(R.id.emptyLinearlayout);
		WebSettings ws=webview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF-8");
		ws.setLoadWithOverviewMode(true);
		ws.setDomStorageEnabled(true);
		ws.setUseWideViewPort(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(false);
		// Appends " bcAndroid" to the default user agent instead of replacing it, so pages see the
		// usual agent string plus this suffix.
		ws.setUserAgent(ws.getUserAgentString() + " bcAndroid");

		// Page scripts can reach the JS_GetUserInfoX5 object under the global name "Android".
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		// setDisplayZoomControls is only called on Honeycomb or later, as decided by SdkVersion_U.
		if (SdkVersion_U.hasHoneycomb()) {
			ws.setDisplayZoomControls(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press while the web view has history goes back one page and consumes the event.
		// Without history, the default handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
		}
	}
	@Override
	protected void onResume() {
		webview.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		webview.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		webview.destroy();
		super.onDestroy();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo!=null) {
			// The cast relies on the request in initData having been built with
			// YuYinResponseVo.class.
			YuYinResponseVo yuYinResponseVo = (YuYinResponseVo)responseVo;
			// Only status "1" loads the returned url and shows the web view. Any other status
			// shows the empty layout instead.
			if (String_U.equal("1",yuYinResponseVo.getStatus())) {
				webview.loadUrl(yuYinResponseVo.getUrl());
				emptyLinearlayout.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
			}else {
				emptyLinearlayout.setVisibility(View.VISIBLE);
				webview.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// A network error hides the web view in the same way as a non-"1" status.
		emptyLinearlayout.setVisibility(View.VISIBLE);
		webview.setVisibility(View.GONE);
	}
}
