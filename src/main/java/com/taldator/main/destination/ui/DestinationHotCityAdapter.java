/*
 * Feeds a list of hot cities to a list view, showing each city's Chinese name in a single text
 * row. setData replaces the list and refreshes the view, and rows are recycled by keeping their
 * TextView as the view tag.
 */
package com.taldator.main.destination.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.listener.OnClickSearchGoodsListener;
import com.taldator.net.response.search.HotCityList;

import java.util.List;

public class DestinationHotCityAdapter extends BaseAdapter {

	private Context mContext;
	protected final LayoutInflater mInflater;
	private List<HotCityList> mHotCityList;

	public DestinationHotCityAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * The list is kept by reference, not copied, so later changes to it show only after another
	 * notifyDataSetChanged.
	 */
	public void setData(List<HotCityList> countrylist) {
		this.mHotCityList = countrylist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, as before the first setData call, counts as zero rows.
		return mHotCityList == null ? 0 : mHotCityList.size();
	}

	@Override
	public HotCityList getItem(int position) {
		return mHotCityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView hotVisitRateCountryName;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hot_visit_rate_view, null);
			hotVisitRateCountryName = (TextView) convertView.findViewById(R.id.hotVisitRateCountryName);
			// Storing the TextView as the tag lets a recycled row skip the findViewById lookup.
			convertView.setTag(hotVisitRateCountryName);
		} else {
			hotVisitRateCountryName = (TextView) convertView.getTag();
		}

		HotCityList hotCityList = mHotCityList.get(position);
		// A null entry or empty name falls back to an empty string, so a recycled row never keeps
		// the previous city's name.
		String tempCity = "";

		if (hotCityList != null) {
			tempCity = hotCityList.getNameCn();
		}

		if (!TextUtils.isEmpty(tempCity)){
			hotVisitRateCountryName.setText(tempCity);
		} else {
			hotVisitRateCountryName.setText("");
		}

		return convertView;
	}

	private OnClickSearchGoodsListener mListener;

	public void setOnClickSearchGoodsListener(OnClickSearchGoodsListener listener) {
		mListener = listener;
	}

}
