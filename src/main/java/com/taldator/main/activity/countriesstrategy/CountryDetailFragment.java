/*
 * Shows a country's detail page inside a fragment. onCreate reads the country, city, flag and
 * optional "from" tag from the fragment arguments. onCreateView then inflates the layout, wires
 * the title, scroll view, banner and list in findViews, and hands the country to each content
 * section in initCountry. The banner video plays only while the network is available over Wi-Fi;
 * this is checked on resume and each time the fragment is shown again, and the video stops when
 * the fragment is hidden. Tapping the title image opens a destination-change screen through the
 * main tab activity with request code 101, and its result moves the banner's progress.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.adapter.journeydetails.CityPlayStrategyAdapter;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.view.countrystrategy.CountryAndCityServiceView;
import com.taldator.main.view.countrystrategy.CountryDetailBannerView;
import com.taldator.main.view.countrystrategy.CountryHotDestinationView;
import com.taldator.main.view.countrystrategy.CountryTransportCardView;
import com.taldator.main.view.countrystrategy.CountryTravelProductView;
import com.taldator.main.view.countrystrategy.RecommendPlayView;
import com.taldator.main.view.coupon.CountryCouponView;
import com.taldator.main.view.headeritem.ScrollTitleView;
import com.taldator.main.view.observableview.ObservableScrollViewCallbacks;
import com.taldator.main.view.observableview.ScrollState;
import com.taldator.main.view.observableview.XListView;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.CityPlayDialog;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.RecommendedJourneysOfSingleCityResponseVo;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**国家、输入页面fragment*/
public class CountryDetailFragment extends BaseFragment implements
		ScrollViewScrollListener.ScrollViewListener,
		ScrollTitleView.OnClickTitleListener, AdapterView.OnItemClickListener,
		View.OnClickListener, ObservableScrollViewCallbacks, OnHttpFinishListener, XListView.IXListViewListener, Observer, CityPlayDialog.OnClickIntentCity {
	protected ScrollViewScrollListener mScrollView;
	protected ScrollTitleView mTitleView;

	protected CityPlayStrategyAdapter mCityPlayStrategyAdapter;
	protected CountryAndCityServiceView mCountryAndCityServiceView;
	protected LinearLayout countryView, cityView;
	protected XListView mCityPlayListView;
	protected ProgressBar mCityPlayLoading;
	protected boolean isCountry;
	protected Country mCountry;
	protected City mCity;
	protected Position mPosition;
	/**
	 * Optional caller tag from the arguments, null when the "from" key is absent; the value
	 * "second" adds a back image to the title, and the tag is also passed to the banner and the
	 * hot destinations view.
	 */
	protected String from;
	CountryDetailBannerView bannerView;
	/**
	 * Captured in onAttach, which runs before onCreate, so network checks and intents built later
	 * always have a Context.
	 */
	private Context mContext;
	/**
	 * Request code for the country chooser started in intent2ChoiceCountry; onActivityResult here
	 * does not test for it.
	 */
	private int CHANGE_CITY = 587;

	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be read here, before onCreateView, because findViews and initCountry both
		// dereference mCountry and read from.
		getIntents();
		if (mCountry == null) {
			// Only reports the problem; creation carries on, so callers must always put a Country
			// under "country" for the view setup to work.
			toastError();
		}

	}

	@Override
	public void onAttach(Context context) {
		mContext = context;
		super.onAttach(context);
	}

	// 谷歌数据统计
	public void onStart() {
		super.onStart();
		// Each time the fragment starts, the screen name "country_content" is sent to the
		// analytics helper.
		GoogleGTM_U.sendV3Screen("country_content");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params that the container would supply are not
		// applied to the root view.
		View v = inflater.inflate(R.layout.activity_country_detailsfor_fragment, null);
		// findViews must run first: it assigns bannerView, mCountryAndCityServiceView, countryView
		// and cityView, which initCountry uses.
		findViews(v);
		initCountry(v);
		return v;
	}

	boolean fullscreen = false;

	/**
	 * Shows only the country layout and feeds mCountry to each section: coupons by country id,
	 * recommended play, hot destinations (also given from), services, travel products and the
	 * transport card.
	 */
	protected void initCountry(View v) {
		cityView.setVisibility(View.GONE);
		countryView.setVisibility(View.VISIBLE);
		{
			mCountryAndCityServiceView.setCountryData(mCountry);
		}
		CountryCouponView countryCouponView = (CountryCouponView) v.findViewById(R.id.countryCouponView);
		// The coupon view gets the main tab activity's static instance rather than this fragment's
		// host, so that instance must already exist.
		countryCouponView.setmActivity(NewMainTabFragmentActivity.instance);
		// The numeric id is turned into a String by concatenating it with an empty string.
		countryCouponView.getAdvertInfo(mCountry.getCountryId()+"");
		RecommendPlayView recommendPlayView = (RecommendPlayView) v.findViewById(R.id.countryRecommendPlay);
		recommendPlayView.setCountry(mCountry);
		recommendPlayView.getRecommendPlay();
		CountryHotDestinationView hotDestinationView = (CountryHotDestinationView) v.findViewById(R.id.countryHotDestination);
		hotDestinationView.getHotCity(mCountry,from);
		CountryAndCityServiceView mCountryAndCityServiceView = (CountryAndCityServiceView) v.findViewById(R.id.countryAndCityServiceView);
		mCountryAndCityServiceView.setCountryData(mCountry);

		CountryTravelProductView hotTravel = (CountryTravelProductView) v.findViewById(R.id.hot_travel_);
		hotTravel.getRecommProByCountry(mCountry);

		CountryTransportCardView cardView = (CountryTransportCardView) v.findViewById(R.id.country_card_view);
		cardView.setData(mCountry);

		bannerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	/**
	 * getArguments must return a Bundle, so the fragment has to be created with arguments. Missing
	 * keys give false for isCountry and null for city and country.
	 */
	protected void getIntents() {
		Bundle mBundle = getArguments();
		isCountry = mBundle.getBoolean("isCountry");
		mCity = (City) mBundle.getSerializable("city");
		mCountry = (Country) mBundle.getSerializable("country");
		if (mBundle.containsKey("from")) {
			from = mBundle.getString("from");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (null != bannerView) {
			if (hidden) {
				bannerView.videoControl(false);
			} else {
				// Both checks must pass; on mobile data or with no connection the video is kept
				// off.
				boolean isConnection = NetWorkInfo_U.isNetworkAvailable(mContext);
				boolean isWifi = NetWorkInfo_U.isWifiConnected(mContext);
				if (isConnection && isWifi) {
					bannerView.videoControl(true);
				} else {
					bannerView.videoControl(false);
				}
			}
		}
	}

	/**
	 * Must be called after getIntents, since the title text and the banner both read mCountry.
	 */
	protected void findViews(View v) {
		mTitleView = (ScrollTitleView) v.findViewById(R.id.countryTitleLayout);
		mTitleView.setTitleText(mCountry.getCountryName());
		mTitleView.setOnClickTitleListener(this);
		mTitleView.setArrow_down();
		if (from != null && from.equals("second")) {
			mTitleView.setBackImage(true);
		}
		mScrollView = (ScrollViewScrollListener) v.findViewById(R.id.countryDetailsScroll);
		mScrollView.setScrollViewListener(this);
		bannerView = (CountryDetailBannerView) v.findViewById(R.id.countryBannerView);
		bannerView.initData(mCountry, from);
		mCountryAndCityServiceView = (CountryAndCityServiceView) v.findViewById(R.id.countryAndCityServiceView);
		countryView = (LinearLayout) v.findViewById(R.id.countryView);
		cityView = (LinearLayout) v.findViewById(R.id.cityView);
		mCityPlayLoading = (ProgressBar) v.findViewById(R.id.cityPlayStrategyLoading);
		// The loading spinner starts hidden. The city list disables pull-to-refresh and reports
		// load-more events to onLoadMore.
		mCityPlayLoading.setVisibility(View.GONE);
		mCityPlayListView = (XListView) v.findViewById(R.id.cityPlayListView);
		mCityPlayListView.setScrollViewCallbacks(this);
		mCityPlayListView.setPullRefreshEnable(false);
		mCityPlayListView.setXListViewListener(this);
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
		// Back taps in the title are handed to the host activity's back handling.
		getActivity().onBackPressed();
	}

	@Override
	public void onClickRight() {

	}

	@Override
	public void onclickImage() {
		// Country and continent ids are added as Strings only when a country exists; otherwise the
		// intent carries no extras.
		Intent mIntent = new Intent(mContext,ChangeDestinationFragmentActivity.class);
		if(mCountry!=null){
			mIntent.putExtra("countryId",String.valueOf(mCountry.getCountryId()));
			mIntent.putExtra("continent",String.valueOf(mCountry.getContinentId()));
		}
		// Started from the main tab activity's static instance, so the result goes to that
		// activity and reaches onActivityResult here only if it forwards it.
		NewMainTabFragmentActivity.instance.startActivityForResult(mIntent, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 101 with result 103 is handled. Progress defaults to 0 and isFinish
		// defaults to false when the extras are absent.
		if(requestCode == 101 && resultCode == 103){
			bannerView.seekTOPro(data.getIntExtra("progress",0));
			if(data.getBooleanExtra("isFinish",false)){
				bannerView.dealComplete();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only turns the video on when Wi-Fi is available; otherwise the banner's current video
		// state is left unchanged.
		boolean isConnection = NetWorkInfo_U.isNetworkAvailable(mContext);
		boolean isWifi = NetWorkInfo_U.isWifiConnected(mContext);
		if (isConnection && isWifi) {
			bannerView.videoControl(true);
		}
	}

	@Override
	public void onClickIntent() {
		// Callback from the city-play dialog; it opens the country chooser.
		intent2ChoiceCountry();
	}

	@Override
	public void onClickFinishActivity() {
		getActivity().onBackPressed();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void update(Observable o, Object arg) {

	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void intent2ChoiceCountry() {
		Intent intent = CountryChoiceActivity.createIntent(mContext, null, 1);
		// Started from the fragment itself, so the result comes back with CHANGE_CITY as the
		// request code.
		startActivityForResult(intent, CHANGE_CITY);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override
	public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
		// Only a single city's recommended-journeys responses are handled; other response types
		// are ignored.
		if (responseVo instanceof RecommendedJourneysOfSingleCityResponseVo) {
			// Load-more is stopped before the data check, so the footer resets even when no
			// journeys arrive.
			mCityPlayListView.stopLoadMore();
			RecommendedJourneysOfSingleCityResponseVo rjofscr = (RecommendedJourneysOfSingleCityResponseVo) responseVo;
			List<Journey> journeys = rjofscr.getData();
			// A null or empty list keeps the adapter's previous journeys.
			if (journeys != null && journeys.size() > 0) {
				mCityPlayStrategyAdapter.setJourneys(journeys);
			}
		}
	}

	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		// On any error, only the load-more state is ended; the list keeps its current contents.
		mCityPlayListView.stopLoadMore();
	}
}
