/*
 * Shows hot countries followed by one extra "more" cell. Cells below the list size show a country
 * name in dark text. Tapping one sends a GTM event and opens CountryDetailActivity with that
 * country and tab index 1. The last cell shows the more string in red; tapping it sends a GTM
 * event and opens ChangeDestinationFragmentActivity. Recycled cells keep their TextView in the
 * view tag.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.ChangeDestinationFragmentActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class HotVisitRateCounmtryListAdapter extends BaseAdapter{
	private Context mContext;
	private List<Country> mCountryList;
	protected final LayoutInflater mInflater;
	
	public HotVisitRateCounmtryListAdapter(Context context){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	public void setData(List<Country> countrylist){
		this.mCountryList = countrylist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The extra cell is the "more" entry: 5 countries give 6 cells, with position 5 as "more".
		// An empty list still gives 1 cell, while a null list gives 0.
		return (mCountryList == null) ? 0 : mCountryList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return mCountryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView hotVisitRateCountryName;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_hot_visit_rate_view, null);
			hotVisitRateCountryName = (TextView) convertView.findViewById(R.id.hotVisitRateCountryName);
			// The tag holds the name TextView itself, so no separate holder class is needed.
			convertView.setTag(hotVisitRateCountryName);
		} else{
			hotVisitRateCountryName = (TextView) convertView.getTag();
		}
		
		if(position < mCountryList.size()){
			// Color, text and click listener are all set on every bind, because a recycled view
			// may have been the red "more" cell or another country.
			hotVisitRateCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.color_2b2b2b));
			final Country country = mCountryList.get(position);
			String countryName = null;
			if(country != null){
				countryName = country.getCountryName();
			}
			
			if(!TextUtils.isEmpty(countryName)){
				hotVisitRateCountryName.setText(countryName);
			} else{
				// Clears any text left from a recycled cell when the name is null or empty.
				hotVisitRateCountryName.setText("");
			}
			
			hotVisitRateCountryName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoogleGTM_U.sendV3event("smart_strategy_home","hot_strategy","country",0);
					Intent intent = new Intent(mContext, CountryDetailActivity.class);
					intent.putExtra("keyCountry", country);
					intent.putExtra("keyTabIndex", 1);
					mContext.startActivity(intent);
				}
			});
		}else{
			// Any position at or past the list size is treated as the "more" cell; with getCount
			// that is only the last position.
			hotVisitRateCountryName.setText(R.string.hot_visit_country_more);
			hotVisitRateCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.color_f5413d));
			hotVisitRateCountryName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoogleGTM_U.sendV3event("smart_strategy_home","hot_strategy","more",0);
					Intent intent = new Intent(mContext, ChangeDestinationFragmentActivity.class);
					intent.putExtra("fromHome", false);
					intent.putExtra("from","second");
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	
}
