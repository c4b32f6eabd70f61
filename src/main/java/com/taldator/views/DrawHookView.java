/*
 * Animates a done mark one step per frame: a ring is swept from the top, then a tick is drawn in
 * two strokes. mStep counts frames; onDraw draws the stage for the current step and, until the
 * last step, moves it on and asks for another frame. setVisibility sets the count back to 0
 * whenever the view is shown after being hidden.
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
 * A "done" mark: a ring is drawn round, then a tick inside it, each time the view is shown.
 */
public class DrawHookView extends View {

    /**
     * Frames spent on the ring and then on the tick, 56 in all.
     */
    private static final int RING_STEPS = 36;
    private static final int TICK_STEPS = 20;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Goes from 0 to RING_STEPS + TICK_STEPS and is moved on only in onDraw.
     */
    private int mStep;

    public DrawHookView(Context context) {
        this(context, null);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setColor(Color.parseColor("#2DBE60"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a change from not visible to visible restarts; calling it again while visible
        // leaves the drawing as it is.
        if (visibility == VISIBLE && getVisibility() != VISIBLE) {
            // The mark is drawn again from the start each time it appears.
            mStep = 0;
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // A stroke of at least 2 px, so a small view still shows a line.
        float stroke = Math.max(2f, size / 16f);
        mPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        // After step 36 the ring stays complete while the tick is drawn.
        int ring = Math.min(mStep, RING_STEPS);
        canvas.drawArc(mOval, -90, 360f * ring / RING_STEPS, false, mPaint);
        if (mStep > RING_STEPS) {
            // Fraction of the tick drawn: step 46 gives (46-36)/20 = 0.5, the first stroke
            // complete.
            float t = Math.min(1f, (mStep - RING_STEPS) / (float) TICK_STEPS);
            // The tick: from the left point down to the bottom point (first half), then up to the
            // right point (second half).
            float x1 = cx - r * 0.5f, y1 = cy;
            // The corners are fractions of the radius, so the tick scales with the view.
            float x2 = cx - r * 0.1f, y2 = cy + r * 0.4f;
            float x3 = cx + r * 0.55f, y3 = cy - r * 0.35f;
            if (t <= 0.5f) {
                // k runs from 0 to 1 over the first half of t.
                float k = t / 0.5f;
                canvas.drawLine(x1, y1, x1 + (x2 - x1) * k, y1 + (y2 - y1) * k, mPaint);
            } else {
                float k = (t - 0.5f) / 0.5f;
                canvas.drawLine(x1, y1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x2 + (x3 - x2) * k, y2 + (y3 - y2) * k, mPaint);
            }
        }
        // Animation stops after step 56; postInvalidateOnAnimation asks for the next frame, which
        // calls onDraw again.
        if (mStep < RING_STEPS + TICK_STEPS) {
            mStep++;
            postInvalidateOnAnimation();
        }
    }
}
