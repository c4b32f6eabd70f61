/*
 * Presents an emergency-help web page in an X5 web view and offers one method per helpline that
 * opens the phone dialer with that number. initView configures the view for JavaScript and zoom,
 * exposes a JS_InsuranceSOSX5 bridge under the name insuranceSOS, and loads Constants.WEBVIEW_URL
 * plus the onekeyhelp path. It loads only when a network is available and shows a toast otherwise.
 * The dial methods and onBackClick are public, take no arguments and return nothing.
 */
package com.taldator.insurance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_InsuranceSOSX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Constants;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class InsuranceSOSWebActivity extends BaseActivity {
	private ProgressWebViewX5 webview;
	private View mask ;
	/**
	 * Dial strings for the click methods; each is appended to the tel: scheme unchanged, spaces
	 * and dashes included.
	 */
	private final static String PINGAN_PHONE="+86 10-59104999";
	private final static String YUANMENG_PHONE="+86 10-57390660";
	private final static String MEIYA_PHONE="+8621-52989068";
	private final static String SIMPLE_PHONE="+8610 57390660";
	private final static String STARR_PHONE="+86 21-38295959";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.sinsurance_sos_layout);
		mask = (View) findViewById(R.id.mask);
		webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
		webview.setInitialScale(25);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);

		if (SdkVersion_U.hasHoneycomb())
		{
			settings.setDisplayZoomControls(false);
		}
		webview.setWebViewClient(new WebViewClient(){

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
		// The bridge is built around this same web view and is registered before any loadUrl, so
		// the first page loaded can already reach insuranceSOS.
		webview.addJavascriptInterface(new JS_InsuranceSOSX5(webview), "insuranceSOS");
		webview.setWebViewClient(new WebViewClient());
		Log_U.Log_d("ticketbytestr", "===byteStr=logtext==");
		// With no network the page is never loaded and the view stays empty; the user sees only
		// the toast.
		if(!NetWorkInfo_U.isNetworkAvailable(this))
		{
			Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
		}
		else
		{
			webview.loadUrl(getUrl());
		}

	}

	private String getUrl()
	{
		// flag=1 is a fixed query parameter; getUrl adds nothing else to the base address.
		return Constants.WEBVIEW_URL+"insurance/onekeyhelp?flag=1";

	}
	public  void makePhoneCall(){
		// android.intent.action.DIAL opens the dialer with the number filled in but does not place
		// the call; the other dial methods below work the same way with their own numbers.
		Intent phoneIntent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + SIMPLE_PHONE));
		startActivity(phoneIntent);
	}

	public  void starrclick(){
		Intent phoneIntent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + STARR_PHONE));
		startActivity(phoneIntent);
	}

	public  void meiyaclick(){
		Intent phoneIntent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + MEIYA_PHONE));
		startActivity(phoneIntent);
	}

	public  void pinganclick(){
		Intent phoneIntent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + PINGAN_PHONE));
		startActivity(phoneIntent);
	}

	public  void yuanmengclick(){
		Intent phoneIntent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + YUANMENG_PHONE));
		startActivity(phoneIntent);
	}

	/**
	 * Gives callers the same back navigation as the system back key.
	 */
	public void onBackClick() {
		onBackPressed();
	}


}
