/*
 * Shows TrafficFilterWrapper entries as check boxes, each with its name and checked state. A
 * drawable on the right of each box marks it as a single-choice or a multi-choice option. The
 * drawable is picked from the entry's type and, for type 4, from its row position. setFilterData
 * swaps in a new list and redraws.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.taldator.main.R;
import com.taldator.main.object.TrafficFilterWrapper;

import java.util.List;

public class TrafficFilterRightAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as is; getView reads each wrapper's name and checked flag at draw
     * time, so flags changed in place appear after notifyDataSetChanged.
     */
    private List<TrafficFilterWrapper> mDatas;
    private final LayoutInflater mInflater;
    private Context mContext;

    public TrafficFilterRightAdapter(Context cxt){
        mContext = cxt;
        mInflater = LayoutInflater.from(cxt);
    }

    public void setFilterData(List<TrafficFilterWrapper> strings){
        mDatas = strings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0: mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterRightViewHolder vh;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_traffic_filter_right,null);
            vh = new FilterRightViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (FilterRightViewHolder) convertView.getTag();
        }
        TrafficFilterWrapper trafficFilter = mDatas.get(position);
        int type = trafficFilter.getType();
        // Both drawables are loaded again from resources for each row drawn, before the text and
        // checked state are set.
        changeCheckBoxDrawableRight(position,type,vh.trafficFilterRightCb);
        String name = trafficFilter.getName();
        vh.trafficFilterRightCb.setText(name);
        // setChecked is called every time so a recycled box does not keep the previous row's
        // checked state.
        vh.trafficFilterRightCb.setChecked(trafficFilter.getIsChecked());
        return convertView;
    }

    public class FilterRightViewHolder {
        public CheckBox trafficFilterRightCb;

        public FilterRightViewHolder(View view) {
            trafficFilterRightCb = (CheckBox) view.findViewById(R.id.trafficFilterRightCb);
        }

    }

    // Single-choice filter types get the radio drawable, multi-choice types the "many" drawable;
    // for type 4 only the first item is single-choice.
    private void changeCheckBoxDrawableRight(int position,int type,CheckBox check) {

        // setCompoundDrawables draws nothing unless bounds are set, so each drawable is sized to
        // its minimum width and height here.
        Drawable radio = mContext.getResources().getDrawable(R.drawable.selector_choice_flight_condition);
        radio.setBounds(0, 0, radio.getMinimumWidth(),
                radio.getMinimumHeight());

        Drawable many = mContext.getResources().getDrawable(R.drawable.selector_choice_flight_condition_many);
        many.setBounds(0, 0, many.getMinimumWidth(),
                many.getMinimumHeight());
        // Types 1 and 2 get the multi-choice drawable, types 0 and 3 the radio one; any other type
        // matches no case, so a recycled box keeps whatever drawable it had before.
        switch (type) {
            case 1:
                check.setCompoundDrawables(null, null, many, null);
                break;
            case 0:
                check.setCompoundDrawables(null, null, radio, null);
                break;
            case 2:
                check.setCompoundDrawables(null, null, many, null);
                break;
            case 3:
                check.setCompoundDrawables(null, null, radio, null);
                break;
            case 4:
                // For example, a type 4 list of three entries shows the radio drawable on row 0
                // and the multi-choice drawable on rows 1 and 2.
                if (0 == position) {
                    check.setCompoundDrawables(null, null, radio, null);
                } else {
                    check.setCompoundDrawables(null, null, many, null);
                }
                break;
        }
    }
}
