/*
 * Lets the user pick a departure date and departure and return cities for a working copy of a
 * journey, then rebuilds its traffic and spots, saves it and opens the journey detail screen.
 * onCreate copies the static journey, and initViews wires the clicks and hands the bottom layout
 * to JourneyMakeChoiceHotelAir. dataInflate then fills the date and city fields, falling back to a
 * date 30 days ahead (which a visa-order lookup may replace) and to the local default city. The
 * date and city pickers return through onActivityResult into the shared date index and city
 * fields. Confirming, or pressing the header back button, writes those fields and the hotel and
 * flight preferences into the journey. It then runs a callback chain of traffic build, spot build,
 * save and navigation.
 */
package com.taldator.main.activity.journey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.PopuCityActivity;
import com.taldator.main.activity.SelectDateWheelActivity;
import com.taldator.main.activity.make.JourneyMakeChoiceHotelAir;
import com.taldator.main.app.NTActivity;
import com.taldator.main.object.CalendarData;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.journey.JourneySettingUtils;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.journey.edit.TripPoiBuilder;
import com.taldator.main.util.journey.edit.TripTrafficBuilder;
import com.taldator.main.util.loader.VisaOrderLatelyLoader;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.GetVisaOrderLatelyResponseData;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.preferences.FlightPreference;
import com.up.freetrip.domain.journey.preferences.HotelPreference;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.util.List;

public class JourneyAllSettingActivity extends NTActivity implements View.OnClickListener,TripTrafficBuilder.OnTrafficBuildListener,TripPoiBuilder.OnPoiBuilderListener{

	/**
	 * Must be set by the caller before this activity starts; onCreate reads it through a JSON
	 * round trip, so edits here go to a separate Journey instance.
	 */
	public static Journey mStaticJourney;

	private TextView mTvDepData;
	private TextView mTvReturnData;
	private TextView mTvDepCity;
	private TextView mTvReturnCity;
	private Journey mJourney;
	private AnimationLoadingView mLoadingView;
	private JourneyMakeChoiceHotelAir mHotelAirActivity;

	/**
	 * Year, month and day of the departure date as shown in the views; setTimes draws nothing
	 * while any of them is -1.
	 */
	private int mIndexTimeYear,mIndexTimeMonth,mIndexTimeDay;
	private City mDepCity,mArrCity;
	protected JourneySettingUtils mJourneySettingUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journeyall_setting);
		// If the static journey is null, the copy is null and the screen keeps its bare layout
		// with no listeners.
		mJourney= (Journey) JsonUtils.json2bean(JsonUtils.bean2json(mStaticJourney), Journey.class);
		if(null!=mJourney) {
			initViews();
		}
	}
	private void initViews(){
		CustomerTitleView mCustomerTitleView=(CustomerTitleView) findViewById(R.id.journeyAllSettingHeader);
		mCustomerTitleView.setMiddleText(getString(R.string.journey_choice_travel_plane));
		mCustomerTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			
			@Override
			public void onClickHeadLeft() {
				handleBackEvent();
			}
			
			@Override
			public void onClickRight() {
				
			}
		});
		
		findViewById(R.id.journeyAllSettingSureLayout).setOnClickListener(this);
		mLoadingView = (AnimationLoadingView) findViewById(R.id.journeyAllSettingLoading);
		
		findViewById(R.id.journeyAllSettingDepDataLayout).setOnClickListener(this);
		mTvDepData=(TextView) findViewById(R.id.journeyAllSettingDepData);
		mTvReturnData=(TextView) findViewById(R.id.journeyAllSettingReturnData);
		
		findViewById(R.id.journeyAllSettingDepCityLayout).setOnClickListener(this);
		mTvDepCity=(TextView) findViewById(R.id.journeyAllSettingDepCity);
		
		
		findViewById(R.id.journeyAllSettingReturnCityLayout).setOnClickListener(this);
		mTvReturnCity=(TextView) findViewById(R.id.journeyAllSettingReturnCity);
		
		
		View mJourneySettingHotelAirView = findViewById(R.id.journeyAllSettingBottomLayout);
		// Used as a plain helper rather than a started activity: its onCreate is called by hand
		// with the bottom view, and handleBackEvent later reads the user's choices through
		// buildParams.
		mHotelAirActivity = new JourneyMakeChoiceHotelAir();
		mHotelAirActivity.onCreate(mJourneySettingHotelAirView,mContext);
		
		dataInflate();
	}


	/**
	 * Both the header back button and the confirm button come here, so leaving the screen always
	 * rebuilds the journey. The flight preference must go into the new JourneySettingUtils before
	 * buildTraffics uses it, and the results arrive later in onTrafficStart and onTrafficFinish.
	 */
	private void handleBackEvent(){
		MakeJourneyParams mMakeJourneyParams = new MakeJourneyParams();
		mHotelAirActivity.buildParams(mMakeJourneyParams);

		FlightPreference preference = new FlightPreference();
		preference.setIsDirect(mMakeJourneyParams.getDirect());
		preference.setPreference(mMakeJourneyParams.getTrafficPriority());
		mJourneySettingUtils = new JourneySettingUtils(mContext,preference);

		setUpdateJourney(mMakeJourneyParams);
		buildTraffics();
	}

	/**
	 * The index must be within the list or get throws; a null route element gives a null city.
	 */
	private City getCityFromRoutes(List<Route> routes, int index) {
		return routes.get(index) != null ? routes.get(index).getCity() : null;
	}


	/**
	 * The first route's city becomes the departure-arrive city and the last route's city becomes
	 * the return city; with a single route both are the same city.
	 */
	protected void setUpdateJourney(MakeJourneyParams mMakeJourneyParams) {
		mJourney.setDepartureCity(mDepCity);
		mJourney.setReturnArriveCity(mArrCity);

		List<Route> routes = mJourney.getRoutes();

		if(routes != null && routes.size() > 0) {
			City city = getCityFromRoutes(routes, 0);
			mJourney.setDepartureArriveCity(city);

			city = getCityFromRoutes(routes, routes.size() - 1);

			mJourney.setReturnCity(city);
		}
		
		long depData=TimesUtils.getMillisLong(mIndexTimeYear, mIndexTimeMonth, mIndexTimeDay);
		TimeUtil.getClockMillis(System.currentTimeMillis());
		mJourney.setDepartureDateTime(depData);
		// For example, with 3 routes the return time is depData + 2 × 86400000 = depData +
		// 172800000 ms.
		if(null!=routes&&routes.size()>0){
			// one day per route after the first
			mJourney.setReturnDateTime(depData+(86400000L*(routes.size()-1)));
		}else{
			mJourney.setReturnDateTime(depData);
		}

		HotelPreference hotelPre =new HotelPreference();

		hotelPre.setPreference(mMakeJourneyParams.getHotelPriority());

		mJourney.setHotelPreference(hotelPre);

		FlightPreference flightPreference = new FlightPreference();
		flightPreference.setPreference(mMakeJourneyParams.getTrafficPriority());
		flightPreference.setIsDirect(mMakeJourneyParams.getDirect());

		mJourney.setFlightPreference(flightPreference);
	}

	/**
	 * Needs mJourneySettingUtils to have been created by handleBackEvent first; traffic callbacks
	 * come back to this activity.
	 */
	private void buildTraffics() {
		mJourneySettingUtils.setJourney(mJourney);
		mJourneySettingUtils.getAndBuildTrafficRoute(this);
	}
	
	/**
	 * The journey goes to JourneyAllActivity through its static field, not through the bundle,
	 * which stays empty; journeyInType is 3 and this screen finishes.
	 */
	void intent2JourneyDetail(Journey mJourney){
		Intent mIntent=new Intent();
		mIntent.setClass(mContext, JourneyAllActivity.class);
		Bundle mBundle=new Bundle();
		JourneyAllActivity.mJourney = mJourney;
		mIntent.putExtra("journeyInType", 3);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
		finish();
	}
	/**
	 * A stored departure time above zero is shown as is; otherwise a date 30 days ahead is shown
	 * at once and may be overwritten later by the asynchronous visa-order lookup.
	 */
	private void dataInflate(){
		CalendarData mCalendarData;
		long depData = mJourney.getDepartureDateTime();
		if(depData > 0) {
			mCalendarData = CalendarUtils.getTodayFormat(depData);
		}else {
			mCalendarData = CalendarUtils.getTodayFormatAfter30Day();
			
			getVisaOrderLater();
		}
		// Integer.parseInt throws NumberFormatException if CalendarData returns a non-numeric
		// string.
		mIndexTimeYear=Integer.parseInt(mCalendarData.getYear());
		mIndexTimeMonth=Integer.parseInt(mCalendarData.getMonth());
		mIndexTimeDay=Integer.parseInt(mCalendarData.getDay());
		setTimes();
		mDepCity = mJourney.getDepartureCity();
		mArrCity = mJourney.getReturnArriveCity();
		City defaultCity = LocalCityUtils.getDefaultCity(mContext);
		if(mDepCity == null) {
			mDepCity = defaultCity;
		}
		// setDepCity shows mArrCity in the return-city view and setReturnCity shows mDepCity in
		// the departure-city view, so both views are filled once both calls have run.
		setDepCity();
		if(mArrCity == null) {
			mArrCity = defaultCity;
		}
		setReturnCity();
	}

	/**
	 * Runs the lookup only when the journey's city list has a non-null first entry. The id sent is
	 * the country id of getCity(), and it stays 0 when that city or its country is null.
	 */
	private void getVisaOrderLater(){
		List<City> cities = mJourney.getCities();
		if(null != cities && cities.size() > 0) {
			City city = cities.get(0);

			if(null != city) {
				long cityId = 0;
				City city2 = mJourney.getCity();
				if(null != city2) {
					if(null!=city2.getCountry()){
						cityId = city2.getCountry().getCountryId();
					}

				}
				VisaOrderLatelyLoader visaOrderLatelyLoader = new VisaOrderLatelyLoader(mContext, cityId);
				visaOrderLatelyLoader.setOnVisaOrderListener(new VisaOrderLatelyLoader.OnVisaOrderListener() {
					@Override
					public void onVisaOrderStart() {
						mLoadingView.show();
					}

					@Override
					public void onVisaOrderSuccess(GetVisaOrderLatelyResponseData mResponseData) {
						mLoadingView.dismiss();
						// The response date must match the "yyyy/MM/dd HH:mm:ss" pattern. It
						// replaces the three date fields, and setTimes redraws both date views.
						long preParseDate = TimeUtil.parseDate(mResponseData.getUsedata(), "yyyy/MM/dd HH:mm:ss");
						CalendarData mCalendarData=CalendarUtils.getTodayFormat(preParseDate);
						mIndexTimeYear=Integer.parseInt(mCalendarData.getYear());
						mIndexTimeMonth=Integer.parseInt(mCalendarData.getMonth());
						mIndexTimeDay=Integer.parseInt(mCalendarData.getDay());
						setTimes();
					}

					@Override
					public void onVisaOrderCreateTimeSuccess(ChannelOrderListResponseData mChannelResponseData) {

					}

					@Override
					public void onVisaOrderFailed() {
						mLoadingView.dismiss();
					}
				});
				visaOrderLatelyLoader.getVisaOrderGoOfTimeLately();
			}
		}
	}
	
	
	/**
	 * The return date is the departure date moved forward by routes.size() - 1 days through
	 * getFormatDay, so 3 routes give an offset of 2 days and null routes give 0. Each date is
	 * shown as year-month-day followed by the string from TimesUtils.getEE.
	 */
	private void setTimes(){
		if(mIndexTimeYear!=-1&&mIndexTimeMonth!=-1&&mIndexTimeDay!=-1){
			String ee=TimesUtils.getEE(mIndexTimeYear, mIndexTimeMonth,mIndexTimeDay);
			
			mTvDepData.setText(""+mIndexTimeYear+"-"+mIndexTimeMonth+"-"+mIndexTimeDay+" "+ee);
			List<Route> routes = mJourney.getRoutes();
			int days = routes == null ? 0 : routes.size()-1;
			
			CalendarData mCalendarData=CalendarUtils.getFormatDay(mIndexTimeYear, mIndexTimeMonth, mIndexTimeDay,days);
			int year=Integer.parseInt(mCalendarData.getYear());
			int month=Integer.parseInt(mCalendarData.getMonth());
			int day=Integer.parseInt(mCalendarData.getDay());
			String eeStr=TimesUtils.getEE(year, month, day);
			
			mTvReturnData.setText(""+year+"-"+month+"-"+day+" "+eeStr);
		}
	}
	
	private void setDepCity(){
		if(null!=mArrCity){
			mTvReturnCity.setText(mArrCity.getCityName());
		}
	}
	private void setReturnCity(){
		if(null!=mDepCity){
			mTvDepCity.setText(mDepCity.getCityName());
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.journeyAllSettingDepDataLayout:
			Intent mDepDataIntent=new Intent();
			mDepDataIntent.setClass(this, SelectDateWheelActivity.class);
			// The current fields are passed so the picker can open at the date already chosen.
			mDepDataIntent.putExtra("key_val_year", mIndexTimeYear);
			mDepDataIntent.putExtra("key_val_month", mIndexTimeMonth);
			mDepDataIntent.putExtra("key_val_day", mIndexTimeDay);
			startActivityForResult(mDepDataIntent, 274);
			break;
		case R.id.journeyAllSettingDepCityLayout:
			Intent  mDepCityIntent=new Intent();
			mDepCityIntent.setClass(this, PopuCityActivity.class);
			mDepCityIntent.putExtra("keyCity", mArrCity);
			startActivityForResult(mDepCityIntent, 275);
			break;
		case R.id.journeyAllSettingReturnCityLayout:
			Intent  mArrCityIntent=new Intent();
			mArrCityIntent.setClass(this, PopuCityActivity.class);
			mArrCityIntent.putExtra("keyCity", mArrCity);
			startActivityForResult(mArrCityIntent, 4136);
			break;
		case R.id.journeyAllSettingSureLayout:
			handleBackEvent();
			break;
			
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent leaves every field unchanged, and resultCode is not checked. The date
		// picker returns its values as strings, which are parsed back into ints.
		if(null!=data){
			if(requestCode==274){
				mIndexTimeYear=Integer.parseInt(data.getStringExtra("key_val_year"));
				mIndexTimeMonth=Integer.parseInt(data.getStringExtra("key_val_month"));
				mIndexTimeDay=Integer.parseInt(data.getStringExtra("key_val_day"));
				setTimes();
			}else if(requestCode==4136){
				// The picker returns a serialized City under "key_val_city".
				mArrCity = (City) data.getSerializableExtra("key_val_city");
				setDepCity();
			}else if(requestCode==275){
				mDepCity = (City) data.getSerializableExtra("key_val_city");
				setReturnCity();
			}
		}
	}

	@Override
	public String getStatPageName() {
		return getString(R.string.journey_travel_setting);
	}

	@Override
	public void onTrafficStart() {
		mLoadingView.show();
	}

	@Override
	public void onTrafficFinish(TrafficRoute[] routes) {
		mLoadingView.dismiss();
		mJourneySettingUtils.getAndMergeSpots(routes,this);
	}

	@Override
	public void onPoiBuildStart() {
		mLoadingView.show();
	}

	@Override
	public void onPoiBuildFinish(Spot[] spots, TrafficRoute[] routes) {
		mJourneySettingUtils.mergeTrafficRouteAndSpot(routes,spots);
		Journey journey = mJourneySettingUtils.getJourney();
		JourneyUtils ju = new JourneyUtils();
		ju.saveUserJourney(journey,mContext);
		intent2JourneyDetail(journey);
	}
}
