/*
 * Shows a bitmap on an ImageView and skips a null view; subclasses transform the bitmap and then
 * call this.
 */
package com.taldator.main.util.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 把加载好的图片显示到 ImageView 上; 子类可以先处理图片再显示
 */
public class ImageDisplayer {

    public void display(Bitmap bitmap, ImageView view) {
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
