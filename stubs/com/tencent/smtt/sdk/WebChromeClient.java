package com.tencent.smtt.sdk;

/**
 * Stands in for the X5 web engine's WebChromeClient (Tencent X5 SDK). {@link WebView} calls these
 * from its platform WebChromeClient.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
