/*
 * Screen that shows a web page in a progress-bar web view, under a top bar titled for invoice
 * retrieval. onCreate reads the "url" extra before initView builds the layout, configures the web
 * view and loads the page. When the extra is absent, getUrl falls back to a fixed address. With no
 * network, only a toast is shown and nothing is loaded.
 */
package com.taldator.main.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;

public class ReceiptWebDetailActivity extends BaseActivity implements View.OnClickListener {

	private ProgressWebViewX5 webview;
	String url;

	private RelativeLayout main_top_relativeLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		initView();
	}

	private void initView() {
		// The layout must be set before the findViewById calls below, or those lookups return
		// null.
		setContentView(R.layout.receipt_webview_main);

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, "提取发票");

		main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);
		webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
		// The page starts at 25 percent scale. Together with the wide viewport and zoom settings
		// below, it opens zoomed out and the user can zoom in.
		webview.setInitialScale(25);

		WebSettings settings = webview.getSettings();

		settings.setJavaScriptEnabled(true);

		settings.setDefaultTextEncodingName("UTF-8"); // 设置网页编码解码

		settings.setUseWideViewPort(true);

		settings.setSupportZoom(true);

		settings.setBuiltInZoomControls(true);

		// Built-in zoom stays active, but its on-screen buttons are hidden when the version check
		// passes.
		if (SdkVersion_U.hasHoneycomb()) {
			settings.setDisplayZoomControls(false);
		}

		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
		} else {
			webview.loadUrl(getUrl());
		}
	}

	private String getUrl() {
		return url!=null?url:"https://fapiao.yonyoucloud.com/invoiceent-web/s/YOUR_INVOICE_PAGE_ID";

	}

	@Override
	public void onClick(View v) {
		// Only the top bar's back button is handled; clicks from any other view do nothing.
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
