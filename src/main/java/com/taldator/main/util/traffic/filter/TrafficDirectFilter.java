/*
 * As a chain link, accept() counts the route's trips and compares the count with the choice from
 * TrafficConfig.getFilterDirect().
 */
package com.taldator.main.util.traffic.filter;

import com.taldator.main.util.traffic.TrafficConfig;
import com.up.freetrip.domain.traffic.TrafficRoute;

/**
 * Keeps the routes with the chosen number of changes: direct (one trip), one change (two trips),
 * two changes or more (three trips or more), or any.
 */
public class TrafficDirectFilter extends TrafficFilter {

    public TrafficDirectFilter(TrafficConfig config) {
        super(config);
    }

    @Override
    protected boolean accept(TrafficRoute route) {
        // A route with no trips counts 0 and passes only when no change count is chosen.
        int trips = getTrips(route).size();
        switch (mConfig.getFilterDirect()) {
            case TrafficConfig.filter_type_direct_direct:
                return trips == 1;
            case TrafficConfig.filter_type_direct_trans_1:
                return trips == 2;
            case TrafficConfig.filter_type_direct_trans_2:
                return trips >= 3;
            default:
                return true;
        }
    }
}
