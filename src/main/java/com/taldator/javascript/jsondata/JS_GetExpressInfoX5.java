/*
 * Bridge for the express-number page: one method asks the host to start scanning, and the other
 * closes the host after a save. Both ignore their string argument and cast the context to
 * ExpressWebActivity, so the two-argument constructor must receive that activity.
 */
package com.taldator.javascript.jsondata;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.taldator.views.ProgressWebViewX5;
import com.taldator.visaroom3.ExpressWebActivity;

public class JS_GetExpressInfoX5 {

    private ProgressWebViewX5 webView;
    private Context mContext;


    public JS_GetExpressInfoX5(Context context, ProgressWebViewX5 webView) {

        this.mContext = context;
        this.webView = webView;
    }

    public JS_GetExpressInfoX5() {
    }

    /**
     * <p>
     * 快递单号 点击扫描
     */
    @JavascriptInterface

    public void expressScan(String js) {
        ((ExpressWebActivity) mContext).intentToSacn();
    }

    /**
     * <p>
     * 快递单号保存成功,关闭页面
     */
    @JavascriptInterface

    public void saveExpressSuccess(String js) {
        ((ExpressWebActivity) mContext).finish();
    }
}
