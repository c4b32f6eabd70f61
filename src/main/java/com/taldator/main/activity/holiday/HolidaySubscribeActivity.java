/*
 * Shows a holiday booking page in an X5 web view and turns a submission from that page into a
 * booking request. The launching screen passes the page URL and a serialized HolidayPreItemClick
 * through createIntent, and onCreate reads both before initView configures the view and loads the
 * URL. submitItemClick parses a JSON string, requires a logged-in user and the passed item, then
 * sends the request with this activity as listener. onResponse or onErrorResponse then closes the
 * progress dialog that submitItemClick opened.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HolidayPreItemClick;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_HolidayGoodsDetailX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.HolidayPreRequestData;
import com.taldator.net.request.holiday.HolidayPreRequestVo;
import com.taldator.net.response.holiday.HolidayPreResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

/**
 * 度假-预约
 */
public class HolidaySubscribeActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

	/**
	 * Extra keys shared by createIntent and onCreate; renaming one side alone leaves url or
	 * mHolidayPreItemClick null.
	 */
	private static final String TYPE_KEY = "type_key";
	private static final String TYPE_KEY_DATA = "type_key_data";
	private ProgressWebViewX5 webview;
	private String url;
	/**
	 * Read from the intent in onCreate; submitItemClick refuses to send anything while it is null,
	 * though none of its fields go into the request.
	 */
	private HolidayPreItemClick mHolidayPreItemClick;

	public static Intent createIntent(Context context, String url, HolidayPreItemClick holidayPreItemClick) {
		Intent intent = new Intent(context, HolidaySubscribeActivity.class);
		intent.putExtra(TYPE_KEY, url);
		intent.putExtra(TYPE_KEY_DATA, holidayPreItemClick);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newest_visa_detail_webview_layout);
		url = getIntent().getStringExtra(TYPE_KEY);
		// A missing extra gives null here, which later makes submitItemClick show the fetch-failed
		// toast instead of sending.
		mHolidayPreItemClick = (HolidayPreItemClick) getIntent().getSerializableExtra(TYPE_KEY_DATA);
		initView();
	}

	private void initView() {
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.holiday_act_yuyue));
		webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");// 设置默认的文本编码名称。设置在解析html时使用的默认文本编码。
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		// Appends a marker to the engine's own user agent rather than replacing it, so the default
		// agent details stay in the header.
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
		JS_GetUserInfoX5 jxi = new JS_GetUserInfoX5(webview);
		// Page scripts reach the two bridges only through the exact names Android and
		// freeTripAndGroup, so changing a name breaks those calls.
		webview.addJavascriptInterface(jxi, "Android");
		JS_HolidayGoodsDetailX5 jhgd = new JS_HolidayGoodsDetailX5(webview);
		webview.addJavascriptInterface(jhgd, "freeTripAndGroup");
		if (SdkVersion_U.hasHoneycomb())
			settings.setDisplayZoomControls(false);// 去掉缩放按钮 HONEYCOMB=3.0
		// With no network the page is never loaded and nothing in this class retries; an empty url
		// is likewise skipped, leaving a blank view.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, getString(R.string.network_bad));
		} else {
			if (!TextUtils.isEmpty(url)) {
				webview.loadUrl(url);
			}
		}
	}


	/**
	 * Takes the JSON text of a HolidayPreRequestData; a null parse result or a missing intent item
	 * ends here with a toast and no request.
	 */
	public void submitItemClick(String data){
		HolidayPreRequestData holidayPreRequestData = Json_U.parseJsonToObj(data, HolidayPreRequestData.class);

		if(holidayPreRequestData == null || mHolidayPreItemClick == null){
			Toast_U.showToast(mActivity,getString(R.string.get_data_failed_str));
			return;
		}

		// Without a user id the login popup is shown and this booking is dropped; the page has to
		// submit again after login.
		if(TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId())){
			NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
			showLoginPopwindow.showLoginPopwindow();
		}else {
			showDialog();
			HolidayPreRequestVo holidayPreRequestVo = new HolidayPreRequestVo();
			// The uid from the login service overwrites whatever the page JSON held, and platform
			// is fixed to "4" before the data is wrapped.
			holidayPreRequestData.setUid(LoginServer_U.getInstance(mActivity).getUserId());
			holidayPreRequestData.setPlatform("4");

			holidayPreRequestVo.setData(holidayPreRequestData);

			// Sent as a GET URL built from the request object and the bespoke endpoint constant;
			// the dialog shown above stays up until a response callback dismisses it.
			String url = URL_U.assemURLPlusStringAppKey(this, holidayPreRequestVo, Constants.HOLIDAY_CREATE_BESPOKE);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, HolidayPreResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton : {
				onBackPressed();
			}
			break;
			default :
				break;
		}
	}

	/**
	 * Hands any download the page starts to whichever app handles ACTION_VIEW for that URL,
	 * instead of downloading inside the web view.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}


	@Override
	public void onResponse(ResponseVo response) {
		dismissDialog();
		// Only code 100000 with a nonzero data value counts as booked; that path toasts success
		// and opens BookingManagementActivity without finishing this screen, so back returns here.
		if(response.getCode() == 100000){
			if (response instanceof HolidayPreResponseVo) {
				HolidayPreResponseVo data =  (HolidayPreResponseVo) response;
				if (data == null || data.getData() == 0) {
					ToastUtils.toastError();
				}else{
					Toast_U.showToast(mActivity,getString(R.string.holiday_act_yuyue_success));
					mActivity.startActivity(BookingManagementActivity.createIntent(mActivity));
				}
			}
		}else{
			ToastUtils.toastError();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(HolidaySubscribeActivity.this, R.string.get_data_failed_str);
	}
}
