package com.taldator.main.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Stands in for the helper that the WeChat SDK hands to apps with its samples: a bitmap as bytes for a share's thumbnail. */
public class Util {

    /** The bitmap as PNG bytes; with {@code needRecycle} the bitmap is recycled afterwards. */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
