/*
 * Adapts a list of MainItemData to grid cells. getView inflates item_main_product_grid only when
 * no recycled view is given, then binds the image and title of that position, asking the
 * fragment's data transfer object for the picture. The list is held as passed, not copied, so
 * whoever changes it must notify the adapter.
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
import com.taldator.net.response.MainItemData;

import java.util.ArrayList;

/**
 * The day-tour and ticket grids' items of VisaFragment: each the product's image and title. The
 * image view's tag holds the MainItemData, which the grid's click listener reads.
 */
public class MainItemGridSource extends BaseAdapter {

    private final VisaFragment fragment;
    private final LayoutInflater inflater;
    private final ArrayList<MainItemData> items;

    public MainItemGridSource(VisaFragment fragment, Context context, ArrayList<MainItemData> items) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MainItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so the ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_product_grid, parent, false);
        }
        MainItemData item = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.rootImageView_main_hotel);
        // The tag is reset on every bind so a recycled cell never hands the click listener the
        // previous item.
        imageView.setTag(item);
        // The loading image shows until the picture arrives; getDataTransfer is a static accessor
        // that takes the fragment.
        VisaFragment.getDataTransfer(fragment).requestImage(imageView, item.getImage(),
                R.drawable.loadingimage, ImageView.ScaleType.CENTER_CROP);
        ((TextView) convertView.findViewById(R.id.tv_main_product_title)).setText(item.getTitle());
        return convertView;
    }
}
