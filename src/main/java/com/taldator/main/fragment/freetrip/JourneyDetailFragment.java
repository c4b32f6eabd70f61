/*
 * Shows one journey as a day-by-day expandable list, with one group per route and one child per
 * scheduled spot, and launches the detail, map, guide, booking, editor, replacement and export
 * screens from it. The journey lives in the host activity's TripManager. fillingData rebuilds the
 * list from it, and each screen's result is written back into its routes before
 * notifyDataAndChangeEdit refreshes the list and marks the journey as edited. Click handlers
 * record the tapped group, child or meal type in fields before starting an activity, and
 * onActivityResult reads them back. For traffic edits, the returned route triggers a spot lookup
 * over HTTP, then an airport replacement through TripManager, whose callbacks finish in
 * airReplaceComplete.
 */
package com.taldator.main.fragment.freetrip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.journeyList.list.JourneyListPageActivity;
import com.taldator.journeyList.list.loader.CreateListLoader;
import com.taldator.journeyList.list.view.JourneyListAirLinelDialog;
import com.taldator.main.R;
import com.taldator.main.activity.GoodsLookListActivity;
import com.taldator.main.activity.journey.CountryRaidersByCityIdActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.journey.JourneyEditExActivity;
import com.taldator.main.activity.map.ImageTextBigMapActivity;
import com.taldator.main.activity.poidetails.HotelPOIDetailsActivity;
import com.taldator.main.activity.poidetails.PoiDetailsForJourneyDetailsActivity;
import com.taldator.main.activity.poidetails.RestaurantPOIDetailsActivity;
import com.taldator.main.activity.pois.ReplacePOIActivityCommon;
import com.taldator.main.activity.pois.ReplacePOIActivityPlaneHotel;
import com.taldator.main.activity.traffic.TrafficInfoActivity;
import com.taldator.main.adapter.journeydetails.BottomCoverUtils;
import com.taldator.main.adapter.journeydetails.FragmentImageTextExpandableLVAdapter;
import com.taldator.main.adapter.journeydetails.FrontCoverUtils;
import com.taldator.main.adapter.journeydetails.ImageTextHotelUtils;
import com.taldator.main.adapter.journeydetails.ImageTextTrafficUtils;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.CityWrapper;
import com.taldator.main.util.CityUtils;
import com.taldator.main.util.FastDoubleClick;
import com.taldator.main.util.ImageTextUtils;
import com.taldator.main.util.JourneyDetailsAddPoiUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LineUtils;
import com.taldator.main.util.RecommendRestaurantUtils;
import com.taldator.main.util.SpotExistsUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.journey.JourneyDetailGetPoiProductLoader;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.listener.RecommendHotelClickListener;
import com.taldator.main.util.listener.RecommendRestaurantClickListener;
import com.taldator.main.util.listener.SpotOnClickListener;
import com.taldator.main.util.loader.RecommendHotelLoader;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.util.route.TripAirReplacer;
import com.taldator.main.util.route.TripManager;
import com.taldator.main.util.theme.ThemeUtils;
import com.taldator.main.view.dialog.CountryEuropeSelectView;
import com.taldator.main.view.dialog.SaveJourneyDialog;
import com.taldator.net.request.JourneyDetailGetProductByPoiResponseData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.views.MyDialog;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.item.Team;
import com.up.freetrip.domain.item.TeamNode;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.State;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.param.response.CreateItineraryResponseVo;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficRoute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "InflateParams" })
public class JourneyDetailFragment extends NTFragment implements ExpandableListView.OnGroupClickListener, View.OnClickListener, ImageTextUtils.OnPopuWindowsSpotClickListener, AbsListView.OnScrollListener, OnTaskFinishListener, TripAirReplacer.OnAirReplaceListener, ImageTextTrafficUtils.OnTrafficClickListener, ImageTextHotelUtils.OnHotelSpotClickListener, SpotOnClickListener, RecommendRestaurantClickListener, RecommendHotelClickListener, JourneyDetailGetPoiProductLoader.onProductsLoadFinishListener, CreateListLoader.OnJourneyListCreateListener {
    // Tag passed to the HttpDataTask in getSpotByTrafficRoute and compared in both HTTP callbacks
    // to recognise the spot lookup response.
    private static final int FLAG_SPOTS_ARRAY = 10201;

    private LayoutInflater mInflater;
    // Set only at the end of findView; setUserVisibleHint fills data only once this is true, so
    // becoming visible before the views exist does nothing.
    private boolean isInitViewComplete;
    // Set in findView from getActivity(), while mJourneyActivity is set in onAttach; both hold the
    // hosting JourneyAllActivity.
    private JourneyAllActivity mContext;
    private ExpandableListView mExpandableListView;
    private FragmentImageTextExpandableLVAdapter mExpandableLVAdapter;
    private TextView mCityName;
    private TextView mDayIndex;
    private View mFrontCoverView;
    private View mFootView;
    private View mHeaderView;
    private View popuWindowParent;
    // Zero-based day (group) shown in the title bar. fillingData clamps it, scrolling and the day
    // picker update it, and the map opens at it.
    private int groupIndex = 0;
    // Read from the arguments with -1 as the default. Only a value inside the group range makes
    // fillingData hide the cover and jump to that day, and because it is never reset this happens
    // on every refill.
    protected int mSelectGroup;
    // These three fields are written by the click handlers just before an activity starts. The
    // insert methods read them after the result comes back, so they must describe the tapped row
    // at that moment.
    private int clickGroupPosition;//记录点击的组位置
    private int clickChildPosition;//记录点击的组内位置
    // Any value other than 1 or 2 leaves the inserted restaurant without start and end times.
    private int lunchOrDinner;//1:午餐 2:晚餐
    // Raw list position, with the header view at position 0. It is cached by onScroll and read by
    // getGroupIndexToDay, handleMapAndBookingEvent and the day picker.
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    // Traffic route returned by TrafficInfoActivity. Its destination and origin spot ids are
    // copied into arrStationId and depStationId so the HTTP response can be matched to them.
    private TrafficRoute mTripFromResult;
    private long arrStationId;
    private long depStationId;
    // The request and response codes come in pairs, and onActivityResult acts only when both
    // match. The traffic request instead uses the platform RESULT_OK and RESULT_CANCELED codes.
    public static final int REQ_CODE_EDIT_JOURNEY = 103;
    public static final int RESP_CODE_EDIT_JOURNEY = 104;
    public static final int REQ_CODE_ADD_POI = 105;
    public static final int RESP_CODE_ADD_POI = 106;
    public static final int REQ_CODE_TRAFFIC = 102;
    public static final int REQ_CODE_ADOPT_RESTAURANT = 1101;
    public static final int RESP_CODE_ADOPT_RESTAURANT = 1102;
    public static final int REQ_CODE_ADOPT_HOTEL = 1103;
    public static final int RESP_CODE_ADOPT_HOTEL = 1104;
    private Journey mJourney;
    private View mViewMap;
    private View mViewBooking;
    protected JourneyAllActivity mJourneyActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers this fragment on the shared event bus as soon as it attaches.
        BusProvider.getInstance().register(this);
        mJourneyActivity = (JourneyAllActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be read before init, because fillingData, which uses it, may run as soon as the
        // views exist.
        mSelectGroup = getArguments().getInt("journey_select_group", -1);
        mInflater = inflater;
        return super.init(inflater, container, savedInstanceState, R.layout.fragment_journey_detail);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refills from the TripManager's current journey every time the page becomes visible after
        // the views are built, so changes made on other pages show up.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isInitViewComplete) {
            fillingData();
        }
    }

    // Reads the journey and prepares the recommended-restaurant positions and the hotel loader
    // before binding the adapter. It then fills the front cover, footer and header, applies the
    // requested group, updates the title bar and finally requests POI products.
    private void fillingData() {
        mJourney = mContext.mTripManager.getJourney();

        RecommendRestaurantUtils.getInstance().getRestaurantPositionInRoute(mJourney);
        RecommendHotelLoader.getInstance().init(mContext, mJourney);

        List<Theme> selectThemes = ThemeUtils.getThemesUserSelect(mJourney.getThemes());

        //显示行程
        mExpandableLVAdapter.setJourneyData(mContext.mTripManager, selectThemes, this, this, this, this, this);

        // Keeps the current day inside the group range after the journey changes. For example,
        // groupIndex 5 with 3 groups becomes 2, and with no groups it becomes -1.
        if (groupIndex >= (mExpandableLVAdapter.getGroupCount() - 1)) {
            groupIndex = mExpandableLVAdapter.getGroupCount() - 1;
        }

        long departureDateTime = mJourney.getDepartureDateTime();
        FrontCoverUtils coverUtils = new FrontCoverUtils(mFrontCoverView, mJourney, mContext, selectThemes, departureDateTime);
        coverUtils.init();

        BottomCoverUtils bottomCoverUtils = new BottomCoverUtils(mFootView, mJourney, mContext);
        bottomCoverUtils.setBottomCoverData();

        setHeaderViewData();

        if (mSelectGroup >= 0 && mSelectGroup < mExpandableLVAdapter.getGroupCount()) {
            // Jumping to a specific day hides the front cover so the chosen group is visible at
            // once.
            mFrontCoverView.setVisibility(View.GONE);
            mExpandableListView.setSelectedGroup(mSelectGroup);
            groupIndex = mSelectGroup;
        }

        setNavigationInfo();

        // The products come back asynchronously through onProductsLoadFinish.
        new JourneyDetailGetPoiProductLoader().load(getPoiIds(), mContext, this);
    }

    // Walks every route's scheduled spots in order and skips null entries and non-positive POI
    // ids. Ids 12 and 34 give "12,34,", duplicates are kept, and the result is empty when there is
    // no journey or no spots.
    private String getPoiIds() {
        StringBuilder builder = new StringBuilder();
        if (mJourney != null) {
            List<Route> routes = mJourney.getRoutes();
            if (routes != null) {
                for (Route route : routes) {
                    List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
                    if (scheduledSpots != null) {
                        for (ScheduledSpot scheduledSpot : scheduledSpots) {
                            if (scheduledSpot != null) {
                                Spot spot = scheduledSpot.getSpot();
                                if (spot != null) {
                                    long poiId = spot.getPoiId();
                                    if (poiId > 0) {
                                        builder.append(poiId + ",");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return builder.toString();
    }

    // Wires the header's booking and map links to onClick. The proposal-reason block is shown only
    // when the journey has a non-empty reason.
    private void setHeaderViewData() {
        mHeaderView.findViewById(R.id.journeyDetailHeaderTxtBooking).setOnClickListener(this);
        mHeaderView.findViewById(R.id.journeyDetailHeaderTxtMap).setOnClickListener(this);
        TextView description = (TextView) mHeaderView.findViewById(R.id.itemCoverListViewItemDescription);
        LinearLayout layoutDescription = (LinearLayout) mHeaderView.findViewById(R.id.frontCoverLayoutDescription);

        String reason = mJourney.getProposalReason();
        if (!TextUtils.isEmpty(reason)) {
            layoutDescription.setVisibility(View.VISIBLE);
            description.setText(reason);
        } else {
            layoutDescription.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findView() {
        // Must run before anything that uses mContext, since fillingData and every handler depend
        // on it.
        mContext = (JourneyAllActivity) getActivity();

        popuWindowParent = mView.findViewById(R.id.popuWindowParent);

        //** 行程列表 **//
        mExpandableListView = (ExpandableListView) mView.findViewById(R.id.imageTextExpandable);

        //** 标题相关 **//
        View journeyEditText = mView.findViewById(R.id.journeyAllEditJourney);
        mView.findViewById(R.id.journeyAllFragExportList).setOnClickListener(this);

        View productButton = mView.findViewById(R.id.journeyAllBooking);
        productButton.setOnClickListener(this);
        productButton.setVisibility(View.VISIBLE);

        journeyEditText.setVisibility(View.VISIBLE);
        journeyEditText.setOnClickListener(this);

        mCityName = (TextView) mView.findViewById(R.id.imageTextCityName);
        mDayIndex = (TextView) mView.findViewById(R.id.imageTextDayOf);

        //** 行程列表相关 **//
        mExpandableListView.setGroupIndicator(null);
        // The header and footer below are added before setAdapter, so list position 0 is the
        // header; getGroupIndexToDay subtracts one for it.
        mExpandableLVAdapter = new FragmentImageTextExpandableLVAdapter(mContext, mExpandableListView);

        // Inflated without a parent because the list itself adds them as header and footer rows.
        mFootView = mInflater.inflate(R.layout.image_text_bottom_cover, null);
        mExpandableListView.addFooterView(mFootView);
        mHeaderView = mInflater.inflate(R.layout.header_layout_fragment_detail, null);
        mExpandableListView.addHeaderView(mHeaderView);

        mExpandableListView.setAdapter(mExpandableLVAdapter);

        mExpandableListView.setOnGroupClickListener(this);
        mExpandableListView.setOnScrollListener(this);

        //** 封面相关**//
        mFrontCoverView = mView.findViewById(R.id.journeyDetailFrontCover);

        //** 地图和预定图标 **//
        mViewMap = mView.findViewById(R.id.imageTextMapIcon);
        mViewMap.setOnClickListener(this);
        mViewBooking = mView.findViewById(R.id.imageTextBookingIcon);
        mViewBooking.setOnClickListener(this);
        mView.findViewById(R.id.imageTextTitleDay).setOnClickListener(this);

        // If the page is already visible, data is filled now; otherwise it waits for
        // setUserVisibleHint.
        isInitViewComplete = true;
        if (this.getUserVisibleHint()) {
            fillingData();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so day headers never collapse or expand.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The floating map and booking icons share their cases with the
        // matching header links.
        switch (v.getId()) {
            case R.id.imageTextTitleDay:// 天数
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_days", "days", 0L);
                ImageTextUtils.getInstance().setpopuWindowsSpotClickListener(this);
                // The popup reports its choice back through selectSpotClick, which is why this
                // fragment registers itself as the listener first.
                ImageTextUtils.getInstance().showPopuWindowSelectSpot(popuWindowParent, mInflater, mJourney, mContext, mFirstVisibleItem);
                break;
            case R.id.imageTextMapIcon://地图图标
            case R.id.journeyDetailHeaderTxtMap://地图文字
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_journey map", "journey map", 0L);
                // Opens the whole-journey map at the current day, with -1 for the child and -1L
                // for the POI.
                intentToMap(groupIndex, -1, -1L);
                break;
            case R.id.imageTextBookingIcon://预订图标
            case R.id.journeyDetailHeaderTxtBooking://预订文字
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_guide", "guide", 0L);
                intentToRaiders();
                break;
            case R.id.journeyAllEditJourney://编辑按钮
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_modification", "modification", 0L);
                intent2JourneyEditActivity();
                break;
            case R.id.journeyAllBooking://订购按钮
                // A tap that follows the previous one too quickly is dropped before any event is
                // sent or activity started.
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_goods", "goods", 0L);
                intentToBooking();
                break;
            case R.id.journeyAllFragExportList: {// 导出行程单
                // When not logged in, only the login popup is shown and the export is not started.
                if (!LoginServer_U.getInstance(mContext).isLogin()) {
                    NewLoginPopupWindow popupWindow = new NewLoginPopupWindow(mContext, true);
                    popupWindow.showLoginPopwindow();
                    break;
                }
                GoogleGTM_U.sendV3event("journey_journey detail", "journey_journey detail_export_trip_itinerary", "click", 0L);
                // With unsaved edits the user can either save first or export as is; both buttons
                // end in export of the TripManager's current journey.
                if (mContext.mIsEdit) {
                    MyDialog myDialog = Dialog_U.showHintDialog(mContext, "提示", "是否保存行程？", "保存", "取消");
                    myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                        @Override
                        public void setOnLeftClickListener(MyDialog dialog) {
                            // Saves the journey, clears the edit flag and updates the save button
                            // before exporting, so the exported list matches the saved journey.
                            dialog.dismiss();
                            JourneyUtils journeyUtils = new JourneyUtils();
                            journeyUtils.saveUserJourney(mContext.mTripManager.getJourney(), mContext);
                            mContext.mIsEdit = false;
                            mContext.showBtnSaveView();
                            export(mContext.mTripManager.getJourney());
                        }

                        @Override
                        public void setOnRightClickListener(MyDialog dialog) {
                            dialog.dismiss();
                            export(mContext.mTripManager.getJourney());
                        }
                    });
                    myDialog.show();
                    break;
                }
                export(mContext.mTripManager.getJourney());
                break;
            }
        }
    }

    // Opens the airline-code dialog. Only codes that pass isAirCode close it and start create;
    // otherwise it stays open with a toast.
    public void export(final Journey journey) {
        new JourneyListAirLinelDialog(mContext).setOnClickListener(new JourneyListAirLinelDialog.OnAirLineDialogClickListener() {
            @Override
            public void onAirLineClick(JourneyListAirLinelDialog dialog, String arr, String ret) {
                if (isAirCode(ret, arr)) {
                    dialog.dismiss();
                    create(journey, arr, ret);
                }
            }
        }).show();
    }

    // Empty codes are accepted, and only a non-empty code failing Tools_U.isAirCodeValidate is
    // rejected. The return code is checked first, so if both are bad only its toast appears.
    private boolean isAirCode(String ret, String arr) {
        boolean result = false;
        if (!TextUtils.isEmpty(ret) && !Tools_U.isAirCodeValidate(ret)) {
            ToastUtils.toastDetails(mContext, getString(R.string.journey_detal_invalidate_ret_code));
        } else if (!TextUtils.isEmpty(arr) && !Tools_U.isAirCodeValidate(arr)) {
            ToastUtils.toastDetails(mContext, getString(R.string.journey_detal_invalidate_arr_code));
        } else {
            result = true;
        }
        return result;
    }

    public void create(Journey journey, String arr, String ret) {
        // The loading view shown here is dismissed in onJourneyListCreateFinish.
        mContext.mLoadingView.show();
        new CreateListLoader(mContext, this).create(journey, arr, ret);
    }

    @Override
    public void onJourneyListCreateFinish(CreateItineraryResponseVo.CreateItineraryResponseData data) {
        mContext.mLoadingView.dismiss();
        // Fails when there is no data or when either the page URL or the file path is empty;
        // otherwise it opens the list page.
        if (data == null || TextUtils.isEmpty(data.pageUrl) || TextUtils.isEmpty(data.itineraryPath)) {
            ToastUtils.toastDetails(mContext, "导出失败，请重试");
        } else {
            // mInSubType 0 is passed to the list page as the visa-center flag.
            boolean isVisaCenter = (mContext.mInSubType == 0);
            // The page title is the journey name plus the file's extension; for example, journey
            // "Rome" with path "x/list.pdf" gives "行程单 - Rome.pdf".
            Intent intent = JourneyListPageActivity.createIntent(mContext, data, isVisaCenter, "行程单 - " + mContext.mTripManager.getJourney().getJourneyName() + "." + getExtension(data.itineraryPath));
            mContext.startActivity(intent);
        }
    }

    // Returns the text after the last dot, so "a/b/list.pdf" gives "pdf". With no dot, lastIndexOf
    // returns -1 and the whole path comes back; a trailing dot gives "".
    private String getExtension(String filePath) {
        int iDoc = filePath.lastIndexOf(".");
        return filePath.substring(iDoc + 1, filePath.length());
    }

    /**
     * 跳转到行程编辑Activity
     */
    private void intent2JourneyEditActivity() {
        Intent intentEdit = new Intent(mContext, JourneyEditExActivity.class);
        // The journey JSON goes through a static field rather than the intent; the editor's reply
        // is handled under REQ_CODE_EDIT_JOURNEY.
        JourneyEditExActivity.journeyStr = mContext.mTripManager.getmJourneyJson();
        startActivityForResult(intentEdit, REQ_CODE_EDIT_JOURNEY);
        mContext.overridePendingTransition(R.anim.bigmap_right_in, 0);
    }

    /**
     * 点击大地图
     *
     * @param groupPosition
     * @param childPosition
     * @param poiId
     */
    @Override
    public void onClickSpotCity(int groupPosition, int childPosition, long poiId) {
        // Opens the map focused on the tapped spot of the given day.
        intentToMap(groupPosition, childPosition, poiId);
    }

    /**
     * 点击poi详情
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void onClickSpotDetails(int groupPosition, int childPosition, Spot spot, ScheduledSpot preScheduledSpot, ScheduledSpot scheduledSpot) {
        // Stored so that insertSpotsToRoute can insert chosen spots right after this row when the
        // detail screen answers with RESP_CODE_ADD_POI.
        clickGroupPosition = groupPosition;
        clickChildPosition = childPosition;

        Intent intentPOIDetalis = new Intent();
        intentPOIDetalis.putExtra("poiObj", spot);
        if (preScheduledSpot != null) {
            // The previous spot is passed only when one exists.
            intentPOIDetalis.putExtra("_preSchedulePoiObj", (Serializable) preScheduledSpot);
        }
        intentPOIDetalis.setClass(mContext, PoiDetailsForJourneyDetailsActivity.class);
        startActivityForResult(intentPOIDetalis, REQ_CODE_ADD_POI);
    }

    /**
     * 地图
     *
     * @param groupIndex
     * @param childIndex -1 选中整个地图，非-1选中点
     * @param poiId      点击具体地图点的poiId (childIndex != -1的情况)
     */
    private void intentToMap(int groupIndex, int childIndex, long poiId) {
        // The map screen reads the journey as JSON from a static field set here, and the positions
        // come from the intent extras.
        ImageTextBigMapActivity.strJourney = JsonUtils.bean2json(mJourney);
        Intent intent = new Intent();
        intent.setClass(mContext, ImageTextBigMapActivity.class);
        intent.putExtra("keyPosition", groupIndex);
        intent.putExtra("childPosition", childIndex);
        intent.putExtra("poiId", poiId);
        startActivity(intent);
    }

    // If the main city's country is European according to DBBcCountry, the distinct countries of
    // all journey cities are offered in a selector, with a toast when there are none and nothing
    // at all when the city list is null. Otherwise it opens the guide for the city id chosen by
    // CityUtils.
    private void intentToRaiders() {
        boolean countryIsEurope = false;
        City city1 = mJourney.getCity();
        if (city1 != null) {
            Country country = city1.getCountry();
            if (country != null) {
                countryIsEurope = DBBcCountry.countryIsEurope(country.getCountryId());
            }
        }

        if (countryIsEurope) {//欧洲有多国情况
            List<City> cities = mJourney.getCities();
            if (cities != null) {
                List<Country> countries = new ArrayList<Country>();
                for (City cityData : cities) {
                    Country country = cityData.getCountry();
                    if (country != null) {
                        boolean b = checkedCountry(countries, country);
                        if (!b) {
                            countries.add(country);
                        }
                    }
                }
                if (countries.size() > 0) {
                    CountryEuropeSelectView countryEuropeSelectView = new CountryEuropeSelectView(mContext);
                    countryEuropeSelectView.setCountries(countries, CountryEuropeSelectView.FLAY_TYPE_JINNANG);
                    countryEuropeSelectView.show();
                } else {
                    Toast_U.showToast(mContext, getString(R.string.journey_fragment_jingqingqidai));
                }
            }
        } else {
            long cityid = CityUtils.getCitiesCityId(mJourney.getCities());
            Intent intentCountryRaiders = new Intent(mContext, CountryRaidersByCityIdActivity.class);
            intentCountryRaiders.putExtra("_key_city_id", cityid);
            Country country = null;
            // In this branch the country comes from the city's state rather than from
            // city.getCountry(), and stays null if either is missing.
            City city = mJourney.getCity();
            if (city != null) {
                State state = city.getState();
                if (state != null)
                    country = state.getCountry();
            }
            intentCountryRaiders.putExtra("_key_country", country);
            startActivity(intentCountryRaiders);
        }
    }

    // Linear scan that compares country ids and is used to remove duplicates. Cities in countries
    // A, B and A give the list [A, B].
    private boolean checkedCountry(List<Country> countries, Country country) {
        boolean result = false;
        if (countries != null && countries.size() >= 0) {
            for (Country c : countries) {
                if (c.getCountryId() == country.getCountryId()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private void intentToBooking() {

        Intent intentBooking = new Intent(mContext, GoodsLookListActivity.class);
        // The booking list, like the editor, gets the journey JSON through a static field.
        GoodsLookListActivity.mJourneyStr = mContext.mTripManager.getmJourneyJson();//传递行程json
        startActivity(intentBooking);
    }

    @Override
    public void selectSpotClick(int groupPosition, int childPosition) {
        groupIndex = groupPosition;
        mExpandableListView.setSelectedChild(groupPosition, childPosition, true);
        setNavigationInfo();
        showMapAndBooking();
    }

    /**
     * 设置顶部信息
     */
    private void setNavigationInfo() {
        Route groupRoute = (Route) mExpandableLVAdapter.getGroup(groupIndex);

        mCityName.setVisibility(View.INVISIBLE);
        City city = RouteUtils.getRouteCity(groupRoute);
        if (city != null) {
            String cityName = city.getCityName();
            if (!TextUtils.isEmpty(cityName)) {
                mCityName.setVisibility(View.VISIBLE);
                mCityName.setText(cityName);
            }
        }
        mDayIndex.setText(getString(R.string.journey_fragment_di) + (groupIndex + 1) + getString(R.string.journey_fragment_day));

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        getGroupIndexToDay();    //根据firstItem得到天数
        handleMapAndBookingEvent();
        mContext.handleNavigation();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
    }

    /**
     * 处理地图和预定的显示
     */
    private void handleMapAndBookingEvent() {
        // Position 0 is the header, so the floating icons are hidden while the top of the list
        // shows.
        if (mFirstVisibleItem == 0) {
            mViewMap.setVisibility(View.GONE);
            mViewBooking.setVisibility(View.GONE);
        } else {
            showMapAndBooking();
        }
    }

    private void showMapAndBooking() {
        mViewMap.setVisibility(View.VISIBLE);
        mViewBooking.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE_TRAFFIC) {//交通详情编辑修改返回
            if (resultCode == Activity.RESULT_OK) {
                // Assumes RESULT_OK always carries extras holding "_flightTrip".
                mTripFromResult = (TrafficRoute) data.getExtras().getSerializable("_flightTrip");
                getSpotByTrafficRoute();
            } else if (resultCode == Activity.RESULT_CANCELED) {//取消编辑
                // Clears the edited index that onTrafficClick set before launching.
                mContext.mTripManager.setEditedIndex(-1, -1);
            }
        } else if (requestCode == REQ_CODE_EDIT_JOURNEY) {// 编辑行程返回
            if (resultCode == RESP_CODE_EDIT_JOURNEY && data != null) {
                // The edited journey is taken from JourneyAllActivity's static field, not from the
                // intent; data only has to be non-null.
                mContext.mTripManager.setJourney(JourneyAllActivity.mJourney);
                mContext.mIsEdit = true;
                mJourneyActivity.showBtnSaveView();

                SpotExistsUtils.poiExistsInRoute(mContext.mTripManager.getJourney());

                // Rebuilds the whole list, because the editor may change any day.
                fillingData();
            }
        } else if (requestCode == REQ_CODE_ADOPT_RESTAURANT) {//选择餐厅后返回
            if (resultCode == RESP_CODE_ADOPT_RESTAURANT) {
                insertRestaurantToRoute(data);
            }
        } else if (requestCode == REQ_CODE_ADOPT_HOTEL) {//选择酒店后返回
            if (resultCode == RESP_CODE_ADOPT_HOTEL && data != null) {
                // The hotel screen answers with the target days, the chosen hotel and whether it
                // applies to every listed day.
                List<CityWrapper> cityWrappers = (List<CityWrapper>) data.getExtras().getSerializable("mapCities");
                Spot hotelSpot = (Spot) data.getSerializableExtra("hotelPOI");
                boolean isAdoptAll = data.getBooleanExtra("isAdoptAll", false);
                insertHotelToRoute(hotelSpot, cityWrappers, isAdoptAll);
            }
        } else if (requestCode == REQ_CODE_ADD_POI) {//poi详情返回
            if (resultCode == RESP_CODE_ADD_POI && data != null) {//添加了poi
                insertSpotsToRoute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 餐厅
     */
    public void insertRestaurantToRoute(Intent data) {
        if (data != null) {
            Spot replaceSpot = (Spot) data.getExtras().getSerializable("adoptRestaurant");

            Journey journey = mContext.mTripManager.getJourney();
            List<Route> routes = journey.getRoutes();
            Route route = routes.get(clickGroupPosition);
            List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();

            ScheduledSpot scheduledSpot = new ScheduledSpot();
            scheduledSpot.setScheduledSpotId(-1);
            scheduledSpot.setSpot(replaceSpot);
            if (lunchOrDinner == 1) {
                scheduledSpot.setStartTime(RecommendRestaurantUtils.TIME_TEN);
                scheduledSpot.setEndTime(RecommendRestaurantUtils.TIME_FOURTEEN);
            } else if (lunchOrDinner == 2) {
                scheduledSpot.setStartTime(RecommendRestaurantUtils.TIME_EIGHTEEN);
                scheduledSpot.setEndTime(RecommendRestaurantUtils.TIME_TWENTY_ONE);
            }

            scheduledSpots.add(clickChildPosition + 1, scheduledSpot);

            //删除定位点集合
            RecommendRestaurantUtils.getInstance().removeSpotWrapper(clickGroupPosition, clickChildPosition);

            RouteUtils.updateRouteTime(route);
            RecommendRestaurantUtils.getInstance().getRestaurantPositionRoute(route, clickGroupPosition);

            notifyDataAndChangeEdit();
        }
    }


    /**
     * 其他产品方案选择
     */
    public void insertSpotsToRoute() {
        List<Spot> spots = JourneyDetailsAddPoiUtils.getInstance().getSelectSpots();
        if (spots != null && spots.size() > 0) {
            Journey journey = mContext.mTripManager.getJourney();
            List<Route> routes = journey.getRoutes();
            Route route = routes.get(clickGroupPosition);
            List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
            for (int i = 0; i < spots.size(); i++) {
                Spot spot = spots.get(i);
                ScheduledSpot scheduledSpot = new ScheduledSpot();
                scheduledSpot.setScheduledSpotId(-1);
                scheduledSpot.setSpot(spot);
                scheduledSpots.add(clickChildPosition + 1, scheduledSpot);
            }
            //删除定位点集合
            RecommendRestaurantUtils.getInstance().removeMapSpotList(clickGroupPosition);

            RouteUtils.updateRouteTime(route);
            RecommendRestaurantUtils.getInstance().getRestaurantPositionRoute(route, clickGroupPosition);

            // Clears the selection so a later result cannot insert the same spots again.
            JourneyDetailsAddPoiUtils.getInstance().clearSpotList();
            notifyDataAndChangeEdit();
        }
    }

    /**
     * 酒店点击更多跳转activity返回
     */
    public void insertHotelToRoute(Spot hotelSpot, List<CityWrapper> cityWrappers, boolean isAdoptAll) {
        if (cityWrappers == null || hotelSpot == null) {
            return;
        }

        // Each listed day gets its own ScheduledSpot instance for the hotel.

        Journey journey = mContext.mTripManager.getJourney();
        List<Route> routes = journey.getRoutes();
        for (int i = 0; i < cityWrappers.size(); i++) {
            CityWrapper cityWrapper = cityWrappers.get(i);
            int cityInDay = cityWrapper.getCityInDay();

            // getCityInDay is used as a zero-based route index, so it must be below the route
            // count.
            Route route = routes.get(cityInDay);
            List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();

            // A day already ending in a hotel has it replaced rather than getting a second one.
            if (RouteUtils.lastPOIIsHotelType(route)) {// 判断酒店
                scheduledSpots.remove(scheduledSpots.size() - 1);
            }
            ScheduledSpot scheduledSpot = new ScheduledSpot();
            scheduledSpot.setScheduledSpotId(-1);
            scheduledSpot.setSpot(hotelSpot);
            scheduledSpots.add(scheduledSpot);
            RouteUtils.updateRouteTime(route);
        }

        // Only the first wrapper's city has its recommendation removed when the hotel is adopted
        // for every listed day.
        if (isAdoptAll && cityWrappers.size() > 0) {
            RecommendHotelLoader.getInstance().removeRecommendHotelMap(cityWrappers.get(0).getCity().getCityId());
        }

        notifyDataAndChangeEdit();
    }

    /**
     * 交通详情编辑修改后需要查询起飞和降落点信息
     */
    public void getSpotByTrafficRoute() {
        List<Long> cityIds = new ArrayList<Long>();
        arrStationId = mTripFromResult.getDestSpotId();
        depStationId = mTripFromResult.getOriginSpotId();
        cityIds.add(arrStationId);
        cityIds.add(depStationId);

        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/thin/ids", mContext, FLAG_SPOTS_ARRAY);
        task.setOnTaskFinishListener(this);
        task.addParam("spotIds", JsonUtils.bean2json(cityIds));
        task.execute();
    }

    /**根据FirstItem得到对应的组索引**/
    private void getGroupIndexToDay() {
        int firstItem = mFirstVisibleItem - 1;
        int i = 0;
        for (; i < mExpandableLVAdapter.getGroupCount(); i++) {
            int size = mExpandableLVAdapter.getChildrenCount(i);
            if (firstItem <= size) {
                firstItem = i;
                break;
            } else {
                firstItem = firstItem - mExpandableLVAdapter.getChildrenCount(i) - 1;
            }
        }
        // With one visible row or fewer, the last day is used. Otherwise the title is updated only
        // when the day actually changed.
        if (mVisibleItemCount <= 1) {
            groupIndex = mExpandableLVAdapter.getGroupCount() - 1;
            setNavigationInfo();
        } else if (firstItem != groupIndex) {
            groupIndex = firstItem;
            setNavigationInfo();
        }
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        mContext.mLoadingView.dismiss();
        String msg = (String) message;
        if (((Integer) flag) == FLAG_SPOTS_ARRAY && !TextUtils.isEmpty(msg)) {
            Spot[] spots = JsonUtils.json2bean(msg, Spot[].class);
            Spot selfSpot = null;//到达点
            Spot otherSpot = null;//出发点

            if (spots != null) {
                for (Spot spot : spots) {
                    if (spot.getPoiId() == arrStationId) {
                        selfSpot = spot;
                    }
                    if (spot.getPoiId() == depStationId) {
                        otherSpot = spot;
                    }
                }
            }
            if (selfSpot != null && otherSpot != null) {
                managerReplaceAir(selfSpot, otherSpot);
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        mContext.mLoadingView.dismiss();
        if (((Integer) flag) == FLAG_SPOTS_ARRAY) {
            Toast.makeText(mContext, "请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 替换机场
     */
    void managerReplaceAir(Spot sSpot, Spot oSpot) {
        // TripManager receives the departure spot before the arrival spot and reports back through
        // the OnAirReplaceListener methods below.
        mContext.mTripManager.replaceAirPort(mContext, this, mTripFromResult, oSpot, sSpot);
    }

    @Override
    public void onAirPrereplace(int child, int group) {
        // The journey counts as edited as soon as a replacement starts, even if it later fails.
        mContext.mIsEdit = true;
    }

    @Override
    public void onAirReplaceSuccess(int child, int group) {
        // Success and failure end the same way, since the day's times and restaurant slots are
        // recomputed either way.
        airReplaceComplete(group);
    }

    @Override
    public void onAirReplaceFailed(int child, int group) {
        airReplaceComplete(group);
    }

    // Recomputes the day's times and restaurant positions and refreshes the list, then asks
    // whether to open the editor to review the new long-distance traffic.
    private void airReplaceComplete(int group) {
        Route route = (Route) mContext.mTripManager.getRoutes().get(group);
        RouteUtils.updateRouteTime(route);

        //删除定位点集合
        RecommendRestaurantUtils.getInstance().removeMapSpotList(group);
        RecommendRestaurantUtils.getInstance().getRestaurantPositionRoute(route, group);

        notifyDataAndChangeEdit();
        final SaveJourneyDialog saveJourneyDialog = new SaveJourneyDialog(mContext);
        saveJourneyDialog.setTitleTrips(getString(R.string.journey_fragment_journey_tixing), getResources().getString(R.string.change_big_traffic));
        saveJourneyDialog.setLeftRightBtnText(getResources().getString(R.string.change_big_traffic_cancel), getResources().getString(R.string.change_big_traffic_sure));
        saveJourneyDialog.setAlertDialogListener(new SaveJourneyDialog.SaveJourneyDialogListener() {
            @Override
            public void onOK() {
                saveJourneyDialog.dismiss();
                intent2JourneyEditActivity();
            }

            @Override
            public void onCancel() {
                saveJourneyDialog.dismiss();
            }
        });
        saveJourneyDialog.show();
    }

    // Common tail for every change to the journey: it redraws the list, marks the journey as
    // edited, shows the save button, refreshes the TripManager and rechecks which POIs are in the
    // route.
    private void notifyDataAndChangeEdit() {
        mExpandableLVAdapter.notifyDataSetChanged();
        mContext.mIsEdit = true;
        mJourneyActivity.showBtnSaveView();

        mContext.mTripManager.refresh();

        SpotExistsUtils.poiExistsInRoute(mContext.mTripManager.getJourney());
    }

    /**
     * 交通事件
     *
     * @param group        组index
     * @param child        组内child index
     * @param mLine        线路
     * @param tm           行程管理
     * @param mScheduledSpot
     * @param mDepData
     */
    @Override
    public void onTrafficClick(TripManager tm, ScheduledSpot mScheduledSpot, ScheduledSpot mNextScheduledSpot, long mDepData, int group, int child, Line mLine) {
        // Both spots, a traffic route with trips and both spots' POIs are required; otherwise the
        // tap is ignored.
        if (mScheduledSpot == null || mNextScheduledSpot == null)
            return;
        Spot startSpot = mScheduledSpot.getSpot();
        Spot endSpot = mNextScheduledSpot.getSpot();
        TrafficRoute trafficStart = mScheduledSpot.getTrafficRoute();
        if (trafficStart == null || trafficStart.getTrips() == null || startSpot == null || endSpot == null) {
            return;
        }
        // Marks the edited position (child, group) so that the traffic result or its cancellation
        // applies to it.
        tm.setEditedIndex(child, group);
        Intent inteTraffic = new Intent();
        Bundle bdTraffic = new Bundle();
        City startCity = startSpot.getCity();
        City endCity = endSpot.getCity();
        bdTraffic.putSerializable("key_trafficRoute", trafficStart);
        bdTraffic.putSerializable("_depCity", startCity);
        bdTraffic.putSerializable("_arrCity", endCity);
        bdTraffic.putInt("_groupIndex", group);//组
        bdTraffic.putInt("_childIndex", child);//组内
        bdTraffic.putInt("_groupSize", tm.getRoutes().size());//总量

        Route routes = tm.getEditedRoute();
        bdTraffic.putSerializable("_keyEditRoute", routes);

        // Adds one day per group index to the departure date. For group 2 that is 2 × 86,400,000
        // ms later, and a non-positive date omits the extra.
        if (mDepData > 0) {//出发日期加上天数偏移
            long flightStartDate = mDepData + group * 24 * 3600000L;
            bdTraffic.putLong("_arrTime", flightStartDate);
        }

        bdTraffic.putSerializable("_keyLine", mLine);

        inteTraffic.putExtras(bdTraffic);
        inteTraffic.setClass(mContext, TrafficInfoActivity.class);
        startActivityForResult(inteTraffic, REQ_CODE_TRAFFIC);
    }

    /**
     * 酒店图片点击事件
     *
     * @param group
     * @param child
     */
    @Override
    public void onHotelSpotClick(int group, int child) {
        Journey journey = mContext.mTripManager.getJourney();
        Route route = (Route) mContext.mTripManager.getRoutes().get(group);
        // The edited index is set before the null checks, so it stays set even when the method
        // returns early.
        mContext.mTripManager.setEditedIndex(child, group);
        List<ScheduledSpot> scheduledSpots = route.getScheduledSpots();
        ScheduledSpot scheduledSpot = scheduledSpots.get(child);
        if (scheduledSpot == null) {
            return;
        }
        Spot spot = scheduledSpot.getSpot();
        if (spot == null) {
            return;
        }
        // 自由行当前点的城市信息
        City city = spot.getCity();
        // Wrappers for the days spent in the spot's city let the replacement screen offer the
        // hotel for each of those days.
        List<CityWrapper> cityWrappers = CityUtils.getCityWrapperList(mContext.mTripManager.getJourney(), city);

        Intent intRepalce = new Intent();
        Bundle bd = new Bundle();
        bd.putSerializable("spotObj", spot);
        bd.putSerializable("cityList", (Serializable) cityWrappers);
        Line line = journey.getLine();
        if (line != null) {
            Team team = LineUtils.getSelectTeamFromLine(line);
            if (team != null) {
                List<TeamNode> nodes = team.getNodes();
                if (nodes != null) {
                    // The team node for this day is looked up by the group index. The plane-hotel
                    // screen opens only when the tapped hotel is one of that node's hotels;
                    // otherwise the common screen opens.
                    List<Spot> hotels = nodes.get(group).getHotels();
                    if (LineUtils.isHotelInPlaneHotel(spot, hotels)) {
                        bd.putSerializable("_key_plane_hotel_obj", (Serializable) LineUtils.getMoreHotelToReplace(spot, hotels));
                        intRepalce.setClass(mContext, ReplacePOIActivityPlaneHotel.class);
                    } else {
                        intRepalce.setClass(mContext, ReplacePOIActivityCommon.class);
                    }
                } else {
                    intRepalce.setClass(mContext, ReplacePOIActivityCommon.class);
                }
            } else {
                intRepalce.setClass(mContext, ReplacePOIActivityCommon.class);
            }
        } else {
            intRepalce.setClass(mContext, ReplacePOIActivityCommon.class);
        }

        intRepalce.putExtras(bd);

        startActivityForResult(intRepalce, REQ_CODE_ADOPT_HOTEL);
    }

    /**
     * 推荐餐厅点击事件
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void onClickRecommendRestaurant(Spot spot, int ld, int groupPosition, int childPosition) {
        // Records where and for which meal the restaurant was tapped, for insertRestaurantToRoute.
        clickGroupPosition = groupPosition;
        clickChildPosition = childPosition;
        lunchOrDinner = ld;

        Intent intent = new Intent();
        intent.putExtra("poiObj", spot);
        intent.setClass(mContext, RestaurantPOIDetailsActivity.class);
        startActivityForResult(intent, REQ_CODE_ADOPT_RESTAURANT);
    }

    @Override
    public void onClickRecommendHotel(Spot spot) {
        City city = spot.getCity();
        // Nothing opens when the spot has no city, since the days spent in that city cannot be
        // built.
        if (city != null) {
            List<CityWrapper> cityWrappers = CityUtils.getCityWrapperList(mContext.mTripManager.getJourney(), city);
            Intent intent = new Intent();
            intent.putExtra("poiObj", spot);
            intent.putExtra("mapCities", (Serializable) cityWrappers);
            intent.setClass(mContext, HotelPOIDetailsActivity.class);
            startActivityForResult(intent, REQ_CODE_ADOPT_HOTEL);
        }
    }

    /**
     * 酒店点击更多事件
     */
    @Override
    public void onClickRecommendHotelMore(Spot spot, int groupPosition) {
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        City city = null;
        if (spot != null) {
            city = spot.getCity();
            bd.putSerializable("spotObj", spot);
        } else {
            Journey journey = mContext.mTripManager.getJourney();
            List<Route> routes = journey.getRoutes();
            Route route = routes.get(groupPosition);
            city = RouteUtils.getRouteCity(route);
            bd.putSerializable("cityObj", city);
        }

        if (city != null) {
            bd.putSerializable("cityList", (Serializable) CityUtils.getCityWrapperList(mContext.mTripManager.getJourney(), city));
            intent.setClass(mContext, ReplacePOIActivityCommon.class);
            intent.putExtras(bd);
            startActivityForResult(intent, REQ_CODE_ADOPT_HOTEL);
        }
    }

    @Override
    public void onProductsLoadFinish(JourneyDetailGetProductByPoiResponseData data) {
        // Hands the loaded POI products to the adapter, which owns how they are shown.
        mExpandableLVAdapter.injectPoiProduct(data);
    }
}
