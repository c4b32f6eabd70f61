/*
 * A plain FrameLayout with no behaviour of its own; both constructors pass straight to the
 * platform.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The block that the flight lists keep for the view shown in place of an empty list; its
 * content comes from the layout.
 */
public class EmptyLayout extends FrameLayout {

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
