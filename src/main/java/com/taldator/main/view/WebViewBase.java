/*
 * WebView set up with zoom, JavaScript, file access, wide viewport and DOM storage, and with its
 * own chrome and page clients installed. It also carries an optional progress bar, waiting dialog
 * and loading flag, which static accessors expose to any code holding the view. Back-key handling
 * steps back through page history before finishing the host activity.
 */
package com.taldator.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.taldator.main.view.dialog.NTWaitingDialog;


@SuppressLint("SetJavaScriptEnabled")
public class WebViewBase extends WebView {

    private ProgressBar progressBar;
    private boolean loading = false;
    private NTWaitingDialog dialog;

    public WebViewBase(Context context) {
        this(context, null);
    }

    public WebViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and style 0 through to here, so every instance gets
     * the same settings and both clients, each built with this view.
     */
    public WebViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        this.requestFocus(View.FOCUS_DOWN);
        this.requestFocusFromTouch();

        WebChromeClient webChromeClient = new WebViewBaseChromeClient(this);
        setWebChromeClient(webChromeClient);
        WebViewClient wvc = new WebViewBaseClient(this);
        setWebViewClient(wvc);
    }

    public static ProgressBar getProgressBar(WebViewBase webViewBase) {
        return webViewBase.progressBar;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setLoading(WebViewBase webViewBase, boolean loading) {
        webViewBase.loading = loading;
        return loading;
    }

    public static NTWaitingDialog getDialog(WebViewBase webViewBase) {
        return webViewBase.dialog;
    }

    public static boolean isLoading(WebViewBase webViewBase) {
        return webViewBase.loading;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setDialog(NTWaitingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 按键事件
     */
    public boolean onKeyDown(FragmentActivity activity, int keyCode, KeyEvent event) {
        /*
         * 重写WebView的onKeyDown方法,当点击返回按钮时,按钮事件交给WebView处理,
         * 由WebView决定返回上一页面还是退出程序.
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This method takes an activity, so it overloads rather than overrides
            // View.onKeyDown(int, KeyEvent); the activity has to forward key events to it. Back is
            // always reported as handled: go back one page if history allows, otherwise finish the
            // activity.
            if (canGoBack()) {
                this.goBack();
            } else {
                activity.finish();
            }
            return true;
        } else {
            // Any other key goes to the activity's own onKeyDown, and its answer is returned.
            return activity.onKeyDown(keyCode, event);
        }
    }

}
