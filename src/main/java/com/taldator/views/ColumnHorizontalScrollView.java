/*
 * Shows or hides the left and right edge shades of a horizontally scrolling tab row. setParam has
 * to be called first to hand over the tab container and the two shades; until then updateShades
 * does nothing. Every scroll and every layout pass goes back to updateShades, which compares the
 * container's width with the visible width and the scroll offset.
 */
package com.taldator.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The scrolling row of column tabs. The shades at its left and right edges show only while there
 * are tabs hidden past that edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View mContentView;
    private ImageView mLeftShade;
    private ImageView mRightShade;
    private View mMoreColumns;
    private Activity mActivity;
    private int mScreenWidth;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds the row to its tab container and its shades. moreColumns (the "more" button beside
     * the row) may be null.
     */
    public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView leftShade,
                         ImageView rightShade, LinearLayout moreColumns, RelativeLayout columnRow) {
        // Nothing is laid out here; the shades are next brought up to date on the following layout
        // or scroll.
        mActivity = activity;
        mScreenWidth = screenWidth;
        mContentView = content;
        mLeftShade = leftShade;
        mRightShade = rightShade;
        mMoreColumns = moreColumns;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l is the new horizontal scroll offset.
        updateShades(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout can change the content or visible width without any scroll, so the shades are
        // checked here as well.
        updateShades(getScrollX());
    }

    private void updateShades(int scrollX) {
        // Ends the check until setParam has supplied these views.
        if (mActivity == null || mContentView == null || mLeftShade == null || mRightShade == null) {
            return;
        }
        // Before the first layout the width is 0, so the screen width given to setParam is used in
        // its place.
        int visibleWidth = getWidth() > 0 ? getWidth() : mScreenWidth;
        // The "more" button is taken off only in that fallback case, because a laid-out width
        // already leaves it out.
        if (mMoreColumns != null && getWidth() == 0) {
            visibleWidth -= mMoreColumns.getMeasuredWidth();
        }
        int contentWidth = mContentView.getWidth();
        if (contentWidth <= visibleWidth) {
            // Everything fits: no shades.
            mLeftShade.setVisibility(View.GONE);
            mRightShade.setVisibility(View.GONE);
            return;
        }
        mLeftShade.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        // With visible 300, content 800 and scroll 500, 500+300 is not below 800, so the right
        // shade hides at the end of the row.
        mRightShade.setVisibility(scrollX + visibleWidth < contentWidth ? View.VISIBLE : View.GONE);
    }
}
