/*
 * Holds one journey edit session: the journey, its big-traffic legs as stations, one row holder
 * per day and one warning flag per day. setJourney must run first, since it fills all three lists
 * and every edit and save method works on them. Day and spot edits go through RouteEditor and
 * PoiEditor against the same shared row list. Nothing here keeps the warning flags in step with
 * the days, so the caller must call the warningState methods with each day add, move or delete.
 */
package com.taldator.main.util.journey.edit;

import android.content.Context;

import com.taldator.main.object.RouteWrapper;
import com.taldator.main.object.TrafficRouteStation;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * The journey editor's model. On setJourney the big traffic is taken out of the days and kept as
 * stations (legs), and each day becomes a list of rows (RouteUtils.route2RouteWapper) that the
 * editor changes through the day and spot editors. Saving runs three steps: the traffic builder
 * asks for the legs that the edited days need and the stations do not hold, the spot builder
 * fetches the new legs' stations, and the hotel builder gives each night its hotel. It also keeps,
 * per day, whether the day is over time (the warning state).
 */
public class JourneyEditController {

    private final Context mContext;
    /**
     * -1 means no day was just added to; it is passed as is to route2RouteWapper on every
     * setJourney.
     */
    private final int mNewGroupIndex;
    /**
     * Positions within day mNewGroupIndex; the field keeps the caller's list, not a copy.
     */
    private final List<Integer> mNewChildList;

    private Journey mJourney;
    /**
     * Replaced, not cleared, on each setJourney, so a list handed out earlier by
     * getJourneyTrafficRouteStation no longer matches the journey.
     */
    private List<TrafficRouteStation> mJourneyTrafficRouteStation = new ArrayList<TrafficRouteStation>();
    /**
     * Index i is the day at journey.getRoutes() index i as of setJourney; the list is final and
     * cleared in place, so a reference from getSequenceSpotList stays current across setJourney.
     */
    private final List<RouteWrapper> mSequenceSpotList = new ArrayList<RouteWrapper>();
    /**
     * Parallel to mSequenceSpotList; each setJourney resets every day to false.
     */
    private final List<Boolean> mWarningStates = new ArrayList<Boolean>();

    private final RouteEditor mRouteEditor = new RouteEditor();
    private final PoiEditor mPoiEditor = new PoiEditor();
    /**
     * One instance is reused for every merge, so a second merge before the first answers replaces
     * its listener.
     */
    private final TripPoiBuilder mTripPoiBuilder;
    private final TripHoltelBuilder mTripHoltelBuilder = new TripHoltelBuilder();

    /**
     * @param newGroupIndex the day whose spots at newChildList were just added (marked as new), -1
     *                      for none
     */
    public JourneyEditController(Context context, int newGroupIndex, List<Integer> newChildList) {
        mContext = context;
        mNewGroupIndex = newGroupIndex;
        mNewChildList = newChildList;
        mTripPoiBuilder = new TripPoiBuilder(context);
    }

    public void setJourney(Journey journey) {
        mJourney = journey;
        // Stations must be read before removeJourneyBigTraffic changes the days, or the legs would
        // not be found.
        mJourneyTrafficRouteStation = getStations(journey);
        RouteUtils.removeJourneyBigTraffic(journey);
        mSequenceSpotList.clear();
        mWarningStates.clear();
        List<Route> routes = journey.getRoutes();
        if (routes != null) {
            for (int i = 0; i < routes.size(); i++) {
                mSequenceSpotList.add(RouteUtils.route2RouteWapper(routes.get(i), i, mNewGroupIndex, mNewChildList));
                // One false per day keeps the warning list the same length as the rows.
                mWarningStates.add(false);
            }
        }
    }

    public Journey getJourney() {
        return mJourney;
    }

    public List<RouteWrapper> getSequenceSpotList() {
        return mSequenceSpotList;
    }

    public List<TrafficRouteStation> getJourneyTrafficRouteStation() {
        return mJourneyTrafficRouteStation;
    }

    /**
     * The legs in the journey's days: a station that carries its route is a departure, the station
     * after it (in the day, or first in the next day) its arrival. The first day may open with the
     * arrival of a leg from the departure city, and the last day close with the departure of a leg
     * to the city the journey returns to.
     */
    static List<TrafficRouteStation> getStations(Journey journey) {
        List<TrafficRouteStation> stations = new ArrayList<TrafficRouteStation>();
        // A null journey or null routes gives an empty list, never null.
        List<Route> routes = journey == null ? null : journey.getRoutes();
        if (routes == null) {
            return stations;
        }
        for (int i = 0; i < routes.size(); i++) {
            // Null days and days without spots are skipped, yet i still counts them, so the
            // last-day check below uses the raw index.
            List<ScheduledSpot> spots = routes.get(i) == null ? null : routes.get(i).getScheduledSpots();
            if (spots == null) {
                continue;
            }
            for (int j = 0; j < spots.size(); j++) {
                ScheduledSpot scheduledSpot = spots.get(j);
                if (!isStation(scheduledSpot)) {
                    continue;
                }
                // A station with a traffic route departs; its arrival is the very next spot, which
                // is the first spot of the following day when this station closes its day.
                if (scheduledSpot.getTrafficRoute() != null) {
                    TrafficRouteStation station = new TrafficRouteStation();
                    station.setDepScheduledSpot(scheduledSpot);
                    station.setDepCityId(cityId(scheduledSpot));
                    ScheduledSpot arrival = null;
                    if (j + 1 < spots.size()) {
                        arrival = spots.get(j + 1);
                    } else if (i + 1 < routes.size() && routes.get(i + 1) != null && routes.get(i + 1).getScheduledSpots() != null
                            && !routes.get(i + 1).getScheduledSpots().isEmpty()) {
                        arrival = routes.get(i + 1).getScheduledSpots().get(0);
                    }
                    // The next spot counts only if it is a station without its own route; e.g.
                    // last-day spots [A with route, B with route] give A no leg, since B has a
                    // route and A is not the final spot, while B gets a leg to the return city.
                    if (isStation(arrival) && arrival.getTrafficRoute() == null) {
                        station.setArrScheduledSpot(arrival);
                        station.setArrCityId(cityId(arrival));
                        stations.add(station);
                    } else if (i == routes.size() - 1 && j == spots.size() - 1 && journey.getReturnArriveCity() != null) {
                        station.setArrCityId(journey.getReturnArriveCity().getCityId());
                        stations.add(station);
                    }
                } else if (i == 0 && j == 0 && journey.getDepartureCity() != null) {
                    TrafficRouteStation station = new TrafficRouteStation();
                    station.setArrScheduledSpot(scheduledSpot);
                    station.setArrCityId(cityId(scheduledSpot));
                    station.setDepCityId(journey.getDepartureCity().getCityId());
                    stations.add(station);
                }
            }
        }
        return stations;
    }

    private static boolean isStation(ScheduledSpot scheduledSpot) {
        return scheduledSpot != null && scheduledSpot.getSpot() != null && scheduledSpot.getSpot().getCategory() != null
                && RouteUtils.isCategoryTypeSpencal(scheduledSpot.getSpot().getCategory().getType());
    }

    private static long cityId(ScheduledSpot scheduledSpot) {
        // Precondition: getSpot() is non-null, which isStation checks first; a station with no
        // city gives -1.
        City city = scheduledSpot.getSpot().getCity();
        return city == null ? -1 : city.getCityId();
    }

    // ------------------------------------------------------------------ warning states

    public void warningStateAdd(int index) {
        // index may equal size, which appends; other out-of-range indexes are ignored.
        if (index >= 0 && index <= mWarningStates.size()) {
            mWarningStates.add(index, false);
        }
    }

    public void warningStateSwipe(int from, int to) {
        if (from >= 0 && from < mWarningStates.size() && to >= 0 && to < mWarningStates.size()) {
            // Remove then insert, so the flags between shift by one, as RouteEditor.swapeRoute
            // does with the days; e.g. [a, b, c] from 0 to 2 gives [b, c, a].
            mWarningStates.add(to, mWarningStates.remove(from));
        }
    }

    public void warningStateDel(int index) {
        if (index >= 0 && index < mWarningStates.size()) {
            mWarningStates.remove(index);
        }
    }

    public void warningStateUpdate(int index, boolean isWarning) {
        if (index >= 0 && index < mWarningStates.size()) {
            mWarningStates.set(index, isWarning);
        }
    }

    /** Some day is over time. */
    public boolean isWarning() {
        // An empty list, before setJourney or with no days, gives false.
        return mWarningStates.contains(true);
    }

    // ------------------------------------------------------------------ edits

    /**
     * The hotel in which day group begins: the one that closes the day before, else the one that
     * closes the day itself; null when there is none.
     */
    public Spot getHotelFromJourney(int group) {
        // For day 0, group - 1 is -1, which getLastHotel maps to null, so only day 0's own closing
        // hotel is checked.
        Spot hotel = getLastHotel(group - 1);
        return hotel != null ? hotel : getLastHotel(group);
    }

    private Spot getLastHotel(int group) {
        if (group < 0 || group >= mSequenceSpotList.size()) {
            return null;
        }
        // The Route is built from the day's current rows, so edits made since setJourney count.
        Route route = RouteUtils.routeWrapper2Route(mSequenceSpotList.get(group), group);
        if (!RouteUtils.lastPOIIsHotelType(route)) {
            return null;
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        Spot spot = spots.get(spots.size() - 1).getSpot();
        // The category check after lastPOIIsHotelType makes the result a hotel spot or null.
        return spot != null && spot.getCategory() != null && spot.getCategory().getType() == Category.TYPE_HOTEL ? spot : null;
    }

    public void addRoute(City city, RouteEditor.OnRouteEditListener listener) {
        mRouteEditor.addRoute(mSequenceSpotList, city, listener);
    }

    public void deleteRoute(int group, RouteEditor.OnRouteEditListener listener) {
        mRouteEditor.deleteRoute(mSequenceSpotList, group, listener);
    }

    public void swapeRoute(int from, int to, RouteEditor.OnRouteEditListener listener) {
        mRouteEditor.swapeRoute(mSequenceSpotList, from, to, listener);
    }

    public void addPoi(List<Spot> spots, int group, PoiEditor.OnPoiEditListener listener) {
        mPoiEditor.addPoi(mSequenceSpotList, spots, group, listener);
    }

    public void deletePoi(int group, int position, PoiEditor.OnPoiEditListener listener) {
        mPoiEditor.deletePoi(mSequenceSpotList, group, position, listener);
    }

    public void swapePoi(int from, int to, int group, PoiEditor.OnPoiEditListener listener) {
        mPoiEditor.swapePoi(mSequenceSpotList, from, to, group, listener);
    }

    /**
     * Takes what the settings screen changed (departure and return, dates, name and preferences)
     * into the edited journey; its days stay as edited here.
     */
    public void setJourneySettingAfter(Journey journey) {
        // Nothing happens if either journey is null, so setJourney must have run first.
        if (journey == null || mJourney == null) {
            return;
        }
        mJourney.setJourneyName(journey.getJourneyName());
        mJourney.setDepartureCity(journey.getDepartureCity());
        mJourney.setDepartureArriveCity(journey.getDepartureArriveCity());
        mJourney.setReturnCity(journey.getReturnCity());
        mJourney.setReturnArriveCity(journey.getReturnArriveCity());
        // A negative date is taken as not set and keeps the current one; zero is still copied.
        if (journey.getDepartureDateTime() >= 0) {
            mJourney.setDepartureDateTime(journey.getDepartureDateTime());
        }
        if (journey.getReturnDateTime() >= 0) {
            mJourney.setReturnDateTime(journey.getReturnDateTime());
        }
        mJourney.setFlightPreference(journey.getFlightPreference());
        mJourney.setHotelPreference(journey.getHotelPreference());
    }

    // ------------------------------------------------------------------ saving

    public void getAndBuildTrafficRoute(TripTrafficBuilder.OnTrafficBuildListener listener) {
        // Needs setJourney first, since mJourney is dereferenced; the stations passed are those
        // taken at setJourney, not rebuilt from the edited days.
        new TripTrafficBuilder(mContext, mJourney.getFlightPreference()).build(mJourney, mJourneyTrafficRouteStation, listener);
    }

    public void getAndMergeSpots(TrafficRoute[] trafficRoutes, TripPoiBuilder.OnPoiBuilderListener listener) {
        // Goes through the shared TripPoiBuilder, whose listener and routes are replaced on every
        // call.
        mTripPoiBuilder.mergeTrafficStation(trafficRoutes, listener);
    }

    public void getAndBuildHotels(TripHoltelBuilder.OnHotelBuildListener listener) {
        // Reads mJourney's routes, not mSequenceSpotList, so the days it sees are whatever
        // mJourney's routes hold when it is called.
        mTripHoltelBuilder.build(mJourney, listener);
    }
}
