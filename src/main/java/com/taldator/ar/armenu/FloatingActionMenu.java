/*
 * Places a list of views around another view and takes them away again, with or without a slide
 * from the centre and a fade. open() gets the window's content frame from getContainer, works out
 * the attached view's centre in that frame and adds each sub view there with margins of its own.
 * close() moves each view back to that centre and removes it from its parent. mOpen makes the two
 * alternate: a second open or close in a row does nothing.
 */
package com.taldator.ar.armenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A fan of sub action views around the centre of the view it is attached to. open() lays them out
 * on an arc from startAngle to endAngle (degrees, clockwise from the positive x axis, so -90 is
 * straight up) at the given radius, in the window's content frame so that none is clipped by the
 * attached view's parents; close() takes them away again.
 */
public class FloatingActionMenu {
    private static final int ANIMATION_DURATION = 300;

    private View mMainActionView;
    private int mStartAngle;
    private int mEndAngle;
    private int mRadius;
    private List<View> mSubActionViews;
    private boolean mOpen = false;

    public FloatingActionMenu(View mainActionView, int startAngle, int endAngle, int radius,
                              List<View> subActionViews) {
        mMainActionView = mainActionView;
        mStartAngle = startAngle;
        mEndAngle = endAngle;
        mRadius = radius;
        mSubActionViews = subActionViews;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void open(boolean animated) {
        if (mOpen) {
            return;
        }
        // Set first; when no container is found below, the menu still counts as open and only
        // close() clears it.
        mOpen = true;
        ViewGroup container = getContainer();
        if (container == null) {
            return;
        }

        int[] attached = new int[2];
        int[] origin = new int[2];
        mMainActionView.getLocationInWindow(attached);
        container.getLocationInWindow(origin);
        // The window positions of both views give the attached view's offset in the container;
        // adding half its size gives its centre in container coordinates.
        float centerX = attached[0] - origin[0] + mMainActionView.getWidth() / 2f;
        float centerY = attached[1] - origin[1] + mMainActionView.getHeight() / 2f;

        int count = mSubActionViews.size();
        // A full circle would put the last view on the first, so it is split into count parts;
        // an arc has a view at each end.
        int arc = mEndAngle - mStartAngle;
        // Example: 3 views from 180 to 270 give arc 90 and 2 parts, so angles 180, 225 and 270; 4
        // views from 0 to 360 give 4 parts, so 0, 90, 180 and 270. A single view sits at the start
        // angle.
        int parts = (Math.abs(arc) >= 360 || count <= 1) ? count : count - 1;
        for (int i = 0; i < count; i++) {
            View view = mSubActionViews.get(i);
            double angle = Math.toRadians(mStartAngle + (parts == 0 ? 0 : (double) arc * i / parts));
            ViewGroup.LayoutParams given = view.getLayoutParams();
            // A width or height given in pixels is kept; without params the view wraps its
            // content.
            int width = given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            float x = centerX + (float) (mRadius * Math.cos(angle));
            // With radius 200 and angle 225 the view's centre lands about 141 px left of and above
            // the attached centre, since both cosine and sine are about -0.707.
            float y = centerY + (float) (mRadius * Math.sin(angle));

            // Each view gets params of its own: the buttons may share the ones they were built with.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
            // Negative sizes are MATCH_PARENT or WRAP_CONTENT, so the view is measured without
            // bounds to learn how far to shift it.
            if (width < 0 || height < 0) {
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(unspecified, unspecified);
            }
            // The margins put the view's centre, not its corner, on the arc point: a 100 px wide
            // view centred at x 300 gets left margin 250.
            params.leftMargin = Math.round(x - (width >= 0 ? width : view.getMeasuredWidth()) / 2f);
            params.topMargin = Math.round(y - (height >= 0 ? height : view.getMeasuredHeight()) / 2f);
            // A view still held elsewhere, such as by a close animation that has not ended, is
            // taken out first, since addView fails for a view that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, params);

            if (animated) {
                // The view starts at the centre, invisible, and slides out to its place; the
                // translations are offsets from the margins just set.
                view.setTranslationX(centerX - x);
                view.setTranslationY(centerY - y);
                view.setAlpha(0f);
                view.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(ANIMATION_DURATION).start();
            } else {
                // Cancelling stops any running slide or fade, so the view shows at its place at
                // once.
                view.animate().cancel();
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setAlpha(1f);
            }
        }
    }

    public void close(boolean animated) {
        if (!mOpen) {
            return;
        }
        mOpen = false;
        for (final View view : mSubActionViews) {
            // Views that were never added, e.g. when no container was found, have no parent and
            // are skipped.
            final ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
            if (parent == null) {
                continue;
            }
            if (animated) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int[] attached = new int[2];
                int[] origin = new int[2];
                mMainActionView.getLocationInWindow(attached);
                parent.getLocationInWindow(origin);
                // The centre is worked out again at close time, so the views are drawn back to
                // where the attached view is now.
                float centerX = attached[0] - origin[0] + mMainActionView.getWidth() / 2f;
                float centerY = attached[1] - origin[1] + mMainActionView.getHeight() / 2f;
                // The target translation puts the view's centre on the attached centre: left
                // margin plus half the width plus the translation equals centerX.
                view.animate().translationX(centerX - params.leftMargin - view.getWidth() / 2f)
                        .translationY(centerY - params.topMargin - view.getHeight() / 2f)
                        .alpha(0f).setDuration(ANIMATION_DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // A reopen during the animation has taken the view already.
                                if (!mOpen && view.getParent() == parent) {
                                    parent.removeView(view);
                                }
                            }
                        }).start();
            } else {
                parent.removeView(view);
            }
        }
    }

    private ViewGroup getContainer() {
        // The window's content frame comes first; the root serves only when it is a FrameLayout
        // itself, and null means the views cannot be placed.
        View root = mMainActionView.getRootView();
        View content = root.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            return (FrameLayout) content;
        }
        return root instanceof FrameLayout ? (FrameLayout) root : null;
    }

    /**
     * Collects the sub action views, the arc and the view to attach to.
     */
    public static class Builder {
        private Context context;
        /**
         * The defaults span a quarter circle from straight left (180) to straight up (270).
         */
        private int startAngle = 180;
        private int endAngle = 270;
        private int radius;
        private View actionView;
        private List<View> subActionViews = new ArrayList<View>();

        public Builder(Context context) {
            this.context = context;
            // 100 dp unless set.
            this.radius = Math.round(100 * context.getResources().getDisplayMetrics().density);
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder addSubActionView(View subActionView) {
            subActionViews.add(subActionView);
            return this;
        }

        public Builder attachTo(View actionView) {
            this.actionView = actionView;
            return this;
        }

        public FloatingActionMenu build() {
            // The list is passed on as it is, so views added to this builder later also belong to
            // the built menu.
            return new FloatingActionMenu(actionView, startAngle, endAngle, radius, subActionViews);
        }
    }
}
