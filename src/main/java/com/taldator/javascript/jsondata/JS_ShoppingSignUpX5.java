/*
 * Lets script on a shopping sign-up page trigger three actions on ShoppingSignUpWebViewActivity:
 * open the coupon list, save an image, or close the screen by calling finish directly.
 */
package com.taldator.javascript.jsondata;

import android.webkit.JavascriptInterface;

import com.taldator.main.shopstore.ShoppingSignUpWebViewActivity;
import com.tencent.smtt.sdk.WebView;

public class JS_ShoppingSignUpX5 {
    private WebView webView;

    public JS_ShoppingSignUpX5(WebView content) {
        webView = content;
    }

    /**
     * Leaves webView null, so the bridge methods below only work on instances built with the
     * WebView constructor.
     */
    public JS_ShoppingSignUpX5() {
    }


    @JavascriptInterface
    public void lookVouchers() {
        ShoppingSignUpWebViewActivity shoppingSignUpWebViewActivity = (ShoppingSignUpWebViewActivity)(webView.getContext());
        shoppingSignUpWebViewActivity.goToCouponList();
    }


    @JavascriptInterface
    public void savePic() {
        ShoppingSignUpWebViewActivity shoppingSignUpWebViewActivity = (ShoppingSignUpWebViewActivity)(webView.getContext());
        shoppingSignUpWebViewActivity.saveImage();
    }


    @JavascriptInterface
    public void onBackPress() {
        ShoppingSignUpWebViewActivity shoppingSignUpWebViewActivity = (ShoppingSignUpWebViewActivity)(webView.getContext());
        shoppingSignUpWebViewActivity.finish();
    }


}
