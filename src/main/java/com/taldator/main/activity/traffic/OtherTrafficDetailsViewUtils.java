/*
 * Binds one leg row of a non-flight trip. setTrafficDetails fills the texts from a node or,
 * failing that, from the trip, and builds the hidden details text; setDetailsListState then shows
 * or hides that text, and a tap on the toggle flips it and tells the listener. Call
 * setSpotsTrafficTrips before setTrafficDetails so station spots can name the stations. Call
 * setTrafficDetails before setDetailsListState, because the latter checks whether the details text
 * is empty.
 */
package com.taldator.main.activity.traffic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.TimesUtils;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficTrip;
import com.up.freetrip.domain.traffic.TrafficTripNode;

import java.util.HashMap;
import java.util.List;

/**
 * One row of a train, bus or ship trip (item_traffic_details_view): a leg (node) from its station
 * and time to the next station and time, its number and duration. The stations are named by their
 * spots when those are known. A row can be opened to show the leg's stops and notes; opening or
 * closing it is reported to the listener with the row's position.
 */
public class OtherTrafficDetailsViewUtils implements View.OnClickListener {

    private final Context mContext;
    private final TextView mStartTime;
    private final TextView mStartName;
    private final TextView mEndTime;
    private final TextView mEndName;
    private final TextView mCode;
    private final TextView mDuration;
    private final TextView mMore;
    private final View mMoreLayout;
    private final TextView mMoreText;

    /**
     * Station spots keyed by station id; when null, the names carried by the node or trip are
     * used.
     */
    private HashMap<Long, Spot> mSpots;
    private List<TrafficTrip> mTrips;
    private int mParentPosition;
    /**
     * Row position passed back to the listener; setDetailsListState overwrites it.
     */
    private int mPosition;
    /**
     * Whether the details are shown; onClick flips it through setDetailsListState.
     */
    private boolean mOpen;
    private OnChangeStateListener mListener;

    public OtherTrafficDetailsViewUtils(Context context, View view) {
        mContext = context;
        mStartTime = (TextView) view.findViewById(R.id.otherTrafficStartTime);
        mStartName = (TextView) view.findViewById(R.id.otherTrafficStartName);
        mEndTime = (TextView) view.findViewById(R.id.otherTrafficEndTime);
        mEndName = (TextView) view.findViewById(R.id.otherTrafficEndName);
        mCode = (TextView) view.findViewById(R.id.otherTrafficCode);
        mDuration = (TextView) view.findViewById(R.id.otherTrafficDuration);
        mMore = (TextView) view.findViewById(R.id.otherTrafficMore);
        mMoreLayout = view.findViewById(R.id.otherTrafficMoreLayout);
        mMoreText = (TextView) view.findViewById(R.id.otherTrafficMoreText);
        mMore.setOnClickListener(this);
    }

    public void setOnChangeStateListener(OnChangeStateListener listener) {
        mListener = listener;
    }

    /** The station spots by id, the trips of the route, the trip's place among them and this row's. */
    public void setSpotsTrafficTrips(HashMap<Long, Spot> spots, List<TrafficTrip> trips, int parentPosition, int position) {
        mSpots = spots;
        mTrips = trips;
        mParentPosition = parentPosition;
        mPosition = position;
    }

    /** Shows the leg node (or, without nodes, the trip itself); next is the leg after it. */
    public void setTrafficDetails(TrafficTripNode node, TrafficTripNode next, TrafficTrip trip) {
        long depStationId;
        long arrStationId;
        String depName;
        String arrName;
        long depTime;
        long arrTime;
        long duration;
        String code;
        String tips;
        // A node takes precedence over the trip; with neither, the method returns early and the
        // row keeps whatever it showed before.
        if (node != null) {
            depStationId = node.getDepStationId();
            arrStationId = node.getArrStationId();
            depName = node.getDepStation();
            arrName = node.getArrStation();
            depTime = node.getDepTime();
            arrTime = node.getArrTime();
            duration = node.getDuration();
            code = node.getCode();
            tips = node.getTips();
        } else if (trip != null) {
            depStationId = trip.getDepStationId();
            arrStationId = trip.getArrStationId();
            depName = trip.getDepStation();
            arrName = trip.getArrStation();
            depTime = trip.getDepTime();
            arrTime = trip.getArrTime();
            duration = trip.getDuration();
            code = trip.getCode();
            tips = trip.getTips();
        } else {
            return;
        }
        setText(mStartName, stationName(depStationId, depName));
        setText(mEndName, stationName(arrStationId, arrName));
        // A negative time counts as unknown and hides the field, while zero is still formatted and
        // shown.
        setText(mStartTime, depTime >= 0 ? TimesUtils.getStringTime(depTime) : null);
        setText(mEndTime, arrTime >= 0 ? TimesUtils.getStringTime(arrTime) : null);
        setText(mCode, code);
        // Only a positive duration is shown; zero or a negative value hides the field.
        setText(mDuration, duration > 0 ? TimesUtils.getStringOfTime(duration) : null);

        StringBuilder more = new StringBuilder();
        // The stop line names the station where the next leg departs; it is skipped when there is
        // no next node or that station name is empty.
        if (next != null && !TextUtils.isEmpty(next.getDepStation())) {
            more.append(mContext.getString(R.string.traffic_act_zai)).append(next.getDepStation())
                    .append(mContext.getString(R.string.traffic_act_tingliu));
            // The layover is appended only when this node's arrival is known and the next
            // departure is strictly later; e.g. arrival 1000 and next departure 1600 formats a
            // difference of 600.
            if (node != null && node.getArrTime() >= 0 && next.getDepTime() > node.getArrTime()) {
                more.append(TimesUtils.getStringOfTime(next.getDepTime() - node.getArrTime()));
            }
        }
        // Tips go on their own line after the stop line, or stand alone when there is no stop
        // line.
        if (!TextUtils.isEmpty(tips)) {
            if (more.length() > 0) {
                more.append('\n');
            }
            more.append(tips);
        }
        mMoreText.setText(more);
        // The open/close toggle only appears when there is details text to show.
        mMore.setVisibility(more.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private String stationName(long stationId, String name) {
        // A spot with a non-empty title wins; a null map, an unknown id or an empty title falls
        // back to the given name, which may itself be empty.
        Spot spot = mSpots == null ? null : mSpots.get(stationId);
        if (spot != null && !TextUtils.isEmpty(spot.getTitle())) {
            return spot.getTitle();
        }
        return name;
    }

    private static void setText(TextView view, String text) {
        // Empty text makes the view INVISIBLE rather than GONE, so it keeps its space and the row
        // layout does not shift.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /** Opens (true) or closes the row's details; no state counts as closed. */
    public void setDetailsListState(Boolean open, int position) {
        mPosition = position;
        // A null Boolean is treated as false here, so it never fails when unboxed.
        mOpen = open != null && open;
        // Even when open, the details stay hidden if setTrafficDetails built no text.
        mMoreLayout.setVisibility(mOpen && mMoreText.length() > 0 ? View.VISIBLE : View.GONE);
        mMore.setText(mOpen ? R.string.traffic_detail_close : R.string.traffic_detail_open);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.otherTrafficMore) {
            // Going through setDetailsListState keeps the layout and the toggle label in step with
            // mOpen before the listener hears the new state.
            setDetailsListState(!mOpen, mPosition);
            if (mListener != null) {
                mListener.onChangeState(mOpen, mPosition);
            }
        }
    }

    public interface OnChangeStateListener {
        /**
         * The first argument carries the new open state, not an index.
         */
        void onChangeState(boolean index, int position);
    }
}
