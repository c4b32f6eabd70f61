/*
 * Chooses a camera preview size and a picture size from the lists a device offers, for a view of w
 * by h pixels. Both choices compare shapes through ratio, which divides the long side by the short
 * one, so landscape camera sizes and a portrait view compare directly. Both fall back to the whole
 * list when no size lies within the tolerance of the view's shape. The instance from getInstance
 * holds no state, so each result depends only on the arguments.
 */
package com.taldator.ar.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera preview and picture sizes for a portrait view. Camera sizes are given landscape
 * (width the long side), so a size fits a view of w x h when its width/height ratio is close to
 * the view's long side over its short side.
 */
public class CamParaUtil {
    /** How far a size's ratio may be from the view's and still count as the same shape. */
    private static final double ASPECT_TOLERANCE = 0.1;

    private static CamParaUtil sInstance;

    /**
     * Synchronized so two first callers cannot each create their own instance.
     */
    public static synchronized CamParaUtil getInstance() {
        if (sInstance == null) {
            sInstance = new CamParaUtil();
        }
        return sInstance;
    }

    /**
     * The preview size of the view's shape whose short side is nearest the view's short side; when
     * no size has that shape, the nearest of all. Null for no sizes.
     */
    public Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Example: a 1080 x 1920 view gives 1920/1080 ≈ 1.78; a 1280 x 720 size also gives 1.78
        // and passes, while 640 x 480 gives 1.33 and is skipped.
        double targetRatio = ratio(w, h);
        int targetShort = Math.min(w, h);
        Camera.Size optimal = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (Math.abs(ratio(size.width, size.height) - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            // Short sides are compared because they line up whatever the orientation: for a 1080 x
            // 1920 view, 1920 x 1080 scores 0 and 1280 x 720 scores 360.
            int diff = Math.abs(Math.min(size.width, size.height) - targetShort);
            // Strict less-than keeps the first of equally close sizes.
            if (diff < minDiff) {
                optimal = size;
                minDiff = diff;
            }
        }
        // minDiff is still Double.MAX_VALUE here, so the first size in the list is taken before
        // any real comparison.
        if (optimal == null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(Math.min(size.width, size.height) - targetShort);
                if (diff < minDiff) {
                    optimal = size;
                    minDiff = diff;
                }
            }
        }
        return optimal;
    }

    /**
     * The largest picture size of the view's shape, so a photo shows what the preview showed at the
     * best resolution; when no size has that shape, the largest of all. Null for no sizes.
     */
    public Camera.Size getOptimalPicSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double targetRatio = ratio(w, h);
        Camera.Size optimal = null;
        for (Camera.Size size : sizes) {
            // Among sizes within the tolerance, only a strictly larger area replaces the current
            // pick, so ties keep the earlier size.
            if (Math.abs(ratio(size.width, size.height) - targetRatio) <= ASPECT_TOLERANCE
                    && (optimal == null || area(size) > area(optimal))) {
                optimal = size;
            }
        }
        if (optimal == null) {
            for (Camera.Size size : sizes) {
                if (optimal == null || area(size) > area(optimal)) {
                    optimal = size;
                }
            }
        }
        return optimal;
    }

    private static double ratio(int a, int b) {
        // Math.max(1, …) keeps a zero side from dividing by zero; ratio(0, 0) is 0/1 = 0.
        return (double) Math.max(a, b) / Math.max(1, Math.min(a, b));
    }

    private static long area(Camera.Size size) {
        // Widened to long before multiplying, so the product of two large sides cannot overflow
        // int.
        return (long) size.width * size.height;
    }
}
