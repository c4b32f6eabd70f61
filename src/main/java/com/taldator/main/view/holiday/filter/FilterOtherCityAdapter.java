/*
 * Feeds a list view with one text row per city from a list of city responses, showing each city's
 * name. setData replaces the backing list and refreshes the view. getView inflates a row only when
 * no recycled view is given, and keeps the row's TextView in the view tag so that recycled rows
 * skip the lookup.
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

import java.util.ArrayList;

public class FilterOtherCityAdapter extends BaseAdapter{
    protected final LayoutInflater mInflater;
    private ArrayList<CityZiYouResponse> departureCitys;

    public FilterOtherCityAdapter(Context cxt) {
        mInflater = LayoutInflater.from(cxt);
    }

    public void setData(ArrayList<CityZiYouResponse> departureCitys) {
        // The list is kept by reference, so changes the caller makes to it show up on the next
        // refresh.
        this.departureCitys = departureCitys;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, whether setData was never called or was passed null, so the
        // view shows no rows.
        return departureCitys == null ? 0 : departureCitys.size();
    }

    @Override
    public CityZiYouResponse getItem(int position) {
        return departureCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids stay stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cityNameTxtv = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_holiday_city_filter,
                    null);
            cityNameTxtv = (TextView) convertView
                    .findViewById(R.id.hl_filter_other_city);
            // The tag holds the TextView so that the recycled branch below can cast getTag
            // straight back without searching the layout again.
            convertView.setTag(cityNameTxtv);
        } else {
            cityNameTxtv = (TextView) convertView.getTag();
        }
        CityZiYouResponse cityZiYouResponse = departureCitys.get(position);

        // An entry that is null or has an empty name gets empty text, which also clears any name
        // left over from the city the recycled row showed before.
        if(cityZiYouResponse!=null ){
            String cityName = cityZiYouResponse.getCityName();

            if(!TextUtils.isEmpty(cityName)){
                cityNameTxtv.setText(cityName);
            }else{
                cityNameTxtv.setText("");
            }
        }else{
            cityNameTxtv.setText("");
        }

        return convertView;
    }
}
