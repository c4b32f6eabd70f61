/*
 * Adds a header above the content child and moves it by changing the header's top margin.
 * onInterceptTouchEvent watches each gesture and claims it once it is a downward drag past the
 * touch slop while the content cannot scroll up. onTouchEvent then sets the header's margin from
 * half the drag distance. Letting go with the margin at zero or above holds the header in view,
 * shows the spinner and calls the listener, and touch handling stays off until onRefreshComplete
 * clears mRefreshing. With no listener set, the view never claims a touch.
 */
package com.taldator.view.pulltorefreshallview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh round any content (a list, a scroll view, ... as its child in the layout):
 * pulled down while the content is at its top, a header comes down after the finger (by half the
 * distance); let go past the header's height, it stays, spins and asks for a refresh until
 * onRefreshComplete(); let go earlier, it goes back up.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final LinearLayout mHeader;
    private final TextView mHeaderText;
    private final ProgressBar mHeaderProgress;
    /**
     * 56 dp in pixels. The header's top margin runs from minus this value, where the header is
     * hidden, up to zero or more, where it is fully shown.
     */
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mPulling;
    /**
     * The point the pull is measured from. onInterceptTouchEvent moves it to where the pull was
     * recognised, so the slop distance is not counted in the header's travel.
     */
    private float mDownY;
    private float mDownX;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(GONE);
        mHeader.addView(mHeaderProgress);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(0xFF999999);
        mHeaderText.setPadding(16, 0, 0, 0);
        mHeader.addView(mHeaderText);
        // The header goes in at index 0 with a negative top margin equal to its own height, so it
        // sits just above the visible area and the content becomes child 1.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        lp.topMargin = -mHeaderHeight;
        addView(mHeader, 0, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** The refresh asked for is done: the header goes back up. */
    public void onRefreshComplete() {
        // Clearing the flag first lets the next gesture be handled again. Calling this when no
        // refresh is running only hides the header again.
        mRefreshing = false;
        mHeaderProgress.setVisibility(GONE);
        setHeaderMargin(-mHeaderHeight);
    }

    private View content() {
        // The content is the child after the header. This is null when only the header is there,
        // and onInterceptTouchEvent treats that case as being at the top.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void setHeaderMargin(int margin) {
        LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
        // Setting the layout params again asks for a new layout, which is what moves the header
        // and pushes the content down with it.
        lp.topMargin = margin;
        mHeader.setLayoutParams(lp);
    }

    private int headerMargin() {
        return ((LayoutParams) mHeader.getLayoutParams()).topMargin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or with no listener, touches pass through untouched.
        if (mRefreshing || mOnRefreshListener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                // The gesture is claimed only when the content is at its top and the drag goes
                // down further than the slop and further than it goes sideways. For example, with
                // a slop of 8 and dy of 12, a dx of 5 claims it but a dx of 15 does not.
                if (atTop && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)) {
                    mPulling = true;
                    mDownY = ev.getY();
                }
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent. An UP seen here before
        // that leaves it false.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mOnRefreshListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Returning true on DOWN keeps the following moves coming to this view. DOWN only
                // reaches this method when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, with a 168-pixel header and a 200-pixel drag the margin is 100 -
                // 168 = -68, so 100 pixels of header show. From a 336-pixel drag onward the margin
                // reaches 0.
                int margin = (int) ((ev.getY() - mDownY) / 2) - mHeaderHeight;
                // The floor keeps the header from rising above its hidden place when the finger
                // moves back up. There is no upper cap, so the header can go below zero margin.
                setHeaderMargin(Math.max(-mHeaderHeight, margin));
                // The header text switches once the margin reaches zero, the same test that
                // ACTION_UP uses to decide whether to refresh.
                mHeaderText.setText(headerMargin() >= 0 ? "松开立即刷新" : "下拉可以刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // CANCEL takes the same path as UP, so a cancelled pull that went past the
                // header's height also starts a refresh.
                if (headerMargin() >= 0) {
                    mRefreshing = true;
                    // Any overshoot is snapped back to 0, so the header sits exactly in view while
                    // refreshing.
                    setHeaderMargin(0);
                    mHeaderText.setText("正在刷新…");
                    mHeaderProgress.setVisibility(VISIBLE);
                    mOnRefreshListener.onRefresh();
                } else {
                    setHeaderMargin(-mHeaderHeight);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
