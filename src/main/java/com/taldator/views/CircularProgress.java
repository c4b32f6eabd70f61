/*
 * Draws a progress ring whose stroke width is set by the caller in pixels. The whole ring is first
 * drawn in the track colour, then the filled part is painted over it from the top, clockwise.
 * Setters store the value and invalidate; setBackgroundColor is taken over to colour the track
 * instead of the view.
 */
package com.taldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A count-down ring: the part progress/max is drawn in the primary colour clockwise from the
 * top, the rest of the ring in the background colour.
 */
public class CircularProgress extends View {

    private final Paint mPrimaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;
    /**
     * Stroke width in pixels, 10 until setCircleWidth changes it.
     */
    private int mCircleWidth = 10;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPrimaryPaint.setStyle(Paint.Style.STROKE);
        mPrimaryPaint.setColor(0xFF76CB4C);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(0xFFEBEBEB);
    }

    public void setMax(int max) {
        // Zero or negative max becomes 1, which keeps the sweep division in onDraw from dividing
        // by zero.
        mMax = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..mMax as it stands when this is called.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    /** Width of the ring in pixels. */
    public void setCircleWidth(int circleWidth) {
        mCircleWidth = circleWidth;
        invalidate();
    }

    public void setPrimaryColor(int color) {
        mPrimaryPaint.setColor(color);
        invalidate();
    }

    /** The colour of the part of the ring not yet filled (the view itself stays clear). */
    @Override
    public void setBackgroundColor(int color) {
        // super is not called, so the view's own background is left as it is.
        mTrackPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        mPrimaryPaint.setStrokeWidth(mCircleWidth);
        mTrackPaint.setStrokeWidth(mCircleWidth);
        float half = mCircleWidth / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulling the radius in by half the stroke puts the outer edge on the border: a 200 px
        // view with width 10 gives radius 95.
        float r = size / 2f - half;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        // The track is drawn first so the primary arc lands on top of it; the other way round the
        // track would hide the progress.
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Progress 30 of 120 sweeps 90 degrees from twelve o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPrimaryPaint);
    }
}
