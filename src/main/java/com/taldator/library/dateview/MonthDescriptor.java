/*
 * Holds one list row's month as CalendarPickerView built it. getMonth and getYear are compared
 * with Calendar fields, so month is 0-based like Calendar.MONTH.
 */
package com.taldator.library.dateview;

import java.util.Date;

/**
 * One month of the calendar: its month (0-11) and year, its first day and its title.
 */
public class MonthDescriptor {

    private final int month;
    private final int year;
    private final Date date;
    private final String label;

    public MonthDescriptor(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        // Midnight of the 1st, as init builds it; getMonthCells starts its grid from this day.
        this.date = date;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /** The first day of the month. */
    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }
}
