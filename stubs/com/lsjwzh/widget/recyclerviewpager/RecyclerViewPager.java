package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for RecyclerViewPager (com.lsjwzh:recyclerviewpager, which no registry here serves): a
 * {@link RecyclerView} that pages through its items. When a drag or fling ends it settles with one
 * item's start edge on the list's start padding, so the first visible item is the current page; a
 * fling moves one page in its direction, a drag settles on the nearest page.
 */
public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new StartSnapHelper().attachToRecyclerView(this);
    }

    /** Snaps an item's start edge to the start padding of the list. */
    private static final class StartSnapHelper extends SnapHelper {

        private OrientationHelper helper(LayoutManager layoutManager) {
            return layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
        }

        @Nullable
        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull LayoutManager layoutManager, @NonNull View targetView) {
            int distance = helper(layoutManager).getDecoratedStart(targetView)
                    - helper(layoutManager).getStartAfterPadding();
            return layoutManager.canScrollHorizontally() ? new int[] {distance, 0} : new int[] {0, distance};
        }

        @Nullable
        @Override
        public View findSnapView(LayoutManager layoutManager) {
            OrientationHelper helper = helper(layoutManager);
            View closest = null;
            int closestDistance = Integer.MAX_VALUE;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closest = child;
                }
            }
            return closest;
        }

        /**
         * The page that starts at or before the start padding is the one being left: a forward
         * fling goes to the next one, a backward fling brings it back in (or goes to the one before
         * it when it was fully in place).
         */
        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            OrientationHelper helper = helper(layoutManager);
            View first = null;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                if (helper.getDecoratedEnd(child) > helper.getStartAfterPadding()
                        && (first == null || layoutManager.getPosition(child) < layoutManager.getPosition(first))) {
                    first = child;
                }
            }
            int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
            if (first == null || velocity == 0) {
                return RecyclerView.NO_POSITION;
            }
            int position = layoutManager.getPosition(first);
            int target;
            if (velocity > 0) {
                target = position + 1;
            } else {
                target = helper.getDecoratedStart(first) < helper.getStartAfterPadding() ? position : position - 1;
            }
            return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
        }
    }
}
