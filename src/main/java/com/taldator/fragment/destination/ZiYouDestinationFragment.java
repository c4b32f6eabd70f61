/*
 * Shows a destination's holiday product list with a slide-up filter panel that narrows it by
 * departure city, trip length and sort order. onCreateView reads the search target from the
 * fragment arguments, then sends a condition request, a sort request and a product request. Their
 * replies land in onResponse, which fills the shared option fields (dates, mCitysList, tripdays,
 * sortInfo and the way lists) and refreshes the product list. Tapping a tab opens the panel and
 * refills one shared right-hand adapter, and each row tap stores a row index in filterHashMap
 * under that category's key. The ensure button turns those indexes into a filter object and
 * reloads. setZiyouOrGentuanType must be called before the view is created, since every request
 * builder reads that type.
 */
package com.taldator.fragment.destination;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.DestinationZiYouGenTuanAdpter;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetDuJiaProductsRequestVo;
import com.taldator.net.request.GetDujiaProductsFilters;
import com.taldator.net.request.GetDujiaProductsFiltersComSort;
import com.taldator.net.request.GetDujiaProductsFiltersDepartureCity;
import com.taldator.net.request.GetDujiaProductsFiltersWayCity;
import com.taldator.net.request.GetDujiaProductsFiltersWayCountry;
import com.taldator.net.request.GetDujiaProductsRequestData;
import com.taldator.net.response.CityZiYouResonseVo;
import com.taldator.net.response.CityZiYouResponse;
import com.taldator.net.response.CityZiYouResponseData;
import com.taldator.net.response.CommodityTypeTagItem;
import com.taldator.net.response.ConditionInfoResponseData;
import com.taldator.net.response.ConditionInfoResponseVo;
import com.taldator.net.response.GetDuJiaProductsResponse;
import com.taldator.net.response.GetDuJiaProductsResponseData;
import com.taldator.net.response.GetDuJiaZiYouCityResponseData;
import com.taldator.net.response.GetDuJiaZiYouCountryResponseData;
import com.taldator.net.response.GetDuJiaZiYouSortInfoResponse;
import com.taldator.net.response.GetDuJiaZiYouSortInfoResponseData;
import com.taldator.net.response.GetDujiaProductsResponseVo;
import com.taldator.net.response.GetDujiaZiYouCityResponseVo;
import com.taldator.net.response.GetDujiaZiYouCountryResponseVo;
import com.taldator.net.response.GetDujiaZiYouDateResponseVo;
import com.taldator.net.response.GetDujiaZiYouDaysResponseVo;
import com.taldator.net.response.GetDujiaZiYouSortInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.impl.UpdateStringResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.inter.ResponseStrListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.view.pulltorefreshallview.PullToRefreshView;
import com.taldator.views.LoadMoreListView;
import com.taldator.views.NoFadingListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own tab and cover clicks and receives two kinds of reply: parsed objects through
 * ResponseListener, and raw strings through ResponseStrListener. Of the requests built here, only
 * the departure-date request uses the string path.
 */
public class ZiYouDestinationFragment extends BaseFragment implements View.OnClickListener, ResponseListener ,ResponseStrListener{
    /**
     * Set by casting in onAttach(Activity), so the host must be a
     * DestinationCommodityFragmentActivity or attaching throws ClassCastException. It is told to
     * hide its strategy view when a filter tab opens the panel, and to show it again on ensure or
     * cancel.
     */
    private DestinationCommodityFragmentActivity mActivity;
    private TextView emptytext;
    private NoFadingListView listView_left,listView_right;
    private Button btn_ensure,btn_cancel,btn_clear;
    private LoadMoreListView destination_listView;
    /**
     * Created on the first successful product reply and reused afterwards; later replies go
     * through updateRefreshAdapter instead of a new adapter.
     */
    private DestinationZiYouGenTuanAdpter ziYouGenTuanAdpter;
    /**
     * Shown behind the open filter panel. A tap on it closes the panel without applying or
     * clearing any selection.
     */
    private View coverView;
    private PullToRefreshView pullToRefreshView;


    /**
     * @Field: @filterLeftStr MainApp.getInstance().getString(R.string.ziyoudestinationfragment_start_city)   始发城市
     * MainApp.getInstance().getString(R.string.ziyoudestinationfragment_start_time)    出发时间
     *MainApp.getInstance().getString(R.string.ziyoudestinationfragment_throght_country) 途经国家
     *MainApp.getInstance().getString(R.string.ziyoudestinationfragment_through_city)   途经城市
     */
    private String[] filterLeftStr ={
            MainApp.getInstance().getString(R.string.ziyoudestinationfragment_start_city),
            MainApp.getInstance().getString(R.string.ziyoudestinationfragment_start_time),
            MainApp.getInstance().getString(R.string.ziyoudestinationfragment_throght_country),
            MainApp.getInstance().getString(R.string.ziyoudestinationfragment_through_city)};

    /**
     * Stays empty when searchType is "2", because city searches send searchCode as a city code
     * instead of a country id.
     */
    private String countryId="";
    /**
     * When this equals "2", each request sends searchCode as a city or departure code. Any other
     * value, including null, makes the requests send it as a country code.
     */
    private String searchType;
    private String searchCode;
    /**
     * One adapter instance is reused for every category the right list can show. Its parent
     * position records which category is on screen, and so which filterHashMap key a right-hand
     * tap writes.
     */
    public DestinationAdapter right_adapter;
    private Animation downInAnimation;// 目的地搜索筛选View的动画
    private Animation downOutAnimation;// 目的地搜索筛选View动画
    private LinearLayout saixuanlinearlayout;
    private LinearLayout dayslinearlayout;
    private LinearLayout sortlinearlayout;
    /**
     * Filled either from the condition reply's departure times or by onResponse(String) as sorted
     * yyyy-MM months. The last reply to arrive wins. It stays null until one of them arrives.
     */
    private String[] dates;
    /**
     * Null means the product request carries no filters. comfirmData rebuilds it from
     * filterHashMap each time ensure is pressed.
     */
    private GetDujiaProductsFilters productFilters;
    private ArrayList<GetDuJiaZiYouCountryResponseData> countryResponseDatas;
    private ArrayList<GetDuJiaZiYouCityResponseData> cityResponseDatas;
    /**
     * Trip-length values shown under key -2. A stored row p selects tripdays[p - 1].
     */
    private String[] tripdays;
    /**
     * Maps departure city code to city name. It is rebuilt from each city list that arrives and
     * handed to the product adapter on every product reply.
     */
    private HashMap<String,String> cityMap;
    private ArrayList<GetDuJiaZiYouSortInfoResponse> sortInfo;

    /**
     * Departure cities shown under key 0. Element i appears as right-hand row i + 1 because row 0
     * is the "all" entry.
     */
    private ArrayList<CityZiYouResponse> mCitysList;
    /**
     * Assigned in onAttach(Context). Attachment happens before onCreate, so the animation loading
     * in onCreate already has a context.
     */
    private Context mContext;
    private String ziyouOrGentuanType; //4自游行，5跟团游
    /**
     * 定义 筛选的Map位置 便于取到值 （0，1，2，3）分别表示 始发城市 出发日期 途经国家 途经城市，-1 表示左侧列表，（-2，-3）表示行程天数，排序
     */
    private HashMap<Integer,Integer> filterHashMap = new HashMap<Integer,Integer>();
    /**
     * Prepares the panel's slide-in and slide-out animations once per fragment instance, so every
     * open and close reuses them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log_U.Log_v("DestinationCommodityFragment", "onCreate...this=" + toString());
        // The 300 ms set here overrides whatever duration the animation resource declares, so both
        // directions take the same time.
        downInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);
        downInAnimation.setDuration(300);

        downOutAnimation = Animation_U.fromDownOutAmination(mContext);
        downOutAnimation.setDuration(300);
        // Hiding the panel is deferred until the slide-out ends. While it plays, isShown() is
        // still true, so the panel still counts as open to the click handlers.
        downOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // All three tabs lose their highlight here, so none stays highlighted after the
                // panel closes by ensure, cancel or the cover.
                saixuanlinearlayout.setSelected(false);
                dayslinearlayout.setSelected(false);
                sortlinearlayout.setSelected(false);
                destination_filter_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        setHasOptionsMenu(true);
    }

    /**
     * called after onCreate()
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log_U.Log_v("DestinationCommodityFragment", "onCreateView...");
        // initView must run before the requests below, because it reads the arguments that set
        // searchType, searchCode and countryId, which every request builder uses.
        View contentView =getActivity().getLayoutInflater().inflate(R.layout.fragment_destination_ziyougentuan,null);
        initView(contentView);
        initFilterView(contentView);
        // The three requests are sent back to back. The first product load shows no progress
        // dialog. If the condition reply succeeds, its handler loads products again with the
        // dialog and whatever filters exist by then.
        getConditionInfo();
        getSortInfo();
        initData(false);

        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a Context for inflating, starting activities and the dialog casts in initData
        // and onResponse.
        mContext = context;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (DestinationCommodityFragmentActivity) activity;
    }

    private View destination_filter_layout;

    /**
     * 初始化view
     * @param contentView
     */
    private void  initView(View contentView){
        emptytext = (TextView) contentView.findViewById(R.id.emptytext);
        // Holds both tab lists and the buttons. It is VISIBLE while open and GONE after the
        // slide-out animation finishes.
        destination_filter_layout = contentView.findViewById(R.id.destination_filter_layout);
        coverView = contentView.findViewById(R.id.coverView);
        coverView.setOnClickListener(this);
        pullToRefreshView =  (PullToRefreshView) contentView.findViewById(R.id.pullToRefreshView);
        // A pull reloads the list with the current productFilters, so an applied filter survives
        // the refresh.
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                emptytext.setVisibility(View.GONE);
                // The reload waits 800 ms and runs without the progress dialog. The refresh
                // spinner is stopped when onResponse or onErrorResponse handles the product reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(false);
                    }
                }, 800);
            }
        });
        destination_listView = (LoadMoreListView) contentView.findViewById(R.id.destination_listView);
        destination_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap before the first successful product reply does nothing, since no adapter
                // exists yet.
                if (ziYouGenTuanAdpter != null) {
                    GoogleGTM_U.sendV3event("termini_goods_list", "goods", "goods", 0);
                    // The list position is passed straight to the adapter's getItem.
                    GetDuJiaProductsResponse getDuJiaProductsResponse = (GetDuJiaProductsResponse) ziYouGenTuanAdpter.getItem(position);
                        if (Constants.isNewHolidayGoodsDetail) {
                            // isFreeLine is true only when the type equals "4". Any other value,
                            // including null, opens the detail screen in its other mode.
                            boolean isFreeLine = String_U.equal(ziyouOrGentuanType, "4");
                            mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext, getDuJiaProductsResponse.getProductId(), isFreeLine));
                        }else {
                            // Older detail path: a web detail activity that receives only the
                            // product id as an extra.
                            Intent intent = new Intent(mContext, DuJiaZiYouDetailWebActivity.class);
                            intent.putExtra("productId", getDuJiaProductsResponse.getProductId());
                            mContext.startActivity(intent);
                        }
                }
            }
        });
        saixuanlinearlayout = (LinearLayout) contentView.findViewById(R.id.saixuanlinearlayout);
        saixuanlinearlayout.setOnClickListener(this);
        dayslinearlayout = (LinearLayout) contentView.findViewById(R.id.dayslinearlayout);
        dayslinearlayout.setOnClickListener(this);
        sortlinearlayout = (LinearLayout) contentView.findViewById(R.id.sortlinearlayout);
        sortlinearlayout.setOnClickListener(this);

        // getArguments() must not be null here. The keys are read exactly as spelled, so the
        // caller must use the same spellings.
        Bundle mBundle = getArguments();
        CommodityTypeTagItem mCommodityTypeTagItem;
        mCommodityTypeTagItem = (CommodityTypeTagItem) mBundle.getSerializable("commodity_type_tag");
        searchType = mBundle.getString("deatination_search_type");
        searchCode = mBundle.getString("deatination_code");
        // The country id comes from a local database lookup of searchCode. If the lookup gives
        // nothing usable, initData later shows a failure toast.
        if (!String_U.equal(searchType,"2")){
            countryId= DBBcCountry.getCountryId(searchCode);
        }
        if (mCommodityTypeTagItem!=null){

        }
        if (searchType!=null&&searchCode==null){
        }
    }

    /**
     * 初始化筛选的控件
     * @param contentView
     */
    private void  initFilterView(View contentView){
        //初始化控件
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_ensure = (Button) contentView.findViewById(R.id.btn_ensure);
        btn_clear = (Button) contentView.findViewById(R.id.btn_clear);
        listView_left = (NoFadingListView) contentView.findViewById(R.id.listView_left);
        // The left list starts with row 0 selected and uses parent position -1. Tapping its rows 0
        // to 3 loads categories 0 to 3 into the right list through updateRightListData.
        listView_left.setAdapter(new DestinationAdapter(mContext,filterLeftStr,-1,0));
        listView_right = (NoFadingListView)contentView.findViewById(R.id.listView_right);
        //btn点击事件
        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed only if it is visible, but comfirmData below runs either
                // way, so ensure always triggers a reload with the dialog.
                if (destination_filter_layout.isShown()) {
                    mActivity.showCityPlayStrategyShow();
                    coverView.setVisibility(View.GONE);
                    destination_filter_layout.startAnimation(downOutAnimation);
                }
                comfirmData();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the panel without reloading. The selections made in the panel stay
                // in filterHashMap, so the next ensure still applies them.
                if (destination_filter_layout.isShown()) {
                    mActivity.showCityPlayStrategyShow();
                    coverView.setVisibility(View.GONE);
                    destination_filter_layout.startAnimation(downOutAnimation);
                }
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every category's selection, not just the one on screen, and marks row 0
                // ("all") in the visible right list. Nothing reloads until ensure is pressed.
                filterHashMap.clear();
                DestinationAdapter ld_adapter = (DestinationAdapter) listView_right.getAdapter();
                if (ld_adapter!=null)
                ld_adapter.updateSelectedState(0);
            }
        });
        listView_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DestinationAdapter adapter = (DestinationAdapter) parent.getAdapter();
                    // Key -1 records the highlighted left row. comfirmData reads it but sends
                    // nothing for it.
                    filterHashMap.put(-1, position);
                    adapter.updateSelectedState(position);
                        updateRightListData(position);
            }
        });
        /**
         * 右侧listsview点击事件
         */
        listView_right.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    DestinationAdapter adapter = (DestinationAdapter) parent.getAdapter();
                    // The key comes from the category the shared adapter is showing. For example,
                    // while trip days are listed a tap on row 3 stores -2 -> 3, and comfirmData
                    // then sends tripdays[2].
                    filterHashMap.put(adapter.getmParentPosition(), position );
                    adapter.updateSelectedState(position);
            }

        });
    }
    /**
     * 获取指定的数据并刷新
     */
    private  void comfirmData(){
        // Every value in filterHashMap is a row index in a right-hand list whose row 0 is the
        // prepended "all" entry. A stored position p therefore maps to element p - 1 of the data
        // list, and 0 or a missing key means that filter is not sent. For example, with three
        // departure cities the list shows four rows; picking row 2 sends mCitysList.get(1). When
        // the map is empty, productFilters is reset to null, so no filters are sent.
        productFilters = null;
        if (filterHashMap!=null&&filterHashMap.size()>0) {
            // Even a key holding 0, seeded the first time a right list is built, makes the map
            // non-empty. In that case a filter object with no fields set is still attached to the
            // request.
            productFilters = new GetDujiaProductsFilters();
            Object mPatened =0,destionationCityObj,destionationTimeObj,wapCountryObj,wapCityObj
                    ,daysObj,sortObj;
            mPatened =filterHashMap.get(-1);
            destionationCityObj =filterHashMap.get(0);
            destionationTimeObj =filterHashMap.get(1);
            wapCountryObj =filterHashMap.get(2);
            wapCityObj =filterHashMap.get(3);
            daysObj =filterHashMap.get(-2);
            sortObj =filterHashMap.get(-3);
            /**
             * 选中的位置 对应 mCitysList 中的 CityZiYouResponse 【出发城市】
             * */
                int destinationCityPositon = 0;
                // The stored values are Integer objects, so the cast unboxes them. A missing key
                // leaves the position at 0, meaning "all".
                if (destionationCityObj != null)
                    destinationCityPositon = (int) destionationCityObj;
                if (destinationCityPositon != 0 && mCitysList != null) {
                    GetDujiaProductsFiltersDepartureCity departureCity = new GetDujiaProductsFiltersDepartureCity();
                    CityZiYouResponse cityZiYouResponse = mCitysList.get(destinationCityPositon - 1);
                    departureCity.setCityCode(cityZiYouResponse.getCityCode());
                    departureCity.setCityName(cityZiYouResponse.getCityName());
                    productFilters.setDepartureCity(departureCity);
                }
            /**
             * 选中的位置 对应 dates 中的 String 【出发时间】
             */
                int destinationTimePostion = 0;
                if (destionationTimeObj != null)
                    destinationTimePostion = (int) destionationTimeObj;
                // dates holds whichever list was stored last: the condition reply's departure
                // times or the sorted months from the string reply.
                if (destinationTimePostion != 0 && dates != null)
                    productFilters.setDepartureTime(dates[destinationTimePostion - 1]);
            /**
             * 选中的位置 对应 countryResponseDatas 中的 GetDuJiaZiYouCountryResponseData 【途经国家】
             */
                int wapCountryPosition = 0;
                if (wapCountryObj != null)
                    wapCountryPosition = (int) wapCountryObj;
                if (wapCountryPosition != 0 && countryResponseDatas != null) {
                    GetDujiaProductsFiltersWayCountry wayCountry = new GetDujiaProductsFiltersWayCountry();
                    GetDuJiaZiYouCountryResponseData duJiaZiYouCountryResponseData = countryResponseDatas.get(wapCountryPosition - 1);
                    wayCountry.setCountryCode(duJiaZiYouCountryResponseData.getCountryCode());
                    wayCountry.setCountryName(duJiaZiYouCountryResponseData.getCountryName());
                    productFilters.setWayCountry(wayCountry);
                }
            /**
             * 选中的位置 对应 cityResponseDatas 中的 GetDuJiaZiYouCityResponseData 【途经城市】
             */
                int wapCityPosition = 0;
                if (wapCityObj != null)
                    wapCityPosition = (int) wapCityObj;
                if (wapCityPosition != 0 && cityResponseDatas != null) {
                    GetDujiaProductsFiltersWayCity wayCity = new GetDujiaProductsFiltersWayCity();
                    GetDuJiaZiYouCityResponseData ziYouCityResponseData = cityResponseDatas.get(wapCityPosition - 1);
                    wayCity.setCityCode(ziYouCityResponseData.getCityCode());
                    wayCity.setCityName(ziYouCityResponseData.getCityName());
                    productFilters.setWayCity(wayCity);
                }
            /**
             * 选中的位置 对应 tripdays 中的 String 【行程天数】
             * */
                int daysPositon = 0;
                if (daysObj != null)
                    daysPositon = (int) daysObj;
                if (daysPositon != 0 && tripdays != null)
                    productFilters.setTripsDay(tripdays[daysPositon - 1]);
            /**
             * 选中的位置 对应 sortInfo 中的 GetDuJiaZiYouSortInfoResponse 【排序】
             */
                int sortPostion = 0;
                if (sortObj != null)
                    sortPostion = (int) sortObj;
                if (sortPostion != 0 && sortInfo != null) {
                    GetDuJiaZiYouSortInfoResponse ziYouSortInfoResponse = sortInfo.get(sortPostion - 1);
                    GetDujiaProductsFiltersComSort comSort = new GetDujiaProductsFiltersComSort();
                    comSort.setSortKey(ziYouSortInfoResponse.getSortKey());
                    comSort.setSortName(ziYouSortInfoResponse.getSortName());
                    productFilters.setComSort(comSort);
                }
        }
        // Runs whether or not any filter was built. With an empty map the list reloads unfiltered,
        // and with the progress dialog.
        initData(true);
    }
    /**
     * 根据不同的BTN的点击 更新数据源
     * @param indexSwitch  点击的BTN序列号
     */
    public void updateBtnSwitch(int indexSwitch){

        switch (indexSwitch){
            case 0://始发城市
                // Each tab hides the left category list, so only the right list is visible while
                // the panel is open from a tab.
                listView_left.setVisibility(View.GONE);
                updateRightListData(0);
                break;
            case 1: //行程天数
                listView_left.setVisibility(View.GONE);
                // With tripdays still null, the right list keeps whatever it showed before.
                if (tripdays!=null){
                    // The array is one longer than the data to make room for the "all" row. For
                    // example, three trip lengths give four rows, and row 1 holds tripdays[0].
                    String[] destionationTripdays = new String[tripdays.length+1];
                    destionationTripdays[0] = getString(R.string.ziyoudestinationfragment_all);
                    for (int i = 1,dateLenth = destionationTripdays.length;i<dateLenth;i++){
                        destionationTripdays[i]= tripdays[i-1];
                    }
                    // The first right list ever built seeds its key with 0 and starts with row 0
                    // highlighted. Later switches reuse the adapter and restore the row stored for
                    // that key.
                    if (right_adapter==null) {
                        filterHashMap.put(-2,0);
                        right_adapter = new DestinationAdapter(mContext,destionationTripdays,-2,0);
                        listView_right.setAdapter(right_adapter);
                    }else {
                        Object obj = filterHashMap.get(-2);
                        int yu=0;
                        if (obj!=null)
                            yu = (int) obj;
                        right_adapter.updateListData(destionationTripdays,-2,yu);
                    }
                }
                break;
            case 2://排序
                listView_left.setVisibility(View.GONE);
                // An empty or missing sort list leaves the right list unchanged.
                if (sortInfo!=null&&sortInfo.size()>0){
                    String[] right_array = new String[sortInfo.size()+1];
                    right_array[0] = getString(R.string.ziyoudestinationfragment_all);
                    for (int i = 1,size = right_array.length; i < size; i++) {
                        GetDuJiaZiYouSortInfoResponse sofinforesponse = sortInfo.get(i-1);
                        // A null sort entry leaves its row null, which the TextView shows as empty
                        // text.
                        if (sofinforesponse!=null){
                            right_array[i] =sofinforesponse.getSortName();
                        }
                    }
                    if (right_adapter == null) {
                        filterHashMap.put(-3,0);
                        right_adapter = new DestinationAdapter(mContext, right_array, -3,0);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        Object obj = filterHashMap.get(-3);
                        int yu=0;
                        if (obj!=null)
                            yu = (int) obj;
                        right_adapter.updateListData(right_array, -3,yu);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新右侧数据
     * @param position
     */
    private void updateRightListData(int position){
        /**
         * 0  CityZiYouResponse 对象 始发城市
         * 1  出发日期
         * 2  GetDuJiaZiYouCountryResponseData 对象 途经国家
         * 3  GetDuJiaZiYouCityResponseData   对象 途经城市
         */
        switch (position){
            // Row i + 1 shows mCitysList.get(i), which matches the p - 1 lookup comfirmData
            // performs for key 0.
            case 0:
                if (mCitysList!=null) {
                    String[] cityArray = new String[mCitysList.size() + 1];
                    cityArray[0] = getString(R.string.ziyoudestinationfragment_all);
                    for (int i = 1, length = cityArray.length; i < length; i++) {
                        CityZiYouResponse cityZiYouResponse = mCitysList.get(i - 1);
                        cityArray[i] = cityZiYouResponse.getCityName();
                    }
                    if (right_adapter == null) {
                        filterHashMap.put(position,0);
                        right_adapter = new DestinationAdapter(mContext, cityArray, position,0);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        Object obj = filterHashMap.get(position);
                        int yu=0;
                        if (obj!=null)
                            yu = (int) obj;
                        right_adapter.updateListData(cityArray, position,yu);
                    }
                }
                break;
            // A null dates field is replaced with an empty array and kept, so the list shows only
            // the "all" row and comfirmData sees no dates to pick from.
            case 1:if (dates ==null)
                dates= new String[0];
                String[] datesArray = new String[dates.length+1];
                datesArray[0] = getString(R.string.ziyoudestinationfragment_all);
                for (int i = 1,dateLenth = datesArray.length;i<dateLenth;i++){
                    String dateStr = dates[i-1];
                    datesArray[i]=dateStr;
                }
                if (right_adapter==null) {
                    filterHashMap.put(position,0);
                    right_adapter = new DestinationAdapter(mContext,datesArray,position,0);
                    listView_right.setAdapter(right_adapter);
                }else {
                    Object obj = filterHashMap.get(position);
                    int yu=0;
                    if (obj!=null)
                        yu = (int) obj;
                    right_adapter.updateListData(datesArray,position,yu);
                }
                break;
            case 2:
                // Rows follow countryResponseDatas order, matching the index comfirmData uses for
                // key 2.
                if (countryResponseDatas!=null) {
                    String[] countryArray = new String[countryResponseDatas.size() + 1];
                    countryArray[0] = getString(R.string.ziyoudestinationfragment_all);
                    for (int i = 1, length = countryArray.length; i < length; i++) {
                        GetDuJiaZiYouCountryResponseData countryResponseData = countryResponseDatas.get(i - 1);
                        countryArray[i] = countryResponseData.getCountryName();
                    }
                    if (right_adapter == null) {
                        filterHashMap.put(position,0);
                        right_adapter = new DestinationAdapter(mContext, countryArray, position,0);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        Object obj = filterHashMap.get(position);
                        int yu=0;
                        if (obj!=null)
                            yu = (int) obj;
                        right_adapter.updateListData(countryArray, position,yu);
                    }
                }
                break;
            case 3:
                // Rows follow cityResponseDatas order, matching the index comfirmData uses for key
                // 3.
                if (cityResponseDatas!=null) {
                    String[] cityArray = new String[cityResponseDatas.size() + 1];
                    cityArray[0] = getString(R.string.ziyoudestinationfragment_all);
                    for (int i = 1, length = cityArray.length; i < length; i++) {
                        GetDuJiaZiYouCityResponseData cityResponseData = cityResponseDatas.get(i - 1);
                        cityArray[i] = cityResponseData.getCityName();
                    }
                    if (right_adapter == null) {
                        filterHashMap.put(position,0);
                        right_adapter = new DestinationAdapter(mContext, cityArray, position,0);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        Object obj = filterHashMap.get(position);
                        int yu=0;
                        if (obj!=null)
                            yu = (int) obj;
                        right_adapter.updateListData(cityArray, position,yu);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A single-selection list of strings, used for both the left category list and the shared
     * right list. The selected row is drawn with the selected text state and the checked image.
     */
    public class DestinationAdapter extends BaseAdapter{
        /**
         * Only one row is marked at a time. A value outside the array marks no row.
         */
        private int mSelectedPostion;
        private String[] mFilterArray;
        private LayoutInflater inflater;
        /**
         * Key under which taps on this list are stored in filterHashMap: -1 for the left list, or
         * 0 to 3, -2 or -3 for the right list.
         */
        private int mParentPosition;//0对应的是始发地，１为对应为出发日期，２为途经国家，３为途经城市
        public DestinationAdapter(Context context,String[] filterLeftStr,int parentPosition,int selectedPosition){
            mFilterArray = filterLeftStr;
            mParentPosition = parentPosition;
            mSelectedPostion = selectedPosition;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return mFilterArray.length;
        }

        @Override
        public Object getItem(int position) {
            return mFilterArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled, and the holder keeps the looked-up views so findViewById runs
            // once per row view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_destination_layout, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item_destination);
                viewHolder.rightCheckBox = (ImageView) convertView.findViewById(R.id.rightCheckBox);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both branches set the selected state and the image, because a recycled row still
            // carries the state of the row it showed before.
            if (mSelectedPostion == position) {
                viewHolder.textView.setSelected(true);
                viewHolder.rightCheckBox.setImageResource(R.drawable.checkbox_plure_check);
            } else {
                viewHolder.textView.setSelected(false);
                viewHolder.rightCheckBox.setImageResource(R.drawable.check_normal);
            }
            viewHolder.textView.setText(mFilterArray[position]);

            return convertView;
        }

        public  int getmParentPosition(){
            return this.mParentPosition;
        }
        /**
         * @param filterArray 筛选的 展示内容
         * @param parentPosition 父布局的 position  -1 表示的左边的listview 0，1，2，3分别表示的是始发地、出发时间、途经国家、途经城市
         *  -2,-3 表示的是行程天数，排序依据
         * @param selectedPostion 选中的position
         */
        public void updateListData(String[] filterArray,int parentPosition,int selectedPostion){
            // Swaps the category, data and highlighted row together, so the next tap is stored
            // under the new key.
            mParentPosition =parentPosition;
            mSelectedPostion=selectedPostion;
            mFilterArray = filterArray;
            notifyDataSetChanged();
        }
        /**
         * Changes only the highlight, leaving data and category as they are. It is private, yet
         * the enclosing fragment can call it.
         */
        private void updateSelectedState(int selectedPostion) {
            mSelectedPostion = selectedPostion;
            notifyDataSetChanged();
        }
        class ViewHolder {
            private TextView textView;
            private ImageView rightCheckBox;
        }
    }

    /**
     * Builds and sends the product-list request. The isAdded() check matters because this runs
     * from the delayed refresh and from network callbacks, possibly after the fragment has left
     * its activity.
     */
    private void initData(boolean isShowDialog) {
        if (isAdded()) {
            // mContext must be a BaseFragmentActivity for the dialog to show; the cast throws
            // otherwise.
            if (isShowDialog && mContext != null) {
                ((BaseFragmentActivity) mContext).showDialog();
            }
            emptytext.setVisibility(View.GONE);
            GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
            GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
            // The type field is set only for "4" or "5". Any other type value sends the request
            // without it.
            if (String_U.equal("4",ziyouOrGentuanType)) {
                mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
            } else if (String_U.equal("5",ziyouOrGentuanType)) {
                mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
            }
            if (String_U.equal(searchType,"2")) {
                mGetProductsRequestData.setDestinationCityCode(searchCode);
            } else {
                // With no country id, a failure toast is shown, yet the request is still sent
                // without a country code.
                if (TextUtils.isEmpty(countryId))
                    Toast_U.showToast(mActivity, R.string.get_data_failed_str);
                else
                    mGetProductsRequestData.setCountryCode(countryId);
            }
            if (productFilters!=null){
                mGetProductsRequestData.setFilters(productFilters);
            }
            mGetProductsRequestVo.setData(mGetProductsRequestData);
            // The request object and endpoint constant become the URL. The reply is parsed as
            // GetDujiaProductsResponseVo and reaches onResponse, or onErrorResponse on a network
            // failure.
            String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETDUJIAPRODUCTLIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDujiaProductsResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }


    }
    /**
     * Asks for the departure city list. The reply goes to the CityZiYouResonseVo branch, which
     * stores the cities and the code-to-name map and then loads products. On failure, products are
     * still loaded.
     */
    private void  GetIndexCityFor196(){
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        if (String_U.equal("4",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
        } else if (String_U.equal("5",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
        }
        if (String_U.equal(searchType,"2")) {
            mGetProductsRequestData.setDepartureCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETINDEXCITYFOR196);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, CityZiYouResonseVo.class);
        mUpdateResponseImpl.startNet(url);
    }


    /**
     * Fetches the filter options in one request. Unlike the other requests, a city search sends
     * searchCode as a city code rather than a departure code.
     */
    private void getConditionInfo(){
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        if (String_U.equal("4",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
        } else if (String_U.equal("5",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
        }
        if (String_U.equal(searchType,"2")) {
            mGetProductsRequestData.setCityCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETCONDITIONINFO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, ConditionInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    /**
     * Uses the string response path, so the reply is handled by onResponse(String), which turns it
     * into sorted month strings.
     */
    private void getDepartureDate(){
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        if (String_U.equal("4",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
        } else if (String_U.equal("5",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
        }
        if (String_U.equal(searchType,"2")) {
            mGetProductsRequestData.setDepartureCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETDEPARTUREDATE);
        UpdateStringResponseImpl mUpdateResponseImpl = new UpdateStringResponseImpl(mContext, this);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * The reply is stored as countryResponseDatas, the list behind filter key 2.
     */
    private void getWayCountryList(){
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        if (String_U.equal("4",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
        } else if (String_U.equal("5",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
        }
        if (String_U.equal(searchType,"2")) {
            mGetProductsRequestData.setDepartureCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETWAYCOUNTRYLIST);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDujiaZiYouCountryResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    /**
     * The reply is stored as cityResponseDatas, the list behind filter key 3.
     */
    private void  getWayCityList(){
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        if (String_U.equal("4",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
        } else if (String_U.equal("5",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
        }
        if (String_U.equal(searchType,"2")) {
            mGetProductsRequestData.setDepartureCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETWAYCITYLIST);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDujiaZiYouCityResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    /**
     * The reply is stored as tripdays, the list behind filter key -2.
     */
    private void  getTripsDays(){
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        if (String_U.equal("4",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
        } else if (String_U.equal("5",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
        }
        if (String_U.equal(searchType,"2")) {
            mGetProductsRequestData.setDepartureCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETTRIPSDAYS);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDujiaZiYouDaysResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    /**
     * The reply is stored as sortInfo, whose entries supply the sort key and name sent under
     * filter key -3.
     */
    private void  getSortInfo(){
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();
        if (String_U.equal("4",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_zero));
        } else if (String_U.equal("5",ziyouOrGentuanType)) {
            mGetProductsRequestData.setType(getString(R.string.ziyoudestinationfragment_one));
        }
        if (String_U.equal(searchType,"2")) {
            mGetProductsRequestData.setDepartureCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }
        mGetProductsRequestVo.setData(mGetProductsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETSORTINFO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDujiaZiYouSortInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }


    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closes the panel without applying anything, the same as cancel, except that the
            // host's strategy view is not shown again.
            case R.id.coverView:
                if (destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.GONE);
                    destination_filter_layout.startAnimation(downOutAnimation);
                }
                break;
            case R.id.saixuanlinearlayout:
                GoogleGTM_U.sendV3event("termini_goods_list",  "condition" , "depart_city", 0);
                mActivity.hideCityPlayStrategyShow();
                saixuanlinearlayout.setSelected(true);
                dayslinearlayout.setSelected(false);
                sortlinearlayout.setSelected(false);
                // The panel slides in only if it is closed. Switching tabs while it is open just
                // refills the right list.
                if (!destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.VISIBLE);
                    destination_filter_layout.setVisibility(View.VISIBLE);
                    destination_filter_layout.startAnimation(downInAnimation);
                }
                updateBtnSwitch(0);
                break;
            case R.id.dayslinearlayout:
                GoogleGTM_U.sendV3event("termini_goods_list",  "condition" , "journey_days", 0);
                mActivity.hideCityPlayStrategyShow();
                saixuanlinearlayout.setSelected(false);
                dayslinearlayout.setSelected(true);
                sortlinearlayout.setSelected(false);
                if (!destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.VISIBLE);
                    destination_filter_layout.setVisibility(View.VISIBLE);
                    destination_filter_layout.startAnimation(downInAnimation);
                }
                updateBtnSwitch(1);
                break;
            case R.id.sortlinearlayout:
                GoogleGTM_U.sendV3event("termini_goods_list",  "condition" , "rank", 0);
                mActivity.hideCityPlayStrategyShow();
                saixuanlinearlayout.setSelected(false);
                dayslinearlayout.setSelected(false);
                sortlinearlayout.setSelected(true);
                if (!destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.VISIBLE);
                    destination_filter_layout.setVisibility(View.VISIBLE);
                    destination_filter_layout.startAnimation(downInAnimation);
                }
                updateBtnSwitch(2);
                break;
        }
    }

    /**
     * Handles every parsed reply from the requests in this class, telling them apart by their
     * response class.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        // Every reply stops the refresh spinner and dismisses the dialog first, including replies
        // to requests that never opened them, such as sort info.
        pullToRefreshView.onRefreshComplete();
        if (mContext != null) {
            ((BaseFragmentActivity) mContext).dismissDialog();
        }
        // 100000 is the success code. Any other code falls through to the failure branch below.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof GetDujiaProductsResponseVo) {
                GetDujiaProductsResponseVo getDujiaProductsResponseVo = (GetDujiaProductsResponseVo) responseVo;
                GetDuJiaProductsResponseData duJiaProductsResponseData = getDujiaProductsResponseVo.getData();
                // A null data or product list becomes empty, so a successful but empty reply
                // clears the list and shows the empty text.
                if (duJiaProductsResponseData == null) {
                    duJiaProductsResponseData = new GetDuJiaProductsResponseData();
                }
                if (duJiaProductsResponseData != null) {
                    ArrayList<GetDuJiaProductsResponse> productsList = duJiaProductsResponseData.getProducts();
                    if (productsList == null) {
                        productsList = new ArrayList<GetDuJiaProductsResponse>();
                    }
                    if (ziYouGenTuanAdpter == null) {
                        ziYouGenTuanAdpter = new DestinationZiYouGenTuanAdpter(mContext, productsList);
                        ziYouGenTuanAdpter.setZiyouOrGentuanType(ziyouOrGentuanType);
                        // The city map is passed on every reply, so a map rebuilt by a later city
                        // or condition reply reaches the adapter on the next product load.
                        ziYouGenTuanAdpter.setZiyouMap(cityMap);
                        destination_listView.setAdapter(ziYouGenTuanAdpter);
                    } else {
                        ziYouGenTuanAdpter.setZiyouOrGentuanType(ziyouOrGentuanType);
                        ziYouGenTuanAdpter.setZiyouMap(cityMap);
                        ziYouGenTuanAdpter.updateRefreshAdapter(productsList);
                    }

                    if (productsList.size()==0){
                        emptytext.setVisibility(View.VISIBLE);
                    }else {
                        emptytext.setVisibility(View.GONE);
                    }
                    // The footer views are looked up inside the list. Its spinner is hidden and
                    // the end text is set because the whole list arrives in a single reply and no
                    // further page is requested.
                    ProgressBar prograssbar = (ProgressBar) destination_listView.findViewById(R.id.load_more_pb);
                    TextView no_load_more = (TextView) destination_listView.findViewById(R.id.load_more_tv);
                    prograssbar.setVisibility(View.GONE);
                    no_load_more.setText(R.string.ziyoudestinationfragment_can_not_load);
                }
            } else if (responseVo instanceof CityZiYouResonseVo) {
                CityZiYouResponseData cityZiYouResponseData = ((CityZiYouResonseVo) responseVo).getData();
                if (cityZiYouResponseData != null) {
                    ArrayList<CityZiYouResponse> citysList = cityZiYouResponseData.getCitys();
                    mCitysList = citysList;
                    cityMap = getZiYouMap(citysList);
                }
                // Products are reloaded after the city list arrives, so the new city map is handed
                // to the product adapter.
                initData(true);
            }else if (responseVo instanceof GetDujiaZiYouDateResponseVo){
                // These branches only store their option list. The panel shows it the next time a
                // category is opened.
                dates = ((GetDujiaZiYouDateResponseVo) responseVo).getData();
            }else if (responseVo instanceof GetDujiaZiYouCountryResponseVo){
                countryResponseDatas = ((GetDujiaZiYouCountryResponseVo) responseVo).getData();
            }else if (responseVo instanceof GetDujiaZiYouCityResponseVo){
                cityResponseDatas = ((GetDujiaZiYouCityResponseVo) responseVo).getData();
            }else if (responseVo instanceof GetDujiaZiYouDaysResponseVo){
                tripdays = ((GetDujiaZiYouDaysResponseVo) responseVo).getData();
            }else if (responseVo instanceof GetDujiaZiYouSortInfoResponseVo){
                GetDuJiaZiYouSortInfoResponseData  sortInfoResponseData = ((GetDujiaZiYouSortInfoResponseVo)responseVo).getData();
                if (sortInfoResponseData!=null){
                    sortInfo = sortInfoResponseData.getSortInfo();
                }
            }else if (responseVo instanceof ConditionInfoResponseVo){
                // A successful condition reply overwrites the dates, departure cities, city map,
                // trip days and both way lists at once, then reloads products with the dialog.
                ConditionInfoResponseData data = ((ConditionInfoResponseVo)responseVo).getData();
                if (data!=null){
                    dates =data.getDepartureTime().toArray(new String[]{});
                    mCitysList = data.getDepartureCitys();
                    cityMap = getZiYouMap(mCitysList);
                    tripdays=data.getTripsDays().toArray(new String[]{});
                    cityResponseDatas = data.getWayCitys();
                    countryResponseDatas = data.getWayCountrys();
                }
                initData(true);
            }
        } else {
            // On a failed city reply, products are still loaded. On a failed product reply, the
            // current rows stay, and the empty text shows only if the adapter holds no rows.
            if (responseVo instanceof CityZiYouResonseVo) {
                initData(true);
            } else if (responseVo instanceof GetDujiaProductsResponseVo) {
                if (ziYouGenTuanAdpter != null) {
                    int count = ziYouGenTuanAdpter.getCount();
                    if (count > 0) {
                        emptytext.setVisibility(View.GONE);
                    } else {
                        emptytext.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptytext.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds a code-to-name map. If two cities share a code, the later one wins, and a null list
     * gives an empty map.
     */
    private HashMap<String,String> getZiYouMap(ArrayList<CityZiYouResponse> citysList){
        HashMap<String,String>  cityMap = new HashMap<String,String>();
        if (citysList!=null){
            for (CityZiYouResponse cityZiYouResponse:citysList){
                cityMap.put(cityZiYouResponse.getCityCode(),cityZiYouResponse.getCityName());
            }
        }
        return cityMap;
    }
    /**
     * Network failures get the same handling as failure codes in onResponse: the spinner and
     * dialog are cleared, a failed city request still loads products, and a failed product request
     * shows the empty text only when there are no rows.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        pullToRefreshView.onRefreshComplete();
        if (mContext != null) {
            ((BaseFragmentActivity) mContext).dismissDialog();
        }
        if (responseVo instanceof CityZiYouResonseVo) {
            initData(true);
        } else if (responseVo instanceof GetDujiaProductsResponseVo) {
            if (ziYouGenTuanAdpter != null) {
                int count = ziYouGenTuanAdpter.getCount();
                if (count > 0) {
                    emptytext.setVisibility(View.GONE);
                } else {
                    emptytext.setVisibility(View.VISIBLE);
                }
            } else {
                emptytext.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getZiyouOrGentuanType() {
        return ziyouOrGentuanType;
    }

    /**
     * Read by every request builder and by the product adapter, so it must be set before
     * onCreateView sends its first requests.
     */
    public void setZiyouOrGentuanType(String ziyouOrGentuanType) {
        this.ziyouOrGentuanType = ziyouOrGentuanType;
    }

    /**
     * Turns the departure-date reply into a sorted list of distinct yyyy-MM months stored in
     * dates. An empty reply leaves dates unchanged.
     */
    @Override
    public void onResponse(String response) {
        if (!TextUtils.isEmpty(response)){
            try {
                Log_U.SystemOut("onResponse-----aesDecrypt------>"+response);
                // First tries to parse the reply as a typed response. Only if that gives null does
                // it fall back to reading the "data" object by hand below.
                GetDujiaZiYouDateResponseVo getDujiaZiYouDateResponseVo = Json_U.parseJsonToObj(response,GetDujiaZiYouDateResponseVo.class);
                if (getDujiaZiYouDateResponseVo==null) {
                    // The fallback takes every value of the "data" object, skipping repeated
                    // values. Key order carries no meaning here because the months are sorted
                    // afterwards.
                    JSONObject myDataJsonObj = new JSONObject(response).optJSONObject("data");
                    if (myDataJsonObj != null) {
                        Iterator keys = myDataJsonObj.keys();
                        List<String> myList = new ArrayList<String>();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            String value = myDataJsonObj.optString(key);
                            if (!myList.contains(value)) {
                                myList.add(value);
                            }
                        }
                        if (myList != null) {
                            List<String> monthList = new ArrayList<String>();
                            // Parsing with the yyyy-MM pattern reads only the leading year and
                            // month and ignores any trailing text. Formatting then normalises the
                            // result, so two values from the same month collapse into one entry.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                            for (int i = 0, length = myList.size(); i < length; i++) {
                                try {
                                    String dfDayStr = simpleDateFormat.format(simpleDateFormat.parse(myList.get(i)));
                                    if (!monthList.contains(dfDayStr)){
                                        monthList.add(dfDayStr);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Zero-padded yyyy-MM strings sort in calendar order, so a plain
                            // string sort puts the months in chronological order.
                            Collections.sort(monthList);
                            dates = (String[]) monthList.toArray(new String[monthList.size()]);
                        }
                    }
                }else{
                    String[] myDatesArray = getDujiaZiYouDateResponseVo.getData();
                    // An empty or missing array leaves the earlier dates in place.
                    if (myDatesArray!=null&&myDatesArray.length>0){
                        List<String> monthList = new ArrayList<String>();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                        for (int i = 0,length = myDatesArray.length;i<length;i++){
                            try {
                                String dfDayStr = simpleDateFormat.format(simpleDateFormat.parse(myDatesArray[i]));
                                if (!monthList.contains(dfDayStr)){
                                    monthList.add(dfDayStr);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        Collections.sort(monthList);
                        dates = (String[]) monthList.toArray(new String[monthList.size()]);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
