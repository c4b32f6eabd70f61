/*
 * ArrayAdapter that shows each HotelBean's description as a text row and keeps the selection state
 * on the beans themselves. updateData replaces the bean list and the displayed strings together,
 * keeping them index-aligned so that getView, setState and getSelectedIds can look up a bean by
 * position. In grid mode, selected rows get a highlighted background and text colour.
 */
package com.taldator.main.view.hotel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldator.main.R;

import java.util.ArrayList;
import java.util.List;

public class HotelArrayAdapter extends ArrayAdapter {
    private boolean mIsGrid;
    private List<HotelBean> mDataList;
    private Context mContext;

    /**
     * The resource is used as the row layout with no field id, so its root must be a TextView.
     * getView finds that root by R.id.itemtextview, so it needs that id as well.
     */
    public HotelArrayAdapter(@NonNull Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mContext=context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The base class fills in the description. mDataList is read by the same position, which
        // only lines up because updateData fills both from one list.
        convertView= super.getView(position, convertView, parent);
        TextView itemText=(TextView) convertView.findViewById(R.id.itemtextview);
        HotelBean hotelBean = mDataList.get(position);
        // Outside grid mode, the row keeps its default look.
        if(mIsGrid){
            if(hotelBean!=null&&hotelBean.isSelected()){
                itemText.setBackgroundResource(R.drawable.button_blue_bg);
                itemText.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                itemText.setBackgroundResource(R.drawable.button_blue_white_selector_corenrs5);
                itemText.setTextColor(mContext.getResources().getColor(R.color.text_light_gray_white_selector));
            }
        }
        return convertView;
    }

    public void updateData(List<HotelBean> list, boolean isGrid){
        mIsGrid=isGrid;
        mDataList=list;
        this.clear();
        // Replaces the rows with descriptions in list order; a null list leaves the adapter empty.
        this.addAll(showArray(list));
    }

    private String[] showArray(List<HotelBean> hotelBeanList) {
        String[] showList;
        if(hotelBeanList!=null){
            showList =new String[hotelBeanList.size()];
            for (int i = 0; i < showList.length; i++) {
                showList[i]=hotelBeanList.get(i).getDesc();
            }
        }else{
            showList =new String[0];
        }
        return showList;
    }

    /**
     * Only marks the bean as selected and never clears the others, so selections add up until
     * clearAllSelected is called.
     */
    public void setState(int position) {
        if(mDataList!=null){
            HotelBean hotelBean = mDataList.get(position);
            if(hotelBean!=null){
                hotelBean.setSelected(true);
            }
            notifyDataSetChanged();
        }
    }

    public void clearAllSelected(){
        if(mDataList!=null){
            for (HotelBean hotelBean:mDataList) {
                hotelBean.setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the ids of selected beans in list order, or an empty array before updateData has
     * been called.
     */
    public String[] getSelectedIds() {
        String[] selectedId;
        if (mDataList != null) {
            List<String> idList=new ArrayList<>();
            for (HotelBean hotelBean:mDataList) {
                if(hotelBean.isSelected()){
                    idList.add(hotelBean.getId());
                }
            }
            selectedId=new String[idList.size()];
            idList.toArray(selectedId);
        }else{
            selectedId = new String[0];
        }
        return selectedId;
    }

}
