/*
 * Shows continent names in a list and marks one as chosen. The caller passes the index to
 * setSelectPosition, which redraws the rows, and getView styles each row by comparing its position
 * with that index.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.BcContinent;

import java.util.List;

/**
 * 大洲适配器
 * The continents of the left list of the recommended journeys; the chosen one is shown larger, bold
 * and in the app's colour.
 */
public class ChauAdapter extends BaseAdapter {

    private final List<BcContinent> mContinents;
    /**
     * Defaults to 0, so the first continent is shown as chosen before setSelectPosition is called.
     */
    private int mSelectPosition;

    public ChauAdapter(List<BcContinent> continents) {
        mContinents = continents;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mContinents == null ? 0 : mContinents.size();
    }

    @Override
    public Object getItem(int position) {
        return mContinents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused without a holder, so the name view is looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_destination_country, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.country_name_textview);
        BcContinent continent = mContinents.get(position);
        // A null entry gets an empty name instead of an exception.
        name.setText(continent == null ? "" : continent.getContinentName());
        // Size, weight and colour are set in both states, so a recycled row that was chosen goes
        // back to the normal look.
        boolean checked = position == mSelectPosition;
        name.setTextSize(checked ? 16 : 14);
        name.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        name.setTextColor(ContextCompat.getColor(parent.getContext(), checked ? R.color.color_ba78ff : R.color.black_5e5e5e));
        return convertView;
    }
}
