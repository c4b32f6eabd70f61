/*
 * Builds the outbound-travel tab of the home screen: it inflates a layout, wires service shortcuts
 * to other screens, and fills a banner carousel, a destination header, a paged local-play category
 * grid, a local goods grid and a "mini" section from network requests. The destination comes from
 * the arguments "main_status" and "fragment_data": statuses "1" and "2" use built-in defaults, any
 * other non-null status uses the passed data, and a pick returned from the destination chooser
 * (request 102) replaces it. Results come back through the five listener interfaces implemented
 * here. The fields countryCode, countryId, cityId, isCountry, isChoose, countryTo, cityTO and
 * seleCountry are shared between the request starters, these callbacks and the click handlers.
 * bindView runs before initData, so the views the callbacks write into are already looked up.
 */
package com.taldator.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.ImageAdapter;
import com.taldator.adapter.LocalGoodsAdapter;
import com.taldator.adapter.OutboundMiniAdapter;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.dujia.DuJiaGenTuanWebActivity;
import com.taldator.dujia.DuJiaZiYouWebActivity;
import com.taldator.flight.FlightHomeActivity;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.insurance.restruct.InsuranceListsActivity;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.ChangeDestinationFragmentActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.adapter.countriesstrategy.CountryAndCityServiceViewAdapter;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.home.HomeMainHotProductView;
import com.taldator.main.view.home.HomeVisaEasyTourView;
import com.taldator.main.view.home.LineGridView;
import com.taldator.main.webview.FlightHomeWebViewActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.request.GetLocalPlayProductListRequestData;
import com.taldator.net.request.GetLocalPlayProductListRequestVo;
import com.taldator.net.request.LocalplayGoodsResData;
import com.taldator.net.request.LocalplayGoodsResVo;
import com.taldator.net.request.VisaActiveBannerListRequestData;
import com.taldator.net.request.VisaActiveBannerListRequestVo;
import com.taldator.net.response.GetLocalPlayProductListResponseData;
import com.taldator.net.response.GetLocalPlayProductListResponseVo;
import com.taldator.net.response.LocalplayGoodsRespo;
import com.taldator.net.response.MainItemData;
import com.taldator.net.response.OutboundBannerResponVo;
import com.taldator.net.response.OutboundMiniResponVo;
import com.taldator.net.response.VisaNewestOrderCountryResponseData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.shopping.ShoppingHomeActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.view.viewflow.BitmapFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.CustomViewPager;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.broadcast.HomeBroadcastListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.CountryByCountryIdRequestVo;
import com.up.freetrip.domain.param.response.CountryByCountryIdResponseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 出境游
 */
public class HomeOutboundTeavaelFragment extends BaseFragment implements ResponseListener, View.OnClickListener, OnTaskFinishListener, OnHttpFinishListener, OnResponseListener {
    /**
     * Flag handed to the HttpDataTask in getCity and checked in onHttpRequestSuccess to recognise
     * the city response.
     */
    private static final int FLAG_CITY_PHUKET = 1;
    /**
     * Host activity, set in onAttach and again in onCreate; it is cast to BaseFragmentActivity to
     * show and dismiss the loading dialog, so the host must be of that type.
     */
    private FragmentActivity mContext;
    private View outBoundView;
    private ViewFlow viewFlow;
    private BitmapFlowIndicator indic;
    private NoFadingScrollView scrollView;
    /**
     * Current destination keys; an empty cityId means the destination is a whole country, which
     * requestData turns into isCountry = true.
     */
    private String countryCode = "";
    private String countryId = "";
    private String cityId = "";
    private ImageView countryIma;
    private TextView countryOrCity;
    private ImageView chooseCountryCityIma;
    private GridViewWithScroll localPlayGoods;
    /**
     * Backing list of LocalGoodsAdapter; it is cleared and refilled in place so the adapter,
     * created once, keeps reading the same list object.
     */
    private List<LocalplayGoodsRespo.DataBean> localList = new ArrayList<>();
    private LocalGoodsAdapter localGoodsAdapter = null;
    /**
     * Set by requestData from whether cityId is empty; read by the header click and by applyData
     * to choose between country and city.
     */
    private boolean isCountry = false;
    private LinearLayout localPlayGoodsLine;
    private TextView introText;
    /**
     * Becomes true once the chooser returns a destination; callbacks then show server data instead
     * of the argument-based countryTo and cityTO for status "3".
     */
    private boolean isChoose = false;
    private HomeBroadcastListView homeBroadcastList;
    private ImageView outboundMiniIma;
    private LineGridView outboundMiniGride;
    private TextView miniTitle;
    private TextView miniIntro;
    /**
     * Holds every mini item after the first; the first item fills the large image, title and intro
     * instead.
     */
    private List<OutboundMiniResponVo.DataBean.ContentBean> miniList = new ArrayList<>();
    private OutboundMiniAdapter outboundMiniAdapter;
    private String loginStatus;
    /**
     * Argument "fragment_data"; used as the destination source whenever the status is not "1" or
     * "2".
     */
    private VisaNewestOrderCountryResponseData data;
    /**
     * "1" for a country search and "2" for a city search, set in requestData and passed to the
     * category pager adapter.
     */
    private String mSearchType;
    private CustomViewPager mVpLocalPlayIn;
    private LinearLayout mDefaltpoints;
    private RelativeLayout mRlIndicatorLayout;
    private ImageView mGuideRedpoint;
    private boolean haveOrder = false;
    /**
     * Caches header cover images in memory and on disk; the mini image call does not pass these
     * options.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private Object mMini;
    private String from;


    public HomeOutboundTeavaelFragment() {
        super();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; a different host throws
        // ClassCastException here.
        this.mContext = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigned from getActivity, which returns the same host that onAttach received.
        this.mContext = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout attributes from the XML are not
        // applied against a container.
        outBoundView = inflater.inflate(R.layout.outbound_tracel_view, null);
        // getArguments must be non-null; status and data are read here so bindView can pass them
        // to the visa view, and initData reads them again.
        loginStatus = (String) getArguments().get("main_status");
        data = (VisaNewestOrderCountryResponseData) getArguments().getSerializable("fragment_data");
        bindView(outBoundView);
        initData();
        return outBoundView;
    }

    private void initData() {
        // Re-reads the arguments on every call because onHiddenChanged also calls this method.
        Bundle arg = getArguments();
        loginStatus = (String) arg.get("main_status");
        data = (VisaNewestOrderCountryResponseData) arg.getSerializable("fragment_data");

        // With a null status nothing is requested and the header keeps its layout defaults.
        if (loginStatus != null) {
            if (loginStatus.equals("1") || loginStatus.equals("2")) {
                // Built-in default destination, the same country code and city id that applyData
                // uses for its fallback city.
                countryCode = "TH";
                cityId = "253";
                countryId = "188";
                // The header request runs first, then requestData sets isCountry and mSearchType
                // from cityId, then the goods grid is requested with both ids.
                getCity();
                requestData(countryCode, cityId);
                getLocalPlayGoods();
            } else {
                // An empty city id marks a country destination; getCountry parses countryId with
                // Long.parseLong, so the passed country id must be a decimal number on this path.
                if (data.getCity_id() == null || data.getCity_id().isEmpty()) {
                    countryId = data.getCountry_id();
                    countryCode = data.getCountry_code();
                    cityId = "";
                    getCountry();
                    requestData(countryCode, cityId);
                    getLocalPlayGoods();
                } else {

                    // String concatenation turns the city id into a non-null string for the cityId
                    // field.
                    cityId = "" + data.getCity_id();
                    countryCode = data.getCountry_code();
                    countryId = data.getCountry_id();
                    getCity();
                    requestData(countryCode, cityId);
                    getLocalPlayGoods();

                }
                // The callbacks read countryTo and cityTO, and for status "3" with no pick they
                // display these argument-based objects rather than the server response.
                countryTo = new Country();
                countryTo.setCountryName(data.getCountry_name());
                countryTo.setCountryCode(data.getCountry_code());
                countryTo.setDescription(data.getDescription());
                // getCountry_id is dereferenced directly, so it must be non-null; an empty id
                // becomes country id 0.
                if (!data.getCountry_id().isEmpty()) {
                    countryTo.setCountryId(Long.parseLong(data.getCountry_id()));
                } else {
                    countryTo.setCountryId((long) 0);
                }
                countryTo.setCoverUrl(data.getCountry_cover_url());

                cityTO = new City();
                cityTO.setCountry(countryTo);

                // Example: a city id of "" or null yields city id 0, so cityTO still exists and
                // carries the country built above.
                if (data.getCity_id() != null && !data.getCity_id().isEmpty()) {
                    cityTO.setCityId(Long.parseLong(data.getCity_id()));
                } else {
                    cityTO.setCityId((long) 0);
                }
                cityTO.setCityName(data.getCity_name());
                cityTO.setCoverUrl(data.getCity_cover_url());
                cityTO.setDescription(data.getDescription());
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the tab becomes visible the arguments are re-read and the destination requests
        // are sent again, which replaces a destination picked earlier; isChoose is not reset here.
        if (!isHidden()) {
            initData();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * findbyview
     *
     * @param outBoundView
     */
    private void bindView(final View outBoundView) {
        // Besides looking up views and registering this fragment as click listener, this method
        // starts the banner and mini requests, so those run once per view creation and not on
        // onHiddenChanged.
        homeBroadcastList = (HomeBroadcastListView) outBoundView.findViewById(R.id.homeBroadcastList);
        viewFlow = (ViewFlow) outBoundView.findViewById(R.id.viewflow);
        indic = (BitmapFlowIndicator) outBoundView.findViewById(R.id.viewflowindic);

        scrollView = (NoFadingScrollView) outBoundView.findViewById(R.id.myScrollView);
        TextView internation_wifi = (TextView) outBoundView.findViewById(R.id.internation_wifi);//WiFi
        TextView internation_phonecard = (TextView) outBoundView.findViewById(R.id.internation_phonecard);//电话卡
        TextView rental_car_tv = (TextView) outBoundView.findViewById(R.id.rental_car_tv);//境外用车
        TextView internationHotel = (TextView) outBoundView.findViewById(R.id.internation_hotel);//境外酒店
        TextView internationFlight = (TextView) outBoundView.findViewById(R.id.internation_flight);//境外机票
        TextView insuanve = (TextView) outBoundView.findViewById(R.id.insurance);//保险
        TextView freeMove = (TextView) outBoundView.findViewById(R.id.free_move);//自由行
        TextView travelGroup = (TextView) outBoundView.findViewById(R.id.travel_group);//境外跟团
        TextView outboundShop = (TextView) outBoundView.findViewById(R.id.outbound_shop);//境外购物
        TextView tick_txt = (TextView) outBoundView.findViewById(R.id.tick_txt);//景点

        rental_car_tv.setOnClickListener(this);
        internationHotel.setOnClickListener(this);
        internationFlight.setOnClickListener(this);
        insuanve.setOnClickListener(this);
        freeMove.setOnClickListener(this);
        travelGroup.setOnClickListener(this);
        outboundShop.setOnClickListener(this);
        internation_phonecard.setOnClickListener(this);
        internation_wifi.setOnClickListener(this);
        tick_txt.setOnClickListener(this);

        countryIma = (ImageView) outBoundView.findViewById(R.id.country_ima);

        RelativeLayout country_rela = (RelativeLayout) outBoundView.findViewById(R.id.country_rela);
        chooseCountryCityIma = (ImageView) outBoundView.findViewById(R.id.choose_coutry_city_ima);
        ImageView mengcengView = (ImageView) outBoundView.findViewById(R.id.mengceng_view);
        countryOrCity = (TextView) outBoundView.findViewById(R.id.country);
        introText = (TextView) outBoundView.findViewById(R.id.intro_text);

        countryOrCity.setOnClickListener(this);
        chooseCountryCityIma.setOnClickListener(this);
        country_rela.setOnClickListener(this);

        // Overlay image drawn at 30% opacity above the destination cover.
        mengcengView.setAlpha(0.3f);
        mDefaltpoints = (LinearLayout) outBoundView.findViewById(R.id.defaltpoints);
        mRlIndicatorLayout = (RelativeLayout) outBoundView.findViewById(R.id.rl_indicator_layout);
        mGuideRedpoint = (ImageView) outBoundView.findViewById(R.id.iv_guide_redpoint);


        mVpLocalPlayIn = (CustomViewPager) outBoundView.findViewById(R.id.vp_local_play_in);

        localPlayGoodsLine = (LinearLayout) outBoundView.findViewById(R.id.local_paly_goods_line);
        localPlayGoods = (GridViewWithScroll) outBoundView.findViewById(R.id.local_paly_goods);

        outboundMiniIma = (ImageView) outBoundView.findViewById(R.id.outbound_mini_ima);
        outboundMiniGride = (LineGridView) outBoundView.findViewById(R.id.outbound_mini_gride);
        miniTitle = (TextView) outBoundView.findViewById(R.id.title);
        miniIntro = (TextView) outBoundView.findViewById(R.id.intro);

        HomeVisaEasyTourView homeVisaEasyTourView = (HomeVisaEasyTourView) outBoundView.findViewById(R.id.visaeasy_view);
        // Only status "3" hands the passed order data to the visa view; every other status gives
        // it null.
        if ("3".equals(loginStatus)) {
            homeVisaEasyTourView.setData(data);
        } else if ("2".equals(loginStatus)) {
            homeVisaEasyTourView.setData(null);
        } else {
            homeVisaEasyTourView.setData(null);
        }

        HomeMainHotProductView hot = (HomeMainHotProductView) outBoundView.findViewById(R.id.outbound_hot);
        hot.setPosition("2");
        //get outbound banner data
        getMosHomeBanner();
        // initBroadcastList is called once here and not when the tab is shown again.
        homeBroadcastList.initBroadcastList();

        getMini();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; some entries send a tracking event before launching
        // their screen.
        int id = v.getId();
        switch (id) {
            case R.id.insurance://保险
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_service_function", "Rescue", 0L);
                // Constants.insuranceList chooses between the insurance home screen and the list
                // screen opened with the "Chaneiterm" extra.
                if (Constants.insuranceList) {
                    InsuranceHomeActivity.launchActivity(mContext);
                } else {
                    Intent insuranceintent = new Intent(mContext, InsuranceListsActivity.class);
                    insuranceintent.putExtra("Chaneiterm", "thelist");
                    startActivity(insuranceintent);
                }

                break;
            case R.id.internation_hotel://境外酒店
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_service_function", "Hotel", 0L);
                getActivity().startActivity(new Intent(getActivity(), HotelMainActivity.class));

                break;
            case R.id.internation_flight://机票
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_service_function", "Air tickets", 0L);
                Intent flightIntent = new Intent(mContext, FlightHomeActivity.class);
                mContext.startActivity(flightIntent);
                break;
            case R.id.outbound_shop:   //跳转购物
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_service_function", "shopping", 0L);
                Intent shoppingIntent = new Intent(getActivity(), ShoppingHomeActivity.class);
                getActivity().startActivity(shoppingIntent);
                break;
            case R.id.rental_car_tv://境外用车
                Intent HotelIntent = new Intent();
                HotelIntent.setClass(mContext, FlightHomeWebViewActivity.class);
                // Opens a fixed web address in FlightHomeWebViewActivity; the boolean extras keep
                // the title visible and set isOnClick to false.
                HotelIntent.putExtra("web_url", "https://norvenia.gettransfer.com/zh");
                HotelIntent.putExtra("isOnClick", false);
                HotelIntent.putExtra("isHideTitle", false);
                HotelIntent.putExtra("from", "境外用车");
                mContext.startActivity(HotelIntent);
                break;
            case R.id.internation_wifi://wifi
                // WiFi and phone card both open the commodity list with product type "27"; the
                // sights entry below uses "29".
                goWIFI("27");
                break;

            case R.id.internation_phonecard://电话卡
                goWIFI("27");
                break;
            case R.id.tick_txt://景点
                goWIFI("29");
                break;

            //自由行
            case R.id.free_move:
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_service_function", "diy_tour", 0L);
                // Constants.isDuJiaIn330 chooses the native holiday screen over the older web
                // screen; the group-tour case below uses the same switch.
                if (Constants.isDuJiaIn330) {
                    HolidayHomeActivity.launchFree(getActivity());
                } else {
                    Intent ziyouintent = new Intent(getActivity(), DuJiaZiYouWebActivity.class);
                    getActivity().startActivity(ziyouintent);
                }


                break;
            //跟团游
            case R.id.travel_group:
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_service_function", "With_the_tour", 0L);
                if (Constants.isDuJiaIn330) {
                    HolidayHomeActivity.launchGroup(getActivity());
                } else {
                    Intent gentuanintent = new Intent(getActivity(), DuJiaGenTuanWebActivity.class);
                    getActivity().startActivity(gentuanintent);
                }
                break;
            case R.id.country_rela:
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "destination", 0L);
                Intent intent1 = new Intent(mContext, CountryDetailActivity.class);
                // Sends the country id when the current destination is a country, otherwise the
                // city id; "from" is 1 for the detail screen.
                if (isCountry) {
                    intent1.putExtra("countryId", countryTo.getCountryId() + "");
                    intent1.putExtra("iscountry", true);

                } else {
                    intent1.putExtra("cityId", cityTO.getCityId() + "");
                    intent1.putExtra("iscountry", false);
                }
                intent1.putExtra("from", 1);
                startActivity(intent1);

                break;

            case R.id.country:
            case R.id.choose_coutry_city_ima:
                GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_local_fun", "switch", 0L);
                // Cleared until the chooser returns a result, which sets it back to true in
                // onActivityResult.
                isChoose = false;
                Intent intent = new Intent(mContext, ChangeDestinationFragmentActivity.class);
                // Prefers the country attached to cityTO and falls back to countryTo; if both are
                // null the chooser opens with no extras.
                if (cityTO != null && cityTO.getCountry() != null) {
                    intent.putExtra("countryId", cityTO.getCountry().getCountryId() + "");
                    intent.putExtra("continent", cityTO.getCountry().getContinentId() + "");
                    intent.putExtra("from", "formout");
                } else if (countryTo != null) {
                    intent.putExtra("countryId", countryTo.getCountryId() + "");
                    intent.putExtra("continent", countryTo.getContinentId() + "");
                    intent.putExtra("from", "formout");
                }
                // Request code 102 is the one onActivityResult checks, together with result code
                // 1002.
                startActivityForResult(intent, 102);
                break;

            default:
                break;
        }

    }

    private void goWIFI(String productType) {
        Intent intent = new Intent();
        intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
        // Opens the commodity list in search type "1"; the destination code and name come from
        // seleCountry, which applyData sets, so before the first category response no destination
        // extras are sent.
        intent.putExtra("deatination_search_type", "1");
        if (seleCountry != null) {
            intent.putExtra("deatination_code", seleCountry.getCountryCode());
            intent.putExtra("destination_name", seleCountry.getCountryName());
        }
        intent.putExtra("JourneyType", productType);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a chooser result with code 1002 is handled; the result intent must carry
        // "iscountry" (default true), "id" and "code".
        if (requestCode == 102 && resultCode == 1002) {//选择目的地
            isChoose = true;
            boolean isCountryResult = data.getBooleanExtra("iscountry", true);
            String id = data.getStringExtra("id");
            String code = data.getStringExtra("code");
            countryCode = code;
            // Example: a country pick with id "5" sets countryId to "5" and empties cityId, so
            // requestData runs a country search; a city pick takes its country id from the
            // "countryId" extra instead.
            if (isCountryResult) {
                ((BaseFragmentActivity) mContext).showDialog();
                countryId = id;
                cityId = "";
                getCountry();

            } else {
                ((BaseFragmentActivity) mContext).showDialog();
                cityId = id;
                countryId = data.getStringExtra("countryId");
                getCity();
            }
            // Both follow-up requests run after the ids above are updated, so they use the new
            // destination.
            requestData(countryCode, cityId);
            getLocalPlayGoods();


        }
    }

    /**
     * show cached banner data, then request banner data from server side
     */
    private void getMosHomeBanner() {

        // Cached banners are shown before the network check, so the carousel still fills when
        // offline; with no network the method then stops after a toast.
        OutboundBannerResponVo.DataBean mHomeBannnerResponseData = getHomeBannerCacheData();
        updateBannerData(mHomeBannnerResponseData);
        if (!NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
            return;
        }
        VisaActiveBannerListRequestVo visaActiveBannerListRequestVo = new VisaActiveBannerListRequestVo();

        VisaActiveBannerListRequestData visaActiveBannerListRequestData = new VisaActiveBannerListRequestData();
        // The request asks for Android, mobile-channel banners.
        visaActiveBannerListRequestData.setDevice("Android");
        visaActiveBannerListRequestData.setChannel("mobile");


        visaActiveBannerListRequestVo.setData(visaActiveBannerListRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, visaActiveBannerListRequestVo, Constants.GET_OUTBOUND_BANNER);

        // The banner response is handled by the two-argument onResponse, the one that checks for
        // OutboundBannerResponVo.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, visaActiveBannerListRequestVo, OutboundBannerResponVo.class);
        mUpdateResponseImpl.startNet(url);

    }

    /**
     * Turns the cached banner content into MainItemData entries (image, Chinese name as title,
     * link) for updateBanner; a null data object or content list leaves the carousel as it is.
     */
    private void updateBannerData(OutboundBannerResponVo.DataBean homeBannerResponseData) {
        if (homeBannerResponseData == null) {
            return;
        }
        if (homeBannerResponseData == null) {
            return;
        }
        List<OutboundBannerResponVo.DataBean.ContentBean> content = homeBannerResponseData.getContent();
        if (content == null) {
            return;
        }
        ArrayList<MainItemData> itemDataList = new ArrayList<MainItemData>();
        MainItemData mainItemData;
        for (OutboundBannerResponVo.DataBean.ContentBean item : content) {
            mainItemData = new MainItemData();
            mainItemData.setImage(item.getImage());
            mainItemData.setTitle(item.getName_cn());
            mainItemData.setProductLinkUrl(item.getLink());

            itemDataList.add(mainItemData);
        }
        updateBanner(itemDataList);

    }

    private void updateBanner(ArrayList<MainItemData> mBanners) {
        // An empty or null list keeps whatever carousel is already shown.
        if (mBanners == null || mBanners.size() == 0) {
            return;
        }
        ImageAdapter mAdapter = new ImageAdapter(mContext, mBanners);

        viewFlow.setAdapter(mAdapter);

        // The side buffer is set to the real banner count.
        viewFlow.setmSideBuffer(mBanners.size()); // 实际图片张数，

        viewFlow.setViewGroup(scrollView);

        // Example: 4 banners give an indicator 4 * 35 = 140 px wide, centred 8 dp above the
        // bottom; with one banner the indicator is hidden and auto-play is not started.
        if (mBanners.size() > 1) {
            int width = mBanners.size() * 35;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, DensityUtils.dip2px(getActivity(), 8.0f));
            indic.setLayoutParams(params);

            viewFlow.setFlowIndicator(indic);
            indic.requestLayout();
            // Auto-play advances every 3000 ms starting from the first banner.
            viewFlow.setTimeSpan(3000L);
            viewFlow.setSelection(0); // 设置初始位置
            viewFlow.startAutoFlowTimer(); // 启动自动播放
        } else {
            indic.setVisibility(View.GONE);
        }
    }

    /**
     * get cached banner data from SharedPreferences
     */
    private OutboundBannerResponVo.DataBean getHomeBannerCacheData() {

        // Reads the banner JSON stored under "outbound_data_banner" in the "cache_outbound"
        // preferences, with an empty string when nothing is stored; updateBannerData accepts a
        // null result.
        String outboundBannerResponVo = Sharedpreference_U.getInstance(getActivity(), "cache_outbound", Context.MODE_PRIVATE).getString("outbound_data_banner", "");
        OutboundBannerResponVo.DataBean mHomeBannnerResponseData = (OutboundBannerResponVo.DataBean) Json_U.parseJsonToObj(outboundBannerResponVo, OutboundBannerResponVo.DataBean.class);
        return mHomeBannnerResponseData;

    }

    /**
     * countryTo and cityTO are the destination shown in the header and used by the header clicks;
     * seleCountry and seleCity hold the destination last given to the category pager.
     */
    private Country countryTo;
    private City cityTO;
    private Country seleCountry;
    private City seleCity;

    public void getCountry() {
        CountryByCountryIdRequestVo requestVo = new CountryByCountryIdRequestVo();
        Country data = new Country();
        // countryId must hold a decimal long, since Long.parseLong throws NumberFormatException
        // otherwise.
        data.setCountryId(Long.parseLong(countryId));
        requestVo.setData(data);
        String urlFreeTrip = URL_U.assemURLFreeTrip(mContext, requestVo, requestVo.uri);
        // The country result comes back through onHttpSuccess or onHttpError.
        FreeTripResponseImpl freeTripResponse =
                new FreeTripResponseImpl(mContext, this, CountryByCountryIdResponseVo.class, requestVo);

        freeTripResponse.startNet(urlFreeTrip);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        ((BaseFragmentActivity) mContext).dismissDialog();
        // For status "3" without a pick the header shows the argument-based countryTo; otherwise a
        // 100000 response code is taken as success and the server country is shown and stored as
        // the new countryTo.
        if (loginStatus.equals("3") && !isChoose) {
            if (!TextUtils.isEmpty(countryTo.getCoverUrl())) {
                ImageLoader.getInstance().displayImage(countryTo.getCoverUrl(),
                        countryIma, options);
            }
            countryOrCity.setText(countryTo.getCountryName());
            introText.setText(countryTo.getDescription());
        } else if (responseVo instanceof CountryByCountryIdResponseVo) {
            CountryByCountryIdResponseVo countryRes = (CountryByCountryIdResponseVo) responseVo;
            if (countryRes.getCode() == 100000) {
                Country data = countryRes.getData();
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getCoverUrl())) {
                        ImageLoader.getInstance().displayImage(data.getCoverUrl(),
                                countryIma, options);
                    }
                    countryOrCity.setText(data.getCountryName());
                    introText.setText(data.getDescription());
                    countryTo = data;
                }
            }
        }

    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        ((BaseFragmentActivity) mContext).dismissDialog();
        Toast_U.showToast(mContext, R.string.net_work_error_str);
    }

    public void getCity() {
        ((BaseFragmentActivity) mContext).showDialog();
        // GET request to "/city/city" with the cityId parameter; the flag lets the success
        // callback recognise the reply.
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/city/city",
                FreeTripApp.getInstance(), FLAG_CITY_PHUKET);
        task.setOnTaskFinishListener(this);
        task.addParam("cityId", cityId);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        ((BaseFragmentActivity) mContext).dismissDialog();
        // Mirrors onHttpSuccess: for status "3" without a pick the argument-based cityTO is shown,
        // otherwise the message is parsed as a City, shown, and stored as the new cityTO.
        if (loginStatus.equals("3") && !isChoose) {
            if (!TextUtils.isEmpty(cityTO.getCoverUrl())) {
                // City cover paths go through FileUtils.getFullUrl before loading, unlike country
                // cover URLs.
                ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(cityTO.getCoverUrl()),
                        countryIma, options);
            }
            countryOrCity.setText(cityTO.getCityName());
            introText.setText(cityTO.getDescription());
        } else if ((int) flag == FLAG_CITY_PHUKET && !TextUtils.isEmpty(message + "")) {
            City city = (City) JsonUtils.json2bean(message + "", City.class);
            if (!TextUtils.isEmpty(city.getCoverUrl())) {
                ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(city.getCoverUrl()),
                        countryIma, options);
            }
            countryOrCity.setText(city.getCityName());
            introText.setText(city.getDescription());
            cityTO = city;
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        ((BaseFragmentActivity) mContext).dismissDialog();
        Toast_U.showToast(mContext, R.string.net_work_error_str);
    }

    /*
    获取当地玩法设置当地玩数据入参
     */
    private void requestData(String countryCode, String CityID) {
        // Example: cityId "" gives a country search (isCountry true, mSearchType "1", only the
        // country code sent); cityId "253" gives a city search (isCountry false, mSearchType "2",
        // only the city id sent); applyData and the header click later read both fields.
        GetLocalPlayProductListRequestVo getLocalPlayProductListRequestVo = new GetLocalPlayProductListRequestVo();
        GetLocalPlayProductListRequestData getLocalPlayProductListRequestData = new GetLocalPlayProductListRequestData();
        if (CityID.isEmpty()) {
            isCountry = true;
            mSearchType = "1";
            getLocalPlayProductListRequestData.setCountryCode(countryCode);
            getLocalPlayProductListRequestData.setCityId("");
        } else {
            isCountry = false;
            mSearchType = "2";
            getLocalPlayProductListRequestData.setCountryCode("");
            getLocalPlayProductListRequestData.setCityId(CityID);
        }

        getLocalPlayProductListRequestVo.data = getLocalPlayProductListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(mContext, getLocalPlayProductListRequestVo, Constants.getLocalPlayProductList);

        // The reply arrives in the one-argument onResponse, which builds the category pager from
        // it.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetLocalPlayProductListResponseVo.class);

        mUpdateResponseImpl.startNet(url);
    }

    /*
    获取当地玩法商品
     */
    public void getLocalPlayGoods() {

        // With no network only a toast is shown and the goods grid keeps its current items.
        if (!NetWorkInfo_U.isNetworkAvailable(mContext)) {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
            return;
        }
        LocalplayGoodsResVo localplayGoodsResVo = new LocalplayGoodsResVo();
        LocalplayGoodsResData localplayGoodsResData = new LocalplayGoodsResData();

        // Both ids are sent; for a country destination cityId is empty.
        localplayGoodsResData.setCountry_id(countryId);
        localplayGoodsResData.setCity_id(cityId);

        localplayGoodsResVo.setData(localplayGoodsResData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, localplayGoodsResVo, Constants.GET_LOCAL_GOODS, 2);

        UpdateResponseImpl updateResponse =
                new UpdateResponseImpl(mContext, this, LocalplayGoodsRespo.class, 2);

        updateResponse.startNet(url);

    }

    /*
  获取迷你
   */
    public void getMini() {

        // Same request type as the goods call but with empty data, so the mini section does not
        // depend on the destination.
        if (!NetWorkInfo_U.isNetworkAvailable(mContext)) {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
            return;
        }
        LocalplayGoodsResVo localplayGoodsResVo = new LocalplayGoodsResVo();
        LocalplayGoodsResData localplayGoodsResData = new LocalplayGoodsResData();

        localplayGoodsResVo.setData(localplayGoodsResData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, localplayGoodsResVo, Constants.GET_OUTBOUND_MINI, 2);

        UpdateResponseImpl updateResponse =
                new UpdateResponseImpl(mContext, this, OutboundMiniResponVo.class, 2);

        updateResponse.startNet(url);

    }


    @Override
    public void onResponse(com.taldator.net.parent.response.ResponseVo response) {
        // Handles three reply types: local-play categories, local goods and the mini section.
        if (response instanceof GetLocalPlayProductListResponseVo) {
            GetLocalPlayProductListResponseData getLocalPlayProductListResponseData = ((GetLocalPlayProductListResponseVo) response).getData();

            if (getLocalPlayProductListResponseData != null) {
                ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean> dataList = new ArrayList<>();

                // Tag entries are added before type entries, so they come first in the pager.
                addData(dataList, getLocalPlayProductListResponseData.getTaglist());
                addData(dataList, getLocalPlayProductListResponseData.getTypelist());

                applyData(dataList);
            }

        } else if (response instanceof LocalplayGoodsRespo) {
            LocalplayGoodsRespo localplayGoodsRespo = (LocalplayGoodsRespo) response;
            // 100000 is the success code; the list is cleared first so a new destination's goods
            // replace the old ones.
            if (localplayGoodsRespo.getCode() == 100000) {
                localList.clear();
                List<LocalplayGoodsRespo.DataBean> data = localplayGoodsRespo.getData();
                if (data != null) {
                    localList.addAll(data);
                }

                if (localList != null && localList.size() > 0) {
                    // The adapter is created on the first non-empty result and only notified
                    // afterwards, since it keeps the same localList.
                    if (localGoodsAdapter == null) {
                        localGoodsAdapter = new LocalGoodsAdapter(mContext, localList);
                        localPlayGoods.setAdapter(localGoodsAdapter);
                    } else {
                        localGoodsAdapter.notifyDataSetChanged();
                    }
                    localGoodsAdapter.setTa("homeOutbound");
                }
            }


        } else if (response instanceof OutboundMiniResponVo) {
            OutboundMiniResponVo outboundMiniResponVo = (OutboundMiniResponVo) response;
            if (outboundMiniResponVo.getCode() == 100000) {
                OutboundMiniResponVo.DataBean data = outboundMiniResponVo.getData();
                if (data != null && data.getContent() != null && data.getContent().size() > 0) {
                    // Example: 4 content items put items 1 to 3 into miniList for the grid and use
                    // item 0 for the image and texts; with exactly one item the grid keeps its
                    // previous list.
                    if (data.getContent().size() > 1) {
                        miniList.clear();
                        for (int i = 1; i < data.getContent().size(); i++) {
                            miniList.add(data.getContent().get(i));
                        }
                        if (outboundMiniAdapter == null) {
                            outboundMiniAdapter = new OutboundMiniAdapter(mContext, miniList);
                            outboundMiniGride.setAdapter(outboundMiniAdapter);
                        } else {
                            outboundMiniAdapter.notifyDataSetChanged();
                        }
                    }

                    // The first item's image and link are dereferenced directly, so both must be
                    // non-null; an empty link leaves the image without a click listener.
                    if (!data.getContent().get(0).getImage().isEmpty()) {
                        ImageLoader.getInstance().displayImage(data.getContent().get(0).getImage(),
                                outboundMiniIma);
                    }
                    if (!data.getContent().get(0).getLink().isEmpty()) {
                        // The listener captures the response data and opens the first item's link
                        // with its name as the web view title.
                        outboundMiniIma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, HomeMainWebViewActivity.class);
                                intent.putExtra("web_url", data.getContent().get(0).getLink());
                                intent.putExtra("from", data.getContent().get(0).getName_cn());
                                startActivity(intent);
                            }
                        });
                    }
                    miniTitle.setText(data.getContent().get(0).getName_cn());
                    miniIntro.setText(data.getContent().get(0).getSubtitle());
                }
            } else {
                // A non-success code shows the server message as a toast.
                Toast_U.showToast(mContext, outboundMiniResponVo.getMessage());
            }
        }

    }


    @Override
    public void onErrorResponse(VolleyError error, com.taldator.net.parent.response.ResponseVo responseVo) {

    }

    @Override
    public void onResponse(com.taldator.net.parent.request.RequestVo request, com.taldator.net.parent.response.ResponseVo responseVo) {
        // Handles fresh banners: on code 100000 with non-null data it calls update on the
        // response, then maps the content exactly like updateBannerData and rebuilds the carousel.
        if (responseVo instanceof OutboundBannerResponVo) {
            OutboundBannerResponVo outboundBannerResponVo = (OutboundBannerResponVo) responseVo;

            if (outboundBannerResponVo.getCode() == 100000) {
                OutboundBannerResponVo.DataBean outboundBannerResponVoData = outboundBannerResponVo.getData();

                if (outboundBannerResponVoData != null) {
                    outboundBannerResponVo.update(getActivity());

                    List<OutboundBannerResponVo.DataBean.ContentBean> outboundBannerList = outboundBannerResponVoData.getContent();
                    if (outboundBannerList == null) {
                        // A null content list returns after update has already been called.
                        return;
                    }
                    ArrayList<MainItemData> itemDataList = new ArrayList<MainItemData>();
                    MainItemData mainItemData;
                    for (OutboundBannerResponVo.DataBean.ContentBean item : outboundBannerList) {
                        mainItemData = new MainItemData();
                        mainItemData.setImage(item.getImage());
                        mainItemData.setTitle(item.getName_cn());
                        mainItemData.setProductLinkUrl(item.getLink());

                        itemDataList.add(mainItemData);
                    }
                    updateBanner(itemDataList);


                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, com.taldator.net.parent.request.RequestVo request, com.taldator.net.parent.response.ResponseVo responseVo) {

    }

    /*筛选当地玩法的标签和类型*/
    private void addData(ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean> dataList, List<GetLocalPlayProductListResponseData.TagAndTypeBean> list) {
        // Entries with a tag name are kept when the name contains the ticket literal or equals one
        // of the four listed names; entries without a tag name are kept only when their type name
        // equals one of the three listed names; entries with neither are dropped.
        if (list != null && list.size() > 0) {
            for (GetLocalPlayProductListResponseData.TagAndTypeBean ta :
                    list) {
                if (ta.getTagName() != null) {
                    if (ta.getTagName().contains("门票") || ta.getTagName().equals("特色日游") || ta.getTagName().equals("温泉SPA") || ta.getTagName().equals("美食餐厅") || ta.getTagName().equals("交通卡券")) {
                        dataList.add(ta);
                    }
                } else {
                    if (ta.getTypeName() != null) {
                        if (ta.getTypeName().equals("接送机") || ta.getTypeName().equals("WIFI电话卡") || ta.getTypeName().equals("购物")) {
                            dataList.add(ta);
                        }
                    }
                }

            }
        }
    }

    private void applyData(ArrayList<GetLocalPlayProductListResponseData.TagAndTypeBean> data) {
        // A new adapter is set on every category response, so the pager always restarts at the
        // first page.
        CountryAndCityServiceViewAdapter mCountryAndCityServiceViewAdapter = new CountryAndCityServiceViewAdapter(mContext);
        mCountryAndCityServiceViewAdapter.setTag("home");
        mVpLocalPlayIn.setAdapter(mCountryAndCityServiceViewAdapter);
        City mCity;
        Country mCountry;
        // Status "3" or a chooser pick uses cityTO and countryTo; any other status uses a fixed
        // default whose country code and city id match the defaults in initData.
        if (loginStatus.equals("3") || isChoose) {
            mCity = cityTO;
            mCountry = countryTo;

        } else {
            mCountry = new Country();
            mCountry.setCountryCode("TH");
            mCountry.setCountryName("泰国");
            mCity = new City();
            mCity.setCountry(mCountry);
            mCity.setCityId((long) 253);
            mCity.setCityName("普吉岛");


        }
        // seleCountry is what goWIFI later sends as the destination code and name.
        seleCountry = mCountry;
        seleCity = mCity;
        // The adapter gets only the country for a country search and only the city for a city
        // search.
        if (isCountry) {
            mCountryAndCityServiceViewAdapter.setData(data, mSearchType, isCountry, mCountry, null);
        } else {
            mCountryAndCityServiceViewAdapter.setData(data, mSearchType, isCountry, null, mCity);

        }


        // Eight entries fit on one page; with eight or fewer the page indicator is hidden.
        if (data == null || data.size() <= 8) {
            mRlIndicatorLayout.setVisibility(View.GONE);

        } else {
            mRlIndicatorLayout.setVisibility(View.VISIBLE);
            int dataSize = data.size();
            // Example: 19 entries give 19 / 8 = 2 full pages plus a remainder of 3, so 3 dots are
            // drawn.
            int pagerCount = dataSize / 8;
            int res = dataSize % 8;
            if (res > 0) {
                pagerCount += 1;
            }
            mDefaltpoints.removeAllViews();
            ImageView pointView;
            LinearLayout.LayoutParams layoutParams;
            for (int i = 0; i < pagerCount; i++) {
                pointView = new ImageView(mContext);
                pointView.setImageResource(R.drawable.carousel02);
                // Each dot is 19 x 3 dp and every dot after the first has a 10 dp left margin, so
                // dots repeat every 29 dp.
                layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 19.0f), DensityUtils.dip2px(mContext, 3.0f));
                if (i > 0) {
                    layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10.0f);
                }
                pointView.setLayoutParams(layoutParams);
                pointView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mDefaltpoints.addView(pointView);
            }
            // The page listener is attached only when there is more than one page.
            mVpLocalPlayIn.setOnPageChangeListener(new MyOnPageChangeListener());
        }

    }

    /**
     * Moves the red marker over the page dots when the category pager changes page.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 19.0f), DensityUtils.dip2px(mContext, 3.0f));
            // Example: page 2 puts the marker at 2 * dip2px(29) px, under the third dot, because
            // dots repeat every 29 dp (19 dp wide plus a 10 dp gap).
            params.leftMargin = DensityUtils.dip2px(mContext, 29.0f) * position;
            mGuideRedpoint.setLayoutParams(params);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }
}
