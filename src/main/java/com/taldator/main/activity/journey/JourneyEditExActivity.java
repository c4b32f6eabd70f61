/*
 * Lets the user edit a journey day by day: a list of days, a drag-and-swipe list of the selected
 * day's stops, and a map of that day. The journey arrives as JSON in the static journeyStr.
 * onCreate parses it and hands it to JourneyEditController, which supplies the list of days
 * (RouteWrapper) and the traffic stations. Each edit is passed to the controller, which calls back
 * into onPoiSwape, onPoiDelete, onPoiAdd, onRouteDel, onRouteAdd or onRouteSwape; those update the
 * per-day edit flags in mGroupEditArray and redraw the lists and map. Saving is a chain of
 * callbacks: traffic build, then stop merge, then hotel build, and finally intentToResult, which
 * returns the journey through JourneyAllActivity.mJourney with result code 104.
 */
package com.taldator.main.activity.journey;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.map.MapWebView;
import com.taldator.main.activity.poidetails.PoiDetailsForJourneyDetailsActivity;
import com.taldator.main.activity.pois.AddLocationPoisActivity;
import com.taldator.main.adapter.JourneyEditExGroupNomalAdapter;
import com.taldator.main.adapter.JourneyEditExGroupSortAdapter;
import com.taldator.main.adapter.PoisSequenceOrDeleteAdapter;
import com.taldator.main.object.CityToMapLine;
import com.taldator.main.object.RouteWrapper;
import com.taldator.main.object.ScheduledSpotWrapper;
import com.taldator.main.object.TrafficRouteStation;
import com.taldator.main.object.WarnPoiHolder;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FastDoubleClick;
import com.taldator.main.util.JourneyDetailsAddPoiUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.SpotExistsUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.TrafficUtils;
import com.taldator.main.util.journey.edit.JourneyEditController;
import com.taldator.main.util.journey.edit.PoiEditor;
import com.taldator.main.util.journey.edit.RouteEditor;
import com.taldator.main.util.journey.edit.TripHoltelBuilder;
import com.taldator.main.util.journey.edit.TripPoiBuilder;
import com.taldator.main.util.journey.edit.TripTrafficBuilder;
import com.taldator.main.util.route.RouteOptimizedUtils;
import com.taldator.main.util.route.RouteOptimizer;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.util.sp.SPUtilsStudy;
import com.taldator.main.view.NTLinearLayoutMaxWidth;
import com.taldator.main.view.dialog.JourneyWarnDialog;
import com.taldator.main.view.dialog.OptimizeTipsDialog;
import com.taldator.main.view.dslv.ListViewEx;
import com.taldator.main.view.gif.GifView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.main.view.swipemenulistview.SwipeAndDragAnyWhereListView;
import com.taldator.main.view.swipemenulistview.SwipeAndDragListView;
import com.taldator.main.view.swipemenulistview.SwipeMenu;
import com.taldator.main.view.swipemenulistview.SwipeMenuCreator;
import com.taldator.main.view.swipemenulistview.SwipeMenuItem;
import com.taldator.main.view.swipemenulistview.SwipeMenuListView;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Rate;
import com.up.freetrip.domain.param.poi.SpotCityParam;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JourneyEditExActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
																	   SwipeAndDragListView.OnDragSwipeMenuListViewListener, NTLinearLayoutMaxWidth.OnNTLinearLayoutMenuToggle,
                                                                       PoisSequenceOrDeleteAdapter.OnClickAddPoisListener, RouteOptimizedUtils.OnRouteOptimizeListener,
                                                                       OptimizeTipsDialog.OnOptimizedClickListener, PoiEditor.OnPoiEditListener,
                                                                       RouteEditor.OnRouteEditListener, TripTrafficBuilder.OnTrafficBuildListener,
                                                                       TripPoiBuilder.OnPoiBuilderListener, TripHoltelBuilder.OnHotelBuildListener{

    public static final String KEY_ADD_CITY = "keyAddCity";
    /**
     * Extra key under which the add-stops screen returns its selected Spot list; onActivityResult
     * reads it.
     */
    public static final String KEY_ADD_POIS = "keyAddPois";
    /**
     * Read in onCreate along with KEY_NEW_CHILD_LIST_INDEX and passed unchanged to the
     * JourneyEditController constructor; -1 when absent.
     */
    public static final String KEY_NEW_GROUP_INDEX = "keyNewGroupIndex";
    public static final String KEY_NEW_CHILD_LIST_INDEX = "keyNewChildListIndex";

	/**
	 * Static handoff for the journey JSON. The caller fills it before this screen starts, and
	 * onCreate parses it and clears it. onActivityResult parses it again for the settings result,
	 * and onDestroy clears it.
	 */
	public static String journeyStr;
	protected Context          mContext;

	/**
	 * 左侧（）
	 */
	private ListViewEx         mGroupListView;
	/**
	 * Adapter for the day list. The day-sort adapter is given the same mSequenceSpotList, so after
	 * any change to the days both adapters need notifyChanged.
	 */
	private JourneyEditExGroupNomalAdapter mNomalListAdapter;

	/**
	 * group 排序面板
	 */
	private View                       mCoverView;
	private SwipeAndDragListView       mGroupSortListView;
	private JourneyEditExGroupSortAdapter mSortListAdapter;

	/**
	 * 中间
	 */
	private SwipeAndDragAnyWhereListView mDragSortListView;
	private View                         mNotBestTimeTips;
	private PoisSequenceOrDeleteAdapter  mSectionAdapter;
	/**
	 * Index into mSequenceSpotList of the day whose stops and map are shown. Every list and map
	 * refresh reads the day at this index.
	 */
	private int                          mCurrentGroupPosition = 0; //选中的组index

	/**
	 * 右侧
	 */
	private MapWebView    mGroupPoiMapView;
	private View          mOptimizeBtn;
	/**
	 * optimizedJourney fills these two from RouteOptimizer's result array: element 0 is the
	 * optimized Route and element 1 is the ScheduledSpot list handed to the tips dialog. onAccept
	 * then applies optimizeRoute.
	 */
	private Route               optimizeRoute;
	private List<ScheduledSpot> mLeftSSpots;


	/**
	 * Request and result codes come in pairs, one pair per child screen; onActivityResult acts
	 * only when both codes of a pair match. The stop detail screen uses 105 and 106 directly.
	 */
	public static final int     requestCode_add_day       = 0;
	public static final int     resultCode_add_day        = 1;
	public static final int     requestCode_add_poi       = 2;
	public static final int     resultCode_add_poi        = 3;
	public static final int     requestCode_edit_setting  = 4;
	public static final int     resultCode_edit_setting   = 5;


	private NTLinearLayoutMaxWidth mRootLayout;   //菜单、地图 根容器
	/**
	 * Holds the root layout mode from before a stop drag begins, so it can be restored when the
	 * drag ends in a swap or a release.
	 */
	private int                    mTempMode      = -1; //记录拖拽之前,menu state

	protected AnimationLoadingView mAnimLoading;
	private OptimizeTipsDialog     mOptimizeDialog;

	/**
	 * Set once the journey has been changed, through handleEditEvent(true) or a settings result,
	 * and never set back to false. The save button only runs the save chain when this is true;
	 * otherwise it just finishes.
	 */
	protected boolean              mIsJourneyEdit = false;
	/**
	 * Edit flag for each day, keyed by day index. True means the day changed since it was loaded
	 * or last optimized. It decides whether the optimize button shows and whether
	 * initOverTimeListener rebuilds the day's traffic and times.
	 */
	protected SparseBooleanArray   mGroupEditArray;
	protected Journey              mJourney;

	private List<RouteWrapper> mSequenceSpotList;

	private JourneyEditController mJourneyEditController;

	private static final String STAT_NAME = "行程编辑";
	/**
	 * Fetched from the controller once in onCreate. onPoiBuildFinish merges built spots into it,
	 * and addTrafficRouteAndFinish writes it into mJourney.
	 */
	private List<TrafficRouteStation> mJourneyTrafficRouteStation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.sections_main);

		// If journeyStr is empty or parses to null, findView never runs: no listeners are attached
		// and the list, adapter and controller fields stay null.
		if (!TextUtils.isEmpty(journeyStr)) {
            int mNewGroupIndex = getIntent().getIntExtra(KEY_NEW_GROUP_INDEX, -1);
            List<Integer> mNewChildLists = (List<Integer>) getIntent().getSerializableExtra(KEY_NEW_CHILD_LIST_INDEX);

			mJourney = (Journey) JsonUtils.json2bean(journeyStr, Journey.class);
			// Cleared right after parsing so that a later launch of this screen cannot pick up the
			// same JSON.
			journeyStr = null;

			if (mJourney != null) {
                mJourneyEditController = new JourneyEditController(mContext, mNewGroupIndex, mNewChildLists);
                mJourneyEditController.setJourney(mJourney);
                mJourneyTrafficRouteStation = mJourneyEditController.getJourneyTrafficRouteStation();
                mSequenceSpotList = mJourneyEditController.getSequenceSpotList();

                mGroupEditArray = new SparseBooleanArray();
                // Must run after mSequenceSpotList is assigned, because it creates one flag per
                // day. findView comes last because it reads mJourney and the day list.
                initGroupEditState();
                findView();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		journeyStr = null;
	}

	/**
	 * Starts every loaded day as unedited, so the optimize button is hidden and existing times are
	 * only checked, not rebuilt.
	 */
	private void initGroupEditState() {
		for (int i = 0; i < mSequenceSpotList.size(); i++) {
			mGroupEditArray.put(i, false);
		}
	}

	private void updateGroupEditState(int index, boolean isEdited) {
		mGroupEditArray.put(index, isEdited);
	}
	
	//add event
	private void addGroupEditState(int index) {
		// A new day starts unedited, and the controller's warning state is extended for the same
		// index.
		mGroupEditArray.put(index, false);
		mJourneyEditController.warningStateAdd(index);
	}
	
	//swape event
	private void swapeGroupEditState(int from, int to) {
		// The flag at from moves to to and the flags between shift by one, as the days do. A key
		// left empty reads as false.
		boolean isEdited = mGroupEditArray.get(from);
		// Example with flags [a,b,c,d]: from 1 to 3 gives [a,c,d,b], and from 3 to 1 gives
		// [a,d,b,c], matching how the days themselves reorder.
		int step = from < to ? 1 : -1;
		for (int i = from; i != to; i += step) {
			mGroupEditArray.put(i, mGroupEditArray.get(i + step));
		}
		mGroupEditArray.put(to, isEdited);
		mJourneyEditController.warningStateSwipe(from, to);
	}

    //delete event
	private void removeGroupEditStateByIndex(int index) {
		// SparseBooleanArray.delete removes only this key; flags stored under higher indices keep
		// their keys. The controller's warning state is updated for the same index.
		mGroupEditArray.delete(index);
		mJourneyEditController.warningStateDel(index);
	}
	
	private boolean getGroupEditStateByIndex(int index) {
		// An index with no stored flag counts as unedited.
		return mGroupEditArray.get(index, false);
	}

	protected void findView() {

		mAnimLoading = (AnimationLoadingView) findViewById(R.id.journeyEditAnimLoading);
		mAnimLoading.dismiss();

		findViewById(R.id.edit_finish_image).setOnClickListener(this);
		findViewById(R.id.act_edit_save_journey).setOnClickListener(this);
		mNotBestTimeTips = findViewById(R.id.journeyEditExActivityNotBestTimeTips);
		mOptimizeBtn = findViewById(R.id.optimizeJourneyBtn);
		mOptimizeBtn.setOnClickListener(this);
		// Whether the optimize button starts visible depends on mIsJourneyEdit at the time the
		// views are found; later, handleEditEvent decides visibility from the current day's flag.
		if (mIsJourneyEdit) {
			mOptimizeBtn.setVisibility(View.VISIBLE);
		} else {
			mOptimizeBtn.setVisibility(View.GONE);
		}
		//map
		mGroupPoiMapView = (MapWebView) findViewById(R.id.act_edit_map_mapView);

		//浮游layout
		mRootLayout = (NTLinearLayoutMaxWidth) findViewById(R.id.mainRoot);
		mRootLayout.setMenuToggleListener(this);

		mCoverView = findViewById(R.id.journeyEditExCover);
		mCoverView.setOnClickListener(this);

		//浮游按钮
		findViewById(R.id.consult_layout).setOnClickListener(this);

		View edeitGroup = findViewById(R.id.journeyEditExEditGroup);
		edeitGroup.setOnClickListener(this);
		
		View editDone = findViewById(R.id.journeyEditExEditDone);
		View editAddDay = findViewById(R.id.journeyEditExEditAddDay);
		
		editDone.setOnClickListener(this);
		editAddDay.setOnClickListener(this);

		// Day regrouping is offered only when the journey has no line set.
		if (mJourney.getLine() != null) {
			edeitGroup.setVisibility(View.GONE);
		} else {
			edeitGroup.setVisibility(View.VISIBLE);
		}

		mGroupSortListView = (SwipeAndDragListView) findViewById(R.id.journeyEditExSortGroup);
		mGroupSortListView.setDragItemListener(this);
		mGroupSortListView.setOnMenuItemClickListener(onGroupMenuClick);

		mDragSortListView = (SwipeAndDragAnyWhereListView) findViewById(R.id.journeyEditExSortListView);
		mGroupListView = (ListViewEx) findViewById(R.id.journeyEditExGroupListView);
		mGroupListView.setOnItemClickListener(this);

		// initMapSpot returns without touching the map when the day list is empty.
		initMapSpot();
		// setPoiListData runs inside this call and writes to mNotBestTimeTips, so the views above
		// must already be found. initMapSpot needs mGroupPoiMapView for the same reason.
		initPoiSortListViewEvent();
		initNomalListViewEvent();
		initDragAndDelGroupEvent(); //接口调用顺序
		// A null key takes the empty-key branch and hides the group tutorial. The tutorial is
		// shown with a real key only when the user opens day sorting in onClick.
		handleGroupEdit(null);
		// Starts the stop tutorial chain: the sort tutorial shows first, and dismissing it shows
		// the delete tutorial, each only if its key has not been marked as seen.
		handlePoiEdit("_study_edit_poi_sort", R.raw.study_edit_poi_sort);
	}

	/**
	 * Shows the group-edit GIF overlay once per key. The flag in SPUtilsStudy is written only when
	 * the OK button is pressed.
	 */
	private void handleGroupEdit(final String key) {
		boolean isStudied = SPUtilsStudy.getInstance().get(key);
		final View rootLayout = findViewById(R.id.journeyEditExStudyGroupEdit);
		final GifView imageView = (GifView) rootLayout.findViewById(R.id.studyEdtiGroupEditImage);
		View btnOK = rootLayout.findViewById(R.id.studyEdtiGroupEditOk);

		if (TextUtils.isEmpty(key)) {
			rootLayout.setVisibility(View.GONE);
		}else if (!isStudied) {
			rootLayout.setVisibility(View.VISIBLE);
			// An empty click listener makes the overlay consume taps, so the views underneath
			// receive none while it is showing.
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {}
			});
			imageView.setMovieResource(R.raw.study_edit_grop);
			imageView.setPaused(false);
			imageView.setVisibility(View.VISIBLE);
			btnOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SPUtilsStudy.getInstance().set(key, true);
					rootLayout.setVisibility(View.GONE);
				}
			});
		}else{
			rootLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same one-time overlay as handleGroupEdit, but for stops, with the GIF resource supplied by
	 * the caller.
	 */
	private void handlePoiEdit(final String key, int resId) {
		boolean isStudied = SPUtilsStudy.getInstance().get(key);
		final View rootLayout = findViewById(R.id.journeyEditExStudyPoiEdit);
		final GifView imageView = (GifView) rootLayout.findViewById(R.id.studyEditPoiEditImage);
		View btnOK = rootLayout.findViewById(R.id.studyEdtiPoiEditOk);
		
		if (TextUtils.isEmpty(key)) {
			rootLayout.setVisibility(View.GONE);
		}else if (!isStudied) {
			rootLayout.setVisibility(View.VISIBLE);
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {}
			});
			imageView.setMovieResource(resId);
			imageView.setPaused(false);
			btnOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SPUtilsStudy.getInstance().set(key, true);
					rootLayout.setVisibility(View.GONE);
					
					// Chains the next tutorial. When the delete tutorial's own OK is pressed, this
					// call runs again with a key that is now marked as seen, so the overlay hides
					// and the chain stops.
					handlePoiEdit("_study_edit_poi_del", R.raw.study_edit_poi_delete);
				}
			});
		}else {
			rootLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 拖拽group
	 */
	private void initDragAndDelGroupEvent() {
		// The day-sort list shares mSequenceSpotList with the day list, and its swipe menu offers
		// a single delete item handled by onGroupMenuClick.
		mSortListAdapter = new JourneyEditExGroupSortAdapter(this, mGroupSortListView);
		mGroupSortListView.setAdapter(mSortListAdapter);
		mSortListAdapter.setDatas(mSequenceSpotList);

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// 65 is the item width in dp; addAwipeMenuItem converts it to pixels with
				// DensityUtils.dip2px.
				addAwipeMenuItem(mContext, menu, 65);
			}
		};
		mGroupSortListView.setMenuCreator(creator);
	}
	
	/**
	 * Builds the one delete item used by both the day-sort list and the stop list. A tap on it
	 * reaches the listener set on that list with index 0.
	 */
	private void addAwipeMenuItem(Context context, SwipeMenu menu, int width) {
		SwipeMenuItem item = new SwipeMenuItem(context);
		item.setBackground(new ColorDrawable(getResources().getColor(R.color.color_ba78ff)));
		item.setWidth(DensityUtils.dip2px(mContext, width));// set item width
		item.setTitle(getString(R.string.journey_del));// set item title
		item.setTitleColor(getResources().getColor(R.color.white));
		item.setTitleSize(16);
		menu.addMenuItem(item);// add to menu
	}

	/**
	 * （非拖拽）
	 */
	private void initNomalListViewEvent() {
		mNomalListAdapter = new JourneyEditExGroupNomalAdapter(this);
		mGroupListView.setAdapter(mNomalListAdapter);
		mNomalListAdapter.setDatas(mSequenceSpotList);
	}

	private void initPoiSortListViewEvent() {
		mSectionAdapter = new PoisSequenceOrDeleteAdapter(mContext);
		mSectionAdapter.setOnClickAddPoisListener(this);
		mDragSortListView.setDragItemListener(mListener);
		mDragSortListView.setOnMenuItemClickListener(onPoiMenuClickListener);
        mDragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScheduledSpotWrapper scheduledSpotWrapper = (ScheduledSpotWrapper) mSectionAdapter.getItem(position);
                // Only wrappers of type 1 open the detail screen; taps on other rows do nothing. A
                // result code of 106 from this request adds the spots collected by
                // JourneyDetailsAddPoiUtils.
                if(scheduledSpotWrapper.getType() == 1){
                    Intent intentPOIDetalis = new Intent();
                    intentPOIDetalis.putExtra("poiObj", scheduledSpotWrapper.getScheduledSpot().getSpot());
                    intentPOIDetalis.setClass(mContext, PoiDetailsForJourneyDetailsActivity.class);
                    startActivityForResult(intentPOIDetalis, 105);
                }
            }
        });
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				addAwipeMenuItem(mContext, menu, 65);
			}
		};
		mDragSortListView.setMenuCreator(creator);
		mDragSortListView.setAdapter(mSectionAdapter);
        setPoiListData();
	}

	/**
	 * Handles a stop dropped onto the day list. calIndex maps the drop rectangle to a target day,
	 * and the stop at downPosition in the current day moves there only if the target day's cities
	 * include the stop's city.
	 */
	private void onRelease(RectF rectf, int downPosition) {
		mRootLayout.setMode(mTempMode);
		//next place
		int calIndex = calIndex(rectf);
		mNomalListAdapter.setIndicator(-1);

		// A drop on the same day, above the list, or past the last day is ignored; the indicator
		// has already been cleared either way.
		if (mCurrentGroupPosition == calIndex || calIndex < 0 || calIndex > (mSequenceSpotList.size() - 1)) {
			return;
		}

		RouteWrapper routeWrapper = mSequenceSpotList.get(calIndex);
		List<ScheduledSpotWrapper> seqenceSpotHolder = routeWrapper.getSeqenceSpotHolder();

		RouteWrapper currRouteWrapper = mSequenceSpotList.get(mCurrentGroupPosition);
		List<ScheduledSpotWrapper> seqenceSpotHolderList = currRouteWrapper.getSeqenceSpotHolder();
		ScheduledSpotWrapper currScheduleSpot = seqenceSpotHolderList.get(downPosition);

		List<City> targetCities = routeWrapper.getCities();
		City city = currScheduleSpot.getCity();
		// A target day with no cities, a stop with no city, or a city the target day lacks all
		// show the same toast and leave both days unchanged.
		if (targetCities == null) {
			ToastUtils.toastDetails(mContext, getString(R.string.journey_tips2));
            return;
        } else if(city == null){
            ToastUtils.toastDetails(mContext, getString(R.string.journey_tips2));
            return;
        } else if(!targetCities.contains(city)){
            ToastUtils.toastDetails(mContext, getString(R.string.journey_tips2));
            return;
        }else{
            // The source day is marked edited here, and the target day just below, so that both
            // are rebuilt by initOverTimeListener.
            updateGroupEditState(mCurrentGroupPosition, true);
            handleEditEvent(true);
        }


		updateGroupEditState(calIndex, true);
		//查找插入点
		int index = RouteUtils.getInsertIndex(seqenceSpotHolder,currScheduleSpot);
		seqenceSpotHolderList.remove(downPosition);
		if (index != -1) {
			seqenceSpotHolder.add(index, currScheduleSpot);
			mSequenceSpotList.set(calIndex, routeWrapper);
		}else{
			seqenceSpotHolder.add(seqenceSpotHolder.size() - 1, currScheduleSpot);
			mSequenceSpotList.set(calIndex, routeWrapper);
		}

		mSortListAdapter.notifyChanged();
		mNomalListAdapter.notifyChanged();
		// Only the source day is renumbered here; the refresh that follows shows the source day,
		// which stays selected.
		RouteUtils.updateSpotListNumber(currRouteWrapper);
		setPoiListData();
		drawMapSpot();
	}

	/**
	 * Maps a rectangle to a day row. Example: row height 100, first visible row 2, top 250 gives
	 * 250/100 = 2.5, truncated to 2, so the result is day 4. A top of -30 truncates toward zero
	 * and gives the first visible row. Only positions above the adapter count become -1; a
	 * position equal to the count is returned as is.
	 */
	private int calIndex(RectF rectf) {
		int childHeight = mGroupListView.getChildHeight();
		int firstVisibleItem = mGroupListView.getmFirstVisibleItem();
		int tempIndex = (int) (rectf.top / childHeight);
		int position = firstVisibleItem + tempIndex;
		int count = mGroupListView.getAdapter().getCount();

		if (position > count) {
			position = -1;
		}
		return position;
	}

	public String getStatPageName() {
		return "journey_modification";
	}

	@Override
	public void onClick(View view) {
        // Taps that come too soon after the previous one are ignored for every button on this
        // screen.
        if (FastDoubleClick.isFastDoubleClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.consult_layout:
			Toast_U.showToast(mContext, "JourneyEditExActivity");
			break;
		case R.id.edit_finish_image:
			finish();
			break;
		case R.id.act_edit_save_journey:
			GoogleGTM_U.sendV3event("journey_modification", "journey_modification_confirm", "confirm", 0L);
			// Without any edit, the journey is not rebuilt or returned, and no result is set.
			if (mIsJourneyEdit) {
                onClickSaveBtn();
            }else{
                finish();
            }
			break;
		case R.id.optimizeJourneyBtn:
			optimizedJourney();
			break;
		case R.id.journeyEditExEditDone:
			GoogleGTM_U.sendV3event("journey_modification", "journey_modification_day", "complete", 0L);
			// Leaves day-sort mode: restores the side menu, hides the sort panel and cover, and
			// redraws the current day in place of the all-cities map.
			findViewById(R.id.max_linear_layout_menu).setVisibility(View.VISIBLE);
			findViewById(R.id.journeyEditExLayoutGroupSort).setVisibility(View.GONE);
			mCoverView.setVisibility(View.GONE);
			mRootLayout.setMode(2);
			drawMapSpot();
			break;
		case R.id.journeyEditExEditAddDay:
			GoogleGTM_U.sendV3event("journey_modification", "journey_modification_day", "add day", 0L);
			Country country = null;
			City city = mJourney.getCity();
			if (city != null) {
				country = city.getCountry();
			}

			// The country chooser opens only when the journey's city has a country; otherwise the
			// tap does nothing.
			if (country != null) {
				Intent intent = CountryChoiceActivity.createIntent(this, country, 1);
				intent.putExtra(CountryChoiceActivity.KEY_SHOW_DIALOG, false);
				startActivityForResult(intent, requestCode_add_day);
			}
			break;
		case R.id.journeyEditExEditGroup:
			GoogleGTM_U.sendV3event("journey_modification", "journey_modification_day", "entrance", 0L);
			// Enters day-sort mode: hides the side menu, shows the sort panel and a cover, shows
			// the group tutorial if not yet seen, and draws every day's cities.
			findViewById(R.id.max_linear_layout_menu).setVisibility(View.GONE);
			findViewById(R.id.journeyEditExLayoutGroupSort).setVisibility(View.VISIBLE);
			mCoverView.setVisibility(View.VISIBLE);
			mRootLayout.setMode(0);
			
			handleGroupEdit("_study_edit_group");
			drawAllCitys();
			break;

		default:
			break;
		}

	}

	private void settingJourney() {
		JourneySettingActivity.mJourneyStr = JsonUtils.bean2json(mJourney);
		Intent intent = new Intent();
		intent.setClass(mContext, JourneySettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("inType", 2);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode_edit_setting);
	}

    //---------------------------optimize-----------------------------------

	private void optimizedJourney() {
        // Optimizes only the current day, and only when it has more than three entries and a
        // single city.
        RouteWrapper routeWrapper = mSequenceSpotList.get(mCurrentGroupPosition);
        if(routeWrapper == null){
            ToastUtils.toastDetails(mContext, getString(R.string.journey_do_not_need_opitimized));
            return;
        }else{
            List<ScheduledSpotWrapper> seqenceSpotHolder = routeWrapper.getSeqenceSpotHolder();
            if (seqenceSpotHolder == null || seqenceSpotHolder.size() <= 3) {
                ToastUtils.toastDetails(mContext, getString(R.string.journey_do_not_need_opitimized));
                return;
            }
        }

        // only single-city days are optimized
		Route routes = RouteUtils.routeWrapper2Route(routeWrapper, mCurrentGroupPosition);
		if (routes == null) {
			ToastUtils.toastDetails(mContext, getString(R.string.journey_do_not_need_opitimized));
			return;
		} else if(routeWrapper.getCities() != null && routeWrapper.getCities().size() > 1){
            ToastUtils.toastDetails(mContext, getString(R.string.journey_do_not_need_opitimized));
			return;
        }else{
            // The dialog is created before the remaining checks because onJourneyOptimizeEconomize
            // later uses this same instance to show the result.
            mOptimizeDialog = new OptimizeTipsDialog(mContext);
			List<ScheduledSpot> scheduledSpots = routes.getScheduledSpots();
			// Two or fewer scheduled spots after conversion counts as already optimal, so the
			// best-route tip is shown instead of running the optimizer.
			if (scheduledSpots == null || scheduledSpots.size() == 0 || scheduledSpots.size() <= 2) {
				mOptimizeDialog.showOptimizeBestTips();
				return;
			}
        }

        // The day's hotel is passed to the optimizer along with the route and the day's cities.
        Spot hotel = mJourneyEditController.getHotelFromJourney(mCurrentGroupPosition);
		Object[] objects = new RouteOptimizer().optimizeRoutes(routes, hotel, routeWrapper.getCities());
		optimizeRoute = (Route) objects[0];
		mLeftSSpots = (List<ScheduledSpot>) objects[1];

        // Compares the original route with the optimized one and reports the savings through
        // onJourneyOptimizeEconomize. The day's flag is cleared, so after onAccept the optimize
        // button hides for this day.
        new RouteOptimizedUtils().optimizeJourney(routes, optimizeRoute, this);
        updateGroupEditState(mCurrentGroupPosition, false);
	}

	@Override
	public void onAccept() {
		//更新 optimizeRoute
		RouteWrapper routeWrapper = RouteUtils.route2RouteWapper(optimizeRoute, mCurrentGroupPosition, -1, null);
		mSequenceSpotList.remove(mCurrentGroupPosition);
		mSequenceSpotList.add(mCurrentGroupPosition, routeWrapper);
		
		mSortListAdapter.notifyChanged();
		mNomalListAdapter.notifyChanged();
		setPoiListData();
		drawMapSpot();
		handleEditEvent(true);
	}

	@Override
	public void onRefuse() {}

	/**
	 * 保存 路线按钮
	 */
	protected void onClickSaveBtn() {
		// Builds Routes from the edited days and writes them into the controller's journey, which
		// replaces mJourney. The journey's city list is replaced only when the routes name at
		// least one city.
		List<Route> routes = RouteUtils.routeWrapperToRoute(mSequenceSpotList);
		mJourney = mJourneyEditController.getJourney();
		List<City> updateCities = getUpdateCities(routes);
        if(updateCities != null && updateCities.size() > 0){
            mJourney.setCities(updateCities);
        }
		mJourney.setRoutes(routes);

		//交通编辑
        mJourneyEditController.getAndBuildTrafficRoute(this);
	}

    /**
     * Collects each route's city once, in first-seen order, using City.equals through contains. A
     * null list, null routes or null cities give fewer entries or an empty list.
     */
    private List<City> getUpdateCities(List<Route> routes) {
        List<City> cities = new ArrayList<City>();
        if(routes != null){
            for(Route r : routes){
                if(r != null){
                    City city = r.getCity();
                    if(city != null && !cities.contains(city)){
                        cities.add(city);
                    }
                }
            }
        }
        return cities;
    }

    protected void intentToResult() {
		// Renumbers the stops and recomputes times across the whole journey before it is checked
		// for warnings.
		RouteUtils.updateSeqenceNumber(mJourney);	//重新初始化seqence
		RouteUtils.updateRouteTime(mJourney);//更新时间
		
		// Warnings are gathered with the per-day edit flags. If there are any, the user chooses
		// between going back to editing and saving anyway.
		List<WarnPoiHolder> holders = RouteUtils.statisticWarnPOIList(mJourney, mGroupEditArray);

		if (holders != null && holders.size() > 0) {
			final JourneyWarnDialog journeyWarnDialog = new JourneyWarnDialog(mContext);
			journeyWarnDialog.show();
			journeyWarnDialog.setAdapterData(holders);
			journeyWarnDialog.setOnDialogWarnListener(new JourneyWarnDialog.OnDialogWarnListener() {
				public void onUpdateJourneyClick() {
					journeyWarnDialog.dismiss();
				}

				public void onSaveJourneyClick() {
					Intent intent = new Intent();
					// The journey goes back through the static JourneyAllActivity.mJourney; the
					// result Intent itself carries no extras.
					JourneyAllActivity.mJourney = mJourney;
					JourneyEditExActivity.this.setResult(104, intent);
					JourneyEditExActivity.this.finish();
				}
			});
		} else {
			Intent intent = new Intent();
			JourneyAllActivity.mJourney = mJourney;
			setResult(104, intent);
			finish();
		}
	}
	
    @Override
	public void onAddPoisClick() {
        // A day with no cities does not open the stop picker; its cities are what the picker
        // receives.
        if(mCurrentGroupPosition >= 0 && mCurrentGroupPosition < mSequenceSpotList.size()){
            RouteWrapper seqences = mSequenceSpotList.get(mCurrentGroupPosition);
            List<City> cities = seqences.getCities();
            if (cities == null || cities.size() <= 0) {
                return;
            }

            List<Route> routes = RouteUtils.routeWrapperToRoute(mSequenceSpotList);
            // Called with routes built from the current days before the picker opens.
            SpotExistsUtils.poiExistsInRoute(routes);

            Intent intent = new Intent();
            intent.setClass(this, AddLocationPoisActivity.class);
            intent.putExtra("key_city_list", (Serializable) cities);
            startActivityForResult(intent, requestCode_add_poi);
        }
	}
	
    /**************************processing ResultCode************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result that comes back without data is ignored, whichever request it answers.
		if (data != null) {
			if (requestCode == requestCode_add_day && resultCode == RESULT_OK) {
				//city
				City city = (City) data.getSerializableExtra("keyCity");
				mJourneyEditController.addRoute(city, this);
			} else if (requestCode == requestCode_add_poi && resultCode == resultCode_add_poi) {
				List<Spot> mSelectSpots = (List<Spot>) data.getSerializableExtra(KEY_ADD_POIS);
                mJourneyEditController.addPoi(mSelectSpots, mCurrentGroupPosition, this);
			} else if (requestCode == requestCode_edit_setting && resultCode == resultCode_edit_setting) {
				// The settings result is read from the static journeyStr, not from the returned
				// Intent. Its arrival alone marks the journey as edited.
				Journey journey = (Journey) JsonUtils.json2bean(journeyStr, Journey.class);

                mJourneyEditController.setJourneySettingAfter(journey);
				mIsJourneyEdit = true;
			} else if (requestCode == 105 && resultCode == 106) {
				List<Spot> spots = JourneyDetailsAddPoiUtils.getInstance().getSelectSpots();
                mJourneyEditController.addPoi(spots, mCurrentGroupPosition, this);

				// Clears the singleton's selection after adding so the same spots are not added
				// again on a later result.
				JourneyDetailsAddPoiUtils.getInstance().clearSpotList();
			}

		}
	}

	//组选中监听
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.journeyEditExGroupListView:
			// Switching days calls handleEditEvent(false), which updates the optimize button for
			// the new day without marking the journey edited. The new day is then renumbered and
			// shown.
			mCurrentGroupPosition = position;
			handleEditEvent(false);
			mNomalListAdapter.setSelector(position);
			RouteUtils.updateSpotListNumber(mSequenceSpotList.get(mCurrentGroupPosition)); 
			setPoiListData();
			drawMapSpot();
			break;
		}
	}

	/**
	 * With a non-empty day list and an in-range selection, refreshes that day's stops. With an
	 * empty list it clears the stop adapter and hides the overtime tip. With an out-of-range
	 * selection it changes nothing.
	 */
	private synchronized void setPoiListData() {

		if (mSequenceSpotList != null && mSequenceSpotList.size() > 0) {
			if(mCurrentGroupPosition >= 0 && mCurrentGroupPosition < mSequenceSpotList.size()){
				//set poi list
				RouteWrapper routeWrapper = mSequenceSpotList.get(mCurrentGroupPosition);
				initOverTimeListener(routeWrapper);
			}
		} else if (mSequenceSpotList != null && mSequenceSpotList.size() <= 0) {
			mSectionAdapter.setData(null);
			initOverTimeListener(null);
		}
	}

	//poilist overtime listener
	private void initOverTimeListener(RouteWrapper routeWrapper) {
		boolean isOverTime = false;
		//poi为0
		if(routeWrapper == null){
			setOverTime(isOverTime);
		}else{
			List<ScheduledSpotWrapper> pois = routeWrapper.getSeqenceSpotHolder();
			if (pois == null || pois.size() ==0) {
				setOverTime(isOverTime);
			}else{
				//编辑过的路线，需要更新原有的Route
				if(getGroupEditStateByIndex(mCurrentGroupPosition)){
					Route route = RouteUtils.routeWrapper2Route(routeWrapper, mCurrentGroupPosition);
                    List<TrafficRouteStation> journeyTrafficRouteStation = mJourneyEditController.getJourneyTrafficRouteStation();
					// The first day gets departure traffic. Any other day gets a station from the
					// previous day, and the last day also gets return traffic. With three days and
					// index 2, that means return traffic plus a station from day 1. With a single
					// day, only departure traffic is added.
					if(mCurrentGroupPosition == 0){
						TrafficUtils.addTrafficDepartureTraffic(journeyTrafficRouteStation, mJourney.getDepartureCity(), route);
					}else{
						if(mCurrentGroupPosition == mSequenceSpotList.size() - 1){
							TrafficUtils.addTrafficReturnTraffic(journeyTrafficRouteStation, mJourney.getReturnArriveCity(), route);
						}
						RouteWrapper preRouteWrapper = mSequenceSpotList.get(mCurrentGroupPosition - 1);
						TrafficUtils.addRouteStation(journeyTrafficRouteStation, 
								RouteUtils.routeWrapper2Route(preRouteWrapper,mCurrentGroupPosition - 1), route, mCurrentGroupPosition);
					}
					
					RouteUtils.updateRouteTime(route);
					isOverTime = RouteUtils.isOverTime(route);
					
					RouteUtils.removeTrafficStation(route);	//将交通站点从route中移除，再次插入
					RouteWrapper newRouteWrapper = RouteUtils.route2RouteWapper(route,mCurrentGroupPosition, -1, null);
					mSequenceSpotList.set(mCurrentGroupPosition, newRouteWrapper);
				}else{
					isOverTime = calIsOverTime(pois);
				}
                // The controller records this day's result, but the tip follows the controller's
                // isWarning, not only the current day.
                mJourneyEditController.warningStateUpdate(mCurrentGroupPosition, isOverTime);
				mSectionAdapter.setData(pois);
				setOverTime(mJourneyEditController.isWarning());
			}
		}
	}
	
	/**
	 * Scans from the last stop back and stops at the first one RouteUtils reports as overtime.
	 * Null wrappers are skipped, and an empty list gives false.
	 */
	private boolean calIsOverTime(List<ScheduledSpotWrapper> pois) {
		boolean isOverTime = false;

		for (int i = pois.size() - 1; i >= 0; i--) {
			ScheduledSpotWrapper wrapper = pois.get(i);
			if (wrapper != null) {
				ScheduledSpot scheduledSpot = wrapper.getScheduledSpot();
				if(RouteUtils.isScheduleSpotOverTime(scheduledSpot)){
					isOverTime = true;
					break;
				};
			}
		}

		return isOverTime;
	}

	private void setOverTime(boolean isOverTime) {
		if (isOverTime) {
			mNotBestTimeTips.setVisibility(View.VISIBLE);
		} else {
			mNotBestTimeTips.setVisibility(View.GONE);
		}
	}

	@Override
	public void onMenuItemSwap(View view, int from, int to) {
		// Only swaps from the day-sort list reorder days; the stop list reports its swaps through
		// mListener instead.
		if (view.getId() == R.id.journeyEditExSortGroup) {
			swapeGroup(from, to);
		}
	}

	@Override
	public void onMenuItemMoveSwap(View view, int from, int to) {
		if (view.getId() == R.id.journeyEditExSortGroup) {
			GoogleGTM_U.sendV3event("journey_modification", "journey_modification_day", "sequence" , 0L);
			swapeGroup(from, to);
		}
	}

	private void swapeGroup(int from, int to) {
		// A swap onto the same position does nothing. Otherwise the controller reorders the days
		// and calls onRouteSwape.
		if(from != to){
            mJourneyEditController.swapeRoute(from, to , this);
		}
	}

	public void swapePoi(int from, int to) {
		if(from != to){
            // Reorders stops within the current day; the controller reports back through
            // onPoiSwape.
            mJourneyEditController.swapePoi(from, to, mCurrentGroupPosition, this);
		}
	}
	
	/**
	 * Passing false never clears mIsJourneyEdit. The optimize button follows the current day's
	 * flag on every call.
	 */
	private void handleEditEvent(boolean isEdited){
		if(isEdited){
			mIsJourneyEdit = true;
		}
		
		boolean isGroupEdited = getGroupEditStateByIndex(mCurrentGroupPosition);
		if(isGroupEdited){
			mOptimizeBtn.setVisibility(View.VISIBLE);
		}else{
			mOptimizeBtn.setVisibility(View.GONE);
		}
	}

	SwipeMenuListView.OnMenuItemClickListener onPoiMenuClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // position is the stop row in the current day; the controller deletes it and calls
            // onPoiDelete.
            mJourneyEditController.deletePoi(mCurrentGroupPosition, position, JourneyEditExActivity.this);
			return false;
		}
	};

	private SwipeMenuListView.OnMenuItemClickListener onGroupMenuClick = new SwipeMenuListView.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
			GoogleGTM_U.sendV3event("journey_modification", "journey_modification_day", "delete", 0L);
			// The controller removes the day at position and calls onRouteDel.
			mJourneyEditController.deleteRoute(position, JourneyEditExActivity.this);
			return false;
		}
	};

	
	@Override
	public void toggle(boolean open) {
		// Horizontal dragging of stops is turned on or off to match the menu state reported by the
		// root layout.
		mDragSortListView.canDragHorizontal(open);
	}

	/**
	 * Drag callbacks from the stop list. A drag starts by saving the root mode and setting mode 0,
	 * and each way of ending it restores the saved mode.
	 */
	private SwipeAndDragAnyWhereListView.OnDragAnyPointListener mListener = new SwipeAndDragAnyWhereListView.OnDragAnyPointListener() {

		@Override
		public void onMenuItemSwap(View view, int from, int to) {
			mRootLayout.setMode(mTempMode);
			GoogleGTM_U.sendV3event("journey_modification", "journey_modification_POI", "sequence" , 0L);
			swapePoi(from, to);
		}

		@Override
		public void onFlowViewRease(boolean isOutToWrong, RectF rectf, int downPosition) {
			mRootLayout.setMode(mTempMode);
			// isOutToWrong true means the stop was released over the day list: it is moved by
			// onRelease, and the floating copy is removed.
			if (isOutToWrong) {
				onRelease(rectf, downPosition);
				mRootLayout.setFloatView(null, null);
			}
			mNomalListAdapter.setIndicator(-1);
		}

		@Override
		public void onFlowViewMove(Bitmap bitmap, RectF rectf) {
			// While a dragged stop moves, the day under it is highlighted; a null bitmap clears
			// the highlight. The root layout draws the floating copy.
			if (bitmap != null) {
				mNomalListAdapter.setIndicator(calIndex(rectf));
			} else {
				mNomalListAdapter.setIndicator(-1);
			}
			mRootLayout.setFloatView(bitmap, rectf);
		}

		@Override
		public void onFlowViewCreate() {
			mTempMode = mRootLayout.getMode();
			mRootLayout.setMode(0);
		}

		@Override
		public void onMenuItemMoveSwap(View view, int from, int to) {
			// Unlike onMenuItemSwap above, this path neither restores the root mode nor logs an
			// event.
			swapePoi(from, to);
		}
	};

	//--------------------------------map-----------------------------------

	private void initMapSpot() {
		if (mSequenceSpotList == null || mSequenceSpotList.size() <= 0) {
			return;
		}
		RouteWrapper routeWrapper = mSequenceSpotList.get(mCurrentGroupPosition);
		List<ScheduledSpotWrapper> seqenceSpotHolder = routeWrapper.getSeqenceSpotHolder();
		Route route = RouteUtils.scheduledSpotWrapperToSpotList(seqenceSpotHolder);
		// A day with no stops centers the map on the day city's position. Any exception, such as
		// from a day without a city, is only logged.
		if (route == null || route.getScheduledSpots() == null || route.getScheduledSpots().size() <= 0) {
			try {
				Position position = routeWrapper.getCity().getPosition();
				if (position != null) {
					mGroupPoiMapView.initMap(position);
				}
			} catch (Exception e) {
				LogUtils.Debug(e.getMessage());
			}
		} else {
			mGroupPoiMapView.initMap(route, -1);
		}
	}

	private void drawMapSpot() {
		
		if (mSequenceSpotList == null || mSequenceSpotList.size() <= 0) {
			return;
		}
		
		RouteWrapper routeWrapper = mSequenceSpotList.get(mCurrentGroupPosition);
		List<ScheduledSpotWrapper> seqenceSpotHolder = routeWrapper.getSeqenceSpotHolder();
		final Route route = RouteUtils.scheduledSpotWrapperToSpotList(seqenceSpotHolder);
		if (route == null || route.getScheduledSpots() == null || route.getScheduledSpots().size() <= 0) {
			try {
				Position position = routeWrapper.getCity().getPosition();
				if (position != null) {
					mGroupPoiMapView.drawPosition(position);
				}
			} catch (Exception e) {
				LogUtils.Debug(e.getMessage());
			}
		} else {
			// The route is drawn through post, so it runs after any work already queued on the map
			// view.
			mGroupPoiMapView.post(new Runnable() {
				@Override
				public void run() {
					mGroupPoiMapView.drawRoute(route, -1, true, true);
				}
			});
		}
	}
	
	//all
	private void drawAllCitys() {
		// Draws the cities of every route in mJourney for day-sort mode, and returns when the
		// journey has no routes.
		List<Route> routes = mJourney.getRoutes();
		if (routes == null || routes.size() < 1) {
			return;
		}
		List<CityToMapLine> maps = RouteUtils.getDatasToMap(mJourney);
		mGroupPoiMapView.initMap(maps);
	}

    //----------------------------接口回调----------------------------------------------

    @Override
    public void onJourneyOptimizeEconomize(float mE, long mT, float mC) {
        // The currency symbol defaults to an empty string when the journey has no rate. The three
        // values are passed to the dialog unchanged.
        Rate rate = RouteUtils.getRateFromJourney(mJourney);
        String symbol = "";
        if (rate != null) {
            symbol = rate.getSymbol();
        }
        mOptimizeDialog.setData(mE, mT, mC, symbol, this, mLeftSSpots);
        mOptimizeDialog.showOptimizeResultTips();
    }

    /**************************************POI Manager  onPoiDelete ************************************/
    @Override
    public void onPoiSwape(int group, int from, int to , boolean isEdit) {
        //数据更新
        if(isEdit){
            updateGroupEditState(group, true);
            handleEditEvent(true);
            RouteUtils.updateSpotListNumber(mSequenceSpotList.get(group));
        }

        //刷新页面
        setPoiListData();
        drawMapSpot();
    }

    @Override
    public void onPoiDelete(int group, int child) {
        GoogleGTM_U.sendV3event("journey_modification", "journey_modification_POI", "delete", 0L);

        //数据更新
        updateGroupEditState(group, true);
        handleEditEvent(true);

        //刷新页面
        setPoiListData();
        drawMapSpot();
    }

    @Override
    public void onPoiAdd(int group, boolean isEdit) {
        // A non-edit add skips the flag, renumbering and map redraw, but both day lists are still
        // refreshed.
        if(isEdit){
            //数据更新
            updateGroupEditState(group, true);
            handleEditEvent(true);
            RouteUtils.updateSpotListNumber(mSequenceSpotList.get(group));
            drawMapSpot();
        }

        setPoiListData();
        mSortListAdapter.notifyChanged();
        mNomalListAdapter.notifyChanged();
    }

    /**************************************Route Manager  onRouteDel   ************************************/
    @Override
    public void onRouteDel(int group) {
        //数据更新
        removeGroupEditStateByIndex(group);
        // Picks the day to show after a deletion: index 0 selects the first day, an index at or
        // past the last selects the last day, and any other index selects the day before it.
        if(group <= 0){
            mCurrentGroupPosition = 0;
        }else if(group >= mSequenceSpotList.size() - 1){
            mCurrentGroupPosition = mSequenceSpotList.size() - 1;
        }else{
            mCurrentGroupPosition = group - 1;
        }
        handleEditEvent(true);
        //刷新页面
        mSortListAdapter.notifyChanged();
        mNomalListAdapter.notifyChanged();

        mNomalListAdapter.setSelector(mCurrentGroupPosition);

        setPoiListData();
        drawMapSpot();
        // drawMapSpot posts its route drawing, so this clear runs before that drawing.
        mGroupPoiMapView.clearGeometry();
    }

    @Override
    public void onRouteAdd(int group, City city) {
        //数据更新
        addGroupEditState(group);
        handleEditEvent(true);
        //刷新页面
        mNomalListAdapter.notifyChanged();
        mSortListAdapter.notifyChanged();

        SpotCityParam param = new SpotCityParam();
        param.setSeq(mSequenceSpotList == null ? 0 : (mSequenceSpotList.size() + 1));
        param.setCity(city);
    }

    @Override
    public void onRouteSwape(int from, int to) {
        //数据更新
        swapeGroupEditState(from, to);
        handleEditEvent(true);
        //刷新页面
        mSortListAdapter.notifyChanged();
        mNomalListAdapter.notifyChanged();

        setPoiListData();
    }

    //交通路线编辑接口回调
    @Override
    public void onTrafficStart() {
        // Each Start callback in the save chain shows the loading view, and its Finish callback
        // dismisses it.
        mAnimLoading.show();
    }

    @Override
    public void onTrafficFinish(TrafficRoute[] trafficRoutes) {
        mAnimLoading.dismiss();
        // With no traffic routes, spot merging is skipped and the chain goes straight to adding
        // traffic and building hotels.
        if(trafficRoutes == null){
            addTrafficRouteAndFinish();
        }else{
            mJourneyEditController.getAndMergeSpots(trafficRoutes, this);
        }
    }

    //poi详情接口回调
    @Override
    public void onPoiBuildStart() {
        mAnimLoading.show();
    }

    @Override
    public void onPoiBuildFinish(Spot[] spots, TrafficRoute[] trafficRoutes) {
        mAnimLoading.dismiss();
        // Spots are merged into the stations only when some were built; the chain continues either
        // way.
        if(spots != null){
            TrafficUtils.mergeTrafficRouteAndSpot(trafficRoutes, spots, mJourneyTrafficRouteStation);
        }
        addTrafficRouteAndFinish();
    }

    //hotel接口回调
    @Override
    public void onHotelBuildStart() {
        mAnimLoading.show();
    }

    @Override
    public void onHotelBuildFinish() {
        mAnimLoading.dismiss();
        intentToResult();
    }

    /**
     * Writes the stations into mJourney, then starts the hotel build, whose finish callback ends
     * the chain in intentToResult.
     */
    private void addTrafficRouteAndFinish() {
        TrafficUtils.addTrafficRouteToJourney(mJourneyTrafficRouteStation, mJourney);
        mJourneyEditController.getAndBuildHotels(this);
    }

}
