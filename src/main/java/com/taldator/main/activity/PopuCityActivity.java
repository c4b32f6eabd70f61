/*
 * Shows a single wheel of cities fetched from the server and returns the one picked to the caller.
 * inintViews hides the year and day wheels, reuses the month wheel for cities, reads any
 * preselected City from the KEY_CITY extra and starts the request. onHttpSuccess stores the
 * returned cities, and setCityData turns them into names, finds the preselected name's index and
 * fills the wheel. onItemSelected keeps mSelectedIndex in step with the wheel, and onClick uses
 * that index to return the matching City under KEY_VAL_CITY before finishing.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.app.TransparentBaseActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.view.wheel.AbstractWheelView;
import com.taldator.main.view.wheel.OnWheelSelectedListener;
import com.taldator.main.view.wheel.adapter.ArrayWheelAdapter;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.DepartureCityRequestVo;
import com.up.freetrip.domain.param.response.DepartureCityResponVo;

import java.util.List;

public class PopuCityActivity extends TransparentBaseActivity implements
		View.OnClickListener, OnWheelSelectedListener, OnHttpFinishListener {

	public static String TAG = PopuCityActivity.class.getName();

	public static final String KEY_CITY = "keyCity";

	// 启动的requestcode
	public static final int REQ_FOR_DEP_CITY = 275;
	/**
	 * Request code for arrival-city launches; neither it nor REQ_FOR_DEP_CITY is read inside this
	 * class.
	 */
	public static final int REQ_FOR_ARR_CITY = 4136;
	public static final String KEY_VAL_CITY = "key_val_city";

	private AbstractWheelView mWhellViewCity;
	/**
	 * Starts at 2, which the wheel shows when no preselected city matches. It becomes -1 when no
	 * city data has arrived, which stops the Sure button from setting a result.
	 */
	private int mSelectedIndex = 2;
	protected City mChioceCity;
	private Context mContext;

	private String[] mLocalCities2Array;

	/**
	 * Stays null until a successful reply arrives. onClick indexes this list with the wheel
	 * position taken from the name array.
	 */
	private List<City> mCityData = null;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mContext = this;

		setContentView(R.layout.acticity_popup);

		// Reads the theme's windowBackground resource id, or 0 if it is unset, and applies it to
		// the decor view's first child. The TypedArray must be recycled after use.
		TypedArray a = getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();

		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decorChild.setBackgroundResource(background);

		inintViews();
	}

	private void inintViews() {

		AbstractWheelView mWhellViewYear = (AbstractWheelView) findViewById(R.id.activity_popup_wheelYear);
		mWhellViewYear.setVisibility(View.GONE);

		AbstractWheelView mWhellViewDay = (AbstractWheelView) findViewById(R.id.activity_popup_wheelDay);
		mWhellViewDay.setVisibility(View.GONE);

		mWhellViewCity = (AbstractWheelView) findViewById(R.id.activity_popup_wheelMonth);
		mWhellViewCity.setWheelBGResource(R.drawable.weel_view_bg);
		mWhellViewCity
				.setWheelCenterResource(R.drawable.wheel_val_custome_transparent);
		mWhellViewCity.addSelectListener(this);
		mWhellViewCity.setShowShadow(false);

		mChioceCity = (City) getIntent().getSerializableExtra(KEY_CITY);
		getDepartureCityRequestVo();
		
		
		findViewById(R.id.actPopuExit).setOnClickListener(this);
		findViewById(R.id.actPopuSure).setOnClickListener(this);
		mPopuCancleView = findViewById(R.id.activity_popu_view);
		mPopuCancleView.setOnClickListener(this);
	}
	
	private void setCityData(){
		if (mCityData != null) {
			mLocalCities2Array = LocalCityUtils
					.localCities2Array(mCityData);
			
			// Uses an exact, case-sensitive name match, and the first equal name wins. If nothing
			// matches, mSelectedIndex keeps its earlier value.
			if (mChioceCity != null) {
				String cityName = mChioceCity.getCityName();
				for (int i = 0; i < mLocalCities2Array.length; i++) {
					if (cityName.equals(mLocalCities2Array[i])) {
						mSelectedIndex = i;
						break;
					}
				}
			}
			initForCity();
		} else {
			// With no data the index is -1, so the range check in onClick skips setResult.
			mSelectedIndex = -1;
		}
	}
	
	private void getDepartureCityRequestVo() {

		// With no network nothing is requested and the wheel stays empty, so Sure only closes the
		// screen.
		if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
			showDialog();

			DepartureCityRequestVo mFlightRequestVo = new DepartureCityRequestVo();

			String url;
			// A non-empty mth on the request object selects the encrypted URL builder; otherwise
			// the plain builder is used.
			if (mFlightRequestVo.mth != null
					&& !mFlightRequestVo.mth.equals("")) {
				url = URL_U.assemURLFreeTripWithEncrypt(mContext,
						mFlightRequestVo, mFlightRequestVo.uri);
			} else {
				url = URL_U.assemURLFreeTrip(mContext, mFlightRequestVo,
						mFlightRequestVo.uri);
			}

			FreeTripResponseImpl mFlightResponseImpl = new FreeTripResponseImpl(
					mContext, this, DepartureCityResponVo.class);
			mFlightResponseImpl.startNet(url);
		}
	}

	@Override
	public void onHttpSuccess(ResponseVo mResponseVo, RequestVo mRequestVo) {
		dismissDialog();
		if (mResponseVo instanceof DepartureCityResponVo) {
			// A non-success code leaves mCityData as it was, but setCityData still runs. For
			// example, a first reply that fails leaves the list null, and the index becomes -1.
			if (mResponseVo.getCode() == 100000) {

				DepartureCityResponVo mDepCity = (DepartureCityResponVo) mResponseVo;
				if (mDepCity != null) {
					mCityData = mDepCity.getData();
				} 

			}
			setCityData();
		}
	}

	@Override
	public void onHttpError(ResponseVo mResponseVo, VolleyError volleyError,
			RequestVo mRequestVo) {
		dismissDialog();
		Log_U.Log_d(TAG, "getDepartureCity filed");
	}

	private void initForCity() {
		final ArrayWheelAdapter<String> viewAdapter = new ArrayWheelAdapter<String>(
				mContext, mLocalCities2Array);
		// Wheel items are drawn at text size 20 in grey #535353.
		viewAdapter.setTextSize(20);
		viewAdapter.setTextColor(Color.parseColor("#535353"));

		mWhellViewCity.setViewAdapter(viewAdapter);
		mWhellViewCity.setCurrentItem(mSelectedIndex);
	}

	private View mPopuCancleView;

	@Override
	public void onClick(View mView) {
		switch (mView.getId()) {
		case R.id.actPopuSure:
			// 选择城市 并且处理
			if (mSelectedIndex > -1 && mCityData != null
					&& mSelectedIndex < mCityData.size()) {
				Intent mIntent = new Intent();
				City dbCity = mCityData.get(mSelectedIndex);
				mIntent.putExtra(KEY_VAL_CITY, dbCity);
				setResult(RESULT_CANCELED, mIntent);
			}
			// Clears the backdrop colour before finishing; the Exit button and the backdrop view
			// take the same path without setting a result.
			mPopuCancleView.setBackgroundColor(Color.TRANSPARENT);
			finish();
			break;
		case R.id.actPopuExit:
		case R.id.activity_popu_view:

			mPopuCancleView.setBackgroundColor(Color.TRANSPARENT);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public String getStatPageName() {
		return "";
	}

	@Override
	public void onItemSelected(AbstractWheelView wheel, int itemIndex) {
		switch (wheel.getId()) {
		case R.id.activity_popup_wheelMonth:
			mSelectedIndex = itemIndex;
			break;

		default:
			break;
		}
	}
}
