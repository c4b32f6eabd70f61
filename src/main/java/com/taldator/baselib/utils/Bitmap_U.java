/*
 * Decodes, shrinks, rotates and rounds bitmaps for upload, thumbnail and display use. The decoding
 * methods each make two passes: one with inJustDecodeBounds that reads only the dimensions, then a
 * real decode with an inSampleSize chosen from them, so a large photo is never decoded at full
 * size. getImage picks the sample from the fixed longest side, and the two thumbnail decoders pick
 * it with computeSampleSize against a requested size. getZipBitmap, rotateBitmap and
 * makeRoundCorner work on bitmaps already in memory and return new ones.
 */
package com.taldator.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类: 按尺寸解码, 压缩, 旋转, 圆角
 */
public class Bitmap_U {

    /** 上传用图片的最长边 */
    private static final int MAX_IMAGE_SIDE = 1280;
    /** 分享缩略图的最长边 */
    private static final int THUMB_SIDE = 150;
    /** 分享缩略图压缩后的上限(微信要求不超过 32K) */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    private Bitmap_U() {
    }

    /**
     * 按路径读取图片, 按采样缩到最长边不超过 1280 像素; 不能解码时返回 null
     */
    public static Bitmap getImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles until the longest side fits: a 4000 x 3000 photo gives 4000, 2000, 1000, so
        // sample ends at 4 and decodes to about 1000 x 750. When the bounds pass cannot read the
        // file, outWidth and outHeight are -1 and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // Must be cleared, or the second decode would again return only bounds and the method
        // would give null.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 按路径读取图片, 采样后不小于 width x height 的最小尺寸; 不能解码时返回 null
     */
    public static Bitmap getImageThumbnail(String filePath, int width, int height) {
        if (TextUtils.isEmpty(filePath)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // For a 3000 x 2000 file and a 400 x 300 request this is 4, which decodes to 750 x 500.
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 字节数组解码为图片, 按 width x height 采样; 数据为空或不能解码时返回 null
     */
    public static Bitmap getBitmapFromByte(byte[] data, int width, int height) {
        if (data == null || data.length == 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 分享用缩略图: 最长边缩到 150 像素, JPEG 压缩后不超过 32K
     */
    public static Bitmap getZipBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Capped at 1 so small images are never enlarged; a 600 x 400 bitmap gets scale 0.25 and
        // becomes 150 x 100.
        float scale = Math.min(1f, THUMB_SIDE / (float) Math.max(w, h));
        // Math.max(1, …) stops a very thin image from rounding a side down to 0, which
        // createScaledBitmap rejects.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down from 100 by 10 and stops at 10 even when the data is still over the
        // limit, so the size cap holds only when some quality reaches it.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        // The result is the decoded JPEG, so it carries the compression; scaled is returned only
        // when that decode fails.
        Bitmap zipped = BitmapFactory.decodeByteArray(data, 0, data.length);
        return zipped != null ? zipped : scaled;
    }

    /**
     * 读取照片 EXIF 中的旋转角度(0, 90, 180, 270); 读不到时为 0
     */
    public static int readPictureDegree(String path) {
        try {
            // An unreadable file surfaces as IOException, which the catch maps to 0.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 顺时针旋转 degree 度; 角度为 0 或图片为空时原样返回
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // degree % 360 == 0 also covers 360 and -360; a negative degree turns the other way.
        if (bitmap == null || degree % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the rotated pixels; at 90 or 270 degrees the result's width and
        // height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 圆角图片, 圆角半径为短边的 1/10
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // ARGB_8888 is needed so the pixels outside the rounded rectangle can stay transparent.
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        Rect rect = new Rect(0, 0, w, h);
        // A 200 x 100 bitmap gets radius 10.
        float radius = Math.min(w, h) / 10f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps the source only where the rounded rectangle was already drawn, so the mask
        // must be drawn before the bitmap, and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    // Largest power of two that keeps the decoded image at least reqWidth x reqHeight.
    private static int computeSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return sample;
        // Doubles only while both halved sides still reach the request, so neither side drops
        // below it; a request of 0 or less returns 1 through the early return.
        while (outWidth / (sample * 2) >= reqWidth && outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
