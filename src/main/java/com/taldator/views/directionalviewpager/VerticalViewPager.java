/*
 * Makes a stock ViewPager page vertically without changing its paging logic. A page transformer
 * cancels each page's horizontal offset and replaces it with the same share of the height. Every
 * touch event has its x and y swapped, each scaled to the other axis, before the pager sees it.
 * setOnPageChangeListener keeps at most one listener at a time.
 */
package com.taldator.views.directionalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down: each page is moved into place vertically, and a vertical
 * swipe is handed to the pager as the horizontal swipe it understands.
 */
public class VerticalViewPager extends ViewPager {

    /** The pager's page listener, under this class's name as its screens implement it. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private OnPageChangeListener mOnPageChangeListener;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undo the horizontal slide and slide by the same share of the height instead.
                page.setTranslationX(page.getWidth() * -position);
                // The next page, at position 1, sits one full height below. A page at -0.5 sits
                // half a height above.
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The previous listener is removed first, so repeated calls do not stack listeners.
        // Passing null just removes the current one.
        if (mOnPageChangeListener != null) {
            removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }

    /** The event with its x and y swapped, in the view's own size. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout there is no size to scale by, so the event passes through unchanged.
        if (width == 0 || height == 0) {
            return ev;
        }
        // In a 1080 by 1920 view, a touch at (270, 1440) becomes (810, 480), because each
        // coordinate keeps its share of its axis.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, since an event that is not
        // intercepted goes on to the child pages.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
