/*
 * Lets the user choose a city for a new itinerary day from the cities of the country of a city
 * passed in the intent. onCreate reads that city, sets up the views, and sends one GET request
 * keyed by FLAG_CITYS_LIST. A matching success reply is parsed into the adapter's list. The
 * adapter reports each check or uncheck through OnClickCheckCity, which stores mSelectCity and
 * updates the confirm button label. Confirming returns the chosen city to the caller, or shows a
 * toast if none is chosen.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.adapter.AddDayChoiceCityAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.utils.GoogleGTM_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

public class NewAddDayChoiceCityActivity extends NTActivity implements OnTaskFinishListener, View.OnClickListener ,AddDayChoiceCityAdapter.OnClickCheckedCityListener {

	/**
	 * Intent extra key for the City whose country limits the list of choices.
	 */
	public static final String KEY_CITY = "keycity";
	private final static String SATA_NAME = "选择新增一天所在城市";
	/**
	 * Tag passed to HttpDataTask and checked again in onHttpRequestSuccess, so only replies to
	 * this request fill the list.
	 */
	private final static Integer FLAG_CITYS_LIST =5653;
	private AddDayChoiceCityAdapter mAddDayAdapter;
	private TextView mSelectCityBtn;
	private City mSelectCity;
	private AnimationLoadingView mAnimLoading;

	/**
	 * Stays -1 when the intent has no city or the city has no country, and sendRequest treats -1
	 * as "nothing to load".
	 */
	private long mCountryId=-1;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_new_addcity_choice_city);

		City city = (City) getIntent().getSerializableExtra(KEY_CITY);
		if(city!=null) {
			mCountryId = city.getCountry() == null ? -1 : city.getCountry().getCountryId();
		}
		findViews();
		sendRequest();
	}

	private void findViews() {
		PullToRefreshListView mListView = (PullToRefreshListView) findViewById(R.id.newAddDayChoiceCity);
		// Pull-to-refresh is switched off; the list is filled once from the single request in
		// onCreate.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);

		mAnimLoading = (AnimationLoadingView) findViewById(R.id.addDayCityLoading);
		// Shown before the request starts and hidden by sendRequest's early return or by either
		// HTTP callback.
		mAnimLoading.show();

		findViewById(R.id.addDayBack).setOnClickListener(this);
		mSelectCityBtn = (TextView) findViewById(R.id.addDayCityBtn);
		mSelectCityBtn.setOnClickListener(this);

		mAddDayAdapter = new AddDayChoiceCityAdapter(mContext);
		mListView.setAdapter(mAddDayAdapter);
		mAddDayAdapter.setOnClickCheckedCityListener(this);
	}

	private void sendRequest(){
		// With no country known, the spinner is hidden and no request is sent, leaving the list
		// empty.
		if(mCountryId==-1){
			mAnimLoading.dismiss();
			return;
		}
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/city/cities/dayTour", mContext, FLAG_CITYS_LIST);
		task.setOnTaskFinishListener(this);
		// The paging parameters are sent as start 0 and count -1, along with the country id.
		task.addParam("start", 0);
		task.addParam("count", -1);
		task.addParam("countryId", mCountryId);
		task.execute();
	}

	@Override
	public String getStatPageName() {
		return "journey_modification_add day";
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
		mAnimLoading.dismiss();
		// Integer.equals compares by value, so the boxed flag handed back by the task matches the
		// constant.
		if(FLAG_CITYS_LIST.equals((Integer)flag)){
			String msg = (String)message;
			if(msg != null && msg.length()>0){
				// The reply body is a JSON array of City objects; an empty body or an empty array
				// leaves the adapter unchanged.
				City[] arrCity = (City[]) JsonUtils.json2bean(msg, City[].class);
				if(arrCity!= null && arrCity.length>0){
					List<City> mCities = new ArrayList<City>(arrCity.length);
					for(City c : arrCity){
						mCities.add(c);
					}
					mAddDayAdapter.setCityHolder(mCities);
				}
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
		mAnimLoading.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addDayBack:
			finish();
			break;
		case R.id.addDayCityBtn:
			//GTM统计
			GoogleGTM_U.sendV3event("journey_modification_add day","journey_modification_add day_confirm","confirm",0L);

			getCheckedCityList();
			break;

		default:
			break;
		}

	}

	/**
	 * The result goes back under "keyAddCity" with result code 1. Nothing is returned, and the
	 * screen stays open, until a city is checked.
	 */
	private void getCheckedCityList() {
		if(mSelectCity!=null){
			Intent intent = new Intent();
			intent.putExtra("keyAddCity", mSelectCity);
			setResult(1, intent);
			finish();
		}else{
			Toast.makeText(mContext, R.string.plsase_chlicecity, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each check replaces the stored city, and any uncheck clears it. For example, checking a city
	 * named Rome sets the button to the sure_add text followed by "Rome".
	 */
	@Override
	public void OnClickCheckCity(City city, boolean isChecked) {
		//GTM统计
		GoogleGTM_U.sendV3event("journey_modification_add day","journey_modification_add day_city","city",0L);
		if(isChecked){
			this.mSelectCity=city;
			mSelectCityBtn.setText(getString(R.string.sure_add)+city.getCityName());
		}else{
			mSelectCityBtn.setText(R.string.sureadd2);
			mSelectCity=null;
		}
	}
	
}
