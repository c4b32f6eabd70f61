/*
 * Shows a web page whose URL and title come from the intent extras web_url and from, with a back
 * button in the top bar and a progress dialog from page start to page finish. onCreate computes a
 * zoom factor from the screen width before calling initView, which uses it for the WebView's
 * initial scale.
 */
package com.taldator.visaroom;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class VisaOrderServiceWebActivity extends BaseActivity implements View.OnClickListener {

	private  WebView webview;
	private  String formatResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visa_order_service_web);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		// The width is scaled against 640 pixels and rounded to two decimals; Locale.US keeps the
		// separator a dot so Float.valueOf can parse it. For example, 1080 pixels gives "1.69".
		formatResult =df.format(((float)outMetrics.widthPixels/640));
		initView();		
	}

	@SuppressLint("NewApi")
	private void initView() {
		String title = getIntent().getStringExtra("from");
		String string = getIntent().getStringExtra("web_url");
		TopContent_U.setTopCenterTitleTextView(VisaOrderServiceWebActivity.this,title);
		TopContent_U.setTopLeftImageView(VisaOrderServiceWebActivity.this).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		webview = (WebView) findViewById(R.id.norvenia_agrement_webview);
		// The initial scale is a percentage, so a factor of 1.69 becomes 169.
		webview.setInitialScale((int)(100*Float.valueOf(formatResult)));
		WebSettings webSettings = webview.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(false);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// Display zoom controls are turned off only on Honeycomb and later.
		if(SdkVersion_U.hasHoneycomb()) {
			webSettings.setDisplayZoomControls(false);
		}
		// The dialog opens when a page starts loading and closes when it finishes.
		WebViewClient webViewClient = new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissDialog();
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showDialog();
			}


		};
		webview.setWebViewClient(webViewClient);
		webview.loadUrl(string);
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
