/*
 * Holds the views of one country tile, found once from the item view. The cover and names are
 * package-private, while the name block and the tap target are reached through static getters.
 */
package com.taldator.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * One country tile of CountryAdapterNew (country_item_new): the cover picture, the block with the
 * country's names (hidden on the custom-service tile) and the view that takes the taps.
 */
public class CountryViewHolder {

    final ImageView coverImage;
    final TextView countryNameText;
    final TextView englishNameText;
    /**
     * Private, unlike the other views, so outside code reaches it only through getNameLayout and
     * getClickView.
     */
    private final View nameLayout;
    private final View clickView;

    public CountryViewHolder(CountryAdapterNew adapter, View itemView) {
        coverImage = (ImageView) itemView.findViewById(R.id.country_item_cover);
        countryNameText = (TextView) itemView.findViewById(R.id.country_item_name);
        englishNameText = (TextView) itemView.findViewById(R.id.country_item_english_name);
        nameLayout = itemView.findViewById(R.id.country_item_name_layout);
        clickView = itemView.findViewById(R.id.country_item_click);
    }

    /**
     * Takes the holder as an argument, so callers can show or hide the name block of a given tile.
     */
    public static View getNameLayout(CountryViewHolder holder) {
        return holder.nameLayout;
    }

    public static View getClickView(CountryViewHolder holder) {
        return holder.clickView;
    }
}
