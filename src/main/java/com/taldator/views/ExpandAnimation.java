/*
 * Opens or shuts a view by changing its bottom margin on each animation frame and asking for a new
 * layout. The constructor decides the way once, from the view's visibility and margin at that
 * time, works out the start and end margins and makes the view visible so the motion can be seen.
 * At the end the final margin is set, a shutting view is set GONE and the arrow, if any, is
 * turned.
 */
package com.taldator.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Slides a block open or shut by animating its bottom margin: a block shown with margin 0 is
 * pulled up under its neighbour (margin -height) and then hidden; a hidden or pulled-up block is
 * shown and let down to margin 0. The arrow beside it turns to point the way the block can go.
 */
public class ExpandAnimation extends Animation {

    private final View mAnimatedView;
    private final ImageView mArrow;
    /**
     * Changed in place on each frame; the view must already have MarginLayoutParams or the cast
     * fails.
     */
    private final ViewGroup.MarginLayoutParams mViewLayoutParams;
    private final int mMarginStart;
    private final int mMarginEnd;
    private final boolean mIsVisibleAfter;
    private boolean mWasEndedAlready = false;

    public ExpandAnimation(View view, ImageView arrow, int duration) {
        setDuration(duration);
        mAnimatedView = view;
        mArrow = arrow;
        mViewLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // True means the view is opening: it is hidden, or visible but still pulled up by a
        // nonzero margin.
        mIsVisibleAfter = view.getVisibility() != View.VISIBLE || mViewLayoutParams.bottomMargin != 0;
        mMarginStart = mViewLayoutParams.bottomMargin;
        if (mIsVisibleAfter) {
            mMarginEnd = 0;
        } else {
            int height = view.getHeight();
            // A view never laid out, such as one that was GONE, reports 0, so it is measured with
            // no limits to find its natural height.
            if (height == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            // A 120 px view shuts at margin -120, its full height pulled up.
            mMarginEnd = -height;
        }
        // Shown now even when shutting, so the slide is seen; it is hidden again at the end.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            // From 0 to -120, time 0.5 sets -60.
            mViewLayoutParams.bottomMargin = mMarginStart + (int) ((mMarginEnd - mMarginStart) * interpolatedTime);
            mAnimatedView.requestLayout();
        } else if (!mWasEndedAlready) {
            mViewLayoutParams.bottomMargin = mMarginEnd;
            mAnimatedView.requestLayout();
            if (!mIsVisibleAfter) {
                mAnimatedView.setVisibility(View.GONE);
            }
            if (mArrow != null) {
                // 180 degrees once open, 0 once shut.
                mArrow.setRotation(mIsVisibleAfter ? 180f : 0f);
            }
            mWasEndedAlready = true;
        }
    }
}
