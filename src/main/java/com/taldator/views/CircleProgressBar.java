/*
 * Draws a percentage ring: a full grey track circle, an arc over it from the top whose sweep is
 * progress/max of a turn, and a text centred in the ring. Each setter stores its value and calls
 * invalidate, so onDraw reads the latest max, progress, colour and text. Stroke width, radius and
 * text size are all worked out again on every draw from the smaller side of the view.
 */
package com.taldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress/max, with a text (a percentage) in its
 * middle.
 */
public class CircleProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Kept at 1 or more by setMax, so the sweep division in onDraw never divides by zero.
     */
    private int mMax = 100;
    private int mProgress;
    private String mTxtStr = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(0xFFE5E5E5);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(0xFFFF8800);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        // Zero or negative max becomes 1.
        mMax = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..mMax against the max set at the time of the call; setMax does not clamp it
        // again.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public void setArcColor(int color) {
        mArcPaint.setColor(color);
        invalidate();
    }

    public void setTxtStr(String txtStr) {
        // Null is kept as empty so drawText always gets a string.
        mTxtStr = txtStr == null ? "" : txtStr;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The ring scales with the view: a 240 px square gives a 20 px stroke.
        float stroke = size / 12f;
        mTrackPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The centre line sits one stroke inside the edge, so with 240 px the radius is 100 and
        // the stroke's outer edge lies 10 px in from the border.
        float r = size / 2f - stroke;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawCircle(cx, cy, r, mTrackPaint);
        // -90 degrees starts at twelve o'clock; progress 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mArcPaint);
        mTextPaint.setTextSize(size / 5f);
        // ascent is negative and descent positive, so taking their half-sum from cy puts the
        // middle of the glyphs on the centre rather than the baseline.
        canvas.drawText(mTxtStr, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
