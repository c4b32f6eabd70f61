/*
 * Backs a list-style view with a List<City>, using the view-holder pattern to show each city's
 * name and marking the first three positions with a hot icon. setData swaps the list and refreshes
 * the view. getCount and getItem handle a list that has not been set yet.
 */
package com.taldator.main.adapter.destination;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

public class DestinationCityLayoutAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<City> mDestinationCityDatas;
	private DataTransfer mDataTransfer;
	/**
	 * Reassigned on every getView call, so it only refers to the row currently being bound.
	 */
	private DestinationCityGridViewHolder holder = null; 
	
	public DestinationCityLayoutAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mDataTransfer = DataTransfer.getDataTransferInstance(context);
	}

	public void setData(List<City> data) {
		mDestinationCityDatas = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == mDestinationCityDatas ? 0 : mDestinationCityDatas.size();
	}

	@Override
	public City getItem(int i) {
		// Returns null while no list has been set. Otherwise the index must be within the list.
		return null == mDestinationCityDatas ? null : mDestinationCityDatas.get(i);
	}

	@Override
	public long getItemId(int id) {
		// The item id is simply the position.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view. Its holder is stored with setTag
		// and read back on reuse, so findViewById runs once per row.
		if (convertView == null) {
			
			holder = new DestinationCityGridViewHolder();
			
			convertView = mInflater.inflate(R.layout.item_destinationcitylayout, parent, false);
			holder.mCityCnNameTv = (TextView)convertView.findViewById(R.id.tv_cityname_cn);
			holder.iv_hot = (ImageView)convertView.findViewById(R.id.iv_hot);
			
			convertView.setTag(holder);
			
		}else {
			holder = (DestinationCityGridViewHolder)convertView.getTag();
		}
		
		City mData = mDestinationCityDatas.get(position);
		if (null != mData) {
			
			// An empty name is written as "" so that a recycled row never keeps another city's
			// name.
			if (!TextUtils.isEmpty(mData.getCityName())) {
				holder.mCityCnNameTv.setText(mData.getCityName());
			}else {
				holder.mCityCnNameTv.setText("");
			}
			// Positions 0, 1 and 2 show the hot icon. Every other position sets it to GONE so that
			// recycled rows lose it.
			if(position < 3){
				holder.iv_hot.setVisibility(View.VISIBLE);
			}else {
				holder.iv_hot.setVisibility(View.GONE);
			}
			
		}
		
		return convertView;
	}
	
	public static class DestinationCityGridViewHolder {
		public TextView mCityCnNameTv;
		public ImageView iv_hot;
	}
}
