/*
 * Tints a loaded bitmap with a fixed ARGB colour before handing it to the plain ImageDisplayer;
 * use it in place of ImageDisplayer where images must be recoloured.
 */
package com.taldator.main.util.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taldator.main.util.BitmapUtils;

/**
 * 把图片的不透明部分染成一种颜色后显示(例如图标统一成主题色)
 */
public class ColoredImageDisplayer extends ImageDisplayer {

    private final int mAlpha;
    private final int mRed;
    private final int mGreen;
    private final int mBlue;

    /**
     * 颜色按 Color.argb 的顺序给出
     */
    public ColoredImageDisplayer(int alpha, int red, int green, int blue) {
        mAlpha = alpha;
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    @Override
    public void display(Bitmap bitmap, ImageView view) {
        // BitmapUtils takes red, green, blue, then alpha, unlike the constructor's alpha-first
        // order.
        super.display(BitmapUtils.getColoredBitmap(bitmap, mRed, mGreen, mBlue, mAlpha), view);
    }
}
