/*
 * Shows recommended journeys for one country and lets the user switch country through a title
 * dropdown of continents and their countries. onCreate takes the country from the intent, builds
 * views and animations, then starts two requests. The continent's country list is fetched through
 * FreeTripResponseImpl and handled in onHttpSuccess/onHttpError. The first page of journeys is
 * fetched through HttpDataTask and handled in onHttpRequestSuccess/onHttpRequestFailed. Pulling up
 * from the end loads further pages. Picking a country closes the dropdown, animates the title to
 * the new name, clears the list and reloads from offset 0.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.adapter.countriesstrategy.ChauAdapter;
import com.taldator.main.adapter.countriesstrategy.RecommendCityAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.db.model.DBContinent;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.object.BcContinent;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.HotCountriesOfContinentRequestVo;
import com.up.freetrip.domain.param.response.HotCountriesOfContinentResponseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two callback interfaces. Country-list results arrive as ResponseVo objects in
 * onHttpSuccess/onHttpError. Journey pages arrive as raw strings tagged with FLAG_JOURNEY_LIST in
 * onHttpRequestSuccess/onHttpRequestFailed.
 */
public class RecommendTravelActivity extends BaseActivity implements View.OnClickListener,OnTaskFinishListener,OnHttpFinishListener{

	private RecyclerView mRecyclerView;
	private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
	/**
	 * Wraps mRecommendTravelList. Its item count doubles as the start offset of the next page
	 * request and as the test for replacing versus appending results.
	 */
	private QuickAdapter<Journey> mAdapter;
	private List<Journey> mRecommendTravelList;
	/**
	 * Stays empty. It is only handed to updateCityListView during setup so the city list gets an
	 * adapter before any country data arrives.
	 */
	private List<Country> mCountryList;

	//检索
	private RelativeLayout destination_select_relativeLayout;//下拉框父容器
	private ImageView titleArrowImg;//下拉框箭头
	private TextView titleTextView;//title文本框

	private ChauAdapter mChauAdapter;//大洲适配器
	private NoFadingListView destinationCountryListView,//大洲列表
			destination_city_listView,//中转列表
			destination_myCity_left_listView;//先显示在左边已切换显示在中间
	private LinearLayout destination_select_linearLayout;//下拉框+空白区域父容器

	private Animation roate0Animation,roate180Animation,//下拉箭头动画
			listLeftInAnimation,listRightOutAnimation,//目的地列表动画
			titleDownInAnimation,titleDownOutAnimation;//上下切换动画
	/**
	 * Index into chauList for the continent shown as selected. getContryData reads it to choose
	 * which continent's countries to request.
	 */
	private int chauSelectPosition = 0;

	private TextView top_title_center1_textView;

	private List<BcContinent> chauList;
	/**
	 * Tag given to each journey HttpDataTask and checked again in onHttpRequestSuccess, so only
	 * journey-list results are parsed there.
	 */
	private static Integer FLAG_JOURNEY_LIST = 0x1001;

	/**
	 * Country whose journeys are requested. It is set from the intent or the fallback id, and
	 * replaced when a city row is clicked.
	 */
	private Country mCountry;
	private static final String TYPE_KEY = "type_key";

	/**
	 * Puts the country under TYPE_KEY. onCreate reads it back with getSerializableExtra and casts
	 * it to Country.
	 */
	public static Intent createIntent(Context mContext ,Country mCountry){
		Intent intent = new Intent(mContext,RecommendTravelActivity.class);
		intent.putExtra(TYPE_KEY,mCountry);
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleGTM_U.sendV3Screen("journey_recommend");
		mCountry = (Country) getIntent().getSerializableExtra(TYPE_KEY);
		// Without an extra, the country with the fixed id 188 is loaded from the local database,
		// so mCountry is non-null for setupViews and getRecommendPlay.
		if (null == mCountry){
			mCountry = DBCountry.getCountryById(188);
		}
		// The layout must be set before setupViews looks up views. setupViews must run before
		// getContryData, because it fills chauList, and before getRecommendPlay, because it
		// creates mAdapter.
		setContentView(R.layout.activity_recommend_travel);
		initAnimation();
		setupViews();
		getContryData();
		getRecommendPlay(0);
	}

	private void setupViews() {
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		titleTextView = TopContent_U.setTopCenterTitleTextView(this,mCountry.getCountryName());
		top_title_center1_textView = (TextView)findViewById(R.id.top_title_center1_textView);
		mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
		mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();


		destination_select_relativeLayout = (RelativeLayout) findViewById(R.id.destination_select_relativeLayout);
		destinationCountryListView = (NoFadingListView) findViewById(R.id.destination_country_listView);
		destination_city_listView  = (NoFadingListView) findViewById(R.id.destination_city_listView);
		destination_myCity_left_listView = (NoFadingListView) findViewById(R.id.destination_myCity_left_listView);
		destination_select_linearLayout = (LinearLayout) findViewById(R.id.destination_select_linearLayout);
		titleArrowImg = (ImageView) findViewById(R.id.titleArrowImg);

		findViewById(R.id.top_title_center_linearlayout).setOnClickListener(this);
		findViewById(R.id.destination_all_relativeLayout).setVisibility(View.GONE);
		titleTextView.setOnClickListener(this);
		findViewById(R.id.destination_select_null_frameLayout).setOnClickListener(this);

		mRecommendTravelList = new ArrayList<>();
		mCountryList = new ArrayList<>();
		// Each row shows the journey name and its cover image, loaded from the full URL with a
		// loading placeholder.
		mRecyclerView.setAdapter(mAdapter = new QuickAdapter<Journey>(this, R.layout.item_recomment_travel,mRecommendTravelList) {
			@Override
			protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final Journey journey, int i) {
				baseAdapterHelper.setText(R.id.play_name,journey.getJourneyName());
				DataTransfer.getDataTransferInstance(context).requestImage(baseAdapterHelper.getImageView(R.id.play_img),
						FileUtils.getFullUrl(journey.getCoverUrl()), R.drawable.ic_loading);

				// Opens JourneyAllActivity with journeyInType 1 plus the journey's UUID and id as
				// extras.
				baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						GoogleGTM_U.sendV3event("journey_recommend", "journey_recommend_detail", "detail", 0);
						Intent intent = new Intent();
						intent.setClass(context, JourneyAllActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("journeyInType", 1);
						bundle.putString("journey_Uuid", journey.getUuId());
						bundle.putLong("journey_id", journey.getJourneyId());
						intent.putExtras(bundle);
						mActivity.startActivity(intent);
					}
				});
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		DiverItemDecoration diverItemDecoration = new DiverItemDecoration(1);
		diverItemDecoration.setSize(Density_U.dipTopx(this,10));
		diverItemDecoration.setColor(ContextCompat.getColor(this,R.color.main_bg_color));
		mRecyclerView.addItemDecoration(diverItemDecoration);



		// 大洲列表设置
		chauList = DBContinent.getAllContinentExcept3();// 互动功能不开放南极洲
		destinationCountryListView.setAdapter(mChauAdapter = new ChauAdapter(chauList));
		destinationCountryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Tapping the continent that is already selected does nothing. A different one
				// moves the highlight and refetches countries.
				if (position != chauSelectPosition) {
					chauSelectPosition = position;
					mChauAdapter.setSelectPosition(chauSelectPosition);
					getContryData();
				}
			}
		});

		// 城市列表设置
		updateCityListView(mCountryList);
		destination_city_listView.setOnItemClickListener(cityItemClickListener);
		// 下拉刷新
		mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {

				// The next page starts at the number of journeys already shown. For example, with
				// 10 loaded the request asks for start 10, count 10.
				if (null == mAdapter) {
					getRecommendPlay(0);
				}else getRecommendPlay(mAdapter.getItemCount());
			}
		});
	}

	/**
	 * A null list only shows a failure toast. The first call installs an adapter on the city list
	 * without animating. Later calls load the new countries into the left list and slide it in
	 * while the city list slides out. When listRightOutAnimation ends, the city list copies the
	 * left list's data. When listLeftInAnimation ends, the left list is hidden.
	 */
	private void updateCityListView(List<Country> countryList){
		if(countryList == null){
			Toast_U.showToast(RecommendTravelActivity.this,R.string.get_data_failed_str);
		}else {
			RecommendCityAdapter citiesAdapter = (RecommendCityAdapter) destination_city_listView.getAdapter();
			if (citiesAdapter == null) {
				destination_city_listView.setAdapter(new RecommendCityAdapter(countryList, titleTextView));
			} else {
				RecommendCityAdapter cityAdapter = (RecommendCityAdapter) destination_myCity_left_listView.getAdapter();
				if (cityAdapter == null) {
					destination_myCity_left_listView.setAdapter(new RecommendCityAdapter(countryList, titleTextView));
				} else {
					cityAdapter.updateAdapter(countryList);
				}
				destination_myCity_left_listView.setVisibility(View.VISIBLE);
				destination_myCity_left_listView.startAnimation(listLeftInAnimation);
				destination_city_listView.startAnimation(listRightOutAnimation);
			}
		}
	}

	/**
	 * Closes the dropdown and puts the chosen country's name in the second title view. The old
	 * title slides out while the new one slides in.
	 */
	private AdapterView.OnItemClickListener cityItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			cancleSelect();

			final Country country = (Country) destination_city_listView.getAdapter().getItem(position);
			String name = country.getCountryName();
			top_title_center1_textView.setText(name);
			top_title_center1_textView.setVisibility(View.VISIBLE);

			titleTextView.startAnimation(titleDownOutAnimation);
			top_title_center1_textView.startAnimation(titleDownInAnimation);

			// The 300 ms delay matches the 300 ms title animations, so the journey reload starts
			// once the title swap has played.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The adapter is emptied first so that onHttpRequestSuccess sees zero items
					// and uses replaceAll for the new country's first page.
					mAdapter.replaceAll(new ArrayList<Journey>());
					mCountry = country;
					getRecommendPlay(0);
				}
			}, 300);

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.top_title_center_textView:
			case R.id.top_title_center_linearlayout://弹出下拉列表
			{
				GoogleGTM_U.sendV3event("journey_recommend", "journey_recommend_change_country", "change_country", 0);
				// Acts as a toggle. If the dropdown is open, it is closed. Otherwise the city list
				// is refreshed, the dropdown drops in and the arrow rotates.
				if (destination_select_linearLayout.isShown()) {
					cancleSelect();
				} else {
					// 更新城市列表
					RecommendCityAdapter cityListAdapter = (RecommendCityAdapter) destination_city_listView.getAdapter();
					if (cityListAdapter != null) {
						cityListAdapter.notifyDataSetChanged();
					}

					// 弹出下拉列表
					destination_select_linearLayout.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
					destination_select_relativeLayout.startAnimation(animation);

					// 箭头动画
					setTitleBucketStatus(true);
				}
			}
			break;
			// Tapping the blank area below the dropdown closes it.
			case R.id.destination_select_null_frameLayout: {
				if (destination_select_linearLayout.isShown()) {
					cancleSelect();
				}
				break;
			}
		}
	}

	/**
	 * Back first closes an open dropdown and only leaves the screen when none is shown.
	 */
	public void onBackPressed() {
		if (destination_select_linearLayout.isShown()) {
			cancleSelect();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Loads the title and list animations. Their end listeners finish each swap.
	 */
	private void initAnimation(){

		titleDownInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
		titleDownInAnimation.setDuration(300);
		titleDownInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// After the new name slides in, this temporary view is hidden. titleTextView
				// already holds the same text from titleDownOutAnimation's end.
				top_title_center1_textView.setVisibility(View.GONE);
			}
		});

		titleDownOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
		titleDownOutAnimation.setDuration(300);
		titleDownOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Copies the new name into the main title, so the title still shows it once the
				// temporary view is hidden.
				titleTextView.setText(top_title_center1_textView.getText());
			}
		});

		// Used for the left list sliding in. It runs for 400 ms, and its end hides that list
		// again.
		listLeftInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
		listLeftInAnimation.setDuration(400);
		listLeftInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				destination_myCity_left_listView.setVisibility(View.GONE);
			}
		});


		listRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		listRightOutAnimation.setDuration(400);
		listRightOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hands the countries shown in the left list over to the city list and scrolls it
				// to the top, so the visible list ends up with the new data.
				RecommendCityAdapter mDestinationCommodityLeftAdpter = (RecommendCityAdapter) destination_myCity_left_listView.getAdapter();
				if (mDestinationCommodityLeftAdpter != null) {
					RecommendCityAdapter cityListAdapter = (RecommendCityAdapter) destination_city_listView.getAdapter();
					cityListAdapter.updateAdapter(mDestinationCommodityLeftAdpter.getDataList());
					destination_city_listView.setSelection(0);
				}
			}
		});

		// isUp true plays roate0Animation and false plays roate180Animation, which sets the
		// arrow's direction for open and closed.
		roate0Animation = Animation_U.create0ReverseRotationAnimation();
		roate180Animation = Animation_U.createFu0ReverseRotationAnimation();

	}

	/**
	 * Plays up_out on the dropdown and hides the container 200 ms later. The animation is cleared
	 * after hiding so it does not linger on the view. The arrow is reversed immediately.
	 */
	private void cancleSelect(){
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.up_out);
		destination_select_relativeLayout.startAnimation(animation);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				destination_select_linearLayout.setVisibility(View.GONE);
				destination_select_relativeLayout.clearAnimation();
			}
		}, 200);

		setTitleBucketStatus(false);
	}

	/**
	 * 设置 title 下拉筐状态
	 *
	 */
	private void setTitleBucketStatus(boolean isUp) {

		if (isUp) {
			titleArrowImg.startAnimation(roate0Animation);
		} else {
			titleArrowImg.startAnimation(roate180Animation);
		}
	}

	/**
	 * Without a network, it only shows a toast and sends nothing. Otherwise it shows the progress
	 * dialog and requests countries of the selected continent. Start and count are both -1, and
	 * the result is delivered to this activity's onHttpSuccess or onHttpError.
	 */
	private void getContryData() {
		boolean isNetworkAvailable = NetWorkInfo_U
				.isNetworkAvailable(mActivity);
		if (isNetworkAvailable) {
			showDialog();
			HotCountriesOfContinentRequestVo citiesOfContinentRequestVo = new HotCountriesOfContinentRequestVo();
			HotCountriesOfContinentRequestVo.HotCountriesOfContinentRequestData citiesData = new HotCountriesOfContinentRequestVo.HotCountriesOfContinentRequestData();
			citiesData.continentId = chauList.get(this.chauSelectPosition).getContinentId();
			citiesData.start = -1;
			citiesData.count = -1;
			citiesOfContinentRequestVo.data = citiesData;
			String urlFreeTrip = null;
			// A non-null, non-empty mth on the request selects the encrypting URL builder.
			// Otherwise the plain builder is used.
			if (citiesOfContinentRequestVo.mth != null && !citiesOfContinentRequestVo.mth.equals("")) {
				urlFreeTrip = URL_U.assemURLFreeTripWithEncrypt(mActivity, citiesOfContinentRequestVo,citiesOfContinentRequestVo.uri);
			}else {
				urlFreeTrip = URL_U.assemURLFreeTrip(mActivity, citiesOfContinentRequestVo,citiesOfContinentRequestVo.uri);
			}
			FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(mActivity,
					this,
					HotCountriesOfContinentResponseVo.class,
					citiesOfContinentRequestVo);
			freeTripResponse.startNet(urlFreeTrip);
		} else {
			Toast_U.showToast(mActivity, R.string.net_work_error_str);
			return;
		}
	}

	/**
	 * Requests 10 journeys of mCountry starting at startindex. The dialog is shown only for the
	 * first page, since later pages come from a pull-up that shows its own indicator.
	 */
	private void getRecommendPlay(int startindex){
		if (startindex == 0){
			showDialog();
		}
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/journey/journeys/proposal/v14", mActivity,FLAG_JOURNEY_LIST);
		task.setOnTaskFinishListener(this);
		task.addParam("countryId", mCountry.getCountryId());
		task.addParam("start", startindex);
		task.addParam("count",10);
		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
		// The dialog is dismissed and the refresh indicator ended before any parsing, so both
		// close even when the result is empty.
		dismissDialog();
		mPullToRefreshRecyclerView.onRefreshComplete();
		if (message != null){
			String msg = (String) message;
			if(flag == FLAG_JOURNEY_LIST){
				if (!TextUtils.isEmpty(msg)){
					// The body is parsed as a JSON array of Journey. A null parse result leaves
					// the list unchanged.
					Journey[] journeys = JsonUtils.json2bean(msg, Journey[].class);
					if (journeys != null){
						List<Journey> mJourney = ArrayUtil.getArrayList(journeys);
						// An empty adapter gets a full replace, which covers the first page and
						// the page loaded after a country switch. Otherwise the page is appended.
						if (mAdapter.getItemCount() == 0){
							mAdapter.replaceAll(mJourney);
						}else mAdapter.addAll(mJourney);
					}
				}
			}

		}else{
			// A null body on an empty list sets an empty list. A null body while items are shown
			// leaves them untouched.
			if(flag == FLAG_JOURNEY_LIST){
				if (mAdapter.getItemCount() == 0){
					mAdapter.replaceAll(new ArrayList<Journey>());
				}
			}

		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
		// Already loaded journeys are kept. Only the dialog and refresh indicator are closed and a
		// toast is shown.
		dismissDialog();
		mPullToRefreshRecyclerView.onRefreshComplete();
		Toast_U.showToast(mActivity, R.string.get_data_failed_str);
	}

	@Override
	public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
		dismissDialog();
		// Only code 100000 counts as success. Successful responses of any type other than
		// HotCountriesOfContinentResponseVo are ignored.
		if (responseVo.getCode() == 100000) {
			if (responseVo instanceof HotCountriesOfContinentResponseVo) {
				HotCountriesOfContinentResponseVo countriesOfContinentResonseVo = (HotCountriesOfContinentResponseVo) responseVo;
				// getData may be null, in which case updateCityListView shows the failure toast
				// instead of updating lists.
				updateCityListView(countriesOfContinentResonseVo.getData());
			}
		} else {
			dismissDialog();
			Toast_U.showToast(mActivity, R.string.get_data_failed_str);
		}
	}

	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		// The city lists keep their previous contents.
		dismissDialog();
		Toast_U.showToast(mActivity, R.string.get_data_failed_str);
	}
}
