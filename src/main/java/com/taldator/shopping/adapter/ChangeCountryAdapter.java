/*
 * Backs a list of country entries with an Android BaseAdapter: setDatas replaces the list and
 * triggers a redraw, and getView then fills one recycled row per entry. Each row shows the country
 * name, and its text colour and background depend on the entry's isChecked flag, so the checked
 * entry stands out from the rest. A null entry hides the row's content view. The ViewHolder is
 * stored as the row view's tag, so recycled rows skip the view lookups and the padding setup.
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

public class ChangeCountryAdapter extends BaseAdapter {
	private List<GetCountryCityResponseData> datas;
	protected final LayoutInflater mInflater;
	private Context mContext;

	public ChangeCountryAdapter(Context mContext) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the given list itself rather than a copy; passing null empties the view, because
	 * getCount then returns 0.
	 */
	public void setDatas(List<GetCountryCityResponseData> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {

		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids only stay meaningful until the next setDatas
		// call.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent; the holder is built only for a new view and reused
			// through the tag afterwards.
			convertView = mInflater.inflate(R.layout.item_country_city_view, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetCountryCityResponseData getCountryCityResponseData = datas.get(position);
		if (getCountryCityResponseData != null) {
			viewHolder.countryCityView.setVisibility(View.VISIBLE);
			String name = getCountryCityResponseData.getCountryName();
			// The empty text is set explicitly so a recycled row never keeps the previous entry's
			// name.
			if (!TextUtils.isEmpty(name)) {
				viewHolder.name.setText(name);
			} else {
				viewHolder.name.setText("");
			}
			boolean isChecked = getCountryCityResponseData.isChecked();

			// Both branches set colour and background, since a recycled row must be reset from
			// whichever state it showed before.
			if (isChecked) {
				viewHolder.name.setTextColor(ContextCompat.getColor(mContext,R.color.color_ba78ff));
				viewHolder.countryCityView.setBackgroundResource(R.color.white);
			} else {
				viewHolder.name.setTextColor(ContextCompat.getColor(mContext,R.color.black_666666));
				viewHolder.countryCityView.setBackgroundResource(R.color.black_f5f5f5);
			}

		} else {
			viewHolder.countryCityView.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView name;
		public View countryCityView;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.name);
			countryCityView = view.findViewById(R.id.countryCityView);
			// Left padding of 12dp, converted to pixels for this device, applied once per inflated
			// row.
			name.setPadding(DensityUtils.dip2px(mContext,12f),0,0,0);
		}

	}
}
