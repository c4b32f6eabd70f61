/*
 * Draws the image through a circular clip centred in the view, then strokes a ring just inside
 * that circle. The ring's width and colour come from layout attributes at construction. They can
 * be changed later through the setters, each of which redraws.
 */
package com.taldator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taldator.main.R;

/**
 * An ImageView drawn as a circle (head portraits, country flags), with an optional ring around it.
 * Layout attributes: roundBorderWidth, roundBorderColor.
 */
public class RoundImageView extends ImageView {

    /**
     * Reused on every draw, so onDraw allocates no new path.
     */
    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring width in pixels. A width of 0, the default, draws no ring.
     */
    private int mBorderWidth;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.RoundImageView_roundBorderWidth, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.RoundImageView_roundBorderColor, Color.WHITE));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 200 by 120 view gives centre (100, 60) and radius
        // 60.
        float radius = Math.min(cx, cy);
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is undone before the ring is drawn, so it does not stay on the canvas for
        // drawing that comes after this view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so the radius is pulled in by half the width. Width
            // 4 on radius 60 draws at 58 and covers 56 to 60, inside the clip circle.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
