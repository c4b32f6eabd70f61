/*
 * Looks up the seven views of a flight row once, when the row is built, so the adapter can fill
 * them through these fields on every bind without searching the row again. The fields are
 * package-private and final, so classes in this package read them directly and they never change
 * after construction.
 */
package com.taldator.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * One flight of PlaneHotelDetailsTrafficAdapter (plane_hotel_details_traffic_item): its number, the
 * departure and arrival times and stations, the flight code and the "+n days" of an arrival on a
 * later day.
 */
public class TrafficViewHolder {

    final TextView indexText;
    final TextView depTimeText;
    final TextView depStationText;
    final TextView arrTimeText;
    final TextView arrStationText;
    final TextView flightCodeText;
    final TextView acrossDaysText;

    public TrafficViewHolder(PlaneHotelDetailsTrafficAdapter adapter, View itemView) {
        indexText = (TextView) itemView.findViewById(R.id.plane_hotel_traffic_index);
        depTimeText = (TextView) itemView.findViewById(R.id.plane_hotel_traffic_dep_time);
        depStationText = (TextView) itemView.findViewById(R.id.plane_hotel_traffic_dep_station);
        arrTimeText = (TextView) itemView.findViewById(R.id.plane_hotel_traffic_arr_time);
        arrStationText = (TextView) itemView.findViewById(R.id.plane_hotel_traffic_arr_station);
        flightCodeText = (TextView) itemView.findViewById(R.id.plane_hotel_traffic_code);
        acrossDaysText = (TextView) itemView.findViewById(R.id.plane_hotel_traffic_across_days);
    }
}
