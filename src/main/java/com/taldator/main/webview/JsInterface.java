/*
 * Lets a page report clicks to the app: its script calls wvHasClickEnvent, which passes the call
 * on to the listener the screen set, if any.
 */
package com.taldator.main.webview;

import android.webkit.JavascriptInterface;

/**
 * Bridge through which a page tells the app that something on it was clicked; the listener set by
 * the screen hears it.
 */
public class JsInterface {

    private wvClientClickListener mListener;

    public void setWvClientClickListener(wvClientClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Without this annotation the method is not reachable from page scripts on newer Android
     * versions.
     */
    @JavascriptInterface
    public void wvHasClickEnvent() {
        // A click that arrives before a listener is set is dropped.
        if (mListener != null) {
            mListener.wvHasClickEnvent();
        }
    }

    public interface wvClientClickListener {
        void wvHasClickEnvent();
    }
}
