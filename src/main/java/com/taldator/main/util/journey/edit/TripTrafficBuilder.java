/*
 * Works out which legs of big traffic a journey still lacks, sends one GET request per leg, and
 * gathers the answers by leg index. build resets the shared result array and counter, and
 * getMissingLegs and addLeg pick the legs. Each reply is narrowed to one route by choose and
 * stored in its leg's slot. completed calls the listener once every request, failed or not, has
 * answered.
 */
package com.taldator.main.util.journey.edit;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.TrafficRouteStation;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.preferences.FlightPreference;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the big traffic that a journey needs: from its departure city to the city of the first
 * day, between the cities of consecutive days where they differ, and from the city of the last day
 * to the city it returns to. Legs that the given stations already hold are kept; each other leg is
 * asked for on the day it is travelled, and the route that best fits the flight preference is
 * taken (direct routes first when direct is wanted; then the cheapest for preference 0, the
 * shortest for preference 2, else the first one offered). The listener gets null when no leg had
 * to be asked for, else the routes found (legs without an answer left out).
 */
public class TripTrafficBuilder implements OnTaskFinishListener {

    /**
     * One day in milliseconds, added once per day index to the departure time to date each leg.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** How many routes are asked for per leg. */
    private static final int ROUTE_COUNT = 20;

    private final Context mContext;
    private final FlightPreference mFlightPreference;

    private OnTrafficBuildListener mListener;
    /**
     * One slot per missing leg, indexed by the flag given to each request; build replaces it, so
     * one builder serves one build at a time.
     */
    private TrafficRoute[] mResults;
    /**
     * Counts answers of either kind; when it reaches mResults.length the build is done.
     */
    private int mCompletedCount;

    public TripTrafficBuilder(Context context, FlightPreference flightPreference) {
        mContext = context;
        mFlightPreference = flightPreference;
    }

    /**
     * An empty leg list finishes at once without onTrafficStart. A null listener is allowed and
     * simply hears nothing.
     */
    public void build(Journey journey, List<TrafficRouteStation> stations, OnTrafficBuildListener listener) {
        mListener = listener;
        List<long[]> legs = getMissingLegs(journey, stations);
        if (legs.isEmpty()) {
            if (listener != null) {
                listener.onTrafficFinish(null);
            }
            return;
        }
        if (listener != null) {
            listener.onTrafficStart();
        }
        mResults = new TrafficRoute[legs.size()];
        mCompletedCount = 0;
        long departure = journey.getDepartureDateTime();
        for (int i = 0; i < legs.size(); i++) {
            long[] leg = legs.get(i);
            // The leg index i is the task's flag; it comes back in onHttpRequestSuccess to place
            // the answer in mResults.
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/trafficroute/trs/dep_city/arr_city", mContext, i);
            task.setOnTaskFinishListener(this);
            task.addParam("depCityId", leg[0]);
            task.addParam("arrCityId", leg[1]);
            // Without a known departure time the date is left out. Example: departure D and a leg
            // on day 2 give D + 172,800,000.
            if (departure > 0) {
                task.addParam("depDateTime", departure + leg[2] * DAY);
            }
            task.addParam("start", 0);
            task.addParam("count", ROUTE_COUNT);
            task.execute();
        }
    }

    /** {departure city id, arrival city id, day} of each leg that no station holds yet. */
    static List<long[]> getMissingLegs(Journey journey, List<TrafficRouteStation> stations) {
        List<long[]> legs = new ArrayList<long[]>();
        List<Route> routes = journey == null ? null : journey.getRoutes();
        if (routes == null || routes.isEmpty()) {
            return legs;
        }
        // The first leg goes out on day 0, a leg between days i-1 and i is dated day i, and the
        // return leg is dated the last day, routes.size() - 1. A one-day journey thus has its
        // outbound and return legs both on day 0.
        addLeg(legs, stations, journey.getDepartureCity(), RouteUtils.getRouteCity(routes.get(0)), 0);
        for (int i = 1; i < routes.size(); i++) {
            addLeg(legs, stations, RouteUtils.getRouteCity(routes.get(i - 1)), RouteUtils.getRouteCity(routes.get(i)), i);
        }
        addLeg(legs, stations, RouteUtils.getRouteCity(routes.get(routes.size() - 1)), journey.getReturnArriveCity(), routes.size() - 1);
        return legs;
    }

    private static void addLeg(List<long[]> legs, List<TrafficRouteStation> stations, City from, City to, int day) {
        // A missing city, or a leg that stays in one city, adds nothing. A station matches on both
        // city ids only, whatever its date.
        if (from == null || to == null || from.getCityId() == to.getCityId()) {
            return;
        }
        if (stations != null) {
            for (TrafficRouteStation station : stations) {
                if (station != null && station.getDepCityId() == from.getCityId() && station.getArrCityId() == to.getCityId()) {
                    return;
                }
            }
        }
        legs.add(new long[]{from.getCityId(), to.getCityId(), day});
    }

    /**
     * An empty body, or no route with trips, leaves the slot null just as a failure does, so that
     * leg drops out of the finished array.
     */
    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        String msg = (String) message;
        TrafficRoute[] routes = TextUtils.isEmpty(msg) ? null : JsonUtils.json2bean(msg, TrafficRoute[].class);
        mResults[(Integer) flag] = choose(routes);
        completed();
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        completed();
    }

    /**
     * The found array keeps leg order but closes up gaps, so its positions need not match the
     * legs.
     */
    private void completed() {
        mCompletedCount++;
        if (mCompletedCount < mResults.length) {
            return;
        }
        List<TrafficRoute> found = new ArrayList<TrafficRoute>();
        for (TrafficRoute route : mResults) {
            if (route != null) {
                found.add(route);
            }
        }
        if (mListener != null) {
            mListener.onTrafficFinish(found.toArray(new TrafficRoute[found.size()]));
        }
    }

    /** The route that best fits the flight preference; null when none is offered. */
    TrafficRoute choose(TrafficRoute[] routes) {
        if (routes == null || routes.length == 0) {
            return null;
        }
        // Routes without trips are never candidates. When direct is wanted but none is direct, all
        // candidates stay.
        List<TrafficRoute> candidates = new ArrayList<TrafficRoute>();
        for (TrafficRoute route : routes) {
            if (route != null && route.getTrips() != null && !route.getTrips().isEmpty()) {
                candidates.add(route);
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        if (mFlightPreference != null && mFlightPreference.getIsDirect() == 1) {
            List<TrafficRoute> direct = new ArrayList<TrafficRoute>();
            for (TrafficRoute route : candidates) {
                if (route.getTrips().size() == 1) {
                    direct.add(route);
                }
            }
            if (!direct.isEmpty()) {
                candidates = direct;
            }
        }
        int preference = mFlightPreference == null ? -1 : mFlightPreference.getPreference();
        TrafficRoute best = candidates.get(0);
        for (TrafficRoute route : candidates) {
            // A negative fee counts as unknown: a route with one never wins, and one that holds
            // best loses to the first known fee. Example: fees [-1, 300, 200] give 300, then 200.
            // Ties keep the earlier route.
            if (preference == 0 && route.getFee() >= 0 && (best.getFee() < 0 || route.getFee() < best.getFee())) {
                best = route;
            } else if (preference == 2 && getDuration(route) < getDuration(best)) {
                best = route;
            }
        }
        return best;
    }

    /**
     * Takes the route's own duration, else the sum over its trips. A duration that is still not
     * positive becomes Long.MAX_VALUE, so it never beats a known one.
     */
    private static long getDuration(TrafficRoute route) {
        long duration = route.getDuration();
        if (duration <= 0) {
            duration = TimesUtils.getDurationByTrafficTrips(route.getTrips());
        }
        return duration <= 0 ? Long.MAX_VALUE : duration;
    }

    public interface OnTrafficBuildListener {
        void onTrafficStart();

        void onTrafficFinish(TrafficRoute[] trafficRoutes);
    }
}
