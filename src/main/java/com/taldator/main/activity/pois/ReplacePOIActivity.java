/*
 * onCreate reads the extras (spot, city, day list) and builds the title, the list and the sort and
 * filter bars. The subclasses send the requests; the shared callbacks append the parsed spots to
 * mSpotList and skip the spot being replaced. The sort popup writes the chosen sort to
 * SPUtilsPoiFilter under the key for mType. The filter popup edits temporary copies of distance,
 * price, stars and score, and saveFilter commits them only on its sure button, so cancelling
 * discards them. Choosing a row, with the list header discounted, builds the answer from the
 * checked days.
 */
package com.taldator.main.activity.pois;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taldator.main.R;
import com.taldator.main.adapter.POIsAdapter;
import com.taldator.main.adapter.PoisSortPopupAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.CityWrapper;
import com.taldator.main.object.PoiSortType;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.sp.SPUtilsPoiFilter;
import com.taldator.main.view.PoiFilterSelectView;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.main.view.priceDistanceView.DistanceRangeSliderView;
import com.taldator.main.view.priceDistanceView.RangeSliderView;
import com.taldator.main.view.rangeSeekBar.RangeBar;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 更换Poi Activity父类
 * Lists the spots that can take the place of a spot of a journey (spotObj), or, without a spot, the
 * hotels of a city (cityObj), with a sort and a filter (price, stars, score, distance) that are kept
 * in SPUtilsPoiFilter. The subclasses fetch the list. Choosing a spot answers RESULT_ADOPT with the
 * spot under "hotelPOI", the journey days it is for ("mapCities", the checked ones of the
 * "cityList" handed in) and whether those are all of them ("isAdoptAll").
 */
public abstract class ReplacePOIActivity extends NTActivity implements OnTaskFinishListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    /**
     * Result code that tells the caller a spot was adopted; the answer's extras are set in
     * adoptSpot.
     */
    public static final int RESULT_ADOPT = 1104;

    /** Prices of the price bar; the last one means no upper limit. */
    protected static final int[] mFilterPriceIndex = {0, 300, 500, 700, -1};
    /** Lowest scores of the score choices; the last one means any score. */
    protected static final float[] mFilterPoint = {4.5f, 4.0f, 3.5f, 3.0f, 0f};
    /** Radii of the distance slider, metres; the last one means no limit. */
    protected static final int[] mFilterDistance = {500, 1000, 3000, 5000, -1};

    /**
     * The spot being replaced, or null when only a city was handed in; its position fills the
     * three coordinate fields.
     */
    protected Spot mSpot;
    protected City mCity;
    /**
     * The journey days handed in; adoptSpot sends back those whose box is checked.
     */
    protected List<CityWrapper> mCityWrappers;
    /**
     * Hotels unless changed: it picks which saved sort is read and written, and which filter rows
     * show.
     */
    protected int mType = Category.TYPE_HOTEL;
    /**
     * These three stay 0 when there is no spot or the spot has no position.
     */
    protected double mLongitude;
    protected double mLatitude;
    protected int mCoordinate;

    /**
     * -1 means no distance limit; any other value is an index into mFilterDistance.
     */
    protected int mDistanceIndex = -1;
    /**
     * Code of the sort chosen in the popup (0 distance, 1 ranking, 2 score); it stays 0 until a
     * row is picked.
     */
    protected int mCurrentSortType;

    /** A next page is asked for (rows are appended); false when the list is loaded again. */
    protected boolean isFromRefresh;
    /** The answers held the spot being replaced, which is not listed. */
    protected boolean isExcludeSelf;
    /**
     * Rows of the list; the callbacks here only append to it and never clear it.
     */
    protected List<Spot> mSpotList = new ArrayList<Spot>();
    protected POIsAdapter mPOIsAdapter;
    protected AnimationLoadingView mLoadingView;
    protected PullToRefreshListView mListView;
    protected TextView mCurrentSpotText;
    protected CheckBox mSortCb;
    protected CheckBox mFilterCb;
    /**
     * Anchor under which both popups drop down.
     */
    protected View mPopupFatherView;

    private PopupWindow mSortPopupWindow;
    private PopupWindow mFilterPopupWindow;
    /**
     * Star levels while the filter popup is open; -1 stands for 不限, and 1 is stored together with
     * 2.
     */
    private List<Integer> mStarsTemp = new ArrayList<Integer>();
    /**
     * Distance index in the popup, -1 for no limit; copied from mDistanceIndex each time the popup
     * opens.
     */
    private int mDistanceIndexTemp = -1;
    /**
     * Price thumb indices into mFilterPriceIndex; a max of -1 means no upper limit, the bar's last
     * slot.
     */
    private int mMinPriceIndexTemp;
    private int mMaxPriceIndexTemp = -1;
    /**
     * Index into mFilterPoint; 4 is the last choice, any score.
     */
    private int mPointIndexTemp = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_poi);
        // The extras are read before the views are built, so both are ready when a subclass's
        // onCreate continues.
        getIntents();
        findViews();
    }

    @Override
    public String getStatPageName() {
        return "更换POI";
    }

    protected void getIntents() {
        Bundle bd = getIntent().getExtras();
        // Without extras every field keeps its default: no spot, no city, no days.
        if (bd == null) {
            return;
        }
        mSpot = (Spot) bd.getSerializable("spotObj");
        mCity = (City) bd.getSerializable("cityObj");
        mCityWrappers = (List<CityWrapper>) bd.getSerializable("cityList");
        // The position comes only from the spot; with only cityObj the coordinates stay 0.
        if (mSpot != null) {
            Position position = mSpot.getPosition();
            if (position != null) {
                mLongitude = position.getLongitude();
                mLatitude = position.getLatitude();
                mCoordinate = position.getCoordinateSystem();
            }
        }
    }

    protected void findViews() {
        CustomerTitleView title = (CustomerTitleView) findViewById(R.id.replacePoiTitle);
        title.setMiddleText(getString(R.string.replace_poi_title));
        title.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
            }
        });
        mCurrentSpotText = (TextView) findViewById(R.id.replacePoiCurrentSpot);
        // Hidden until setDataSpot finds a title to show.
        mCurrentSpotText.setVisibility(View.GONE);
        mLoadingView = (AnimationLoadingView) findViewById(R.id.replacePoiLoading);
        mSortCb = (CheckBox) findViewById(R.id.replacePoiSortCb);
        mFilterCb = (CheckBox) findViewById(R.id.replacePoiFilterCb);
        mPopupFatherView = findViewById(R.id.replacePoiBarBottom);
        findViewById(R.id.replacePoiSortBtn).setOnClickListener(this);
        findViewById(R.id.replacePoiFilterBtn).setOnClickListener(this);

        mListView = (PullToRefreshListView) findViewById(R.id.replacePoiListView);
        // Only the pull from the end is enabled; both pull handlers are left empty here.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mPOIsAdapter = new POIsAdapter(this);
        mListView.setAdapter(mPOIsAdapter);
    }

    /** Shows which spot is being replaced. */
    protected void setDataSpot(Spot spot) {
        String title = SpotUtils.getSpotTitle(spot);
        // An empty title leaves the line hidden.
        if (!TextUtils.isEmpty(title)) {
            mCurrentSpotText.setVisibility(View.VISIBLE);
            mCurrentSpotText.setText(getString(R.string.replace_poi_current) + title);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
        mLoadingView.dismiss();
        mListView.onRefreshComplete();
        String msg = (String) message;
        Spot[] spots = TextUtils.isEmpty(msg) ? null : JsonUtils.json2bean(msg, Spot[].class);
        if (spots != null) {
            for (Spot spot : spots) {
                if (spot == null) {
                    continue;
                }
                // Compared by POI id, so the spot being replaced is left out of every page;
                // isExcludeSelf is only ever set to true here.
                if (mSpot != null && spot.getPoiId() == mSpot.getPoiId()) {
                    isExcludeSelf = true;
                    continue;
                }
                mSpotList.add(spot);
            }
        }
        // The adapter always gets the whole accumulated list, not just the new page.
        mPOIsAdapter.setPois(mSpotList);
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
        mLoadingView.dismiss();
        mListView.onRefreshComplete();
        // A failure keeps showing the rows already loaded.
        mPOIsAdapter.setPois(mSpotList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header shifts the positions by one.
        Spot spot = (Spot) mPOIsAdapter.getItem(position - mListView.getRefreshableView().getHeaderViewsCount());
        // Only a non-null item is adopted.
        if (spot != null) {
            adoptSpot(spot);
        }
    }

    /** Answers with the chosen spot for the checked days of the handed-in list. */
    protected void adoptSpot(Spot spot) {
        // Null and unchecked days are left out; without a handed-in list the answer carries an
        // empty list.
        List<CityWrapper> days = new ArrayList<CityWrapper>();
        if (mCityWrappers != null) {
            for (CityWrapper wrapper : mCityWrappers) {
                if (wrapper != null && wrapper.isChecked()) {
                    days.add(wrapper);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("hotelPOI", spot);
        intent.putExtra("mapCities", (Serializable) days);
        // True only when a list was handed in and every entry is checked: 3 of 3 gives true, 2 of
        // 3 gives false, and an empty list handed in also gives true.
        intent.putExtra("isAdoptAll", mCityWrappers != null && days.size() == mCityWrappers.size());
        setResult(RESULT_ADOPT, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.replacePoiSortBtn) {
            createSortPopupWindow();
        } else if (id == R.id.replacePoiFilterBtn) {
            createFilterPopupWindow();
        } else if (id == R.id.poiFilterSure) {
            // The values are saved before dismissing; the dismiss listener then unticks the filter
            // box.
            saveFilter();
            if (mFilterPopupWindow != null) {
                mFilterPopupWindow.dismiss();
            }
        } else if (id == R.id.popuFilterCancle) {
            if (mFilterPopupWindow != null) {
                mFilterPopupWindow.dismiss();
            }
        }
    }

    /** Keeps the chosen sort and closes the sort list; the subclass loads the list again. */
    protected void dismissAndSaveDataAndSendRequest() {
        SPUtilsPoiFilter sp = SPUtilsPoiFilter.getInstence();
        // The key chosen by mType matches getSavedSortType, so the popup reopens with this choice
        // checked.
        if (mType == Category.TYPE_HOTEL) {
            sp.setSortTypeHotel(mContext, mCurrentSortType);
        } else if (mType == Category.TYPE_RESTAURANT) {
            sp.setSortTypeFood(mContext, mCurrentSortType);
        } else {
            sp.setSortType(mContext, mCurrentSortType);
        }
        if (mSortPopupWindow != null) {
            mSortPopupWindow.dismiss();
        }
    }

    private int getSavedSortType() {
        SPUtilsPoiFilter sp = SPUtilsPoiFilter.getInstence();
        if (mType == Category.TYPE_HOTEL) {
            return sp.getSortTypeHotel(mContext);
        } else if (mType == Category.TYPE_RESTAURANT) {
            return sp.getSortTypeFood(mContext);
        }
        return sp.getSortType(mContext);
    }

    /** Distance (0), ranking (1) and score (2), the current one checked. */
    private List<PoiSortType> getSortTypes() {
        int current = getSavedSortType();
        List<PoiSortType> types = new ArrayList<PoiSortType>();
        // The codes 0, 1 and 2 are stored as the sort type and line up with the three names below.
        int[] codes = {0, 1, 2};
        String[] names = {getString(R.string.pois_juli), getString(R.string.pois_paiming), getString(R.string.pois_pingfen)};
        for (int i = 0; i < codes.length; i++) {
            PoiSortType type = new PoiSortType();
            type.setSortType(codes[i]);
            type.setName(names[i]);
            // Only the row whose code equals the saved sort is checked; a saved value outside 0..2
            // leaves none checked.
            type.setChecked(codes[i] == current);
            types.add(type);
        }
        return types;
    }

    private void createSortPopupWindow() {
        // The sort box stays ticked while the popup is open; the dismiss listener unticks it.
        mSortCb.setChecked(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_traffic_sort_view, null);
        mSortPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that a touch outside or the back key can close the
        // popup.
        mSortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSortPopupWindow.setOutsideTouchable(true);
        mSortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSortCb.setChecked(false);
            }
        });
        // Tapping the dim area closes the popup without changing the sort.
        view.findViewById(R.id.trafficSortView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        final List<PoiSortType> types = getSortTypes();
        ListView lv = (ListView) view.findViewById(R.id.trafficSortLv);
        PoisSortPopupAdapter adapter = new PoisSortPopupAdapter(mContext);
        adapter.setDatas(types);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen code and name go to the bar before saving; picking the third row sets
                // sort 2 and shows the score label.
                mCurrentSortType = types.get(position).getSortType();
                mSortCb.setText(types.get(position).getName());
                dismissAndSaveDataAndSendRequest();
            }
        });
        mSortPopupWindow.showAsDropDown(mPopupFatherView);
    }

    private void createFilterPopupWindow() {
        mFilterCb.setChecked(true);
        final SPUtilsPoiFilter sp = SPUtilsPoiFilter.getInstence();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_pois_filter, null);
        mFilterPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFilterCb.setChecked(false);
            }
        });
        view.findViewById(R.id.popuFilterCancle).setOnClickListener(this);
        view.findViewById(R.id.poiFilterSure).setOnClickListener(this);

        // The temporary value starts from the current distance each time, so an earlier cancelled
        // slide is forgotten.
        mDistanceIndexTemp = mDistanceIndex;
        DistanceRangeSliderView distanceView = (DistanceRangeSliderView) view.findViewById(R.id.poiFilterDistance);
        // A stored -1 selects the last slot (4, no limit), and onSlide maps slot 4 back to -1.
        distanceView.setSelected(mDistanceIndex == -1 ? mFilterDistance.length - 1 : mDistanceIndex);
        distanceView.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int index) {
                mDistanceIndexTemp = index == mFilterDistance.length - 1 ? -1 : index;
            }
        });

        View layoutHotel = view.findViewById(R.id.poisLayoutPriceTexts);
        View layoutPrice = view.findViewById(R.id.poisLayoutPrice);
        // The hotel-only group starts hidden and is shown below only for hotels; the price bar
        // shows for hotels and restaurants.
        layoutHotel.setVisibility(View.GONE);
        layoutPrice.setVisibility(mType == Category.TYPE_HOTEL || mType == Category.TYPE_RESTAURANT ? View.VISIBLE : View.GONE);
        mMinPriceIndexTemp = sp.getFilterPriceMinIndex(mContext);
        mMaxPriceIndexTemp = sp.getFilterPriceMaxIndex(mContext);
        RangeBar rangeBar = (RangeBar) view.findViewById(R.id.poisFilterRangeBar);
        rangeBar.setTextInfos(new String[]{"0", "300", "500", "700", "不限"});
        // A saved max of -1 puts the right thumb on 不限, slot 4.
        rangeBar.setThumbIndices(mMinPriceIndexTemp, mMaxPriceIndexTemp == -1 ? mFilterPriceIndex.length - 1 : mMaxPriceIndexTemp);
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                mMinPriceIndexTemp = leftThumbIndex;
                // Thumbs on slots 1 and 3 give min 1 and max 3, a price range of 300 to 700; the
                // right thumb on slot 4 is stored as -1.
                mMaxPriceIndexTemp = rightThumbIndex == mFilterPriceIndex.length - 1 ? -1 : rightThumbIndex;
            }
        });

        if (mType == Category.TYPE_HOTEL) {
            layoutHotel.setVisibility(View.VISIBLE);
            // Copied so the star boxes change only mStarsTemp until sure saves it.
            mStarsTemp = new ArrayList<Integer>(sp.getFilterStar(mContext));
            // Box levels: -1 不限, 0 no star, 2 below three stars (also covering 1), then 3, 4 and 5
            // stars.
            bindStar(view, R.id.poiFilterHotelStarNoLimit, -1);
            bindStar(view, R.id.poiFilterHotelStarNoStar, 0);
            bindStar(view, R.id.poiFilterHotelStarThreeBelow, 2);
            bindStar(view, R.id.poiFilterHotelStarThreeStar, 3);
            bindStar(view, R.id.poiFilterHotelStarFourStar, 4);
            bindStar(view, R.id.poiFilterHotelStarFiveStar, 5);
            mPointIndexTemp = sp.getFilterPointIndex(mContext);
            PoiFilterSelectView pointView = (PoiFilterSelectView) view.findViewById(R.id.poiFilterStar);
            List<Integer> images = new ArrayList<Integer>();
            // One image per score choice, in the order of mFilterPoint, so the index picked is the
            // index that is saved.
            images.add(R.drawable.btn_list_screen_commen5);
            images.add(R.drawable.btn_list_screen_commen4);
            images.add(R.drawable.btn_list_screen_comment3);
            images.add(R.drawable.btn_list_screen_comment2);
            images.add(R.drawable.btn_list_screen_comment1);
            pointView.setImageIds(images);
            pointView.setSelect(mPointIndexTemp);
            pointView.setOnPoiFilterChangeListener(new PoiFilterSelectView.OnPoiFilterChangeListener() {
                @Override
                public void onChange(int position, int redId) {
                    mPointIndexTemp = position;
                }
            });
        }
        mFilterPopupWindow.showAsDropDown(mPopupFatherView);
    }

    /** A star box: "不限" (-1) clears the others, any other level clears "不限". */
    private void bindStar(final View root, int id, final int level) {
        CheckBox box = (CheckBox) root.findViewById(id);
        // The below-three box also shows checked when only level 1 is stored, because that box
        // stands for levels 1 and 2.
        box.setChecked(mStarsTemp.contains(level) || (level == 2 && mStarsTemp.contains(1)));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled, so this is its new state.
                boolean checked = ((CheckBox) v).isChecked();
                // 不限 cannot be unticked this way: it ends checked, its five level boxes are
                // cleared and only -1 remains.
                if (level == -1) {
                    mStarsTemp.clear();
                    mStarsTemp.add(-1);
                    int[] others = {R.id.poiFilterHotelStarNoStar, R.id.poiFilterHotelStarThreeBelow, R.id.poiFilterHotelStarThreeStar,
                            R.id.poiFilterHotelStarFourStar, R.id.poiFilterHotelStarFiveStar};
                    for (int other : others) {
                        ((CheckBox) root.findViewById(other)).setChecked(false);
                    }
                    ((CheckBox) v).setChecked(true);
                    return;
                }
                // Ticking or unticking any level drops -1 and unticks 不限.
                mStarsTemp.remove(Integer.valueOf(-1));
                ((CheckBox) root.findViewById(R.id.poiFilterHotelStarNoLimit)).setChecked(false);
                List<Integer> levels = new ArrayList<Integer>();
                levels.add(level);
                // The below-three box stands for levels 1 and 2 together: ticking it adds both and
                // unticking it removes both.
                if (level == 2) {
                    levels.add(1);
                }
                for (Integer l : levels) {
                    // A level is added only once, even if the box is clicked again.
                    if (checked && !mStarsTemp.contains(l)) {
                        mStarsTemp.add(l);
                    } else if (!checked) {
                        // l is an Integer, so remove takes out that value, not the element at that
                        // index; removing 3 from [2, 1, 3] leaves [2, 1].
                        mStarsTemp.remove(l);
                    }
                }
                // Unticking the last level falls back to 不限, so the set is never empty.
                if (mStarsTemp.isEmpty()) {
                    mStarsTemp.add(-1);
                    ((CheckBox) root.findViewById(R.id.poiFilterHotelStarNoLimit)).setChecked(true);
                }
            }
        });
    }

    /** Keeps the filter chosen in the popup. */
    private void saveFilter() {
        SPUtilsPoiFilter sp = SPUtilsPoiFilter.getInstence();
        // The distance is kept only in this field, not in SPUtilsPoiFilter, so it lasts only as
        // long as this screen.
        mDistanceIndex = mDistanceIndexTemp;
        // The price is saved for every kind, even when its row was hidden.
        sp.setFilterPriceMinIndex(mContext, mMinPriceIndexTemp);
        sp.setFilterPriceMaxIndex(mContext, mMaxPriceIndexTemp);
        // Stars and score are saved only for hotels, the only kind whose popup shows them.
        if (mType == Category.TYPE_HOTEL) {
            sp.setFilterStar(mContext, mStarsTemp);
            sp.setFilterPointIndex(mContext, mPointIndexTemp);
        }
    }
}
