/*
 * Shows a destination picker with a search entry, a header of recent destination searches for the
 * holiday type, and a header of hot destinations loaded from the server. History is read from
 * local storage in onCreate, while the hot header is added only when onResponse accepts a
 * response. Each header holds a grid with its own adapter, and the list has no rows of its own.
 * Tapping the search entry opens HolidaySearchResultActivity in destination mode and closes this
 * screen, so nothing is returned to the caller.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.Destination;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayDestinationSearchHistoryAdapter;
import com.taldator.main.adapter.holiday.HolidayDestinationSearchNormalViewAdapter;
import com.taldator.main.adapter.holiday.HolidayHomeSearchBean;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.db.elverex.model.HolidayDestinationSearchHistory;
import com.taldator.main.util.db.HolidaySearchHistoryUtil;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetSearchHotCountryRequestVo;
import com.taldator.net.request.SearchHotCountryRequestData;
import com.taldator.net.response.GetSearchHotCountryResponseVo;
import com.taldator.net.response.SearchHotCountryResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;

import java.util.ArrayList;
import java.util.List;

public class HolidayDestinationPlaceSearchActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener {
	private ListView mLvAllDataList;
	/**
	 * Read from the "holidayType" extra. "200" and "300" choose the free-tour or package-tour
	 * history and the analytics screen name, and the value is handed to the adapters and to the
	 * search screen.
	 */
	private String mHolidayType;

	public static void launch (Context context, String holidayType) {
		Intent intent = new Intent(context, HolidayDestinationPlaceSearchActivity.class);
		intent.putExtra("holidayType", holidayType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_destination_place_search);
		getIntentExtras();
		initView();
		getDataFromServer();
		// History does not depend on the network, so it is still shown when getDataFromServer
		// returns early.
		applyHistoryDepCityData();
	}

	@Override
	protected void onStart () {
		EditText_U.hiddenSoftKeyBoard(this);
		super.onStart();
	}

	private void getIntentExtras () {
		Intent intent = getIntent();
		mHolidayType = intent.getStringExtra("holidayType");
		if (TextUtils.equals("200", mHolidayType)) {
			GoogleGTM_U.sendV3Screen("DIY_tour_destination_search_recommend");
		} else if (TextUtils.equals("300", mHolidayType)) {
			GoogleGTM_U.sendV3Screen("package_tour_destination_search_recommend");
		}
	}

	private void initView () {
		findViewById(R.id.et_search_button).setOnClickListener(this);
		findViewById(R.id.tv_cancle_button).setOnClickListener(this);
		mLvAllDataList = (ListView) findViewById(R.id.lv_all_data_list);
	}

	private void getDataFromServer () {
		// Without a connection only a toast is shown and nothing retries, so the hot-search header
		// never appears on this screen.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, R.string.net_work_error_str);
			return;
		}
		GetSearchHotCountryRequestVo mGetSearchHotCountryRequestVo = new GetSearchHotCountryRequestVo();
		SearchHotCountryRequestData mSearchHotCountryRequestData = new SearchHotCountryRequestData();
		mGetSearchHotCountryRequestVo.setData(mSearchHotCountryRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, mGetSearchHotCountryRequestVo, Constants.GET_HOT_SEARCH_COUNTRY);
		// Unlike the departure screen, no request object is passed here, and onResponse receives
		// only the response.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSearchHotCountryResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.et_search_button:
				HolidayHomeSearchBean homeSearchBean = new HolidayHomeSearchBean();
				homeSearchBean.setClassType(HolidaySearchResultActivity.HOLIDAYDESTINATIONESEARCH);
				homeSearchBean.setHolidayType(mHolidayType);
				HolidaySearchResultActivity.launch(this, homeSearchBean);
				// Finishing right after launching means that going back from the search screen
				// skips this one.
				finish();
				break;
			case R.id.tv_cancle_button:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onResponse (ResponseVo responseVo) {
		// Only a GetSearchHotCountryResponseVo with code 100000 is used; anything else is dropped
		// without a message.
		if (responseVo == null || !(responseVo instanceof GetSearchHotCountryResponseVo)
				|| responseVo.getCode() != 100000)
			return;
		SearchHotCountryResponseData mSearchHotCountryResponseData = ((GetSearchHotCountryResponseVo) responseVo).getData();
		if (mSearchHotCountryResponseData == null) {
			return;
		}
		// The list may be null or empty; the hot-search header is added regardless.
		ArrayList<Destination> searchKeyList = mSearchHotCountryResponseData.getSearchKeyList();
		applyHotDepCityData(searchKeyList);
	}

	/**
	 * On error the screen keeps only the history header, if there is one.
	 */
	@Override
	public void onErrorResponse (VolleyError error, ResponseVo responseVo) {
	}

	private void applyHistoryDepCityData () {
		List<HolidayDestinationSearchHistory> searchHistories = null;
		if (TextUtils.equals("200", mHolidayType)) {
			searchHistories = HolidaySearchHistoryUtil.getInstance().getAllFreeTourDestinationHistory();
		} else if (TextUtils.equals("300", mHolidayType)) {
			searchHistories = HolidaySearchHistoryUtil.getInstance().getAllPackageTourDestinationHistory();
		}
		if (searchHistories != null && searchHistories.size() > 0) {
			addHistoryDepCityHeadView(searchHistories, getString(R.string.holidaydestinationplacesearchactivity_history));
		}
	}

	private void applyHotDepCityData (List<Destination> hotDepCity) {
		addHotDepCityHeadView(hotDepCity, getString(R.string.holidaydestinationplacesearchactivity_hot_search));
	}

	private void addHotDepCityHeadView (List<Destination> cityData, String viewTitle) {
		View headView = LayoutInflater.from(HolidayDestinationPlaceSearchActivity.this).inflate(R.layout.view_holiday_normal_layout, null);
		TextView tv_view_title_text = (TextView) headView.findViewById(R.id.tv_view_title_text);
		CompanyGridView gv_cantent_list = (CompanyGridView) headView.findViewById(R.id.gv_cantent_list);
		tv_view_title_text.setText(viewTitle);
		mLvAllDataList.addHeaderView(headView);
		// A fresh empty adapter is set after each header is added, so the list rebuilds with every
		// header added so far. This matters because the history header may already have set an
		// adapter before this one arrives.
		mLvAllDataList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1));
		HolidayDestinationSearchNormalViewAdapter holidayNormalViewCityAdapter = new HolidayDestinationSearchNormalViewAdapter(HolidayDestinationPlaceSearchActivity.this,
				cityData, mHolidayType);
		gv_cantent_list.setAdapter(holidayNormalViewCityAdapter);
	}

	private void addHistoryDepCityHeadView (List<HolidayDestinationSearchHistory> searchHistories, String viewTitle) {
		View headView = LayoutInflater.from(HolidayDestinationPlaceSearchActivity.this).inflate(R.layout.view_holiday_normal_layout, null);
		TextView tv_view_title_text = (TextView) headView.findViewById(R.id.tv_view_title_text);
		CompanyGridView gv_cantent_list = (CompanyGridView) headView.findViewById(R.id.gv_cantent_list);
		tv_view_title_text.setText(viewTitle);
		mLvAllDataList.addHeaderView(headView);
		// Same reset as for the hot-search header; the empty adapter only exists to make the
		// headers display.
		mLvAllDataList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1));
		HolidayDestinationSearchHistoryAdapter holidayDestinationSearchHistoryAdapter = new HolidayDestinationSearchHistoryAdapter(
				HolidayDestinationPlaceSearchActivity.this, searchHistories, mHolidayType);
		gv_cantent_list.setAdapter(holidayDestinationSearchHistoryAdapter);
	}
}
