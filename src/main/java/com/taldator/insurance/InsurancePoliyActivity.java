/*
 * Shows an insurance policy document in an X5 web view. On creation it sets the layout and top
 * bar, configures the web view for JavaScript, zoom and a wide viewport, then loads a fixed
 * document address wrapped in an embedded online viewer. The page runs with a JsInterface object
 * exposed under the name JSInterface2, whose click listener is attached again each time a page
 * finishes loading. The activity also takes network replies through ResponseListener: it closes
 * any progress dialog when one arrives, then checks for a GetInsuranceFileResponseVo with code
 * 100000.
 */
package com.taldator.insurance;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.webview.JsInterface;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.GetInsuranceFileResponseVo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class InsurancePoliyActivity extends BaseActivity implements View.OnClickListener, ResponseListener{
	private ProgressWebViewX5 webview;
	/**
	 * Created with the activity, so the same object is both exposed to JavaScript in initView and
	 * given its listener in MyWebviewClient.onPageFinished.
	 */
	private JsInterface JSInterface2=new JsInterface();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		initData();
	}

	@SuppressLint("NewApi")
	private void initView() {
		setContentView(R.layout.activity_insurance_poliywebview);

		String title = getString(R.string.insurancepoliyactivity_baodan);
		LoginServer_U.getInstance(this).getUserId();
		String policy_url="http://b.insurer.example//downFileServlet?mode=geneEAcciOrder&orderNo=RDAxMTkyNDkwOA==";

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, title);

		webview = (ProgressWebViewX5) findViewById(R.id.insurance_poliy_webview);
		// Starts at 25 percent scale, so a wide document fits on screen; the viewport and zoom
		// settings below let the user enlarge it.
		webview.setInitialScale(25);
		webview.addJavascriptInterface(JSInterface2,"JSInterface2");
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);

		// setDisplayZoomControls is only called on Honeycomb and later, which is the call the
		// NewApi suppression on this method covers.
		if (SdkVersion_U.hasHoneycomb())
		{
			settings.setDisplayZoomControls(false);
		}
		// Appends " bcAndroid" to the engine's default user agent and keeps the default text in
		// front of it.
		String userAgent= settings.getUserAgentString()+" bcAndroid";

		settings.setUserAgent(userAgent);
		webview.setWebViewClient(new MyWebviewClient());
		// The document viewer is a third-party page, so it gets no user-info bridge.
		// Show the policy document through the Google Docs viewer
		webview.loadUrl("https://docs.google.com/gview?embedded=true&url="+policy_url);
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		// Only the top-left back button is handled; any other clicked view is ignored.
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(ResponseVo mResponseVo) {
		// The dialog is dismissed before the type check, so any response closes it.
		dismissDialog();

		if (mResponseVo instanceof GetInsuranceFileResponseVo)
		{
			GetInsuranceFileResponseVo mGetInsuranceFileResponseVo = (GetInsuranceFileResponseVo) mResponseVo;
			// Only code 100000 is acted on here; other codes fall through with no action.
			if (mGetInsuranceFileResponseVo.getCode()== 100000)
			{
				mGetInsuranceFileResponseVo.getData();

			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {

	}
	private class MyWebviewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// A new listener replaces the old one on every finished page load, so only the latest
			// stays attached to JSInterface2.
			JSInterface2.setWvClientClickListener(new JsInterface.wvClientClickListener() {
				@Override
				public void wvHasClickEnvent() {

				}
			});
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}


	}
}
