/*
 * Stores three day flags and a range position, and turns them into custom drawable states that
 * state-list colors or backgrounds in resources can match. Each setter stores its value and calls
 * refreshDrawableState, so the platform calls onCreateDrawableState again and redraws. Because the
 * grid sets this view to duplicate its parent's state, the states it builds are laid over those of
 * the CalendarParentCellView around it.
 */
package com.taldator.library.dateview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * The day number of a calendar cell; its drawable states say whether the day is in the month
 * shown, today, highlighted, and where it stands in a selected range.
 */
public class CalendarCellView extends TextView {

    /**
     * Each array holds one custom attribute so that it can be merged as a drawable state. The
     * month, highlighted and range attributes are the same ones CalendarParentCellView uses.
     */
    private static final int[] STATE_CURRENT_MONTH = {R.attr.state_current_month};
    private static final int[] STATE_TODAY = {R.attr.state_today};
    private static final int[] STATE_HIGHLIGHTED = {R.attr.state_highlighted};
    private static final int[] STATE_RANGE_FIRST = {R.attr.state_range_first};
    private static final int[] STATE_RANGE_MIDDLE = {R.attr.state_range_middle};
    private static final int[] STATE_RANGE_LAST = {R.attr.state_range_last};

    private boolean isCurrentMonth;
    private boolean isToday;
    private boolean isHighlighted;
    /**
     * Starts at NONE, and setRangeState keeps it non-null, so the comparisons in
     * onCreateDrawableState never meet null.
     */
    private MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
        refreshDrawableState();
    }

    public void setToday(boolean today) {
        isToday = today;
        refreshDrawableState();
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
        refreshDrawableState();
    }

    public void setRangeState(MonthCellDescriptor.RangeState state) {
        // A null state is stored as NONE, which merges no range state.
        rangeState = state == null ? MonthCellDescriptor.RangeState.NONE : state;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Four extra slots: current month, today, highlighted, and at most one of the three range
        // states, which exclude each other. mergeDrawableStates writes into this reserved room, so
        // adding a flag means raising the number, or the merge will not fit.
        int[] state = super.onCreateDrawableState(extraSpace + 4);
        if (isCurrentMonth) {
            mergeDrawableStates(state, STATE_CURRENT_MONTH);
        }
        if (isToday) {
            mergeDrawableStates(state, STATE_TODAY);
        }
        if (isHighlighted) {
            mergeDrawableStates(state, STATE_HIGHLIGHTED);
        }
        // Only one range state is merged; NONE adds nothing.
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
