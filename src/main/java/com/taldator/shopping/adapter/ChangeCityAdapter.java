/*
 * Supplies the rows of a city list to a list view. setCityDatas swaps in a new list and asks the
 * view to redraw. getView reuses each row's ViewHolder through the view's tag, and each bind reads
 * the name and the checked flag from the city at that position.
 */
package com.taldator.shopping.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;
import com.taldator.shopping.resp.GetCountryCityResponseData;

import java.util.List;

/**
 * Adapter for the city list beside the country list. A checked city gets the accent text colour,
 * every other city grey text, all on a white background.
 */
public class ChangeCityAdapter extends BaseAdapter {
	/**
	 * Stays null until setCityDatas is called; getCount then reports 0, so no row is asked for.
	 */
	private List<GetCountryCityResponseData.City> cityDatas;
	protected final LayoutInflater mInflater;
	private Context mContext;

	public ChangeCityAdapter(Context mContext) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * The caller's list is kept as it is, not copied. Later edits to that list show only after
	 * this method runs again or notifyDataSetChanged is called.
	 */
	public void setCityDatas(List<GetCountryCityResponseData.City> cityDatas) {
		this.cityDatas = cityDatas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cityDatas == null ? 0 : cityDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws if the list is null or the position is out of range.
		return cityDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The row is inflated with no parent, so any layout params on the root of the item
			// layout are ignored.
			convertView = mInflater.inflate(R.layout.item_country_city_view, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so visibility, text and colours are set again on every bind.
		GetCountryCityResponseData.City city = cityDatas.get(position);
		// A null entry still counts in getCount, but its row is hidden with GONE.
		if (city != null) {
			viewHolder.countryCityView.setVisibility(View.VISIBLE);
			String name = city.getCityName();
			if (!TextUtils.isEmpty(name)) {
				viewHolder.name.setText(name);
			} else {
				// The text is cleared so a recycled row does not keep the previous city's name.
				viewHolder.name.setText("");
			}
			if (city.getChecked()) {
				viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.color_ba78ff));
			} else {
				viewHolder.name.setTextColor(ContextCompat.getColor(mContext, R.color.black_666666));
			}
			viewHolder.countryCityView.setBackgroundResource(R.color.white);
		} else {
			viewHolder.countryCityView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * The class is not static, so it can reach mContext for the dp conversion.
	 */
	class ViewHolder {
		public TextView name;
		public View countryCityView;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.name);
			countryCityView = view.findViewById(R.id.countryCityView);
			// Runs only when a row is first inflated. The 12dp left padding is turned into pixels
			// for the current screen density.
			name.setPadding(DensityUtils.dip2px(mContext, 12f), 0, 0, 0);
		}
	}
}
