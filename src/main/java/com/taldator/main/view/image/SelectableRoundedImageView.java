/*
 * Clips the image to a rounded rectangle with a separate radius for each corner, or to an oval,
 * and can stroke a border along the same outline. The setters and the constructor only store
 * values and call invalidate(). onDraw rebuilds the outline from the view's current size on every
 * frame, so a resize needs no extra call. The clip applies only to the image; the border is drawn
 * after the canvas is restored.
 */
package com.taldator.main.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taldator.main.R;

/**
 * An ImageView whose four corners are rounded each by its own radius (cards with a picture on
 * top round only the top corners), or drawn as an oval; with an optional border.
 * Layout attributes: sriv_left_top_corner_radius, sriv_right_top_corner_radius,
 * sriv_left_bottom_corner_radius, sriv_right_bottom_corner_radius, sriv_border_width,
 * sriv_border_color, sriv_oval.
 */
public class SelectableRoundedImageView extends ImageView {

    /**
     * Holds an x and a y radius per corner in the order Path.addRoundRect reads them: top left,
     * top right, bottom right, bottom left.
     */
    private final float[] mRadii = new float[8];
    /**
     * The path and the rect are reused on every draw so onDraw allocates nothing.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mBorderWidth;
    private boolean mOval;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView);
        // The third and fourth arguments are the left bottom and right bottom radii, matching the
        // parameter order of setCornerRadii.
        setCornerRadii(a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius, 0),
                a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius, 0),
                a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0),
                a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0));
        mBorderWidth = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_border_width, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.SelectableRoundedImageView_sriv_border_color, Color.WHITE));
        mOval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    /** Radii in pixels, clockwise from the top left corner as the attribute names say. */
    public void setCornerRadii(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        // Each corner gets the same x and y radius, so corners are circular arcs.
        mRadii[0] = mRadii[1] = leftTop;
        mRadii[2] = mRadii[3] = rightTop;
        // The bottom right pair comes before the bottom left pair because addRoundRect goes round
        // clockwise.
        mRadii[4] = mRadii[5] = rightBottom;
        mRadii[6] = mRadii[7] = leftBottom;
        invalidate();
    }

    public void setOval(boolean oval) {
        mOval = oval;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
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
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mOval) {
            mPath.addOval(mRect, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        }
        // Saving and restoring to this count takes off the clip, so the border that follows is not
        // cut by it.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // The stroke is centred on the path, so moving the outline in by half the width keeps
            // the whole border inside the view; a 4px border is inset by 2px and covers pixels 0
            // to 4 from each edge.
            mRect.inset(mBorderWidth / 2, mBorderWidth / 2);
            mPath.reset();
            if (mOval) {
                mPath.addOval(mRect, Path.Direction.CW);
            } else {
                mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mBorderPaint);
        }
    }
}
