/*
 * Stores four day flags, some of them also set on CalendarCellView, and a range position for one
 * cell, and turns them into custom drawable states. These states serve the cell's own background
 * and, through the day number that duplicates the cell's state, the number's colors too. Each
 * setter stores its value and calls refreshDrawableState, so the platform rebuilds the state
 * through onCreateDrawableState and redraws.
 */
package com.taldator.library.dateview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taldator.main.R;

/**
 * A calendar cell: the day number (tag "tv_date"), a mark (tag "tv_img") and a line of text (tag
 * "tv_txt") in a column. Its drawable states say whether the day can be chosen, is in the month
 * shown, is highlighted, and where it stands in a selected range.
 */
public class CalendarParentCellView extends LinearLayout {

    private static final int[] STATE_SELECTABLE = {R.attr.state_selectable};
    private static final int[] STATE_CURRENT_MONTH = {R.attr.state_current_month};
    private static final int[] STATE_HIGHLIGHTED = {R.attr.state_highlighted};
    private static final int[] STATE_RANGE_FIRST = {R.attr.state_range_first};
    private static final int[] STATE_RANGE_MIDDLE = {R.attr.state_range_middle};
    private static final int[] STATE_RANGE_LAST = {R.attr.state_range_last};

    /**
     * Unlike CalendarCellView, this view has a selectable flag and no today flag.
     */
    private boolean isSelectable;
    private boolean isCurrentMonth;
    private boolean isHighlighted;
    private MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;

    public CalendarParentCellView(Context context) {
        super(context);
    }

    public CalendarParentCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarParentCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
        refreshDrawableState();
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
        refreshDrawableState();
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
        refreshDrawableState();
    }

    public void setRangeState(MonthCellDescriptor.RangeState state) {
        // Null is stored as NONE, so the comparisons below never meet null.
        rangeState = state == null ? MonthCellDescriptor.RangeState.NONE : state;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Four extra slots: selectable, current month, highlighted, and at most one range state. A
        // new flag needs a larger number here, or the merge will not fit.
        int[] state = super.onCreateDrawableState(extraSpace + 4);
        if (isSelectable) {
            mergeDrawableStates(state, STATE_SELECTABLE);
        }
        if (isCurrentMonth) {
            mergeDrawableStates(state, STATE_CURRENT_MONTH);
        }
        if (isHighlighted) {
            mergeDrawableStates(state, STATE_HIGHLIGHTED);
        }
        // FIRST, MIDDLE and LAST exclude each other, so one slot covers all three.
        if (rangeState == MonthCellDescriptor.RangeState.FIRST) {
            mergeDrawableStates(state, STATE_RANGE_FIRST);
        } else if (rangeState == MonthCellDescriptor.RangeState.MIDDLE) {
            mergeDrawableStates(state, STATE_RANGE_MIDDLE);
        } else if (rangeState == MonthCellDescriptor.RangeState.LAST) {
            mergeDrawableStates(state, STATE_RANGE_LAST);
        }
        return state;
    }
}
