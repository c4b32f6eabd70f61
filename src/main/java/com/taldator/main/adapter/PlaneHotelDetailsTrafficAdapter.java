/*
 * Lists flight options, one row per TrafficTrip, showing departure and arrival times and stations,
 * the flight code and a day offset. Departure data comes from the trip's first node and arrival
 * data from its last, so a multi-leg trip appears as one journey. The day offset is computed by
 * TimeUtil from the trip's own departure time, timezones and duration. Only when that gives a
 * negative value or the duration is not positive does the row fall back to comparing node times
 * converted with TimeUtil.getGreenwichTime.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldator.main.R;
import com.taldator.main.util.TimesUtils;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.traffic.TrafficTrip;
import com.up.freetrip.domain.traffic.TrafficTripNode;

import java.util.List;


public class PlaneHotelDetailsTrafficAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public PlaneHotelDetailsTrafficAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private List<TrafficTrip> trips;

    public void setTrafficDate(List<TrafficTrip> trips) {
        // Stores the caller's list and refreshes; getCount is 0 while the list is null.
        this.trips = trips;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trips == null ? 0 : trips.size();
    }

    @Override
    public Object getItem(int i) {
        return trips.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TrafficViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plane_hotel_details_traffic_item, null);
            viewHolder = new TrafficViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrafficViewHolder) convertView.getTag();
        }

        TrafficTrip trip = trips.get(i);
        if (trip != null) {
            // Row numbers start at 1.
            viewHolder.indexText.setText(String.valueOf(i + 1));

            List<TrafficTripNode> nodes = trip.getNodes();
            // A trip with no nodes gets only its row number.
            if (nodes != null && nodes.size() > 0) {
                TrafficTripNode depNode = nodes.get(0);// 出发航段
                TrafficTripNode arrNode = nodes.get(nodes.size() - 1); // 到达航段

                long depTime = depNode.getDepTime();
                long arrTime = arrNode.getArrTime();

                viewHolder.depTimeText.setText(TimesUtils.getTime(depTime));
                viewHolder.depStationText.setText(depNode.getDepStation());
                viewHolder.arrTimeText.setText(TimesUtils.getTime(arrTime));
                viewHolder.arrStationText.setText(arrNode.getArrStation());

                // 航班号
                String code = "";
                // When both ends share a code, as with a single-node trip, it is shown once;
                // otherwise codes A and B show as "A+B".
                if (depNode.getCode().equals(arrNode.getCode())) {
                    code = depNode.getCode();
                } else {
                    code = depNode.getCode() + "+" + arrNode.getCode();
                }
                viewHolder.flightCodeText.setText(code);

                // 出发的时间比到达的时间还多,升天了
                long flyDepTime = TimeUtil.getGreenwichTime(depTime, depNode.getArrTimezone());
                long flyArrTime = TimeUtil.getGreenwichTime(arrTime, arrNode.getArrTimezone());

                //天数
                int tripDays = TimeUtil.getAcrossDaysInEndTimeZone(trip.getDepTime(),trip.getDepTimezone()*1000L
                        ,trip.getArrTimezone()*1000L,trip.getDuration());
                // A trip that ends on the next day gives tripDays 1 and shows "+1天"; a result of 0
                // hides the label.
                if (tripDays >= 0 && trip.getDuration() > 0) {
                    if (tripDays > 0) {
                        viewHolder.acrossDaysText.setVisibility(View.VISIBLE);
                        viewHolder.acrossDaysText.setText("+" + tripDays + "天");
                    } else {
                        viewHolder.acrossDaysText.setVisibility(View.GONE);
                    }
                } else if (flyDepTime > flyArrTime) {
                    // On this fallback path, a converted departure later than the converted
                    // arrival only makes the label visible, without setting its text.
                    viewHolder.acrossDaysText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.acrossDaysText.setVisibility(View.GONE);
                }
            }

        }

        return convertView;
    }



}
