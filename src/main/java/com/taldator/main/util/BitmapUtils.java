/*
 * Image helpers that pick a placeholder drawable for a POI category, decode image files either at
 * full size or downsampled by a power of two, and recolour a bitmap to one flat colour. All
 * methods are static and independent, and none keeps state.
 */
package com.taldator.main.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.taldator.main.R;
import com.up.freetrip.domain.metadata.Category;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * POI 图片加载中显示的默认图, 按 POI 类目(Category.TYPE_*)区分
     */
    public static int getBitmapRes(int type) {
        switch (type) {
            case Category.TYPE_SCENE:
                return R.drawable.btn_poi_scenicspot_gray;
            case Category.TYPE_HOTEL:
                return R.drawable.btn_poi_hotel_gray;
            case Category.TYPE_RESTAURANT:
                return R.drawable.btn_poi_eat_gray;
            case Category.TYPE_SHOPPING:
                return R.drawable.btn_poi_shopping_gray;
            case Category.TYPE_ENTERTAINMENT:
                return R.drawable.btn_poi_entertainment_gray;
            // Any other type, including an unknown category, falls back to the generic loading
            // image.
            default:
                return R.drawable.ic_loading;
        }
    }

    /**
     * 解码文件, 不缩放
     */
    public static Bitmap decodeBitmap(String filePath, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 解码文件, 按 2 的幂采样到不小于 reqWidth x reqHeight
     */
    public static Bitmap decodeBitmap(String filePath, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample while one more halving still stays at or above both requested sizes;
        // e.g. 4000x3000 with 1000x1000 requested gives sample 2 (2000x1500), since 4 would give a
        // height of 750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 单色化: 不透明部分统一染成 (red, green, blue, alpha), 透明部分保持透明
     */
    public static Bitmap getColoredBitmap(Bitmap bitmap, int red, int green, int blue, int alpha) {
        if (bitmap == null) return null;
        // A new ARGB_8888 bitmap the same size as the input; the input bitmap is not drawn into.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN takes the filter colour wherever the source has alpha, scaled by that alpha,
        // which keeps the shape while replacing the colour.
        paint.setColorFilter(new PorterDuffColorFilter(Color.argb(alpha, red, green, blue), PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
