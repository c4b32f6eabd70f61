/*
 * Backs a list of destination rows that mixes continents and countries, each held in a
 * CountryContinentHolder, and highlights one selected row. setData swaps in the list and
 * setSelectPosition moves the highlight; both call notifyDataSetChanged so the list redraws.
 * getView reuses row views through a holder kept in the view tag, fills in the continent or
 * country name, then styles the row by comparing its position with the selected one.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.BcContinent;
import com.taldator.main.object.CountryContinentHolder;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class ChangeDestinationCountryAdapter extends BaseAdapter {

    private List<CountryContinentHolder> mCountryData;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * selection is made, and it is not checked against the list size.
     */
    private int mCheckedPosition = 0;

    private Context mContext;

    public ChangeDestinationCountryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<CountryContinentHolder> countryData) {
        this.mCountryData = countryData;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        this.mCheckedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCountryData == null ? 0 : mCountryData.size();
    }

    @Override
    public CountryContinentHolder getItem(int position) {
        return mCountryData != null ? mCountryData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CountryListViewHolder countryListViewHolder;

        if (view == null) {
            countryListViewHolder = new CountryListViewHolder();
            view = View.inflate(mContext, R.layout.item_destination_choice_country, null);
            countryListViewHolder.country_name = (TextView) view.findViewById(R.id.country_name);
            countryListViewHolder.country_name_layout = view.findViewById(R.id.country_name_layout);
            view.setTag(countryListViewHolder);
        } else {
            countryListViewHolder = (CountryListViewHolder) view.getTag();
        }

        // Clearing the text first matters because row views are recycled: a row whose name is null
        // or empty would otherwise still show the previous row's text.
        countryListViewHolder.country_name.setText("");
        CountryContinentHolder countryContinent = mCountryData.get(position);
        // type 2 is a continent entry, anything else is a country
        if (countryContinent.getType() == 2) {
            BcContinent continent = countryContinent.getContinent();
            if (continent != null && !TextUtils.isEmpty(continent.getContinentName())) {
                countryListViewHolder.country_name.setText(continent.getContinentName());
            }
        } else {
            Country country = countryContinent.getCountry();
            if (country != null && !TextUtils.isEmpty(country.getCountryName())) {
                countryListViewHolder.country_name.setText(country.getCountryName());
            }
        }

        // Both branches set the background and the text colour, so a recycled view never keeps the
        // highlight of the row it showed before. For example, after setSelectPosition(3) only row
        // 3 gets the left-line background and the accent colour, and every other row gets the
        // normal background and grey text.
        if (position == mCheckedPosition) {
            countryListViewHolder.country_name_layout.setBackgroundResource(R.drawable.left_line);
            countryListViewHolder.country_name.setTextColor(Color.parseColor("#ba78ff"));
        } else {
            countryListViewHolder.country_name_layout.setBackgroundResource(R.drawable.shap_destinationcountryl_nomal);
            countryListViewHolder.country_name.setTextColor(Color.parseColor("#5e5e5e"));
        }

        return view;
    }

    public static class CountryListViewHolder {
        public TextView country_name;
        public View country_name_layout;
    }
}
