/*
 * Object exposed to page script that forwards share, product-click and login requests to whichever
 * supported screen owns the stored context. Each method tests the context type before casting, so
 * an unsupported host makes the call do nothing instead of failing. Product-click and login accept
 * two host types. Build it with the two-argument constructor: the no-argument one leaves the
 * context null, and every type test then fails quietly.
 */
package com.taldator.javascript.jsondata;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.javascript.JsonBean.ActivityManagerBean;
import com.taldator.main.webview.HomeMainActivityWebViewActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.views.ProgressWebViewX5;

/**
 * Share only acts when hosted in HomeMainActivityWebViewActivity, so only that host supports
 * it.
 */
public class JS_ActivityX5 {
    private ProgressWebViewX5 webView;
    private Context mContext;

    public JS_ActivityX5(Context mContext, ProgressWebViewX5 webView) {
        this.webView = webView;
        this.mContext = mContext;
    }

    public JS_ActivityX5() {
    }

    /**
     * <p/>
     * 分享功能(点击分享按钮的响应)
     */
    @JavascriptInterface
    public void Share() {
        if (mContext instanceof HomeMainActivityWebViewActivity) {
            ((HomeMainActivityWebViewActivity) mContext).share();
        }
    }

    @JavascriptInterface
    public void productItemClick(String productInfoBase64) {
        // Decoding and parsing happen before the host test, so a bad Base64 argument throws even
        // when no supported host would have used the result.
        byte[] data = Base64.decode(productInfoBase64, Base64.DEFAULT);
        final String byteStr = new String(data);
        ActivityManagerBean activityManagerBean = Json_U.parseJsonToObj(new String(data), ActivityManagerBean.class);

        // HomeMainActivityWebViewActivity is tested first, so a context that matches both types
        // goes only to that branch.
        if (mContext instanceof HomeMainActivityWebViewActivity) {
            ((HomeMainActivityWebViewActivity) mContext).onProductClick(activityManagerBean);
        } else if (mContext instanceof HomeMainWebViewActivity) {
            ((HomeMainWebViewActivity) mContext).onProductClick(activityManagerBean);
        }
    }

    @JavascriptInterface
    public void login() {
        if (mContext instanceof HomeMainActivityWebViewActivity) {
            ((HomeMainActivityWebViewActivity) mContext).login();
        } else if (mContext instanceof HomeMainWebViewActivity) {
            ((HomeMainWebViewActivity) mContext).login();
        }
    }
}
