/*
 * As one link of the TrafficFilter chain, accept() walks the route's trips and checks only the
 * plane trips against the airline codes chosen in TrafficConfig. The first match passes the route.
 */
package com.taldator.main.util.traffic.filter;

import com.taldator.main.object.AirLines;
import com.taldator.main.util.traffic.TrafficConfig;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.List;

/**
 * With airlines chosen, keeps the routes with a flight by one of them (by the carrier, operator or
 * flight number's code) and the routes that do not fly. No airline chosen lets every route pass.
 */
public class TrafficAirLineFilter extends TrafficFilter {

    public TrafficAirLineFilter(TrafficConfig config) {
        super(config);
    }

    @Override
    protected boolean accept(TrafficRoute route) {
        List<AirLines> airLines = mConfig.getFilterAirLines();
        if (airLines == null || airLines.isEmpty()) {
            return true;
        }
        // flies records whether any plane trip was seen. A route with planes but no match ends
        // false, for example a flight by another carrier when one airline is chosen.
        boolean flies = false;
        for (TrafficTrip trip : getTrips(route)) {
            if (trip == null || trip.getTransportation() != Traffic.TRANS_PLANE) {
                continue;
            }
            flies = true;
            for (AirLines airLine : airLines) {
                if (airLine != null && isOf(trip, airLine.getCode())) {
                    return true;
                }
            }
        }
        return !flies;
    }

    private static boolean isOf(TrafficTrip trip, String code) {
        // An airline with a null or empty code matches nothing.
        if (code == null || code.length() == 0) {
            return false;
        }
        // The carrier and operator code must equal the code, ignoring case. The flight number only
        // has to start with it, so code "AB" matches flight "ab123".
        return code.equalsIgnoreCase(trip.getCarrier()) || code.equalsIgnoreCase(trip.getOperatorCode())
                || (trip.getCode() != null && trip.getCode().toUpperCase().startsWith(code.toUpperCase()));
    }
}
