/*
 * Callback interface through which one Bitmap result is handed to the implementer.
 */
package com.taldator.inter;

import android.graphics.Bitmap;

public interface OnBlurImageListener {
    public void setOnBlurImage(Bitmap bitmap);
}
