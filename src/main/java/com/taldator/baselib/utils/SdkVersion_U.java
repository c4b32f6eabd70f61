/*
 * Reports whether the device's API level has reached given releases, and sets a view background
 * with the setter the running platform offers. Each check compares Build.VERSION.SDK_INT with the
 * constant for the first release that has the feature.
 */
package com.taldator.baselib.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 系统版本判断
 */
public class SdkVersion_U {

    private SdkVersion_U() {
    }

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 按版本设置背景: 16 起用 setBackground, 之前用 setBackgroundDrawable
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // setBackground exists only from API 16, so earlier devices must use the deprecated
        // setter; the annotation silences the warning for that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
