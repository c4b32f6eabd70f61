/*
 * List adapter that shows cities with their local and English names and a visit-rate line, and
 * opens CityPlayStrategyActivity for a tapped city. setData replaces the backing list and
 * refreshes the list view. getView fills recycled rows through a ViewHolder kept in the row's tag.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.CityPlayStrategyActivity;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

public class MoreDestinationAdapter extends BaseAdapter {

	private Context 	   mContext;
	private LayoutInflater mInflater;
	private ArrayList<City> mProductList;
	private boolean mIsEuropean;

	public MoreDestinationAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setData(List<City> data , boolean isEuropean) {
		mIsEuropean = isEuropean;
		// The list is cast, so callers must pass an ArrayList or null; any other List type throws
		// ClassCastException.
		mProductList = (ArrayList<City>) data;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before setData.
		int size=0;
		if (null!=mProductList) {
			size=mProductList.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		
		// New rows are inflated once and their child views cached in the tag; recycled rows reuse
		// that cache.
		if (null == view) {
			viewHolder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_country_type2, arg2, false);
			viewHolder.country_name = (TextView) view.findViewById(R.id.country_name);
			viewHolder.country_name_en = (TextView) view.findViewById(R.id.country_name_en);
			viewHolder.count = (TextView) view.findViewById(R.id.count);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		final com.up.freetrip.domain.metadata.City city = mProductList.get(position);
		if (city!=null) {
			String cityName = city.getCityName();
			viewHolder.country_name.setText(TextUtils.isEmpty(cityName) ? "" : cityName);
			String englishName = city.getEnglishName();
			viewHolder.country_name_en.setText(TextUtils.isEmpty(englishName) ? "" : englishName);
			// The rate is scaled by 100 and truncated, so 0.456 shows 45, followed by a localized
			// suffix.
			viewHolder.count.setText((int)(city.getVisitRate()*100) + mContext.getString(R.string.countries_detail_activity_people_will_go));
			// The listener is set again on every bind, so a recycled row opens its current city.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mContext.startActivity(CityPlayStrategyActivity.createIntent(mContext, city));
				}
			});
		}
		return view;
	}
	
	class ViewHolder {
		public TextView country_name;
		public TextView country_name_en;
		public TextView count;
	}
}
