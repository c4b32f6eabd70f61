package com.tencent.smtt.sdk;

/**
 * Stands in for the X5 web engine's DownloadListener (Tencent X5 SDK): {@link WebView} passes on
 * the platform WebView's download requests.
 */
public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);
}
