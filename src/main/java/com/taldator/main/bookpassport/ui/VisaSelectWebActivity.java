/*
 * Hosts an H5 page listing one country's visa products in an X5 WebView. onCreate reads the
 * country and resolves a province, then initView sets the title and the WebView and loads a URL
 * built from the country code and province code. The page calls back into visaListItemClick,
 * visaDealMarkClick and visaTaiwanCityClick. Back navigates inside the page first, and a screen
 * opened from the splash returns to the home tab. The pause, resume and destroy calls forward the
 * lifecycle to the WebView.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.JsonBean.VisaDetailBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

/**
 * The visa products of one country as an H5 page: the web counterpart of
 * VisaSelectFragmentActivity, opened with the extras "country_code" and "country" (and
 * optionally "intent_visa_location", a {code, name} province pair, and "isOnClick" when it
 * comes from the splash). The page calls back through {@link JS_SingleDetailX5} under the name
 * "visaChannelPage": a product opens its detail page, the handling note opens
 * VisaExplainActivity and the Taiwan city list opens VisaTaiwanCityActivity.
 */
public class VisaSelectWebActivity extends BaseActivity implements View.OnClickListener {

	private ProgressWebViewX5 webview;
	private String countryCode;
	private String countryName;
	/** Province code at 0 and name at 1, or nulls when no province is known. */
	private String[] province = new String[2];
	/**
	 * When true, leaving this screen opens the home tab rather than just finishing.
	 */
	private boolean isOnClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		countryCode = getIntent().getStringExtra("country_code");
		countryName = getIntent().getStringExtra("country");
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);

		// Province comes first from the intent, then from the stored location; either must hold
		// a code and a name.
		String[] myprovince = getIntent().getStringArrayExtra("intent_visa_location");
		// The intent's pair is used only if it is complete. Otherwise the stored location is
		// tried, and if that is also incomplete, both slots stay null.
		if (!isProvince(myprovince)) {
			myprovince = Tools_U.getLocationAddress(this);
		}
		if (isProvince(myprovince)) {
			province[0] = myprovince[0];
			province[1] = myprovince[1];
		}

		setContentView(R.layout.activity_newest_visa_detail_webview_layout);
		initView();
	}

	private static boolean isProvince(String[] p) {
		// Both the code and the name must be non-empty, and the array must hold exactly two
		// entries.
		return p != null && p.length == 2 && !TextUtils.isEmpty(p[0]) && !TextUtils.isEmpty(p[1]);
	}

	private void initView() {
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		// A null country name gives a title that is only the suffix.
		String title = countryName != null ? countryName.trim() : "";
		// The country code "TW" gets its own suffix, and every other code gets the visa suffix.
		if (String_U.equal(countryCode, "TW")) {
			title += getString(R.string.visaselectfragmentactivity_rutaizheng);
		} else {
			title += getString(R.string.visaselectfragmentactivity_visa);
		}
		TopContent_U.setTopCenterTitleTextView(this, title);
		findViewById(R.id.item_single_commodity_bootm_tq).setOnClickListener(this);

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
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}
		// " bcAndroid" is appended to the user agent string the page receives.
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");

		// The names "Android" and "visaChannelPage" are the JavaScript names the page calls, so
		// renaming either one breaks the page's calls.
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		webview.addJavascriptInterface(new JS_SingleDetailX5(webview), "visaChannelPage");

		// For example, a country code of "JP" with province "11" yields WEBVIEW_URL +
		// "visa/country_JP.html?from=VisaList&province_id=11&flag=app". With no province, the
		// parameter is sent empty.
		String url = Constants.WEBVIEW_URL + "visa/country_" + Uri.encode(countryCode) + ".html?from=VisaList"
				+ "&province_id=" + Uri.encode(province[0] == null ? "" : province[0]) + "&flag=app";
		Log_U.SystemOut("==visaListUrl==" + url);
		webview.loadUrl(url);
	}

	/**
	 * A product row on the page: opens its detail page for this country and the row's province.
	 */
	public void visaListItemClick(VisaDetailBean visaBean) {
		// A row without a pack id opens nothing.
		if (visaBean == null || TextUtils.isEmpty(visaBean.getPack_id())) {
			return;
		}
		Intent intent = new Intent();
		// This flag decides whether the detail screen is the web one or the native one.
		if (Constants.isNewVisa) {
			intent.setClass(this, NewestVisaDetailWebActivity.class);
		} else {
			intent.setClass(this, NewestVisaDetailActivity.class);
		}
		intent.putExtra("pack_id", visaBean.getPack_id());
		intent.putExtra("country_code", countryCode);
		intent.putExtra("country", countryName);
		// The row's own province takes precedence, and the screen's province fills in when the row
		// has none.
		intent.putExtra("province_id", TextUtils.isEmpty(visaBean.getProvince_id()) ? province[0] : visaBean.getProvince_id());
		intent.putExtra("pageTitle", visaBean.getTitle());
		startActivity(intent);
	}

	/** The page's "办理说明" mark. */
	public void visaDealMarkClick() {
		startActivity(new Intent(this, VisaExplainActivity.class));
	}

	/** The Taiwan pass's accepting cities. */
	public void visaTaiwanCityClick() {
		startActivity(new Intent(this, VisaTaiwanCityActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.item_single_commodity_bootm_tq:
				// The chat is told which country is being asked about before it opens.
				XNTalker_U.noProductParams(this, "1", countryCode);
				if (Constants.ChatIsOpenLogin) {
					Utils.startChatActivity(this);
				} else {
					startActivity(new Intent(this, ChatActivity.class));
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page's own history, and the activity handles back only when the
		// WebView cannot go back.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Opened from the splash, back leads to the app's home instead of out of the app. */
	@Override
	public void onBackPressed() {
		// The home tab is started with the same flag, then this screen finishes.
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
	protected void onPause() {
		super.onPause();
		// Pausing the WebView together with the activity stops its page work while the screen is
		// hidden.
		webview.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webview.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webview is set in initView, which onCreate always reaches, so it is non-null here.
		webview.destroy();
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Downloads are handed to whatever app handles the URL, rather than being saved by the
			// WebView.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
