package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Stands in for the X5 web engine's WebResourceRequest (Tencent X5 SDK): the platform request that
 * {@link com.tencent.smtt.sdk.WebView} passes on.
 */
public interface WebResourceRequest {

    /**
     * Only the URL here; X5's request also gives method and headers.
     */
    Uri getUrl();
}
