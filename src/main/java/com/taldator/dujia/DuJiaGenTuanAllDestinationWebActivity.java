/*
 * Shows the all-destinations page in an X5 web view and opens the product list for the destination
 * the user picks. initView configures the web view, exposes two JavaScript bridges and loads the
 * page. allCountryItemClick takes a MakeHolidayBean, logs the choice and starts
 * DuJiaGenTuanAllListWebActivity with the code, type and name extras that activity reads.
 */
package com.taldator.dujia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class DuJiaGenTuanAllDestinationWebActivity extends  BaseActivity implements View.OnClickListener{
	private ProgressWebViewX5 webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newest_visa_detail_webview_layout);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("package_tour_destination_search_all");
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initView(){

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.all_destination));

		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
		// Any download the page triggers is handed to the system as an ACTION_VIEW intent instead
		// of being saved by the web view.
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);

		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		if (SdkVersion_U.hasHoneycomb()) {
			// The display zoom controls setting is applied only when SdkVersion_U.hasHoneycomb()
			// returns true.
			settings.setDisplayZoomControls(false);
		}

		String url = Constants.WEBVIEW_URL+"group/all-destination?flag=1";

		// Appends " bcAndroid" to the web view's default user agent and keeps the original text in
		// front of it.
		settings.setUserAgent(settings.getUserAgentString()+" bcAndroid");

		// Page scripts reach these objects under the names Android and makeHolidayPage.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview),"Android");
		webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview),"makeHolidayPage");

		webview.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
		}
	}
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
	@Override
	protected void onDestroy() {
		try {
			dismissDialog();
		}catch (Exception e){}
		super.onDestroy();
	}

	public void allCountryItemClick(MakeHolidayBean makeHolidayBean){
		GoogleGTM_U.sendV3event("package_tour_destination","search_all", makeHolidayBean.getDestinationCityName(),0);
		Intent intent = new Intent(this,DuJiaGenTuanAllListWebActivity.class);
		String type = makeHolidayBean.getDestinationType();
		// A destination type equal to the number_one string resource is replaced by number_four
		// before it is passed on; every other type goes through unchanged.
		if(String_U.equal(makeHolidayBean.getDestinationType(),getString(R.string.number_one))){
			type = getString(R.string.number_four);
		}
		// These extra keys must match the detination_code, detinationtype and title reads in
		// DuJiaGenTuanAllListWebActivity, spelling included.
		intent.putExtra("detination_code",makeHolidayBean.getDestinationCityCode());
		intent.putExtra("detinationtype",type);
		intent.putExtra("title",makeHolidayBean.getDestinationCityName());
		startActivity(intent);
	}
}
