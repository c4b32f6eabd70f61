/*
 * Exposes one @JavascriptInterface method through which a page asks for a login. When the
 * WebView's host is MigreeWebViewActivity, the redirect URL goes to its login method; otherwise
 * nothing happens. In both cases the URL is then logged.
 */
package com.taldator.javascript.jsondata;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.activity.MigreeWebViewActivity;
import com.tencent.smtt.sdk.WebView;

public class JS_MigreeX5 {

    private WebView webView;


    public JS_MigreeX5(WebView content) {
        webView = content;
    }

    @JavascriptInterface
    public void onLoginClick(String redirectUrl){
        Activity activity = (Activity) (webView.getContext());
        if (activity instanceof MigreeWebViewActivity) {
            MigreeWebViewActivity myActivity = (MigreeWebViewActivity) (webView.getContext());
            myActivity.login(redirectUrl);
        }
        Log_U.print(redirectUrl);
    }
}
