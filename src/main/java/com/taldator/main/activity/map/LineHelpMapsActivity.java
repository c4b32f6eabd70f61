/*
 * Shows the spots around a position on a web-based map, with a horizontal category strip and a
 * paging list of spot cards. onCreate reads the position and city from the intent extras and
 * builds the views. The first location update after onResume centers the map. The map then reports
 * each move through onMapMove: the first move sends a spot request on its own, and later moves
 * only show the radar's load button. Parsed spots go into LineHelpMapDataUtils, and show() filters
 * them by the current category, rebuilds the pager and redraws the markers. Pager pages and marker
 * clicks stay in step through a shared index.
 */
package com.taldator.main.activity.map;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.adapter.LineHelpMapPagerAdapter;
import com.taldator.main.adapter.LineHelpMapRecycleAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.SpotTypeContent;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LineHelpMapDataUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.main.view.headeritem.CustomizeJourneyHeadItem;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LineHelpMapsActivity extends NTActivity implements LineHelpMapRecycleAdapter.OnItemClickListener, ViewPager.OnPageChangeListener, OnTaskFinishListener, MapAnnotation.MapAnnotationListener, MapRadarView.OnLoadListener, View.OnClickListener, Observer {

    /**
     * Intent extra keys; the values are read back with getSerializableExtra in onCreate, so
     * callers must put a serializable Position and City.
     */
    public static final String KEY_POSITION = "_keyPosition";
    public static final String KEY_CITY = "_keyCity";
    public static Journey mJourney;
    /**
     * Tag given to the HTTP task so onHttpRequestSuccess can tell the spot response apart.
     */
    private static final Integer FLAG_GET_SPOTS = 1001;
    private static final String STAT_NAME = "看身边";
    private List<SpotTypeContent> mTitleContents;
    private LineHelpMapDataUtils mDataUtils;
    private ViewPager mViewPager;
    private MapWebView mMapWebView;//地图
    private View mPagerNoItemView;//地图球摸不中热点提示信息
    private TextView mPagerNoItemTips;//地图球摸不中热点提示信息
    private View mDstTips;
    private LineHelpMapPagerAdapter mPagerAdapter;
    private LineHelpMapRecycleAdapter mTitleAdapter;
    private TextView mTvRadius;
    private MapRadarView mMapRadarView;
    /**
     * Starts at -1, which the analytics switch in onItemClick reports as "all"; show() passes it
     * to getSpotsByType to filter the locally held spots.
     */
    private int mCurrentCategoryType = -1;
    /**
     * Starts as the intent position. update() may replace it with the device position, and the
     * current-location button recenters the map on it.
     */
    private Position mPosition;
    private City mCity;
    /**
     * Map center from the last onMapMove; null until the map has moved once. It is used for later
     * requests and as the pager adapter's reference position in show().
     */
    private Position mZoomPosition;
    private double mRadius;
    /**
     * Set once the first request is sent. After that, map moves show the load button instead of
     * requesting again.
     */
    private boolean mIsAlreadyRequest = false;

    protected FullyLinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_help_maps);
        // Either extra may be missing and come back null; initViews falls back to a fixed title
        // when there is no city name.
        mPosition = (Position) getIntent().getSerializableExtra(KEY_POSITION);
        mCity = (City) getIntent().getSerializableExtra(KEY_CITY);
        mDataUtils = new LineHelpMapDataUtils();
        initViews();
    }

    //初始化view
    private void initViews() {
        mDstTips = findViewById(R.id.lineHelpoMapDstTips);
        mDstTips.setVisibility(View.GONE);
        findViewById(R.id.lineHelpoMapclose).setOnClickListener(this);
        View mCurLocation = findViewById(R.id.lineHelpoMapCurLocation);
        mCurLocation.setOnClickListener(this);

        mPagerNoItemView = findViewById(R.id.lineHelpMapPagerNoItem);
        mPagerNoItemTips = (TextView) findViewById(R.id.lineHelpMapPagerNoItemTips);

        CustomizeJourneyHeadItem mHeadItem = (CustomizeJourneyHeadItem) findViewById(R.id.lineHelpMapTitle);

        mHeadItem.setOnJourneyHeadItemClickListener(new CustomizeJourneyHeadItem.OnJourneyHeadItemClickListener() {
            @Override
            public void onClickHeadLeft() {
                finish();
            }
        });

        if (mCity != null && !TextUtils.isEmpty(mCity.getCityName())) {
            mHeadItem.setMiddleText(mCity.getCityName() + getString(R.string.map_map));
        } else {
            mHeadItem.setMiddleText("看身边");
        }

        mHeadItem.setBottomDividerVisible(View.GONE);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.lineHelpMapTypeIndicator);
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mTitleAdapter = new LineHelpMapRecycleAdapter(mContext, this);
        mRecyclerView.setAdapter(mTitleAdapter);
        mTitleContents = mDataUtils.inflateTitleDatas();
        mTitleAdapter.setContents(mTitleContents);

        mViewPager = (ViewPager) findViewById(R.id.lineHelpMapPager);
        mViewPager.setOffscreenPageLimit(2);
        // The first adapter uses the intent position and an empty list. show() later replaces it
        // with one built on mZoomPosition.
        mPagerAdapter = new LineHelpMapPagerAdapter(mContext, mPosition);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mPagerAdapter.updateDatas(null);

        mTvRadius = (TextView) findViewById(R.id.lineHelpoMapDistance);

        mMapRadarView = (MapRadarView) findViewById(R.id.lineHelpoMapRadarView);
        mMapRadarView.setOnLoadListener(this);
        // Loads the user's avatar into the radar view in the background; see getHeaderImg.
        getHeaderImg();
        // The load button stays hidden until a first request has been made.
        mMapRadarView.showLoadButton(false);

        mMapWebView = (MapWebView) findViewById(R.id.lineHelpMapView);
        mMapWebView.setMapAnnotationListener(this);
    }

    // 请求热点
    private void requestSpots(Position position, double radius) {
        // With a null position nothing is sent and the flag stays false, so the next map move
        // tries again.
        if (position != null) {
            mIsAlreadyRequest = true;
            if (mMapRadarView != null) {
                mMapRadarView.start();
            }
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/location/geohash", mContext, FLAG_GET_SPOTS);
            // Always asks for every category (-1), at most 150 spots from offset 0; category
            // filtering happens locally in show().
            task.addParam("categoryType", -1);
            task.addParam("start", 0);
            task.addParam("count", 150);
            task.addParam("radius", radius);
            task.addParam("coordinateSystem", 2000);
            task.addParam("latitude", position.getLatitude());
            task.addParam("longitude", position.getLongitude());
            task.setOnTaskFinishListener(this);
            task.execute();
        }
    }

    @Override
    public String getStatPageName() {
        return "termini_map";
    }

    /**
     * RecycleView 分类点击监听。
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position > -1 && position < mTitleContents.size()) {
            // Scrolls the strip so the tapped item sits two slots from the left edge. For example,
            // a tap on item 5 scrolls to item 3 at offset 0; taps on items 0 and 1 do not scroll.
            int scrollIndex = position - 2;
            if (scrollIndex > -1) {
                mLayoutManager.scrollToPositionWithOffset(scrollIndex, 0);
            }
        }
        SpotTypeContent content = mTitleContents.get(position);
        // Tapping the category that is already selected does nothing.
        if (content.getType() != mCurrentCategoryType) {
            mTitleAdapter.setSelectIndex(position);
            mCurrentCategoryType = content.getType();
            // Sends an analytics label for the type code; 2006 and 2007 both report
            // "entertainment", and unknown codes report "all".
            switch (mCurrentCategoryType) {

                case -1:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "all", 0);
                    break;
                case 2001:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "hotel", 0);
                    break;
                case 2003:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "food", 0);
                    break;
                case 2006:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "entertainment", 0);
                    break;
                case 2000:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "scenic", 0);
                    break;
                case 1:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "traffic", 0);
                    break;
                case 2007:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "entertainment", 0);
                    break;
                default:
                    GoogleGTM_U.sendV3event("termini_map", "termini_map_POI_type", "all", 0);
                    break;
            }
            // Refilters the spots already loaded; no new request is made on a category change.
            show(0);
        }
    }

    /**
     * Page selected before the current one, passed to the map together with the new page so it can
     * switch both markers' states.
     */
    private int oldIndex = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mMapWebView.changeMarkerStatusWay(position, oldIndex);
        oldIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        String msg = message + "";
        // Any success with this tag stops the radar, even when the body turns out empty or
        // unparsable; both of those cases go to loadFailed.
        if ((Integer) flag == FLAG_GET_SPOTS) {
            mMapRadarView.stop();
            if (!TextUtils.isEmpty(msg)) {
                Spot[] spots = (Spot[]) JsonUtils.json2bean(msg, Spot[].class);
                if (spots != null) {
                    initDatas(spots);
                } else {
                    loadFailed();
                }
            } else {
                loadFailed();
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        loadFailed();
    }

    /**
     * Clears the stored spots, so show() finds none for any category and shows the "no place" tip.
     */
    private void loadFailed() {
        mMapRadarView.stop();
        mDataUtils.clear();
        show(0);
    }

    /**
     * 解析热点数据到页面，初始化相关依赖数据。
     */
    private void initDatas(Spot[] spots) {
        List<Spot> spotsList = JsonUtils.arr2List(spots);
        // Cleared first so spots from an earlier search do not mix with the new ones.
        mDataUtils.clear();
        mDataUtils.init(spotsList, mCity);
        show(0);
    }

    /**
     * The visibility and text changes go through View.post so they run on the UI thread; this
     * matters because requests can start from onMapMove, which is called from the JavaScript
     * bridge.
     */
    private void show(int index) {
        List<Spot> mSpotList = mDataUtils.getSpotsByType(mCurrentCategoryType);
        if (mSpotList != null && mSpotList.size() > 0) {
            mPagerNoItemView.post(new Runnable() {
                @Override
                public void run() {
                    mPagerNoItemView.setVisibility(View.GONE);
                }
            });
        } else {
            mPagerNoItemView.post(new Runnable() {
                @Override
                public void run() {
                    mPagerNoItemView.setVisibility(View.VISIBLE);
                }
            });
            mPagerNoItemTips.post(new Runnable() {
                @Override
                public void run() {
                    mPagerNoItemTips.setText(R.string.map_no_place);
                }
            });
        }
        // A new adapter is built on each call, which resets the pager to its first page.
        // mZoomPosition can still be null here if a category is tapped before the map has moved.
        mPagerAdapter = new LineHelpMapPagerAdapter(mContext, mZoomPosition);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.updateDatas(mSpotList);
        mMapWebView.drawMap(mSpotList, index);
    }


    @Override
    public void onInfoBoxClick(long id) {

    }

    @Override
    public void onMarkerClick(long spotid, int index) {
        // Called from the JavaScript bridge, so the page change is posted to the UI thread.
        // setCurrentItem then triggers onPageSelected, which updates the marker states.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(index);
            }
        });
    }

    @Override
    public void onMapMove(double lat, double lng, double radius) {
        // When the formatter returns an empty string for the radius, the label is hidden;
        // otherwise it is updated and shown.
        String distance = StringUtils.getDistanceStringKM((float) radius);
        if (TextUtils.isEmpty(distance)) {
            mTvRadius.post(new Runnable() {
                @Override
                public void run() {
                    mTvRadius.setVisibility(View.GONE);
                }
            });
        } else {
            mTvRadius.post(new Runnable() {
                @Override
                public void run() {
                    mTvRadius.setText(distance);
                    mTvRadius.setVisibility(View.VISIBLE);
                }
            });
        }
        Position position = new Position();
        position.setLatitude(lat);
        position.setLongitude(lng);
        mZoomPosition = position;
        mRadius = radius;
        // Only the first move after opening requests on its own; later moves let the user decide
        // through the load button.
        if (!mIsAlreadyRequest) {
            mMapRadarView.showLoadButton(false);
            requestSpots(mZoomPosition, radius);
        } else {
            mMapRadarView.showLoadButton(true);
        }
    }

    @Override
    public void onLoadClick() {
        GoogleGTM_U.sendV3event("termini_map", "termini_map_search", "search", 0);
        // Searches the area currently shown on the map, using the center and radius from the last
        // onMapMove.
        requestSpots(mZoomPosition, mRadius);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lineHelpoMapCurLocation:
                // Recenters on mPosition, which may by now be the device position set in update().
                mMapWebView.loadCenterMap(mPosition);
                break;
            case R.id.lineHelpoMapclose:
                mDstTips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts location updates while the screen is visible; onPause undoes all three steps.
        UPLocationUtils.getInstance().addObserver(this);
        UPLocationUtils.getInstance().setRequestLocationInfo(true);
        UPLocationUtils.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        UPLocationUtils.getInstance().deleteObserver(this);
        UPLocationUtils.getInstance().setRequestLocationInfo(false);
        UPLocationUtils.getInstance().pause();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Unregisters at once, so only the first update after each onResume is handled. Every
        // branch for a UPLocationUtils update ends in initMap at zoom 15, either right away or
        // after the city lookup.
        UPLocationUtils.getInstance().deleteObserver(this);
        UPLocationUtils.getInstance().setRequestLocationInfo(false);
        if (observable instanceof UPLocationUtils) {
            if (o != null) {
                Map<String, Object> mMap = (Map<String, Object>) o;
                if (mMap != null) {
                    final Position position = (Position) mMap.get("position");
                    final GetCityByPositionLoader getCityByPositionLoader = new GetCityByPositionLoader(new GetCityByPositionLoader.OnLoadCityFinish() {
                        @Override
                        public void onCityLoadFinish(City city) {
                            // The device position replaces the intent position only when it
                            // resolves to the same city id. Otherwise the map centers on the
                            // position passed in.
                            if (city != null && mCity != null && city.getCityId() == mCity.getCityId()) {
                                mPosition = position;
                            }

                            mMapWebView.initMap(mPosition, 15);
                        }
                    });
                    getCityByPositionLoader.getCityByPosition(mContext, position);
                } else {
                    mMapWebView.initMap(mPosition, 15);
                }
            } else {
                mMapWebView.initMap(mPosition, 15);
            }
        }
    }

    private void getHeaderImg() {
        // Runs only when the user is logged in and a network is available. On success a non-empty
        // avatar URL becomes the radar's head icon; errors are ignored.
        if (LoginServer_U.getInstance(mContext).isLogin() && NetWorkInfo_U.isNetworkAvailable(mContext)) {
            final UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
            UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
            userBaseDataRequesData.setUid(LoginServer_U.getInstance(mContext).getUserId());
            userBaseDataRequestVo.setData(userBaseDataRequesData);
            String url = URL_U.assemURL(mContext, userBaseDataRequestVo, Constants.GET_AVATAR);
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(mContext, new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo) responseVo;

                    UserBaseDataResponse userBaseDataResponse = userBaseDataResponseVo.getData();

                    if (userBaseDataResponse != null) {

                        String avatar_url = userBaseDataResponse.getAvatar_url();
                        if (!TextUtils.isEmpty(avatar_url)) {
                            mMapRadarView.setHeadIcon(avatar_url);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
                }
            }, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    // Rebuilds the same avatar URL from the same request object whenever the
                    // response handler asks for an updated URL.
                    return URL_U.assemURL(mContext, userBaseDataRequestVo, Constants.GET_AVATAR);
                }
            }, UserBaseDataResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }

}
