/*
 * Static helpers that convert dp to pixels and read the screen width, both from the context's
 * display metrics; the private constructor prevents instances.
 */
package com.taldator.library.AsymmetricGridView;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes for the asymmetric grid and the screens that set it up.
 */
public final class Utils {

    private Utils() {
    }

    /** dp to whole pixels. */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 1.5, 3 dp is 4.5 px and becomes 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
