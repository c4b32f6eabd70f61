/*
 * Swaps a leg in the journey's routes and then asks for the local traffic on each side of it.
 * TripManager.replaceAirPort makes a fresh replacer for each replace, and replaceAirPort reads the
 * edited child and group from that manager. It writes into the scheduled spots in place, tells the
 * listener, and starts zero, one or two POST requests with this object as their finish listener.
 * Each answer goes through completed(), which counts it against mRequestCount and calls finish()
 * on the last one. finish() reports success only when no answer failed or came back empty, then
 * clears the manager's edited position and drops both references.
 */
package com.taldator.main.util.route;

import android.content.Context;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts another big-traffic leg in place of the one at the trip manager's edited position: the
 * departure station there takes the new departure spot, the leg and its timetable, and the arrival
 * station after it (the next spot of the day, or the first of the next day when the leg closes its
 * day) takes the new arrival spot. Then the local traffic from the spot before the departure and to
 * the spot after the arrival is asked for, and the listener hears once both answers are in. The
 * edited position is cleared at the end.
 */
public class TripAirReplacer implements OnTaskFinishListener {

    private OnAirReplaceListener mListener;
    private TripManager mTripManager;
    private int mChild;
    private int mGroup;
    /**
     * Number of requests started and number of answers received; the replace ends when the two are
     * equal.
     */
    private int mRequestCount;
    private int mCompletedCount;
    /**
     * Set by any failed or empty answer and kept until the next replaceAirPort, so one bad answer
     * out of two still fails the replace.
     */
    private boolean mFailed;

    public void replaceAirPort(TripManager tripManager, OnAirReplaceListener listener, Context context,
                               TrafficRoute trafficRoute, Spot depSpot, Spot arrSpot) {
        mTripManager = tripManager;
        mListener = listener;
        // Copied now so that every listener call gets the child and group the change was made at,
        // even after finish() clears the manager's position.
        mChild = tripManager.getEditedChildId();
        mGroup = tripManager.getEditedGroupId();
        mCompletedCount = 0;
        mRequestCount = 0;
        mFailed = false;

        Route route = tripManager.getEditedRoute();
        // No day at the edited group, or a child outside its spots (child 5 in a day of 5 spots),
        // ends at once as a failure. No route is touched and onAirPrereplace is not called.
        if (route == null || route.getScheduledSpots() == null || mChild < 0 || mChild >= route.getScheduledSpots().size()) {
            finish(true);
            return;
        }
        List<ScheduledSpot> spots = route.getScheduledSpots();
        ScheduledSpot depScheduledSpot = spots.get(mChild);
        depScheduledSpot.setSpot(depSpot);
        depScheduledSpot.setTrafficRoute(trafficRoute);
        // The times change only when the leg has trips: the start is the first trip's departure
        // and the end is the last trip's arrival. With a null route or no trips the old times
        // stay.
        List<TrafficTrip> trips = trafficRoute == null ? null : trafficRoute.getTrips();
        if (trips != null && !trips.isEmpty()) {
            depScheduledSpot.setStartTime(trips.get(0).getDepTime());
            depScheduledSpot.setEndTime(trips.get(trips.size() - 1).getArrTime());
        }

        List<ScheduledSpot> arrSpots = spots;
        // The arrival is normally the next spot of the same day. When the departure is the day's
        // last spot (child 4 of 5), it is spot 0 of day group + 1. When that day does not exist,
        // arrSpots is null and no arrival is changed.
        int arrIndex = mChild + 1;
        if (arrIndex >= spots.size()) {
            Route next = tripManager.getRoute(mGroup + 1);
            arrSpots = next == null ? null : next.getScheduledSpots();
            arrIndex = 0;
        }
        ScheduledSpot arrScheduledSpot = null;
        // Only a spot whose category type passes RouteUtils.isCategoryTypeSpencal is taken as the
        // arrival station. Otherwise arrScheduledSpot stays null, arrSpot is not placed, and no
        // request is made for the far side.
        if (arrSpots != null && arrIndex < arrSpots.size() && isStation(arrSpots.get(arrIndex))) {
            arrScheduledSpot = arrSpots.get(arrIndex);
            arrScheduledSpot.setSpot(arrSpot);
        }

        // The listener hears about the changed routes before any traffic answer comes back.
        if (mListener != null) {
            mListener.onAirPrereplace(mChild, mGroup);
        }

        List<Spot[]> requests = new ArrayList<Spot[]>();
        // First request: from the spot before the departure to depSpot. It is left out when the
        // departure opens its day (child 0) or that spot is missing.
        if (mChild > 0 && spots.get(mChild - 1) != null && spots.get(mChild - 1).getSpot() != null) {
            requests.add(new Spot[]{spots.get(mChild - 1).getSpot(), depSpot});
        }
        // Second request: from arrSpot to the spot after the arrival station, in the same list the
        // arrival was found in. It is left out when the arrival was not changed or ends its list.
        if (arrScheduledSpot != null && arrIndex + 1 < arrSpots.size() && arrSpots.get(arrIndex + 1) != null
                && arrSpots.get(arrIndex + 1).getSpot() != null) {
            requests.add(new Spot[]{arrSpot, arrSpots.get(arrIndex + 1).getSpot()});
        }
        // The count is set before any task is executed. With no request to make, the replace ends
        // as a success at once.
        mRequestCount = requests.size();
        if (mRequestCount == 0) {
            finish(false);
            return;
        }
        for (Spot[] spotArray : requests) {
            // Each pair goes in its own request, with the two spots as one JSON array under
            // jsonSpots. The callbacks do not read flag 0.
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/traffic/traffics/here/route/spots/cached", context, 0);
            task.setOnTaskFinishListener(this);
            task.addParam("jsonSpots", JsonUtils.bean2json(spotArray));
            task.execute();
        }
    }

    /**
     * False for a missing scheduled spot, spot or category; otherwise whatever
     * RouteUtils.isCategoryTypeSpencal says for the category type.
     */
    private static boolean isStation(ScheduledSpot scheduledSpot) {
        if (scheduledSpot == null || scheduledSpot.getSpot() == null || scheduledSpot.getSpot().getCategory() == null) {
            return false;
        }
        return RouteUtils.isCategoryTypeSpencal(scheduledSpot.getSpot().getCategory().getType());
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        // A null or empty body, or JSON that gives no Traffic, marks the whole replace as failed,
        // but the other request is still waited for.
        String result = (String) message;
        Traffic[] traffics = result == null || result.length() == 0 ? null : JsonUtils.json2bean(result, Traffic[].class);
        if (traffics == null || traffics.length == 0) {
            mFailed = true;
        }
        completed();
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        mFailed = true;
        completed();
    }

    /**
     * Called once per answer. With two requests, the first answer only raises the count to 1; the
     * second brings it to 2 and finishes.
     */
    private void completed() {
        mCompletedCount++;
        if (mCompletedCount == mRequestCount) {
            finish(mFailed);
        }
    }

    /**
     * Reached once per replace, either from the early checks or from the last answer. The edited
     * position is cleared on failure too, and the references are dropped, so a further call would
     * notify no one.
     */
    private void finish(boolean failed) {
        if (mListener != null) {
            if (failed) {
                mListener.onAirReplaceFailed(mChild, mGroup);
            } else {
                mListener.onAirReplaceSuccess(mChild, mGroup);
            }
        }
        if (mTripManager != null) {
            mTripManager.setEditedIndex(-1, -1);
        }
        mListener = null;
        mTripManager = null;
    }

    /**
     * One of onAirReplaceSuccess and onAirReplaceFailed ends each replace. onAirPrereplace comes
     * first only when the routes were really changed.
     */
    public interface OnAirReplaceListener {
        /** The leg is replaced in the routes; the local traffic is still being asked for. */
        void onAirPrereplace(int child, int group);

        void onAirReplaceSuccess(int child, int group);

        void onAirReplaceFailed(int child, int group);
    }
}
