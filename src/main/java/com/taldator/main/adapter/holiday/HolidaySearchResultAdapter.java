/*
 * Lists holiday search hits in one of two modes chosen by the flag passed to setData: destination
 * results (SearchList) or departure cities. getCount and getView read only the list that matches
 * the current mode, so each setData overload must be paired with the right flag. Tapping a
 * destination row saves it to search history, logs an analytics event, opens HolidayListActivity
 * and closes the host activity. Tapping a departure row saves it, logs, returns the city to the
 * caller as the activity result and closes the host.
 */
package com.taldator.main.adapter.holiday;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayListActivity;
import com.taldator.main.db.elverex.model.HolidayDestinationSearchHistory;
import com.taldator.main.util.db.HolidaySearchHistoryUtil;
import com.taldator.main.util.holiday.HolidayDepartureSearchUtil;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;
import com.taldator.net.response.search.SearchList;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;
import java.util.List;

/**
 * 度假搜索结果adapter
 */
public class HolidaySearchResultAdapter extends BaseAdapter {

	/**
	 * Held as an Activity because row clicks start activities, set a result and call finish on it.
	 */
	private Activity mContext;
	private List<SearchList> searchList;
	private ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> holidayDepCities;
	private String mHolidayType;
	private boolean mIsDestinationSearchResult;

	public HolidaySearchResultAdapter(Activity context) {
		mContext = context;
	}

	/**
	 * Each overload replaces only its own list and leaves the other as it was; the flag then
	 * decides which of the two is shown.
	 */
	public void setData(List<SearchList> data,boolean isDestinationSearchResult, String holidayType){
		this.searchList = data;
		this.mHolidayType = holidayType;
		this.mIsDestinationSearchResult = isDestinationSearchResult;
		notifyDataSetChanged();
	}

	public void setData(ArrayList<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> data, boolean isDestinationSearchResult, String holidayType){
		this.holidayDepCities = data;
		this.mHolidayType = holidayType;
		this.mIsDestinationSearchResult = isDestinationSearchResult;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// The flag picks the list to count, and a null list counts as 0 rows. Example: after
		// setData(cities, false, "200") with 5 cities, the count is 5 whatever searchList holds.
		return mIsDestinationSearchResult?(searchList == null ? 0 : searchList.size()):(holidayDepCities == null ? 0 : holidayDepCities.size());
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row inflates its layout and looks up both text views once; recycled rows read the
		// holder back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_holiday_search_result, null);
			holder.nameCn = (TextView) convertView.findViewById(R.id.tv_name_cn_text);
			holder.nameEn = (TextView) convertView.findViewById(R.id.tv_name_en_text);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(mIsDestinationSearchResult){
			final SearchList searchResult = searchList.get(position);
			if(searchResult != null){

				holder.nameCn.setText(searchResult.getNameCn() + "");
				holder.nameEn.setText(searchResult.getNameEn() + "");

				// The listener is set again on every bind, so a recycled row acts on the item it
				// now shows rather than the one it last held.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v){
						HolidayDestinationSearchHistory holidayDestinationSearchHistory = new HolidayDestinationSearchHistory();
						// Only these two sign types fill the record: a country uses search type
						// "1" and the country code, a city uses "2" and the city code.
						if (TextUtils.equals(searchResult.getSignType(), "国家")) {
							holidayDestinationSearchHistory.setSearchType("1");
							holidayDestinationSearchHistory.setCode(searchResult.getCountryCode());
							holidayDestinationSearchHistory.setName(searchResult.getNameCn());
							holidayDestinationSearchHistory.setFreeType(mHolidayType);
						}else if (TextUtils.equals(searchResult.getSignType(), "城市")){
							holidayDestinationSearchHistory.setSearchType("2");
							holidayDestinationSearchHistory.setCode(searchResult.getCityCode());
							holidayDestinationSearchHistory.setName(searchResult.getNameCn());
							holidayDestinationSearchHistory.setFreeType(mHolidayType);
						}

						// The holiday type picks the analytics event and the history store: "200"
						// goes to insertFreeTourDestination and "300" to
						// insertPackageTourDestination. Any other value saves nothing but still
						// opens the list.
						if (TextUtils.equals("200", mHolidayType)) {
							GoogleGTM_U.sendV3event("DIY_tour_destination_selection", "search_all", "search",0l);
							HolidaySearchHistoryUtil.getInstance().insertFreeTourDestination(holidayDestinationSearchHistory);
						}else if (TextUtils.equals("300", mHolidayType)){
							GoogleGTM_U.sendV3event("package_tour_destination_selection", "search_all", "search",0l);
							HolidaySearchHistoryUtil.getInstance().insertPackageTourDestination(holidayDestinationSearchHistory);
						}

						// The list screen gets the record's own name, type and code, so it sees
						// what was saved to history; finish then drops the search screen from the
						// back stack.
						mContext.startActivity(HolidayListActivity.createIntent(mContext, holidayDestinationSearchHistory.getName(), holidayDestinationSearchHistory.getSearchType(), holidayDestinationSearchHistory.getCode(), mHolidayType, 0));
						mContext.finish();
					}
				});

			}
		}else {
			final GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity depCity = holidayDepCities.get(position);
			if (depCity != null) {
				String cityName = depCity.getCityName();
				holder.nameCn.setText(cityName + "");
				holder.nameEn.setText("");
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					if (TextUtils.equals("200", mHolidayType)) {
						GoogleGTM_U.sendV3event("DIY_tour_departure_city_selection", "departure_city  selection", "search",0l);
						HolidaySearchHistoryUtil.getInstance().insertFreeTourDeparture(depCity, "");
					}else if (TextUtils.equals("300", mHolidayType)){
						GoogleGTM_U.sendV3event("package_tour_departure_city_selection", "departure_city  selection", "search",0l);
						HolidaySearchHistoryUtil.getInstance().insertPackageTourDeparture(depCity, "");
					}

					Intent intent = new Intent();
					// Hands the chosen city back to the caller under "cityResult"; putExtra
					// accepts it because the city type is Serializable or Parcelable.
					intent.putExtra("cityResult", depCity);
					mContext.setResult(Activity.RESULT_OK, intent);

					// Clears the static city data held by HolidayDepartureSearchUtil before the
					// screen closes.
					HolidayDepartureSearchUtil.mAllCityData = null;
					mContext.finish();
					}
				});

			}
		}

		return convertView;
	}
	
	class ViewHolder{
		
		private TextView nameCn; 
		private TextView nameEn; 

	}
}
