/*
 * Standalone activity version of the country detail page. createIntent launches it with the
 * country in the extras. onCreate reads the country back and, only when one is present, sets the
 * layout, binds the title, scroll view and banner, then hands the country to each content section.
 * On each resume the banner video runs when the network is available over Wi-Fi and is switched
 * off otherwise. The banner always gets "second" as its origin tag, and a result with request 101
 * and code 103 passes a progress value to it.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.adapter.journeydetails.CityPlayStrategyAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.view.countrystrategy.CountryAndCityServiceView;
import com.taldator.main.view.countrystrategy.CountryDetailBannerView;
import com.taldator.main.view.countrystrategy.CountryHotDestinationViewforactivity;
import com.taldator.main.view.countrystrategy.CountryTransportCardView;
import com.taldator.main.view.countrystrategy.CountryTravelProductView;
import com.taldator.main.view.countrystrategy.RecommendPlayView;
import com.taldator.main.view.coupon.CountryCouponView;
import com.taldator.main.view.headeritem.ScrollTitleView;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;

/**国家、输入页面*/
public class CountryDetailsActivity extends BaseFragmentActivity implements
		ScrollViewScrollListener.ScrollViewListener,
		ScrollTitleView.OnClickTitleListener {
	protected ScrollViewScrollListener mScrollView;
	protected ScrollTitleView mTitleView;

	protected CityPlayStrategyAdapter mCityPlayStrategyAdapter;
	protected CountryAndCityServiceView mCountryAndCityServiceView;
	protected ProgressBar mCityPlayLoading;
	protected Country mCountry;
	protected City mCity;
	protected Position mPosition;
	CountryDetailBannerView bannerView;
	protected VideoView vv_movies;
	private int CHANGE_CITY = 587;

	/**
	 * Starts the activity directly and returns nothing; the country goes under the "country" key
	 * that getIntents reads back.
	 */
	public static void createIntent(Context sourceActivity,
			Country mCountry) {
		Intent intent = new Intent(sourceActivity, CountryDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("country", mCountry);
		intent.putExtras(bundle);
		sourceActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntents();
		// findViews and initCountry both dereference mCountry, so the layout and views are set up
		// only in the else branch.
		if (mCountry == null) {
			toastError();
		} else {
			setContentView(R.layout.activity_country_details);
			findViews();
			initCountry();
		}
	}

	/**
	 * A null intent, null extras or a missing "country" key each leave mCountry null, which
	 * onCreate then reports.
	 */
	protected void getIntents() {
		Intent mIntent = getIntent();
		Bundle mBundle;
		if (mIntent != null) {
			mBundle = mIntent.getExtras();
			if (mBundle != null) {
				if (mBundle.containsKey("country")) {
					mCountry = (Country) mBundle.getSerializable("country");
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each time the activity starts, the screen name "country_content" is sent to the
		// analytics helper.
		GoogleGTM_U.sendV3Screen("country_content");
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isConnection = NetWorkInfo_U.isNetworkAvailable(CountryDetailsActivity.this);
		boolean isWifi = NetWorkInfo_U.isWifiConnected(CountryDetailsActivity.this);
		// Unlike the fragment's onResume, this switches the video off explicitly when Wi-Fi or the
		// network is missing.
		if (isConnection && isWifi) {
			bannerView.videoControl(true);
		} else {
			bannerView.videoControl(false);
		}
	}

	/**
	 * Must follow findViews, because it uses the mCountryAndCityServiceView field assigned there.
	 * It uses the activity variant of the hot destinations view, which takes only the country.
	 */
	protected void initCountry() {
		mCountryAndCityServiceView.setCountryData(mCountry);
		CountryCouponView countryCouponView = (CountryCouponView) findViewById(R.id.countryCouponView);
		// The coupon view gets the main tab activity's static instance, so that instance must
		// already exist.
		countryCouponView.setmActivity(NewMainTabFragmentActivity.instance);
		countryCouponView.getAdvertInfo(mCountry.getCountryId()+"");
		RecommendPlayView recommendPlayView = (RecommendPlayView) findViewById(R.id.countryRecommendPlay);
		recommendPlayView.setCountry(mCountry);
		recommendPlayView.getRecommendPlay();
		CountryHotDestinationViewforactivity hotDestinationView = (CountryHotDestinationViewforactivity)findViewById(R.id.countryHotDestination);
		hotDestinationView.getHotCity(mCountry);
		CountryAndCityServiceView mCountryAndCityServiceView = (CountryAndCityServiceView)findViewById(R.id.countryAndCityServiceView);
		mCountryAndCityServiceView.setCountryData(mCountry);

		CountryTravelProductView hotTravel = (CountryTravelProductView)findViewById(R.id.hot_travel_);
		hotTravel.getRecommProByCountry(mCountry);

		CountryTransportCardView cardView = (CountryTransportCardView)findViewById(R.id.country_card_view);
		cardView.setData(mCountry);
	}



	protected void findViews() {
		mTitleView = (ScrollTitleView) findViewById(R.id.countryTitleLayout);
		// mCountry is non-null here, because onCreate calls this only after its null check.
		mTitleView.setTitleText(mCountry.getCountryName());
		mTitleView.setOnClickTitleListener(this);
		mScrollView = (ScrollViewScrollListener) findViewById(R.id.countryDetailsScroll);
		mScrollView.setScrollViewListener(this);
		bannerView = (CountryDetailBannerView) findViewById(R.id.countryBannerView);
		// The origin tag is fixed to "second" here, while the fragment passes its
		// argument-supplied value.
		bannerView.initData(mCountry,"second");
		mCountryAndCityServiceView = (CountryAndCityServiceView) findViewById(R.id.countryAndCityServiceView);
	}

	@Override
	public void onScrollChanged(ScrollViewScrollListener scrollView, int x,
								int y, int oldx, int oldy) {
		// Passes the vertical scroll offset, with 120 as the second argument, so the title bar
		// follows how far the page has scrolled.
		mTitleView.setScrollTitleY(y, 120);
	}

	@Override
	public void fling(int velocityY) {

	}

	@Override
	public void onClickHeadLeft() {
		// Back taps in the title close the activity through the normal back handling.
		onBackPressed();
	}

	@Override
	public void onClickRight() {

	}

	@Override
	public void onclickImage() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 101 with result 103 is handled. Progress defaults to 0, and no isFinish
		// extra is read here, unlike in the fragment.
		if(requestCode == 101 && resultCode == 103){
			bannerView.seekTOPro(data.getIntExtra("progress",0));
		}
	}


}
