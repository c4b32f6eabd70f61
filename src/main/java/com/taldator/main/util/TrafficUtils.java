/*
 * Turns booked traffic routes into departure and arrival scheduled spots keyed by city id, then
 * inserts them into the days of a journey. mergeTrafficRouteAndSpot must fill the station list
 * first; addTrafficRouteToJourney and its three placement helpers only search that list by the
 * pair (departure city, arrival city). A missing city becomes -1 and never matches, so such legs
 * are silently not placed. getTrafficString is independent and only formats text.
 */
package com.taldator.main.util;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.object.TrafficRouteStation;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Big traffic (flights, trains, ...) in a journey. A TrafficRouteStation is one leg from a city
 * to another: its departure spot (which carries the whole route and its times) and its arrival
 * spot. The legs are placed into the days (routes) of the journey:
 * the leg from the departure city opens the first day with its arrival spot, the leg back to the
 * return city closes the last day with its departure spot, and a leg between the cities of two
 * consecutive days opens the later day with its departure and then its arrival spot.
 */
public class TrafficUtils {

    /**
     * Builds a station for every route whose first departure station and last arrival station are
     * both among spots, and adds it to stations. Spots are matched by POI id, the last one wins.
     */
    public static void mergeTrafficRouteAndSpot(TrafficRoute[] trafficRoutes, Spot[] spots,
                                                List<TrafficRouteStation> stations) {
        if (trafficRoutes == null || spots == null || stations == null) return;
        for (TrafficRoute tr : trafficRoutes) {
            if (tr == null) continue;
            List<TrafficTrip> trips = tr.getTrips();
            // A route with no trips has no endpoints, so it yields no station.
            if (trips == null || trips.size() == 0) continue;
            TrafficRouteStation station = new TrafficRouteStation();
            // The leg spans the whole route: the first trip's departure station to the last trip's
            // arrival station, so a route A→B→C made of two trips becomes one leg A→C.
            long depStationId = trips.get(0).getDepStationId();
            long arrStationId = trips.get(trips.size() - 1).getArrStationId();
            for (Spot s : spots) {
                if (s == null) continue;
                // Because of the else, a spot matching both ids only fills the departure; if a
                // route starts and ends at the same station, its arrival stays unset and the leg
                // is dropped below.
                if (s.getPoiId() == depStationId) {
                    station.setDepCityId(cityId(s.getCity()));
                    ScheduledSpot dep = new ScheduledSpot();
                    // The departure spot carries the times of the whole route, from the first
                    // trip's departure to the last trip's arrival; the arrival spot carries no
                    // times.
                    dep.setStartTime(trips.get(0).getDepTime());
                    dep.setEndTime(trips.get(trips.size() - 1).getArrTime());
                    dep.setSpot(s);
                    dep.setTrafficRoute(tr);
                    station.setDepScheduledSpot(dep);
                } else if (s.getPoiId() == arrStationId) {
                    station.setArrCityId(cityId(s.getCity()));
                    ScheduledSpot arr = new ScheduledSpot();
                    arr.setSpot(s);
                    station.setArrScheduledSpot(arr);
                }
            }
            // Only legs with both ends found among spots are kept.
            if (station.getDepScheduledSpot() != null && station.getArrScheduledSpot() != null) {
                stations.add(station);
            }
        }
    }

    /**
     * Places every leg of stations into the days of journey (see the class comment).
     */
    public static void addTrafficRouteToJourney(List<TrafficRouteStation> stations, Journey journey) {
        if (stations == null || stations.isEmpty() || journey == null) return;
        List<Route> routes = journey.getRoutes();
        if (routes == null || routes.isEmpty()) return;
        // Day 0 gets the leg from the departure city and every later day gets the leg from the
        // previous day's city; the last day also gets the return leg, so a one-day journey
        // receives both. Example: days in cities 10, 10, 20, departure and return city 5: day 0
        // opens with the arrival of 5→10, day 1 gets nothing, day 2 opens with both spots of 10→20
        // and closes with the departure of 20→5.
        for (int i = 0; i < routes.size(); i++) {
            Route route = routes.get(i);
            if (i == 0) {
                addTrafficDepartureTraffic(stations, journey.getDepartureCity(), route);
            } else {
                addRouteStation(stations, routes.get(i - 1), route, i);
            }
            if (i == routes.size() - 1) {
                addTrafficReturnTraffic(stations, journey.getReturnArriveCity(), route);
            }
        }
    }

    /**
     * The leg from departureCity to the city of the first day: its arrival spot opens that day.
     */
    public static void addTrafficDepartureTraffic(List<TrafficRouteStation> stations, City departureCity, Route route) {
        TrafficRouteStation station = findStation(stations, cityId(departureCity), routeCityId(route));
        if (station != null) {
            // Index 0 puts the arrival ahead of the day's planned spots.
            spots(route).add(0, station.getArrScheduledSpot());
        }
    }

    /**
     * The leg from the city of the last day to returnArriveCity: its departure spot closes that
     * day.
     */
    public static void addTrafficReturnTraffic(List<TrafficRouteStation> stations, City returnArriveCity, Route route) {
        TrafficRouteStation station = findStation(stations, routeCityId(route), cityId(returnArriveCity));
        if (station != null) {
            // Appended after the day's planned spots.
            spots(route).add(station.getDepScheduledSpot());
        }
    }

    /**
     * The leg from the city of preRoute to the city of route (day dayIndex), if they differ: its
     * departure and arrival spots open route.
     */
    public static void addRouteStation(List<TrafficRouteStation> stations, Route preRoute, Route route, int dayIndex) {
        long from = routeCityId(preRoute);
        long to = routeCityId(route);
        // The same city on consecutive days means no travel; this also returns when both cities
        // are missing, since -1 equals -1.
        if (from == to) return;
        TrafficRouteStation station = findStation(stations, from, to);
        if (station != null) {
            List<ScheduledSpot> spots = spots(route);
            // The arrival is inserted first and the departure is then put in front of it, leaving
            // [departure, arrival, existing spots...].
            spots.add(0, station.getArrScheduledSpot());
            spots.add(0, station.getDepScheduledSpot());
        }
    }

    /**
     * The text for the traffic between two POIs: distance, mode and time as the journey pages
     * show them, followed by the fee in the currency of cityid (when both are known).
     */
    public static String getTrafficString(float distance, int mode, int fee, int time, long cityid, Context context) {
        String text = StringUtils.getImageTextTrafficString(distance, mode, time);
        // A cityid of -1 skips the currency lookup, and the fee is appended only when it is
        // positive and a symbol exists, as two spaces, the symbol, a space and the comma-grouped
        // fee.
        String symbol = cityid == -1 ? "" : RateUtils.getRateSymbolByCityId(cityid);
        if (fee > 0 && !TextUtils.isEmpty(symbol)) {
            text += "  " + symbol + " " + StringUtils.getStringCommaSeparator(fee);
        }
        return text;
    }

    private static TrafficRouteStation findStation(List<TrafficRouteStation> stations, long depCityId, long arrCityId) {
        // The first matching station wins, so when two legs share a city pair, only the first is
        // ever placed.
        if (stations == null || depCityId == -1 || arrCityId == -1) return null;
        for (TrafficRouteStation station : stations) {
            if (station != null && station.getDepCityId() == depCityId && station.getArrCityId() == arrCityId) {
                return station;
            }
        }
        return null;
    }

    /**
     * Creates and attaches an empty list when the route has none, so inserts made through the
     * returned list stay on the route.
     */
    private static List<ScheduledSpot> spots(Route route) {
        List<ScheduledSpot> spots = route.getScheduledSpots();
        if (spots == null) {
            spots = new ArrayList<>();
            route.setScheduledSpots(spots);
        }
        return spots;
    }

    private static long routeCityId(Route route) {
        return route == null ? -1 : cityId(route.getCity());
    }

    /**
     * -1 is the shared marker for a missing city that findStation refuses to match.
     */
    private static long cityId(City city) {
        return city == null ? -1 : city.getCityId();
    }
}
