/*
 * Holds what getMonthCells works out about one day. A fresh descriptor is made for every day each
 * time the grids are rebuilt.
 */
package com.taldator.library.dateview;

import java.util.Date;

/**
 * One day cell of a month grid: its date and day number, whether it belongs to the month shown
 * (the grid's first and last weeks hold days of the months around it), and its marks.
 */
public class MonthCellDescriptor {

    /** Where a selected day stands in a selected range. */
    public enum RangeState {
        /**
         * FIRST is the earliest selected day, LAST the latest, and MIDDLE the days between them.
         */
        NONE, FIRST, MIDDLE, LAST
    }

    private final Date date;
    /**
     * The day of the month, for example 31 for a filler day of the month before.
     */
    private final int value;
    private final boolean isCurrentMonth;
    private boolean isSelected;
    private final boolean isToday;
    private final boolean isSelectable;
    private boolean isHighlighted;
    /**
     * Never null when CalendarPickerView builds the descriptor, because it passes NONE when there
     * is no range.
     */
    private RangeState rangeState;

    /**
     * The argument order differs from the field order: selectable comes before selected, and the
     * day number comes after the flags.
     */
    public MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected,
                               boolean today, boolean highlighted, int value, RangeState rangeState) {
        this.date = date;
        this.isCurrentMonth = currentMonth;
        this.isSelectable = selectable;
        this.isHighlighted = highlighted;
        this.isSelected = selected;
        this.isToday = today;
        this.value = value;
        this.rangeState = rangeState;
    }

    public Date getDate() {
        return date;
    }

    /** The day of the month. */
    public int getValue() {
        return value;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public boolean isToday() {
        return isToday;
    }

    public RangeState getRangeState() {
        return rangeState;
    }
}
