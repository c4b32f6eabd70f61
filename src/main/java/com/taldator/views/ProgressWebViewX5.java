/*
 * A WebView from the smtt SDK that adds a 3-pixel-high horizontal progress bar as a child view.
 * The bar is shown and advanced while a page loads and hidden when loading reaches 100. Its page
 * client logs requested URLs and replaces failed pages with a plain error text. When a specific
 * home URL starts loading, the client opens the main tab activity and finishes the hosting
 * BaseActivity. Scroll changes are forwarded to an optional ScrollInterface listener.
 */
package com.taldator.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 带进度条的网页加载
 */
public class ProgressWebViewX5 extends WebView {
	private ProgressBar progressbar;
	/**
	 * Scroll listener set through setOnCustomScroolChangeListener; while it is null, scroll
	 * changes are not forwarded.
	 */
	private ScrollInterface web;

	public ProgressWebViewX5(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The height of 3 is in raw pixels, not dp, because LayoutParams take pixel sizes.
		progressbar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 3));
		Drawable drawable = ContextCompat.getDrawable(context,R.drawable.progressbar_h_shape);
		
		progressbar.setProgressDrawable(drawable);
		addView(progressbar);
	
		setWebChromeClient(new WebChromeClient());
		setWebViewClient(new MyWebviewClient());
        
        initView();
	}
	
    @SuppressLint("NewApi")
	private void initView(){
        //没有滚动条
        if (SdkVersion_U.hasGingerbread()) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
      	  setVerticalFadingEdgeEnabled(false);
        }
	}
	
	public class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Reaching 100 hides the bar. Any lower value re-shows the bar if it is hidden, so it
			// reappears for the next page load.
			if (newProgress == 100) {
				progressbar.setVisibility(GONE);
			} else {
				if (progressbar.getVisibility() == GONE)
					progressbar.setVisibility(VISIBLE);
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
	
	/**
	 * 打开首页地址时跳回应用首页，加载失败时显示提示
	 */
	private class MyWebviewClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
		}

		@Override
		public void onPageStarted(WebView webView, String url,
									Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			Log_U.SystemOut("=======weburl==3======" + url);
			// When the page starting to load is the home URL, control passes back to the native
			// main screen with a marker action. The current activity is then closed, but only if
			// it is a BaseActivity.
			if(String_U.equal(url, "http://m.home.example/")){
				Intent intent = new Intent(webView.getContext(), NewMainTabFragmentActivity.class);
				intent.setAction("isfromwebview");
				webView.getContext().startActivity(intent);
				if(webView.getContext() instanceof BaseActivity){
					((BaseActivity)webView.getContext()).finish();
				}
			}
		}

		//加载失败处理
		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
			// The failing page is swapped for an inline text message. loadData is given the MIME
			// type and UTF-8 encoding so that the Chinese text renders.
			webView.loadData("页面加载失败", "text/html", "UTF-8");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView  webView, String url) {
			Log_U.SystemOut("=======weburl===3=====" + url);
			return super.shouldOverrideUrlLoading(webView, url);
		}


		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, String  url) {
			Log_U.SystemOut("=======weburl====1====" + url);
			return super.shouldInterceptRequest(webView, url);
		}

		@TargetApi(21)
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
			Log_U.SystemOut("=======weburl====2====" + request.getUrl().getAuthority());
			return super.shouldInterceptRequest(webView, request);
		}
	}
	

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Width and height are reset on every scroll, before the superclass handles it, which
		// keeps the bar at full width and 3 pixels high.
		ViewGroup.LayoutParams lp = progressbar
				.getLayoutParams();
		lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
		lp.height = 3;
		progressbar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
		if(web!=null){
			web.onSChanged(l, t, oldl, oldt);
		}
	}

	public ProgressBar getProgressbar(){
		return progressbar;
	}

	public void setOnCustomScroolChangeListener(ScrollInterface t) {
		this.web = t;
	}

	public interface ScrollInterface {
		public void onSChanged(int l, int t, int oldl, int oldt);
	}

}
