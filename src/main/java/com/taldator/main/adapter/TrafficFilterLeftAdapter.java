/*
 * Lists TrafficWaySelect entries by name and gives the row at the selected index a light gray
 * background, while the others stay white. An icon shows on rows whose isChange flag is set.
 * setTrafficWayData replaces the list and the selected index together, then redraws.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.TrafficWaySelect;

import java.util.List;

public class TrafficFilterLeftAdapter extends BaseAdapter {

    private List<TrafficWaySelect> mTrafficSelect;
    private final LayoutInflater mInflater;
    /**
     * Row index shown as selected; a value outside 0..count-1 leaves every row white.
     */
    private int mIsSelectPosition;

    public TrafficFilterLeftAdapter(Context cxt){
        mInflater = LayoutInflater.from(cxt);
    }

    public void setTrafficWayData(List<TrafficWaySelect> trafficSelects,int isSelectPosition){
        mTrafficSelect = trafficSelects;
        mIsSelectPosition = isSelectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are not reached before data is set.
        return mTrafficSelect == null ? 0 : mTrafficSelect.size();
    }

    @Override
    public Object getItem(int position) {
        return mTrafficSelect.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterLeftViewHolder vh;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_traffic_filter_left,null);
            vh = new FilterLeftViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (FilterLeftViewHolder) convertView.getTag();
        }
        TrafficWaySelect trafficWaySelect = mTrafficSelect.get(position);
        String name = trafficWaySelect.getName();
        vh.tv.setText(name);
        // Both branches set a color because a recycled row would otherwise keep the background of
        // the row it last showed.
        if (mIsSelectPosition == position) {
            vh.linearLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }else {
            vh.linearLayout.setBackgroundColor(Color.WHITE);
        }

        if (trafficWaySelect.isChange()) {
            vh.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without the icon
            // line up the same.
            vh.icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Built once per inflated row and stored in the view's tag, so findViewById runs only for new
     * views.
     */
    class FilterLeftViewHolder{
        public TextView tv;
        public ImageView icon;
        public LinearLayout linearLayout;

        public FilterLeftViewHolder(View view){
            icon = (ImageView) view.findViewById(R.id.trafficFilterLeftIcon);
            tv = (TextView) view.findViewById(R.id.trafficFilterLeftText);
            linearLayout = (LinearLayout) view.findViewById(R.id.trafficFilterLeftLinear);
        }
    }
}
