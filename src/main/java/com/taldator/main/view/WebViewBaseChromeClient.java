/*
 * Each progress report looks the bar up through WebViewBase's static accessor, so a bar given
 * after the client was created is still used. While no bar has been set, reports are ignored.
 */
package com.taldator.main.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;


/**
 * WebViewBase's chrome client: the page's load progress goes to the progress bar that the screen
 * gave the view, which shows while the page loads and goes when it is complete.
 */
public class WebViewBaseChromeClient extends WebChromeClient {

    private final WebViewBase webViewBase;

    public WebViewBaseChromeClient(WebViewBase webViewBase) {
        this.webViewBase = webViewBase;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ProgressBar progressBar = WebViewBase.getProgressBar(webViewBase);
        if (progressBar == null) {
            return;
        }
        // At 100 the bar is hidden. Any lower value shows it again, so a new load after completion
        // brings it back.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
}
