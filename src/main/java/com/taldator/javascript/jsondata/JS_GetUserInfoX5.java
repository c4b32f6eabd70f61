/*
 * Exposes getUserInfo to page script through @JavascriptInterface. The user ID is read from the
 * app-wide login singleton on every call, so a page sees login and logout without the bridge being
 * rebuilt.
 */
package com.taldator.javascript.jsondata;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.main.app.MainApp;
import com.taldator.net.utils.LoginServer_U;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;

/**
 * The "Android" bridge of the app's web pages: a page asks it who is logged in. The user id goes to
 * the page Base64-encoded (UTF-8), as the ticket page's bridge hands it; with nobody logged in the
 * page gets an empty string.
 */
public class JS_GetUserInfoX5 {

    private WebView webView;

    public JS_GetUserInfoX5() {
    }

    public JS_GetUserInfoX5(WebView mWebView) {
        this.webView = mWebView;
    }

    @JavascriptInterface
    public String getUserInfo() {
        String userId = LoginServer_U.getInstance(MainApp.getInstance()).getUserId();
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return getBase64(userId);
    }

    public static String getBase64(String str) {
        try {
            // NO_WRAP keeps the output on one line with no trailing newline, so the page gets a
            // plain token; for example "42" becomes "NDI=".
            return Base64.encodeToString(str.getBytes("utf-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
