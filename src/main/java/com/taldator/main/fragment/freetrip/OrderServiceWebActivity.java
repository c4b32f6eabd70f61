/*
 * Shows a web page in a WebView under a title bar, both taken from the launching intent's "from"
 * and "web_url" extras. onCreate derives a scale factor from the screen width against a 640-pixel
 * reference, and initView then applies it as the initial zoom. A dialog stays up while each page
 * loads.
 */
package com.taldator.main.fragment.freetrip;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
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

public class OrderServiceWebActivity extends  BaseActivity implements View.OnClickListener {
	private WebView webview;
	private String formatResult;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_service_web);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getMetrics(dm);
		// 固定使用"."作为小数点，保证后面 Float.valueOf 能解析
		DecimalFormat df=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		// Width divided by 640 gives the scale, formatted to two decimals: a 960-pixel screen
		// gives "1.50", which is later applied as initial scale 150.
		formatResult=df.format(dm.widthPixels/640.0f);
		initView();
	}

	@SuppressLint("NewApi")
	private void initView(){

        String from=getIntent().getStringExtra("from");
        String web_url=getIntent().getStringExtra("web_url");
        TopContent_U.setTopCenterTitleTextView(this, from); //设置显示内容
		// The back arrow in the title bar acts like the system back key.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		webview=(WebView)findViewById(R.id.norvenia_agrement_webview);
		//设置缩放级别
		webview.setInitialScale((int)(100*Float.valueOf(formatResult)));

		WebSettings ws = webview.getSettings();
		ws.setDefaultTextEncodingName("UTF-8");
		ws.setUseWideViewPort(false);
		ws.setSupportZoom(false);    //不支持缩放
		//隐藏webview缩放按钮
		ws.setBuiltInZoomControls(false); // 隐藏缩放按钮
		// setDisplayZoomControls exists only from Honeycomb onward, so the call is guarded by the
		// SDK check.
		if (SdkVersion_U.hasHoneycomb()) ws.setDisplayZoomControls(false);

		// showDialog on page start and dismissDialog on page finish keep the loading dialog up for
		// each page load inside the WebView.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissDialog();
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showDialog();
			}
		});
		webview.loadUrl(web_url);
	}

	@Override
	public void onClick(View v) {
	}
}
