/*
 * optimizeJourney measures both days over each neighbouring pair of spots, subtracts, and hands
 * all three savings to the listener in one call. Distances and times per pair come from
 * RouteUtils. spots lists the day's spots, skipping empty entries, and both measures go through
 * it.
 */
package com.taldator.main.util.route;

import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/**
 * What an optimised day saves against the day as it was: metres of way, milliseconds of traffic
 * time and, for the way no longer driven, the taxi fare of the day's city.
 */
public class RouteOptimizedUtils {

    public void optimizeJourney(Route before, Route after, OnRouteOptimizeListener listener) {
        // Savings are clamped at 0, so a longer optimised day reports nothing saved rather than a
        // negative number.
        float distance = (float) Math.max(0, getDistance(before) - getDistance(after));
        long time = Math.max(0, getTrafficTime(before) - getTrafficTime(after));
        float cost = 0;
        City city = RouteUtils.getRouteCity(before);
        // Uses the before day's city. Example: 2,500 m saved at a fee of 4 per km gives 10.
        // Without a positive fee the cost stays 0.
        if (city != null && city.getTaxiFeePerKM() > 0) {
            cost = distance / 1000f * city.getTaxiFeePerKM();
        }
        if (listener != null) {
            listener.onJourneyOptimizeEconomize(distance, time, cost);
        }
    }

    private static double getDistance(Route route) {
        double distance = 0;
        Spot pre = null;
        for (Spot spot : RouteOptimizedUtils.spots(route)) {
            if (pre != null) {
                double d = RouteUtils.getDistance(pre, spot);
                // Pairs whose distance is not positive add nothing.
                if (d > 0) {
                    distance += d;
                }
            }
            pre = spot;
        }
        return distance;
    }

    private static long getTrafficTime(Route route) {
        long time = 0;
        Spot pre = null;
        for (Spot spot : RouteOptimizedUtils.spots(route)) {
            if (pre != null) {
                time += RouteUtils.getTrafficTime(pre, spot);
            }
            pre = spot;
        }
        return time;
    }

    /**
     * A null route or spot list gives an empty list, so both totals come out 0.
     */
    private static List<Spot> spots(Route route) {
        List<Spot> spots = new ArrayList<Spot>();
        if (route != null && route.getScheduledSpots() != null) {
            for (ScheduledSpot scheduledSpot : route.getScheduledSpots()) {
                if (scheduledSpot != null && scheduledSpot.getSpot() != null) {
                    spots.add(scheduledSpot.getSpot());
                }
            }
        }
        return spots;
    }

    public interface OnRouteOptimizeListener {
        /**
         * @param distance metres saved
         * @param time     milliseconds of traffic saved
         * @param cost     fare saved, in the currency of the day's city
         */
        void onJourneyOptimizeEconomize(float distance, long time, float cost);
    }
}
