/*
 * Works like ObservableScrollView over NoFadingScrollView, with its own listener type. Scroll
 * offsets reach the listener after the superclass's onScrollChanged. The starting velocity of each
 * fling reaches it after the superclass's fling has been called.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taldator.views.NoFadingScrollView;

/**
 * A NoFadingScrollView that also tells a ScrollViewListener each scroll, with itself as the
 * source (detail screens move their title bar with it), and each fling with its speed.
 */
public class ScrollViewScrollListener extends NoFadingScrollView {

    /**
     * Holds a single listener, replaced by each set. Null silences both scroll and fling reports.
     */
    private ScrollViewListener mScrollViewListener;

    public ScrollViewScrollListener(Context context) {
        super(context);
    }

    public ScrollViewScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewScrollListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public void fling(int velocityY) {
        // fling is public, so calls made directly by code are reported as well as flings from
        // touch. velocityY is passed on unchanged.
        super.fling(velocityY);
        if (mScrollViewListener != null) {
            mScrollViewListener.fling(velocityY);
        }
    }

    /**
     * A separate type from ObservableScrollView.ScrollViewListener. The extra fling callback lets
     * a screen react to the speed as well as the offset.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewScrollListener scrollView, int x, int y, int oldx, int oldy);

        void fling(int velocityY);
    }
}
