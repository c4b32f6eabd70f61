/*
 * Fills in the hooks of MonthCalendar for one month of the flight date picker. It gives the labels
 * for the departure and return days and keeps the marked cells that MonthCalendar passes to
 * onInDay, onOutDay and onScopeDay, so callers can reach them. onNewMonth clears them so cells
 * from an earlier month are not kept.
 */
package com.taldator.views;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * One month of the flight date picker (see MonthCalendar): the days before today are greyed. The
 * departure day (setInDay) is marked, and in a round trip ("double") the return day (setOutDay)
 * and the days between them; this month's marked cells are kept in its own fields.
 */
public class FlightCalendar extends MonthCalendar {

    /** The cell of the departure day when it falls in this month, else null. */
    public View viewIn;
    /** The cell of the return day when it falls in this month, else null. */
    public View viewOut;
    /** The cells between the departure and return days in this month. */
    public ArrayList<View> scopListView = new ArrayList<View>();

    public FlightCalendar(Context context, String method) {
        super(context, method);
    }

    @Override
    protected void onNewMonth() {
        viewIn = null;
        viewOut = null;
        scopListView.clear();
    }

    @Override
    protected int lastClosedDayFromToday() {
        return -1;
    }

    @Override
    protected CharSequence inLabel() {
        return "去程";
    }

    @Override
    protected CharSequence outLabel() {
        return "返程";
    }

    @Override
    protected void onInDay(View cell) {
        // Replaces any earlier departure cell.
        viewIn = cell;
    }

    @Override
    protected void onOutDay(View cell) {
        viewOut = cell;
    }

    @Override
    protected void onScopeDay(View cell) {
        // Added in the order they are reported; the list grows until onNewMonth clears it.
        scopListView.add(cell);
    }
}
