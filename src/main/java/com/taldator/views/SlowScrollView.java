/*
 * Runs a second OverScroller beside the ScrollView's own and advances it once per frame in
 * computeScroll. While it runs, it takes precedence, and the inherited scrolling is resumed only
 * after it finishes.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

/**
 * A NoFadingScrollView that can scroll by a distance over a given time (smoothScrollTo is too
 * quick for the guided scrolls of the collect screen).
 */
public class SlowScrollView extends NoFadingScrollView {

    private OverScroller mSlowScroller;

    public SlowScrollView(Context context) {
        super(context);
        mSlowScroller = new OverScroller(context);
    }

    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlowScroller = new OverScroller(context);
    }

    public SlowScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSlowScroller = new OverScroller(context);
    }

    /**
     * Scrolls to (x, y) in duration milliseconds.
     */
    public void smoothScrollToSlow(int x, int y, int duration) {
        // The scroller takes a start point and a distance, not a target. Going from scrollY 200 to
        // y 800 gives dy 600, covered over duration milliseconds.
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        mSlowScroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each true result moves the view and asks for another frame. Once the slow scroll ends,
        // super handles the ScrollView's own scroller.
        if (mSlowScroller.computeScrollOffset()) {
            scrollTo(mSlowScroller.getCurrX(), mSlowScroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            super.computeScroll();
        }
    }
}
