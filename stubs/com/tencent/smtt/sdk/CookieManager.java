package com.tencent.smtt.sdk;

/**
 * Stands in for the X5 web engine's CookieManager (Tencent X5 SDK): the cookies are the platform
 * WebView's, held by {@link android.webkit.CookieManager}.
 */
public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void removeAllCookie() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }
}
