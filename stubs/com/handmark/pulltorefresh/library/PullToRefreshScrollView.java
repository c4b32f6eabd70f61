package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taldator.views.NoFadingScrollView;

/**
 * Stands in for the app's PullToRefreshScrollView, which differs from the one in the served
 * PullToRefresh (2.1.1, left out of the build): its refreshable view is the app's
 * {@link NoFadingScrollView} (a scroll view that reports its scrolls and whether it is at the bottom),
 * reached through {@link #getmScrollView()}. A pull from the start begins at the top, one from the end
 * at the bottom; a fling past either edge pulls too.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<NoFadingScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFadingScrollView getmScrollView() {
        return getRefreshableView();
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected NoFadingScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NoFadingScrollView scrollView = new OverscrollingScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        return child != null && mRefreshableView.getScrollY() >= child.getHeight() - getHeight();
    }

    /** Hands its over-scrolls to {@link OverscrollHelper}, which turns them into a pull. */
    private final class OverscrollingScrollView extends NoFadingScrollView {

        OverscrollingScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
            int range = 0;
            if (getChildCount() > 0) {
                range = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
            }
            OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    range, isTouchEvent);
            return result;
        }
    }
}
