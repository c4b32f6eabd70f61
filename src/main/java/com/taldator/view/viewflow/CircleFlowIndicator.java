/*
 * Draws one dot per real page of the attached ViewFlow, in a centred row, filling the current
 * page's dot with the active paint. The page count is read from the ViewFlow's getmSideBuffer each
 * time the view measures or draws. setViewFlow asks for both again, and onSwitched maps the
 * adapter position onto a dot by taking it modulo that count.
 */
package com.taldator.view.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taldator.main.R;

/**
 * A row of dots under a ViewFlow, one per real page; the current page's dot is filled in the
 * active colour. Layout attributes: activeColor, inactiveColor, radius, spacing.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mSpacing;
    private ViewFlow mViewFlow;
    private int mCurrent;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        // The defaults are opaque white for the active dot, white with 0x66 alpha for the others,
        // a 3 dp radius and 6 dp spacing.
        mActivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
        mInactivePaint.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x66FFFFFF));
        mRadius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 3 * density);
        mSpacing = a.getDimension(R.styleable.CircleFlowIndicator_spacing, 6 * density);
        a.recycle();
    }

    private int count() {
        // This is zero until a ViewFlow is attached, so no dots are drawn before then.
        return mViewFlow == null ? 0 : mViewFlow.getmSideBuffer();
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
        // For example, with 5 real pages, adapter position 12 fills dot 2. A count of 0 keeps the
        // index at 0.
        mCurrent = count == 0 ? 0 : position % count;
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // For example, 5 dots of radius 3 with spacing 6 need 5*6 + 4*6 = 54 pixels plus padding.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float total = count * 2 * mRadius + Math.max(0, count - 1) * mSpacing;
        // x is the first dot's centre: the row is centred in the real width, then x moves right by
        // one radius.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, mRadius, i == mCurrent ? mActivePaint : mInactivePaint);
            // Each next centre lies one diameter plus the spacing further on.
            x += 2 * mRadius + mSpacing;
        }
    }
}
