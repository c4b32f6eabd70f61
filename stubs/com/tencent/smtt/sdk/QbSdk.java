package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stands in for the X5 web engine's QbSdk (Tencent X5 SDK). There is no X5 core to load: the web
 * classes of this package always use the platform WebView, and a callback hears that no X5 core
 * came up.
 */
public class QbSdk {

    /** Told when the engine's start is over; {@code x5Core} is whether X5 itself runs. */
    public interface PreInitCallback {
        void onViewInitFinished(boolean x5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            // Always false here; X5 reports true when its core loads.
            callback.onViewInitFinished(false);
        }
    }
}
