/*
 * Fills a LinearLayout with one inflated row per leg of an air TrafficTrip, showing each leg's
 * departure and arrival codes, station names, times, flight duration, a "+N day" marker, the
 * flight code and, for every leg after the first, a layover line. setFlightTripInfo clears the
 * container and walks the trip's nodes in order, passing each node and its predecessor to
 * setDetailsViews, which fills one row. When the trip has no nodes but getExist() is nonzero, it
 * builds one row from the trip's own fields instead. Every time-zone offset is multiplied by 1000
 * before it is handed to TimeUtil. A single OnQunaFlightListener can be registered and is checked
 * in onClick.
 */
package com.taldator.main.activity.traffic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.TimesUtils;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.traffic.TrafficTrip;
import com.up.freetrip.domain.traffic.TrafficTripNode;

import java.util.List;

public class AirTrafficDetailsViewUtils implements View.OnClickListener{

    private int mPosition;
    private LayoutInflater mInflater;
    private LinearLayout mView;
    private OnQunaFlightListener listener;
    private Line mLine;
    private int mGroupIndex;
    private int mGroupSize;
    private int mChildIndex;

    /**
     * TYPE_START marks a row with no preceding leg, so its stop bar is hidden. TYPE_END marks a
     * later leg, whose row shows the layover after the previous leg.
     */
    public enum FlightType {
        TYPE_START,
        TYPE_END
    }

    public interface OnQunaFlightListener {
        void onQuna(int position);
    }

    /**
     * Only the inflater and container are read by the code below; the other arguments are just
     * stored in fields.
     */
    public AirTrafficDetailsViewUtils(Context context, LinearLayout view, int position, Line line, int groupIndex, int groupSize, int childIndex) {
        mPosition = position;

        mInflater = LayoutInflater.from(context);
        mView = view;
        mLine = line;
        mGroupIndex = groupIndex;
        mGroupSize = groupSize;
        mChildIndex = childIndex;
    }

    /**
     * A null trip leaves the container untouched. Otherwise old rows are cleared first, so
     * repeated calls replace rows rather than append them. For example, three nodes give three
     * rows: row 0 is TYPE_START with no predecessor, and rows 1 and 2 are TYPE_END with nodes 0
     * and 1 as predecessors. With no nodes and getExist() equal to 0, the container is left empty.
     */
    public void setFlightTripInfo(TrafficTrip trafficTrip) {
        if (trafficTrip != null) {
            List<TrafficTripNode> nodes = trafficTrip.getNodes();

            mView.removeAllViews();

            if (nodes != null && nodes.size() > 0) {
                int size = nodes.size();
                for (int i = 0; i < size; i++) {
                    // attachToRoot is false, so the container's layout params are applied but the
                    // row is only added by the explicit addView below, in node order.
                    View view = mInflater.inflate(R.layout.item_traffic_details_air_view, mView, false);
                    TrafficTripNode trafficTripNode;
                    // The first leg has no predecessor, so null goes in place of the previous
                    // node.
                    if (i == 0) {
                        trafficTripNode = nodes.get(i);
                        setDetailsViews(view, trafficTripNode, null, FlightType.TYPE_START, null);
                    } else {
                        TrafficTripNode trafficTripNodeLast = nodes.get(i - 1);
                        trafficTripNode = nodes.get(i);
                        setDetailsViews(view, trafficTripNode, trafficTripNodeLast, FlightType.TYPE_END, null);
                    }
                    mView.addView(view);
                }
            } else if (trafficTrip.getExist() != 0) {
                // With no nodes and a nonzero getExist(), a single row is built from the trip's
                // own fields.
                mView.removeAllViews();
                View view = mInflater.inflate(R.layout.item_traffic_details_air_view, mView, false);
                mView.addView(view);
                TrafficTripNode trafficTripNode = null;
                // The node is null here on purpose: because trafficTrip is non-null with a nonzero
                // getExist(), setDetailsViews reads the trip's fields and never reaches the node
                // branch.
                setDetailsViews(view, trafficTripNode, null, FlightType.TYPE_START, trafficTrip);
            }
        }
    }

    /**
     * Values come from the trip when it is non-null with nonzero getExist(); otherwise
     * trafficTripNode must be non-null. For TYPE_END, trafficTripNodeLast must also be non-null,
     * since the stop line reads its arrival time, zone and station.
     */
    private void setDetailsViews(View view, TrafficTripNode trafficTripNode, TrafficTripNode trafficTripNodeLast, FlightType type, TrafficTrip trafficTrip) {
        LinearLayout airDetailsStopLinear = (LinearLayout) view.findViewById(R.id.airDetailsStopLinear);
        TextView airDetailsCodeTxtStop = (TextView) view.findViewById(R.id.airDetailsStopTime);
        TextView airDetailsCodeStart = (TextView) view.findViewById(R.id.airDetailsCodeStart);
        TextView airDetailsStartName = (TextView) view.findViewById(R.id.airDetailsStartName);
        TextView airDetailsStartTime = (TextView) view.findViewById(R.id.airDetailsStartTime);
        TextView airDetailsFlightElapsedtime = (TextView) view.findViewById(R.id.airDetailsFlightElapsedtime);
        TextView airDetailsFlightCode = (TextView) view.findViewById(R.id.airDetailsFlightCode);
        TextView airDetailsFlightType = (TextView) view.findViewById(R.id.airDetailsFlightType);
        TextView airDetailsCodeEnd = (TextView) view.findViewById(R.id.airDetailsCodeEnd);
        TextView airDetailsEndName = (TextView) view.findViewById(R.id.airDetailsEndName);
        TextView airDetailsEndTime = (TextView) view.findViewById(R.id.airDetailsEndTime);
        TextView acrossDayText = (TextView) view.findViewById(R.id.airDetailsFlightAcrossDay);

        String startCode;
        String startName;
        long startTime;
        String endCode;
        String endName;
        long endTime;
        String code;
        String grade;
        long timeStartZone;
        long timeEndZone;
        long duration;

        if (trafficTrip != null && trafficTrip.getExist() != 0) {
            startCode = trafficTrip.getDepCode();
            startName = trafficTrip.getDepStation();
            startTime = trafficTrip.getDepTime();
            endCode = trafficTrip.getArrCode();
            endName = trafficTrip.getArrStation();
            endTime = trafficTrip.getArrTime();
            code = trafficTrip.getCode();
            grade = trafficTrip.getGrade();
            timeStartZone = trafficTrip.getDepTimezone();
            timeEndZone = trafficTrip.getArrTimezone();
            duration = trafficTrip.getDuration();
        } else {
            startCode = trafficTripNode.getDepCode();
            startName = trafficTripNode.getDepStation();
            startTime = trafficTripNode.getDepTime();
            endCode = trafficTripNode.getArrCode();
            endName = trafficTripNode.getArrStation();
            endTime = trafficTripNode.getArrTime();
            code = trafficTripNode.getCode();
            grade = trafficTripNode.getGrade();
            timeStartZone = trafficTripNode.getDepTimezone();
            timeEndZone = trafficTripNode.getArrTimezone();
            duration = trafficTripNode.getDuration();
        }

        // Missing or empty text hides the view with INVISIBLE rather than GONE, which keeps its
        // space in the row.
        if(startCode != null && !TextUtils.isEmpty(startCode)){
            airDetailsCodeStart.setVisibility(View.VISIBLE);
            airDetailsCodeStart.setText(startCode);
        }else{
            airDetailsCodeStart.setVisibility(View.INVISIBLE);
        }
        if(startName != null && !TextUtils.isEmpty(startName)){
            airDetailsStartName.setVisibility(View.VISIBLE);
            airDetailsStartName.setText(startName);
        }else{
            airDetailsStartName.setVisibility(View.INVISIBLE);
        }
        // A time of zero or less is treated as absent.
        if(startTime > 0){
            airDetailsStartTime.setVisibility(View.VISIBLE);
            airDetailsStartTime.setText(TimesUtils.getStringTime(startTime));
        }else{
            airDetailsStartTime.setVisibility(View.INVISIBLE);
        }
        if(endCode != null && !TextUtils.isEmpty(endCode)){
            airDetailsCodeEnd.setVisibility(View.VISIBLE);
            airDetailsCodeEnd.setText(endCode);
        }else{
            airDetailsCodeEnd.setVisibility(View.INVISIBLE);
        }
        if(endName != null && !TextUtils.isEmpty(endName)){
            airDetailsEndName.setVisibility(View.VISIBLE);
            airDetailsEndName.setText(endName);
        }else{
            airDetailsEndName.setVisibility(View.INVISIBLE);
        }
        if(endTime > 0){
            airDetailsEndTime.setVisibility(View.VISIBLE);
            airDetailsEndTime.setText(TimesUtils.getStringTime(endTime));
        }else{
            airDetailsEndTime.setVisibility(View.INVISIBLE);
        }

        // Each zone offset is scaled by 1000 before the delta is computed, so the start and end
        // times are each read against their own zone. A non-positive result hides the duration
        // field.
        long elapsedTime = TimeUtil.getDeltaTime(startTime, timeStartZone*1000, endTime, timeEndZone*1000);
        if(elapsedTime > 0){
            airDetailsFlightElapsedtime.setVisibility(View.VISIBLE);
            airDetailsFlightElapsedtime.setText(TimesUtils.getStringOfTime(elapsedTime));
        }else{
            airDetailsFlightElapsedtime.setVisibility(View.INVISIBLE);
        }

        // The day count is worked out in the arrival zone from the start time, both offsets and
        // duration. It is shown only when it is positive and duration is positive. For example,
        // acrossDays = 1 gives "+1" followed by the traffic_act_day string, while 0 or a negative
        // count hides the view with GONE.
        int acrossDays = TimeUtil.getAcrossDaysInEndTimeZone(startTime, timeStartZone*1000, timeEndZone*1000, duration);
        if (acrossDays < 0 || duration <= 0) { //跨天非法，或duration非法
            acrossDayText.setVisibility(View.GONE);
        } else {
            if (acrossDays > 0) {
                acrossDayText.setText("+" + acrossDays + MainApp.getInstance().getString(R.string.traffic_act_day));
                acrossDayText.setVisibility(View.VISIBLE);
            } else {
                acrossDayText.setVisibility(View.GONE);
            }
        }

        // Unlike the checks above, this one has no separate null test; TextUtils.isEmpty treats
        // null as empty.
        if( !TextUtils.isEmpty(code)){
            airDetailsFlightCode.setVisibility(View.VISIBLE);
            airDetailsFlightCode.setText(code);
        }else{
            airDetailsFlightCode.setVisibility(View.INVISIBLE);
        }

        if( !TextUtils.isEmpty(grade)){
            airDetailsFlightType.setVisibility(View.INVISIBLE);
            airDetailsFlightType.setText(grade);  //仓位舱位
        }else{
            airDetailsFlightType.setVisibility(View.INVISIBLE);
        }

        // The first leg has no layover, so its stop bar is GONE and takes no space.
        if (type == FlightType.TYPE_START) {
            airDetailsStopLinear.setVisibility(View.GONE);
        } else {
            airDetailsStopLinear.setVisibility(View.VISIBLE);

            TrafficTripNode nodeLast = trafficTripNodeLast;
            long arrivalTimeLast = nodeLast.getArrTime();
            long departTimeCurrent = trafficTripNode.getDepTime();
            // The layover runs from the previous leg's arrival, read in its arrival zone, to this
            // leg's departure, read in its departure zone. Both offsets are scaled by 1000, as for
            // the flight duration.
            long stopTime = TimeUtil.getDeltaTime(arrivalTimeLast, nodeLast.getArrTimezone()*1000, departTimeCurrent, trafficTripNode.getDepTimezone()*1000);
            // The text is the traffic_act_zai string, the previous leg's arrival station, the
            // traffic_act_tingliu string, then the formatted stop time, joined with no added
            // spaces.
            airDetailsCodeTxtStop.setText(MainApp.getInstance().getString(R.string.traffic_act_zai) + trafficTripNodeLast.getArrStation() + MainApp.getInstance().getString(R.string.traffic_act_tingliu) + TimesUtils.getStringOfTime(stopTime));
        }

    }

    /**
     * A new call replaces any earlier listener, and passing null clears it.
     */
    public void setOnBookingAndMoreFlightListener(OnQunaFlightListener listenner) {
        this.listener = listenner;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, a click does nothing.
        if (listener != null) {
            switch (v.getId()) {

            }
        }
    }
}
