/*
 * Keeps at most three adapter views attached: the current one and its neighbours, laid out side by
 * side one width apart, with the current one shown by scrolling. A swipe or the auto-flow timer
 * animates the scroll to a neighbour with the OverScroller. When that animation ends,
 * computeScroll rebuilds the three views around the new adapter index with resetViews, so the
 * current view is always at buffer index 0 or 1. Every rebuild tells the indicator and the switch
 * listener the adapter index. The timer runs on the main looper, stops on detach or while
 * dragging, and is posted again on attach or on touch release.
 */
package com.taldator.view.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A row of pages from an adapter, one in view: the user swipes to the next or previous one, and
 * the auto-flow timer turns to the next page every time span. A banner adapter that counts
 * without end shows its real pictures in turn; setmSideBuffer gives their real number, which the
 * indicator uses. While the user swipes, the scrolling parent given by setViewGroup is kept from
 * taking the touch.
 */
public class ViewFlow extends AdapterView<Adapter> {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /**
     * A fling speed in pixels per second. Beyond it, releasing turns one page in the fling's
     * direction, whatever the scroll position is.
     */
    private static final int SNAP_VELOCITY = 800;

    private Adapter mAdapter;
    private final ArrayList<View> mLoadedViews = new ArrayList<View>();
    /**
     * The shown item's adapter position. mCurrentBufferIndex is its place in mLoadedViews: 0 at
     * the first item and 1 otherwise.
     */
    private int mCurrentAdapterIndex;
    private int mCurrentBufferIndex;
    /**
     * Read only through getmSideBuffer, as the indicators' page count. It does not set how many
     * views are loaded.
     */
    private int mSideBuffer = 1;
    private long mTimeSpan = 3000;
    private boolean mAutoFlow;
    private FlowIndicator mIndicator;
    private ViewSwitchListener mViewSwitchListener;
    private ViewGroup mViewGroup;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastMotionX;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * The buffer index that a running snap is heading to, or -1 when none is pending.
     * computeScroll reads it once the scroller stops.
     */
    private int mNextScreen = -1;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            // A turn happens only when views are loaded and there is more than one item. At the
            // last item, snapToScreen clamps the target to the current page, so nothing moves.
            if (mAutoFlow && getChildCount() > 0 && mAdapter != null && mAdapter.getCount() > 1) {
                snapToScreen(mCurrentBufferIndex + 1);
            }
            // The runnable reposts itself every time span for as long as mAutoFlow is set, even
            // when no turn happened.
            if (mAutoFlow) {
                mHandler.postDelayed(this, mTimeSpan);
            }
        }
    };
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds the views around the same adapter position, which is clamped if the data
            // shrank.
            resetViews(mCurrentAdapterIndex);
        }

        @Override
        public void onInvalidated() {
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How many real pages the adapter has (the indicator's count). */
    public void setmSideBuffer(int sideBuffer) {
        // Values below 1 become 1. The indicator is attached again so that it measures for the new
        // count.
        mSideBuffer = Math.max(1, sideBuffer);
        if (mIndicator != null) {
            mIndicator.setViewFlow(this);
        }
    }

    public int getmSideBuffer() {
        return mSideBuffer;
    }

    /** The time between two automatic turns, in milliseconds. */
    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing any pending callback first keeps repeated calls from stacking several timers.
        mHandler.removeCallbacks(mAutoFlowRunnable);
        mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
    }

    /** The scrolling parent that must not take the touch while the pages are swiped. */
    public void setViewGroup(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        mIndicator = indicator;
        // The indicator is used at once, so passing null throws here.
        mIndicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops notifying this view before the new one is registered. The view
        // then starts again at position 0.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        resetViews(0);
    }

    @Override
    public View getSelectedView() {
        return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews.get(mCurrentBufferIndex) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentAdapterIndex;
    }

    @Override
    public void setSelection(int position) {
        resetViews(position);
    }

    private void resetViews(int position) {
        // Any running scroll animation is stopped at once before the views are replaced.
        mScroller.forceFinished(true);
        for (View v : mLoadedViews) {
            detachViewFromParent(v);
        }
        mLoadedViews.clear();
        removeAllViewsInLayout();
        if (mAdapter == null || mAdapter.getCount() == 0) {
            requestLayout();
            return;
        }
        // For example, with 5 items, position 7 becomes 4 and position -2 becomes 0.
        mCurrentAdapterIndex = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        // Loads the items before and after the current one where they exist. For example, index 0
        // loads items 0 and 1 with buffer index 0, while index 3 of 5 loads items 2, 3 and 4 with
        // buffer index 1.
        for (int i = mCurrentAdapterIndex - 1; i <= mCurrentAdapterIndex + 1; i++) {
            if (i >= 0 && i < mAdapter.getCount()) {
                // The adapter is given null as the convert view on every rebuild.
                View child = mAdapter.getView(i, null, this);
                addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
                mLoadedViews.add(child);
                if (i == mCurrentAdapterIndex) {
                    mCurrentBufferIndex = mLoadedViews.size() - 1;
                }
            }
        }
        requestLayout();
        // The scroll is set after the next layout pass, when getWidth returns the laid-out width.
        // onLayout also sets it when the size changes.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(mCurrentBufferIndex * getWidth(), 0);
            }
        });
        // Listeners are told on every rebuild, including setAdapter and data changes, not only
        // after a swipe.
        onSwitched();
    }

    private void onSwitched() {
        View current = getSelectedView();
        if (mIndicator != null) {
            mIndicator.onSwitched(current, mCurrentAdapterIndex);
        }
        if (mViewSwitchListener != null) {
            mViewSwitchListener.onSwitched(current, mCurrentAdapterIndex);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page is as wide as this view. The view is as tall as its tallest page unless the
        // height spec is exact.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // An exact height is passed to the pages unchanged. Otherwise each page's own layout
            // height decides, within the parent's limit.
            int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? heightMeasureSpec
                    : getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (View child : mLoadedViews) {
            // Pages sit one measured width apart from x 0, so buffer index i is in view at scroll
            // x = i * width.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // The scroll is reset only on a size change with no animation running, so a layout during
        // a snap does not cut the snap short.
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurrentBufferIndex * (r - l), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastMotionX = ev.getX();
                mDownY = ev.getY();
                // A DOWN during a running snap is claimed at once, so the user can catch the
                // moving page.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // The gesture is claimed only for a drag beyond the slop that is more sideways
                // than vertical. Vertical drags stay with the children.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    startDragging();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void startDragging() {
        mDragging = true;
        if (mViewGroup != null) {
            // Stops the given scrolling parent, or failing that the direct parent, from taking the
            // rest of the gesture.
            mViewGroup.requestDisallowInterceptTouchEvent(true);
        } else if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The timer is paused for the drag and posted again on release when mAutoFlow is set.
        mHandler.removeCallbacks(mAutoFlowRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages, the touch is not consumed.
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownX = mLastMotionX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag that reaches this method directly, because no child claimed it, starts
                // here on horizontal distance alone.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDragging();
                }
                if (mDragging) {
                    // The scroll moves by the finger's step and is kept between the first and last
                    // loaded page. For example, with 3 pages 400 pixels wide, the scroll stays
                    // within 0 to 800.
                    int delta = (int) (mLastMotionX - ev.getX());
                    int max = (getChildCount() - 1) * getWidth();
                    scrollTo(Math.max(0, Math.min(getScrollX() + delta, max)), 0);
                }
                mLastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Velocity is measured in pixels per second and is positive when the finger
                    // moves right.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int screen = mCurrentBufferIndex;
                    // A fast rightward fling goes to the previous page and a fast leftward one to
                    // the next. A slow release goes to the page nearest the scroll: for example, a
                    // scroll of 260 with a width of 400 rounds to page 1.
                    if (velocity > SNAP_VELOCITY) {
                        screen--;
                    } else if (velocity < -SNAP_VELOCITY) {
                        screen++;
                    } else {
                        screen = Math.round(getScrollX() / (float) Math.max(1, getWidth()));
                    }
                    snapToScreen(screen);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    View current = getSelectedView();
                    if (current != null) {
                        performItemClick(current, mCurrentAdapterIndex, mAdapter.getItemId(mCurrentAdapterIndex));
                    }
                }
                mDragging = false;
                // The tracker is released after each gesture, and a new one is obtained on the
                // next touch.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mAutoFlow) {
                    mHandler.removeCallbacks(mAutoFlowRunnable);
                    mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
                }
                return true;
        }
        return true;
    }

    private void snapToScreen(int screen) {
        // The target is clamped to the loaded pages, so one snap moves at most one page from the
        // current one.
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        mNextScreen = screen;
        int dx = screen * getWidth() - getScrollX();
        // The duration is twice the distance plus 100 ms, capped at 600 ms. For example, 200
        // pixels take 500 ms and 400 pixels take 600 ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) * 2 + 100));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mNextScreen != -1) {
            int screen = mNextScreen;
            mNextScreen = -1;
            if (screen != mCurrentBufferIndex) {
                // The buffer shift becomes an adapter shift. For example, going from buffer 1 to 2
                // at adapter index 5 rebuilds the views around index 6, which puts the shown page
                // back at buffer 1.
                resetViews(mCurrentAdapterIndex + screen - mCurrentBufferIndex);
            }
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            // The indicator gets the scroll as if every page were laid out from adapter index 0:
            // the scroll x plus the width of the pages before the first loaded one.
            mIndicator.onScrolled(h + (mCurrentAdapterIndex - mCurrentBufferIndex) * getWidth(), v, oldh, oldv);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer while the view is detached. mAutoFlow stays set, so onAttachedToWindow
        // starts the timer again.
        mHandler.removeCallbacks(mAutoFlowRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoFlow) {
            startAutoFlowTimer();
        }
    }
}
