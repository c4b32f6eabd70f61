/*
 * Lets the user set a trip's total days, departure date, departure and return cities and the order
 * of the chosen cities before moving on to theme choice. onCreate reads the cities from
 * mMakeJourneyParams, orders them with RouteOptimizer and wraps each in a CityTour. It derives an
 * initial day total that DayCountCalculater spreads across the tours shown in a drag-sortable
 * list. Header buttons and per-city adapter callbacks change mCurrentDayCount, which drives the
 * return-date label. Location updates and a visa-order lookup can overwrite the default cities and
 * date. The "next" button writes everything back into mMakeJourneyParams.
 */
package com.taldator.main.activity.make;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.PopuCityActivity;
import com.taldator.main.activity.SelectDateWheelActivity;
import com.taldator.main.adapter.CustomizationCityAdjustAdapter;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.loader.VisaOrderLatelyLoader;
import com.taldator.main.util.route.RouteOptimizer;
import com.taldator.main.view.dslv.DragSortController;
import com.taldator.main.view.dslv.DragSortListView;
import com.taldator.main.view.headeritem.CustomizeJourneyHeadItem;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.GetVisaOrderLatelyResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.trip.CityTour;
import com.up.freetrip.trip.DayCountCalculater;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 选择出行天数、日期选择
 *
 */
@SuppressLint("InflateParams")
public class DayChoiceActivity extends NTActivityForMakeJourney implements Observer, View.OnClickListener, OnTaskFinishListener, CustomizationCityAdjustAdapter.ChangeCityPlayDayTourListener {
	
	private static final String STAT_NAME = "定制行程-选择天数日期";

	/**
	 * 动态定位 请求tag
	 */
	private static final Integer FLAG_POSITION = 101;

	

	private TextView mBegainTime;
	private TextView mBegainWeek;
	private TextView mTvDayNumberIndicator;// 行程总天数显示
	private TextView mTvReturnDataTime;// 当前返回日期显示
	/**
	 * Set once the user picks a departure or return city, so later location results no longer
	 * overwrite the cities.
	 */
	private boolean mIsCitySetting = false;
	private TextView depCityName, returnCityName;
	/**
	 * Departure date as plain year, month and day numbers, reused by the date picker, the
	 * return-date label and the departure timestamp.
	 */
	private int indexTimeYear = 0, indexTimeMonth, indexTimeDay;
	private DragSortListView dragSortListView;
	protected AnimationLoadingView mLoadingView;
	
	private long mCountryId =0;
	private int mCurrentDayCount;
	private City mArrCity; // 返回城市
	private City mDepCity; // 出发城市
	private List<City> mCities = new ArrayList<City>();

	private List<CityTour> mCityTours;
	/**
	 * Sum over cities of min(dayTourCount, proposalDay), used to derive the initial total.
	 */
	private int mDaySumNumber = 0;
	/**
	 * Sum over cities of max(dayTourCount, proposalDay), used with cityCount as the upper bound
	 * for the total.
	 */
	private int mDayTourSumCount = 0;
	private CustomizationCityAdjustAdapter mAdapter;
	private JourneyMakeChoiceHotelAir mHotelAirActivity;

	/**
	 * City count captured in onCreate; also the lowest total the buttons allow, one day per city.
	 */
	private int cityCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_choice);
		
		// Both cities start as the stored default city until a location result or a user choice
		// replaces them.
		mDepCity = LocalCityUtils.getDefaultCity(mContext);// 返回默认城市
		mArrCity = mDepCity;
		UPLocationUtils.getInstance().getPositionImmediate();
		
		mCities = mMakeJourneyParams.getCitys();
		
		mCountryId = mMakeJourneyParams.getCountryId();
		
		cityCount = mMakeJourneyParams.getCitys().size();
		initViews();

	}

	private void initViews() {
		findViewById(R.id.dayNextStep).setOnClickListener(this);
		CustomizeJourneyHeadItem customizeJourneyHeadItem = ((CustomizeJourneyHeadItem) findViewById(R.id.dayChoiceTitleLayout));
		customizeJourneyHeadItem.setMiddleText(getString(R.string.selete_travel_plans));
		customizeJourneyHeadItem.setOnJourneyHeadItemClickListener(new CustomizeJourneyHeadItem.OnJourneyHeadItemClickListener() {

			@Override
			public void onClickHeadLeft() {
				finish();
			}
		});

		mLoadingView = (AnimationLoadingView) findViewById(R.id.dayChoiceLoading);
		mLoadingView.dismiss();

		dragSortListView = (DragSortListView) findViewById(R.id.dragSortListView);
		// The adapter must exist before getCitiesListAndCityTours, because calculateDayCount
		// pushes the tours into it.
		mAdapter = new CustomizationCityAdjustAdapter(this);

		// Runs before the header is built so mCurrentDayCount is already set when the header shows
		// the day count and return date.
		getCitiesListAndCityTours();

		addListViewHeadView();
		addListViewFooterView();// 将底部控件添加到尾部
		DragSortController mController = buildController(dragSortListView);
		dragSortListView.setFloatViewManager(mController);
		dragSortListView.setOnTouchListener(mController);
		dragSortListView.setDragEnabled(true);
		dragSortListView.setDropListener(onDrop);
		mAdapter.setChangeCityPlayDayTourListener(this);
		mAdapter.setCityData(mCityTours);
		// Per-adapter ceiling: one base day per city plus the summed max(dayTourCount,
		// proposalDay).
		mAdapter.setMaxPlayDayCount(mDayTourSumCount + cityCount);
		mAdapter.setCityCount(cityCount);
		dragSortListView.setAdapter(mAdapter);
	}

	protected void getCitiesListAndCityTours() {

		// Cities are reordered by RouteOptimizer first, so the list and the later cities written
		// to the params follow this order rather than the input order.
		mCities = new RouteOptimizer().sortEntryAndExitCitys(mCities);
		mCityTours = new ArrayList<CityTour>();

		for (int i = 0; i < mCities.size(); i++) {
			City city = mCities.get(i);
			CityTour cityTour = new CityTour();
			cityTour.city = city;
			mCityTours.add(cityTour);

			// A null city still gets a CityTour entry but adds nothing to either sum. Example:
			// proposalDay 2 and dayTourCount 3 add 2 to mDaySumNumber and 3 to mDayTourSumCount.
			if (city != null) {
				int proposalDay = (city.getProposalDay());
				int dayTourCount = city.getDayTourCount();
				mDaySumNumber += Math.min(dayTourCount, proposalDay);
				mDayTourSumCount += Math.max(dayTourCount, proposalDay);
			}
		}

		// Initial total is the lower sum plus one day per city. With the city above alone this
		// gives 2 + 1 = 3.
		calculateDatasByCities(mDaySumNumber + cityCount);
	}

	/**
	 * 拖动动画
	 */
	public DragSortController buildController(DragSortListView dslv) {

		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.dateMoveCity);
		controller.setSortEnabled(true);
		// Drags start only from the view with id dateMoveCity inside each row.
		controller.setDragInitMode(0);

		return controller;
	}

	private void addListViewHeadView() {
		View headView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_choice_day_list_header, null);
		headView.findViewById(R.id.dayChoiceHeaderBtnReduce)
				.setOnClickListener(this);
		headView.findViewById(R.id.dayChoiceHeaderBtnAdd).setOnClickListener(
				this);
		mTvDayNumberIndicator = (TextView) headView.findViewById(R.id.dayChoiceHeaderDayCountIndicator);
		mTvReturnDataTime = (TextView) headView.findViewById(R.id.dayChoiceHeaderReturnDataTime);
		mTvDayNumberIndicator.setText(String.valueOf(mCurrentDayCount));
		headView.findViewById(R.id.day_choice_depTime).setOnClickListener(this);

		mBegainTime = (TextView) headView.findViewById(R.id.day_choice_time);
		mBegainWeek = (TextView) headView.findViewById(R.id.day_choice_text_week);
		TextView itemDepOrArrCityShow = (TextView) headView.findViewById(R.id.itemDepOrArrCityShow);
		depCityName = ((TextView) headView.findViewById(R.id.itemDepOrArrCityName));
		itemDepOrArrCityShow.setText(getResources().getString(R.string.journey_setting_city));
		dragSortListView.addHeaderView(headView);
		headView.findViewById(R.id.departureCityOrArrCityLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_city","depart", 0L);

				Intent intent = new Intent();
				intent.setClass(DayChoiceActivity.this, PopuCityActivity.class);
				intent.putExtra("keyCity", mDepCity);
				// Request code 275 is handled in onActivityResult as the departure city result.
				startActivityForResult(intent, 275);
			}
		});

		if (mDepCity != null) {
			depCityName.setText("" + mDepCity.getCityName());
		} else {
			depCityName.setText("");
		}

		// Shows a default departure date first; getVisaOrderLater may replace it once its lookup
		// succeeds.
		CalendarData todayDate = CalendarUtils.getTodayFormatAfter30Day();
		setDepDataTime(todayDate);

		getVisaOrderLater();
	}

	/**
	 * The CalendarData fields are strings and are parsed to ints here. The return date is
	 * refreshed because it depends on this date.
	 */
	private void setDepDataTime(CalendarData todayDate) {
		indexTimeYear = Integer.parseInt(todayDate.getYear());
		indexTimeMonth = Integer.parseInt(todayDate.getMonth());
		indexTimeDay = Integer.parseInt(todayDate.getDay());
		String ee = todayDate.getEe();
		// 设置出发时间文字
		mBegainTime.setText(
				  indexTimeYear + "-" + indexTimeMonth + "-" + indexTimeDay + " ");
		mBegainWeek.setText(ee);
		// 设置返回时间文字
		setReturnDataTime(mCurrentDayCount);
	}

	/**
	 * Adds after - 1 days because the departure day counts as day one. A 5-day trip therefore
	 * returns 4 days after departure.
	 */
	private void setReturnDataTime(int after) {
		CalendarData formatDay = CalendarUtils.getFormatDay(indexTimeYear,
				indexTimeMonth, indexTimeDay, after - 1);
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(formatDay.getYear());
		stringBuffer.append("-");
		stringBuffer.append(formatDay.getMonth());
		stringBuffer.append("-");
		stringBuffer.append(formatDay.getDay());
		stringBuffer.append(" ");
		stringBuffer.append(formatDay.getEe());
		String value = stringBuffer.toString();
		mTvReturnDataTime.setText(value);
	}

	/**
	 * Queries the loader for the country's latest visa order and shows the loading view while it
	 * runs.
	 */
	private void getVisaOrderLater() {
		VisaOrderLatelyLoader visaOrderLatelyLoader = new VisaOrderLatelyLoader(mContext, mCountryId);
		visaOrderLatelyLoader.setOnVisaOrderListener(new VisaOrderLatelyLoader.OnVisaOrderListener() {

			@Override
			public void onVisaOrderStart() {
				mLoadingView.show();
			}

			@Override
			public void onVisaOrderSuccess(GetVisaOrderLatelyResponseData mResponseData) {
				mLoadingView.dismiss();

				// The response's usedata string is parsed in "yyyy/MM/dd HH:mm:ss" form and
				// becomes the new departure date.
				long preParseDate = TimeUtil.parseDate(mResponseData.getUsedata(), "yyyy/MM/dd HH:mm:ss");

				CalendarData todayDate = CalendarUtils.getTodayFormat(preParseDate);
				setDepDataTime(todayDate);
			}

			@Override
			public void onVisaOrderCreateTimeSuccess(ChannelOrderListResponseData mChannelResponseData) {

			}

			@Override
			public void onVisaOrderFailed() {
				// On failure the default departure date set earlier stays.
				mLoadingView.dismiss();
			}
		});
		visaOrderLatelyLoader.getVisaOrderGoOfTimeLately();
	}

	private void addListViewFooterView(){
		View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_chioce_city_day_view, null);
		TextView itemDepOrArrCityShow = (TextView) footerView .findViewById(R.id.itemDepOrArrCityShow);
		returnCityName = ((TextView) footerView .findViewById(R.id.itemDepOrArrCityName));
		itemDepOrArrCityShow.setText(getResources().getString(R.string.journey_setting_return_city));
		
		dragSortListView.addFooterView(footerView);
		footerView.findViewById(R.id.departureCityOrArrCityLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_city","return", 0L);

				Intent intent = new Intent();
				intent.setClass(DayChoiceActivity.this, PopuCityActivity.class);
				intent.putExtra("keyCity", mArrCity);
				// Request code 4136 is handled in onActivityResult as the return city result.
				startActivityForResult(intent, 4136);
			}
		});

		if(mArrCity != null){
			returnCityName.setText(""+mArrCity.getCityName());
		}else{
			returnCityName.setText("");
		}

		// The hotel/air section lives inside the footer view; intentToThemeChoiceActivity later
		// asks it to add its choices to the params.
		mHotelAirActivity = new JourneyMakeChoiceHotelAir();
		mHotelAirActivity.onCreate(footerView, mContext);	
	}

	/**
	 * The list holds "size" through the capped value, and its last entry is taken as the total.
	 * Example: 3 cities and value 7, with a limit of at least 7, give "3".."7" and a total of 7.
	 */
	private void calculateDatasByCities(int value) {

		int maxPlayDayCount = getMinPlayDayCount(value);
		List<String> mDayCount = new ArrayList<String>();

		for (int i = mCities.size(); i <= maxPlayDayCount; i++) {
			mDayCount.add(String.valueOf(i));
		}

		calculateDayCount(Integer
				.parseInt(mDayCount.get(mDayCount.size() - 1)));
	}

	/**
	 * Despite the name this is an upper cap: a value below 1 falls back to the city count, and the
	 * result never exceeds Constants.MAX_SELECT_DAY_COUNT_LIMIT.
	 */
	private int getMinPlayDayCount(int value){
		return Math.min(
				 value < 1 ? mCities.size() : value, 
				 Constants.MAX_SELECT_DAY_COUNT_LIMIT);
	}

	/**
	 * 给行程天数, 计算每个城市的游玩天数
	 * @param totalDayCount 行程天数
	 */
	public void calculateDayCount(int totalDayCount) {
 
		// Stores the new total and redistributes it over the tours, then refreshes the adapter.
		// Callers update the day label and return date themselves.
		mCurrentDayCount = totalDayCount;
		DayCountCalculater calculater = new DayCountCalculater();

		calculater.calculateDayCount(totalDayCount, mCityTours);
		mAdapter.setCityData(mCityTours);
	}

	@Override
	public String getStatPageName() {
		return "journey_customization_trip plan";
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.dayNextStep:// 下一步
			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_next","next", 0L);
			intentToThemeChoiceActivity(intent);
			break;
		case R.id.dayChoiceHeaderBtnReduce:// 天数减 小于最小城市数，不可再减少切
			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_days","days", 0L);
			// The total cannot drop below cityCount, so every city keeps room for at least one
			// day.
			if(mCurrentDayCount > cityCount) {
				mCurrentDayCount -= 1;
				calculateDayCount(mCurrentDayCount);
				mTvDayNumberIndicator.setText(String.valueOf(mCurrentDayCount));
				setReturnDataTime(mCurrentDayCount);
			}
			break;
		case R.id.dayChoiceHeaderBtnAdd:// 天数加
			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_days","days", 0L);
			// Ceiling is cityCount + mDayTourSumCount, capped by the limit. Example: 3 cities and
			// a sum of 6 allow up to 9 days if the limit permits.
			int maxPlayDayCount = getMinPlayDayCount(cityCount + mDayTourSumCount);
			if(mCurrentDayCount < maxPlayDayCount ) {
				mCurrentDayCount += 1;
				calculateDayCount(mCurrentDayCount);
				mTvDayNumberIndicator.setText(String.valueOf(mCurrentDayCount));
				setReturnDataTime(mCurrentDayCount);
			}
			break;
		case R.id.day_choice_depTime:// 选择时间
			GoogleGTM_U.sendV3event("journey_customization_trip plan", "customization_trip plan_date","date", 0L);
			intent.setClass(this, SelectDateWheelActivity.class);
			intent.putExtra("key_val_year", indexTimeYear);
			intent.putExtra("key_val_month", indexTimeMonth);
			intent.putExtra("key_val_day", indexTimeDay);
			// Request code 274 comes back to onActivityResult as the picked date.
			startActivityForResult(intent, 274);

			break;

		default:
			break;
		}
	}

	private void intentToThemeChoiceActivity(Intent intent) {
		intent.setClass(this, ThemeChoiceActivity.class);
		mMakeJourneyParams.setCountryId(mCountryId);
		mMakeJourneyParams.setDepCity(mDepCity);
		mMakeJourneyParams.setArrCity(mArrCity);
		
		// Departure timestamp is the chosen date's millis plus TimeUtil.getClockMillis of the
		// current time.
		long mDepData = TimesUtils.getMillisLong(indexTimeYear, indexTimeMonth, indexTimeDay);
		long clockMillis = TimeUtil.getClockMillis(System.currentTimeMillis());
		mMakeJourneyParams.setDepData(mDepData + clockMillis);
		// mCities is rebuilt from mCityTours so the params carry the list's current city order,
		// with mCityCounts holding each city's days at the same index.
		mCities.clear();
		List<Integer> mCityCounts = new ArrayList<Integer>();

		for (int i = 0; i < mCityTours.size(); i++) {
			CityTour cityTour = mCityTours.get(i);
			mCities.add(cityTour.city);
			mCityCounts.add(cityTour.dayCount);
		}
		mMakeJourneyParams.setCitys(mCities);
		mMakeJourneyParams.setCityCounts(mCityCounts);
		mHotelAirActivity.buildParams(mMakeJourneyParams);

		intent.putExtra("keyParams", mMakeJourneyParams);
		// Request code 1000 is not handled in onActivityResult.
		startActivityForResult(intent, 1000);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(data != null){
			if (requestCode == 274) {
					// The picker returns year, month and day as strings. The labels and return
					// date change only when none of them is -1.
					indexTimeYear = Integer.parseInt(data.getStringExtra("key_val_year"));
					indexTimeMonth = Integer.parseInt(data.getStringExtra("key_val_month"));
					indexTimeDay = Integer.parseInt(data.getStringExtra("key_val_day"));
					if (indexTimeYear != -1 && indexTimeMonth != -1
							&& indexTimeDay != -1) {
						String weekString = TimesUtils.getEE(indexTimeYear,
								indexTimeMonth, indexTimeDay);
						mBegainTime.setText(indexTimeYear + "-" + indexTimeMonth + "-"+ indexTimeDay+" ");
						mBegainWeek.setText(weekString);

						setReturnDataTime(mCurrentDayCount);
					}
			}else if(requestCode == 275){
				mDepCity = (City) data.getSerializableExtra("key_val_city");
				if(mDepCity != null){
					depCityName.setText(""+mDepCity.getCityName());
					// A manual city choice stops onHttpRequestSuccess from replacing the cities
					// with the located one.
					mIsCitySetting = true;
				}
			}else if (requestCode == 4136) {
				mArrCity = (City) data.getSerializableExtra("key_val_city");
				if(mArrCity != null){
					returnCityName.setText(mArrCity.getCityName());
					mIsCitySetting = true;
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Observer registration is paired with removal in onPause, so location updates reach this
		// screen only while it is resumed.
		UPLocationUtils.getInstance().addObserver(this);
		UPLocationUtils.getInstance().resume();
	}

	@Override
	public void onPause() {
		UPLocationUtils.getInstance().deleteObserver(this);
		UPLocationUtils.getInstance().pause();
		super.onPause();
	}

	
	
	/**
	 * 实时接受 用户当前位置变化的信息
	 */
	@Override
	public void update(Observable observable, Object data) {
		// Only UPLocationUtils notifications are handled. The payload is a map whose "position"
		// entry holds the new Position.
		if (observable instanceof UPLocationUtils) {
			if (data != null) {
				Map<String, Position> positionMap = (Map<String, Position>) data;
				Position positionNew = positionMap.get("position");
				if (positionNew != null)
					getCityByPosition(positionNew);
			}
		}
	}
	
	/**
	 * POI动态定位获取当前城市
	 * @param position  用户位置
	 */
	private void getCityByPosition(Position position){
		// Looks up the city for the coordinates; the reply arrives in onHttpRequestSuccess tagged
		// with FLAG_POSITION.
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET,"/city/city/position",this, FLAG_POSITION);
		task.setOnTaskFinishListener(this);
		task.addParam("longitude", position.getLongitude());
		task.addParam("latitude", position.getLatitude());
		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int what, int code, Object message, Object flag) {
		if (FLAG_POSITION == (Integer) flag) {
			String msg = (String) message;
			City locationCity;
			if (!TextUtils.isEmpty(msg)) {
				locationCity = (City) JsonUtils.json2bean(msg, City.class);
				// The located city replaces both departure and return cities only while the user
				// has not picked one manually.
				if (locationCity != null && !mIsCitySetting) {
					mDepCity = locationCity;
					mArrCity = locationCity;
					depCityName.setText(mDepCity.getCityName()); 
					returnCityName.setText( mArrCity.getCityName()); 
				}
			}
		}
	}

	/**
	 * A failed lookup leaves the current cities unchanged.
	 */
	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
			Object flag) {
		
	}
	
	
	
	
	private DragSortListView.DropListener onDrop=new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {

			// Dropping a row where it started changes nothing and sends no event.
			if (from == to) {
				// 不发送统计
			} else {
				GoogleGTM_U.sendV3event("journey_customization_trip plan",
						"customization_trip plan_city","tour", 0L);
				// The moved tour is read before removal and inserted at the target index, then the
				// list is redrawn.
				CityTour item = (CityTour) mAdapter.getItem(from);
				mAdapter.remove(from);
				mAdapter.insert(item, to);
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void changeDayCountAdd(int pisition) {
		LogUtils.Debug("Tag", "changeDayCountAdd");
		CityTour cityTour = mCityTours.get(pisition);
		// A city's days may rise to at most its dayTourCount + 1. For dayTourCount 2 the limit is
		// 3. Each extra city day also adds one day to the trip total and moves the return date.
		if (cityTour.dayCount < cityTour.city.getDayTourCount() + 1) {
			mCurrentDayCount = mCurrentDayCount + 1;
			setReturnDataTime(mCurrentDayCount);
			mTvDayNumberIndicator.setText(String.valueOf(mCurrentDayCount));
			cityTour.dayCount = cityTour.dayCount + 1;
			mAdapter.setCityData(mCityTours);
		} else {
			LogUtils.Debug("else ...");
		}
	}

	@Override
	public void changeDayCountLow(int pisition) {
		LogUtils.Debug("Tag", "changeDayCountLow");
		// Lowering a city's days also lowers the total, and the total is kept at or above
		// cityCount.
		if (mCurrentDayCount > cityCount) {
			mCurrentDayCount -= 1;
			setReturnDataTime(mCurrentDayCount);
			mTvDayNumberIndicator.setText(String.valueOf(mCurrentDayCount));

			CityTour cityTour = mCityTours.get(pisition);

			cityTour.dayCount = cityTour.dayCount - 1;
			mAdapter.setCityData(mCityTours);
		}
	}

	/**
	 * Exposes the current trip total in days.
	 */
	public int getCurrentDayCount() {
		return mCurrentDayCount;
	}

	

	
}
