/*
 * Shows and edits a journey's departure date, departure city, return city and name. The
 * KEY_IN_TYPE extra picks where the journey comes from: edit mode parses the static mJourneyStr
 * JSON, and any other mode reads the local database by uuid or, when the uuid is not found and the
 * id is positive, loads the journey from the server. Each picker screen reports back through
 * onActivityResult, which updates a field, sets mIsEdit and redraws. The sure button either leaves
 * unchanged, writes the updated journey JSON into JourneyEditExActivity.journeyStr with result
 * code 5, or rebuilds traffic routes and spots through JourneySettingUtils and saves the journey.
 * A journey that has a Line keeps its date and cities fixed.
 */
package com.taldator.main.activity.journey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.PopuCityActivity;
import com.taldator.main.activity.SelectDateWheelActivity;
import com.taldator.main.app.NTActivity;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.journey.JourneySettingUtils;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.journey.edit.TripPoiBuilder;
import com.taldator.main.util.journey.edit.TripTrafficBuilder;
import com.taldator.main.util.route.TripLoader;
import com.taldator.main.util.route.TripManager;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

public class JourneySettingActivity extends NTActivity implements
		CustomerTitleView.OnClickCustomizeHeaderListener, View.OnClickListener,
		TripTrafficBuilder.OnTrafficBuildListener, TripPoiBuilder.OnPoiBuilderListener,
		TripLoader.OnJourneyLoadListener {
	public static final String KEY_IN_TYPE = "inType";
	public static final int KEY_IN_USER_JOURNEY = 1;
	public static final int KEY_IN_EDIT_JOURNEY = 2;
	public static final String KEY_JOURNEY_ID = "journeyId";
	public static final String KEY_JOURNEY_UUID = "journeyUuid";
	/**
	 * A static hand-off: the caller must set it before starting this screen with
	 * KEY_IN_EDIT_JOURNEY, because initJourneyData parses it.
	 */
	public static String mJourneyStr = "";

	protected int mInType = KEY_IN_USER_JOURNEY;

	protected String mJourneyUuid = "";
	protected long mJourneyId;
	/**
	 * Set to true only in onActivityResult when a picker returns data. While it stays false, the
	 * sure button just closes the screen.
	 */
	protected boolean mIsEdit = false;

	private static final String SATE_NAME = "行程设置";
	protected AnimationLoadingView mAnimLoading;
	protected View mJourneySettingFailed;
	protected TextView mDepDate;
	protected TextView mDepWeek;
	protected TextView mDepCityTxtv;
	protected TextView mReturnCityTxtv;
	protected TextView mJourneyNameTxtv;

	protected Journey mJourney;
	protected String mJourneyName;
	protected Line mLine;
	private City mDepCity;
	private City mArrCity;
	/**
	 * A value of -1 in any of the three makes setDetailsData blank the date and weekday.
	 */
	protected int indexTimeYear, indexTimeMonth, indexTimeDay;
	/**
	 * Created only outside edit mode, which is the only mode that reaches onBtnSureSave.
	 */
	protected JourneySettingUtils mJourneySettingUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jounrey_setting);

		// Extras must be read before initJourneyData chooses a source, and views must exist before
		// it fills them or shows the failure view.
		getIntents();

		findViews();

		initJourneyData();
	}

	/**
	 * getIntents
	 */
	protected void getIntents() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (bundle.containsKey(KEY_JOURNEY_UUID)) {
				mJourneyUuid = bundle.getString(KEY_JOURNEY_UUID);
			}
			if (bundle.containsKey(KEY_JOURNEY_ID)) {
				mJourneyId = bundle.getLong(KEY_JOURNEY_ID);
			}
			if (bundle.containsKey(KEY_IN_TYPE)) {
				mInType = bundle.getInt(KEY_IN_TYPE);
			}
		}
	}

	/**
	 * findViews
	 */
	protected void findViews() {
		CustomerTitleView customerTitlView = (CustomerTitleView) findViewById(R.id.journeySettingHeader);
		customerTitlView.setMiddleText(getString(R.string.journey_setting));
		customerTitlView.setOnCustomizeHeaderListener(this);

		mAnimLoading = (AnimationLoadingView) findViewById(R.id.journeySettingLoading);
		mAnimLoading.setVisibility(View.GONE);
		mJourneySettingFailed = findViewById(R.id.journeySettingFailed);
		mJourneySettingFailed.setVisibility(View.GONE);

		findViewById(R.id.journeySettingDepCityRelative).setOnClickListener(
				this);
		mDepCityTxtv = (TextView) findViewById(R.id.journeySettingDepCity);
		findViewById(R.id.journeySettingReturnCityRelative)
				.setOnClickListener(this);
		mReturnCityTxtv = (TextView) findViewById(R.id.journeySettingReturnCity);
		findViewById(R.id.journeySettingJourneyNameLinear)
				.setOnClickListener(this);
		mJourneyNameTxtv = (TextView) findViewById(R.id.journeySettingJourneyName);
		findViewById(R.id.journeySettingBtnSure).setOnClickListener(this);
		findViewById(R.id.journeySettingDepDateRelative).setOnClickListener(
				this);
		mDepDate = (TextView) findViewById(R.id.journeySettingDepDate);
		mDepWeek = (TextView) findViewById(R.id.journeySettingDepWeek);
	}

	/**
	 * initJourneyData
	 */
	protected void initJourneyData() {
		if (mInType == KEY_IN_EDIT_JOURNEY) {
			// JSON that does not parse into a Journey shows the failure view instead of data.
			mJourney = (Journey) JsonUtils.json2bean(mJourneyStr, Journey.class);
			if (mJourney != null) {
				initData();
			} else {
				mJourneySettingFailed.setVisibility(View.VISIBLE);
			}
		} else {
			// Created before the lookup so that the save path has it even when the journey later
			// arrives from the server.
			mJourneySettingUtils = new JourneySettingUtils(mContext);
			mJourney = DBUserJourneyUtils.getInstance().getJourneyByUUID(
					mJourneyUuid);
			if (mJourney == null) {
				// The journey is not stored locally, so it is fetched from the server
				// asynchronously and the reply arrives in onJourneyDetailSuccess or
				// onJourneyDetailFailed.
				if (mJourneyId > 0) {
					mAnimLoading.show();
					TripManager traveManager = new TripManager();
					traveManager.loadJourneyDetail(this, mContext, mJourneyId,
							"/journey/journey/account");
				} else {
					mJourneySettingFailed.setVisibility(View.VISIBLE);
				}
			} else {
				initData();
			}
		}
	}

	/**
	 * initData
	 */
	protected void initData() {
		// A non-null Line hides this layout, and onClick then ignores the date and city rows.
		mLine = mJourney.getLine();
		if (mLine != null) {
			findViewById(R.id.journeySettingIsLineNoLayout).setVisibility(
					View.GONE);
		} else {
			findViewById(R.id.journeySettingIsLineNoLayout).setVisibility(
					View.VISIBLE);
		}
		// Takes the id and uuid from the loaded journey, so the rename screen gets the journey's
		// own values.
		mJourneyId = mJourney.getJourneyId();
		mJourneyUuid = mJourney.getUuId();
		long startTime = mJourney.getDepartureDateTime();
		// Turns the departure millis into year, month and day strings, which are parsed into the
		// index fields.
		CalendarData calendarData = CalendarUtils.getTodayFormat(startTime);

		indexTimeYear = Integer.parseInt(calendarData.getYear());
		indexTimeMonth = Integer.parseInt(calendarData.getMonth());
		indexTimeDay = Integer.parseInt(calendarData.getDay());

		mDepCity = mJourney.getDepartureCity();
		mArrCity = mJourney.getReturnArriveCity();
		mJourneyName = mJourney.getJourneyName();
		setDetailsData();
	}

	/**
	 * setDetailsData
	 */
	protected void setDetailsData() {

		if (indexTimeYear == -1 || indexTimeMonth == -1 || indexTimeDay == -1) {

			mDepDate.setText("");
			mDepWeek.setText("");

		} else {

			String mWeek = TimesUtils.getEE(indexTimeYear, indexTimeMonth, indexTimeDay);

			// Values are not padded, so month 3 and day 7 give text ending in "-3-7 ".
			mDepDate.setText(indexTimeYear + "-" + indexTimeMonth + "-" + indexTimeDay + " ");
			mDepWeek.setText(mWeek);
		}

		// A missing city or an empty city name both show as blank.
		if (null != mDepCity) {
			String depCityName = mDepCity.getCityName();

			if (!TextUtils.isEmpty(depCityName)) {
				mDepCityTxtv.setText(depCityName);
			}else {
				mDepCityTxtv.setText("");
			}
		}else {
			mDepCityTxtv.setText("");
		}

		if (null != mArrCity) {
			String arrCityName = mArrCity.getCityName();

			if (!TextUtils.isEmpty(arrCityName)) {
				mReturnCityTxtv.setText(arrCityName);
			}else {
				mReturnCityTxtv.setText("");
			}
		}else {
			mReturnCityTxtv.setText("");
		}

		if (!TextUtils.isEmpty(mJourneyName)) {
			mJourneyNameTxtv.setText(mJourneyName);
		}else {
			mJourneyNameTxtv.setText("");
		}
	}

	@Override
	public String getStatPageName() {
		return SATE_NAME;
	}

	@Override
	public void onClickHeadLeft() {
		onBackPressed();

	}

	@Override
	public void onClickRight() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.journeySettingBtnSure:
			// Saving happens only after some picker changed a value. Edit mode returns the journey
			// to the caller, and the other mode rebuilds and saves it.
			if (mIsEdit) {
				if (mInType == KEY_IN_EDIT_JOURNEY) {
					onBtnSureEdit();
				} else {
					onBtnSureSave();
				}
			} else {
				onBackPressed();
			}
			break;

		case R.id.journeySettingDepDateRelative:
			if (mLine == null) {
				intent = new Intent();
				intent.setClass(this, SelectDateWheelActivity.class);
				intent.putExtra("key_val_year",
						indexTimeYear);
				intent.putExtra("key_val_month",
						indexTimeMonth);
				intent.putExtra("key_val_day",
						indexTimeDay);
				// Request code 274 is matched in onActivityResult. The picker replies with the
				// year, month and day as string extras.
				startActivityForResult(intent,
						274);
			}
			break;

		case R.id.journeySettingDepCityRelative:
			if (mLine == null) {
				intent = new Intent();
				intent.setClass(this, PopuCityActivity.class);
				// The departure and return rows open the same city picker, and request codes 275
				// and 4136 tell the two replies apart.
				intent.putExtra("keyCity", mDepCity);
				startActivityForResult(intent,275);
			}
			break;

		case R.id.journeySettingReturnCityRelative:
			if (mLine == null) {
				intent = new Intent();
				intent.setClass(this, PopuCityActivity.class);
				intent.putExtra("keyCity", mArrCity);
				startActivityForResult(intent,
						4136);
			}
			break;

		case R.id.journeySettingJourneyNameLinear:
			intent = new Intent();
			intent.setClass(this, JourneyRenameActivity.class);

			Bundle bundle = new Bundle();
			// JourneyRenameActivity reads these values under the literal keys "journeyId" and
			// "journeyUuid".
			bundle.putLong(KEY_JOURNEY_ID, mJourneyId);
			bundle.putString(KEY_JOURNEY_UUID, mJourneyUuid);
			bundle.putString(JourneyRenameActivity.KEY_JOURNEY_NAME, mJourneyName);

			intent.putExtras(bundle);
			startActivityForResult(intent, JourneyRenameActivity.REQ_JOURNEY_NAME);

			break;

		default:
			break;
		}
	}

	protected void setUpdateJourney() {
		mJourney.setDepartureCity(mDepCity);
		mJourney.setReturnArriveCity(mArrCity);
		// The name comes from the text view, which setDetailsData fills from mJourneyName.
		mJourney.setJourneyName(mJourneyNameTxtv.getText().toString());
		// The picked date in millis is added to the value that TimeUtil derives from the current
		// time to give the stored departure time.
		long setDepData = TimesUtils.getMillisLong(indexTimeYear,
				indexTimeMonth, indexTimeDay);
		// keep edit time
		long time = TimeUtil.getClockMillis(System.currentTimeMillis());
		mJourney.setDepartureDateTime(setDepData + time);
	}

	protected void onBtnSureSave() {
		// A journey with a Line is not rebuilt or saved.
		if (mLine != null) {
			onBackPressed();
		} else {
			setUpdateJourney();
			mJourneySettingUtils.setJourney(mJourney);
			// Starts an asynchronous chain: onTrafficFinish builds spots from the routes, and
			// onPoiBuildFinish merges them, saves the journey and closes the screen.
			mJourneySettingUtils.getAndBuildTrafficRoute(this);
		}
	}

	protected void onBtnSureEdit() {
		setUpdateJourney();
		// Hands the journey back through a static field. Result code 5 with an empty intent tells
		// the caller to read it.
		JourneyEditExActivity.journeyStr = JsonUtils.bean2json(mJourney);
		Intent intent = new Intent();
		setResult(5, intent);
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null data intent, such as when the rename screen is left through its back dialog,
		// changes nothing. The result code is not checked.
		if (intent != null) {
			if (requestCode == 274) {
				indexTimeYear = Integer.parseInt(intent
						.getStringExtra("key_val_year"));
				indexTimeMonth = Integer.parseInt(intent
						.getStringExtra("key_val_month"));
				indexTimeDay = Integer.parseInt(intent
						.getStringExtra("key_val_day"));
				mIsEdit = true;
				setDetailsData();
			} else if (requestCode == 275) {
				mDepCity = (City) intent
						.getSerializableExtra("key_val_city");
				mIsEdit = true;
				setDetailsData();
			} else if (requestCode == 4136) {
				mArrCity = (City) intent
						.getSerializableExtra("key_val_city");
				mIsEdit = true;
				setDetailsData();
			} else if (requestCode == JourneyRenameActivity.REQ_JOURNEY_NAME) {
				mJourneyName = intent
						.getStringExtra(JourneyRenameActivity.KEY_JOURNEY_NAME);
				mIsEdit = true;
				setDetailsData();

			}
		}

	}

	/********************* Build Traffic & Poi Listener ***************************/

	@Override
	public void onTrafficStart() {
		mAnimLoading.show();
	}

	@Override
	public void onTrafficFinish(TrafficRoute[] routes) {
		mAnimLoading.dismiss();
		// The spot build uses the routes just built, and its result comes back in
		// onPoiBuildFinish.
		mJourneySettingUtils.getAndMergeSpots(routes, this);
	}

	@Override
	public void onPoiBuildStart() {
		mAnimLoading.show();
	}

	@Override
	public void onPoiBuildFinish(Spot[] spots, TrafficRoute[] trafficRoutes) {
		mAnimLoading.dismiss();
		// The merged journey is saved as a user journey before the screen closes.
		mJourneySettingUtils.mergeTrafficRouteAndSpot(trafficRoutes, spots);
		Journey journey = mJourneySettingUtils.getJourney();
		JourneyUtils journUtils = new JourneyUtils();
		journUtils.saveUserJourney(journey, mContext);
		onBackPressed();
	}

	/********************* Load Journey Detail Listener ***************************/

	@Override
	public void onJourneyDetailSuccess(Journey journey, int requestCode) {
		mAnimLoading.dismiss();
		if (journey != null) {
			// The server copy replaces the missing local one, fills the views, and its sync info
			// is written to the local database.
			mJourney = journey;
			initData();
			DBUserJourneyUtils.getInstance().updateJourneySyncInfo(
					journey);
		} else {
			mJourneySettingFailed.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onJourneyDetailFailed(int requestCode) {
		mAnimLoading.dismiss();
		mJourneySettingFailed.setVisibility(View.VISIBLE);
	}
	
}
