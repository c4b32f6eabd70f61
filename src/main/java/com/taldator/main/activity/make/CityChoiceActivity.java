/*
 * Lets the user pick one or more cities of the country held in mMakeJourneyParams, as the first
 * step of building a custom journey. onCreate reads the country id, builds the header, grid and
 * next button, then requests the country's day-tour cities. A successful reply is wrapped into
 * CityHolder objects in cityHolders and handed to the grid adapter. An empty, unparsable or failed
 * reply shows a non-cancelable dialog: OK retries while the list is still empty, and cancel leaves
 * through back. The next button writes the checked cities into the shared params and starts the
 * day choice step with them.
 */
package com.taldator.main.activity.make;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.taldator.main.adapter.JourneyMakeChoiceCityAdapter;
import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.CityHolder;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.view.dialog.NTDialog;
import com.taldator.main.view.dialog.NTDialog.AlertDialogListener;
import com.taldator.main.view.headeritem.CustomizeJourneyHeadItem;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一步 选择旅游城市
 */
public class CityChoiceActivity extends NTActivityForMakeJourney implements OnClickListener,OnTaskFinishListener,AlertDialogListener{

	private AnimationLoadingView                loadingView;
	private JourneyMakeChoiceCityAdapter        cityAdapter;
	private List<CityHolder>                    cityHolders               = new ArrayList<CityHolder>();


	/**
	 * Request tag given to HttpDataTask and handed back as the flag argument of the callbacks, so
	 * onHttpRequestSuccess can tell the city list reply apart.
	 */
	private static final Integer                FLAG_CITY_LIST             = 110;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903060);
		// countryId must be set before initViews, because initViews ends by calling loadCities,
		// which sends it as a request parameter.
		countryId = mMakeJourneyParams.getCountryId();

		initViews();
	}

	private long countryId  = 0;

	private void initViews() {
		loadingView = (AnimationLoadingView) findViewById(2131493029);

		CustomizeJourneyHeadItem head = (CustomizeJourneyHeadItem) findViewById(2131493025);
		head.setMiddleText(getString(2131165938));
		head.setOnJourneyHeadItemClickListener(new CustomizeJourneyHeadItem.OnJourneyHeadItemClickListener() {
			@Override
			public void onClickHeadLeft() {
				CityChoiceActivity.this.finish();
			}
		});

		GridView cityList = (GridView) findViewById(2131493026);
		cityAdapter = new JourneyMakeChoiceCityAdapter(mContext, null);
		cityList.setAdapter(cityAdapter);

		View nextButton = findViewById(2131493027);
		nextButton.setOnClickListener(this);

		loadCities();
	}

	private void loadCities() {
		loadingView.show();
		HttpDataTask task = new HttpDataTask(HttpMethod.GET, "/city/cities/dayTour", mContext, FLAG_CITY_LIST);
		task.setOnTaskFinishListener(this);
		task.addParam("start", 0);
		task.addParam("count", -1);
		task.addParam("countryId", countryId);
		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int taskId, int statusCode, Object bundle, Object flag) {
		LogUtils.Debug(TAG, "flag= " + flag);
		// Cities are taken only when the flag matches and the body parses to at least one City;
		// every other path falls through to loadFailed.
		if (FLAG_CITY_LIST == flag) {
			String jsonCities = (String) bundle;
			if (jsonCities != null && jsonCities.length() > 0) {
				City[] citys = (City[]) JsonUtils.json2bean(jsonCities, City[].class);
				if (citys != null && citys.length > 0) {

					// Holders are appended to what is already there, so cityHolders grows with
					// each successful reply rather than being replaced.
					for (City city : citys) {
						CityHolder tempCity = new CityHolder();
						tempCity.setCity(city);
						cityHolders.add(tempCity);
					}

					refreshCityList();
					return;
				}
			}
		}
		loadFailed();
	}

	@Override
	public void onHttpRequestFailed(int taskId, int resultCode, Object bundle, Object flag) {
		// The adapter gets whatever cityHolders already holds, and refreshCityList also dismisses
		// the loading view before the error dialog appears.
		refreshCityList();
		loadFailed();
	}

	public void loadFailed(){
		NTDialog dialog = new NTDialog(CityChoiceActivity.this,getString(2131165730),getString(2131165728));
		dialog.setCancelable(false);
		dialog.setAlertDialogListener(this);
		dialog.show(getString(2131165729));
	}

	private void refreshCityList() {
		cityAdapter.setCities(cityHolders);
		loadingView.dismiss();
	}

	private void onNextStep() {
		// An empty cityHolders means no load has succeeded yet, so a message is shown instead of
		// checking the selection.
		if(cityHolders == null || cityHolders.size() < 1) {
			Toast.makeText(getApplicationContext(),getString(2131165536), Toast.LENGTH_SHORT).show();
			return;
		}
		List<City> checkedCitys = cityAdapter.getCheckedCitys();
		if (checkedCitys == null || checkedCitys.size() < 1) {
			Toast.makeText(getApplicationContext(), "请选择城市，可多选", Toast.LENGTH_SHORT).show();
			return;
		}

		// The selection is stored in the shared params object, which then goes whole to the next
		// screen under keyParams, with request code 1000.
		mMakeJourneyParams.setCitys(checkedCitys);
		GoogleGTM_U.sendV3event(getStatPageName(),getStatPageName()+"_next","next",0);
		Intent intent = new Intent(CityChoiceActivity.this,DayChoiceActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("keyParams", mMakeJourneyParams);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1000);
	}

	@Override
	public String getStatPageName() {
		return "customization_select city";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131493027:// 下一步
				onNextStep();
				break;
			default:
				break;
		}
	}

	@Override
	public void onOK() {
		// OK retries only when nothing has been loaded yet; otherwise no request is made.
		if(cityHolders == null || cityHolders.size() < 1) {
			loadCities();
		}
	}

	@Override
	public void onCancel() {
		onBackPressed();
	}
}
