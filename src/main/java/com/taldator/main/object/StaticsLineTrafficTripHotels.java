/*
 * Carries a list of spots and a list of traffic trips side by side; it holds only the two
 * references and does not relate their entries.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficTrip;
import java.util.List;

public class StaticsLineTrafficTripHotels {
    private List<Spot> spots;
    private List<TrafficTrip> trafficTrip;

    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }

    public List<TrafficTrip> getTrafficTrip() {
        return trafficTrip;
    }

    public void setTrafficTrip(List<TrafficTrip> trafficTrip) {
        this.trafficTrip = trafficTrip;
    }
}
