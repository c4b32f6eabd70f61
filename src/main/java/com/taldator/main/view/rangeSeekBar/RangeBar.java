/*
 * Keeps two indices, mLeftIndex ≤ mRightIndex, on a row of mTickCount ticks, and draws them
 * through a Bar and two Thumbs. These are built in onSizeChanged, so before the first layout only
 * the indices exist. While dragging, a thumb follows the finger and the indices follow its nearest
 * tick, with the listener told of each change. On release placeThumbs moves both thumbs onto the
 * ticks their indices name. setThumbIndices and setTickCount change the indices from code and also
 * tell the listener.
 */
package com.taldator.main.view.rangeSeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldator.main.R;

/**
 * A bar of evenly spaced ticks with two thumbs that pick a range of them (the price filters). The
 * thumbs stand on ticks, the left one never right of the right one; a thumb that is let go snaps to
 * its nearest tick, and the listener hears of every change of either index.
 */
public class RangeBar extends View {

    private static final int DEFAULT_TICK_COUNT = 5;
    private static final float DEFAULT_TICK_HEIGHT_DP = 12;
    private static final float DEFAULT_THUMB_RADIUS_DP = 10;
    private static final int DEFAULT_WIDTH_DP = 250;
    private static final int DEFAULT_HEIGHT_DP = 60;

    private int mTickCount = DEFAULT_TICK_COUNT;
    /**
     * Kept in dp: the attribute's pixel value is divided by density, so 24px at density 2 is
     * stored as 12.
     */
    private float mTickHeightDP = DEFAULT_TICK_HEIGHT_DP;
    private float mBarWeight;
    private int mBarColor = 0xffcccccc;
    private int mConnectingLineColor = 0xffba78ff;
    private float mConnectingLineWeight;
    /**
     * Also kept in dp and multiplied by density again in onSizeChanged; Thumb is given the dp
     * value.
     */
    private float mThumbRadiusDP = DEFAULT_THUMB_RADIUS_DP;
    private int mThumbColorNormal = 0xffba78ff;
    private int mThumbColorPressed = 0xff9a58df;
    private float mBarTextSize;
    private float mBarTextPadding;
    private String[] mTextInfos;

    /**
     * These stay null until the first onSizeChanged, which is why the setters check mBar and
     * onDraw and onTouchEvent return early.
     */
    private Bar mBar;
    private Thumb mLeftThumb;
    private Thumb mRightThumb;
    private final Paint mConnectingPaint = new Paint();

    /**
     * Invariant: 0 ≤ mLeftIndex ≤ mRightIndex ≤ mTickCount − 1.
     */
    private int mLeftIndex = 0;
    private int mRightIndex = DEFAULT_TICK_COUNT - 1;
    private OnRangeBarChangeListener mListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBarWeight = 1 * density;
        mConnectingLineWeight = 2 * density;
        mBarTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        mBarTextPadding = 10 * density;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
            int tickCount = ta.getInteger(R.styleable.RangeBar_rangeTickCount, DEFAULT_TICK_COUNT);
            if (tickCount > 1) {
                mTickCount = tickCount;
            }
            mTickHeightDP = ta.getDimension(R.styleable.RangeBar_rangeTickHeight, DEFAULT_TICK_HEIGHT_DP * density) / density;
            mBarWeight = ta.getDimension(R.styleable.RangeBar_rangeBarWeight, mBarWeight);
            mBarColor = ta.getColor(R.styleable.RangeBar_rangeBarColor, mBarColor);
            mConnectingLineColor = ta.getColor(R.styleable.RangeBar_rangeConnectingLineColor, mConnectingLineColor);
            mConnectingLineWeight = ta.getDimension(R.styleable.RangeBar_rangeConnectingLineWeight, mConnectingLineWeight);
            mThumbRadiusDP = ta.getDimension(R.styleable.RangeBar_rangeThumbRadius, DEFAULT_THUMB_RADIUS_DP * density) / density;
            mThumbColorNormal = ta.getColor(R.styleable.RangeBar_rangeThumbColorNormal, mThumbColorNormal);
            mThumbColorPressed = ta.getColor(R.styleable.RangeBar_rangeThumbColorPressed, mThumbColorPressed);
            mBarTextSize = ta.getDimension(R.styleable.RangeBar_rangeTextSize, mBarTextSize);
            ta.recycle();
        }
        // Set after the attributes are read so the right thumb starts on the last of the
        // configured ticks.
        mRightIndex = mTickCount - 1;
        mConnectingPaint.setAntiAlias(true);
        mConnectingPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    public int getTickCount() {
        return mTickCount;
    }

    /** Changes the number of ticks; both thumbs go back to the ends. */
    public void setTickCount(int tickCount) {
        // Counts below 2 are ignored, because placeThumbs divides by mTickCount − 1.
        if (tickCount < 2) {
            return;
        }
        mTickCount = tickCount;
        mLeftIndex = 0;
        mRightIndex = tickCount - 1;
        // Before layout only the indices change; onSizeChanged later builds the bar with the new
        // count.
        if (mBar != null) {
            mBar.setTickCount(tickCount);
            placeThumbs();
        }
        // The listener is told even when the thumbs were already at both ends.
        notifyChange();
        invalidate();
    }

    /** One label per tick, drawn under it; any other count draws none. */
    public void setTextInfos(String[] textInfos) {
        mTextInfos = textInfos;
        invalidate();
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    public int getRightIndex() {
        return mRightIndex;
    }

    /**
     * Puts the thumbs on the given ticks. Indices outside the bar are taken as its ends, and a
     * left index past the right one stands on the same tick as the right one.
     */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        // Example with five ticks: (3, 7) becomes (3, 4), and (6, 2) becomes right 2 and left
        // min(4, 2) = 2.
        int right = clamp(rightThumbIndex);
        int left = Math.min(clamp(leftThumbIndex), right);
        // An unchanged pair does not notify or redraw.
        if (left == mLeftIndex && right == mRightIndex) {
            return;
        }
        mLeftIndex = left;
        mRightIndex = right;
        if (mBar != null) {
            placeThumbs();
        }
        notifyChange();
        invalidate();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(mTickCount - 1, index));
    }

    private void notifyChange() {
        if (mListener != null) {
            mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers 250dp by 60dp, trimmed by the parent's limits in measureSide.
        int width = measureSide(widthMeasureSpec, (int) (DEFAULT_WIDTH_DP * density));
        int height = measureSide(heightMeasureSpec, (int) (DEFAULT_HEIGHT_DP * density));
        setMeasuredDimension(width, height);
    }

    private static int measureSide(int spec, int preferred) {
        // EXACTLY takes the offered size, AT_MOST takes the smaller of the preferred and offered
        // sizes, and any other mode takes the preferred size. At density 2 with AT_MOST 400, the
        // width is min(500, 400) = 400.
        int size = MeasureSpec.getSize(spec);
        MeasureSpecMode mode = MeasureSpecMode.getMode(spec);
        if (mode == MeasureSpecMode.EXACTLY) {
            return size;
        }
        if (mode == MeasureSpecMode.AT_MOST) {
            return Math.min(preferred, size);
        }
        return preferred;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        // Room at each end for a thumb and half a label.
        float margin = Math.max(mThumbRadiusDP * density, mBarTextPadding) + getPaddingLeft();
        // With the same numbers, a width of 500 and no padding leave 500 − 20 − 20 = 460px of bar.
        float length = w - margin - Math.max(mThumbRadiusDP * density, mBarTextPadding) - getPaddingRight();
        // The bar sits a little above the middle, leaving the labels room below it.
        float y = h / 2f - mBarTextPadding / 2;
        // At least 1px is passed so a very small view still gets a positive length. The bar and
        // both thumbs are rebuilt on every size change.
        mBar = new Bar(getContext(), margin, y, Math.max(length, 1), mTickCount, mTickHeightDP, mBarWeight, mBarColor, mBarColor);
        mLeftThumb = new Thumb(getContext(), y, mThumbColorNormal, mThumbColorPressed, mThumbRadiusDP);
        mRightThumb = new Thumb(getContext(), y, mThumbColorNormal, mThumbColorPressed, mThumbRadiusDP);
        // The new thumbs have no position until placed from the indices.
        placeThumbs();
    }

    private void placeThumbs() {
        // Example: 460px over five ticks gives 115px per step, so left index 1 stands at bar start
        // + 115.
        float tickDistance = (mBar.getRightX() - mBar.getLeftX()) / (mTickCount - 1);
        mLeftThumb.setX(mBar.getLeftX() + mLeftIndex * tickDistance);
        mRightThumb.setX(mBar.getLeftX() + mRightIndex * tickDistance);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBar == null) {
            return;
        }
        // The connecting line and thumbs are drawn after the bar so they lie on top of it.
        mBar.draw(canvas, mLeftIndex, mRightIndex, mConnectingLineColor, mTextInfos, mBarTextSize, mBarTextPadding, mBarWeight);
        mConnectingPaint.setColor(mConnectingLineColor);
        mConnectingPaint.setStrokeWidth(mConnectingLineWeight);
        // Matches the y given to the bar and thumbs in onSizeChanged, so the line lies on the bar.
        // It runs between the thumbs' current x, which during a drag is the finger's position, not
        // a tick.
        float y = getHeight() / 2f - mBarTextPadding / 2;
        canvas.drawLine(mLeftThumb.getX(), y, mRightThumb.getX(), y, mConnectingPaint);
        mLeftThumb.draw(canvas);
        mRightThumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout there are no thumbs to hit.
        if (!isEnabled() || mBar == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event.getX());
                // Once the finger moves, a scrolling parent is kept from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp();
                return true;
            default:
                return false;
        }
    }

    private void onActionDown(float x, float y) {
        // Both can be true when the thumbs overlap on one tick.
        boolean inLeft = mLeftThumb.isInTargetZone(x, y);
        boolean inRight = mRightThumb.isInTargetZone(x, y);
        if (inLeft && inRight) {
            // Both thumbs on one tick: at the right end only the left one can move, at the left
            // end only the right one, elsewhere the side of the touch decides.
            if (mRightIndex == mTickCount - 1 || (mLeftIndex != 0 && x < mLeftThumb.getX())) {
                mLeftThumb.press();
            } else {
                mRightThumb.press();
            }
        } else if (inLeft) {
            mLeftThumb.press();
        } else if (inRight) {
            mRightThumb.press();
        }
        // Redraws so a pressed thumb shows its pressed colour.
        invalidate();
    }

    private void onActionMove(float x) {
        if (mLeftThumb.isPressed()) {
            // The left thumb is kept between the bar's start and the right thumb, and the right
            // thumb between the left thumb and the bar's end, so they never cross.
            moveThumb(mLeftThumb, Math.max(mBar.getLeftX(), Math.min(x, mRightThumb.getX())));
        } else if (mRightThumb.isPressed()) {
            moveThumb(mRightThumb, Math.min(mBar.getRightX(), Math.max(x, mLeftThumb.getX())));
        }
    }

    private void moveThumb(Thumb thumb, float x) {
        thumb.setX(x);
        // Both indices come from the thumbs' current x and are clamped to the tick range. An equal
        // pull toward one tick collapses left onto right.
        int left = clamp(mBar.getNearestTickIndex(mLeftThumb));
        int right = clamp(mBar.getNearestTickIndex(mRightThumb));
        if (left > right) {
            left = right;
        }
        // The listener hears each time a thumb crosses to a new nearest tick, not on every move.
        if (left != mLeftIndex || right != mRightIndex) {
            mLeftIndex = left;
            mRightIndex = right;
            notifyChange();
        }
        // Redraws on every move because the thumb's x changed even when the indices did not.
        invalidate();
    }

    private void onActionUp() {
        if (mLeftThumb.isPressed()) {
            mLeftThumb.release();
        }
        if (mRightThumb.isPressed()) {
            mRightThumb.release();
        }
        // Let go, each thumb stands on the tick its index names.
        placeThumbs();
        invalidate();
    }

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
