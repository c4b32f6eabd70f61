/*
 * Shows a live camera preview with tags for nearby spots or cities laid over it. A position comes
 * either from the launching intent or from UPLocationUtils updates. Each new position schedules a
 * delayed fetch through the shared PostLoader, which either returns a cached response at once or
 * starts a request and later notifies this activity as an Observer. The response decides which one
 * of two overlay layouts, spots or cities, is built. Compass callbacks from UPDirectionUtils then
 * move the tags of that layout. Observers are registered in onResume and removed in onPause, and
 * the mFilterMap of enabled post types is handed to each layout.
 */
package com.taldator.ar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.taldator.ar.armenu.ARMenuView;
import com.taldator.main.util.CameraPreview;
import com.taldator.ar.util.UPDirectionUtils;
import com.taldator.ar.view.CityTagLayout;
import com.taldator.ar.view.PoiTagLayout;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Direction;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.param.response.POIOfStreetViewResponseVo;
import com.up.freetrip.domain.param.response.ext.CitiesAndSpots;
import com.up.freetrip.domain.poi.Spot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ARActivity extends BaseActivity implements View.OnClickListener, UPDirectionUtils.UPDirectionListener, Observer, ARMenuView.OnItemCheckedChangeListener {
	/**
	 * Intent extra key for a serialized Position; when present it becomes the starting position
	 * instead of waiting for a location fix.
	 */
	public static final String KEY_POSITION_OBJ = "PositionObj";

	protected	Position	mPosition;
	private 	FrameLayout mOverlay;

	protected 	ProgressBar 	mProgressBar= null;
	private 	CameraPreview 	mPreview;
	private 	PoiTagLayout 	mPoiTagLayout;
	private 	CityTagLayout 	mCityTagLayout;

	private		Direction		mDirection;
	/**
	 * Per-type visibility flags, passed by reference to whichever tag layout is built, so changes
	 * from the filter menu reach it.
	 */
	private Map<PostLoader.PostType,Boolean> mFilterMap;
	/**
	 * Read once in findViews; when false, the overlay and spinner are hidden, getTags returns
	 * early and PostLoader notifications are ignored.
	 */
	private boolean mIsSensorEnabled;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ar);
		setEnableGesture(false);
		getIntents();
		findViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("street_view");
	}

	/**
	 * Leaves mPosition null when there are no extras or the key is absent, so the first location
	 * update or the runnable's fallback supplies it.
	 */
	protected void getIntents(){
		Intent intent = getIntent();
		if(null != intent){
			Bundle extraData = intent.getExtras();
			if(null != extraData && extraData.containsKey(KEY_POSITION_OBJ)){
				mPosition = (Position) extraData.getSerializable(KEY_POSITION_OBJ);
			}
		}

	}
	protected ARMenuView mARPoiFilter;

	protected void findViews() {
		// Must run before any tag layout is created, since both layouts receive mFilterMap.
		initFilterMap();
		findViewById(R.id.aRTagImgBack).setOnClickListener(this);
		mProgressBar = (ProgressBar)findViewById(R.id.tagArPB);
		mPreview = (CameraPreview) findViewById(R.id.AROverCar);
		mIsSensorEnabled = UPDirectionUtils.getInstance().isSensorEnabled();
		mOverlay = (FrameLayout) findViewById(R.id.tagOverlay);

		mARPoiFilter = (ARMenuView)findViewById(R.id.arPoiFilter);
		mARPoiFilter.setItemCheckedChangeListener(this);

		// onPause makes the overlay visible again only when the sensor is enabled, so this hidden
		// state persists for the activity's life.
		if(!mIsSensorEnabled) {
			mOverlay.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces all overlay content with a new spot layout, fills it and enables filter clicks;
	 * nulling the city layout keeps updateDirection on a single target.
	 */
	private void addPoiTagLayout(List<Spot> mSpotsList) {
		mOverlay.removeAllViews();
		mPoiTagLayout = new PoiTagLayout(mActivity);
		mPoiTagLayout.setmFilterMap(mFilterMap);
		mOverlay.addView(mPoiTagLayout);
		updateUIWithLocation(mSpotsList);
		mARPoiFilter.setFilterClick(true);
		mCityTagLayout = null;
	}

	/**
	 * City counterpart of addPoiTagLayout; filter clicks are disabled while cities are shown.
	 */
	private void addCityTagLayout(List<City> mCityList) {
		mOverlay.removeAllViews();
		mCityTagLayout = new CityTagLayout(mActivity);
		mCityTagLayout.setmFilterMap(mFilterMap);
		mOverlay.addView(mCityTagLayout);
		updateUIWithCity(mCityList);
		mARPoiFilter.setFilterClick(false);
		mPoiTagLayout = null;
	}

	/**
	 * A non-null spot list takes priority, and cities are used only when the spot list is null;
	 * for example spots [] with cities [A] still builds an empty spot layout. A null response or
	 * null data only rechecks the spinner.
	 */
	private void updateUI(POIOfStreetViewResponseVo mPOIOfStreetImmediate) {
		if (mPOIOfStreetImmediate != null){
			CitiesAndSpots mCitiesAndSpots = mPOIOfStreetImmediate.getData();
			if (mCitiesAndSpots != null){
				List<Spot> mSpotsList = mCitiesAndSpots.getSpots();
				if (mSpotsList != null){
					addPoiTagLayout(mSpotsList);
				}else{
					List<City> mCityList = mCitiesAndSpots.getCities();
					if (mCityList != null){
						addCityTagLayout(mCityList);
					}
				}
			}else{
				visibilityProgressBar();
			}
		}else {
			visibilityProgressBar();
		}
	}

	/**
	 * The spinner is hidden once either layout has been built and shown while neither exists.
	 */
	private void visibilityProgressBar() {
		if (mPoiTagLayout != null && mPoiTagLayout.getItemCount() >= 0){
			mProgressBar.setVisibility(View.GONE);
		}else if (mCityTagLayout != null && mCityTagLayout.getItemCount() >= 0){
			mProgressBar.setVisibility(View.GONE);
		}else{
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears old tags and sets the user's position before adding each non-null spot; a spot with
	 * no category is added with a null category.
	 */
	private void updateUIWithLocation(List<Spot> pois) {
		// 清除上次数据
		mPoiTagLayout.clear();
		// 更新我的位置
		mPoiTagLayout.updatePosition(mPosition);
		// 更新所有位置
		if (pois != null) {
			for (int i = 0; i < pois.size(); i++) {
				Spot poi = pois.get(i);
				if (poi != null) {
					Category path = poi.getCategory();
					if (path != null){
						mPoiTagLayout.addPost(poi, path);
					}else{
						mPoiTagLayout.addPost(poi, null);
					}
				}
			}
		}
		visibilityProgressBar();
	}

	private void updateUIWithCity(List<City> pois) {
		// 清除上次数据
		mCityTagLayout.clear();
		// 更新我的位置
		mCityTagLayout.updatePosition(mPosition);
		// 更新所有位置
		if (pois != null) {
			for (int i = 0; i < pois.size(); i++) {
				City poi = pois.get(i);
				if (poi != null) {
					mCityTagLayout.addCity(poi);// 添加数据
				}
			}
		}
		visibilityProgressBar();
	}
	
	/**
	 * Existing layouts are cleared so old tags disappear until the next response redraws them.
	 */
	@Override
	protected void onResume() {
		resume();
		mPreview.openCamera();
		if (mPoiTagLayout != null) {
			mPoiTagLayout.clear();
		}
		if (mCityTagLayout != null){
			mCityTagLayout.clear();
		}
		super.onResume();
	}
	
	private void resume(){
		UPDirectionUtils.getInstance().setUPDirectionListener(this);
		PostLoader.getInstance().addObserver(this);
		UPLocationUtils.getInstance().addObserver(this);
		UPLocationUtils.getInstance().resume();
	}

	/**
	 * Removing the pending runnable matters because that runnable resumes the direction sensor;
	 * without it the sensor could restart after pause.
	 */
	@Override
	protected void onPause() {
		mPreview.closeCamera();
		mHandler.removeCallbacks(mGetTagRunnable);
		if (mIsSensorEnabled){
			mOverlay.setVisibility(View.VISIBLE);
		}
		UPDirectionUtils.getInstance().pause();
		pause();
		super.onPause();
	}
	
	private void pause(){
		PostLoader.getInstance().deleteObserver(this);
		UPLocationUtils.getInstance().deleteObserver(this);
		UPLocationUtils.getInstance().pause();
		UPDirectionUtils.getInstance().setUPDirectionListener(null);
	}
	
	/**
	 * Replaces the shared loader, so the next AR screen starts with no cached response and no last
	 * position.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PostLoader.getInstance().restart();
	}

	/**
	 * Created during construction on the main thread, so the fetch runnable runs there too.
	 */
	private	Handler		mHandler = new Handler();

	/**
	 * Each position update posts the runnable after 500 ms. Updates at 0 ms and 200 ms queue runs
	 * at 500 ms and 700 ms, and the first run removes the second.
	 */
	private void updateCategory(){
		if(mIsSensorEnabled){
			mProgressBar.setVisibility(View.VISIBLE);
		}

		mHandler.postDelayed(mGetTagRunnable, 500);
	}

	/**
	 * A cached response is drawn immediately; otherwise PostLoader returns null, the spinner
	 * stays, and the data arrives later through update.
	 */
	protected void getTags(){
		if(!mIsSensorEnabled){
			return;
		}

		POIOfStreetViewResponseVo			mPOIOfStreetImmediate = PostLoader.getInstance().getPoiOfStreet(mPosition);
		updateUI(mPOIOfStreetImmediate);

	}

	private	Runnable mGetTagRunnable = new Runnable()
	{
		public void run(){
			mHandler.removeCallbacks(this);

			// Falls back to the latest fix when neither the intent nor a location update supplied
			// a position.
			if(mPosition == null){
				mPosition = UPLocationUtils.getInstance().getPositionImmediate();
			}

			// The direction sensor is resumed only here, so tags begin moving after the first
			// delayed fetch rather than in onResume.
			UPDirectionUtils.getInstance().setUPDirectionListener(ARActivity.this);
			UPDirectionUtils.getInstance().resume();

			if(mPosition != null) {
				getTags();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aRTagImgBack:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onUPDirectionChanged(Direction direction, float pitch, float roll) {
		if(direction != null) {
			mDirection = direction;
			updateDirection(direction);
		}

	}

	/**
	 * Moves the tags of the current layout by yaw and pitch, but only while the overlay is
	 * visible.
	 */
	private void updateDirection(Direction direction){
		if (mOverlay.getVisibility() == View.VISIBLE && direction != null) {
			if (mPoiTagLayout != null){
				mPoiTagLayout.updateDirection(direction.getYaw(), direction.getPitch());
			}else if (mCityTagLayout != null){
				mCityTagLayout.updateDirection(direction.getYaw(), direction.getPitch());
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		try {
			//景点和城市的数据
			if (observable instanceof PostLoader && mIsSensorEnabled) {
				int status = (Integer)data;
				if (status == PostLoader.STATUS_LOAD_SUCCESS) {
					POIOfStreetViewResponseVo mPOIOfStreetImmediate = PostLoader.getInstance().getPOIOfStreetImmediate();
					updateUI(mPOIOfStreetImmediate);
				}else{
					mProgressBar.setVisibility(View.GONE);
					Toast.makeText(mActivity, getString(R.string.get_data_failed_str), Toast.LENGTH_SHORT).show();
				}
			}//当前的地址
			else if (observable instanceof UPLocationUtils && data instanceof HashMap) {
				HashMap map = (HashMap) data;
				if(null!=map.get("position")) {
					mPosition = (Position) map.get("position");
					updateCategory();
				}
			}
		}catch (Exception e){
			LogUtils.Error("TAG", e.getMessage());
		}
	}

	/**
	 * Five types start enabled; types missing from the map have no entry at all.
	 */
	protected void initFilterMap() {
		mFilterMap=new HashMap<PostLoader.PostType,Boolean>();
		mFilterMap.put(PostLoader.PostType.POST_SENCE, true);
		mFilterMap.put(PostLoader.PostType.POST_FOOD, true);
		mFilterMap.put(PostLoader.PostType.POST_SHOPPING, true);
		mFilterMap.put(PostLoader.PostType.POST_AMUSEMENT, true);
		mFilterMap.put(PostLoader.PostType.POST_PLAN, true);
	}

	@Override
	public void onCheckedChanged(PostLoader.PostType mType, boolean checked) {
		mFilterMap.put(mType, checked);
		updateDirection(mDirection);
	}

}
