/*
 * Lets the user pick a holiday departure city, either from city lists fetched from the server or
 * through a separate search screen whose result is passed back to this activity's caller. onCreate
 * reads the holiday type, adds a header of stored departure history, then requests hot and other
 * departure cities. The response adds a hot-city header, sets the list adapter and publishes the
 * merged city list to a static field of HolidayDepartureSearchUtil. While resumed, the activity
 * observes the shared UPLocationUtils locator and shows the current city name, shortened when
 * long, in an address row.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayDepartureSearchHistoryAdapter;
import com.taldator.main.adapter.holiday.HolidayHomeSearchBean;
import com.taldator.main.adapter.holiday.HolidayHotCityAdapter;
import com.taldator.main.adapter.holiday.HolidayOtherCityAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.db.elverex.model.HolidayDestinationSearchHistory;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.db.HolidaySearchHistoryUtil;
import com.taldator.main.util.holiday.HolidayDepartureSearchUtil;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.GetHolidayDepCitiesRequestData;
import com.taldator.net.request.hotel.GetHolidayDepCitiesRequestVo;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;
import com.elverex.freetrip.core.map.RegionUtil;
import com.up.freetrip.domain.metadata.Address;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HolidayDeparturePlaceSearchActivity extends BaseFragmentActivity implements View.OnClickListener, OnResponseListener, Observer {
	private TextView mEtSearchButton;
	private ListViewWithScroll mLvAllDataList;
	public static final String result_key = "cityResult";
	/**
	 * Merged list of all departure cities from the last handled response, other cities first. It
	 * stays null until a response reaches applyData.
	 */
	private ArrayList<HolidayDepCity> mAllCityData;
	/**
	 * Request code used when opening the search screen; onActivityResult does not compare it.
	 */
	private int departure_search_code = 2017;
	/**
	 * Extra key shared by launch and createIntent; getIntentExtras reads the type back under the
	 * same key.
	 */
	private static String TYPE = "type";
	/**
	 * Holiday type from the launching intent. "200" and "300" choose the free-tour or package-tour
	 * history and analytics screen name, and the value is also sent in the server request and
	 * handed to each adapter.
	 */
	private String mHolidayType;
	/**
	 * Row that stays hidden until a located city name is available.
	 */
	private LinearLayout mLlAddressLayout;
	private TextView          mTvAddressText;

	public static void launch (Context context, String type) {
		Intent intent = new Intent(context, HolidayDeparturePlaceSearchActivity.class);
		intent.putExtra(TYPE, type);
		context.startActivity(intent);
	}

	/**
	 * Returns the intent without starting it, so a caller can use startActivityForResult and
	 * receive the city chosen on the search screen, which onActivityResult passes back.
	 */
	public static Intent createIntent (Context context, String type){
		Intent intent = new Intent(context, HolidayDeparturePlaceSearchActivity.class);
		intent.putExtra(TYPE, type);
		return intent;
	}


	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_departure_place_search);
		// The type must be read first because the history header and the server request both
		// depend on mHolidayType. The history header is added before the request is made, so it
		// sits above the hot-city header that applyData adds.
		getIntentExtras();
		initView();
		applyHistoryDepCityData();
		getDataFromServer();
	}

	@Override
	protected void onStart () {
		// Runs on every start, including the return from the search screen.
		EditText_U.hiddenSoftKeyBoard(this);
		super.onStart();
	}

	private void getIntentExtras () {
		Intent intent = getIntent();
		mHolidayType = intent.getStringExtra(TYPE);
		// Only "200" and "300" send a screen event; any other type, including a missing extra,
		// sends none.
		if (TextUtils.equals("200", mHolidayType)) {
			GoogleGTM_U.sendV3Screen("DIY_tour_place of departure");
		} else if (TextUtils.equals("300", mHolidayType)) {
			GoogleGTM_U.sendV3Screen("package_tour_place of departure");
		}
	}

	private void initView () {
		// The search field only reacts to clicks; the actual typing happens on
		// HolidaySearchResultActivity.
		mEtSearchButton = (TextView) findViewById(R.id.et_search_button);
		mEtSearchButton.setOnClickListener(this);
		EditText_U.hiddenSoftKeyBoard(mEtSearchButton);
		findViewById(R.id.tv_cancle_button).setOnClickListener(this);
		mLvAllDataList = (ListViewWithScroll) findViewById(R.id.lv_all_data_list);
		mLlAddressLayout = (LinearLayout) findViewById(R.id.ll_address_layout);
		mTvAddressText = (TextView) findViewById(R.id.tv_address_text);
	}

	private void getDataFromServer () {
		GetHolidayDepCitiesRequestVo getHolidayDepCitiesRequestVo = new GetHolidayDepCitiesRequestVo();
		GetHolidayDepCitiesRequestData getHolidayDepCitiesRequestData = new GetHolidayDepCitiesRequestData();
		getHolidayDepCitiesRequestData.setType(mHolidayType);
		getHolidayDepCitiesRequestVo.setData(getHolidayDepCitiesRequestData);
		String getHolidayDepCities = URL_U.assemURLPlusStringAppKey(this, getHolidayDepCitiesRequestVo, Constants.GETHOLIDAYDEPCITY);
		// The response is parsed into GetHolidayDepCitiesResponseVo and delivered to this
		// activity's onResponse or onErrorResponse.
		UpdateResponseImpl mGeneralResponseImplHotelList = new UpdateResponseImpl(this, this, getHolidayDepCitiesRequestVo, GetHolidayDepCitiesResponseVo.class);
		mGeneralResponseImplHotelList.startNet(getHolidayDepCities);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.et_search_button:
				HolidayHomeSearchBean homeSearchBean = new HolidayHomeSearchBean();
				homeSearchBean.setClassType(HolidaySearchResultActivity.HOLIDAYDEPATURESEARCH);
				homeSearchBean.setHolidayType(mHolidayType);
				// Started for a result so that a pick made on the search screen can be relayed
				// back by onActivityResult.
				startActivityForResult(HolidaySearchResultActivity.creatIntent(this, homeSearchBean), departure_search_code);
				break;
			case R.id.tv_cancle_button:
				onBackPressed();
				break;
		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result carrying data is forwarded unchanged to this activity's caller and the
		// screen closes; a cancelled search leaves it open.
		if (resultCode == RESULT_OK && data != null) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onResponse (RequestVo requestVo, ResponseVo responseVo) {
		// The response code is not checked here, so any GetHolidayDepCitiesResponseVo reaches
		// applyData, even when its data is null.
		if (responseVo != null && responseVo instanceof GetHolidayDepCitiesResponseVo) {
			GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData depCitiesResponseData = ((GetHolidayDepCitiesResponseVo) responseVo).getData();
			applyData(depCitiesResponseData);
		}
	}

	/**
	 * On error no adapter is set and mAllCityData keeps its previous value, which is null on first
	 * load.
	 */
	@Override
	public void onErrorResponse (VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
	}

	/**
	 * With null data only an empty merged list is published, and no header or adapter is added.
	 * Otherwise the hot-city header goes in before applyOtherDepCity sets the adapter, and it is
	 * added even when the hot list is null or empty.
	 */
	private void applyData (GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData depCitiesResponseData) {
		if (depCitiesResponseData == null) {
			mergeData(null, null);
		} else {
			List<HolidayDepCity> hotDepCity = depCitiesResponseData.getHotDepCity();
			addHeadView(hotDepCity, getString(R.string.holidaydepartureplacesearchactivity_hot_departure));
			List<HolidayDepCity> otherDepCity = depCitiesResponseData.getOtherDepCity();
			applyOtherDepCity(otherDepCity);
			mergeData(hotDepCity, otherDepCity);
		}
	}

	/**
	 * An unknown type or an empty stored history adds no header.
	 */
	private void applyHistoryDepCityData () {
		List<HolidayDestinationSearchHistory> searchHistories = null;
		if (TextUtils.equals("200", mHolidayType)) {
			searchHistories = HolidaySearchHistoryUtil.getInstance().getAllFreeTourDepartureHistory();
		} else if (TextUtils.equals("300", mHolidayType)) {
			searchHistories = HolidaySearchHistoryUtil.getInstance().getAllPackageTourDepartureHistory();
		}
		if (searchHistories != null && searchHistories.size() > 0) {
			addHistoryDepCityHeadView(searchHistories, getString(R.string.holidaydepartureplacesearchactivity_history));
		}
	}

	/**
	 * Even with no other cities an empty ArrayAdapter is set, because a ListView shows its header
	 * views only once it has an adapter.
	 */
	private void applyOtherDepCity (List<HolidayDepCity> otherDepCity) {
		if (otherDepCity != null && otherDepCity.size() > 0) {
			HolidayOtherCityAdapter holidayHotCityAdapter = new HolidayOtherCityAdapter(HolidayDeparturePlaceSearchActivity.this, mHolidayType);
			holidayHotCityAdapter.setData(otherDepCity);
			mLvAllDataList.setAdapter(holidayHotCityAdapter);
		} else {
			mLvAllDataList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1));
		}
	}

	private void addHistoryDepCityHeadView (List<HolidayDestinationSearchHistory> searchHistories, String viewTitle) {
		View headView = LayoutInflater.from(HolidayDeparturePlaceSearchActivity.this).inflate(R.layout.view_holiday_normal_layout, null);
		TextView tv_view_title_text = (TextView) headView.findViewById(R.id.tv_view_title_text);
		CompanyGridView gv_cantent_list = (CompanyGridView) headView.findViewById(R.id.gv_cantent_list);
		tv_view_title_text.setText(viewTitle);
		mLvAllDataList.addHeaderView(headView);
		HolidayDepartureSearchHistoryAdapter holidayDepartureSearchHistoryAdapter = new HolidayDepartureSearchHistoryAdapter(
				HolidayDeparturePlaceSearchActivity.this, searchHistories, mHolidayType);
		gv_cantent_list.setAdapter(holidayDepartureSearchHistoryAdapter);


	}

	private void addHeadView (List<HolidayDepCity> cityData, String viewTitle) {
		View headView = LayoutInflater.from(HolidayDeparturePlaceSearchActivity.this).inflate(R.layout.view_holiday_normal_layout, null);
		TextView tv_view_title_text = (TextView) headView.findViewById(R.id.tv_view_title_text);
		CompanyGridView gv_cantent_list = (CompanyGridView) headView.findViewById(R.id.gv_cantent_list);
		HolidayHotCityAdapter holidayHotCityAdapter = new HolidayHotCityAdapter(HolidayDeparturePlaceSearchActivity.this, cityData, mHolidayType);
		tv_view_title_text.setText(viewTitle);
		mLvAllDataList.addHeaderView(headView);
		gv_cantent_list.setAdapter(holidayHotCityAdapter);


	}

	/**
	 * A new list is built on each call, so the list previously held by HolidayDepartureSearchUtil
	 * is replaced rather than changed. Other cities come first, then hot cities, and duplicates
	 * are kept: hot [A, B] with other [C] gives [C, A, B]. Two nulls give an empty list.
	 */
	private void mergeData (List<HolidayDepCity> hotDepCity, List<HolidayDepCity> otherDepCity) {
		mAllCityData = new ArrayList<>();
		if (hotDepCity == null && otherDepCity != null) {
			mAllCityData.addAll(otherDepCity);
		} else if (hotDepCity != null && otherDepCity == null) {
			mAllCityData.addAll(hotDepCity);
		} else if (hotDepCity != null && otherDepCity != null) {
			mAllCityData.addAll(otherDepCity);
			mAllCityData.addAll(hotDepCity);
		}
		// The static field keeps referring to this list after the activity is gone, until the next
		// call overwrites it.
		HolidayDepartureSearchUtil.mAllCityData = mAllCityData;
	}

	@Override
	public void onResume () {
		super.onResume();
		// Pairs with the removal in onPause, so the singleton locator only notifies this activity
		// while it is resumed.
		UPLocationUtils.getInstance().addObserver(this);
		UPLocationUtils.getInstance().resume();
	}

	@Override
	public void onPause () {
		super.onPause();
		// Observable.deleteObserver does nothing if update's position-only branch has already
		// removed this observer.
		UPLocationUtils.getInstance().deleteObserver(this);
		UPLocationUtils.getInstance().pause();
	}

	@Override
	public void update (Observable observable, Object data){
		if (observable instanceof UPLocationUtils){
			if (data == null){
				return;
			}
			// data is read as a map with "position" and "address" entries, and either entry may be
			// null.
			Map<String,Object> mHashMap = (Map<String, Object>) data;
			Position position = (Position) mHashMap.get("position");
			Address mAddress = (Address) mHashMap.get("address");

			// An address takes precedence over a bare position; a non-empty city name makes the
			// row visible.
			if(mAddress != null){
				String cityNmae = mAddress.getCity();

				if(!TextUtils.isEmpty(cityNmae)){
					mLlAddressLayout.setVisibility(View.VISIBLE);



					// Names longer than three characters keep only their first and last character
					// around "...": "Frankfurt" becomes "F...t" and "Rome" becomes "R...e", while
					// "Ulm" is shown unchanged.
					if(cityNmae.length() > 3){
						cityNmae =  cityNmae.charAt(0)+"..."+cityNmae.charAt(cityNmae.length()-1);
						mTvAddressText.setText(cityNmae);
					}else {
						mTvAddressText.setText(cityNmae);
					}
				}
			} else if(position != null){
				// Only a position is known: stop locating and resolve the city from it
				UPLocationUtils.getInstance().deleteObserver(this);
				UPLocationUtils.getInstance().pause();
				// The callback shows a name only when the city and its position are non-null and
				// the name is non-empty. Here the cut applies above two characters, so "Ulm"
				// becomes "U...m".
				GetCityByPositionLoader mGetCityByPositionLoader = new GetCityByPositionLoader(new GetCityByPositionLoader.OnLoadCityFinish() {
					@Override
					public void onCityLoadFinish(City city) {
						if (city != null) {
							Position position = city.getPosition();
							if (position != null) {
								RegionUtil.isInsideChinaByWGS84(position.getLatitude(), position.getLongitude());
								String cityName = city.getCityName();
								if(!TextUtils.isEmpty(cityName)){
									mLlAddressLayout.setVisibility(View.VISIBLE);

									if(cityName.length() > 2){
										cityName =  cityName.charAt(0)+"..."+cityName.charAt(cityName.length()-1);
										mTvAddressText.setText(cityName);
									}else {
										mTvAddressText.setText(cityName);
									}
								}

							}
						}


					}
				});
				// After this lookup no further location updates reach this activity until the next
				// onResume registers it and resumes the locator.
				mGetCityByPositionLoader.getCityByPosition(this,position);
			}

		}

	}
}
