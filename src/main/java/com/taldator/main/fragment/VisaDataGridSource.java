/*
 * Adapts a list of VisaData to grid cells. A recycled view is reused and item_main_visa_grid is
 * inflated only when there is none; each bind sets the visa image through the fragment's data
 * transfer object and the country name. The list is kept by reference, so the owner must call
 * notifyDataSetChanged after changing it.
 */
package com.taldator.main.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.VisaData;

import java.util.ArrayList;

/**
 * The visa grid's items of VisaFragment: each the country's visa image and its name. The image
 * view's tag holds the VisaData, which the grid's click listener reads.
 */
public class VisaDataGridSource extends BaseAdapter {

    private final VisaFragment fragment;
    private final LayoutInflater inflater;
    private final ArrayList<VisaData> items;

    public VisaDataGridSource(VisaFragment fragment, Context context, ArrayList<VisaData> items) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VisaData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_visa_grid, parent, false);
        }
        VisaData visaData = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.rootImageView_flight);
        // Rebound each time so that a reused cell passes the click listener its current VisaData
        // rather than an old one.
        imageView.setTag(visaData);
        // Shows loadingimage while the visa image is fetched, cropped to fill the view.
        VisaFragment.getDataTransfer(fragment).requestImage(imageView, visaData.getVisaimg(),
                R.drawable.loadingimage, ImageView.ScaleType.CENTER_CROP);
        ((TextView) convertView.findViewById(R.id.tv_main_visa_country)).setText(visaData.getCountry());
        return convertView;
    }
}
