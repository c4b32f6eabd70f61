/*
 * Shows a checkbox list of countries and keeps the list of checked countries in step with the
 * user's taps. setCheckedCountry supplies that list and must run before setCountryData, because
 * setCountryData wraps each Country in a CountryWrapper whose flag comes from isChecked, which
 * walks the list. Ticking a box adds the country unless an entry with the same country code is
 * already there; unticking removes the first entry with that code. getCheckCountries returns that
 * same list object as it has been edited in place.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.taldator.main.R;
import com.taldator.main.object.CountryWrapper;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBCCountryAdapter extends BaseAdapter{

	private final Context mContext;
	private List<Country> mCheckCountries;
	private List<CountryWrapper> mCountries;
	protected final LayoutInflater mInflater;
	public ChoiceBCCountryAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mCountries = new ArrayList<CountryWrapper>();
	}

	/**
	 * 设置国家数据
	 * @param countries
     */
	public void setCountryData(List<Country> countries){
		mCountries.clear();
		if(countries != null) {
			for(Country country : countries){
				CountryWrapper countryWrapper = new CountryWrapper();
				countryWrapper.setCountry(country);
				countryWrapper.setChecked(isChecked(country));
				mCountries.add(countryWrapper);
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * 获取已选中的国家
	 * @return
     */
	public List<Country> getCheckCountries() {
		return mCheckCountries;
	}

	/**
	 * 已选中的国家
	 * @param country
     */
	public void setCheckedCountry(List<Country> country) {
		// A null argument becomes a new empty list. Otherwise the given list itself is kept, so
		// later edits from the checkboxes change the caller's list.
		if(country == null){
			mCheckCountries = new ArrayList<Country>();
		}else {
			mCheckCountries =  country;
		}
	}

	@Override
	public int getCount() {
		return mCountries == null ? 0 : mCountries.size();
	}

	@Override
	public Object getItem(int position) {
		return mCountries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderCountry holder;
		if (convertView == null) {
			convertView =  mInflater.inflate(R.layout.item_choice_bc_country, null);
			holder = new ViewHolderCountry(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderCountry) convertView.getTag();
		}

		final CountryWrapper countryWrapper = mCountries.get(position);
		final Country country = countryWrapper.getCountry();

		holder.itemChoiceCountryIcon.setText(country.getCountryName());

		// The listener is replaced before setChecked below, so rebinding a recycled view fires
		// only this row's listener and never the one left over from the row it showed before.
		holder.itemChoiceCountryIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				countryWrapper.setChecked(isChecked);
				if(!isChecked) {
					for (Country c : mCheckCountries){
						if (c.getCountryCode().equals(country.getCountryCode())){
							// Breaking right after the removal ends the for-each loop before its
							// iterator sees the changed list, which would otherwise throw
							// ConcurrentModificationException.
							mCheckCountries.remove(c);
							break;
						}
					}

					notifyDataSetChanged();
					return;
				}

				if(!isChecked(country)){
					mCheckCountries.add(country);
				}

				notifyDataSetChanged();
			}
		});

		if(countryWrapper.isChecked()){
			holder.itemChoiceCountryIcon.setChecked(true);
		}else{
			holder.itemChoiceCountryIcon.setChecked(false);
		}

		return convertView;
	}


	class ViewHolderCountry{
		public CheckBox itemChoiceCountryIcon;

		public ViewHolderCountry(View view){
			itemChoiceCountryIcon = (CheckBox) view.findViewById(R.id.itemChoiceCountryIcon);
		}
	}

	/**
	 * Matches by country code rather than by object identity, so a different Country instance with
	 * the same code counts as checked.
	 */
	private boolean isChecked(Country country){
		for (Country c : mCheckCountries){
			if (c.getCountryCode().equals(country.getCountryCode())){
				return true;
			}
		}
		return false;
	}
}
