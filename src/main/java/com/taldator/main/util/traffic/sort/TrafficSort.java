/*
 * Flattens a list of route groups into one list by sorting a copy of each group on its own and
 * appending the groups in their given order, so routes never move between groups. One comparator
 * is built per call from the config's sort type. It reads departure and arrival times through
 * TrafficFilter and works out price and duration here. A route whose price or duration cannot be
 * found gets the largest value of its type, so it sorts to the end.
 */
package com.taldator.main.util.traffic.sort;

import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.traffic.TrafficConfig;
import com.taldator.main.util.traffic.filter.TrafficFilter;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts each group of routes by the chosen order (TrafficConfig sort_type_*: departure or arrival
 * time up or down, price, duration) and joins the groups in their order.
 */
public class TrafficSort {

    /**
     * Read on every sort call, so a sort type changed between calls takes effect on the next call.
     */
    private final TrafficConfig mConfig;

    public TrafficSort(TrafficConfig config) {
        mConfig = config;
    }

    public List<TrafficRoute> sort(List<List<TrafficRoute>> groups) {
        List<TrafficRoute> result = new ArrayList<TrafficRoute>();
        // A null input gives an empty list, never null.
        if (groups == null) {
            return result;
        }
        Comparator<TrafficRoute> comparator = getComparator(mConfig.getSortType());
        for (List<TrafficRoute> group : groups) {
            // Null groups are skipped. Each group is copied before sorting, so the caller's lists
            // keep their order. Collections.sort is stable, so routes with equal keys stay in
            // input order.
            if (group == null) {
                continue;
            }
            List<TrafficRoute> sorted = new ArrayList<TrafficRoute>(group);
            Collections.sort(sorted, comparator);
            result.addAll(sorted);
        }
        return result;
    }

    /**
     * The switch runs on each comparison. The descending cases swap the arguments rather than
     * negate a result. Any sort type without its own case falls through to ascending departure
     * time.
     */
    private static Comparator<TrafficRoute> getComparator(final int sortType) {
        return new Comparator<TrafficRoute>() {
            @Override
            public int compare(TrafficRoute r1, TrafficRoute r2) {
                switch (sortType) {
                    case TrafficConfig.sort_type_dep_time_down:
                        return compareLong(TrafficFilter.getDepTime(r2), TrafficFilter.getDepTime(r1));
                    case TrafficConfig.sort_type_price:
                        return Float.compare(getPrice(r1), getPrice(r2));
                    case TrafficConfig.sort_type_duration:
                        return compareLong(getDuration(r1), getDuration(r2));
                    case TrafficConfig.sort_type_arr_time_up:
                        return compareLong(TrafficFilter.getArrTime(r1), TrafficFilter.getArrTime(r2));
                    case TrafficConfig.sort_type_arr_time_down:
                        return compareLong(TrafficFilter.getArrTime(r2), TrafficFilter.getArrTime(r1));
                    case TrafficConfig.sort_type_dep_time_up:
                    default:
                        return compareLong(TrafficFilter.getDepTime(r1), TrafficFilter.getDepTime(r2));
                }
            }
        };
    }

    /**
     * Compares without subtracting, so a key of Long.MAX_VALUE (an unknown duration) cannot
     * overflow the result.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /** The fare of the route, else the sum of its trips' known prices; unknown fares sort last. */
    private static float getPrice(TrafficRoute route) {
        // A fee of zero or more counts as known. A negative fee sends the price to the trips: for
        // trips priced 300, -1 and 200 the result is 500, and with no trip price of zero or more
        // the route gets Float.MAX_VALUE.
        if (route.getFee() >= 0) {
            return route.getFee();
        }
        float price = 0;
        boolean known = false;
        if (route.getTrips() != null) {
            for (TrafficTrip trip : route.getTrips()) {
                if (trip != null && trip.getPrice() >= 0) {
                    price += trip.getPrice();
                    known = true;
                }
            }
        }
        return known ? price : Float.MAX_VALUE;
    }

    private static long getDuration(TrafficRoute route) {
        // Only a positive stored duration is used. Otherwise the duration comes from the trips
        // through TimesUtils, and a result of zero or less becomes Long.MAX_VALUE, which puts the
        // route last.
        if (route.getDuration() > 0) {
            return route.getDuration();
        }
        long duration = TimesUtils.getDurationByTrafficTrips(route.getTrips());
        return duration > 0 ? duration : Long.MAX_VALUE;
    }
}
