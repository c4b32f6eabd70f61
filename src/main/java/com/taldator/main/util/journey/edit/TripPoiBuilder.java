/*
 * mergeTrafficStation collects station ids, then either answers at once or sends one GET request
 * and answers from the HTTP callback. The listener and routes are kept in fields between the call
 * and the callback, so a newer call replaces the listener and routes of a request still pending.
 * onPoiBuildStart is called only when a request goes out.
 */
package com.taldator.main.util.journey.edit;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the station spots of big-traffic routes (the first trip's departure station and the last
 * trip's arrival station of each), so that the routes can be put into a journey's days. The
 * listener gets the spots (null when none were asked for or the request failed) with the routes.
 */
public class TripPoiBuilder implements OnTaskFinishListener {

    private final Context mContext;
    private OnPoiBuilderListener mListener;
    private TrafficRoute[] mTrafficRoutes;

    public TripPoiBuilder(Context context) {
        mContext = context;
    }

    public void mergeTrafficStation(TrafficRoute[] trafficRoutes, OnPoiBuilderListener listener) {
        mListener = listener;
        mTrafficRoutes = trafficRoutes;
        List<Long> spotIds = new ArrayList<Long>();
        if (trafficRoutes != null) {
            for (TrafficRoute route : trafficRoutes) {
                List<TrafficTrip> trips = route == null ? null : route.getTrips();
                if (trips == null || trips.isEmpty()) {
                    continue;
                }
                // Only the ends of each route are fetched; stations between its trips are not.
                addId(spotIds, trips.get(0).getDepStationId());
                addId(spotIds, trips.get(trips.size() - 1).getArrStationId());
            }
        }
        // With no ids the finish callback runs at once, without onPoiBuildStart.
        if (spotIds.isEmpty()) {
            finish(null);
            return;
        }
        if (listener != null) {
            listener.onPoiBuildStart();
        }
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/thin/ids", mContext);
        task.setOnTaskFinishListener(this);
        // The ids travel as one JSON array string in the spotIds parameter.
        task.addParam("spotIds", JsonUtils.bean2json(spotIds));
        task.execute();
    }

    private static void addId(List<Long> ids, long id) {
        // Ids of zero or below are skipped and repeats kept once; e.g. routes A to B and B to C
        // ask for A, B, C.
        if (id > 0 && !ids.contains(id)) {
            ids.add(id);
        }
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        // Casts the message to String; an empty body gives null spots.
        String msg = (String) message;
        finish(TextUtils.isEmpty(msg) ? null : JsonUtils.json2bean(msg, Spot[].class));
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        // A failure reaches the listener like an empty result: null spots along with the routes.
        finish(null);
    }

    private void finish(Spot[] spots) {
        if (mListener != null) {
            mListener.onPoiBuildFinish(spots, mTrafficRoutes);
        }
    }

    public interface OnPoiBuilderListener {
        void onPoiBuildStart();

        void onPoiBuildFinish(Spot[] spots, TrafficRoute[] trafficRoutes);
    }
}
