package com.mitenia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stands in for the Xiaoneng chat SDK's BitmapUtil: sizing and saving the photos of a chat. */
public class BitmapUtil {

    /**
     * The largest power of two by which the image in {@code options} (bounds only) can be scaled
     * down and still be at least {@code reqWidth} by {@code reqHeight}.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Saves the bitmap as {@code <name>.jpg} in the chat's folder on external storage and returns
     * its path; "" when it cannot be saved.
     */
    public static String saveImg(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "xnuserstorage");
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return "";
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
