/*
 * Holds static helpers for the days of a journey. They classify spots by category, pick the cities
 * of a day or journey, strip big-traffic stations, renumber and cost days, and lay each day out in
 * time. They then flag spots that fall outside opening hours or past midnight, and convert a day
 * to and from the editor's flat row list (city rows of type 0, spot rows of type 1, a closing row
 * of type 3). Nothing is kept between calls; the Route and Journey objects passed in are changed
 * in place. The over-time checks read the start and end times that updateRouteTime writes, so a
 * day must be laid out again after an edit before it is checked.
 */
package com.taldator.main.util.route;

import android.util.SparseBooleanArray;

import com.elverex.freetrip.core.map.SphericalDistanceUtil;
import com.taldator.main.object.CityToMapLine;
import com.taldator.main.object.RouteWrapper;
import com.taldator.main.object.ScheduledSpotWrapper;
import com.taldator.main.object.WarnPoiHolder;
import com.taldator.main.util.RateUtils;
import com.taldator.main.util.SpotUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.BusinessHours;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Rate;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules for the days (routes) of a journey. A day is a list of scheduled spots, each with a start
 * and an end time in milliseconds from midnight. Spots are of three kinds by their category type:
 * play spots (sights, restaurants, shopping, entertainment), hotels, and the stations of big
 * traffic (airport, bus and train station, wharf). A big-traffic leg sits in a day as its departure
 * station, which carries the leg (trafficRoute) with its fixed departure and arrival times, and
 * its arrival station (see TrafficUtils).
 */
public class RouteUtils {

    /** arrivedCity: the city in which the day begins. */
    public static final int TYPE_CITY_GO = 100;
    /** arrivedCity: the city in which the day ends. */
    public static final int TYPE_CITY_BACK = 101;
    /** arrivedCity: a city passed between the two. */
    public static final int TYPE_CITY_MIDDLE = 102;

    /**
     * Times here are milliseconds from midnight, so DAY (86,400,000) is the midnight boundary that
     * both the over-time checks and next-day arrivals are measured against.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    /** A day's first spot starts at 9:00 unless a big-traffic leg fixes its times. */
    public static final long DAY_START_TIME = 9 * HOUR;

    /** Walking speed, metres per millisecond (5 km/h), up to Traffic.THRESHOLD_WALKING. */
    private static final float SPEED_WALKING = 5000f / HOUR;
    /** Public transport and driving speed inside a city, metres per millisecond (30 km/h). */
    public static final float SPEED_CITY = 30000f / HOUR;

    /**
     * Only static members, so the class is never instantiated.
     */
    private RouteUtils() {
    }

    // ------------------------------------------------------------------ categories

    private static int getType(Category category) {
        // A spot without a category counts as a sight.
        return category == null ? Category.TYPE_SCENE : category.getType();
    }

    /**
     * -1 stands for no spot at all; unlike getType(Category), a missing Spot is not counted as a
     * sight.
     */
    private static int getType(ScheduledSpot scheduledSpot) {
        if (scheduledSpot == null || scheduledSpot.getSpot() == null) {
            return -1;
        }
        return getType(scheduledSpot.getSpot().getCategory());
    }

    /**
     * Sights, restaurants, shopping and entertainment: the spots that are visited for their own
     * sake.
     */
    public static boolean categoryIsPlayType(Category category) {
        // Goes through getType(Category), so a spot with a null category counts as a sight and is
        // play type.
        switch (getType(category)) {
            case Category.TYPE_SCENE:
            case Category.TYPE_RESTAURANT:
            case Category.TYPE_SHOPPING:
            case Category.TYPE_ENTERTAINMENT:
                return true;
            default:
                return false;
        }
    }

    /**
     * The stations of big traffic (airport, bus and train station, wharf): special nodes that the
     * map draws without a sequence number.
     */
    public static boolean isCategoryTypeSpencal(int categoryType) {
        // Takes a raw type so it can be fed getType(ScheduledSpot), which also yields -1 for a
        // missing spot.
        switch (categoryType) {
            case Category.TYPE_AIRPORT:
            case Category.TYPE_BUS_STATION:
            case Category.TYPE_TRAIN_STATION:
            case Category.TYPE_WHARF:
                return true;
            default:
                return false;
        }
    }

    private static boolean isTrafficStation(ScheduledSpot scheduledSpot) {
        return isCategoryTypeSpencal(getType(scheduledSpot));
    }

    private static boolean isHotel(ScheduledSpot scheduledSpot) {
        return getType(scheduledSpot) == Category.TYPE_HOTEL;
    }

    /** The departure station of a big-traffic leg: a station that carries the leg's route. */
    private static boolean isTrafficLeg(ScheduledSpot scheduledSpot) {
        // Only the departure station carries the leg, so an arrival station (no trafficRoute) is a
        // station but not a leg and is timed like an ordinary spot.
        return isTrafficStation(scheduledSpot) && scheduledSpot.getTrafficRoute() != null;
    }

    private static ScheduledSpot getLast(Route route) {
        // A null route, a null list and an empty list all give null, which the is* checks then
        // receive.
        if (route == null || route.getScheduledSpots() == null || route.getScheduledSpots().isEmpty()) {
            return null;
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        return spots.get(spots.size() - 1);
    }

    private static ScheduledSpot getFirst(Route route) {
        if (route == null || route.getScheduledSpots() == null || route.getScheduledSpots().isEmpty()) {
            return null;
        }
        return route.getScheduledSpots().get(0);
    }

    /** The day ends at a hotel. */
    public static boolean lastPOIIsHotelType(Route route) {
        return isHotel(getLast(route));
    }

    /** The day ends at a big-traffic station. */
    public static boolean judgeLastPOIIsTrafficType(Route route) {
        return isTrafficStation(getLast(route));
    }

    /** The day begins at a big-traffic station. */
    public static boolean judgeSSpotIsStartAirTime(Route route) {
        return isTrafficStation(getFirst(route));
    }

    /** Some spot of the list is a big-traffic station. */
    public static boolean judgeBigTrafficHas(List<ScheduledSpot> scheduledSpots) {
        if (scheduledSpots != null) {
            for (ScheduledSpot scheduledSpot : scheduledSpots) {
                if (isTrafficStation(scheduledSpot)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The day ends with a big-traffic leg that arrives on a later day: its route says so, or it
     * arrives (local time) before it departs.
     */
    public static boolean judgeSSpotIsEndTrafficAndAcross(Route route) {
        ScheduledSpot last = getLast(route);
        if (!isTrafficStation(last)) {
            return false;
        }
        TrafficRoute trafficRoute = last.getTrafficRoute();
        // The leg's own acrossDays wins; the time comparison below is only the fallback.
        if (trafficRoute != null && trafficRoute.getAcrossDays() > 0) {
            return true;
        }
        // Negative times mean not yet set and never count as across. Example: departure 22:00
        // (79,200,000) and arrival 06:30 (23,400,000) give end < start, so true.
        long start = last.getStartTime();
        long end = last.getEndTime();
        return start >= 0 && end >= 0 && end < start;
    }

    /** The spot at index is a hotel reached straight from a big-traffic station. */
    public static boolean isHotelAfterAirport(Route route, int index) {
        if (route == null || route.getScheduledSpots() == null) {
            return false;
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        // Index 0 has no spot before it, so it is never a hotel after a station.
        if (index <= 0 || index >= spots.size()) {
            return false;
        }
        return isHotel(spots.get(index)) && isTrafficStation(spots.get(index - 1));
    }

    // ------------------------------------------------------------------ cities

    private static City getSpotCity(ScheduledSpot scheduledSpot) {
        if (scheduledSpot == null || scheduledSpot.getSpot() == null) {
            return null;
        }
        return scheduledSpot.getSpot().getCity();
    }

    /** The cities of the day's spots in the order they are reached, each once. */
    private static List<City> getSpotCities(Route route) {
        // Deduplicated by City.equals and kept in first-reached order: spots in A, B, A give [A,
        // B].
        List<City> cities = new ArrayList<City>();
        if (route != null && route.getScheduledSpots() != null) {
            for (ScheduledSpot scheduledSpot : route.getScheduledSpots()) {
                City city = getSpotCity(scheduledSpot);
                if (city != null && !cities.contains(city)) {
                    cities.add(city);
                }
            }
        }
        return cities;
    }

    /**
     * The city of the day: its own city, else the city of its last spot that has one (where the
     * day ends, so where one sleeps).
     */
    public static City getRouteCity(Route route) {
        if (route == null) {
            return null;
        }
        // The day's own city takes precedence over any spot city.
        if (route.getCity() != null) {
            return route.getCity();
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        if (spots != null) {
            // Scans from the end, skipping spots without a city, so a trailing spot with no city
            // does not hide an earlier one.
            for (int i = spots.size() - 1; i >= 0; i--) {
                City city = getSpotCity(spots.get(i));
                if (city != null) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * For a day without a city of its own: the city it begins in (TYPE_CITY_GO), ends in
     * (TYPE_CITY_BACK), or a third city passed between them (TYPE_CITY_MIDDLE), from the cities of
     * its spots. A day without spots begins in the city the journey arrives at when it is the first
     * day, and ends in the city it returns from when it is the last. Null when there is none.
     */
    public static City arrivedCity(Route route, int type, Journey journey) {
        // Example: spot cities [A] give GO A, BACK null, MIDDLE null; [A, B] give GO A, BACK B;
        // [A, B, C] give MIDDLE B. A day with four or more cities only ever reports its second
        // city as middle.
        List<City> cities = getSpotCities(route);
        int size = cities.size();
        switch (type) {
            case TYPE_CITY_GO:
                if (size > 0) {
                    return cities.get(0);
                }
                // The journey fallback applies only when no spot has a city, and only to the first
                // day; isDay compares by identity.
                if (isDay(journey, route, 0)) {
                    return journey.getDepartureArriveCity();
                }
                return null;
            case TYPE_CITY_BACK:
                // Needs at least two cities, so a one-city day is reported as a go city but never
                // also as a back city.
                if (size > 1) {
                    return cities.get(size - 1);
                }
                // The return city is used only when the day has no spot cities at all and is the
                // journey's last day.
                if (size == 0 && journey != null && journey.getRoutes() != null
                        && isDay(journey, route, journey.getRoutes().size() - 1)) {
                    return journey.getReturnCity();
                }
                return null;
            case TYPE_CITY_MIDDLE:
                return size > 2 ? cities.get(1) : null;
            default:
                return null;
        }
    }

    private static boolean isDay(Journey journey, Route route, int index) {
        if (journey == null || journey.getRoutes() == null || index < 0 || index >= journey.getRoutes().size()) {
            return false;
        }
        // Compares references, so an equal but distinct Route object does not count as that day.
        return journey.getRoutes().get(index) == route;
    }

    /** The cities of a day in the order go, middle, back, leaving out missing ones and repeats. */
    public static List<City> getGroupCityName(City goCity, City middleCity, City backCity) {
        List<City> cities = new ArrayList<City>();
        // Null and repeated cities are dropped; the first position wins, so go, null, go gives
        // just [go].
        for (City city : new City[]{goCity, middleCity, backCity}) {
            if (city != null && !cities.contains(city)) {
                cities.add(city);
            }
        }
        return cities;
    }

    /**
     * The cities of day dayPosition: those of its spots in the order they are reached (a day with a
     * transfer gives both ends), else the day's own city.
     */
    public static List<City> getGroupCityNameToRoute(int dayPosition, Journey journey) {
        List<City> cities = new ArrayList<City>();
        // An out-of-range day gives an empty list rather than failing.
        if (journey == null || journey.getRoutes() == null || dayPosition < 0 || dayPosition >= journey.getRoutes().size()) {
            return cities;
        }
        Route route = journey.getRoutes().get(dayPosition);
        cities.addAll(getSpotCities(route));
        // Unlike getRouteCity, spot cities take precedence here and the day's own city is used
        // only when no spot has one.
        if (cities.isEmpty() && route != null && route.getCity() != null) {
            cities.add(route.getCity());
        }
        return cities;
    }

    /**
     * One map point per stay: consecutive days in the same city make one point, labelled with its
     * days, e.g. "第1-3天".
     */
    public static List<CityToMapLine> getDatasToMap(Journey journey) {
        List<CityToMapLine> lines = new ArrayList<CityToMapLine>();
        if (journey == null || journey.getRoutes() == null) {
            return lines;
        }
        List<Route> routes = journey.getRoutes();
        // line is the open stay and firstDay its first day index; a day in the same city extends
        // it. Example: cities A, A, B, A give three points: A "第1-2天", B "第3天", A "第4天". A city
        // can therefore appear more than once.
        CityToMapLine line = null;
        int firstDay = 0;
        for (int i = 0; i < routes.size(); i++) {
            City city = getRouteCity(routes.get(i));
            // A day without any city is skipped without closing the stay, so A, none, A gives one
            // point labelled with days 1 to 3.
            if (city == null) {
                continue;
            }
            if (line != null && city.equals(line.getCity())) {
                line.setDayToDay(dayToDay(firstDay, i));
                continue;
            }
            line = new CityToMapLine();
            line.setCity(city);
            line.setDayToDay(dayToDay(i, i));
            firstDay = i;
            lines.add(line);
        }
        return lines;
    }

    private static String dayToDay(int from, int to) {
        // Day indexes are zero-based and printed one-based.
        return from == to ? "第" + (from + 1) + "天" : "第" + (from + 1) + "-" + (to + 1) + "天";
    }

    /** The currency of the journey: that of its city, else of its first city or first day. */
    public static Rate getRateFromJourney(Journey journey) {
        if (journey == null) {
            return null;
        }
        // Fallback order: the journey's city, its first listed city, then the first day whose
        // getRouteCity finds one.
        City city = journey.getCity();
        if (city == null && journey.getCities() != null && !journey.getCities().isEmpty()) {
            city = journey.getCities().get(0);
        }
        if (city == null && journey.getRoutes() != null) {
            for (Route route : journey.getRoutes()) {
                city = getRouteCity(route);
                if (city != null) {
                    break;
                }
            }
        }
        return city == null ? null : RateUtils.getRate(city.getCityId());
    }

    // ------------------------------------------------------------------ big traffic

    /** Takes the big-traffic stations out of the day; TrafficUtils puts them back. */
    public static void removeTrafficStation(Route route) {
        if (route == null || route.getScheduledSpots() == null) {
            return;
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        // Walks backwards so that a removal does not shift the indexes still to be visited.
        for (int i = spots.size() - 1; i >= 0; i--) {
            if (isTrafficStation(spots.get(i))) {
                spots.remove(i);
            }
        }
    }

    public static void removeRouteTrafficStation(List<Route> routes) {
        if (routes == null) {
            return;
        }
        for (Route route : routes) {
            removeTrafficStation(route);
        }
    }

    /** Takes every big-traffic station out of the journey's days. */
    public static void removeJourneyBigTraffic(Journey journey) {
        if (journey != null) {
            removeRouteTrafficStation(journey.getRoutes());
        }
    }

    // ------------------------------------------------------------------ order, time and cost

    /** Numbers the days and the spots of each day from 0 in list order. */
    public static void updateSeqenceNumber(Journey journey) {
        if (journey == null || journey.getRoutes() == null) {
            return;
        }
        List<Route> routes = journey.getRoutes();
        // Numbers by list position, so a null day leaves a gap in the sequence rather than being
        // skipped in the count.
        for (int i = 0; i < routes.size(); i++) {
            Route route = routes.get(i);
            if (route != null) {
                route.setSequenceNumber(i);
                updateSpotSequence(route);
            }
        }
    }

    /** Numbers the spots of the day from 0 in list order. */
    public static void updateSpotSequence(Route route) {
        if (route == null || route.getScheduledSpots() == null) {
            return;
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        // Same rule for spots: a null entry keeps its index and the next spot is numbered after
        // it.
        for (int i = 0; i < spots.size(); i++) {
            if (spots.get(i) != null) {
                spots.get(i).setSequenceNumber(i);
            }
        }
    }

    /** The day's cost: what its spots cost (where known) plus the fares of its big traffic. */
    public static void updateTotalCost(Route route) {
        if (route == null) {
            return;
        }
        float cost = 0;
        if (route.getScheduledSpots() != null) {
            for (ScheduledSpot scheduledSpot : route.getScheduledSpots()) {
                if (scheduledSpot == null) {
                    continue;
                }
                // A consumption of zero or less is treated as unknown and adds nothing.
                int consumption = SpotUtils.getConsumption(scheduledSpot.getSpot());
                if (consumption > 0) {
                    cost += consumption;
                }
                TrafficRoute trafficRoute = scheduledSpot.getTrafficRoute();
                // Fare and consumption are both taken from the same spot, so a departure station
                // can contribute both; a fee of zero or less is ignored.
                if (trafficRoute != null && trafficRoute.getFee() > 0) {
                    cost += trafficRoute.getFee();
                }
            }
        }
        route.setTotalCost(cost);
    }

    /** Straight-line distance in metres between two spots, or -1 when a position is missing. */
    public static double getDistance(Spot from, Spot to) {
        Position p1 = from == null ? null : from.getPosition();
        Position p2 = to == null ? null : to.getPosition();
        // Only the latitude is compared with the LAT_LNG_NULL marker; a missing Position on either
        // spot also gives -1.
        if (p1 == null || p2 == null || p1.getLatitude() == Position.LAT_LNG_NULL || p2.getLatitude() == Position.LAT_LNG_NULL) {
            return -1;
        }
        return SphericalDistanceUtil.getDistance(p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude());
    }

    /** The time to get from one spot to the next: on foot up to 1.5 km, else by city traffic. */
    public static long getTrafficTime(Spot from, Spot to) {
        double distance = getDistance(from, to);
        // Covers the -1 of a missing position as well as two spots at the same place: both cost no
        // travel time.
        if (distance <= 0) {
            return 0;
        }
        // Speeds are metres per millisecond, so the division yields milliseconds. Example: 1,000 m
        // on foot at about 0.001389 m/ms takes 720,000 ms (12 min); 3,000 m at about 0.008333 m/ms
        // by city traffic, if past the threshold, takes 360,000 ms (6 min).
        float speed = distance <= Traffic.THRESHOLD_WALKING ? SPEED_WALKING : SPEED_CITY;
        return (long) (distance / speed);
    }

    /**
     * Lays the day out in time: from 9:00, or from where a big-traffic leg leaves it, each spot
     * starts when the previous one ends plus the way there (a sight, restaurant or shop not before it
     * opens) and lasts its proposal time. A big-traffic leg keeps its timetable. The day's total time
     * runs from its first start to its last end.
     */
    public static void updateRouteTime(Route route) {
        if (route == null) {
            return;
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        if (spots == null || spots.isEmpty()) {
            route.setTotalTime(0);
            return;
        }
        // time is the running clock (32,400,000 at 9:00); dayStart stays -1 until the first
        // non-null spot; pre is the spot travel time is measured from.
        long time = DAY_START_TIME;
        long dayStart = -1;
        Spot pre = null;
        for (ScheduledSpot scheduledSpot : spots) {
            if (scheduledSpot == null) {
                continue;
            }
            Spot spot = scheduledSpot.getSpot();
            if (isTrafficLeg(scheduledSpot)) {
                long dep = scheduledSpot.getStartTime();
                long arr = scheduledSpot.getEndTime();
                // A leg with no departure set leaves when the previous spot ends; a departure
                // already set keeps its time even if that is earlier than the clock.
                if (dep < 0) {
                    dep = time;
                    scheduledSpot.setStartTime(dep);
                }
                // A missing arrival is departure plus the route's duration, a negative duration
                // counting as 0. The clock then moves to the arrival, or to arrival plus DAY when
                // it is before departure. For example, 23:00 to 01:00 sets the clock to 25:00, so
                // later spots and the total run past midnight.
                if (arr < 0) {
                    long duration = scheduledSpot.getTrafficRoute().getDuration();
                    arr = dep + Math.max(duration, 0);
                    scheduledSpot.setEndTime(arr);
                }
                // An arrival after midnight is on the next day.
                time = arr < dep ? arr + DAY : arr;
            } else {
                // Also handles arrival stations and hotels; right after a leg pre is null, so the
                // arrival station starts exactly at the leg's arrival with no travel time added.
                if (pre != null) {
                    time += getTrafficTime(pre, spot);
                }
                // Only play spots wait for opening: arriving at a sight at 8:30 that opens at
                // 10:00 starts the visit at 10:00. Hotels and stations start as soon as they are
                // reached, and closing time is not checked here.
                if (spot != null && categoryIsPlayType(spot.getCategory())) {
                    BusinessHours hours = SpotUtils.getBusinessHour(spot);
                    if (time < hours.getOpenTime()) {
                        time = hours.getOpenTime();
                    }
                }
                scheduledSpot.setStartTime(time);
                // The proposal time both ends this spot and becomes the clock from which travel to
                // the next spot is added.
                time += SpotUtils.getProposalTime(spot);
                scheduledSpot.setEndTime(time);
            }
            // The first non-null spot fixes the day's start; if it is a leg with a preset
            // departure, this may be earlier than 9:00.
            if (dayStart < 0) {
                dayStart = scheduledSpot.getStartTime();
            }
            // The leg's arrival time already covers the way to its arrival station.
            pre = isTrafficLeg(scheduledSpot) ? null : spot;
        }
        // Example: first start 9:00 and final clock 17:30 give 30,600,000 ms. A list of only null
        // entries gives 0.
        route.setTotalTime(dayStart < 0 ? 0 : time - dayStart);
    }

    /**
     * Lays out each day on its own; every day restarts at 9:00 and no clock carries over between
     * days.
     */
    public static void updateRouteTime(List<Route> routes) {
        if (routes == null) {
            return;
        }
        for (Route route : routes) {
            updateRouteTime(route);
        }
    }

    public static void updateRouteTime(Journey journey) {
        if (journey != null) {
            updateRouteTime(journey.getRoutes());
        }
    }

    /**
     * The spot is visited outside its opening hours, or its visit runs past midnight. Big-traffic
     * legs keep their timetable and are never over time.
     */
    public static boolean isScheduleSpotOverTime(ScheduledSpot scheduledSpot) {
        // Legs keep their timetable and are never flagged; a spot missing its Spot is not flagged
        // either.
        if (scheduledSpot == null || scheduledSpot.getSpot() == null || isTrafficLeg(scheduledSpot)) {
            return false;
        }
        long start = scheduledSpot.getStartTime();
        long end = scheduledSpot.getEndTime();
        // Times not yet laid out (negative) are never over time.
        if (start < 0 || end < 0) {
            return false;
        }
        // Strictly greater, so a visit ending exactly at 24:00 is not over; this check covers
        // every kind of spot.
        if (end > DAY) {
            return true;
        }
        Spot spot = scheduledSpot.getSpot();
        // Hotels and stations are only checked against midnight, never against opening hours.
        if (!categoryIsPlayType(spot.getCategory())) {
            return false;
        }
        BusinessHours hours = SpotUtils.getBusinessHour(spot);
        // Example: open 9:00 and close 17:00, a visit from 16:00 to 18:00 ends after closing, so
        // true.
        return start < hours.getOpenTime() || end > hours.getCloseTime();
    }

    /** Some spot of the day is over time. */
    public static boolean isOverTime(Route route) {
        if (route == null || route.getScheduledSpots() == null) {
            return false;
        }
        for (ScheduledSpot scheduledSpot : route.getScheduledSpots()) {
            if (isScheduleSpotOverTime(scheduledSpot)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The day does not fit: a spot is over time, or the day (without a big-traffic leg that ends
     * it on a later day) runs past midnight.
     */
    public static boolean isRouteOvertime(Route route) {
        if (isOverTime(route)) {
            return true;
        }
        ScheduledSpot last = getLast(route);
        // A day whose last leg arrives on a later day is excused from the midnight check; the
        // per-spot check above has already run.
        if (last == null || judgeSSpotIsEndTrafficAndAcross(route)) {
            return false;
        }
        // Looks only at the last spot: after updateRouteTime it holds the latest end, up to a
        // cursor that includes DAY when a leg crossed midnight earlier in the day.
        return last.getEndTime() > DAY;
    }

    /**
     * The spots over time on the edited days (edited flag true in groupEditArray, keyed by day),
     * one holder each.
     */
    public static List<WarnPoiHolder> statisticWarnPOIList(Journey journey, SparseBooleanArray groupEditArray) {
        List<WarnPoiHolder> holders = new ArrayList<WarnPoiHolder>();
        if (journey == null || journey.getRoutes() == null || groupEditArray == null) {
            return holders;
        }
        List<Route> routes = journey.getRoutes();
        for (int i = 0; i < routes.size(); i++) {
            Route route = routes.get(i);
            // Days missing from the array default to false and are skipped, as are null days.
            if (!groupEditArray.get(i, false) || route == null || route.getScheduledSpots() == null) {
                continue;
            }
            for (ScheduledSpot scheduledSpot : route.getScheduledSpots()) {
                if (isScheduleSpotOverTime(scheduledSpot)) {
                    WarnPoiHolder holder = new WarnPoiHolder();
                    holder.setDayIndex(i);
                    holder.setScheduledSpot(scheduledSpot);
                    holders.add(holder);
                }
            }
        }
        return holders;
    }

    /**
     * Reduces each spot of the routes to its POI id and title (for sharing, where the server fills
     * in the rest). The routes are changed in place and returned.
     */
    public static List<Route> getRouteSpotpoiId(List<Route> routes) {
        if (routes == null) {
            return null;
        }
        for (Route route : routes) {
            if (route == null || route.getScheduledSpots() == null) {
                continue;
            }
            for (ScheduledSpot scheduledSpot : route.getScheduledSpots()) {
                if (scheduledSpot == null || scheduledSpot.getSpot() == null) {
                    continue;
                }
                // Each spot gets a new Spot with only its POI id and title; everything else about
                // the POI is dropped from these routes. The ScheduledSpot keeps its own times and
                // traffic route. Callers that still need the full spots must pass a copy.
                Spot spot = new Spot();
                spot.setPoiId(scheduledSpot.getSpot().getPoiId());
                spot.setTitle(scheduledSpot.getSpot().getTitle());
                scheduledSpot.setSpot(spot);
            }
        }
        return routes;
    }

    // ------------------------------------------------------------------ the editor's rows

    /**
     * The editor's rows for a day: a city row (type 0) wherever the city changes, a row per spot
     * (type 1, numbered from 0) and the add-spots row (type 3) at the end. When group is
     * newGroupIndex, the spots at the indexes in newChildList are marked as just added.
     */
    public static RouteWrapper route2RouteWapper(Route route, int group, int newGroupIndex, List<Integer> newChildList) {
        RouteWrapper wrapper = new RouteWrapper();
        List<ScheduledSpotWrapper> rows = new ArrayList<ScheduledSpotWrapper>();
        List<City> cities = new ArrayList<City>();
        // The day's own city is listed first in cities even if no spot is in it.
        City routeCity = route == null ? null : route.getCity();
        if (routeCity != null) {
            cities.add(routeCity);
        }
        City lastCity = null;
        List<ScheduledSpot> spots = route == null ? null : route.getScheduledSpots();
        if (spots != null) {
            int index = 0;
            for (int i = 0; i < spots.size(); i++) {
                ScheduledSpot scheduledSpot = spots.get(i);
                if (scheduledSpot == null) {
                    continue;
                }
                City city = getSpotCity(scheduledSpot);
                // A spot without a city takes the day's city, so it neither starts a new city row
                // nor appears as a separate city.
                if (city == null) {
                    city = routeCity;
                }
                // A city row is added whenever the city differs from the previous spot's, so spots
                // in A, B, A give three city rows while cities stays [A, B].
                if (city != null && (lastCity == null || !city.equals(lastCity))) {
                    rows.add(cityRow(city, group));
                    lastCity = city;
                    if (!cities.contains(city)) {
                        cities.add(city);
                    }
                }
                ScheduledSpotWrapper row = new ScheduledSpotWrapper();
                row.setType(1);
                row.setCity(city);
                row.setScheduledSpot(scheduledSpot);
                // index counts only real spot rows, while newChildList is matched against i, the
                // position in the raw list including null entries.
                row.setIndex(index++);
                row.setDayGroup(group);
                row.setNewAdd(group == newGroupIndex && newChildList != null && newChildList.contains(i));
                rows.add(row);
            }
        }
        // A day with no spot cities, or no spots, still shows its own city row before the
        // add-spots row: an empty day in A gives [city A, add-spots].
        if (lastCity == null && routeCity != null) {
            rows.add(cityRow(routeCity, group));
        }
        ScheduledSpotWrapper footer = new ScheduledSpotWrapper();
        footer.setType(3);
        footer.setDayGroup(group);
        rows.add(footer);

        wrapper.setSeqenceSpotHolder(rows);
        wrapper.setCities(cities);
        // The day's own city, else the first city met among its spots.
        wrapper.setCity(routeCity != null ? routeCity : (cities.isEmpty() ? null : cities.get(0)));
        return wrapper;
    }

    private static ScheduledSpotWrapper cityRow(City city, int group) {
        ScheduledSpotWrapper row = new ScheduledSpotWrapper();
        row.setType(0);
        row.setCity(city);
        row.setDayGroup(group);
        return row;
    }

    /** The day behind the editor's rows: its city and its spots (type 1 rows) in row order. */
    public static Route routeWrapper2Route(RouteWrapper wrapper, int group) {
        if (wrapper == null) {
            return null;
        }
        Route route = scheduledSpotWrapperToSpotList(wrapper.getSeqenceSpotHolder());
        // Replaces the city taken from the first city row with the wrapper's city, even when that
        // is null.
        route.setCity(wrapper.getCity());
        route.setSequenceNumber(group);
        return route;
    }

    /** The days behind the editor's rows, in order. */
    public static List<Route> routeWrapperToRoute(List<RouteWrapper> wrappers) {
        List<Route> routes = new ArrayList<Route>();
        if (wrappers != null) {
            for (int i = 0; i < wrappers.size(); i++) {
                // The sequence number is the wrapper's list index; a null wrapper is dropped, so
                // later days keep their original numbers and the count has a gap.
                Route route = routeWrapper2Route(wrappers.get(i), i);
                if (route != null) {
                    routes.add(route);
                }
            }
        }
        return routes;
    }

    /** A route holding the spots of the spot rows (type 1), in order; its city is the first city row's. */
    public static Route scheduledSpotWrapperToSpotList(List<ScheduledSpotWrapper> rows) {
        Route route = new Route();
        List<ScheduledSpot> spots = new ArrayList<ScheduledSpot>();
        if (rows != null) {
            for (ScheduledSpotWrapper row : rows) {
                if (row == null) {
                    continue;
                }
                // Rows of any other type, such as the add-spots row (type 3), are ignored; only
                // the first city row sets the city.
                if (row.getType() == 1 && row.getScheduledSpot() != null) {
                    spots.add(row.getScheduledSpot());
                } else if (row.getType() == 0 && route.getCity() == null) {
                    route.setCity(row.getCity());
                }
            }
        }
        route.setScheduledSpots(spots);
        return route;
    }

    /** Numbers the spot rows of the day from 0 in row order. */
    public static void updateSpotListNumber(RouteWrapper wrapper) {
        if (wrapper == null || wrapper.getSeqenceSpotHolder() == null) {
            return;
        }
        int index = 0;
        // Only spot rows are counted, so city and add-spots rows do not take up numbers; needed
        // after rows are moved.
        for (ScheduledSpotWrapper row : wrapper.getSeqenceSpotHolder()) {
            if (row != null && row.getType() == 1) {
                row.setIndex(index++);
            }
        }
    }

    /**
     * Where a spot row moved to another day goes: after the last row of its city there (before the
     * next city row or the add-spots row). -1 when that day has no row of the spot's city.
     */
    public static int getInsertIndex(List<ScheduledSpotWrapper> rows, ScheduledSpotWrapper moved) {
        // A moved row without a city has nowhere to go and gives -1.
        if (rows == null || moved == null || moved.getCity() == null) {
            return -1;
        }
        City city = moved.getCity();
        for (int i = 0; i < rows.size(); i++) {
            ScheduledSpotWrapper row = rows.get(i);
            // Only the first city row of that city is used. Example: rows [city A, spot, spot,
            // city B, spot, add-spots] place a spot of B at 5 (before add-spots) and a spot of A
            // at 3 (before city B).
            if (row != null && row.getType() == 0 && city.equals(row.getCity())) {
                int j = i + 1;
                // The scan stops at the first row that is not a spot row, including a null row.
                while (j < rows.size() && rows.get(j) != null && rows.get(j).getType() == 1) {
                    j++;
                }
                return j;
            }
        }
        return -1;
    }
}
