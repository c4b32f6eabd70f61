/*
 * Holds the icon and title views of one grid entry, looked up once so they can be set directly
 * each time the entry is bound.
 */
package com.taldator.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * One entry of OnTheWayGridViewAdapter (journey_onway_grid_item): its icon and title.
 */
public class GridItemHolder {

    final ImageView iconImage;
    final TextView titleText;

    public GridItemHolder(OnTheWayGridViewAdapter adapter, View itemView) {
        iconImage = (ImageView) itemView.findViewById(R.id.journey_onway_grid_icon);
        titleText = (TextView) itemView.findViewById(R.id.journey_onway_grid_title);
    }
}
