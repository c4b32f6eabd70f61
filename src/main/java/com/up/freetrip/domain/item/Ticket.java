/*
 * Extends Item with a take-date code and the spots the ticket covers. It also holds category codes
 * for tickets and day tours.
 */
package com.up.freetrip.domain.item;

import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class Ticket extends Item{
    /**
     * Boxed Integer constants; comparing them with the int from getTakeDate unboxes them.
     */
    public final static Integer TODAY = 0;
    public final static Integer TOMORROW = 1;

    private Integer takeDate;

    private List<Spot> spots;

    /**
     * Returns -1 when takeDate was never set.
     */
    public int getTakeDate() {
        return takeDate == null ? -1 : takeDate;
    }

    public void setTakeDate(int takeDate) {
        this.takeDate = takeDate;
    }

    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }
    /* 门票类型*/
    public static final int CAT_TICKET = 1000;
    /* 一日游*/
    public static final int CAT_DAYTOUR = 1005;
}
