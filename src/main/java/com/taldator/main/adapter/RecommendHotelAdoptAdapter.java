/*
 * Lists one hotel spot against each city stay in a journey, with a check box per row, so the user
 * can pick the cities to add it to. setCityWrappersData sets both the city wrappers and the single
 * spot; every row shows the same spot title beside its own day and city. Check box changes are
 * written straight into the wrappers, and getCheckedCityToAdd later reads them back to collect the
 * chosen cities.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.CityWrapper;
import com.taldator.main.util.SpotUtils;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotelAdoptAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<CityWrapper> mCityWrappers;
    /**
     * Shared by all rows; only its title is shown, once per city row.
     */
    private Spot mSpot;

    public RecommendHotelAdoptAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setCityWrappersData(List<CityWrapper> mCityWrappers, Spot spot) {
        this.mCityWrappers = mCityWrappers;
        this.mSpot = spot;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCityWrappers == null ? 0 : mCityWrappers.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityWrappers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null if no data was ever set, or an empty list if nothing is checked; otherwise it
     * returns the checked wrappers in list order. The wrappers are the same objects the adapter
     * holds, not copies.
     */
    public List<CityWrapper> getCheckedCityToAdd() {
        List<CityWrapper> result = null;
        if (mCityWrappers == null) {
            result = null;
        } else {
            result = new ArrayList<CityWrapper>();
            for (int i = 0; i < mCityWrappers.size(); i++) {
                CityWrapper cityWrapper = mCityWrappers.get(i);
                if (cityWrapper.isChecked()) {
                    result.add(cityWrapper);
                }
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelViewHolder viewHolder = null;

        if (convertView == null) {
            // With a null parent, the layout_ parameters on the item layout's root are not applied
            // to the row.
            convertView = mInflater.inflate(R.layout.item_recommend_adopt_hotel, null);
            viewHolder = new HotelViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotelViewHolder) convertView.getTag();
        }
        final CityWrapper cityWrapper = mCityWrappers.get(position);
        int cityInDay = cityWrapper.getCityInDay();
        // cityInDay is zero-based: 0 shows "Day1", and 2 shows "Day3".
        viewHolder.hotelDay.setText("Day" + (cityInDay + 1));
        City city = cityWrapper.getCity();

        // Unlike the city check in the place-sort adapter, the city is read without a null check,
        // so every wrapper must carry a city.
        String cityName = city.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            viewHolder.hotelCity.setText(cityName);
        } else {
            viewHolder.hotelCity.setText("");
        }

        String spotTitle = SpotUtils.getSpotTitle(mSpot);
        viewHolder.hotelName.setText(spotTitle);

        // The new listener must be attached before setChecked. Otherwise a recycled check box
        // would still hold the old row's listener, and setChecked would write this row's state
        // into the previous row's wrapper.
        viewHolder.hotelChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                cityWrapper.setIsChecked(isChecked);
            }
        });
        // This call fires the listener just attached, which writes back the value the wrapper
        // already holds, so the state does not change.
        viewHolder.hotelChecked.setChecked(cityWrapper.isChecked());
        return convertView;
    }

    class HotelViewHolder {
        TextView hotelDay;
        TextView hotelCity;
        TextView hotelName;
        CheckBox hotelChecked;

        public HotelViewHolder(View convertView) {
            this.hotelDay = (TextView) convertView.findViewById(R.id.adoptHotelDay);
            this.hotelCity = (TextView) convertView.findViewById(R.id.adoptHotelCity);
            this.hotelName = (TextView) convertView.findViewById(R.id.adoptHotelName);
            this.hotelChecked = (CheckBox) convertView.findViewById(R.id.adoptHotelChecked);
        }

    }

}
