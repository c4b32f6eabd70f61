/*
 * Shows a list of holiday products for one destination and lets the user narrow it with a slide-in
 * filter panel. When the view is created, six requests are started one after another: the
 * departure-city list, departure dates, way countries, way cities, trip lengths and sort options,
 * each stored in a field by the matching onResponse branch. The product request is sent only after
 * the city request ends, with success or failure, so the product adapter receives the city
 * id-to-name map. The panel's three tabs share one right-hand list, and filterHashMap remembers
 * the chosen row for every category under its own key. Pressing Ensure turns those rows into a
 * GetDujiaProductsFilters and reloads the products with it.
 */
package com.taldator.main.fragment.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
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
import com.taldator.utils.URL_U;
import com.taldator.view.pulltorefreshallview.PullToRefreshView;
import com.taldator.views.DestinationDialog;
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
 * 目的地界面——自由行、跟团
 */
public class ZiYouDestinationFragmentForPush extends BaseFragment implements View.OnClickListener, ResponseListener, ResponseStrListener {

    /**
     * Filter panel buttons: cancel only closes the panel, ensure closes it and applies the
     * choices, clear resets the stored choices without reloading.
     */
    private Button btn_cancel, btn_ensure, btn_clear;

    /**
     * Container of the filter panel; it is set to GONE only when downOutAnimation ends, so it
     * stays visible while sliding out.
     */
    private View destination_filter_layout;
    /**
     * Filters attached to every product request. It starts out holding the departure city passed
     * in the arguments and is replaced wholesale by comfirmData whenever filterHashMap has any
     * entry.
     */
    private GetDujiaProductsFilters productFilters;
    /**
     * Left-column labels. Their order must match keys 0 to 3 in filterHashMap and the cases in
     * updateRightListData and comfirmData. They are read from the MainApp instance when the
     * fragment is constructed, so that instance must already exist.
     */
    private String[] filterLeftStr = {MainApp.getInstance().getString(R.string.destination_fragment_dep_city),
            MainApp.getInstance().getString(R.string.destination_fragment_dep_time),
            MainApp.getInstance().getString(R.string.destination_fragment_country),
            MainApp.getInstance().getString(R.string.destination_fragment_city)};
    /**
     * Left column lists the four categories; right column lists the options of whichever category
     * or tab is active.
     */
    private NoFadingListView listView_left, listView_right;

    /**
     * One adapter reused by all three tabs and all four left categories; its parent position tells
     * which filterHashMap key a right-list click belongs to. It is created lazily by the first tab
     * or category whose data has arrived.
     */
    public DestinationAdapter right_adapter;
    /**
     * Product list adapter, created on the first product response and refreshed in place
     * afterwards.
     */
    private DestinationZiYouGenTuanAdpter ziYouGenTuanAdpter;
    private PullToRefreshView pullToRefreshView;
    /**
     * Cities from the city request. Right-list row n of the departure-city category maps to
     * element n - 1, because row 0 is the destination_fragment_buxian entry.
     */
    private ArrayList<CityZiYouResponse> mCitysList;
    /**
     * Departure months as "yyyy-MM" strings in ascending order, filled by onResponse(String).
     */
    private String[] dates;
    private DestinationDialog myDialog;
    /**
     * Way countries for left category 2, indexed the same way as mCitysList.
     */
    private ArrayList<GetDuJiaZiYouCountryResponseData> countryResponseDatas;
    /**
     * Way cities for left category 3, indexed the same way as mCitysList.
     */
    private ArrayList<GetDuJiaZiYouCityResponseData> cityResponseDatas;
    /**
     * Trip lengths for the days tab, stored under key -2.
     */
    private String[] tripdays;
    /**
     * Sort options for the sort tab, stored under key -3; the keys of its first two entries are
     * overwritten in onResponse.
     */
    private ArrayList<GetDuJiaZiYouSortInfoResponse> sortInfo;
    private Context mContext;
    private Activity mActivity;
    /**
     * Chosen right-list row per category: key -1 holds the selected left row, keys 0 to 3 the rows
     * chosen for the four left categories, -2 the days tab and -3 the sort tab. Row 0 always means
     * no choice for that category.
     */
    private HashMap<Integer, Integer> filterHashMap = new HashMap<>();
    private LoadMoreListView destination_listView;
    /**
     * Set from outside through setZiyouOrGentuanType. "4" is sent as request type "0" and "5" as
     * "1"; any other value leaves the type unset.
     */
    private String ziyouOrGentuanType;
    private LinearLayout dayslinearlayout, saixuanlinearlayout, sortlinearlayout;
    /**
     * Maps cityId to cityName from the city response; handed to the product adapter.
     */
    private HashMap<String, String> cityMap;
    private TextView emptytext;
    /**
     * Read from the arguments. When searchType is "2" searchCode is sent as a city code, otherwise
     * as a country code.
     */
    private String searchType, searchCode;
    private Animation downOutAnimation;
    private Animation downInAnimation;
    /**
     * Overlay shown together with the panel; tapping it closes the panel like Cancel.
     */
    private View coverView;

    /**
     * mContext is used for every request, adapter and dialog, and is cast to BaseFragmentActivity
     * for the loading dialog, so the host must be that type.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    /**
     * Animations are loaded here using mContext, which onAttach has already set. Every close path
     * only starts downOutAnimation; its end listener is what actually hides the panel and resets
     * the tabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log_U.Log_v("DestinationCommodityFragment", "onCreate...this="
                + this.toString());

        downInAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_in_from_bottom);

        // Both the slide-in and slide-out run for 300 ms.
        downInAnimation.setDuration(300);

        downOutAnimation = Animation_U.fromDownOutAmination(mContext);
        downOutAnimation.setDuration(300);
        downOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Resetting the tabs and hiding the panel here, not when a close is requested, keeps
            // the panel on screen until the slide-out finishes.
            @Override
            public void onAnimationEnd(Animation animation) {
                //设置按钮为原始状态
                saixuanlinearlayout.setSelected(false);
                dayslinearlayout.setSelected(false);
                sortlinearlayout.setSelected(false);

                destination_filter_layout
                        .setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setHasOptionsMenu(true);
    }

    /**
     * Order matters: initView reads searchType, searchCode and the initial departure city from the
     * arguments, and the request methods below read those fields when building their URLs. The
     * views set up here must exist before any response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log_U.Log_v("DestinationCommodityFragment", "onCreateView...");

        /********** 设置子界面到主activity的布局中 **********/

        @SuppressLint("InflateParams") View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_destination_ziyougentuan_for_push, null);

        initView(contentView);
        initFilterView(contentView);
        // Its response, success or failure, is what triggers the first product load through
        // initData(true).
        GetIndexCityFor196();
        getDepartureDate();
        getWayCountryList();
        getWayCityList();
        getTripsDays();
        getSortInfo();

        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Binds the list, tab and overlay views and builds the initial productFilters from the
     * fragment arguments.
     */
    private void initView(View contentView) {

        emptytext = (TextView) contentView.findViewById(R.id.emptytext);
        destination_filter_layout = contentView.findViewById(R.id.destination_filter_layout);

        coverView = contentView.findViewById(R.id.coverView);
        coverView.setOnClickListener(this);

        pullToRefreshView = (PullToRefreshView) contentView.findViewById(R.id.pullToRefreshView);
        // Pull-to-refresh reload path; onResponse and onErrorResponse call onRefreshComplete to
        // end the pull state.
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 800 ms on a background thread, then reloads without the loading dialog,
                // since the pull header already shows progress.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        initData(false);
                    }
                }.start();
            }
        });

        destination_listView = (LoadMoreListView) contentView.findViewById(R.id.destination_listView);
        destination_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is null until the first product response arrives, so taps before
                // that are ignored.
                if (ziYouGenTuanAdpter != null) {
                    GetDuJiaProductsResponse productsResponse = ziYouGenTuanAdpter.getItem(position);

                    // Chooses between the native detail screen and the web detail screen; both
                    // receive the product's id.
                    if (Constants.isNewHolidayGoodsDetail) {
                        // Type "4" is passed to the native screen as a free-line product; any
                        // other type as not free-line.
                        boolean isFreeLine = String_U.equal(ziyouOrGentuanType, "4");

                        mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext, productsResponse.getProductId(), isFreeLine));
                    } else {
                        Intent intent = new Intent(mContext, DuJiaZiYouDetailWebActivity.class);
                        intent.putExtra("productId", productsResponse.getProductId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        //赛选
        saixuanlinearlayout = (LinearLayout) contentView.findViewById(R.id.saixuanlinearlayout);
        saixuanlinearlayout.setOnClickListener(this);
        //天数
        dayslinearlayout = (LinearLayout) contentView.findViewById(R.id.dayslinearlayout);
        dayslinearlayout.setOnClickListener(this);
        //排序
        sortlinearlayout = (LinearLayout) contentView.findViewById(R.id.sortlinearlayout);
        sortlinearlayout.setOnClickListener(this);

        // getArguments must not be null here, or the first getString call throws.
        Bundle mBundle = getArguments();

        String mCommodityTypeTagItem = mBundle.getString("commodity_type_tag");
        searchType = mBundle.getString("deatination_search_type");
        searchCode = mBundle.getString("deatination_code");
        String filterCityCode = mBundle.getString("filterCityCode");
        String filterCityName = mBundle.getString("filterCityName");

        // This departure city is only used until the first Ensure with a non-empty filterHashMap,
        // which rebuilds productFilters from scratch.
        productFilters = new GetDujiaProductsFilters();
        GetDujiaProductsFiltersDepartureCity filterCity = new GetDujiaProductsFiltersDepartureCity();
        filterCity.setCityCode(filterCityCode);
        filterCity.setCityName(filterCityName);
        productFilters.setDepartureCity(filterCity);


        if (mCommodityTypeTagItem != null && searchType != null && searchCode == null) {
        }

    }

    /**
     * Wires the two filter columns and the three panel buttons; the right column gets its adapter
     * later, from updateBtnSwitch or updateRightListData.
     */
    private void initFilterView(View contentView) {
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_ensure = (Button) contentView.findViewById(R.id.btn_ensure);
        btn_clear = (Button) contentView.findViewById(R.id.btn_clear);

        listView_left = (NoFadingListView) contentView.findViewById(R.id.listView_left);
        // Parent position -1 marks the left column, with row 0 highlighted. filterHashMap has no
        // -1 entry until the user taps a left row; updateBtnSwitch(0) treats the missing entry as
        // row 0.
        listView_left.setAdapter(new DestinationAdapter(mContext, filterLeftStr, -1, 0));

        listView_right = (NoFadingListView) contentView.findViewById(R.id.listView_right);

        // Closes the panel only if it is showing, but always applies the filters and reloads.
        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.GONE);
                    destination_filter_layout.startAnimation(
                            downOutAnimation);
                }
                comfirmData();
            }
        });

        // Closes without applying; the rows chosen stay in filterHashMap, are highlighted again on
        // the next open and are applied by the next Ensure.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.GONE);
                    destination_filter_layout.startAnimation(
                            downOutAnimation);
                }
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every stored row, sets the left column back to row 0, and highlights "不限"
                // in the visible right list. productFilters does not change until Ensure, which
                // then rebuilds it with no choices.
                filterHashMap.clear();
                filterHashMap.put(-1, 0);
                DestinationAdapter destinationAdapter = (DestinationAdapter) listView_right.getAdapter();

                // The right column has no adapter until some tab or category with loaded data has
                // been opened.
                if (destinationAdapter != null) {
                    destinationAdapter.updateSelectedState(0);
                }
            }
        });

        // Records the chosen category under key -1 and refills the right column with that
        // category's options and stored selection.
        listView_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DestinationAdapter destinationAdapter = (DestinationAdapter) parent.getAdapter();

                filterHashMap.put(-1, position);
                destinationAdapter.updateSelectedState(position);
                updateRightListData(position);
            }
        });

        // Stores the chosen row under the adapter's current parent key, so the same click means a
        // different category depending on the active tab. Nothing is sent until Ensure.
        listView_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DestinationAdapter destinationAdapter = (DestinationAdapter) parent.getAdapter();

                filterHashMap.put(destinationAdapter.getmParentPosition(), position);
                destinationAdapter.updateSelectedState(position);
            }
        });

    }

    /**
     * Turns the stored rows into a new GetDujiaProductsFilters and reloads the products with the
     * loading dialog.
     */
    private void comfirmData() {

        // With an empty map the current productFilters, such as the departure city from the
        // arguments, is kept. Any entry, even a 0, discards it: opening the days tab once stores
        // -2 to 0, and Ensure then sends empty filters.
        if (filterHashMap != null && filterHashMap.size() > 0) {
            productFilters = new GetDujiaProductsFilters();

            Object leftObj = filterHashMap.get(-1);

            Object destionationCityObj = filterHashMap.get(0);
            Object destionationTimeObj = filterHashMap.get(1);
            Object wapCountryObj = filterHashMap.get(2);
            Object wapCityObj = filterHashMap.get(3);
            Object daysObj = filterHashMap.get(-2);
            Object sortObj = filterHashMap.get(-3);

            // Each category below defaults to row 0, which adds nothing to the filters.
            int destinationCityPositon = 0;

            if (destionationCityObj != null) {
                destinationCityPositon = (int) destionationCityObj;
            }

            // Row n picks element n - 1. With three cities loaded, row 2 selects
            // mCitysList.get(1). A category is skipped while its list has not arrived.
            if (destinationCityPositon != 0 && mCitysList != null) {
                GetDujiaProductsFiltersDepartureCity departureCity = new GetDujiaProductsFiltersDepartureCity();
                CityZiYouResponse cityZiYouResponse = mCitysList.get(destinationCityPositon - 1);

                departureCity.setCityCode(cityZiYouResponse.getCityId());
                departureCity.setCityName(cityZiYouResponse.getCityName());

                productFilters.setDepartureCity(departureCity);
            }

            int destinationTimePostion = 0;

            if (destionationTimeObj != null) {
                destinationTimePostion = (int) destionationTimeObj;
            }

            // Same mapping for months: row 1 selects dates[0], the earliest month.
            if (destinationTimePostion != 0 && dates != null) {
                productFilters.setDepartureTime(dates[destinationTimePostion - 1]);
            }

            int wapCountryPosition = 0;
            if (wapCountryObj != null) {
                wapCountryPosition = (int) wapCountryObj;
            }

            // Way-country row n selects countryResponseDatas element n - 1.
            if (wapCountryPosition != 0 && countryResponseDatas != null) {
                GetDujiaProductsFiltersWayCountry wayCountry = new GetDujiaProductsFiltersWayCountry();
                GetDuJiaZiYouCountryResponseData duJiaZiYouCountryResponseData = countryResponseDatas.get(wapCountryPosition - 1);

                wayCountry.setCountryCode(duJiaZiYouCountryResponseData.getCountryCode());
                wayCountry.setCountryName(duJiaZiYouCountryResponseData.getCountryName());

                productFilters.setWayCountry(wayCountry);
            }

            int wapCityPosition = 0;

            if (wapCityObj != null) {
                wapCityPosition = (int) wapCityObj;
            }

            // Way-city row n selects cityResponseDatas element n - 1.
            if (wapCityPosition != 0 && cityResponseDatas != null) {
                GetDujiaProductsFiltersWayCity wayCity = new GetDujiaProductsFiltersWayCity();
                GetDuJiaZiYouCityResponseData ziYouCityResponseData = cityResponseDatas.get(wapCityPosition - 1);

                wayCity.setCityCode(ziYouCityResponseData.getCityCode());
                wayCity.setCityName(ziYouCityResponseData.getCityName());

                productFilters.setWayCity(wayCity);
            }

            int daysPositon = 0;

            if (daysObj != null) {
                daysPositon = (int) daysObj;
            }

            // If tripdays holds three entries, row 3 of the days tab selects tripdays[2].
            if (daysPositon != 0 && tripdays != null) {
                productFilters.setTripsDay(tripdays[daysPositon - 1]);
            }

            int sortPostion = 0;

            if (sortObj != null) {
                sortPostion = (int) sortObj;
            }

            // The sort key sent is the one set on sortInfo in onResponse, including the two
            // overwritten keys.
            if (sortPostion != 0 && sortInfo != null) {
                GetDuJiaZiYouSortInfoResponse ziYouSortInfoResponse = sortInfo.get(sortPostion - 1);
                GetDujiaProductsFiltersComSort comSort = new GetDujiaProductsFiltersComSort();

                comSort.setSortKey(ziYouSortInfoResponse.getSortKey());
                comSort.setSortName(ziYouSortInfoResponse.getSortName());

                productFilters.setComSort(comSort);
            }
        }

        // Reloads even when nothing changed, such as after Clear followed by Ensure.
        initData(true);

    }


    /**
     * Fills the right column for the tapped tab: 0 shows both columns and the stored left
     * category, 1 shows trip lengths, 2 shows sort names. Any other index does nothing.
     */
    public void updateBtnSwitch(int indexSwitch) {
        switch (indexSwitch) {
            case 0:
                listView_left.setVisibility(View.VISIBLE);
                int leftPostion = 0;
                // A missing -1 entry means the user has not tapped a left row yet, so the
                // departure-city category is shown.
                Object leftObj = filterHashMap.get(-1);
                if (leftObj != null) {
                    leftPostion = (int) leftObj;
                }
                updateRightListData(leftPostion);

                break;

            case 1:
                listView_left.setVisibility(View.GONE);

                // While tripdays is still null the right column is left as it was, still showing
                // the previous tab's rows and parent key.
                if (tripdays != null) {
                    // The array is one longer than the data because row 0 holds the
                    // destination_fragment_buxian entry; three trip lengths give four rows.
                    String[] destionationTripdays = new String[tripdays.length + 1];
                    destionationTripdays[0] = getString(R.string.destination_fragment_buxian);

                    int length = destionationTripdays.length;

                    for (int i = 1; i < length; i++) {
                        destionationTripdays[i] = tripdays[i - 1];
                    }

                    // The first tab to create the adapter also stores row 0 for its key, which
                    // makes filterHashMap non-empty.
                    if (right_adapter == null) {
                        filterHashMap.put(-2, 0);
                        right_adapter = new DestinationAdapter(mContext, destionationTripdays, -2, 0);
                        listView_right.setAdapter(right_adapter);
                    } else {

                        // Restores the row chosen earlier for this tab, or row 0 if none was
                        // stored.
                        int selectedIndex = 0;

                        Object obj = filterHashMap.get(-2);
                        if (obj != null) {
                            selectedIndex = (int) obj;
                        }

                        right_adapter.updateListData(destionationTripdays, -2, selectedIndex);
                    }
                }

                break;

            case 2:
                String[] right_array = null;
                listView_left.setVisibility(View.GONE);

                // Skipped when sortInfo is null or empty, leaving the right column unchanged. A
                // null entry in sortInfo leaves a null row in the array.
                if (sortInfo != null && sortInfo.size() > 0) {
                    right_array = new String[sortInfo.size() + 1];
                    right_array[0] = getString(R.string.destination_fragment_buxian);
                    GetDuJiaZiYouSortInfoResponse sofinforesponse;

                    int size = right_array.length;
                    for (int i = 1; i < size; i++) {
                        sofinforesponse = sortInfo.get(i - 1);
                        if (sofinforesponse != null) {
                            right_array[i] = sofinforesponse.getSortName();
                        }
                    }

                    if (right_adapter == null) {
                        filterHashMap.put(-3, 0);
                        right_adapter = new DestinationAdapter(mContext, right_array, -3, 0);
                        listView_right.setAdapter(right_adapter);
                    } else {
                        int selectedIndex = 0;
                        Object obj = filterHashMap.get(-3);
                        if (obj != null) {
                            selectedIndex = (int) obj;
                        }


                        right_adapter.updateListData(right_array, -3, selectedIndex);
                    }

                }
                break;

            default:
                break;
        }
    }

    /***
     *
     * @param position
     *            0 出发城市 1 出发时间 2 途经国家 3 途经城市
     */
    private void updateRightListData(int position) {
        // Each case builds the category's rows with the destination_fragment_buxian entry at row
        // 0, then either creates the shared adapter and stores row 0 for the category, or swaps
        // the adapter's rows and restores the stored selection.
        String[] right_array;
        switch (position) {
            case 0:
                // While the city list is null the right column keeps its previous rows.
                if (mCitysList != null) {
                    right_array = new String[mCitysList.size() + 1];
                    right_array[0] = getString(R.string.destination_fragment_buxian);
                    int length = right_array.length;
                    for (int i = 1; i < length; i++) {
                        CityZiYouResponse val = mCitysList.get(i - 1);
                        right_array[i] = val.getCityName();
                    }
                    if (right_adapter == null) {
                        filterHashMap.put(position, 0);
                        right_adapter = new DestinationAdapter(mContext, right_array, position, 0);
                        listView_right.setAdapter(right_adapter);
                    } else {

                        int selectedIndex = 0;
                        Object obj = filterHashMap.get(position);
                        if (obj != null) {
                            selectedIndex = (int) obj;
                        }

                        right_adapter.updateListData(right_array, position, selectedIndex);
                    }
                }
                break;

            case 1: {

                // Unlike the other categories, missing dates are replaced by an empty array stored
                // in the field, so this category always shows at least row 0. A later date
                // response overwrites the field.
                if (dates == null) {
                    dates = new String[0];
                }

                right_array = new String[dates.length + 1];
                right_array[0] = getString(R.string.destination_fragment_buxian);
                int length = right_array.length;

                for (int i = 1; i < length; i++) {
                    String val = dates[i - 1];
                    right_array[i] = val;
                }
                if (right_adapter == null) {
                    filterHashMap.put(position, 0);
                    right_adapter = new DestinationAdapter(mContext, right_array, position, 0);
                    listView_right.setAdapter(right_adapter);
                } else {

                    int selectedIndex = 0;
                    Object obj = filterHashMap.get(position);
                    if (obj != null) {
                        selectedIndex = (int) obj;
                    }

                    right_adapter.updateListData(right_array, position, selectedIndex);
                }
                break;
            }

            case 2:
                // While the country list is null the right column keeps its previous rows.
                if (countryResponseDatas != null) {
                    right_array = new String[countryResponseDatas.size() + 1];
                    right_array[0] = getString(R.string.destination_fragment_buxian);
                    int length = right_array.length;
                    for (int i = 1; i < length; i++) {
                        GetDuJiaZiYouCountryResponseData val = countryResponseDatas.get(i - 1);
                        right_array[i] = val.getCountryName();
                    }
                    if (right_adapter == null) {
                        filterHashMap.put(position, 0);
                        right_adapter = new DestinationAdapter(mContext, right_array, position, 0);
                        listView_right.setAdapter(right_adapter);
                    } else {

                        int selectedIndex = 0;
                        Object obj = filterHashMap.get(position);
                        if (obj != null) {
                            selectedIndex = (int) obj;
                        }

                        right_adapter.updateListData(right_array, position, selectedIndex);
                    }
                }
                break;

            case 3:

                // While the city list is null the right column keeps its previous rows.
                if (cityResponseDatas != null) {
                    right_array = new String[cityResponseDatas.size() + 1];
                    right_array[0] = getString(R.string.destination_fragment_buxian);
                    int length = right_array.length;
                    for (int i = 1; i < length; i++) {
                        GetDuJiaZiYouCityResponseData val = cityResponseDatas.get(i - 1);
                        right_array[i] = val.getCityName();
                    }
                    if (right_adapter == null) {
                        filterHashMap.put(position, 0);
                        right_adapter = new DestinationAdapter(mContext, right_array, position, 0);
                        listView_right.setAdapter(right_adapter);
                    } else {

                        int selectedIndex = 0;
                        Object obj = filterHashMap.get(position);
                        if (obj != null) {
                            selectedIndex = (int) obj;
                        }

                        right_adapter.updateListData(right_array, position, selectedIndex);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the product request from the type, the search code and productFilters; the parsed
     * result arrives in onResponse(ResponseVo) as a GetDujiaProductsResponseVo.
     */
    private void initData(boolean isShowDialog) {

        // The dialog is dismissed by whichever response or error arrives next.
        if (isShowDialog && mContext != null) {
            ((BaseFragmentActivity) mContext).showDialog();
        }

        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();

        // "4" maps to request type "0" and "5" to "1"; other values send no type.
        if (String_U.equal("4", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("0");
        } else if (String_U.equal("5", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("1");
        }

        // Products are searched by destination city when searchType is "2"; otherwise searchCode
        // is sent in both country fields.
        if (String_U.equal(searchType, "2")) {
            mGetProductsRequestData.setDestinationCityCode(searchCode);
        } else {
            mGetProductsRequestData.setCountry_code(searchCode);
            mGetProductsRequestData.setDestinationCountryCode(searchCode);
        }

        if (productFilters != null) {
            mGetProductsRequestData.setFilters(productFilters);
        }

        mGetProductsRequestVo.setData(mGetProductsRequestData);

        // Passing this as listener routes the parsed response or error back into this fragment.
        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETDUJIAPRODUCTLIST);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDujiaProductsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Requests the city list used for the departure-city category and the adapter's city map.
     * Unlike the product request it sends searchCode as a departure or country code. Its response
     * always leads to initData(true).
     */
    private void GetIndexCityFor196() {

        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();

        if (String_U.equal("4", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("0");
        } else if (String_U.equal("5", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("1");
        }

        if (String_U.equal(searchType, "2")) {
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
     * 获得出发日期
     */
    private void getDepartureDate() {

        // Same request body as the other metadata requests, but sent through
        // UpdateStringResponseImpl, so the raw body arrives in onResponse(String) for month
        // grouping.
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();

        if (String_U.equal("4", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("0");
        } else if (String_U.equal("5", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("1");
        }

        if (String_U.equal(searchType, "2")) {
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
     * 获得所有玩法国家列表
     */
    private void getWayCountryList() {

        // Fetches the way-country options for left category 2; the result lands in
        // countryResponseDatas.
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();

        if (String_U.equal("4", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("0");
        } else if (String_U.equal("5", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("1");
        }

        if (String_U.equal(searchType, "2")) {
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
     * 获得所有玩法城市列表
     */
    private void getWayCityList() {

        // Fetches the way-city options for left category 3; the result lands in cityResponseDatas.
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();

        if (String_U.equal("4", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("0");
        } else if (String_U.equal("5", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("1");
        }

        if (String_U.equal(searchType, "2")) {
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
     * 获得所有天数
     */
    private void getTripsDays() {

        // Fetches the trip lengths for the days tab; the result lands in tripdays.
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();

        if (String_U.equal("4", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("0");
        } else if (String_U.equal("5", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("1");
        }

        if (String_U.equal(searchType, "2")) {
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
     * 获得排序数据
     */
    private void getSortInfo() {

        // Fetches the sort options for the sort tab; the result lands in sortInfo.
        GetDuJiaProductsRequestVo mGetProductsRequestVo = new GetDuJiaProductsRequestVo();
        GetDujiaProductsRequestData mGetProductsRequestData = new GetDujiaProductsRequestData();

        if (String_U.equal("4", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("0");
        } else if (String_U.equal("5", ziyouOrGentuanType)) {
            mGetProductsRequestData.setType("1");
        }

        if (String_U.equal(searchType, "2")) {
            mGetProductsRequestData.setDepartureCode(searchCode);
        } else {
            mGetProductsRequestData.setCountryCode(searchCode);
        }

        mGetProductsRequestVo.setData(mGetProductsRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, mGetProductsRequestVo, Constants.GETSORTINFO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDujiaZiYouSortInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }


    /**
     * Handles the overlay and the three tab headers; the panel buttons have their own listeners.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping the dimmed overlay closes the panel without applying, like Cancel.
            case R.id.coverView:
                if (destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.GONE);
                    destination_filter_layout.startAnimation(downOutAnimation);
                }
                break;

            // Each tab marks only itself as selected; the out-animation listener later clears all
            // three.
            case R.id.saixuanlinearlayout:

                saixuanlinearlayout.setSelected(true);
                dayslinearlayout.setSelected(false);
                sortlinearlayout.setSelected(false);

                // The panel slides in only if hidden; tapping another tab while it is open just
                // swaps the right column's contents.
                if (!destination_filter_layout.isShown()) {
                    coverView.setVisibility(View.VISIBLE);
                    destination_filter_layout.setVisibility(View.VISIBLE);
                    destination_filter_layout.startAnimation(downInAnimation);
                }

                updateBtnSwitch(0);

                break;

            case R.id.dayslinearlayout:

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
     * Handles the parsed product list and all metadata responses; each type is told apart by its
     * class.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        // Runs for every response type, so the refresh state and dialog end with the first
        // response of any kind.
        pullToRefreshView.onRefreshComplete();

        if (mContext != null)
            ((BaseFragmentActivity) mContext).dismissDialog();

        // 100000 is the success code; other codes are ignored except for the city list.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof GetDujiaProductsResponseVo) {
                GetDujiaProductsResponseVo getDujiaProductsResponseVo = (GetDujiaProductsResponseVo) responseVo;
                GetDuJiaProductsResponseData duJiaProductsResponseData = getDujiaProductsResponseVo.getData();

                // A missing data object or product list becomes empty, so the adapter is cleared
                // and the empty text is shown.
                if (duJiaProductsResponseData == null) {
                    duJiaProductsResponseData = new GetDuJiaProductsResponseData();
                }
                if (duJiaProductsResponseData != null) {
                    ArrayList<GetDuJiaProductsResponse> productsList = duJiaProductsResponseData.getProducts();
                    if (productsList == null) {
                        productsList = new ArrayList<>();
                    }

                    // The first product response creates the adapter; later ones keep it and
                    // replace its rows, passing the latest type and city map each time.
                    if (ziYouGenTuanAdpter == null) {
                        ziYouGenTuanAdpter = new DestinationZiYouGenTuanAdpter(mContext, productsList);
                        ziYouGenTuanAdpter.setZiyouOrGentuanType(ziyouOrGentuanType);
                        ziYouGenTuanAdpter.setZiyouMap(cityMap);
                        destination_listView.setAdapter(ziYouGenTuanAdpter);
                    } else {
                        ziYouGenTuanAdpter.setZiyouOrGentuanType(ziyouOrGentuanType);
                        ziYouGenTuanAdpter.setZiyouMap(cityMap);
                        ziYouGenTuanAdpter.updateRefreshAdapter(productsList);
                    }

                    if (productsList.size() == 0)
                        emptytext.setVisibility(View.VISIBLE);
                    else
                        emptytext.setVisibility(View.GONE);

                    // Looks up the load-more footer views inside the list, hides its spinner and
                    // shows the end-of-list text, since every request returns the whole list.
                    ProgressBar prograssbar = (ProgressBar) destination_listView.findViewById(R.id.load_more_pb);
                    TextView no_load_more = (TextView) destination_listView.findViewById(R.id.load_more_tv);

                    prograssbar.setVisibility(View.GONE);
                    no_load_more.setText(R.string.destination_fragment_tips4);
                }
            } else if (responseVo instanceof CityZiYouResonseVo) {
                CityZiYouResonseVo cityZiYouResonseVo = (CityZiYouResonseVo) responseVo;
                CityZiYouResponseData cityZiYouResponseData = cityZiYouResonseVo.getData();
                // With null data the city fields keep their old values, but the products are still
                // loaded.
                if (cityZiYouResponseData != null) {
                    ArrayList<CityZiYouResponse> citysList = cityZiYouResponseData.getCitys();

                    mCitysList = citysList;
                    cityMap = getZiYouMap(citysList);
                }
                // The product load is chained here so cityMap is ready when the product adapter is
                // built.
                initData(true);
            } else if (responseVo instanceof GetDujiaZiYouDateResponseVo) {
                GetDujiaZiYouDateResponseVo getDujiaZiYouDateResponseVo = (GetDujiaZiYouDateResponseVo) responseVo;
                // Assigns the array as received, without the month grouping done in
                // onResponse(String).
                dates = getDujiaZiYouDateResponseVo.getData();
            } else if (responseVo instanceof GetDujiaZiYouCountryResponseVo) {
                GetDujiaZiYouCountryResponseVo getDujiaZiYouCountryResponseVo = (GetDujiaZiYouCountryResponseVo) responseVo;
                countryResponseDatas = getDujiaZiYouCountryResponseVo.getData();
            } else if (responseVo instanceof GetDujiaZiYouCityResponseVo) {
                GetDujiaZiYouCityResponseVo getDujiaZiYouCityResponseVo = (GetDujiaZiYouCityResponseVo) responseVo;
                cityResponseDatas = getDujiaZiYouCityResponseVo.getData();
            } else if (responseVo instanceof GetDujiaZiYouDaysResponseVo) {
                GetDujiaZiYouDaysResponseVo getDujiaZiYouDaysResponseVo = (GetDujiaZiYouDaysResponseVo) responseVo;
                tripdays = getDujiaZiYouDaysResponseVo.getData();
            } else if (responseVo instanceof GetDujiaZiYouSortInfoResponseVo) {
                GetDujiaZiYouSortInfoResponseVo getDujiaZiYouSortInfoResponseVo = (GetDujiaZiYouSortInfoResponseVo) responseVo;
                GetDuJiaZiYouSortInfoResponseData sortInfoResponseData = getDujiaZiYouSortInfoResponseVo.getData();
                // Overwrites the keys of the first two sort options with "2" and "1". Any
                // exception is swallowed: with a single option, its key is changed before get(1)
                // throws, and the rest of sortInfo stays as received.
                if (sortInfoResponseData != null) {
                    sortInfo = sortInfoResponseData.getSortInfo();
                    try {
                        sortInfo.get(0).setSortKey("2");
                        sortInfo.get(1).setSortKey("1");
                    } catch (Exception e) {
                    }
                }
            }
        } else if (responseVo instanceof CityZiYouResonseVo) {
            initData(true);
        }
    }

    /**
     * Builds the cityId to cityName lookup; a null list gives an empty map, and a repeated cityId
     * keeps the last name.
     */
    private HashMap<String, String> getZiYouMap(ArrayList<CityZiYouResponse> citysList) {
        HashMap<String, String> cityMap = new HashMap<>();
        if (citysList != null) {

            for (CityZiYouResponse cityZiYouResponse : citysList) {
                cityMap.put(cityZiYouResponse.getCityId(), cityZiYouResponse.getCityName());
            }
        }

        return cityMap;
    }

    /**
     * Network failure path for the parsed requests; it ends the refresh and dialog state.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        pullToRefreshView.onRefreshComplete();

        if (mContext != null)
            ((BaseFragmentActivity) mContext).dismissDialog();

        // As with a failure code, a failed city request still starts the product load.
        if (responseVo instanceof CityZiYouResonseVo) {
            initData(true);
        }
    }

    /**
     * Returns the type last set, or null if none was set.
     */
    public String getZiyouOrGentuanType() {
        return ziyouOrGentuanType;
    }

    /**
     * Must be called before the view is created, since the six requests started in onCreateView
     * read the type at that moment; later product loads read it again each time.
     */
    public void setZiyouOrGentuanType(String ziyouOrGentuanType) {
        this.ziyouOrGentuanType = ziyouOrGentuanType;
    }

    /**
     * Receives the raw departure-date body and turns it into a sorted, duplicate-free list of
     * "yyyy-MM" months in dates.
     */
    @Override
    public void onResponse(String response) {

        if (!TextUtils.isEmpty(response)) {
            try {
                Log_U.SystemOut("onResponse-----aesDecrypt------>" + response);
                // When the body does not map to GetDujiaZiYouDateResponseVo, the result is null
                // and the object-shaped fallback below is used.
                GetDujiaZiYouDateResponseVo getDujiaZiYouDateResponseVo = Json_U.parseJsonToObj(response, GetDujiaZiYouDateResponseVo.class);
                if (getDujiaZiYouDateResponseVo == null) {
                    //解析可能有问题的数据
                    JSONObject myDataJsonObj = new JSONObject(response).optJSONObject("data");
                    if (myDataJsonObj != null) {
                        Iterator<String> keys = myDataJsonObj.keys();
                        List<String> myList = new ArrayList<>();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = myDataJsonObj.optString(key);
                            // Repeated values are added once, before month grouping.
                            if (!myList.contains(value)) {
                                myList.add(value);
                            }
                        }

                        if (myList != null) {
                            List<String> monthList = new ArrayList<>();
                            // DateFormat.parse reads from the start of the text and ignores
                            // anything after the month, so values with a trailing day reduce to
                            // their year and month, and several values from one month collapse
                            // into one entry. Values that fail to parse are skipped.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                            int length = myList.size();

                            for (int i = 0; i < length; i++) {
                                try {
                                    String dfDayStr = simpleDateFormat.format(simpleDateFormat.parse(myList.get(i)));
                                    if (!monthList.contains(dfDayStr)) {
                                        monthList.add(dfDayStr);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // String order equals time order here because every entry has a
                            // four-digit year and a two-digit month.
                            Collections.sort(monthList);
                            dates = monthList.toArray(new String[monthList.size()]);
                        }
                    }
                } else {
                    String[] myDatesArray = getDujiaZiYouDateResponseVo.getData();
                    // A null or empty array leaves dates as it was.
                    if (myDatesArray != null && myDatesArray.length > 0) {
                        List<String> monthList = new ArrayList<>();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                        int length = myDatesArray.length;

                        for (int i = 0; i < length; i++) {
                            try {
                                String dfDayStr = simpleDateFormat.format(simpleDateFormat.parse(myDatesArray[i]));
                                if (!monthList.contains(dfDayStr)) {
                                    monthList.add(dfDayStr);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        Collections.sort(monthList);
                        dates = monthList.toArray(new String[monthList.size()]);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed date request leaves dates null, so the departure-time category shows only its row
     * 0.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }


    /**
     * Adapter for both filter columns: it shows a string array and marks one row as selected. It
     * also remembers which filterHashMap key its rows belong to, so one instance can serve every
     * tab.
     */
    public class DestinationAdapter extends BaseAdapter {

        /**
         * mParentPosition is the filterHashMap key, -1 for the left column; mSelectedPostion is
         * the highlighted row.
         */
        private int mParentPosition, mSelectedPostion;
        private String[] mFilterArray;
        private LayoutInflater inflater;

        /**
         * The array is held as passed, not copied.
         */
        public DestinationAdapter(Context context, String[] mFilterArray, int parentPosition, int selectedPosition) {
            this.mFilterArray = mFilterArray;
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

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles row views through ViewHolder, then sets the selected style and check image
            // on the single selected row and the unselected style on all others.
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_destination_layout, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item_destination);
                viewHolder.rightCheckBox = (ImageView) convertView.findViewById(R.id.rightCheckBox);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the state, so a recycled view never keeps another row's highlight.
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

        public int getmParentPosition() {
            return mParentPosition;
        }

        /**
         * Swaps rows, key and selection together so the shared right adapter can switch categories
         * in one redraw.
         */
        public void updateListData(String[] filterArray, int parentPosition, int selectedPostion) {
            mParentPosition = parentPosition;
            mSelectedPostion = selectedPostion;
            mFilterArray = filterArray;

            notifyDataSetChanged();
        }

        /**
         * Moves the highlight without changing rows or key; it is private but the enclosing
         * fragment can still call it.
         */
        private void updateSelectedState(int selectedPostion) {

            mSelectedPostion = selectedPostion;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's views so findViewById runs only when a row view is first inflated.
         */
        class ViewHolder {
            private TextView textView;
            private ImageView rightCheckBox;
        }
    }

}
