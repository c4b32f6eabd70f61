/*
 * Adapts a list of countries for a ListView. Each row shows the country name, and it is marked
 * selected when the name equals the text currently shown in the title TextView passed to the
 * constructor. The second text view in each row is always cleared. Only the constructor replaces a
 * null list with an empty one; updateAdapter stores whatever it is given.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐城市listview适配器
 */
public class RecommendCityAdapter extends BaseAdapter {
	private List<Country> mList;
	private TextView titleTextView;
	
	/**
	 * The title view is kept so each bind can compare row names with its current text.
	 */
	public RecommendCityAdapter(List<Country> list,TextView title) {
		this.titleTextView=title;
		this.mList = list;
		if (mList==null) {
			mList = new ArrayList<Country>();
		}
	}

	public List<Country> getDataList() {
		return mList;
	}
	
	public void updateAdapter(List<Country> dataList) {
		this.mList= dataList;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return mList.size();
	}

	public Country getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_destination_city, parent, false);
			holder.city_name_textview = (TextView) convertView
					.findViewById(R.id.city_name_textview);
			holder.city_commodity_num_textview = (TextView) convertView
					.findViewById(R.id.city_commodity_num_textview);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		Country model = (Country) getItem(position);
		holder.city_name_textview.setText(model.getCountryName());

		// The title is read again at each bind, so after it changes, rows show the new selection
		// only once the list rebinds.
		String titles = titleTextView.getText().toString();
		if(String_U.equal(model.getCountryName(),titles)){
			holder.city_name_textview.setSelected(true);
		} else{
			holder.city_name_textview.setSelected(false);
		}

		// Always blanked, so recycled rows never show an earlier value.
		holder.city_commodity_num_textview.setText("");

		return convertView;
	}

	/**
	 * Cached in the row's view tag so recycled rows skip the findViewById lookups.
	 */
	private static class CityViewHolder {
		private TextView city_name_textview;
		private TextView city_commodity_num_textview;
	}
}
