/*
 * Shows a ticket voucher page in an X5 web view and lets the user download the voucher. Callers
 * build the launch intent with createIntent. onCreate reads the four extras into fields, appends
 * the order id to the view URL and calls initView. initView sets up the top bar and the web view,
 * and loads the page only when a network is available. The top-right "保存" button later joins the
 * download URL and the same order id and hands the result to Download_U.
 */
package com.taldator.main.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Download_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * ticket凭证查看页
 */
public class TicketVoucherInfoWebActivity extends BaseActivity implements View.OnClickListener {

	public static final String	KEY_TITLE				= "key_title";
	public static final String	KEY_URL					= "key_watch_url";
	public static final String	KEY_DOWN_URL			= "key_down_url";
	public static final String	KEY_ORDER_ID			= "key_order_id";

	private String				url;
	private String				downUrl;
	private String				title;
	private String				orderID;

	/**
	 * Packs the view URL, download URL, title and order id as string extras; onCreate reads them
	 * back under the same keys.
	 */
	public static Intent createIntent(Context context, String url, String down_url, String title, String orderID) {
		Intent mIntent = new Intent(context, TicketVoucherInfoWebActivity.class);
		mIntent.putExtra(KEY_URL, url);
		mIntent.putExtra(KEY_DOWN_URL, down_url);
		mIntent.putExtra(KEY_TITLE, title);
		mIntent.putExtra(KEY_ORDER_ID, orderID);
		return mIntent;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newest_visa_detail_webview_layout);

		url = getIntent().getStringExtra(KEY_URL);
		downUrl = getIntent().getStringExtra(KEY_DOWN_URL);
		title = getIntent().getStringExtra(KEY_TITLE);
		orderID = getIntent().getStringExtra(KEY_ORDER_ID);
		// The order id is appended directly to the view URL, and initView later adds "?flag=1", so
		// url "…/voucher/" with order id "42" loads "…/voucher/42?flag=1".
		url += orderID;
		initView();
	}

	private void initView(){
		TopContent_U.setTopRightTitleTextView(this,"保存").setOnClickListener(this);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		// A blank title leaves the centre title unset.
		if (!TextUtils.isEmpty(title)) {
			TopContent_U.setTopCenterTitleTextView(this, title);
		}

		ProgressWebViewX5 webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);

		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
		webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}
		// Without a network only a toast is shown, the page is never loaded and nothing retries
		// later.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, "网络连接失败,请检查网络");
		} else {
			if (!TextUtils.isEmpty(url)) {
				webview.loadUrl(url + "?flag=1");
				if (TextUtils.isEmpty(title)) {

					new WebChromeClient() {

						@Override public void onReceivedTitle(WebView webView, String receivedTitle) {
							super.onReceivedTitle(webView, receivedTitle);
							TopContent_U.setTopCenterTitleTextView(mActivity, receivedTitle);
						}
					};
				}
			}
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.top_title_right_textView:
				// The download needs the order id: downUrl "…/down/" and order id "42" give
				// "…/down/42", and without an order id only the failure toast appears.
				if (!TextUtils.isEmpty(orderID)) {
					Toast_U.showToast(this, "正在下载...");
					Download_U download_u = new Download_U(this);
					download_u.downloadFile(downUrl + orderID);

				} else {
					Toast_U.showToast(this, "下载失败，请刷新界面");
				}
				break;
			default:
				break;
		}
	}
}
