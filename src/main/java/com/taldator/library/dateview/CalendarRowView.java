/*
 * Places its children side by side, each a seventh of its width and all as tall as the tallest,
 * and acts as the click listener of every child. A tapped cell's MonthCellDescriptor, read from
 * the cell's tag, goes to the MonthView.Listener; children without such a tag are ignored.
 */
package com.taldator.library.dateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of seven equal cells (the weekday names, or one week). A tap on a cell goes to the month
 * view's listener with the cell's descriptor (its tag).
 */
public class CalendarRowView extends ViewGroup implements View.OnClickListener {

    private MonthView.Listener listener;

    public CalendarRowView(Context context) {
        super(context);
    }

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // ViewGroup routes all its addView overloads here, so every child gets this listener
        // however it is added.
        child.setOnClickListener(this);
        super.addView(child, index, params);
    }

    public void setListener(MonthView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps before setListener, or on children whose tag is not a descriptor (such as the
        // weekday labels), do nothing.
        if (listener != null && v.getTag() instanceof MonthCellDescriptor) {
            listener.handleClick((MonthCellDescriptor) v.getTag());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // A width of 1080 px gives 154 px cells; the 2 px left over stay empty at the right.
        int cellWidth = count == 0 ? 0 : width / 7;
        int height = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The first pass only finds each cell's natural height at the fixed width.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Every cell as tall as the tallest.
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Padding is added to the tallest cell's height; the width is taken straight from the
        // spec.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i starts i cell widths from the left, so cells appear in the order they were
            // added.
            child.layout(i * cellWidth, getPaddingTop(), (i + 1) * cellWidth, getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
