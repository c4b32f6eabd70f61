/*
 * Backs a grid of facility check boxes in which the entry at index 0 is the "unlimited" choice and
 * the other entries are single facilities. setListDate supplies the list. getView binds each box
 * and installs a click handler that edits the checked flags on the shared SortFacilities objects.
 * notifyDataSetChanged then redraws every box from those flags, and getSortFacilities hands back
 * the same list so a caller can read the current selection.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.net.response.hotel.SortFacilities;

import java.util.List;

public class HotelFacilitiesGridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SortFacilities> mFacilities;

	public HotelFacilitiesGridViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the caller's list itself, so later clicks change objects the caller also holds.
	 * Passing null makes getCount report 0.
	 */
	public void setListDate(List<SortFacilities> facilities) {
		this.mFacilities = facilities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFacilities == null ? 0 : mFacilities.size();
	}

	@Override
	public Object getItem(int position) {
		return mFacilities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotel_facilities_view, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SortFacilities sortFacilities = mFacilities.get(position);
        String fName = sortFacilities.getFacilitiesDesc();
        viewHolder.hotelFilterFacilitiesGV.setText(fName);
        // The listener is set again on every bind because convertView is recycled and must act on
        // the item now at this position.
        viewHolder.hotelFilterFacilitiesGV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 点击的不是“不限”选项
				if(!sortFacilities.getFacilitiesId().equals(MainApp.getInstance().getString(R.string.hotelfacilitiesgridviewadapter_buxian))){
					boolean isSelect = sortFacilities.isChecked();
					if(isSelect){
						sortFacilities.setChecked(false);
					}else {
						sortFacilities.setChecked(true);
					}
					
					// number ends as 0 or 1 because the loop stops at the first checked facility,
					// and index 0 is skipped as the unlimited entry. For [unlimited, wifi, pool]
					// with only wifi checked, clicking wifi unchecks it, the loop finds nothing,
					// and unlimited is checked again.
					int number = 0;
					// 判断item全部未选中
					for (int i = 1; i < mFacilities.size(); i++) {
						if(mFacilities.get(i).isChecked()){
							number++;
							break;
						}
					}
					if(number == 0){
						mFacilities.get(0).setChecked(true);
					}else {
						mFacilities.get(0).setChecked(false);
					}
				}else {
					// Picking unlimited clears every other entry, so it and a facility are never
					// checked at the same time.
					for (int i = 1; i < mFacilities.size(); i++) {
						mFacilities.get(i).setChecked(false);
					}
					sortFacilities.setChecked(true);
				}
				notifyDataSetChanged();
			}
		});
        
        // A check box toggles itself when tapped, so its state is set here from the model each
        // time notifyDataSetChanged redraws it.
        if (sortFacilities.isChecked()) {
        	viewHolder.hotelFilterFacilitiesGV.setChecked(true);
        }else {
			viewHolder.hotelFilterFacilitiesGV.setChecked(false);
		}
		
		return convertView;
	}
	
	public List<SortFacilities> getSortFacilities(){
		return mFacilities;
	}

	class ViewHolder {
		public CheckBox hotelFilterFacilitiesGV;

		public ViewHolder(View convertView) {
			hotelFilterFacilitiesGV = (CheckBox) convertView.findViewById(R.id.hotelFilterFacilitiesGV);
		}
	}

}
