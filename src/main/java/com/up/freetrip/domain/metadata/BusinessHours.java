/*
 * Holds opening hours: a weekDays int, open and close times, a lunch break window, and a Week
 * object. Every numeric getter returns -1 when its field was never set, so -1, not 0, marks a
 * missing value.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.res.Week;

public class BusinessHours extends FreeTrip {
    private Integer weekDays;

    private Long openTime;

    private Long closeTime;

    /**
     * Each lunch break time falls back to -1 on its own, so a record can carry open and close
     * times but no break.
     */
    private Long lunchBreakStartTime;

    private Long lunchBreakOverTime;

    private Week week;

    public long getOpenTime() {
        return openTime == null ? -1 : openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getCloseTime() {
        return closeTime == null ? -1 : closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getLunchBreakStartTime() {
        return lunchBreakStartTime == null ? -1 : lunchBreakStartTime;
    }

    public void setLunchBreakStartTime(long lunchBreakStartTime) {
        this.lunchBreakStartTime = lunchBreakStartTime;
    }

    public long getLunchBreakOverTime() {
        return lunchBreakOverTime == null ? -1 : lunchBreakOverTime;
    }

    public void setLunchBreakOverTime(long lunchBreakOverTime) {
        this.lunchBreakOverTime = lunchBreakOverTime;
    }

    /**
     * weekDays is kept as an int apart from the week object; nothing here keeps the two
     * consistent.
     */
    public int getWeekDays() {
        return weekDays == null ? -1 : weekDays;
    }

    public void setWeekDays(int weekDays) {
        this.weekDays = weekDays;
    }

    public Week getWeek() {
        return week;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

}
