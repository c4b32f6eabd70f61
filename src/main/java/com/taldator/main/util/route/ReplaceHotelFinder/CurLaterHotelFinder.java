/*
 * Looks only at the last spot of the given day.
 */
package com.taldator.main.util.route.ReplaceHotelFinder;

import com.taldator.main.util.route.TripManager;
import com.up.freetrip.domain.journey.ScheduledSpot;

import java.util.List;

/**
 * For a hotel checked into on arrival: the hotel that closes the same day, later on.
 */
public class CurLaterHotelFinder extends ReplaceHotelFinder {

    @Override
    protected IndexPath find(TripManager tripManager, IndexPath indexPath) {
        List<ScheduledSpot> spots = getSpots(tripManager, indexPath.group);
        if (spots == null || spots.isEmpty()) {
            return null;
        }
        int last = spots.size() - 1;
        // Found only when the last spot is a hotel lying after the given child, so a hotel that is
        // itself last never points at itself.
        return last > indexPath.child && isHotel(spots, last) ? new IndexPath(indexPath.group, last) : null;
    }
}
