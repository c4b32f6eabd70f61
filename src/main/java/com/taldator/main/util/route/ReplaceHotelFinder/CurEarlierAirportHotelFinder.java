/*
 * Walks back through the same day from the given spot and returns the nearest earlier position
 * that RouteUtils.isHotelAfterAirport accepts.
 */
package com.taldator.main.util.route.ReplaceHotelFinder;

import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.util.route.TripManager;
import com.up.freetrip.domain.journey.Route;

/**
 * For a hotel that closes a day: the same day's hotel checked into earlier, straight after
 * arriving by big traffic.
 */
public class CurEarlierAirportHotelFinder extends ReplaceHotelFinder {

    @Override
    protected IndexPath find(TripManager tripManager, IndexPath indexPath) {
        Route route = tripManager.getRoute(indexPath.group);
        // Tries child-1 down to 1. Position 0 is never tried, so a child of 0 or 1 finds nothing.
        for (int i = indexPath.child - 1; i > 0; i--) {
            if (RouteUtils.isHotelAfterAirport(route, i)) {
                return new IndexPath(indexPath.group, i);
            }
        }
        return null;
    }
}
