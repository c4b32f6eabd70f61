/*
 * Gives script on an insurance SOS page one no-argument entry point per button, each exposed with
 * @JavascriptInterface so the page can call it by name. Every call reads the stored WebView's
 * context, casts it to InsuranceSOSWebActivity and forwards to one method of that activity.
 * Nothing comes in from the page, and nothing is returned.
 */
package com.taldator.javascript.jsondata;

import android.webkit.JavascriptInterface;

import com.taldator.insurance.InsuranceSOSWebActivity;
import com.tencent.smtt.sdk.WebView;

public class JS_InsuranceSOSX5 {

    /**
     * Set once by the constructor. Its context is the only link back to the hosting activity, so
     * the WebView must have been created with an InsuranceSOSWebActivity as its context or the
     * casts below throw.
     */
    private WebView webView;


    public JS_InsuranceSOSX5(WebView content) {
        webView = content;
    }

    @JavascriptInterface
    public void phoneOnClick() {
        InsuranceSOSWebActivity webActivity = (InsuranceSOSWebActivity) (webView.getContext());
        webActivity.makePhoneCall();
    }

    @JavascriptInterface
    public void backOnClick() {
        InsuranceSOSWebActivity webActivity = (InsuranceSOSWebActivity) (webView.getContext());
        webActivity.onBackClick();
    }

    @JavascriptInterface
    public void starrOnClick() {
        InsuranceSOSWebActivity webActivity = (InsuranceSOSWebActivity) (webView.getContext());
        webActivity.starrclick();
    }

    @JavascriptInterface
    public void meiyaOnClick() {
        InsuranceSOSWebActivity webActivity = (InsuranceSOSWebActivity) (webView.getContext());
        webActivity.meiyaclick();
    }

    @JavascriptInterface
    public void pinganOnClick() {
        InsuranceSOSWebActivity webActivity = (InsuranceSOSWebActivity) (webView.getContext());
        webActivity.pinganclick();
    }

    @JavascriptInterface
    public void yuanmengOnClick() {
        InsuranceSOSWebActivity webActivity = (InsuranceSOSWebActivity) (webView.getContext());
        webActivity.yuanmengclick();
    }



}
