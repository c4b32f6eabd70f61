/*
 * Bridges a search page to SearchInfoWebActivity through three @JavascriptInterface methods.
 * onItemClick decodes a Base64 payload, converts the JSON to SearchInfoOnClick and passes it on.
 * onCancelClick and onSearchClick ignore their string argument and just call the matching activity
 * method. Each call first checks that the WebView's host is SearchInfoWebActivity and does nothing
 * otherwise.
 */
package com.taldator.javascript.jsondata;

import android.app.Activity;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.util.JsonUtils;
import com.taldator.newsearch.SearchInfoWebActivity;
import com.tencent.smtt.sdk.WebView;

public class JS_NewSearchInfoX5 {

    private WebView webView;


    public JS_NewSearchInfoX5(WebView content) {
        webView = content;
    }

    @JavascriptInterface
    public void onItemClick(String responseJsonModelResult){
        byte[] bytes = Base64.decode(responseJsonModelResult, 0);
        String byteStr = new String(bytes);
        // The conversion runs before the host check below, so it happens even when no
        // SearchInfoWebActivity is there to receive the result.
        SearchInfoOnClick result = (SearchInfoOnClick) JsonUtils.json2bean(byteStr, SearchInfoOnClick.class);
        Log_U.SystemOut("===byteStr=payItemClick==" + byteStr);
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof SearchInfoWebActivity) {
            SearchInfoWebActivity myActivity = (SearchInfoWebActivity) (webView.getContext());
            myActivity.onSearchItemClick(result);
        }
    }

    @JavascriptInterface
    public void onCancelClick(String test){
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof SearchInfoWebActivity) {
            SearchInfoWebActivity myActivity = (SearchInfoWebActivity) (webView.getContext());
            myActivity.onCancelClick();
        }
    }

    @JavascriptInterface
    public void onSearchClick(String test){
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof SearchInfoWebActivity) {
            SearchInfoWebActivity myActivity = (SearchInfoWebActivity) (webView.getContext());
            myActivity.onSearchClick();
        }
    }
}
