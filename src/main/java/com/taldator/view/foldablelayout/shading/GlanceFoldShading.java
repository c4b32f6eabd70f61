package com.taldator.view.foldablelayout.shading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

/**
 * A FoldShading created for Glance Cards, draws top cards in the pile
 * darker than the bottom cards, and different parts of the image in the bottom
 * cards.
 */
public class GlanceFoldShading implements FoldShading {

    private final Bitmap bitmap;
    private final Paint bitmapPaint;
    private final Paint shadowPaint = new Paint();
    private final Rect srcRect;
    private final Rect dstRect;

    public GlanceFoldShading(Context context, Bitmap bitmap) {
        shadowPaint.setColor(Color.BLACK);

        this.bitmap = bitmap;
        bitmapPaint = new Paint();
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        srcRect = new Rect();
        dstRect = new Rect();
    }

    @Override
    public void onPreDraw(Canvas canvas, Rect bounds, float angle, int gravity) {
        // No-op
    }

    @Override
    public void onPostDraw(Canvas canvas, Rect bounds, float angle, int gravity) {
        float alpha = computeAlpha(angle, gravity);
        if (alpha > 0) {
            // The shade scales to a paint alpha of at most 192, so even a nearly flat top card
            // stays translucent. For example, angle -45 gives alpha 0.5 and a paint alpha of 96.
            shadowPaint.setAlpha((int) (192 * alpha));
            canvas.drawRect(bounds, shadowPaint);
        }
        if (shouldDrawBitmap(bounds, angle, gravity)) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
        }
    }

    /**
     * If card is gravitating towards top of the stack (angle is greater than -90
     * but less than 0), return percentage progress to the top card, otherwise return 0.
     * @return alpha to be used to shade the top card
     */
    private float computeAlpha(float angle, int gravity) {
        if (gravity != Gravity.TOP || !(angle > -90 && angle < 0)) {
            return 0f;
        }
        // The guard keeps the result strictly between 0 and 1. For example, angle -30 gives 0.33.
        return -angle / 90f;
    }

    /**
     * If card is gravitating towards bottom of the stack (angle is greater than 0 but less than 90),
     * return true, otherwise false.
     * When gravitating, it crops the image, so you can see different parts of it.
     */
    private boolean shouldDrawBitmap(Rect bounds, float angle, int gravity) {
        if (gravity != Gravity.BOTTOM || !(angle > 0 && angle < 90)) {
            return false;
        }

        // Maps card pixels to bitmap pixels. For example, a 1080 px wide bitmap on a 540 px wide
        // card gives a scale of 2, and the bitmap keeps its aspect ratio.
        float scale = (bitmap.getWidth() / ((float) bounds.width()));
        // The image slides one card height for every 15 degrees. Angle 60 gives no offset, angle
        // 75 shifts it one full card height down, and angle 45 shifts it one card height up.
        int dstYOffset = (int) (bounds.height() * ((angle - 60f) / 15f));
        int srcYOffset = (int) (dstYOffset * scale);
        int bitmapHeightInDst = (int) (bitmap.getHeight() / scale);
        dstRect.set(bounds.left, bounds.top + dstYOffset, bounds.right,
                bounds.top + dstYOffset + bitmapHeightInDst);

        // If the shifted image misses the card entirely, nothing is drawn. Otherwise dstRect is
        // clipped to the card.
        if (!dstRect.intersect(bounds)) {
            return false;
        }

        int cardHeightInSrc = (int) (bounds.height() * scale);
        // Selects the bitmap rows that sit under the card. Clipping it to the bitmap below keeps
        // the rectangle inside the image.
        srcRect.set(0, -srcYOffset,
                bitmap.getWidth(), cardHeightInSrc - srcYOffset);

        return srcRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
