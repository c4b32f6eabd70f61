/*
 * Shows one help web page in a progress-bar WebView from the com.tencent.smtt library, with its
 * title taken from the intent. onCreate wires the back button and configures the WebView. It then
 * attaches a client that shows the base activity's loading dialog when a page starts and closes it
 * when the page finishes. The URL is loaded only after that, so the first load is already covered
 * by the dialog.
 */
package com.taldator.insurance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * One of the Ping An help pages (policy search, claims, terms, cases, ...): the page named by the
 * "PinganInsuranceIntroductionUrl" extra, under the "PinganInsuranceIntroductionTitle" title.
 */
public class PingAnInsuranceIntroductionsActivity extends BaseActivity implements View.OnClickListener {

	private ProgressWebViewX5 webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingan_insurance_introductions);

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, getIntent().getStringExtra("PinganInsuranceIntroductionTitle"));

		webview = (ProgressWebViewX5) findViewById(R.id.pingan_introduction_webview);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		// Wide viewport applies the page's viewport meta tag. Zoom support and built-in controls
		// are on but displayed controls are off, so pinch zoom works without on-screen buttons.
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showDialog();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissDialog();
			}
		});

		// With no network the page is never loaded, so the WebView stays blank and no dialog
		// appears; nothing in this activity retries the load later.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
		} else {
			webview.loadUrl(getIntent().getStringExtra("PinganInsuranceIntroductionUrl"));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.top_title_back_left_imageButton) {
			onBackPressed();
		}
	}
}
