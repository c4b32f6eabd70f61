/*
 * Draws one drawable per real page of the attached ViewFlow, side by side and centred, using the
 * active drawable for the current page. The page count comes from the ViewFlow's getmSideBuffer,
 * so setViewFlow, which that ViewFlow calls again from setmSideBuffer, asks for a new measure and
 * draw. onSwitched turns the adapter position into a slot by taking it modulo that count. This
 * lets an adapter that counts far beyond its pictures still light the right slot. onScrolled does
 * nothing here.
 */
package com.taldator.view.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.taldator.main.R;

/**
 * A row of pictures under a ViewFlow, one per real page: the active picture for the current page,
 * the inactive one for the others. Layout attributes: activeDrawable, inactiveDrawable, spacing.
 */
public class BitmapFlowIndicator extends View implements FlowIndicator {

    private Drawable mActive;
    private Drawable mInactive;
    private float mSpacing;
    private ViewFlow mViewFlow;
    private int mCurrent;

    public BitmapFlowIndicator(Context context) {
        this(context, null);
    }

    public BitmapFlowIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BitmapFlowIndicator);
        mActive = a.getDrawable(R.styleable.BitmapFlowIndicator_activeDrawable);
        mInactive = a.getDrawable(R.styleable.BitmapFlowIndicator_inactiveDrawable);
        // The spacing defaults to 6 dp when the attribute is absent.
        mSpacing = a.getDimension(R.styleable.BitmapFlowIndicator_spacing, 6 * getResources().getDisplayMetrics().density);
        // The TypedArray is given back once all three values have been read.
        a.recycle();
    }

    private int count() {
        // This is zero until a ViewFlow is attached. The view then measures to its padding only
        // and draws nothing.
        return mViewFlow == null ? 0 : mViewFlow.getmSideBuffer();
    }

    /**
     * Every slot is as wide as the wider of the two drawables, so switching pages never shifts the
     * row. A missing drawable counts as zero.
     */
    private int itemWidth() {
        int w = 0;
        if (mActive != null) {
            w = Math.max(w, mActive.getIntrinsicWidth());
        }
        if (mInactive != null) {
            w = Math.max(w, mInactive.getIntrinsicWidth());
        }
        return Math.max(w, 0);
    }

    private int itemHeight() {
        int h = 0;
        if (mActive != null) {
            h = Math.max(h, mActive.getIntrinsicHeight());
        }
        if (mInactive != null) {
            h = Math.max(h, mInactive.getIntrinsicHeight());
        }
        return Math.max(h, 0);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        requestLayout();
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        int count = count();
        // For example, with 4 real pages, adapter position 10 lights slot 2.
        mCurrent = count == 0 ? 0 : position % count;
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // For example, 3 pages of 20-pixel drawables with 9-pixel spacing need 3*20 + 2*9 = 78
        // pixels plus padding. resolveSize keeps the result within the parent's limits.
        int width = (int) (count * itemWidth() + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        int w = itemWidth();
        int h = itemHeight();
        float total = count * w + Math.max(0, count - 1) * mSpacing;
        // The row is centred in the actual width, which can differ from the measured wish. Padding
        // only affects the size asked for, not where the row is drawn.
        float x = (getWidth() - total) / 2f;
        int top = (getHeight() - h) / 2;
        for (int i = 0; i < count; i++) {
            // A slot whose drawable is missing is left empty but still takes up its width and
            // spacing.
            Drawable d = i == mCurrent ? mActive : mInactive;
            if (d != null) {
                d.setBounds((int) x, top, (int) x + w, top + h);
                d.draw(canvas);
            }
            x += w + mSpacing;
        }
    }
}
