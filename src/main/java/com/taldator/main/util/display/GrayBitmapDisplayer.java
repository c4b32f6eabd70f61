/*
 * Shows each image loaded by Universal Image Loader as a recolored bitmap, built by
 * BitmapUtils.getColoredBitmap with the RGBA light gray 211, 211, 211, 255.
 */
package com.taldator.main.util.display;

import android.graphics.Bitmap;

import com.taldator.main.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 灰色处理
 *
 * <p/>
 * 注意：项目要使用显示
 * options = new DisplayImageOptions.Builder()
 * .
 * .
 * .
 * .displayer(new GrayBitmapDisplayer())
 * .
 * .
 * .
 * .build();
 */

public class GrayBitmapDisplayer extends UPBitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        Bitmap coloredBitmap = BitmapUtils.getColoredBitmap(bitmap, 211, 211, 211, 255);    // 浅灰色（LightGray）

        // Unlike the base class, this override does not record the bitmap in UPMemoryCache on old
        // API levels.
        imageAware.setImageBitmap(coloredBitmap);
    }
}
