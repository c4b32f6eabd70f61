/*
 * Both entry points draw a view into a full-size bitmap and pass it, with a rectangle, to blur.
 * blur shrinks that rectangle into a small bitmap and runs GaussianFilter over its pixels.
 * getScreenBlur does this at once for a whole view and returns the result. partBlur defers to the
 * UI thread, finds where one view lies over the other, blurs only that part and installs it as a
 * background; the context serves only to wrap that result in a BitmapDrawable.
 */
package com.taldator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elverex.freetrip.core.algorithm.filter.GaussianFilter;
import com.taldator.inter.OnBlurImageListener;

/**
 * Frosted-glass backgrounds: a snapshot of what a view shows, shrunk to 1/SCALE and blurred with
 * a Gaussian of radius RADIUS (so the blur reaches about SCALE * RADIUS pixels of the screen);
 * stretched back over the screen it gives the soft picture that dialogs and title bars lie on.
 */
public class BlurBuilder {

    /**
     * With SCALE 8, a 1080 by 1920 snapshot becomes 135 by 240, so the filter handles 1/64 of the
     * pixels.
     */
    private static final int SCALE = 8;
    private static final int RADIUS = 6;

    private Context mContext;

    public BlurBuilder(Context context) {
        mContext = context;
    }

    /**
     * A blurred snapshot of view (a screen's root view) as it is now, for the background of a
     * dialog shown over it. Null when the view has not been laid out.
     */
    public Bitmap getScreenBlur(View view) {
        // createBitmap throws on a zero size, so an unmeasured view yields null instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // This is a full-size ARGB_8888 copy at 4 bytes a pixel, about 8.3 MB for 1080 by 1920.
        // Only the small bitmap is returned.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return blur(shot, new Rect(0, 0, shot.getWidth(), shot.getHeight()));
    }

    /**
     * Blurs the part of backgroundView's picture that blurView lies over and sets it as blurView's
     * background (a title bar over a header image), then hands the blurred picture to listener.
     * Runs once blurView has been laid out; nothing happens when the two views do not overlap.
     */
    public void partBlur(final ImageView backgroundView, final View blurView, final OnBlurImageListener listener) {
        blurView.post(new Runnable() {
            @Override
            public void run() {
                if (backgroundView.getWidth() <= 0 || backgroundView.getHeight() <= 0) {
                    return;
                }
                int[] backgroundAt = new int[2];
                int[] blurAt = new int[2];
                backgroundView.getLocationInWindow(backgroundAt);
                blurView.getLocationInWindow(blurAt);
                // This is blurView's offset within backgroundView, with both positions taken in
                // window coordinates. A header at (0, 0) and a bar at (0, 75) sized 1080 by 150
                // give the part (0, 75, 1080, 225).
                int left = blurAt[0] - backgroundAt[0];
                int top = blurAt[1] - backgroundAt[1];
                Rect part = new Rect(left, top, left + blurView.getWidth(), top + blurView.getHeight());
                // intersect clips part to the background's bounds and returns false when the two
                // share no pixel, for example a bar lying wholly above the header.
                if (!part.intersect(0, 0, backgroundView.getWidth(), backgroundView.getHeight())) {
                    return;
                }
                Bitmap shot = Bitmap.createBitmap(backgroundView.getWidth(), backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
                backgroundView.draw(new Canvas(shot));
                // blurred is the small bitmap. As a background it is stretched over blurView's
                // bounds, so each blurred pixel covers about 8 by 8 screen pixels.
                Bitmap blurred = blur(shot, part);
                blurView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blurred));
                if (listener != null) {
                    listener.setOnBlurImage(blurred);
                }
            }
        });
    }

    /**
     * The part of source, shrunk to 1/SCALE (at least one pixel each way) and blurred.
     */
    private Bitmap blur(Bitmap source, Rect part) {
        // Integer division rounds down, and max keeps at least one pixel: a part 5 pixels wide
        // gives 5 / 8 = 0, which is raised to 1.
        int width = Math.max(1, part.width() / SCALE);
        int height = Math.max(1, part.height() / SCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Only part is drawn, scaled into the small bitmap. FILTER_BITMAP_FLAG smooths the shrink
        // instead of picking single pixels.
        new Canvas(small).drawBitmap(source, part, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        // The pixels round-trip through an int array of packed ARGB values with a stride of width.
        // The same array is passed to filter as both source and destination, and setPixels writes
        // the result back into small.
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        new GaussianFilter(RADIUS, -1f).filter(pixels, width, height, pixels);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }
}
