/*
 * Measures every row at full height so the list can sit inside a ScrollView and show all rows
 * without scrolling itself.
 */
package com.taldator.main.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that shows all its rows inside a ScrollView.
 */
public class ListViewWithScroll extends ListView {

    public ListViewWithScroll(Context context) {
        super(context);
    }

    public ListViewWithScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWithScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with all rows at full height, so a scrolling parent shows every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size that fits beside the mode bits, and AT_MOST makes the
        // list report the total height of its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
