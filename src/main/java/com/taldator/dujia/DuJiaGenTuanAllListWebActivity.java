/*
 * Shows package-tour products for one destination in an X5 web view, with a customer-service
 * button and a back path that can lead to the main tab screen. onCreate reads the isOnClick flag
 * and shows a progress dialog. It then builds the web view and its URL from the intent extras, and
 * hides the dialog 1.5 seconds later whatever the page's load state. A product chosen through
 * countryListItemClick opens either the native goods detail screen or the web detail screen,
 * depending on Constants.isNewHolidayGoodsDetail.
 */
package com.taldator.dujia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class DuJiaGenTuanAllListWebActivity extends  BaseActivity implements View.OnClickListener{
	private ProgressWebViewX5 webview;

	/**
	 * Set from the isOnClick extra; when true, back goes to the main tab screen instead of the
	 * previous activity.
	 */
	private boolean isOnClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		setContentView(R.layout.activity_newest_visa_detail_webview_layout);
		showDialog();
		initView();

		// The dialog closes on a fixed 1500 ms timer, not on page load, so a slow page may still
		// be loading after it disappears.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(DuJiaGenTuanAllListWebActivity.this != null){
					dismissDialog();
				}
			}
		},1500);
	}

	@Override
	protected void onDestroy() {
		try {
			dismissDialog();
		}catch (Exception e){}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("package_tour_product_list");
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initView(){
		Intent intent = getIntent();
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,intent.getStringExtra("title"));

		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		TopContent_U.setTopRightImageViewByRes(this,R.drawable.btn_customer_service_gray).setOnClickListener(this);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		String url;
		// The type picks the query parameter that carries the code: "2" uses
		// detination_country_code, "4" uses destination_city_code, "1" uses ContinentId, and any
		// other value uses destination_keyWord. For example, type "4" with code C loads
		// group/product-list?flag=1&destination_city_code=C under Constants.WEBVIEW_URL.
		String type = getIntent().getStringExtra("detinationtype");
		String detination_city_code = getIntent().getStringExtra("detination_code");
		if(type.equals("2")){
			url = Constants.WEBVIEW_URL+"group/product-list?flag=1&detination_country_code="+detination_city_code;
		}else if(type.equals("4")){
			url = Constants.WEBVIEW_URL+"group/product-list?flag=1&destination_city_code="+detination_city_code;
		}else if(type.equals("1")){
			url = Constants.WEBVIEW_URL+"group/product-list?flag=1&ContinentId="+detination_city_code;
		}else{
			url = Constants.WEBVIEW_URL+"group/product-list?flag=1&destination_keyWord="+detination_city_code;
		}


		settings.setUserAgent(settings.getUserAgentString()+" bcAndroid");

		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview),"Android");
		webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview),"makeHolidayPage");


		webview.loadUrl(url);
	}
	@Override
	public void onBackPressed() {
		// With the flag set, the main tab screen is started with isOnClick=true and this screen
		// finishes itself; otherwise the default back behaviour applies.
		if(isOnClick){
			Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick",true);
			startActivity(intent);
			finish();
		}else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.top_title_right_imageButton:
				// The customer-service chat is first prepared through XNTalker_U.
				// Constants.ChatIsOpenLogin then chooses between Utils.startChatActivity and
				// starting ChatActivity directly.
				XNTalker_U.noProductParams(this,"5","");
				if(Constants.ChatIsOpenLogin)
					Utils.startChatActivity(this);
				else
					startActivity(new Intent(this, ChatActivity.class));
				break;
		}
	}

	public void countryListItemClick(MakeHolidayBean makeHolidayBean){
		GoogleGTM_U.sendV3event("package_tour_country","product_list","click",0);
		// The click event is logged even for a null bean, but nothing opens in that case.
		if(makeHolidayBean != null){
			if(Constants.isNewHolidayGoodsDetail)
				mActivity.startActivity(HolidayGoodsDetailsActivity.createIntent(mActivity,makeHolidayBean.getProductId(),false));
			else{
				// The web detail screen receives the product id under the productId extra.
				Intent intent = new Intent(this,DuJiaGenTuanDetailWebActivity.class);
				intent.putExtra("productId",makeHolidayBean.getProductId());
				startActivity(intent);
			}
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

}
