/*
 * Describes one entry that is either a day or a scheduled spot, told apart by type, with a day
 * number, the spot and a sequence value. It only stores values.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.journey.ScheduledSpot;

public class MapBottomData extends FreeTrip {
    public static final int typeDay = 0;
    public static final int typeSSpot = 1;
    /**
     * Defaults to 0, which is typeDay, so an entry counts as a day until setType(typeSSpot) is
     * called.
     */
    private int     type;  // 分别代表天/还是景点
    private int     day;
    private ScheduledSpot scheduledSpot;
    private int poiSequence = 0;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPoiSequence() {
        return poiSequence;
    }
    public void setPoiSequence(int poiSequence) {
        this.poiSequence = poiSequence;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public ScheduledSpot getScheduledSpot() {
        return scheduledSpot;
    }

    public void setScheduledSpot(ScheduledSpot scheduledSpot) {
        this.scheduledSpot = scheduledSpot;
    }
}
