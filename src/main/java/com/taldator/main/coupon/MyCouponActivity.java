/*
 * Shows the user's coupon list in an X5 web view and opens a coupon-rules page in
 * HomeMainWebViewActivity. Both pages get the same kind of clientid token: JSON holding the user
 * id and the current time in seconds, AES-encrypted, stripped of newlines and URL-encoded.
 * initView runs once from onCreate, after the layout is set, so the views exist before listeners
 * and the URL are attached.
 */
package com.taldator.main.coupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity implements android.view.View.OnClickListener{
	
	private ProgressWebViewX5 mycoupon_webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon_fragment_layout);
		initView();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs every time the activity comes back to the foreground, including after the rules
		// page closes, so the screen is logged again each time.
		GoogleGTM_U.sendV3Screen("my_coupon");
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initView(){
		mycoupon_webview = (ProgressWebViewX5) findViewById(R.id.mycoupon_webview);

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.my_coupon_act_my));
		TextView rightTitleText = TopContent_U.setTopRightTitleTextView(this, getString(R.string.my_coupon_act_user));
		rightTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		rightTitleText.setTextColor(getResources().getColor(R.color.light_purple_color));
		rightTitleText.setOnClickListener(this);

		WebSettings webSettings = mycoupon_webview.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Appends " bcAndroid" to the default user agent, so every request from this view carries
		// that marker.
		webSettings.setUserAgent(webSettings.getUserAgentString() + " bcAndroid");

		// Page scripts reach the JS_GetUserInfoX5 object under the global name Android, which
		// needs the JavaScript setting enabled above.
		mycoupon_webview.addJavascriptInterface(new JS_GetUserInfoX5(mycoupon_webview), "Android");

		if (SdkVersion_U.hasHoneycomb()) {
			// Hides the on-screen zoom buttons, while pinch zoom, enabled above, still works.
			webSettings.setDisplayZoomControls(false);

		}

		String userId=LoginServer_U.getInstance(this).getUserId();
		//加密
		String alcStr="{\"uid\":"+userId+",\"time\":"+System.currentTimeMillis()/1000+"}";
		String key ="AES_KEY_SOURCE_PLACEHOLDER_000000000000";
		// substring(8, 24) takes characters 8 to 23, which makes a 16-character key.
		String str= Aes_U.encrypt(alcStr, key.substring(8, 24));
		// If encryption returns null this stays null, and the URL then ends in clientid=null.
		String dataStr=null;
		if(str!=null){
			try {
				// Line breaks are removed before URL-encoding, so the token is one unbroken query
				// value.
				dataStr = URLEncoder.encode(str.replaceAll("\n",""), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		String url= Constants.WEBVIEW_URL+"apphander?methodIndex=discount&clientid="+dataStr;


		Log_U.SystemOut("===========alcurl======"+url);
		mycoupon_webview.setWebViewClient(new MyWebviewClient());
		mycoupon_webview.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.top_title_right_textView:

				// Builds a new token at click time, so its timestamp is current. Only methodIndex
				// differs from the coupon URL.
				String userId=LoginServer_U.getInstance(this).getUserId();
				//加密
				String alcStr="{\"uid\":"+userId+",\"time\":"+System.currentTimeMillis()/1000+"}";
				String key ="AES_KEY_SOURCE_PLACEHOLDER_000000000000";
				String str= Aes_U.encrypt(alcStr, key.substring(8, 24));
				String dataStr=null;
				if(str!=null){
					try {
						dataStr = URLEncoder.encode(str.replaceAll("\n",""), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				String alcurl= Constants.WEBVIEW_URL+"apphander?methodIndex=discountuserule&clientid="+dataStr;
				Intent intent =new Intent(this, HomeMainWebViewActivity.class);
				intent.putExtra("from",getString(R.string.my_coupon_act_coupon_guize));
				intent.putExtra("web_url", alcurl);
				Log_U.SystemOut("===========alcurl======"+alcurl);
				startActivity(intent);

				break;
			default:
				break;
		}
	}

	/**
	 * Every override only calls the base method, so page loading and link handling behave like the
	 * default WebViewClient.
	 */
	private class MyWebviewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
}
