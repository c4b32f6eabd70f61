/*
 * Looks at the final spot of the day before.
 */
package com.taldator.main.util.route.ReplaceHotelFinder;

import com.taldator.main.util.route.TripManager;
import com.up.freetrip.domain.journey.ScheduledSpot;

import java.util.List;

/**
 * The hotel that closes the previous day: where one slept before this day.
 */
public class PreLastHotelFinder extends ReplaceHotelFinder {

    @Override
    protected IndexPath find(TripManager tripManager, IndexPath indexPath) {
        // On day 0 this is -1; getSpots then gives null and nothing is found.
        int group = indexPath.group - 1;
        List<ScheduledSpot> spots = getSpots(tripManager, group);
        if (spots == null || spots.isEmpty()) {
            return null;
        }
        // The previous day's final index, e.g. 4 for five spots.
        int last = spots.size() - 1;
        return isHotel(spots, last) ? new IndexPath(group, last) : null;
    }
}
