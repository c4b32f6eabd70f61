/*
 * Points at spot 0 of the following day when it is a hotel. Past the last day getSpots gives null
 * and isHotel gives false, so nothing is found.
 */
package com.taldator.main.util.route.ReplaceHotelFinder;

import com.taldator.main.util.route.TripManager;
import com.up.freetrip.domain.journey.ScheduledSpot;

import java.util.List;

/**
 * The hotel that opens the next day: where one wakes after the night.
 */
public class NextFirstHotelFinder extends ReplaceHotelFinder {

    @Override
    protected IndexPath find(TripManager tripManager, IndexPath indexPath) {
        int group = indexPath.group + 1;
        List<ScheduledSpot> spots = getSpots(tripManager, group);
        return isHotel(spots, 0) ? new IndexPath(group, 0) : null;
    }
}
