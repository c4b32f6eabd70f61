/*
 * Offers five category shortcuts for a city and opens the nearby-places list for the tapped
 * category. One of the init methods must store a City first; they also decide whether the view is
 * visible at all.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.pois.POIDetailNearByPoisActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

public class ToPoiNearByView extends LinearLayout implements View.OnClickListener {

	/**
	 * City from the last non-null init or initCity call. toDetail reads it and does nothing while
	 * it is null.
	 */
	private City mCity;
	private TextView mHotelTv,mRestaurantTv,mSceneTv,mShoppingTv,mYuleTv;

	private Context mContext;
	private LayoutInflater mInflater;
	private boolean mIsTranstion =false;

	/**
	 * The other constructors end here, so the layout is inflated and all five labels get this
	 * click listener.
	 */
	public ToPoiNearByView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		findViews();
	}

	public ToPoiNearByView(Context context) {
		this(context, null);
	}

	public ToPoiNearByView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void findViews() {
		View view = mInflater.inflate(R.layout.to_poi_near_by_view, this, true);

		mSceneTv = (TextView) view.findViewById(R.id.tv_scene);
		mSceneTv.setOnClickListener(this);
		mRestaurantTv = (TextView) view.findViewById(R.id.tv_restaurant);
		mRestaurantTv.setOnClickListener(this);
		mHotelTv = (TextView) view.findViewById(R.id.tv_hotel);
		mHotelTv.setOnClickListener(this);
		mYuleTv = (TextView) view.findViewById(R.id.tv_yule);
		mYuleTv.setOnClickListener(this);
		mShoppingTv = (TextView) view.findViewById(R.id.tv_shopping);
		mShoppingTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every row logs the same event, then passes its own category code to toDetail; for
		// example, the restaurant row passes 2003.
		switch (v.getId()) {
			case R.id.tv_scene://景点
				GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", 0);
				toDetail(2000);
				break;
			case R.id.tv_restaurant://美食
				GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", 0);
				toDetail(2003);
				break;
			case R.id.tv_shopping://购物
				GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", 0);
				toDetail(2006);
				break;
			case R.id.tv_yule://娱乐
				GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", 0);
				toDetail(2007);
				break;
			case R.id.tv_hotel://酒店
				GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", 0);
				toDetail(2001);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a Spot that carries only the city and its position. It then opens
	 * POIDetailNearByPoisActivity with that spot under "PoiObj", the code under "categoryType" and
	 * the city's name under "countryname".
	 */
	private void toDetail(int type){
		Spot spot = new Spot();
		if (mCity != null) {
			spot.setCity(mCity);
			spot.setPosition(mCity.getPosition());
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("PoiObj", spot);
			mBundle.putInt("categoryType", type);
			mBundle.putString("countryname", mCity.getCityName());
			intent.putExtras(mBundle);

			intent.setClass(mContext, POIDetailNearByPoisActivity.class);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 展示
	 */
	public void init(City mCity) {


		// Shown only for a positive city id, a non-empty city name and a country that isHotCountry
		// accepts. A city with no country object is checked as -1. A null city hides the view and
		// keeps any city stored earlier.
		if (mCity == null) {
			setVisibility(View.GONE);
		}else{
			this.mCity = mCity;
			long mCountryId = -1;
			if (mCity.getCountry() != null) {
				mCountryId = mCity.getCountry().getCountryId();
			}
			if (this.mCity.getCityId() > 0 && DBCountry.isHotCountry(mCountryId) && !TextUtils.isEmpty(this.mCity.getCityName())) {
				setVisibility(View.VISIBLE);
			} else {
				setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same checks as init, except that the country is not checked.
	 */
	public void initCity(City mCity) {

		if(mCity == null ){
			setVisibility(View.GONE);
		}else{
			this.mCity = mCity;

			if (this.mCity.getCityId() > 0 && !TextUtils.isEmpty(this.mCity.getCityName())) {
				setVisibility(View.VISIBLE);
			} else {
				setVisibility(View.GONE);
			}
		}

	}
		
	/**
	 * Also records isTranSport in mIsTranstion, then applies the same visibility checks as the
	 * one-argument initCity.
	 */
	public void initCity(City mCity,boolean isTranSport) {
		if(mCity == null ){
			setVisibility(View.GONE);
		}else{
			mIsTranstion = isTranSport;
			
			this.mCity = mCity;
			
			if (this.mCity.getCityId() > 0 && !TextUtils.isEmpty(this.mCity.getCityName()) ) {
				setVisibility(View.VISIBLE);
			} else {
				setVisibility(View.GONE);
			}
		}
	}

}
