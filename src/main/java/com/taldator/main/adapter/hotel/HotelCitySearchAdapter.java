/*
 * Lists hotel cities for a search screen, showing each city's Chinese and English names in a row
 * layout and leaving the other two text fields blank. The list passed to the constructor is read
 * directly by getCount and getItem until uploadDestination swaps in a new one and refreshes the
 * view.
 */
package com.taldator.main.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.hotel.HotelCity;

import java.util.ArrayList;

public class HotelCitySearchAdapter extends BaseAdapter {


    private ArrayList<HotelCity>  mDestinationList;
    private Context mContext;


    public HotelCitySearchAdapter(Context context, ArrayList<HotelCity> mDestinationList) {
        this.mContext = context;
        this.mDestinationList = mDestinationList;

    }

    @Override
    public int getCount() {
        return mDestinationList.size();
    }

    @Override
    public HotelCity getItem(int position) {
        return mDestinationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new item view is always inflated; recycled views are not reused
        if (true) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_flight_city_search_list_item, null);
            viewHolder.nameCnTxt = (TextView) view.findViewById(R.id.nameCnTxt);
            viewHolder.nameEnTxt = (TextView) view.findViewById(R.id.nameEnTxt);
            viewHolder.belongToTxt = (TextView) view.findViewById(R.id.belongToTxt);
            viewHolder.signTypeTxt = (TextView) view.findViewById(R.id.signTypeTxt);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // getItem returns the stored element directly; a null element leaves the freshly inflated
        // row with its layout defaults.
        HotelCity hotelCity = getItem(position);
        if (hotelCity != null) {
            viewHolder.nameCnTxt.setText( hotelCity.getCity_name_cn());
            viewHolder.nameEnTxt.setText( hotelCity.getCity_name_en());
            // These two fields of the row layout are always cleared; no HotelCity value is bound
            // to them.
            viewHolder.belongToTxt.setText( "");
            viewHolder.signTypeTxt.setText( "");
        }

        return view;
    }

    /**
     * A null argument is ignored, which keeps the current list and skips the refresh. Any non-null
     * list, even an empty one, replaces it by reference.
     */
    public void uploadDestination(ArrayList<HotelCity>  destinationList) {
        if (destinationList != null) {
            this.mDestinationList = destinationList;
            notifyDataSetChanged();
        }
    }
    private class ViewHolder {
        private TextView nameCnTxt;
        private TextView nameEnTxt;
        private TextView belongToTxt;
        private TextView signTypeTxt;
    }
}
