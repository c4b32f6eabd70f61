/*
 * Bridge with one script-callable method that reports a finished payment by calling
 * paymentSuccessful on the stored context. That context must be a DouLiPayActivity, and the
 * no-argument constructor leaves it null.
 */
package com.taldator.javascript.jsondata;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.taldator.main.webview.DouLiPayActivity;
import com.taldator.views.ProgressWebViewX5;

public class JS_DouLiPay {

    private ProgressWebViewX5 webView;
    private Context mContext;
    public JS_DouLiPay(Context mContext, ProgressWebViewX5 webView) {
        this.webView = webView;
        this.mContext = mContext;
    }

    public JS_DouLiPay() {
    }

    /**
     * 支付成功回调
     */
    @JavascriptInterface
    public void douliPaySucceed() {
        ((DouLiPayActivity) mContext).paymentSuccessful();
    }


}
