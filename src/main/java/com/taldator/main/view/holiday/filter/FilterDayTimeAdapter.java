/*
 * Adapter for the departure-day filter list. It renders one text row per map and colours the row
 * by the map's check state.
 */
package com.taldator.main.view.holiday.filter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;

import java.util.List;
import java.util.Map;

public class FilterDayTimeAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<Map<Integer, String>> mDayData;
    private Context mCxt;

    public FilterDayTimeAdapter(Context context) {
        mCxt = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is kept by reference, not copied. FilterDepDayView edits the list's maps
     * in place and passes the same list back in here to trigger a redraw.
     */
    public void setData(List<Map<Integer, String>> data) {
        this.mDayData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, although getItem and getView still index into the
        // list directly.
        return mDayData == null ? 0 : mDayData.size();
    }

    @Override
    public Object getItem(int position) {
        return mDayData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_country_city_view, null);
            name = (TextView) convertView.findViewById(R.id.name);
            // The TextView is stored as the row tag so that a recycled row skips findViewById.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }

        // The left padding is set again on every bind, so recycled rows look the same as new ones.
        name.setPadding(DensityUtils.dip2px(mCxt, 12.0f), 0, 0, 0);

        Map<Integer, String> dayData = mDayData.get(position);
        name.setText(dayData.get(FilterConts.key_title));
        String checked = dayData.get(FilterConts.key_checked);
        // Calling equals on the constant keeps a missing check value safe; such a row, and any
        // value other than CHECKED, gets the unchecked colour.
        if (FilterConts.CHECKED.equals(checked)) {
            name.setTextColor(ContextCompat.getColor(mCxt, R.color.color_7744cc));
        } else {
            name.setTextColor(ContextCompat.getColor(mCxt, R.color.black_666666));
        }

        return convertView;
    }
}
