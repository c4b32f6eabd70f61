/*
 * Converts density-independent pixels to physical pixels using the display density from the
 * context's resources.
 */
package com.taldator.baselib.utils;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public class Density_U {

    private Density_U() {
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 3 dp at density 1.5 is 4.5, which
        // gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
