/*
 * Runs synchronously: start callback, hotel insertion, renumbering and retiming, finish callback,
 * all before build returns. It changes the journey's routes in place.
 */
package com.taldator.main.util.journey.edit;

import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * Gives each night of an edited journey its hotel: a day (but the last) that neither ends at a
 * hotel nor leaves overnight by big traffic gets the hotel that the journey already has in the
 * day's city (the one that closes another day there). Then the days' times are laid out again.
 */
public class TripHoltelBuilder {

    public void build(Journey journey, OnHotelBuildListener listener) {
        if (listener != null) {
            listener.onHotelBuildStart();
        }
        List<Route> routes = journey == null ? null : journey.getRoutes();
        if (routes != null) {
            // The size() - 1 bound leaves the last day out; an empty list skips the loop but is
            // still renumbered.
            for (int i = 0; i < routes.size() - 1; i++) {
                Route route = routes.get(i);
                if (route == null || route.getScheduledSpots() == null || RouteUtils.lastPOIIsHotelType(route)
                        || RouteUtils.judgeSSpotIsEndTrafficAndAcross(route)) {
                    continue;
                }
                // The search covers all days, including days given a hotel earlier in this loop,
                // so a hotel added for one day can serve a later day.
                Spot hotel = findHotel(routes, RouteUtils.getRouteCity(route));
                if (hotel != null) {
                    ScheduledSpot scheduledSpot = new ScheduledSpot();
                    scheduledSpot.setScheduledSpotId(-1);
                    scheduledSpot.setSpot(hotel);
                    // The hotel is appended as the day's last spot; only its id and spot are set.
                    route.getScheduledSpots().add(scheduledSpot);
                }
            }
            // Runs after all insertions, so the new spots get sequence numbers and times.
            RouteUtils.updateSeqenceNumber(journey);
            RouteUtils.updateRouteTime(routes);
        }
        if (listener != null) {
            listener.onHotelBuildFinish();
        }
    }

    /** The hotel that closes a day in city, or null. */
    static Spot findHotel(List<Route> routes, City city) {
        if (city == null) {
            return null;
        }
        for (Route route : routes) {
            if (route == null || !RouteUtils.lastPOIIsHotelType(route)) {
                continue;
            }
            List<ScheduledSpot> spots = route.getScheduledSpots();
            Spot spot = spots.get(spots.size() - 1).getSpot();
            // A hotel with no city is matched by its day's city.
            City hotelCity = spot.getCity() != null ? spot.getCity() : RouteUtils.getRouteCity(route);
            // The first matching day in list order wins; the match relies on City.equals.
            if (city.equals(hotelCity) && spot.getCategory() != null && spot.getCategory().getType() == Category.TYPE_HOTEL) {
                return spot;
            }
        }
        return null;
    }

    public interface OnHotelBuildListener {
        void onHotelBuildStart();

        void onHotelBuildFinish();
    }
}
