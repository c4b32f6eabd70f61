/*
 * Finds the platform android.webkit.WebView of a page so a test can drive it. A view that is
 * already one is returned as it is; otherwise only the group's direct children are searched.
 */
package com.taldator.backend;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The platform WebView of a page: the view itself, or the one that the X5 stand-in
 * (com.tencent.smtt.sdk.WebView and the app's subclasses of it) holds, which takes the page's
 * loadUrl and JavaScript interfaces.
 */
public final class TestWebViews {

    private TestWebViews() {
    }

    public static WebView platformWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // A view that is neither a WebView nor a ViewGroup throws ClassCastException here; deeper
        // descendants are not searched, and null comes back when no direct child is a WebView.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
        }
        return null;
    }
}
