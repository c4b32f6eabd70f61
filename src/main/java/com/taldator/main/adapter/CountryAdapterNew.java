/*
 * Backs a list of country cards plus one trailing card that opens the custom travel service
 * screen. setCountryData copies the given countries into the adapter's own list and refreshes, and
 * getCount reports one more row than there are countries. getView inflates or reuses a row through
 * its tagged CountryViewHolder, then fills it from the country at that position or, at the final
 * position, as the custom entry. Tapping a country card starts HotLineJourneysActivity with that
 * country as an extra, and tapping the final card starts TravelCustomServiceActivity.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.make.HotLineJourneysActivity;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.country.CountryManager;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;


public class CountryAdapterNew extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    /**
     * Holder of the row most recently bound by getView; it is reassigned on every call, so it only
     * has meaning within a single getView.
     */
    private CountryViewHolder viewHolder = null;
    private CachedImageLoader.DisplayOption displayOption;
    private List<Country> countries;

    public CountryAdapterNew(Context context) {
        this.context = context;
        displayOption = new CachedImageLoader.DisplayOption();
        // Image shown when a country cover fails to load.
        displayOption.failedLoadResId = R.drawable.trip_head_bg;
        inflater = LayoutInflater.from(context);
        countries = new ArrayList<>();
    }

    /**
     * Clears before adding, so repeated calls replace the rows rather than append to them.
     */
    public void setCountryData(List<Country> countries) {
        this.countries.clear();
        this.countries.addAll(countries);
        notifyDataSetChanged();
    }

    // One extra item at the end for the custom travel service entry
    @Override
    public int getCount() {
        return countries.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.country_item_new, null);
            viewHolder = new CountryViewHolder(this, convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CountryViewHolder) convertView.getTag();
        }

        if (position < countries.size()) {
            final Country country = countries.get(position);
            if (country != null) {
                // Made visible again because a row recycled from the custom entry has its name
                // layout hidden.
                CountryViewHolder.getNameLayout(viewHolder).setVisibility(View.VISIBLE);
                String countryName = country.getCountryName();
                if (!TextUtils.isEmpty(countryName)) {
                    viewHolder.countryNameText.setText(countryName);

                } else {
                    // Cleared rather than skipped so a recycled row does not keep the previous
                    // country's name; the English name below is handled the same way.
                    viewHolder.countryNameText.setText("");
                }


                String englishName = country.getEnglishName();
                if (!TextUtils.isEmpty(englishName)) {
                    viewHolder.englishNameText.setText(englishName);
                } else {
                    viewHolder.englishNameText.setText("");
                }

                CountryManager.getInstance().displayCoverImage(country.getCoverUrl(), viewHolder.coverImage, displayOption);

                // Each bind replaces the listener, so a recycled row always opens the country it
                // currently shows.
                CountryViewHolder.getClickView(viewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, HotLineJourneysActivity.class);
                        intent.putExtra(HotLineJourneysActivity.KEY_COUNTRY, country);
                        context.startActivity(intent);

                    }
                });
            }
        } else if (position == countries.size()) {
            // With 3 countries, position 3 is this entry: the name layout is hidden and a fixed
            // background image takes the place of a cover.
            CountryViewHolder.getNameLayout(viewHolder).setVisibility(View.GONE);
            viewHolder.coverImage.setImageResource(R.drawable.country_custom_bg);
            CountryViewHolder.getClickView(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, TravelCustomServiceActivity.class);
                    intent.putExtra("inType", 1);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
