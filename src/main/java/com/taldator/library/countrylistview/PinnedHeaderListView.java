/*
 * Draws one extra header view over the top of the list. That view is measured and laid out here
 * but is never added as a child, and dispatchDraw paints it after the rows. controlPinnedHeader
 * runs after every layout and can also be called from outside. It asks the adapter for the state
 * of the first visible row, then fills, moves and fades the header to match. An adapter that
 * doesn't implement PinnedHeaderAdapter turns the header off.
 */
package com.taldator.library.countrylistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A letter-grouped list whose current group letter stays pinned at its top (the pinned header
 * view); the next group's first rows push it up out of the way. The adapter says, for the first
 * row in view, whether the header is hidden (0), shown (1) or being pushed up (2), and fills it.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private boolean mPinnedHeaderHidden;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;
    private PinnedHeaderAdapter mAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeader(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Requesting layout makes onMeasure and onLayout size and place the new header view.
        requestLayout();
    }

    /** Hides the pinned header (while the list shows search results, for one). */
    public void setPinnedHeaderHidden(boolean hidden) {
        mPinnedHeaderHidden = hidden;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // For any other adapter this is null, so controlPinnedHeader returns early and the header
        // is never shown.
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Placed at the top at its measured size first; controlPinnedHeader then moves it for
            // the first row in view.
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            controlPinnedHeader(getFirstVisiblePosition());
        }
    }

    /** Puts the pinned header in place for the given first row in view (list position). */
    public void controlPinnedHeader(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        // List positions count views added with addHeaderView, while the adapter counts from its
        // first row: with one header view and first visible position 3, the adapter gets 2. While
        // those header views are in view, the value is negative.
        int adapterPosition = position - getHeaderViewsCount();
        switch (mAdapter.getPinnedHeaderState(adapterPosition)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, adapterPosition, 255);
                // Re-laid out only if it was moved, so repeated calls while scrolling don't lay it
                // out again each time.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // With no row in view, the header keeps its previous visibility and place.
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    // The header follows the first row's bottom once that bottom is above the
                    // header's height. Example: with height 40 and bottom 25, y = -15.
                    int y = bottom < mHeaderViewHeight ? bottom - mHeaderViewHeight : 0;
                    // Alpha shrinks with the part of the header still in view: 255 * 25 / 40 =
                    // 159. The zero check guards against a header that hasn't been measured yet.
                    int alpha = mHeaderViewHeight == 0 ? 255 : 255 * (mHeaderViewHeight + y) / mHeaderViewHeight;
                    mAdapter.configurePinnedHeader(mHeaderView, adapterPosition, alpha);
                    if (mHeaderView.getTop() != y) {
                        mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                    }
                    mHeaderViewVisible = true;
                }
                break;
        }
        // Redraws, so dispatchDraw paints the header in its new state.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Hiding only stops the drawing; the header's place keeps being updated, so it reappears
        // in the right spot when shown again.
        if (mHeaderViewVisible && !mPinnedHeaderHidden && mHeaderView != null) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
