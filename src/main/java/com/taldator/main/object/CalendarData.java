/*
 * Holds one day as four strings that the date wheels display, and joins them into the row text
 * through toString.
 */
package com.taldator.main.object;

/**
 * A day as the date wheels show it: year, two-digit month and day, and the weekday's name (ee).
 */
public class CalendarData {

    /**
     * All parts are kept as strings, so a leading zero in a month or day such as "03" stays as
     * given.
     */
    private String year;
    private String month;
    private String day;
    private String ee;// 星期

    /**
     * Leaves every part null, so toString then gives "null-null-null null" until the setters are
     * called.
     */
    public CalendarData() {
    }

    public CalendarData(String year, String month, String day, String ee) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.ee = ee;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getEe() {
        return ee;
    }

    public void setEe(String ee) {
        this.ee = ee;
    }

    /**
     * The day as a wheel row shows it, e.g. "2026-12-15 周二".
     */
    @Override
    public String toString() {
        // Joins the parts as given, with no checking or padding, so whatever strings were set
        // appear unchanged.
        return year + "-" + month + "-" + day + " " + ee;
    }
}
