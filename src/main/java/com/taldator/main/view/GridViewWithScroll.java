/*
 * Changes measurement only: the width spec passes through unchanged and the height spec is
 * replaced.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that shows all its cells inside a scrolling parent.
 */
public class GridViewWithScroll extends GridView {

    public GridViewWithScroll(Context context) {
        super(context);
    }

    public GridViewWithScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with all rows at full height, so a scrolling parent shows every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits within a MeasureSpec's size bits, whose top two bits hold
        // the mode. AT_MOST lets GridView take the summed height of its rows up to that size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
