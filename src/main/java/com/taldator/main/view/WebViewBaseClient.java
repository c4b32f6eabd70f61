/*
 * Reads and sets the loading flag and the dialog through WebViewBase's static accessors on each
 * callback, so a dialog given later is still used. onPageStarted marks the view loading and shows
 * the dialog; onPageFinished clears the mark and dismisses the dialog.
 */
package com.taldator.main.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldator.main.view.dialog.NTWaitingDialog;

/**
 * WebViewBase's client: links open in the same view; while a page loads the view counts as loading
 * and the waiting dialog that the screen gave it shows, and both end when the page has finished.
 */
public class WebViewBaseClient extends WebViewClient {

    private final WebViewBase webViewBase;

    public WebViewBaseClient(WebViewBase webViewBase) {
        this.webViewBase = webViewBase;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the link into this view, and returning true keeps the system from opening it
        // elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewBase.setLoading(webViewBase, true);
        NTWaitingDialog dialog = WebViewBase.getDialog(webViewBase);
        // Checking isShowing first means repeated starts, such as redirects, do not show the
        // dialog again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewBase.setLoading(webViewBase, false);
        NTWaitingDialog dialog = WebViewBase.getDialog(webViewBase);
        // Dismisses only a showing dialog, so a finish with no matching start does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
