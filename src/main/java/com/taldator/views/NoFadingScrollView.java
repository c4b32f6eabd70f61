/*
 * Reports scrolling to one listener and sizes lists placed inside it. onScrollChanged passes each
 * scroll on, then reports whether the bottom is in view using isAtBottom.
 * setListViewHeightBasedOnChildren measures every adapter row so that an inner ListView can be
 * given a fixed height that shows all its rows.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * A ScrollView without edge fading or over-scroll glow that tells its listener each scroll and
 * whether its bottom has been reached.
 */
public class NoFadingScrollView extends ScrollView {

    /**
     * Optional; while it is null, scrolling reports nothing.
     */
    private ScrollViewInterface mScrollViewInterface;

    public NoFadingScrollView(Context context) {
        super(context);
        initView();
    }

    public NoFadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoFadingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setVerticalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScrollViewInterface(ScrollViewInterface scrollViewInterface) {
        mScrollViewInterface = scrollViewInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewInterface != null) {
            mScrollViewInterface.onScrollChanged(this, l, t, oldl, oldt);
            // Sent on every scroll, not only on reaching the bottom, so the listener sees both
            // true and false.
            mScrollViewInterface.scrollBottom(isAtBottom());
        }
    }

    /** True when the end of the content is in view. */
    public boolean isAtBottom() {
        View child = getChildAt(0);
        // Example: scrollY 600 plus a 400 px view reaches a 1000 px child, so this counts as the
        // bottom; with no child it is never the bottom.
        return child != null && getScrollY() + getHeight() >= child.getMeasuredHeight();
    }

    /**
     * Gives a list inside this scroll view the height of all its rows, so it shows them all and
     * the scroll view does the scrolling.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Falls back to this scroll view's width when the list has not been laid out yet; if
        // neither width is known, rows are measured with unlimited width.
        int width = listView.getWidth() > 0 ? listView.getWidth() : getWidth();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A fresh row view is made for every position, since no view is passed for reuse; each
            // is only measured, never added.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Without layout params the list is not yet in a layout, and its height is left unchanged.
        if (params == null) {
            return;
        }
        // Example: three rows of 100 px, a 2 px divider and 10 px top and bottom padding give 300
        // + 2 × 2 + 20 = 324 px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, count - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    public interface ScrollViewInterface {
        /** Called after every scroll with whether the bottom is in view. */
        void scrollBottom(boolean isBottom);

        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
