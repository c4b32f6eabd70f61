package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/**
 * Stands in for the X5 web engine's WebResourceResponse (Tencent X5 SDK): what a WebViewClient
 * answers in place of the network; {@link com.tencent.smtt.sdk.WebView} hands it to the platform.
 */
public class WebResourceResponse {

    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
