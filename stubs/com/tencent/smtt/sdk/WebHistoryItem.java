package com.tencent.smtt.sdk;

/**
 * Stands in for the X5 web engine's WebHistoryItem (Tencent X5 SDK): one entry of a
 * {@link WebBackForwardList}, handed on to the platform WebView's own item.
 */
public class WebHistoryItem {

    private final android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getUrl() {
        return item.getUrl();
    }
}
