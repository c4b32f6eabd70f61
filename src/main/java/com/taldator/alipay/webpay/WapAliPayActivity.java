/*
 * Shows a payment page in a WebView, styled from the CustomStyle extra, and reports the outcome by
 * broadcasting Config.PAY_RESULT_ACTION before finishing. Every page load goes through loadUrl,
 * which asks mUihandler to show a progress dialog; the chrome client dismisses the dialog when
 * progress reaches 100. Back moves through WebView history first and broadcasts a cancel at the
 * first page; clearCache broadcasts success. The style extra must be present, because initial, the
 * start overrides and onDestroy all read it.
 */
package com.taldator.alipay.webpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.sdk.R;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;

public class WapAliPayActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "AlipayWebActivity";

	/**
	 * Codes handled by mUihandler: LOAD_FINISH_CODE dismisses the dialog if it is showing,
	 * DEFAULT_CODE shows it, and PAY_SUCCESS clears the WebView and reports success.
	 */
	protected static final int LOAD_FINISH_CODE = 40;
	private static final int DEFAULT_CODE = 50;
	protected static final int PAY_SUCCESS = 20;
	
	private WebView mWebView;
	
	/**
	 * Created once by showProgressDialog and never set back to null, so after the first dismiss,
	 * later page loads do not show the dialog again.
	 */
	private ProgressDialog mProgressDialog;
	
	private CustomStyle mTitleStyle;
	
	@SuppressLint("HandlerLeak") 
	private Handler mUihandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case LOAD_FINISH_CODE:
				
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				break;
			
			case DEFAULT_CODE:
				
				showProgressDialog(WapAliPayActivity.this, "loading...");
				break;
				
			case PAY_SUCCESS:
				
				clearCache();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_alipay_web);

		initial();

	}

	/**
	 * 按传入的样式初始化标题栏和WebView，并加载支付地址
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi", "NewApi" })
	private void initial() {
		// If the extra is missing, mTitleStyle is null and the next line throws a
		// NullPointerException.
		mTitleStyle = (CustomStyle) getIntent().getSerializableExtra(Config.INTENT_KEY_CUSTOM_STYLE);
		Log_U.Log_i(TAG, "payURL=" + mTitleStyle.payURL);

		RelativeLayout main_top_relativeLayout = (RelativeLayout) findViewById(R.id.main_top_relativeLayout);

		main_top_relativeLayout.setBackgroundResource(mTitleStyle.resTitleBackgroundId);
		// The cast requires the title bar's parent in the layout to be a LinearLayout; titleHeight
		// is a dimension resource id that getDimension turns into pixels.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) main_top_relativeLayout.getLayoutParams();
		lp.height = (int) getResources().getDimension(mTitleStyle.titleHeight); /** 设定标题高度*/
		main_top_relativeLayout.setLayoutParams(lp);

		TextView top_title_center_textView = (TextView) findViewById(R.id.top_title_center_textView);
		top_title_center_textView.setText(mTitleStyle.titleName);
		// getDimension already returns pixels, so the unit is set to px to keep the size from
		// being scaled a second time.
		top_title_center_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(mTitleStyle.titleSize));
		

		ImageButton imageButton = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setImageResource(mTitleStyle.resBackImageId);
		imageButton.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.alipay_webView);
		// 0 is fully transparent ARGB, so the layout behind the page shows through.
		mWebView.setBackgroundColor(0); // 设置背景色

		WebSettings webSettings = mWebView.getSettings();
		mWebView.requestFocus();
		webSettings.setJavaScriptEnabled(true);
		mWebView.setFocusable(true);
		webSettings.setBuiltInZoomControls(true);
		CookieManager.getInstance().setAcceptCookie(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
		
		// setLayerType exists only from API 11, so older devices skip the switch to software
		// rendering.
		if(SdkVersion_U.hasHoneycomb()){
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Log_U.Log_i(TAG, "newProgress: " + newProgress);

				// Only full progress dismisses the dialog; intermediate values are just logged.
				if (newProgress == 100) {

					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
				}
				super.onProgressChanged(view, newProgress);
			}

		});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log_U.Log_i(TAG, "URL : " + url);
				// The check for the success marker is only logged and does not change navigation.
				Log_U.Log_i(TAG, "URL : " + url.contains("&cmd=success&"));
					
					// Sending every navigation through loadUrl keeps it in this WebView and
					// requests the progress dialog; returning true stops the WebView from loading
					// the URL a second time itself.
					loadUrl(view, url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log_U.Log_i(TAG, "onPageFinished"+url);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log_U.Log_i(TAG, "onPageStarted"+url);
			}
		});
		
		
		loadUrl(mWebView, mTitleStyle.payURL);
	}

	/**
	 * 
	 * 读取URL
	 * 
	 * @param view
	 * @param url
	 */
	private void loadUrl(WebView view, String url) {
		
		// Posted before the load starts, so the dialog request is queued on the UI thread;
		// showProgressDialog ignores it if a dialog was already created.
		mUihandler.sendEmptyMessage(DEFAULT_CODE);
		
		view.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = true;
		Log_U.Log_i(TAG, "can goback:" + mWebView.canGoBack());
		// Example: after moving from the first page to a second, one back press returns to the
		// first page and the next press broadcasts a cancel and finishes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			intentBack(Config.TRADE_STATUS_CANCEL, "用户取消了支付");
		} else {
			// Keys other than back keep the default Activity handling.
			status = super.onKeyDown(keyCode, event);
		}
		return status;
	}
	
	/**
	 * 仅在尚未创建时创建并显示进度框
	 */
    public void showProgressDialog(Context mContext, String mLoading) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setMessage(mLoading);
			mProgressDialog.show();
		}
	}
	
	private void clearCache(){
		
		mWebView.clearCache(true);
		// An empty page replaces the payment page before success is broadcast and the activity
		// finishes.
		mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		intentBack(Config.TRADE_STATUS_OK, "支付成功！");
	}
	
	private void intentBack(int result, String desc){
		
		Intent intent = new Intent(Config.PAY_RESULT_ACTION);
		intent.putExtra(Config.PAY_RESULT_CODE, result); /** 支付结果*/
		intent.putExtra(Config.PAY_RESULT_MESSAGE, desc); /** 描述 */
		// This broadcast reaches the receiver that WapAliPay registered for this action; finish
		// then closes the page.
		this.sendBroadcast(intent);
		finish();
	}

	// Apply the configured exit animation.
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Reads the exit animation ids from the style, so mTitleStyle must already be set when the
		// activity is destroyed.
		overridePendingTransition(mTitleStyle.exitAnimStart, mTitleStyle.exitAnimBack);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.top_title_back_left_imageButton) {

			intentBack(Config.TRADE_STATUS_CANCEL, "用户取消了支付");
		}

	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent); //继续原始的activity
		// Every activity started from here uses the style's enter animations, applied right after
		// the start call as overridePendingTransition requires.
		overridePendingTransition(mTitleStyle.enterAnimStart, mTitleStyle.enterAnimBack);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);  //继续原始的activity
		overridePendingTransition(mTitleStyle.enterAnimStart, mTitleStyle.enterAnimBack);
	}
}
