/*
 * Splits the swipe-back setup into two calls that must come in order. onActivityCreate clears the
 * window and decor backgrounds and builds a full-size SwipeBackLayout; then onPostCreate moves the
 * content into it.
 */
package com.taldator.library.swipeback.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.taldator.library.swipeback.lib.SwipeBackLayout;

/**
 * Sets an activity up for swipe-back: a transparent window, and its content moved into a
 * SwipeBackLayout once it has been created.
 */
public class SwipeBackActivityHelper {
    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        // Without a transparent window, the activity beneath could not show through when the
        // content is dragged aside.
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
        mSwipeBackLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPostCreate() {
        // Needs onActivityCreate first, or the layout is still null.
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
