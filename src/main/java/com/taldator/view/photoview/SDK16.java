package com.taldator.view.photoview;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Proxy class for methods only available from SDK 16 and up.
 */
@TargetApi(16)
public class SDK16 {

    /**
     * Callers must check the SDK level first; TargetApi only silences lint.
     */
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }

}
