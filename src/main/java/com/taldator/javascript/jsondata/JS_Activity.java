/*
 * Object exposed to page script whose annotated methods forward share, product-click and login
 * requests to the hosting screen. Each method casts the stored context to HotelDescribActivity, so
 * the object must be built with that activity through the two-argument constructor. The
 * no-argument constructor leaves both fields null.
 */
package com.taldator.javascript.jsondata;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Json_U;
import com.taldator.javascript.JsonBean.ActivityManagerBean;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.views.ProgressWebViewX5;

public class JS_Activity {
    private ProgressWebViewX5 webView;
    private Context mContext;

    public JS_Activity(Context mContext, ProgressWebViewX5 webView) {
        this.webView = webView;
        this.mContext = mContext;
    }

    public JS_Activity() {
    }

    /**
     * <p/>
     * 分享功能(点击分享按钮的响应)
     */
    @JavascriptInterface
    public void Share() {
        ((HotelDescribActivity) mContext).share();
    }

    @JavascriptInterface
    public void productItemClick(String productInfoBase64) {
        // Product data arrives as Base64 JSON. It is decoded and parsed into an
        // ActivityManagerBean, and invalid Base64 makes decode throw IllegalArgumentException
        // before the activity is reached.
        byte[] data = Base64.decode(productInfoBase64, Base64.DEFAULT);
        final String byteStr = new String(data);
        ActivityManagerBean activityManagerBean = Json_U.parseJsonToObj(new String(data), ActivityManagerBean.class);
        ((HotelDescribActivity) mContext).onProductClick(activityManagerBean);
    }

    @JavascriptInterface
    public void login() {
        ((HotelDescribActivity) mContext).login();
    }
}
