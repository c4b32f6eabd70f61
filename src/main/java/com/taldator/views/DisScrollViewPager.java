/*
 * A ViewPager whose swiping can be turned off. While scrollable is false it neither intercepts nor
 * handles touch events, so they go to the pages' own views and paging by touch stops.
 */
package com.taldator.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisScrollViewPager extends ViewPager {

    /**
     * Starts out false, so swiping stays off until setScrollable(true); only touch is blocked, and
     * page changes made from code still work.
     */
    private boolean scrollable; // 是否允许滚动

    public DisScrollViewPager(Context context) {
        super(context);
    }

    public DisScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) // 不允许滚动时不处理事件
            return false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollable) // 不允许滚动时不拦截事件
            return false;
        return super.onInterceptTouchEvent(event);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
