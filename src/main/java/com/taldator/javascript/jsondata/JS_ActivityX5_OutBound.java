/*
 * Object exposed to page script that forwards share, product-click and login requests to
 * FlightHomeWebViewActivity. Every method casts the stored context without a type test, so the
 * object must be built with that activity through the two-argument constructor. With any other
 * context, each call throws ClassCastException.
 */
package com.taldator.javascript.jsondata;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.javascript.JsonBean.ActivityManagerBean;
import com.taldator.main.webview.FlightHomeWebViewActivity;
import com.taldator.views.ProgressWebViewX5;

public class JS_ActivityX5_OutBound {
    private ProgressWebViewX5 webView;
    private Context mContext;

    public JS_ActivityX5_OutBound(Context mContext, ProgressWebViewX5 webView) {
        this.webView = webView;
        this.mContext = mContext;
    }

    public JS_ActivityX5_OutBound() {
    }

    /**
     * <p/>
     * 分享功能(点击分享按钮的响应)
     */
    @JavascriptInterface
    public void Share() {
        ((FlightHomeWebViewActivity) mContext).share();
    }

    @JavascriptInterface
    public void productItemClick(String productInfoBase64) {
        // Product data arrives as Base64 JSON; it is decoded, parsed into an ActivityManagerBean
        // and then handed to the activity.
        byte[] data = Base64.decode(productInfoBase64, Base64.DEFAULT);
        final String byteStr = new String(data);
        ActivityManagerBean activityManagerBean = Json_U.parseJsonToObj(new String(data), ActivityManagerBean.class);

        ((FlightHomeWebViewActivity) mContext).onProductClick(activityManagerBean);
    }

    @JavascriptInterface
    public void login() {
        ((FlightHomeWebViewActivity) mContext).login();
    }
}
