/*
 * Keeps one journey for the journey screens. setJourney stores it with its JSON, and getRoute
 * answers for a day by index, giving null for any bad index. The edited position set by
 * setEditedIndex is read by TripAirReplacer, which changes this journey's routes in place and
 * resets the position when done. Loading and replacing each run on a new helper object kept in a
 * field. replaceAirPort does not call refresh(), so the JSON must be renewed by the caller after a
 * replace.
 */
package com.taldator.main.util.route;

import android.content.Context;

import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.List;

/**
 * Holds the journey that the journey screens show and edit, its JSON (what the editor and the
 * goods list are handed; refresh() renews it after an edit), and the position being edited: the
 * spot (child) of a day (group) that a replace screen was opened for, -1 and -1 when none.
 */
public class TripManager {

    private Journey mJourney;
    private String mJourneyJson;

    /**
     * Both start at -1, so getEditedRoute() gives null until setEditedIndex is called.
     */
    private int mEditedChildId = -1;
    private int mEditedGroupId = -1;

    private TripLoader mTripLoader;
    private TripAirReplacer mAirReplacer;

    public void setJourney(Journey journey) {
        mJourney = journey;
        refresh();
    }

    public Journey getJourney() {
        return mJourney;
    }

    /** Renews the journey's JSON after its routes changed. */
    public void refresh() {
        // The JSON is a snapshot: later changes to the journey's objects show in it only after
        // refresh() runs again.
        mJourneyJson = mJourney == null ? null : JsonUtils.bean2json(mJourney);
    }

    public String getmJourneyJson() {
        return mJourneyJson;
    }

    public List<Route> getRoutes() {
        return mJourney == null ? null : mJourney.getRoutes();
    }

    /** The day at group, or null when there is no such day. */
    public Route getRoute(int group) {
        List<Route> routes = getRoutes();
        // With 3 days, group 3 and group -1 both give null.
        if (routes == null || group < 0 || group >= routes.size()) {
            return null;
        }
        return routes.get(group);
    }

    /**
     * Child first, then group; (-1, -1) clears the position.
     */
    public void setEditedIndex(int child, int group) {
        mEditedChildId = child;
        mEditedGroupId = group;
    }

    public int getEditedChildId() {
        return mEditedChildId;
    }

    public int getEditedGroupId() {
        return mEditedGroupId;
    }

    /** The day of the edited position. */
    public Route getEditedRoute() {
        return getRoute(mEditedGroupId);
    }

    public void loadJourneyDetail(TripLoader.OnJourneyLoadListener listener, Context context, long journeyId, String uri) {
        // A new loader for each call; the field holds only the latest one.
        mTripLoader = new TripLoader();
        mTripLoader.loadJourneyDetail(listener, context, journeyId, uri);
    }

    /**
     * Puts another big-traffic leg (trafficRoute, from depSpot to arrSpot) in place of the one at the
     * edited position.
     */
    public void replaceAirPort(Context context, TripAirReplacer.OnAirReplaceListener listener, TrafficRoute trafficRoute,
                               Spot depSpot, Spot arrSpot) {
        // The replacer takes the position from this manager, so setEditedIndex must be called
        // first. It ends by setting the position back to -1 and -1.
        mAirReplacer = new TripAirReplacer();
        mAirReplacer.replaceAirPort(this, listener, context, trafficRoute, depSpot, arrSpot);
    }
}
