/*
 * Looks up the four views of a hotel row once, when the row is built. The adapter can then fill
 * them through these fields on every bind without searching the row again.
 */
package com.taldator.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * One hotel of PlaneHotelDetailsStayAdapter (plane_hotel_details_stay_item): its number, names and
 * the row that the adapter fills with star images.
 */
public class HotelViewHolder {

    final TextView indexText;
    final TextView titleText;
    final TextView englishTitleText;
    final ViewGroup starLayout;

    public HotelViewHolder(PlaneHotelDetailsStayAdapter adapter, View itemView) {
        indexText = (TextView) itemView.findViewById(R.id.plane_hotel_stay_index);
        titleText = (TextView) itemView.findViewById(R.id.plane_hotel_stay_title);
        englishTitleText = (TextView) itemView.findViewById(R.id.plane_hotel_stay_english_title);
        starLayout = (ViewGroup) itemView.findViewById(R.id.plane_hotel_stay_stars);
    }
}
