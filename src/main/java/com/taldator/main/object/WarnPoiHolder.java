/*
 * Pairs a scheduled spot with its day index and renders a one-line warning text through toString.
 */
package com.taldator.main.object;

import com.taldator.main.util.SpotUtils;
import com.up.freetrip.domain.journey.ScheduledSpot;

/**
 * One warning of the journey editor: a spot of day dayIndex (from 0) that its new order puts
 * outside its opening hours. JourneyWarnDialog lists it by its text form.
 */
public class WarnPoiHolder {
    private int dayIndex;
    private ScheduledSpot scheduledSpot;

    public int getDayIndex() {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public ScheduledSpot getScheduledSpot() {
        return scheduledSpot;
    }

    public void setScheduledSpot(ScheduledSpot scheduledSpot) {
        this.scheduledSpot = scheduledSpot;
    }

    @Override
    public String toString() {
        // Guarded so that a holder without a spot still prints, with an empty title.
        String title = scheduledSpot == null ? "" : SpotUtils.getSpotTitle(scheduledSpot.getSpot());
        // Adds 1 so days are shown counting from 1; e.g. dayIndex 2 gives "第3天".
        return "第" + (dayIndex + 1) + "天  " + title + "  不在开放时间内";
    }
}
