/*
 * accept() takes the route's arrival time from TrafficFilter.getArrTime and tests it against the
 * arrival slots chosen in TrafficConfig with inTimeSlots.
 */
package com.taldator.main.util.traffic.filter;

import com.taldator.main.util.traffic.TrafficConfig;
import com.up.freetrip.domain.traffic.TrafficRoute;

/**
 * Keeps the routes that arrive in one of the chosen arrival slots.
 */
public class TrafficArrTimeFilter extends TrafficFilter {

    public TrafficArrTimeFilter(TrafficConfig config) {
        super(config);
    }

    @Override
    protected boolean accept(TrafficRoute route) {
        return inTimeSlots(getArrTime(route), mConfig.getFilterArrTime());
    }
}
