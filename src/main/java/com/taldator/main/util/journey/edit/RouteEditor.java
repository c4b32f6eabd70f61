/*
 * Changes the shared day list in place and gives the listener indexes as they stand right after
 * the change. Nothing here renumbers the other days or touches the controller's warning flags.
 */
package com.taldator.main.util.journey.edit;

import com.taldator.main.object.RouteWrapper;
import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds, deletes and reorders the days of the journey editor (its list of day rows) and tells the
 * listener which days changed.
 */
public class RouteEditor {

    /** Adds an empty day in city at the end. */
    public void addRoute(List<RouteWrapper> days, City city, OnRouteEditListener listener) {
        Route route = new Route();
        route.setCity(city);
        route.setScheduledSpots(new ArrayList<ScheduledSpot>());
        // The new day's index is the old size, so with 3 days it becomes group 3 with sequence
        // number 3.
        int group = days.size();
        route.setSequenceNumber(group);
        // -1 and null: none of the new day's rows are marked as just added.
        days.add(RouteUtils.route2RouteWapper(route, group, -1, null));
        if (listener != null) {
            listener.onRouteAdd(group, city);
        }
    }

    public void deleteRoute(List<RouteWrapper> days, int group, OnRouteEditListener listener) {
        // An out-of-range group changes nothing and calls no listener.
        if (group < 0 || group >= days.size()) {
            return;
        }
        days.remove(group);
        if (listener != null) {
            listener.onRouteDel(group);
        }
    }

    /** Moves day from to position to; the days between shift by one. */
    public void swapeRoute(List<RouteWrapper> days, int from, int to, OnRouteEditListener listener) {
        // Invalid or equal indexes return without calling the listener.
        if (from < 0 || from >= days.size() || to < 0 || to >= days.size() || from == to) {
            return;
        }
        days.add(to, days.remove(from));
        if (listener != null) {
            listener.onRouteSwape(from, to);
        }
    }

    public interface OnRouteEditListener {
        void onRouteDel(int group);

        void onRouteAdd(int group, City city);

        void onRouteSwape(int from, int to);
    }
}
