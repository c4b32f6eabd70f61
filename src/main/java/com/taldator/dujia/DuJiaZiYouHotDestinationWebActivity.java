/*
 * Hosts a full-screen X5 web view that shows the hot-destination page for self-guided holiday
 * tours and turns the user's choices there into native screens. onCreate inflates the layout,
 * shows a loading dialog and calls initView, which sets up the web view, registers two JavaScript
 * bridge objects and loads the page. The public item-click methods start the matching list, web or
 * search activity and send an analytics event. The nested download listener hands any download
 * link to an external viewer.
 */
package com.taldator.dujia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class DuJiaZiYouHotDestinationWebActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set once in initView and used for the rest of the activity's life.
	 */
	private ProgressWebViewX5 webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newest_visa_detail_webview_layout);
		// The dialog is shown before the page loads and then dismissed after a fixed 1200 ms,
		// whether or not the page has finished loading.
		showDialog();
		initView();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissDialog();
			}
		},1200);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sent on every onStart, so coming back from one of the launched screens reports the
		// screen view again.
		GoogleGTM_U.sendV3Screen("DIY_tour_destination_search_recommend");
	}

	private void initView() {
		// The shared layout's native title bar is hidden, so the web page supplies its own header.
		findViewById(R.id.main_top_relativeLayout).setVisibility(View.GONE);
		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		// setDisplayZoomControls only exists from Honeycomb on, so older devices skip it.
		if(SdkVersion_U.hasHoneycomb()){
			settings.setDisplayZoomControls(false);
		}
		String url = Constants.WEBVIEW_URL+"package/hot-destination?flag=2";
		// The " bcAndroid" suffix is added to the stock user agent rather than replacing it.
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
		// Both bridges are added before loadUrl, so scripts see "Android" and "makeHolidayPage"
		// from the first page load.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");
		webview.loadUrl(url);
	}
	@Override
	public void onClick(View v) {
	}

	/**
	 * 选中国家或地区 操作
	 * @param makeHolidayBean
	 */
	public void countryOperationItemClick(MakeHolidayBean makeHolidayBean){
		// A null bean is ignored, so nothing is tracked and nothing is launched.
		if(makeHolidayBean != null){
			String code = makeHolidayBean.getDestinationType();
			GoogleGTM_U.sendV3event("DIY_tour_home","search_recommend", makeHolidayBean.getName(), 0);
			// The branch is chosen by comparing the destination type with numeric string
			// resources, so changing those resources changes the routing.
			if(String_U.equal(code,getString(R.string.number_two))){
				Intent intent = new Intent(this, DuJiaZiYouAllListWebActivity.class);
				intent.putExtra("detinationtype",makeHolidayBean.getDestinationType());
				intent.putExtra("detination_code",makeHolidayBean.getDestinationCode());
				intent.putExtra("title", makeHolidayBean.getName());
				startActivity(intent);
			}else if(String_U.equal(code,getString(R.string.number_zero)))
			{
				// Type zero is the only case that leaves the list screen and opens the bean's own
				// URL in the general web view.
				Intent intent = new Intent(this, HomeMainWebViewActivity.class);
				intent.putExtra("from", makeHolidayBean.getName());
				intent.putExtra("web_url", makeHolidayBean.getUrl());
				startActivity(intent);
			}else if(String_U.equal(code,getString(R.string.number_one))){
				Intent intent = new Intent(this, DuJiaZiYouAllListWebActivity.class);
				// Type one sends the continent code under the same "detination_code" key that the
				// other branches fill with the destination code.
				intent.putExtra("detination_code",makeHolidayBean.getContinentCode());
				intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
				intent.putExtra("title",  makeHolidayBean.getName());
				startActivity(intent);
			}else if(String_U.equal(code,getString(R.string.number_four))){
				Intent intent = new Intent(this, DuJiaZiYouAllListWebActivity.class);
				intent.putExtra("detination_code",  makeHolidayBean.getDestinationCode());
				intent.putExtra("detinationtype",  makeHolidayBean.getDestinationType());
				intent.putExtra("title",  makeHolidayBean.getName());
				startActivity(intent);
			}else{
				// Any other type, including null, is handled the same way as types two and four.
				Intent intent = new Intent(this, DuJiaZiYouAllListWebActivity.class);
				intent.putExtra("detination_code", makeHolidayBean.getDestinationCode());
				intent.putExtra("detinationtype", makeHolidayBean.getDestinationType());
				intent.putExtra("title", makeHolidayBean.getName());
				startActivity(intent);
			}
		}
	}

	/**
	 * 取消 操作
	 */
	public void cancelItemClick(){
		// Cancel acts like the back key and closes this screen.
		onBackPressed();
	}

	/**
	 * 搜索全部目的地 操作
	 */
	public void searchCountryItemClick(){
		GoogleGTM_U.sendV3event("DIY_tour_home","search_recommend", "search", 0);
		Intent intent = new Intent(this, DuJiaZiYouAllDestinationWebActivity.class);
		intent.putExtra("title", getString(R.string.all_destination));
		startActivity(intent);
	}

	/**
	 * 搜索国家或城市
	 */
	public void searchKeyWordItemClick(MakeHolidayBean makeHolidayBean){
		GoogleGTM_U.sendV3event("DIY_tour_home","search_recommend", "search", 0);
		Intent intent = new Intent(this, DuJiaZiYouAllListWebActivity.class);
		// Unlike countryOperationItemClick, this method does not check for a null bean, so the
		// caller must pass one.
		intent.putExtra("detination_code", makeHolidayBean.getKeyword());
		// The list screen gets a fixed type from a resource in place of a real destination type,
		// and the keyword goes in the code field.
		intent.putExtra("detinationtype", getString(R.string.number_nine_hundred_and_ninety_nine));
		intent.putExtra("title", getString(R.string.search_result));
		startActivity(intent);
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			// The download URL is opened with ACTION_VIEW, so another app does the download.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}


}
