/*
 * Subclasses supply accept(). filter() builds a new list of the routes that pass, drops nulls, and
 * hands the list to the next link set by setNextFilter. A chain therefore returns what passes
 * every link, in input order, and a link with no next link ends the chain. The static helpers read
 * a route's way and times from its trips, falling back to the route's own values, and inTimeSlots
 * serves the departure and arrival filters alike.
 */
package com.taldator.main.util.traffic.filter;

import com.taldator.main.util.traffic.TrafficConfig;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.List;

/**
 * One link of the chain of traffic filters (责任链): it keeps the routes that pass its own test
 * under the chosen TrafficConfig and hands them to the next filter.
 */
public abstract class TrafficFilter {

    protected final TrafficConfig mConfig;
    private TrafficFilter mNextFilter;

    public TrafficFilter(TrafficConfig config) {
        mConfig = config;
    }

    public void setNextFilter(TrafficFilter nextFilter) {
        mNextFilter = nextFilter;
    }

    public List<TrafficRoute> filter(List<TrafficRoute> routes) {
        // The input list is never changed; a null list gives an empty result that still goes down
        // the chain.
        List<TrafficRoute> result = new ArrayList<TrafficRoute>();
        if (routes != null) {
            for (TrafficRoute route : routes) {
                if (route != null && accept(route)) {
                    result.add(route);
                }
            }
        }
        // Each link filters only what the links before it kept.
        return mNextFilter == null ? result : mNextFilter.filter(result);
    }

    /** Whether the route passes this filter. */
    protected abstract boolean accept(TrafficRoute route);

    /**
     * A null trip list is treated as empty, so callers can loop over it and call size() without
     * checks.
     */
    protected static List<TrafficTrip> getTrips(TrafficRoute route) {
        List<TrafficTrip> trips = route.getTrips();
        return trips == null ? new ArrayList<TrafficTrip>() : trips;
    }

    /** The way of a route: a plane when any of its trips flies, else the way of its first trip. */
    public static int getTransportation(TrafficRoute route) {
        // A plane anywhere wins, so a train followed by a flight counts as a plane. With no trips,
        // or a null first trip, the route's own transportation is used.
        List<TrafficTrip> trips = getTrips(route);
        for (TrafficTrip trip : trips) {
            if (trip != null && trip.getTransportation() == Traffic.TRANS_PLANE) {
                return Traffic.TRANS_PLANE;
            }
        }
        if (!trips.isEmpty() && trips.get(0) != null) {
            return trips.get(0).getTransportation();
        }
        return route.getTransportation();
    }

    /** Departure time of the route (its first trip's), milliseconds from midnight; -1 when unknown. */
    public static long getDepTime(TrafficRoute route) {
        List<TrafficTrip> trips = getTrips(route);
        // The first trip's time is used only when it is 0 or more. Otherwise, and when there are
        // no trips, the route's departure time is returned.
        if (!trips.isEmpty() && trips.get(0) != null && trips.get(0).getDepTime() >= 0) {
            return trips.get(0).getDepTime();
        }
        return route.getDepartureTime();
    }

    /** Arrival time of the route (its last trip's), milliseconds from midnight; -1 when unknown. */
    public static long getArrTime(TrafficRoute route) {
        List<TrafficTrip> trips = getTrips(route);
        // The same rule at the end: the last trip's arrival when it is 0 or more, otherwise the
        // route's arrival time.
        if (!trips.isEmpty() && trips.get(trips.size() - 1) != null && trips.get(trips.size() - 1).getArrTime() >= 0) {
            return trips.get(trips.size() - 1).getArrTime();
        }
        return route.getArriveTime();
    }

    /**
     * Whether a time of day falls in one of the chosen slots (TrafficConfig filter_type_*_time_*:
     * 4:00-12:00, 12:00-20:00, 20:00-4:00). No chosen slot lets every time pass.
     */
    protected static boolean inTimeSlots(long time, List<Integer> slots) {
        if (slots == null || slots.isEmpty()) {
            return true;
        }
        // A negative time fails once any slot is chosen.
        if (time < 0) {
            return false;
        }
        long day = TrafficConfig.time_one_hour_mills * 24;
        // Times past one day wrap around: 26 hours becomes 2:00 and so falls in the 20 to 4 slot.
        long t = time % day;
        // The time passes when any chosen slot holds it. Null and unknown slot values are skipped.
        for (Integer slot : slots) {
            if (slot == null) {
                continue;
            }
            switch (slot) {
                case TrafficConfig.filter_type_dep_time_4_to_12:
                    // Lower bounds are inclusive and upper bounds exclusive, so exactly 12:00
                    // belongs to 12 to 20, not to 4 to 12.
                    if (t >= TrafficConfig.time_4_hour_mills && t < TrafficConfig.time_12_hour_mills) {
                        return true;
                    }
                    break;
                case TrafficConfig.filter_type_dep_time_12_to_20:
                    if (t >= TrafficConfig.time_12_hour_mills && t < TrafficConfig.time_20_hour_mills) {
                        return true;
                    }
                    break;
                case TrafficConfig.filter_type_dep_time_20_to_4:
                    // This slot crosses midnight, hence || instead of &&: 23:00 and 3:00 both
                    // pass.
                    if (t >= TrafficConfig.time_20_hour_mills || t < TrafficConfig.time_4_hour_mills) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
