/*
 * accept() takes the route's departure time from TrafficFilter.getDepTime and tests it against the
 * departure slots chosen in TrafficConfig with inTimeSlots.
 */
package com.taldator.main.util.traffic.filter;

import com.taldator.main.util.traffic.TrafficConfig;
import com.up.freetrip.domain.traffic.TrafficRoute;

/**
 * Keeps the routes that leave in one of the chosen departure slots.
 */
public class TrafficDepTimeFilter extends TrafficFilter {

    public TrafficDepTimeFilter(TrafficConfig config) {
        super(config);
    }

    @Override
    protected boolean accept(TrafficRoute route) {
        return inTimeSlots(getDepTime(route), mConfig.getFilterDepTime());
    }
}
