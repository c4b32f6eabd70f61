/*
 * sortEntryAndExitCitys picks the end cities by flight count and lets OVRPUtil order the ones
 * between. optimizeRoutes splits a day into hotels and other spots, lets OVRPUtil order the others
 * as a round trip from one position, and builds a new Route from the result. Both keep the given
 * order where positions are missing.
 */
package com.taldator.main.util.route;

import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.trip.OVRPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders the cities of a trip and the spots of a day by the open vehicle routing of OVRPUtil.
 */
public class RouteOptimizer {

    /**
     * The cities in the order to visit them: the city with the most flights is entered first, the
     * one with the most flights among the others is left last, and the cities between follow the
     * shortest way from the one to the other. A list with a missing city is returned as it is.
     */
    public List<City> sortEntryAndExitCitys(List<City> cities) {
        if (cities == null || cities.size() < 2 || cities.contains(null)) {
            return cities;
        }
        // A copy, so taking out the end cities leaves the caller's list unchanged.
        List<City> rest = new ArrayList<City>(cities);
        City entry = removeMostFlights(rest);
        // With two cities rest ends up empty, and the result is simply entry then exit.
        City exit = removeMostFlights(rest);
        List<City> result = new ArrayList<City>(cities.size());
        result.add(entry);
        if (!rest.isEmpty()) {
            // OVRPUtil runs only when entry, exit and every middle city have a position; otherwise
            // the middle keeps its given order.
            if (hasPositions(entry, exit, rest)) {
                result.addAll(new OVRPUtil().optimizeCitys(entry, exit, rest));
            } else {
                result.addAll(rest);
            }
        }
        result.add(exit);
        return result;
    }

    private static City removeMostFlights(List<City> cities) {
        // The strict comparison keeps the first of equal counts. Flight counts [3, 5, 5] give
        // index 1 as entry, then from [3, 5] the other 5 as exit.
        int best = 0;
        for (int i = 1; i < cities.size(); i++) {
            if (cities.get(i).getFlightCount() > cities.get(best).getFlightCount()) {
                best = i;
            }
        }
        return cities.remove(best);
    }

    private static boolean hasPositions(City entry, City exit, List<City> cities) {
        if (entry.getPosition() == null || exit.getPosition() == null) {
            return false;
        }
        for (City city : cities) {
            if (city.getPosition() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reorders the spots of a day for the shortest way from the night's hotel back to it (without a
     * hotel, from and to the day's city). The day's hotels are taken out: the one that closed the
     * day closes it again, the others are left out of the day. Returns {the optimised route, the
     * hotel spots left out}; the given route is not changed.
     */
    public Object[] optimizeRoutes(Route route, Spot hotel, List<City> cities) {
        List<ScheduledSpot> wayPoints = new ArrayList<ScheduledSpot>();
        List<ScheduledSpot> hotels = new ArrayList<ScheduledSpot>();
        ScheduledSpot lastHotel = null;
        // route must not be null.
        List<ScheduledSpot> spots = route.getScheduledSpots();
        if (spots != null) {
            for (ScheduledSpot scheduledSpot : spots) {
                if (scheduledSpot == null) {
                    continue;
                }
                Spot spot = scheduledSpot.getSpot();
                if (spot != null && spot.getCategory() != null && spot.getCategory().getType() == Category.TYPE_HOTEL) {
                    hotels.add(scheduledSpot);
                } else {
                    wayPoints.add(scheduledSpot);
                }
            }
            // Only a hotel in the last place counts as the night's hotel; a last spot that is not
            // a hotel leaves lastHotel null.
            if (!spots.isEmpty() && hotels.contains(spots.get(spots.size() - 1))) {
                lastHotel = spots.get(spots.size() - 1);
                hotels.remove(lastHotel);
            }
        }

        Position position = hotel == null ? null : hotel.getPosition();
        // Without the hotel's position, the first listed city's position serves as start and end.
        if (position == null && cities != null && !cities.isEmpty() && cities.get(0) != null) {
            position = cities.get(0).getPosition();
        }
        List<ScheduledSpot> ordered = wayPoints;
        // With no position, or a day of nothing but hotels, the spots keep their order. Giving the
        // same position as both ends makes the day a round trip, at RouteUtils.SPEED_CITY from
        // RouteUtils.DAY_START_TIME.
        if (position != null && !wayPoints.isEmpty()) {
            ordered = new OVRPUtil().optimizeSpots(position, position, wayPoints, RouteUtils.SPEED_CITY, RouteUtils.DAY_START_TIME);
        }

        Route optimized = new Route();
        optimized.setRouteId(route.getRouteId());
        optimized.setCity(route.getCity());
        optimized.setSequenceNumber(route.getSequenceNumber());
        optimized.setModify(route.getModify());
        // A negative date time is not copied, and the new Route keeps its own value.
        if (route.getDateTime() >= 0) {
            optimized.setDateTime(route.getDateTime());
        }
        List<ScheduledSpot> result = new ArrayList<ScheduledSpot>(ordered);
        if (lastHotel != null) {
            result.add(lastHotel);
        }
        optimized.setScheduledSpots(result);
        // Called after the closing hotel is appended, so it sees the day in its final order.
        RouteUtils.updateSpotSequence(optimized);
        // Callers unpack by position: index 0 is a Route, index 1 a List<ScheduledSpot>.
        return new Object[]{optimized, hotels};
    }
}
