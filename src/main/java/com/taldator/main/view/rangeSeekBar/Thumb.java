/*
 * Keeps one thumb's pixel position and pressed flag, decides from a square zone whether a touch
 * grabs it, and paints it as a circle in the colour that matches the flag. The owner places it
 * with setX, calls press or release as the finger grabs or lets go, and calls draw from its own
 * drawing pass; the vertical centre is fixed at construction.
 */
package com.taldator.main.view.rangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * One round handle of the RangeBar: where it stands on the bar, whether the finger holds it, and
 * the zone round it that a touch may grab.
 */
class Thumb {

    /** A touch this many times the radius away from the centre still grabs the thumb. */
    private static final float TARGET_ZONE_FACTOR = 2f;

    private final float mRadius;
    private final float mTargetRadius;
    private final float mY;
    private final int mColorNormal;
    private final int mColorPressed;
    private final Paint mPaint;

    private float mX;
    private boolean mIsPressed;

    Thumb(Context ctx, float y, int colorNormal, int colorPressed, float radiusDP) {
        // radiusDP is turned into pixels once, so mRadius, getHalfWidth and the target zone are
        // all in pixels; at density 2, a 10dp radius gives 20px.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDP, ctx.getResources().getDisplayMetrics());
        mTargetRadius = mRadius * TARGET_ZONE_FACTOR;
        mY = y;
        mColorNormal = colorNormal;
        mColorPressed = colorPressed;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    float getX() {
        return mX;
    }

    void setX(float x) {
        mX = x;
    }

    float getHalfWidth() {
        return mRadius;
    }

    boolean isPressed() {
        return mIsPressed;
    }

    void press() {
        mIsPressed = true;
    }

    void release() {
        mIsPressed = false;
    }

    /** Whether a touch at (x, y) falls close enough to grab this thumb. */
    boolean isInTargetZone(float x, float y) {
        // The zone is a square, not a circle: with a 20px radius the bound is 40px on each axis,
        // so a touch 35px right and 30px up still grabs.
        return Math.abs(x - mX) <= mTargetRadius && Math.abs(y - mY) <= mTargetRadius;
    }

    void draw(Canvas canvas) {
        mPaint.setColor(mIsPressed ? mColorPressed : mColorNormal);
        canvas.drawCircle(mX, mY, mRadius, mPaint);
    }
}
