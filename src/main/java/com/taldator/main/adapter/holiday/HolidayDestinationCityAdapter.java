/*
 * Lists destination cities by their Chinese name, with at most one row marked as selected. The
 * host supplies data through setData, which also clears the selection, and marks a row through
 * setSelectItemPosition. Both call notifyDataSetChanged so the list rebinds. getView only toggles
 * the TextView's selected state; how that looks is left to the view.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.DestinationCityData;

import java.util.ArrayList;

public class HolidayDestinationCityAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ArrayList<DestinationCityData> dataList;

    /**
     * -1 means no row is selected; any index outside the data range also matches no row.
     */
    private int mSelectedItemPosition = -1;

    public HolidayDestinationCityAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<DestinationCityData> dataList) {
        this.dataList = dataList;
        // Reset so that an index chosen in the previous list does not highlight an unrelated city
        // in the new one.
        mSelectedItemPosition = -1;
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
    public DestinationCityData getItem(int arg0) {

        // Throws if dataList is null or the index is out of range; getView only asks for positions
        // below getCount.
        return dataList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position itself serves as the item ID.
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {

        CityViewHolder viewHolder = null;
        if (view == null) {

            viewHolder = new CityViewHolder();

            // Passing the parent with attachToRoot false applies the layout's own params without
            // adding the row to the parent here.
            view = mLayoutInflater.inflate(R.layout.item_destination_city_new, arg2, false);
            viewHolder.city_name_textview = (TextView) view.findViewById(R.id.city_name_textview);
            view.setTag(viewHolder);

        } else {
            viewHolder = (CityViewHolder) view.getTag();
        }
        DestinationCityData mDestinationCityData = getItem(position);
        viewHolder.city_name_textview.setText(mDestinationCityData.getCityNameCn());

        // Both branches set the state explicitly because a recycled view may still carry the
        // selection of the row it showed before.
        if (mSelectedItemPosition != -1 && position == mSelectedItemPosition) {
            viewHolder.city_name_textview.setSelected(true);
        } else {
            viewHolder.city_name_textview.setSelected(false);
        }
        return view;
    }

    class CityViewHolder {
        private TextView city_name_textview;
    }
}
