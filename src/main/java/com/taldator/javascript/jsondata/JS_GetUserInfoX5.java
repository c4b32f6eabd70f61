package com.taldator.javascript.jsondata;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.taldator.main.app.MainApp;
import com.taldator.net.utils.LoginServer_U;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The "Android" bridge of the app's web pages: a page asks it who is logged in. The user id goes to
 * the page Base64-encoded (UTF-8), as the ticket page's bridge hands it; with nobody logged in, or
 * once the view has gone on to a page on another host than the one the screen opened, the page gets
 * an empty string.
 */
public class JS_GetUserInfoX5 {

    private WebView webView;
    private android.webkit.WebView systemWebView;

    public JS_GetUserInfoX5(android.webkit.WebView mWebView) {
        this.systemWebView = mWebView;
    }

    public JS_GetUserInfoX5(WebView mWebView) {
        this.webView = mWebView;
    }

    @JavascriptInterface
    public String getUserInfo() {
        String userId = LoginServer_U.getInstance(MainApp.getInstance()).getUserId();
        if (TextUtils.isEmpty(userId) || !isOnOpenedHost()) {
            return "";
        }
        return getBase64(userId);
    }

    /**
     * Whether the page shown is on the host of the first entry of the view's history, the page the
     * screen opened. The view is read on its own thread; this bridge is called on another.
     */
    private boolean isOnOpenedHost() {
        FutureTask<Boolean> check = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String first;
                String shown;
                if (webView != null) {
                    WebBackForwardList history = webView.copyBackForwardList();
                    first = history.getSize() == 0 ? null : history.getItemAtIndex(0).getUrl();
                    shown = webView.getUrl();
                } else {
                    android.webkit.WebBackForwardList history = systemWebView.copyBackForwardList();
                    first = history.getSize() == 0 ? null : history.getItemAtIndex(0).getUrl();
                    shown = systemWebView.getUrl();
                }
                if (first == null) {
                    return true; // no page has come in yet, so none but the one the screen opens can ask
                }
                String opened = Uri.parse(first).getHost();
                return opened != null && opened.equalsIgnoreCase(Uri.parse(String.valueOf(shown)).getHost());
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            check.run();
        } else {
            new Handler(Looper.getMainLooper()).post(check);
        }
        try {
            return check.get();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getBase64(String str) {
        try {
            return Base64.encodeToString(str.getBytes("utf-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
