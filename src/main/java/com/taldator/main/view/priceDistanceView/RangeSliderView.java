/*
 * Draws a bar with mRangeCount evenly spaced slots and a handle on mCurrentIndex. A touch maps its
 * x to the nearest slot through slotStart and slotDistance, and slideTo stores the index, redraws
 * and tells the listener. ObjectAnimators drive the handle size through the radius property while
 * a finger is down, and setInitialIndex sets the slot without telling the listener.
 */
package com.taldator.main.view.priceDistanceView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taldator.main.R;

/**
 * A slider with a fixed number of slots (the distance filter's five steps). The bar is filled up to
 * the chosen slot; a touch or a drag chooses the nearest slot, and the listener hears of each new
 * choice made by the finger. The handle grows while the finger holds it.
 */
public class RangeSliderView extends View {

    private static final int DEFAULT_RANGE_COUNT = 5;
    /**
     * Milliseconds for the handle to grow on touch and shrink on release.
     */
    private static final long RIPPLE_DURATION = 150;

    private int mRangeCount = DEFAULT_RANGE_COUNT;
    private int mFilledColor = 0xffba78ff;
    private int mEmptyColor = 0xffdddddd;
    private float mBarHeight;
    private float mSlotRadius;
    /**
     * Handle radius: 1.5 slot radii at rest and 2 while pressed.
     */
    private float mRadius;
    private final Paint mPaint = new Paint();

    private int mCurrentIndex = 0;
    private OnSlideListener mListener;

    public RangeSliderView(Context context) {
        this(context, null);
    }

    public RangeSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBarHeight = 4 * density;
        mSlotRadius = 6 * density;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSliderView);
            int count = ta.getInteger(R.styleable.RangeSliderView_sliderRangeCount, DEFAULT_RANGE_COUNT);
            // Counts below 2 are ignored, since slotDistance divides by mRangeCount − 1.
            if (count > 1) {
                mRangeCount = count;
            }
            mFilledColor = ta.getColor(R.styleable.RangeSliderView_sliderFilledColor, mFilledColor);
            mEmptyColor = ta.getColor(R.styleable.RangeSliderView_sliderEmptyColor, mEmptyColor);
            mBarHeight = ta.getDimension(R.styleable.RangeSliderView_sliderBarHeight, mBarHeight);
            mSlotRadius = ta.getDimension(R.styleable.RangeSliderView_sliderSlotRadius, mSlotRadius);
            ta.recycle();
        }
        mRadius = mSlotRadius * 1.5f;
        mPaint.setAntiAlias(true);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mListener = listener;
    }

    public int getRangeCount() {
        return mRangeCount;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /** Chooses a slot from code (a restored filter); the listener is not told. */
    public void setInitialIndex(int index) {
        // Out-of-range indices are clamped, so -1 gives 0 and 9 gives 4 with five slots.
        mCurrentIndex = Math.max(0, Math.min(mRangeCount - 1, index));
        invalidate();
    }

    /** Radius of the handle; animated while the finger holds it. */
    @AnimateMethod
    public void setRadius(float radius) {
        // ObjectAnimator reaches this setter through the property name "radius" in onTouchEvent,
        // so renaming it breaks the animation.
        mRadius = radius;
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five slot radii fit the pressed handle's diameter of four slot radii, with some room to
        // spare: a 12px slot radius gives 60px plus padding.
        int preferredHeight = (int) (mSlotRadius * 5) + getPaddingTop() + getPaddingBottom();
        // The width is whatever size the parent offers, whatever the spec's mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(preferredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float slotStart() {
        // The first slot sits two slot radii in from the padding, so the pressed handle fits at
        // both ends.
        return getPaddingLeft() + mSlotRadius * 2;
    }

    private float slotDistance() {
        float length = getWidth() - getPaddingRight() - mSlotRadius * 2 - slotStart();
        // Example: width 500, no padding and a slot radius of 12 give start 24, length 500 − 24 −
        // 24 = 452, and 113px between the five slots.
        return length / (mRangeCount - 1);
    }

    private float slotX(int index) {
        return slotStart() + index * slotDistance();
    }

    /** The slot nearest to x, within the slider. */
    int getNearestIndex(float x) {
        float distance = slotDistance();
        // Before layout or on a very narrow view the distance is 0 or negative; choosing slot 0
        // then avoids dividing by it.
        if (distance <= 0) {
            return 0;
        }
        // Rounding picks the closer slot: with the numbers above, x = 200 gives (200 − 24) / 113 ≈
        // 1.56, which rounds to 2.
        int index = Math.round((x - slotStart()) / distance);
        return Math.max(0, Math.min(mRangeCount - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the space inside the padding.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float current = slotX(mCurrentIndex);
        mPaint.setColor(mEmptyColor);
        // The empty bar spans every slot, and the filled part is drawn over it from the first slot
        // to the current one.
        canvas.drawRect(slotStart(), y - mBarHeight / 2, slotX(mRangeCount - 1), y + mBarHeight / 2, mPaint);
        mPaint.setColor(mFilledColor);
        canvas.drawRect(slotStart(), y - mBarHeight / 2, current, y + mBarHeight / 2, mPaint);
        for (int i = 0; i < mRangeCount; i++) {
            // Slots up to and including the current one take the filled colour.
            mPaint.setColor(i <= mCurrentIndex ? mFilledColor : mEmptyColor);
            canvas.drawCircle(slotX(i), y, mSlotRadius, mPaint);
        }
        mPaint.setColor(mFilledColor);
        canvas.drawCircle(current, y, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each animation starts from the current radius, so a touch during a shrink grows
                // the handle from where it is.
                ObjectAnimator.ofFloat(this, "radius", mRadius, mSlotRadius * 2).setDuration(RIPPLE_DURATION).start();
                slideTo(getNearestIndex(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the finger drags, a scrolling parent is kept from taking the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                slideTo(getNearestIndex(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Shrinks back to the resting 1.5 slot radii set in the constructor.
                ObjectAnimator.ofFloat(this, "radius", mRadius, mSlotRadius * 1.5f).setDuration(RIPPLE_DURATION).start();
                return true;
            default:
                return false;
        }
    }

    private void slideTo(int index) {
        // A drag within one slot does not tell the listener again.
        if (index == mCurrentIndex) {
            return;
        }
        mCurrentIndex = index;
        invalidate();
        if (mListener != null) {
            mListener.onSlide(index);
        }
    }

    public interface OnSlideListener {
        void onSlide(int index);
    }
}
