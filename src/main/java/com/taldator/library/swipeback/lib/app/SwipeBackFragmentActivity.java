/*
 * Drives SwipeBackActivityHelper from the lifecycle: onCreate prepares the window and builds the
 * layout, and onPostCreate moves the already-set content into it.
 */
package com.taldator.library.swipeback.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.taldator.library.swipeback.lib.SwipeBackLayout;

/**
 * A FragmentActivity whose content can be swiped away from the left edge to close it. The gesture
 * is on by default; getSwipeBackLayout().setEnableGesture(false) turns it off.
 */
public class SwipeBackFragmentActivity extends FragmentActivity {
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate and before onPostCreate, which depends on the helper.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    /**
     * Available once onCreate has run; settings such as setEnableGesture go through it.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

}
