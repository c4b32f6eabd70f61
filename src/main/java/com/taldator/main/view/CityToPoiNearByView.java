/*
 * Shows five POI category buttons for a city and opens the nearby-POI list for the tapped
 * category. The buttons start disabled, and initCity with a callback sends a per-category POI
 * count request. onHttpSuccess then enables each category with a positive count and greys out the
 * rest. It also tells the callback whether any category has POIs and shows or hides the whole view
 * to match. The other init and initCity variants only store the city and set visibility without
 * sending a request, so under them the buttons stay disabled.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CityDetailFragment;
import com.taldator.main.activity.pois.POIDetailNearByPoisActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.POIAmountOfEachTypeRequestVo;
import com.up.freetrip.domain.param.response.POIAmountOfEachTypeResponseVo;
import com.up.freetrip.domain.param.response.ext.POIAmountOfEachType;
import com.up.freetrip.domain.poi.Spot;

/**
 * 目的地poi附近
 */
public class CityToPoiNearByView extends LinearLayout implements View.OnClickListener , OnHttpFinishListener{
	private TextView mSceneTv;
	private TextView mRestaurantTv;
	private TextView mHotelTv;
	private TextView mYuleTv;
	private TextView mShoppingTv;
	private Context mContext;
	private LayoutInflater mInflater;
	private City mCity;
	private boolean mIsTranstion = false;
	/**
	 * Set to true when any category in a response reports a positive count. Nothing in this class
	 * sets it back to false, so it stays true across later responses and drives both the callback
	 * argument and the view's visibility.
	 */
	private  boolean iswhow=false;
	/**
	 * Receives showpoi after each count response that has the expected type. It is assigned by
	 * initCity(City, PoicallBack).
	 */
	private CityDetailFragment.PoicallBack callback;

	public CityToPoiNearByView(Context context) {
		this(context, null);
	}

	public CityToPoiNearByView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CityToPoiNearByView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		findViews();
	}

	/**
	 * Inflates into this view and registers this as the click listener for all five category
	 * views. They all start disabled, and a disabled view does not deliver clicks, so no list
	 * opens until a count response enables its category.
	 */
	private void findViews() {
		View view = mInflater.inflate(R.layout.to_poi_near_by_city_view, this, true);
		mSceneTv = (TextView)view.findViewById(R.id.tv_scene);
		mSceneTv.setOnClickListener(this);
		mRestaurantTv = (TextView)view.findViewById(R.id.tv_restaurant);
		mRestaurantTv.setOnClickListener(this);
		mHotelTv = (TextView) view.findViewById(R.id.tv_hotel);
		mHotelTv.setOnClickListener(this);
		mYuleTv = (TextView) view.findViewById(R.id.tv_yule);
		mYuleTv.setOnClickListener(this);
		mShoppingTv = (TextView)view.findViewById(R.id.tv_shopping);
		mShoppingTv.setOnClickListener(this);

		mRestaurantTv.setEnabled(false);
		mSceneTv.setEnabled(false);
		mShoppingTv.setEnabled(false);
		mYuleTv.setEnabled(false);
		mHotelTv.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		// Every branch sends the same analytics event and passes its category code to toDetail.
		// These are the same codes that onHttpSuccess compares against.
		switch (v.getId()) {
		case R.id.tv_scene:
			GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", (long)0);
			toDetail(2000);//景点
			break;
		case R.id.tv_restaurant:
			GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", (long)0);
			toDetail(2003);//餐饮
			break;
		case R.id.tv_shopping:
			GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", (long)0);
			toDetail(2006);//购物
			break;
		case R.id.tv_yule:
			GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", (long)0);
			toDetail(2007);//娱乐
			break;
		case R.id.tv_hotel:
			GoogleGTM_U.sendV3event("journey_home", "journey_POI", "POI_list", (long)0);
			toDetail(2001);//住宿
			break;
		}

	}


	/**
	 * POI 数量请求
	 *  @param CityID
	 */
	private void requestData(long CityID, Context context) {

		// Builds a count request for a single city id. The reply arrives through onHttpSuccess or
		// onHttpError because this view is passed as the listener.
		POIAmountOfEachTypeRequestVo mPOIAmountOfEachTypeRequestVo = new POIAmountOfEachTypeRequestVo();
		POIAmountOfEachTypeRequestVo.POIAmountOfEachTypeRequestData requestData = new POIAmountOfEachTypeRequestVo.POIAmountOfEachTypeRequestData();
		requestData.cityId = CityID;
		mPOIAmountOfEachTypeRequestVo.data=requestData;

		String getPlayTreaty;
		boolean addHead;
		// The URL is built plainly when the request's mth is null or empty, and with URL_U's
		// encrypting builder otherwise. addHead records which branch ran so startNet receives the
		// matching flag.
		if (mPOIAmountOfEachTypeRequestVo.mth == null || mPOIAmountOfEachTypeRequestVo.mth.equals("")) {
			getPlayTreaty = URL_U.assemURLFreeTrip(mContext, mPOIAmountOfEachTypeRequestVo, mPOIAmountOfEachTypeRequestVo.uri);
			addHead = false;
		} else {
			getPlayTreaty = URL_U.assemURLFreeTripWithEncrypt(mContext, mPOIAmountOfEachTypeRequestVo, mPOIAmountOfEachTypeRequestVo.uri);
			addHead = true;
		}

		FreeTripResponseImpl impl = new FreeTripResponseImpl(context, this,  POIAmountOfEachTypeResponseVo.class);
		impl.startNet(getPlayTreaty, addHead);

	}

	/**
	 * 跳转到各个列表页面
	 *
	 * @param index
	 */
	private void toDetail(int index) {
		// Needs mCity to be set. The city is wrapped in a new Spot that also carries the city's
		// position, and it is passed as "PoiObj" along with the category code and the city name.
		Spot mSpot = new Spot();
		mSpot.setCity(mCity);
		mSpot.setPosition(mCity.getPosition());
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("PoiObj", mSpot);
		mBundle.putInt("categoryType",index);
		mBundle.putString("countryname",mCity.getCityName());
		intent.putExtras(mBundle);
		intent.setClass(mContext, POIDetailNearByPoisActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * Hides the view for a null city, a non-positive city id, an empty name, or a country that
	 * DBCountry does not report as hot. A city with no country is checked with countryId -1. No
	 * count request is sent here.
	 */
	public void init(City city) {
		if(city == null){
			setVisibility(GONE);
			return;
		}
		mCity = city;

		long countryId = -1;
		if (mCity.getCountry() != null) {
			countryId = mCity.getCountry().getCountryId();
		}

		if (mCity.getCityId()<=0 || !DBCountry.isHotCountry(countryId) || TextUtils.isEmpty(mCity.getCityName())) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
	}

	/**
	 * The count request goes out before the callback is stored and before the id and name checks.
	 * So a city with id 0 or an empty name is still queried, even though it is hidden here. A
	 * later response with a positive count can make the view visible again.
	 */
	public void initCity(City city, CityDetailFragment.PoicallBack callback) {
		if(city == null){
			setVisibility(GONE);
			return;
		}
		mCity = city;
		requestData( mCity.getCityId(), mContext);
		this.callback=callback;
		if (mCity.getCityId()<=0 ||  TextUtils.isEmpty(mCity.getCityName())) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
	}

	/**
	 * Applies the same id and name checks as the callback overload but sends no request, so the
	 * buttons keep their current enabled state. It also records isTranSport.
	 */
	public void initCity(City city, boolean isTranSport) {
		if(city == null){
			setVisibility(GONE);
			return;
		}
		mIsTranstion = isTranSport;
		mCity = city;

		if (mCity.getCityId()<=0 ||  TextUtils.isEmpty(mCity.getCityName())) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
	}

	@Override
	public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo ) {
		// Responses of any other type are ignored entirely.
		if(responseVo instanceof  POIAmountOfEachTypeResponseVo){
			POIAmountOfEachTypeResponseVo mResponseVo=(POIAmountOfEachTypeResponseVo)responseVo;
			// The buttons are updated only when the code is 100000 and the data list is non-empty.
			// Otherwise they keep their state, but the callback and visibility step below still
			// run.
			if(mResponseVo.getCode()==100000&&mResponseVo.getData()!=null&&mResponseVo.getData().size()>0){
				{
					// Each item updates the view matching its category code, and codes outside the
					// five are skipped. If a code repeats, the last item wins. A positive amount
					// enables the view with dark text and a colored top icon, while zero or less
					// disables it with grey text and a grey icon. setBounds to the minimum size is
					// required because setCompoundDrawables draws nothing without bounds.
					for (int i = 0; i < mResponseVo.getData().size(); i++) {
						POIAmountOfEachType item = (POIAmountOfEachType) mResponseVo.getData().get(i);
						if(item.getCategory()==2000){
							if(item.getAmount()>0){
								iswhow=true;
								mSceneTv.setEnabled(true);
								mSceneTv.setTextColor(getResources().getColor(R.color.black_5e5e5e));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_scenicspot);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mSceneTv.setCompoundDrawables(null, drawable, null, null);

							}else{
								mSceneTv.setEnabled(false);
								mSceneTv.setTextColor(getResources().getColor(R.color.color_d9d9d9));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_scenicspot_gray);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mSceneTv.setCompoundDrawables(null, drawable, null, null);

							}
						}else if(item.getCategory()==2003){
							if(item.getAmount()>0){
								iswhow=true;
								mRestaurantTv.setEnabled(true);
								mRestaurantTv.setTextColor(getResources().getColor(R.color.black_5e5e5e));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_eat);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mRestaurantTv.setCompoundDrawables(null, drawable, null, null);

							}else{
								mRestaurantTv.setEnabled(false);
								mRestaurantTv.setTextColor(getResources().getColor(R.color.color_d9d9d9));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_eat_gray);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mRestaurantTv.setCompoundDrawables(null, drawable, null, null);

							}
						}else if(item.getCategory()==2006){
							if(item.getAmount()>0){
								iswhow=true;
								mShoppingTv.setEnabled(true);
								mShoppingTv.setTextColor(getResources().getColor(R.color.black_5e5e5e));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_shopping);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mShoppingTv.setCompoundDrawables(null, drawable, null, null);

							}else{
								mShoppingTv.setEnabled(false);
								mShoppingTv.setTextColor(getResources().getColor(R.color.color_d9d9d9));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_shopping_gray);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mShoppingTv.setCompoundDrawables(null, drawable, null, null);

							}
						}else if(item.getCategory()==2007){
							if(item.getAmount()>0){
								iswhow=true;
								mYuleTv.setEnabled(true);
								mYuleTv.setTextColor(getResources().getColor(R.color.black_5e5e5e));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_entertainment);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mYuleTv.setCompoundDrawables(null, drawable, null, null);

							}else{
								mYuleTv.setEnabled(false);
								mYuleTv.setTextColor(getResources().getColor(R.color.color_d9d9d9));
								Drawable	drawable = getResources().getDrawable(R.drawable.btn_poi_entertainment_gray);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mYuleTv.setCompoundDrawables(null, drawable, null, null);

							}
						}else if(item.getCategory()==2001){
							if(item.getAmount()>0){
								iswhow=true;
								mHotelTv.setEnabled(true);
								mHotelTv.setTextColor(getResources().getColor(R.color.black_5e5e5e));
								Drawable drawable = getResources().getDrawable(R.drawable.btn_poi_hotel);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mHotelTv.setCompoundDrawables(null, drawable, null, null);

							}else{
								mHotelTv.setEnabled(false);
								mHotelTv.setTextColor(getResources().getColor(R.color.color_d9d9d9));
								Drawable drawable = getResources().getDrawable(R.drawable.btn_poi_hotel_gray);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								mHotelTv.setCompoundDrawables(null, drawable, null, null);

							}
						}
					}

				}

			}
			// Passes the cumulative flag, so a positive count in this or any earlier response
			// shows the view. Only when none has ever been seen is the view hidden.
			callback.showpoi(iswhow);
			if (iswhow) {
				setVisibility(VISIBLE);
			} else {
				setVisibility(GONE);
			}
		}

	}

	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		// A failure only shows a toast and leaves the buttons, visibility and callback untouched.
		Toast_U.showToast(mContext, "数据获取失败");
	}
}
