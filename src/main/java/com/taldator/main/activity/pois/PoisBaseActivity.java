/*
 * Runs an abstract Android screen for browsing nearby places, with three drop-down popups for
 * category, sort order and filters over a view pager whose fragments come from subclasses.
 * Subclasses supply intent parsing, fragment setup and list loading through getIntents,
 * initFragment and getSpotList. onCreate must run its steps in the order shown, because
 * currentCategoryItem needs the views, sort lists and filter request built first. A category pick
 * switches the pager page and one of three sort lists. Sort picks and confirmed filters go into
 * mPoiFilterRequest, set its refresh flag and call getSpotList. Filter edits stay in temp fields
 * until confirmed.
 */
package com.taldator.main.activity.pois;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldator.main.R;
import com.taldator.main.adapter.CategoryTypeAdapter;
import com.taldator.main.adapter.PoisSortPopupAdapter;
import com.taldator.main.adapter.ViewPageAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.object.PoiFilterRequest;
import com.taldator.main.object.PoiSortType;
import com.taldator.main.view.PoiFilterSelectView;
import com.taldator.main.view.ViewPagerNoScroll;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.main.view.priceDistanceView.DistanceRangeSliderView;
import com.taldator.main.view.priceDistanceView.RangeSliderView;
import com.taldator.main.view.rangeSeekBar.RangeBar;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 周边推荐基类，包含分类、排序和筛选的公共界面，Fragment由子类实例化
 */
public abstract class PoisBaseActivity extends NTActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, CustomerTitleView.OnClickCustomizeHeaderListener {
    public static final String KEY_CITY = "keyCity";
    public static final String KEY_CATEGORY_TYPE = "categoryType";
    public static final String KEY_POI_OBJ = "PoiObj";
    public static final String KEY_POSITION = "PositionObj";
    /**
     * Category code. currentCategoryItem maps 2000, 2003, 2006, 2007 and 2001 to pager pages 0 to
     * 4. Only 2001 (the analytics label "hotel") and 2003 ("food") get their own sort list and
     * filter sections.
     */
    protected int mCategoryType = 2000;
    /**
     * Sort code. The lists built in createSortTypeData use 0, 1 and 2, which setSortCbText reports
     * as distance, ranking and score.
     */
    protected int mCurrentSortType = 0;

    protected CustomerTitleView mHeader;

    protected CheckBox mSortCb;
    protected CheckBox mCategoryTypeCb;
    protected CheckBox mFilterCb;

    private CheckBox mStarNoLimit;
    private CheckBox mStarNoStar;
    private CheckBox mStarThreeBelow;
    private CheckBox mStarThreeStar;
    private CheckBox mStarFourStar;
    private CheckBox mStarFiveStar;

    /**
     * Anchor view that all three popups drop down from.
     */
    protected View mPopupFatherView;

    protected ViewPagerNoScroll mNearbyPoisViewPager;
    protected ViewPageAdapter mViewPageAdapter;

    /**
     * The three lists share one distance entry object, so checking or unchecking it in any list
     * changes it in all of them.
     */
    protected List<PoiSortType> mSortHotelDatas;
    protected List<PoiSortType> mSortFoodDatas;
    protected List<PoiSortType> mSortOtherDatas;

    /**
     * Only the length of this array (5) is read here, giving index 4 as the price bar's open-ended
     * right thumb.
     */
    protected static final String[] mFilterStr = {"0" , "300" , "500" , "700" , "不限"};
    /**
     * Only the length of this array is read here, so the distance slider's last slot, index 4,
     * shows the -1 sentinel.
     */
    protected static final int[] mFilterDistance = {500 , 1000 , 3000 , 5000 , -1};
    protected int mMinPriceIndex = 0;
    protected int mMaxPriceIndex = -1;// -1等于不限

    /**
     * The Temp fields hold edits made while the filter popup is open. They reach the committed
     * fields only on confirm, and dismissal always resets them to the committed values.
     */
    protected int mMinPriceIndexTemp = 0;
    protected int mMaxPriceIndexTemp = -1;// -1等于不限

    /**
     * The default 4 selects the fifth image in initPointView, and initOriginFilterValues resets
     * the temp copy to the committed value.
     */
    protected int mPointIndex = 4;
    /**
     * Pending score choice, written by initPointView's listener and copied to mPointIndex only on
     * confirm.
     */
    private int mPointIndexTemp = 4;

    protected int mDistanceIndex = -1;// -1等于不限
    private int mDistanceIndexTemp = -1;

    /**
     * Committed star filter. It starts as {-1}. The "three below" checkbox adds or removes 1 and 2
     * together.
     */
    protected Set<Integer> mStarLevel;// -1不限，0无星/经济，1一星，2二星，3三星，4四星，5五星
    private Set<Integer> mStarLevelTemp;

    /**
     * onClickRight dereferences this without a null check, so it must be set before the search
     * button can be tapped.
     */
    protected Spot mSpot;
    /**
     * Carries the committed sort and filter values for getSpotList, along with the refresh flag
     * that sort and filter changes set.
     */
    protected PoiFilterRequest mPoiFilterRequest;
    protected AnimationLoadingView mNearbyPoisLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_pois);
        // Both star sets must exist before any filter popup or confirm handler touches them.
        initStarLevel();//初始化星级
        // The request is created before createSortTypeData, which writes the initial sort type
        // into it.
        mPoiFilterRequest = new PoiFilterRequest();
        createSortTypeData();
        // Runs before currentCategoryItem, so any category or sort value a subclass sets here is
        // the one used for the first page and label.
        getIntents();
        findViews();
        // Runs after findViews, so the pager and mViewPageAdapter already exist.
        initFragment();//由子类实例化Fragments
        // Selects the starting page and sort label. Its analytics event also fires once per screen
        // creation.
        currentCategoryItem();
    }

    protected void findViews() {
        mHeader = (CustomerTitleView) findViewById(R.id.nearbyPoisHeader);
        mHeader.setOnCustomizeHeaderListener(this);
        mHeader.setRightImage(R.drawable.btn_poi_search_grey);

        mCategoryTypeCb = (CheckBox) findViewById(R.id.nearbyPoisTypeCb);
        mSortCb = (CheckBox) findViewById(R.id.nearbyPoisSortCb);
        mFilterCb = (CheckBox) findViewById(R.id.nearbyPoisFilterCb);

        findViewById(R.id.nearbyPoisTypeBtn).setOnClickListener(this);
        findViewById(R.id.nearbyPoisSortBtn).setOnClickListener(this);
        findViewById(R.id.nearbyPoisFilterBtn).setOnClickListener(this);
        mPopupFatherView = findViewById(R.id.nearbyPoisBottomView);

        mNearbyPoisLoading = (AnimationLoadingView) findViewById(R.id.nearbyPoisLoading);
        mNearbyPoisViewPager = (ViewPagerNoScroll) findViewById(R.id.nearbyPoisViewPager);
        // The adapter starts empty here and is filled by the subclass's initFragment.
        mViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager());
        mNearbyPoisViewPager.setAdapter(mViewPageAdapter);
    }

    /**
     * 初始化Fragments
     */
    protected abstract void initFragment();

    /**
     * 获取景点列表
     */
    protected abstract void getSpotList();

    /**
     * 获取传入参数
     */
    protected abstract void getIntents();

    @Override
    public void onClick(View v) {
        // Each button opens a fresh popup. Its matching checkbox stays checked only while that
        // popup is showing.
        switch (v.getId()) {
            case R.id.nearbyPoisTypeBtn:
                createCategoryType();
                break;
            case R.id.nearbyPoisSortBtn:
                createSortPopupWindow();
                break;
            case R.id.nearbyPoisFilterBtn:
                createFilterPopupWindow();
                break;
        }
    }

    @Override
    public void onClickHeadLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_search", "search", 0);
        Intent intent = new Intent(mContext, LocalPoiSearchActivityIntentToDetail.class);
        City city = mSpot.getCity();
        // -1 is passed as the city id when the spot has no city.
        long cityId = -1;
        if (city != null) {
            cityId = city.getCityId();
        }
        intent.putExtra("keySearchCityId", cityId);
        startActivity(intent);
    }

    /**
     * 创建分类类型的弹出框
     */
    protected void createCategoryType() {
        mCategoryTypeCb.setChecked(true);
        View mTypePopuView = LayoutInflater.from(mContext).inflate(R.layout.layout_traffic_sort_view, null);
        // The popup fills the screen and takes focus. Its full-screen backdrop view dismisses it
        // when tapped.
        final PopupWindow mTypePopupWindow = new PopupWindow(mTypePopuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mTypePopupWindow.setTouchable(true);
        // On older Android versions a PopupWindow needs a background drawable before outside
        // touches and the back key dismiss it.
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCategoryTypeCb.setChecked(false);
            }
        });
        mTypePopupWindow.showAsDropDown(mPopupFatherView);
        mTypePopuView.findViewById(R.id.trafficSortView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePopupWindow.dismiss();
            }
        });
        ListView lv = (ListView) mTypePopuView.findViewById(R.id.trafficSortLv);
        final CategoryTypeAdapter nearbyPoisTypeAdapter = new CategoryTypeAdapter(mContext);
        lv.setAdapter(nearbyPoisTypeAdapter);
        // Pre-selects the row that matches the current category code.
        nearbyPoisTypeAdapter.setIsSelectPosition(nearbyPoisTypeAdapter.getPositionSelect(mCategoryType));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nearbyPoisTypeAdapter.setIsSelectPosition(position);
                // Only the category and page change here. No list reload is requested.
                mCategoryType = nearbyPoisTypeAdapter.getCategoryType(position);
                currentCategoryItem();
                mTypePopupWindow.dismiss();
            }
        });
    }

    /**
     * 切换到当前分类，设置分类和排序的CheckBox文字
     */
    protected void currentCategoryItem() {
        // An unlisted category code keeps page 0 and leaves the checkbox text unchanged.
        int position = 0;
        switch (mCategoryType) {
            case 2000:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_type", "scenic", 0);
                position = 0;
                mCategoryTypeCb.setText(R.string.pois_jingdian);
                break;
            case 2003:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_type", "food", 0);
                position = 1;
                mCategoryTypeCb.setText(R.string.pois_meishi2);
                break;
            case 2006:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_type", "shopping", 0);
                position = 2;
                mCategoryTypeCb.setText(R.string.pois_gouwu2);
                break;
            case 2007:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_type", "entertainment", 0);
                position = 3;
                mCategoryTypeCb.setText(R.string.poois_yule2);
                break;
            case 2001:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_type", "hotel", 0);
                position = 4;
                mCategoryTypeCb.setText("酒店");
                break;

        }
        // Keeps the current sort if the new category's list offers it, otherwise falls back to the
        // first entry. Example: with sort 1 (ranking, offered only in the "other" list), switching
        // to 2001 finds only types 0 and 2, so distance (0) is checked and written to the request.
        List<PoiSortType> sortTypes = getSortType();
        boolean offered = false;
        for (PoiSortType type : sortTypes) {
            type.setChecked(type.getSortType() == mCurrentSortType);
            offered |= type.isChecked();
        }
        if (!offered) {
            sortTypes.get(0).setChecked(true);
            mCurrentSortType = sortTypes.get(0).getSortType();
            // The request is updated only on fallback. Otherwise it already holds
            // mCurrentSortType.
            mPoiFilterRequest.setCurrentSortType(mCurrentSortType);
        }
        setSortCbText(sortTypes);// 设置Cb文字
        // Runs after the sort state is settled, so the page shown matches the label.
        mNearbyPoisViewPager.setCurrentItem(position);
    }

    /**
     * 创建排序的弹出框
     */
    protected PopupWindow createSortPopupWindow() {
        mSortCb.setChecked(true);
        View mSortPopuView = LayoutInflater.from(mContext).inflate(R.layout.layout_traffic_sort_view, null);
        final PopupWindow mSortPopupWindows = new PopupWindow(mSortPopuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mSortPopupWindows.setTouchable(true);
        mSortPopupWindows.setBackgroundDrawable(new BitmapDrawable());
        mSortPopupWindows.setOutsideTouchable(true);
        mSortPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSortCb.setChecked(false);
            }
        });

        mSortPopuView.findViewById(R.id.trafficSortView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindows.dismiss();
            }
        });

        mSortPopupWindows.showAsDropDown(mPopupFatherView);

        ListView lv = (ListView) mSortPopuView.findViewById(R.id.trafficSortLv);
        final PoisSortPopupAdapter poisSortPopupAdapter = new PoisSortPopupAdapter(mContext);

        // Re-applies the label and fires the sort analytics event each time the popup opens, not
        // only on a change.
        List<PoiSortType> sortType = getSortType();
        setSortCbText(sortType);

        poisSortPopupAdapter.setDatas(sortType);
        lv.setAdapter(poisSortPopupAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before checking the picked row, so exactly one entry in the
                // live list stays checked. position indexes the same list the adapter shows.
                List<PoiSortType> sortTypes = getSortType();
                for (PoiSortType type : sortTypes) {
                    type.setChecked(false);
                }
                PoiSortType poiSortType = sortTypes.get(position);
                poiSortType.setChecked(true);
                mCurrentSortType = poiSortType.getSortType();
                poisSortPopupAdapter.setDatas(sortTypes);

                mPoiFilterRequest.setCurrentSortType(mCurrentSortType);
                // The refresh flag is set before getSpotList so the load uses the new sort.
                mPoiFilterRequest.setRefresh(true);
                setSortCbText(sortTypes);
                getSpotList();
                mSortPopupWindows.dismiss();
            }
        });
        return mSortPopupWindows;
    }


    /**
     * 设置SortCbText
     */
    private void setSortCbText(List<PoiSortType> sortTypes) {

        // Sort codes other than 0, 1 and 2 send no event.
        switch (mCurrentSortType) {
            case 0:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_sort", "distance", 0);
                break;
            case 1:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_sort", "ranking", 0);
                break;
            case 2:
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_sort", "score", 0);
                break;
        }
        // The label comes from the first checked entry. If none is checked, the text stays as it
        // was.
        for (PoiSortType sortType : sortTypes) {
            if (sortType.isChecked()) {
                mSortCb.setText(sortType.getName());
                break;
            }
        }

    }


    /**
     * 创建排序Ada data
     */
    protected void createSortTypeData() {
        // Seeds the request with the default sort 0 before the lists exist.
        mPoiFilterRequest.setCurrentSortType(mCurrentSortType);

        mSortHotelDatas = new ArrayList<PoiSortType>();
        mSortFoodDatas = new ArrayList<PoiSortType>();
        mSortOtherDatas = new ArrayList<PoiSortType>();

        // One distance entry, pre-checked with type 0, is added to all three lists.
        PoiSortType sortData = new PoiSortType();
        sortData.setName(getString(R.string.pois_juli));
        sortData.setSortType(0);
        sortData.setChecked(true);

        mSortHotelDatas.add(sortData);
        mSortFoodDatas.add(sortData);
        mSortOtherDatas.add(sortData);

        // The hotel list gets type 2 (score). The food list gets its own type 2 entry with a
        // different label. The other list gets type 1 (ranking).
        PoiSortType sortData1 = new PoiSortType();
        sortData1.setName(getString(R.string.pois_pingfen));
        sortData1.setSortType(2);
        mSortHotelDatas.add(sortData1);

        PoiSortType sortData2 = new PoiSortType();
        sortData2.setName(getString(R.string.pois_pingfenyouxian));
        sortData2.setSortType(2);
        mSortFoodDatas.add(sortData2);

        PoiSortType sortData3 = new PoiSortType();
        sortData3.setName(getString(R.string.pois_paiming));
        sortData3.setSortType(1);
        mSortOtherDatas.add(sortData3);
    }

    /**
     * 获取有不同排序方式的Data
     */
    protected List<PoiSortType> getSortType() {
        // This local variable shadows the field. The method returns the live field lists, so
        // checked flags set by callers persist between popups.
        List<PoiSortType> mSortHotelDatas;
        switch (mCategoryType) {
            case 2003:
                mSortHotelDatas = this.mSortFoodDatas;
                break;
            case 2001:
                mSortHotelDatas = this.mSortHotelDatas;
                break;
            default:
                mSortHotelDatas = this.mSortOtherDatas;
                break;
        }
        return mSortHotelDatas;
    }


    /**
     * 创建弹出筛选框
     */
    protected PopupWindow createFilterPopupWindow() {
        mFilterCb.setChecked(true);
        View mFilterPopuView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_pois_filter, null);
        // Same full-screen pattern as the other popups, but only the cancel view and the confirm
        // button close this one from inside.
        final PopupWindow mFilterPopupWindow = new PopupWindow(mFilterPopuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mFilterPopupWindow.setTouchable(true);
        mFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mFilterCb.setChecked(true);
        // Every close, including after confirm, copies the committed values back into the temps.
        // After confirm this copies the just-committed values, so nothing is lost.
        mFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterCb.setChecked(false);
                initOriginFilterValues();// 点击消失时，还原成原来的初始值

            }
        });

        mFilterPopupWindow.showAsDropDown(mPopupFatherView);

        mFilterPopuView.findViewById(R.id.popuFilterCancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mFilterPopupWindow.dismiss();
            }
        });

        // The distance slider is shown for every category.
        DistanceRangeSliderView mDistanceView = (DistanceRangeSliderView) mFilterPopuView.findViewById(R.id.poiFilterDistance);
        initDistanceView(mDistanceView);

        View layoutHotel = mFilterPopuView.findViewById(R.id.poisLayoutPriceTexts);
        View layoutPrice = mFilterPopuView.findViewById(R.id.poisLayoutPrice);

        // Both price sections are hidden first. 2001 shows the price texts, star boxes and score
        // row. 2003 shows only the price bar section. All other categories get distance alone.
        layoutHotel.setVisibility(View.GONE);
        layoutPrice.setVisibility(View.GONE);
        switch (mCategoryType) {
            case 2001:
                layoutPrice.setVisibility(View.GONE);
                initHotelPrice(mFilterPopuView);
                layoutHotel.setVisibility(View.VISIBLE);
                initHotelStar(mFilterPopuView);
                PoiFilterSelectView mPointView = (PoiFilterSelectView) mFilterPopuView.findViewById(R.id.poiFilterStar);
                initPointView(mPointView);
                break;
            case 2003:
                layoutPrice.setVisibility(View.VISIBLE);
                initHotelPrice(mFilterPopuView);
                break;
        }

        mFilterPopuView.findViewById(R.id.poiFilterSure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("journey_POI_around", "journey_POI_around_filtrate", "confirm", 0);
                // The committed set is refilled in place, so the set object passed to the request
                // stays the same instance.
                mStarLevel.clear();
                mStarLevel.addAll(mStarLevelTemp);
                mPointIndex = mPointIndexTemp;

                mDistanceIndex = mDistanceIndexTemp;

                mMaxPriceIndex = mMaxPriceIndexTemp;
                mMinPriceIndex = mMinPriceIndexTemp;

                // All committed filters go to the request whatever the category. For example, star
                // levels are still sent for food.
                mPoiFilterRequest.setDistanceIndex(mDistanceIndex);

                mPoiFilterRequest.setMaxPriceIndex(mMaxPriceIndex);
                mPoiFilterRequest.setMinPriceIndex(mMinPriceIndex);

                mPoiFilterRequest.setPointIndex(mPointIndex);
                mPoiFilterRequest.setStarLevel(mStarLevel);
                mPoiFilterRequest.setRefresh(true);

                // The list reload starts before dismiss, and dismiss then runs
                // initOriginFilterValues.
                getSpotList();
                mFilterPopupWindow.dismiss();
            }
        });
        return mFilterPopupWindow;
    }

    /**
     * 还原初始值
     */
    private void initOriginFilterValues() {
        // The temp copies go back to the committed values.
        mStarLevelTemp.clear();
        mStarLevelTemp.addAll(mStarLevel);
        mMaxPriceIndexTemp = mMaxPriceIndex;
        mMinPriceIndexTemp = mMinPriceIndex;
        mDistanceIndexTemp = mDistanceIndex;
        mPointIndexTemp = mPointIndex;

    }

    private void initStarLevel() {
        // -1 stands for no star limit. Both sets start with only that value.
        mStarLevel = new HashSet<Integer>();
        mStarLevel.add(-1);

        mStarLevelTemp = new HashSet<Integer>();
        mStarLevelTemp.add(-1);
    }

    /**
     * 初始化距离SeekBar
     */
    private void initDistanceView(DistanceRangeSliderView mDistanceView) {
        // The -1 sentinel is shown as the last slider slot, index 4 (length 5 minus 1).
        if (mDistanceIndex == -1)
            mDistanceView.setSelected(mFilterDistance.length - 1);
        else
            mDistanceView.setSelected(mDistanceIndex);
        mDistanceView.setOnSlideListener(new RangeSliderView.OnSlideListener() {

            @Override
            public void onSlide(int index) {
                // Only the temp copy changes. The committed index moves on confirm.
                mDistanceIndexTemp = index;
            }
        });
    }

    /**
     * 初始化价格筛选栏，Index默认为0，MaxIndex为 -1 不限
     */
    private void initHotelPrice(View mFilterPopuView) {
        // Thumb moves write only the temp indices.
        RangeBar seekBar = (RangeBar) mFilterPopuView.findViewById(R.id.poisFilterRangeBar);
        seekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                mMaxPriceIndexTemp = rightThumbIndex;
                mMinPriceIndexTemp = leftThumbIndex;
            }
        });
        // Same labels as mFilterStr, so index 4 is the open-ended end.
        String[] infos = new String[]{"0", "300", "500", "700", "不限"};
        seekBar.setTextInfos(infos);
        // Both -1 and 0 put the right thumb at index 4. Example: committed (1, 3) gives thumbs 1
        // and 3, while (0, -1) gives 0 and 4.
        if (mMaxPriceIndex > 0)
            seekBar.setThumbIndices(mMinPriceIndex, mMaxPriceIndex);
        else
            seekBar.setThumbIndices(mMinPriceIndex, mFilterStr.length - 1);
    }

    /**
     * 初始化酒店星级选项栏
     *
     * @param mFilterPopuView baseView 星级有 5，4，3，3以下，0星，不限
     */
    private void initHotelStar(View mFilterPopuView) {
        // Kept in fields so onCheckedChanged can check and uncheck the other boxes.
        mStarNoLimit = (CheckBox) mFilterPopuView.findViewById(R.id.poiFilterHotelStarNoLimit);
        mStarNoStar = (CheckBox) mFilterPopuView.findViewById(R.id.poiFilterHotelStarNoStar);
        mStarThreeBelow = (CheckBox) mFilterPopuView.findViewById(R.id.poiFilterHotelStarThreeBelow);
        mStarThreeStar = (CheckBox) mFilterPopuView.findViewById(R.id.poiFilterHotelStarThreeStar);
        mStarFourStar = (CheckBox) mFilterPopuView.findViewById(R.id.poiFilterHotelStarFourStar);
        mStarFiveStar = (CheckBox) mFilterPopuView.findViewById(R.id.poiFilterHotelStarFiveStar);

        // Listeners are attached before the restore below, so each setChecked there also runs
        // onCheckedChanged and edits mStarLevelTemp, which already mirrors mStarLevel after the
        // last dismiss.
        mStarNoLimit.setOnCheckedChangeListener(this);
        mStarNoStar.setOnCheckedChangeListener(this);
        mStarThreeBelow.setOnCheckedChangeListener(this);
        mStarThreeStar.setOnCheckedChangeListener(this);
        mStarFourStar.setOnCheckedChangeListener(this);
        mStarFiveStar.setOnCheckedChangeListener(this);

        if (mStarLevel != null && mStarLevel.size() > 0) {
            Iterator<Integer> iter = mStarLevel.iterator();
            while (iter.hasNext()) {
                int val = iter.next();
                if (val == -1) {
                    mStarNoLimit.setChecked(true);
                } else if (val == 0) {
                    mStarNoStar.setChecked(true);
                } else if (val == 1 || val == 2) {
                    mStarThreeBelow.setChecked(true);
                } else if (val == 3) {
                    mStarThreeStar.setChecked(true);
                } else if (val == 4) {
                    mStarFourStar.setChecked(true);
                } else if (val == 5) {
                    mStarFiveStar.setChecked(true);
                }
            }
        }
    }

    /**
     * 初始化评分筛选栏
     */
    private void initPointView(PoiFilterSelectView mPointView) {
        // Five images, listed from commen5 down to comment1. The index passed to setSelect counts
        // into this order.
        List<Integer> list = new ArrayList<Integer>();
        list.add(R.drawable.btn_list_screen_commen5);
        list.add(R.drawable.btn_list_screen_commen4);
        list.add(R.drawable.btn_list_screen_comment3);
        list.add(R.drawable.btn_list_screen_comment2);
        list.add(R.drawable.btn_list_screen_comment1);

        mPointView.setImageIds(list);
        mPointView.setSelect(mPointIndex);
        mPointView.setOnPoiFilterChangeListener(new PoiFilterSelectView.OnPoiFilterChangeListener() {

            @Override
            public void onChange(int position, int redId) {
                // Only the temp copy changes. The committed index moves on confirm.
                mPointIndexTemp = position;
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The no-limit box is exclusive with the five specific boxes. Because a HashSet is used,
        // adding a value twice has no effect.
        switch (buttonView.getId()) {
            case R.id.poiFilterHotelStarNoLimit:// 不限
                if (isChecked) {
                    mStarFiveStar.setChecked(false);
                    mStarFourStar.setChecked(false);
                    mStarNoStar.setChecked(false);
                    mStarThreeBelow.setChecked(false);
                    mStarThreeStar.setChecked(false);
                    mStarNoLimit.setChecked(true);
                    mStarLevelTemp.clear();
                    mStarLevelTemp.add(-1);
                } else {
                    // Removing -1 can leave the set empty if no specific star box is checked.
                    mStarLevelTemp.remove(Integer.valueOf(-1));
                }
                break;
            case R.id.poiFilterHotelStarNoStar:// 无星
                // Unchecking no-limit runs its else branch first. Example: {-1}, then tapping
                // four-star gives {} and then {4}.
                mStarNoLimit.setChecked(false);
                if (isChecked)
                    mStarLevelTemp.add(0);
                else
                    mStarLevelTemp.remove(Integer.valueOf(0));
                break;
            case R.id.poiFilterHotelStarThreeBelow:// 三星以下
                mStarNoLimit.setChecked(false);
                if (isChecked) {
                    mStarLevelTemp.add(1);
                    mStarLevelTemp.add(2);
                } else {
                    mStarLevelTemp.remove(Integer.valueOf(1));
                    mStarLevelTemp.remove(Integer.valueOf(2));
                }
                break;
            case R.id.poiFilterHotelStarThreeStar:// 三星
                mStarNoLimit.setChecked(false);
                if (isChecked)
                    mStarLevelTemp.add(3);
                else
                    mStarLevelTemp.remove(Integer.valueOf(3));
                break;
            case R.id.poiFilterHotelStarFourStar:// 四星
                mStarNoLimit.setChecked(false);
                if (isChecked)
                    mStarLevelTemp.add(4);
                else
                    mStarLevelTemp.remove(Integer.valueOf(4));
                break;
            case R.id.poiFilterHotelStarFiveStar:// 五星
                mStarNoLimit.setChecked(false);
                if (isChecked)
                    mStarLevelTemp.add(5);
                else
                    mStarLevelTemp.remove(Integer.valueOf(5));
                break;
        }
    }
}
