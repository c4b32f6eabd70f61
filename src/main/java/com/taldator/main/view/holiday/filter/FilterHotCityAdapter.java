/*
 * Adapter for the hot-city grid in FilterDepCityView. It shows each city's name in one reused
 * TextView per cell.
 */
package com.taldator.main.view.holiday.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.CityZiYouResponse;

import java.util.List;

public class FilterHotCityAdapter extends BaseAdapter {

    private List<CityZiYouResponse> departureCitys;
    protected final LayoutInflater mInflater;

    public FilterHotCityAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * FilterDepCityView passes null here to empty the grid before a new request; getCount then
     * returns 0.
     */
    public void setData(List<CityZiYouResponse> data) {
        departureCitys = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return departureCitys == null ? 0 : departureCitys.size();
    }

    @Override
    public CityZiYouResponse getItem(int position) {
        return departureCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView hotVisitRateCountryName;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hot_visit_rate_view, null);
            hotVisitRateCountryName = (TextView) convertView.findViewById(R.id.hotVisitRateCountryName);
            convertView.setTag(hotVisitRateCountryName);
        } else {
            hotVisitRateCountryName = (TextView) convertView.getTag();
        }

        CityZiYouResponse cityZiYouResponse = departureCitys.get(position);
        // A null entry or an empty name is drawn as blank text, which also clears any name left
        // over from a recycled cell.
        if (cityZiYouResponse != null) {
            String cityName = cityZiYouResponse.getCityName();
            if (!TextUtils.isEmpty(cityName))
                hotVisitRateCountryName.setText(cityName);
            else
                hotVisitRateCountryName.setText("");
        } else
            hotVisitRateCountryName.setText("");

        return convertView;
    }
}
