package com.tencent.smtt.sdk;

/**
 * Stands in for the X5 web engine's WebBackForwardList (Tencent X5 SDK): the history that
 * {@link WebView#copyBackForwardList()} copies, handed on to the platform WebView's own list.
 */
public class WebBackForwardList {

    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getSize() {
        return list.getSize();
    }

    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = list.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }
}
