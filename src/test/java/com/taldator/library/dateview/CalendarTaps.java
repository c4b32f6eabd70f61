/*
 * Taps a day on a CalendarPickerView by clicking its cell, going through the click handling as a
 * tap would. It builds each month's view from the adapter and searches its week rows for a cell
 * that belongs to that month and falls on the wanted day.
 */
package com.taldator.library.dateview;

import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Taps a day of a CalendarPickerView as a user does: on its cell in the month that shows it. */
public final class CalendarTaps {

    private CalendarTaps() {
    }

    /** Taps the day's cell in the first month that has it as its own; false if none does. */
    public static boolean tap(CalendarPickerView calendar, Date day) {
        // Days are compared as yyyy-MM-dd strings, so the time of day in either Date does not
        // matter.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String wanted = format.format(day);
        for (int month = 0; month < calendar.getAdapter().getCount(); month++) {
            // Passing a null convertView makes the adapter build a fresh view for each month.
            MonthView view = (MonthView) calendar.getAdapter().getView(month, null, calendar);
            // The loop starts at 1 because child 0 of the grid is not a week row.
            for (int week = 1; week < view.grid.getChildCount(); week++) {
                ViewGroup row = (ViewGroup) view.grid.getChildAt(week);
                for (int d = 0; d < row.getChildCount(); d++) {
                    Object cell = row.getChildAt(d).getTag();
                    // isCurrentMonth skips the spill-over cells of next and previous months, so a
                    // day shown in two grids is tapped only in its own month.
                    if (cell instanceof MonthCellDescriptor && ((MonthCellDescriptor) cell).isCurrentMonth()
                            && wanted.equals(format.format(((MonthCellDescriptor) cell).getDate()))) {
                        row.getChildAt(d).performClick();
                        return true;
                    }
                }
            }
        }
        // The day lies in none of the months, or it is shown only as spill-over.
        return false;
    }
}
