/*
 * Stacks its rows in one column. Child 0 is the header of seven gray weekday labels, and children
 * 1 to 6 are week rows of seven cells; all of them are made once in the constructor. Each cell is
 * a vertical CalendarParentCellView holding the day number, a hidden image and a small text line,
 * told apart by their tags. onMeasure gives every visible row the full width and its natural
 * height and adds these up. onLayout then places the same rows from the top in the same order,
 * skipping rows that are GONE.
 */
package com.taldator.library.dateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The grid of a month: the row of weekday names, then six week rows of seven cells (the month
 * view hides the week rows it does not need). It builds these rows itself.
 */
public class CalendarGridView extends ViewGroup {

    private static final int WEEK_ROWS = 6;
    /**
     * Starts at the full six rows and changes only through setNumRows.
     */
    private int numRows = WEEK_ROWS;

    public CalendarGridView(Context context) {
        // Goes through the two-argument constructor, so the rows are built whichever constructor
        // is used.
        this(context, null);
    }

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildRows(context);
    }

    private void buildRows(Context context) {
        // 6 dp converted to pixels; at a display density of 3 this is 18 px. It is used above and
        // below every header label and every cell.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        CalendarRowView header = new CalendarRowView(context);
        // The header labels carry no MonthCellDescriptor tag, so CalendarRowView's click handler
        // passes over them.
        for (int c = 0; c < 7; c++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.GRAY);
            name.setPadding(0, pad, 0, pad);
            name.setClickable(false);
            header.addView(name);
        }
        addView(header);
        for (int r = 0; r < WEEK_ROWS; r++) {
            CalendarRowView week = new CalendarRowView(context);
            for (int c = 0; c < 7; c++) {
                CalendarParentCellView cell = new CalendarParentCellView(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, pad, 0, pad);
                CalendarCellView date = new CalendarCellView(context);
                date.setTag("tv_date");
                date.setGravity(Gravity.CENTER);
                // The day number takes its drawable state from the cell, so the cell's states
                // (selectable, range, pressed) reach the number's state-list colors;
                // CalendarCellView then adds its own flags on top.
                date.setDuplicateParentStateEnabled(true);
                cell.addView(date);
                ImageView img = new ImageView(context);
                img.setTag("tv_img");
                // Takes no room until something makes it visible.
                img.setVisibility(View.GONE);
                cell.addView(img);
                TextView txt = new TextView(context);
                txt.setTag("tv_txt");
                txt.setGravity(Gravity.CENTER);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                cell.addView(txt);
                week.addView(cell);
            }
            addView(week);
        }
    }

    /** How many week rows the month needs (4 to 6). */
    public void setNumRows(int numRows) {
        // Layout is requested only on a change, so setting the same count again costs no layout
        // pass.
        if (this.numRows != numRows) {
            this.numRows = numRows;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row.getVisibility() == GONE) {
                continue;
            }
            // An exact width lets each CalendarRowView split it into sevenths; an unspecified
            // height lets a row be as tall as its tallest cell.
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        // The height is the sum of the visible rows; a grid whose rows are all GONE measures 0
        // high.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row.getVisibility() == GONE) {
                continue;
            }
            // Each row spans the full width and starts where the previous row ended, which matches
            // the sum taken in onMeasure.
            row.layout(0, top, r - l, top + row.getMeasuredHeight());
            top += row.getMeasuredHeight();
        }
    }
}
