/*
 * Nearby-places screen for one spot, with one NearbyPoiDetailsFragment page per category code.
 * getIntents reads the spot, the starting category and the header title from the launching
 * intent's extras. initFragment builds five pages that share the spot and the filter request as
 * arguments. getSpotList sends the filter request to the page matching mCategoryType.
 */
package com.taldator.main.activity.pois;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.taldator.main.R;
import com.taldator.main.fragment.freetrip.NearbyPoiDetailsFragment;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

/***
 * POI详情页面---点击POI搜索周边的POI详情页面
 */
public class POIDetailNearByPoisActivity extends PoisBaseActivity {

	/**
	 * Each field holds the page built for one category code in initFragment: mPoiScenceFragment
	 * 2000, mPoiRestaurantFragment 2003, mTrafficFragment 2001, mPoiShoppingFragment 2006,
	 * mPoiAmusementFragment 2007.
	 */
	protected NearbyPoiDetailsFragment mPoiRestaurantFragment;
	protected NearbyPoiDetailsFragment mPoiScenceFragment;
	protected NearbyPoiDetailsFragment mTrafficFragment;
	protected NearbyPoiDetailsFragment mPoiShoppingFragment;
	protected NearbyPoiDetailsFragment  mPoiAmusementFragment;
	/**
	 * Extras key under which the launcher passes the header title, which is read into cityName.
	 */
	public static final String CITY_NAME = "countryname";
	private String cityName;
	
	protected static final String STAT_NAME = "POI列表";

	@Override
	public String getStatPageName() {
		return "journey_POI_around";
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViews() {
		super.findViews();
		// A null or empty cityName falls back to the pois_random_saw string.
		if(cityName != null && !"".equals(cityName))
			mHeader.setMiddleText(cityName);
		else
			mHeader.setMiddleText(getString(R.string.pois_random_saw));
	}

	@Override
	public void getIntents() {
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bdl = intent.getExtras();
			// The spot is read under "PoiObj" with a capital P. The category defaults to 2000 when
			// that extra is absent.
			mSpot = (Spot) bdl.getSerializable("PoiObj");
			mCategoryType = bdl.getInt("categoryType", 2000);
			cityName=bdl.getString(CITY_NAME);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("journey_POI_list");
	}

	@Override
	protected void getSpotList() {
		// Only the five known codes send a request, and any other mCategoryType sends nothing. The
		// fragments must already exist, so initFragment has to run first.
		switch (mCategoryType) {
			case 2000:
				mPoiScenceFragment.sendRequest(mPoiFilterRequest);
				break;
			case 2001:
				mTrafficFragment.sendRequest(mPoiFilterRequest);
				break;
			case 2003:
				mPoiRestaurantFragment.sendRequest(mPoiFilterRequest);
				break;
			case 2006:
				mPoiShoppingFragment.sendRequest(mPoiFilterRequest);
				break;
			case 2007:
				mPoiAmusementFragment.sendRequest(mPoiFilterRequest);
				break;
		}
	}

	@Override
	public void initFragment() {
		// Reads mSpot and mPoiFilterRequest as they are at call time, so getIntents must have set
		// the spot before this runs.
		mPoiScenceFragment = new NearbyPoiDetailsFragment();
		Bundle bd = new Bundle();
		bd.putInt("keyCategory", 2000);
		bd.putSerializable("keySelfSpot", mSpot);
		bd.putSerializable("keyFilter",
				mPoiFilterRequest);
		mPoiScenceFragment.setArguments(bd);

		mPoiRestaurantFragment = new NearbyPoiDetailsFragment();
		Bundle bd1 = new Bundle();
		bd1.putInt("keyCategory", 2003);
		bd1.putSerializable("keySelfSpot", mSpot);
		bd1.putSerializable("keyFilter",
				mPoiFilterRequest);
		mPoiRestaurantFragment.setArguments(bd1);

		mTrafficFragment = new NearbyPoiDetailsFragment();
		Bundle bd2 = new Bundle();
		bd2.putInt("keyCategory",
				2001);
		bd2.putSerializable("keySelfSpot", mSpot);
		bd2.putSerializable("keyFilter",
				mPoiFilterRequest);
		mTrafficFragment.setArguments(bd2);

		mPoiShoppingFragment = new NearbyPoiDetailsFragment();
		Bundle bd3 = new Bundle();
		bd3.putInt("keyCategory", 2006);
		bd3.putSerializable("keySelfSpot", mSpot);
		bd3.putSerializable("keyFilter",
				mPoiFilterRequest);
		mPoiShoppingFragment.setArguments(bd3);

		mPoiAmusementFragment = new NearbyPoiDetailsFragment();
		Bundle bd4 = new Bundle();
		bd4.putInt("keyCategory", 2007);
		bd4.putSerializable("keySelfSpot", mSpot);
		bd4.putSerializable("keyFilter",
				mPoiFilterRequest);
		mPoiAmusementFragment.setArguments(bd4);

		// Page order is 2000, 2003, 2006, 2007, 2001, which differs from the order of codes in
		// getSpotList, so a page index is not a category code.
		List<Fragment> mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(mPoiScenceFragment);
		mFragmentList.add(mPoiRestaurantFragment);
		mFragmentList.add(mPoiShoppingFragment);
		mFragmentList.add(mPoiAmusementFragment);
		mFragmentList.add(mTrafficFragment);
		mViewPageAdapter.setDatas(mFragmentList);
	}
}
