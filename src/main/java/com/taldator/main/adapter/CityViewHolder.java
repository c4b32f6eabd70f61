/*
 * Holds the views of one city tile, found once from the item view so they can be set directly each
 * time the tile is bound.
 */
package com.taldator.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * One city tile of JourneyMakeChoiceCityAdapter (preferred_city_item): the city's picture, which
 * also takes the taps, the check mark of a chosen city, its names and how many travellers go there.
 */
public class CityViewHolder {

    /**
     * Package-private, so code in this package sets these views directly without getters.
     */
    final ImageView cityImage;
    final View checkedMark;
    final TextView cityNameText;
    final TextView englishNameText;
    final TextView visitRateText;

    public CityViewHolder(JourneyMakeChoiceCityAdapter adapter, View itemView) {
        cityImage = (ImageView) itemView.findViewById(R.id.preferred_city_image);
        checkedMark = itemView.findViewById(R.id.preferred_city_checked);
        cityNameText = (TextView) itemView.findViewById(R.id.preferred_city_name);
        englishNameText = (TextView) itemView.findViewById(R.id.preferred_city_english_name);
        visitRateText = (TextView) itemView.findViewById(R.id.preferred_city_visit_rate);
    }
}
