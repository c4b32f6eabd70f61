/*
 * Lists countries in a column and styles the selected one apart from the rest. The selected row
 * gets a white background, 16sp text and the color_7744cc colour; every other row gets
 * color_f9f9f9, 14sp and black_979797. setData replaces the list and setSelectItemPosition moves
 * the highlight, and each triggers notifyDataSetChanged so getView restyles the visible rows.
 * Unlike the city list, the selection starts on the first row and is kept when new data arrives.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.DestinationIndexLeftData;

import java.util.ArrayList;

public class HolidayDestinationCountryAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ArrayList<DestinationIndexLeftData> dataList;

    /**
     * Starts at 0, so the first country is highlighted before any tap; setData leaves it
     * unchanged, so after a shorter list it can match no row.
     */
    private int mSelectedItemPosition = 0;

    public HolidayDestinationCountryAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<DestinationIndexLeftData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectItemPosition(int position) {
        mSelectedItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public DestinationIndexLeftData getItem(int arg0) {

        // Throws for a null list or an out-of-range index.
        return dataList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {

        CountryViewHolder viewHolder = null;

        if (view == null) {

            viewHolder = new CountryViewHolder();

            view = mLayoutInflater.inflate(R.layout.item_destination_country_new, arg2, false);
            viewHolder.country_name_textview = (TextView) view.findViewById(R.id.country_name_textview);
            view.setTag(viewHolder);

        } else {
            viewHolder = (CountryViewHolder) view.getTag();
        }
        DestinationIndexLeftData countryData = getItem(position);

        // A null entry skips both the text and the styling, so the row keeps whatever its recycled
        // view last showed.
        if (countryData != null) {

            viewHolder.country_name_textview.setText(countryData.getName());

            // Background, size and colour are all set in both branches because a recycled view
            // would otherwise keep the previous row's styling.
            if (position == mSelectedItemPosition) {
                viewHolder.country_name_textview.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                viewHolder.country_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                viewHolder.country_name_textview.setTextColor(mContext.getResources().getColor(R.color.color_7744cc));

            } else {
                viewHolder.country_name_textview.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f9f9));
                viewHolder.country_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewHolder.country_name_textview.setTextColor(mContext.getResources().getColor(R.color.black_979797));
            }
        }
        return view;
    }

    class CountryViewHolder {
        private TextView country_name_textview;
    }
}
