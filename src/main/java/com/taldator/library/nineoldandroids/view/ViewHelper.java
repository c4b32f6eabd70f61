/*
 * Static pass-throughs that set a view's horizontal or vertical scale by calling the View setters
 * directly. The class cannot be instantiated.
 */
package com.taldator.library.nineoldandroids.view;

import android.view.View;

/**
 * Sets a view's animation properties.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }
}
