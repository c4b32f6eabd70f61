/*
 * A tagged row of the journey editor list in which type decides which of the other fields carry
 * meaning, so a single list can mix city, spot, day and footer rows.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;

/**
 * One row of the journey editor's list: a city heading (type 0, city set), a spot (type 1,
 * scheduledSpot set, with its place in the day, index, from 0), a day heading (type 2, dayGroup
 * from 0) or the add-spots footer (type 3). newAdd marks a spot the user has just added.
 */
public class ScheduledSpotWrapper {

    private int type;// 0 城市 1 景点 2 天 3 添加
    private City city;
    private ScheduledSpot scheduledSpot;
    /**
     * Only meaningful on spot rows; e.g. the second spot of a day has index 1.
     */
    private int index;
    /**
     * An int that defaults to 0, so a row whose day was never set reads as the first day.
     */
    private int dayGroup;
    /**
     * False by default, so only the rows the caller marks are flagged as new.
     */
    private boolean newAdd;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public ScheduledSpot getScheduledSpot() {
        return scheduledSpot;
    }

    public void setScheduledSpot(ScheduledSpot scheduledSpot) {
        this.scheduledSpot = scheduledSpot;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDayGroup() {
        return dayGroup;
    }

    public void setDayGroup(int dayGroup) {
        this.dayGroup = dayGroup;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }
}
