/*
 * Adds no behaviour to ViewPager; both constructors pass straight through, so layouts can name
 * this class.
 */
package com.taldator.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the preparation screen's tabs, as its layout names it; it pages like the
 * platform's one.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
