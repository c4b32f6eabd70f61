/*
 * Callback interface that delivers a loaded Bitmap together with its target ImageView and an
 * address string.
 */
package com.taldator.inter;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface OnImageLoaderListener {
    public void onImageLoader(ImageView iv_bg, Bitmap bitmap, String address);
}
