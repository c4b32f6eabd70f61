/*
 * Runs the hotel search home screen. On creation it reads an optional city name from the launching
 * intent, wires up the title bar and views, and sets the check-in and check-out dates to tomorrow
 * and the day after. It then starts two network requests whose responses fill the hot-destination
 * grid and the special-hotel list. Taps open the date, room/guest and city picker screens with
 * request codes 1601–1603, and onActivityResult copies their results back into the fields and the
 * search view. The search button packs that state into a HotelDetailsBean for the hotel list
 * screen, and scrolling fades the title bar in.
 */
package com.taldator.main.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.bean.RoomsAndCountBean;
import com.taldator.main.R;
import com.taldator.main.adapter.hotel.HotDestinationGridviewAdapter;
import com.taldator.main.adapter.hotel.SpecialHotelAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.ObservableScrollView;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.hotel.HotelHeadView;
import com.taldator.main.view.hotel.HotelSearchView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.OperativeDestinationListRequestData;
import com.taldator.net.request.hotel.OperativeDestinationListRequestVo;
import com.taldator.net.request.hotel.SpecialHotelListRequestData;
import com.taldator.net.request.hotel.SpecialHotelListRequestVo;
import com.taldator.net.response.hotel.HotelCity;
import com.taldator.net.response.hotel.OperativeDestinationListData;
import com.taldator.net.response.hotel.OperativeDestinationListResponseData;
import com.taldator.net.response.hotel.OperativeDestinationListResponseVo;
import com.taldator.net.response.hotel.SpecialHotelListData;
import com.taldator.net.response.hotel.SpecialHotelListResponseData;
import com.taldator.net.response.hotel.SpecialHotelListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 酒店主页
 */
public class HotelMainActivity extends NTActivity implements OnResponseListener, ObservableScrollView.ScrollViewListener, View.OnClickListener {

    /**
     * Both adapters start empty and get their lists only in onResponse.
     */
    private SpecialHotelAdapter mSpecialHotelAdapter;
    private HotDestinationGridviewAdapter mHotDestinationGridviewAdapter;

    /**
     * Background of the title bar; onScrollChanged changes its alpha as the page scrolls.
     */
    private RelativeLayout mRootLayout;
    private HotelHeadView mHeaderView;
    private HotelSearchView mSearchView;
    private ObservableScrollView mRootScrollView;

    private ListView mSpecialHotelList;
    private GridViewWithScroll mHotDestinationGridview;
    private LinearLayout mSpecialHotelRoot;
    private LinearLayout mHotDestinationRoot;
    private View mViewDivide;

    private TextView mTowhereText;
    private EditText mHotelKeyword;
    
    /**
     * The counts are kept as strings but are parsed with Integer.valueOf when a search starts, so
     * they must hold digit strings.
     */
    private String mCityName = "曼谷";
    private String mRoomCount = "1";// 房间数量
    private String mAdultCount = "2";// 大人数量
    private String mChildrenCount = "0";// 小孩数量
    /**
     * Both dates use the yyyy-MM-dd format; initDate sets them first and the date picker result
     * replaces them.
     */
    private String mDateIn;
    private String mDateOut;
    /**
     * Search is refused only when this is empty; the city picker result replaces it only together
     * with a non-empty city name.
     */
    private String mCityId = "1";
    /**
     * Stays null until the room picker is first opened or returns; it is the only source of
     * children's ages for a search.
     */
    private RoomsAndCountBean mRoomsAndCountBean;

    /**
     * These static values are shared by every instance and by the static getters below; initDate
     * writes them, and the getters fill them lazily.
     */
    private static String mDefaultDateIn;
    private static String mDefaultDateOut;

    @Override
    public String getStatPageName() {
        return getString(R.string.hotelmainactivity_hotel_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_main);
        // The order matters: initView creates mSearchView before initDate writes to it, and
        // fetchIntent must run before initDate so that the city name from the intent is the one
        // displayed.
        fetchIntent();
        initTitleLayout();
        initView();
        initDate();

        // Starts both requests only after the adapters exist, because onResponse writes straight
        // into them.
        getDataFromServer();
    }

    /*==========================初始化===========================*/

    private void fetchIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Only the city name is taken from the extras; mCityId keeps its default.
                if (extras.containsKey("countryName")) {
                    mCityName = extras.getString("countryName");
                }
                if (extras.containsKey("countryCode"))
                    ;

            }
        }
    }

    private void initTitleLayout() {
        CustomerTitleView mUserJourneyTitleLayout=(CustomerTitleView) findViewById(R.id.TitleLayout);
        mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        // The title bar starts transparent to match scroll position 0, which onScrollChanged also
        // maps to alpha 0.
        mRootLayout.setBackgroundColor(Color.TRANSPARENT);
        mViewDivide = findViewById(R.id.view_divide);
        mViewDivide.setVisibility(View.GONE);

        mUserJourneyTitleLayout.setMiddleText("");
        mUserJourneyTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

            @Override
            public void onClickHeadLeft() {
                // The left header button acts like the system back button.
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    private void initView() {
        mHeaderView = (HotelHeadView) findViewById(R.id.header_view);
        mSpecialHotelList = (ListView) findViewById(R.id.specialhotel_listview);

        mSpecialHotelAdapter = new SpecialHotelAdapter(mContext);
        mSpecialHotelList.setAdapter(mSpecialHotelAdapter);

        mSearchView = (HotelSearchView) findViewById(R.id.searchview);

        mSpecialHotelRoot = (LinearLayout) findViewById(R.id.specialhotel_root);
        mHotDestinationRoot = (LinearLayout) findViewById(R.id.hotdestination_root);
        mHotDestinationGridview = (GridViewWithScroll) findViewById(R.id.hotdestination_gridview);
        mHotDestinationGridviewAdapter = new HotDestinationGridviewAdapter(mContext);
        mHotDestinationGridview.setAdapter(mHotDestinationGridviewAdapter);

        mRootScrollView = (ObservableScrollView) findViewById(R.id.root_scrollView);

        mTowhereText = (TextView) findViewById(R.id.towhereText);
        mHotelKeyword = (EditText) findViewById(R.id.hotel_keyword);

        mTowhereText.setOnClickListener(this);
        // Registers this activity, so every scroll reaches onScrollChanged and updates the title
        // bar fade.
        mRootScrollView.setScrollViewListener(this);

        findViewById(R.id.hotel_select_date_layout).setOnClickListener(this);
        findViewById(R.id.hotel_select_room).setOnClickListener(this);
        findViewById(R.id.hotel_keyword).setOnClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(this);
    }

    private void initDate() {
        // The check-in date is tomorrow and check-out is the day after: if today is the 10th, they
        // are the 11th and the 12th. Each calculateDate call reads the clock again.
        mDateIn = calculateDate(1);
        mDefaultDateIn = calculateDate(1);
        mDateOut = calculateDate(2);
        mDefaultDateOut = calculateDate(2);
        // The yyyy-MM-dd value is converted to a month/day display pattern before it is shown.
        mSearchView.setInRoomDate(Date_U.getStringData(mDateIn,"yyyy-MM-dd","MM月dd日"));
        mSearchView.setInRoomWeek(Tools_U.getWeekByDateStr(mDateIn));
        mSearchView.setOutRoomDate(Date_U.getStringData(mDateOut,"yyyy-MM-dd","MM月dd日"));
        mSearchView.setOutRoomWeek(Tools_U.getWeekByDateStr(mDateOut));
        mSearchView.setHotelCity(mCityName);
        try
        {
            // Shows the night count, 1 for the default dates; an exception is only printed, so the
            // date texts stay set even when the count cannot be computed.
            mSearchView.setmBetweenDaysHotel(String.valueOf(TimesUtils.getBetweenDays(mDateIn,mDateOut)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The lazy fill lets other screens ask for the default check-in date even when initDate has
     * not run.
     */
    public static String getDefaultInRoomDate() {
        if (TextUtils.isEmpty(mDefaultDateIn))
            mDefaultDateIn = calculateDate(1);
        return mDefaultDateIn;
    }

    /**
     * Unlike getDefaultInRoomDate, this reads the static field without filling it first, so it
     * sees whatever initDate or that getter last stored.
     */
    public static String getDefaultInRoomWeek() {
        return Tools_U.getWeekByDateStr(mDefaultDateIn);
    }

    public static String getDefaultOutRoomDate() {
        if (TextUtils.isEmpty(mDefaultDateOut))
            mDefaultDateOut = calculateDate(2);
        return mDefaultDateOut;
    }

    public static String getDefaultOutRoomWeek() {
        return Tools_U.getWeekByDateStr(mDefaultDateOut);
    }

    /**
     * Counts the nights between the two stored default dates; with the values from calculateDate
     * this is 1.
     */
    public static int getDefaultBetwedenDays() {
        return TimesUtils.getBetweenDays(mDefaultDateIn,mDefaultDateOut);
    }

    /**
     * These return the same numbers as the initial mRoomCount, mAdultCount and mChildrenCount
     * strings.
     */
    public static int getDefaultRoomCount() {
        return 1;// 房间数量
    }

    public static int getDefaultAdultCount() {
        return 2;// 大人数量
    }

    public static int getDefaultChildrenCount() {
        return 0;// 小孩数量
    }

    /**
     * 计算添加天数后的日期
     * @param num
     * @return
     */
    private static String calculateDate(int num) {
        // Adds num days to the current time with a GregorianCalendar, which rolls over months and
        // years (December 31 plus 1 gives January 1), and then formats the result as yyyy-MM-dd in
        // the default time zone.
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(calendar.DATE,num);
        date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String resultDate = simpleDateFormat.format(date);
        return resultDate;
    }

    /*=============================上方背景色渐变===============================*/

    private void showTitleDeviderView() {
        // Past the fade range the bar becomes fully opaque white and the divider line is shown.
        mRootLayout.setBackgroundColor(Color.argb(255,255,255,255));
        mViewDivide.setVisibility(View.VISIBLE);
    }

    private void hideTitleDeviderView() {
        mRootLayout.setBackgroundColor(Color.argb(0,255,255,255));
        mViewDivide.setVisibility(View.GONE);
    }

    /*==========================监听===========================*/

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; the ids match the listeners set in initView and
        // initTitleLayout.
        switch (v.getId()) {
            case R.id.search_button:
                // The only check before searching is that a city id is present; the dates and
                // counts are used as they are.
                if(TextUtils.isEmpty(mCityId))
                {
                    Toast_U.showToast(mActivity,"请选择入住城市");
                }
                else
                {
                    HotelDetailsBean hotelDetailsBean = new HotelDetailsBean();
                    hotelDetailsBean.setDestinationCityName(mCityName);
                    hotelDetailsBean.setCheckInDate(mDateIn);
                    hotelDetailsBean.setCheckOutDate(mDateOut);
                    // Integer.valueOf throws on a non-numeric string, so these fields must stay
                    // numeric.
                    hotelDetailsBean.setRoomCount(Integer.valueOf(mRoomCount));
                    hotelDetailsBean.setAdultCount(Integer.valueOf(mAdultCount));
                    hotelDetailsBean.setChildCount(Integer.valueOf(mChildrenCount));
                    // The stay length in nights, derived from the same two dates passed above.
                    hotelDetailsBean.setDay(TimesUtils.getBetweenDays(mDateIn,mDateOut));
                    hotelDetailsBean.setCityId(mCityId);
                    if (mRoomsAndCountBean != null)
                    {
                        // The children's ages are joined with commas according to the children
                        // count; for two children aged 5 and 8 the value is "5,8". With no bean,
                        // or a count outside 1–3, no age is set.
                        if(TextUtils.equals("1",mChildrenCount))
                        {
                            hotelDetailsBean.setChildAge(mRoomsAndCountBean.getFirstChildrenAge());
                        }
                        else if(TextUtils.equals("2",mChildrenCount))
                        {
                            hotelDetailsBean.setChildAge(mRoomsAndCountBean.getFirstChildrenAge() + "," + mRoomsAndCountBean.getSecondChildrenAge());
                        }
                        else if(TextUtils.equals("3",mChildrenCount))
                        {
                            hotelDetailsBean.setChildAge(mRoomsAndCountBean.getFirstChildrenAge() + "," + mRoomsAndCountBean.getSecondChildrenAge() + "," + mRoomsAndCountBean.getThirdChildrenAge());
                        }
                    }
                    // The keyword comes from the search view, and it is only set when it is
                    // non-empty.
                    if(!TextUtils.isEmpty(mSearchView.getHotelKeyword()))
                        hotelDetailsBean.setKeyWords(mSearchView.getHotelKeyword());
                    mContext.startActivity(HotelListActivity.createIntent(mContext, hotelDetailsBean));
                }
                    break;
            case R.id.hotel_keyword:
                // Scrolls the page so the keyword field sits about 140dp down; the value is
                // converted to pixels for the current screen density.
                mRootScrollView.scrollTo(0, DensityUtils.dip2px(mContext, 140));
                break;
            case R.id.hotel_select_date_layout:
                // 跳转页面
                Intent intent = new Intent(mContext, HotelSelectDateActivity.class);
                // Passes the "double" flag and the current dates to the picker; the result comes
                // back under request code 1601.
                intent.putExtra("flag", "double");
                intent.putExtra("dateIn", mDateIn);
                intent.putExtra("dateOut", mDateOut);
                startActivityForResult(intent, 1601);
                overridePendingTransition(R.anim.from_bottom_in_only, R.anim.gcore_no_anim);
                break;
            case R.id.hotel_select_room:
                Intent intentToHotelMainActivity = new Intent();
                intentToHotelMainActivity.setClass(this, HotelSelectRoomAndCountActivity.class);
                Bundle bundle = new Bundle();
                // Sends the existing bean again so that earlier children's ages are kept.
                // Otherwise a new bean is built from the current counts and stored, so the next
                // opening reuses it.
                if(mRoomsAndCountBean!=null)
                {
                    bundle.putSerializable("backResult", mRoomsAndCountBean);
                }
                else
                {
                    mRoomsAndCountBean = new RoomsAndCountBean();
                    mRoomsAndCountBean.mHotelRooms = mRoomCount;
                    mRoomsAndCountBean.mHotelAdults = mAdultCount;
                    mRoomsAndCountBean.mHotelChildren = mChildrenCount;
                    bundle.putSerializable("backResult", mRoomsAndCountBean);
                }

                intentToHotelMainActivity.putExtras(bundle);
                startActivityForResult(intentToHotelMainActivity, 1602);
                break;
            case R.id.towhereText:
                Intent intentToHotelSelectCityActivity = new Intent(mContext, HotelSelectCityActivity.class);
                // The city picker answers under request code 1603 with a HotelCity under the key
                // "SelectedCity".
                startActivityForResult(intentToHotelSelectCityActivity, 1603);
                break;

            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Below 188dp the alpha grows with the scroll position: at half of the threshold, scale is
        // 0.5 and the alpha is (int)127.5 = 127. hideTitleDeviderView first sets alpha 0, and the
        // line below then overwrites it.
        if (y < DensityUtils.dip2px(mContext, 188)) {

            hideTitleDeviderView();
            mViewDivide.setVisibility(View.GONE);

            float scale = y / (float) DensityUtils.dip2px(mContext, 188);

            float alpha = (255 * scale);

            mRootLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

        } else {
            showTitleDeviderView();
        }
    }

    /*=============================网络请求===============================*/

    public void getDataFromServer() {
        // One dialog covers both requests; each response or error dismisses it, so it closes when
        // the first one arrives.
        showDialog();
        // 获取目的地信息
        OperativeDestinationListRequestVo mOperativeDestinationListRequestVo = new OperativeDestinationListRequestVo();
        OperativeDestinationListRequestData mOperativeDestinationListRequestData = new OperativeDestinationListRequestData();
        mOperativeDestinationListRequestVo.data = mOperativeDestinationListRequestData;
        // The URL is built from the request object and the endpoint constant. Both requests report
        // back to this activity, and onResponse tells them apart by the class of the response.
        String urlDestinationList = URL_U.assemURLPlusStringAppKey(mContext, mOperativeDestinationListRequestVo, Constants.GET_OPERATIVE_DESTINATION_LIST_URL);
        UpdateResponseImpl mGeneralResponseImplDestinationList = new UpdateResponseImpl(mContext, this, mOperativeDestinationListRequestVo, OperativeDestinationListResponseVo.class);
        mGeneralResponseImplDestinationList.startNet(urlDestinationList);

        // 获取特价酒店列表
        SpecialHotelListRequestVo mSpecialHotelListRequestVo = new SpecialHotelListRequestVo();
        SpecialHotelListRequestData mSpecialHotelListRequestData = new SpecialHotelListRequestData();
        mSpecialHotelListRequestVo.data = mSpecialHotelListRequestData;
        String urlHotelList = URL_U.assemURLPlusStringAppKey(mContext, mSpecialHotelListRequestVo, Constants.GET_SPECIAL_HOTEL_LIST_URL_V2);
        UpdateResponseImpl mGeneralResponseImplHotelList = new UpdateResponseImpl(mContext, this, mSpecialHotelListRequestVo, SpecialHotelListResponseVo.class);
        mGeneralResponseImplHotelList.startNet(urlHotelList);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // The response type decides which adapter gets the data; a response whose data is null
        // leaves that adapter unchanged.
        dismissDialog();
        if (responseVo instanceof OperativeDestinationListResponseVo) {
            OperativeDestinationListResponseData mOperativeDestinationListResponseData = ((OperativeDestinationListResponseVo)responseVo).getData();
            if (mOperativeDestinationListResponseData != null) {
                // The list from the response is cast to ArrayList before it is handed to the grid
                // adapter.
                ArrayList<OperativeDestinationListData> mOperativeDestinationListResponseDataList = (ArrayList<OperativeDestinationListData>) mOperativeDestinationListResponseData.getList();
                mHotDestinationGridviewAdapter.setData(mOperativeDestinationListResponseDataList);
            }
        } else if (responseVo instanceof SpecialHotelListResponseVo) {
            SpecialHotelListResponseData mSpecialHotelListResponseData = ((SpecialHotelListResponseVo)responseVo).getData();
            if (mSpecialHotelListResponseData != null) {
                ArrayList<SpecialHotelListData> mSpecialHotelListDataList = (ArrayList<SpecialHotelListData>)mSpecialHotelListResponseData.getList();
                mSpecialHotelAdapter.setData(mSpecialHotelListDataList);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // On a failure the dialog is only dismissed, so the affected grid or list keeps its
        // previous (initially empty) contents.
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is compared as a string against the same codes used by the
        // startActivityForResult calls in onClick.
        if(TextUtils.equals(String.valueOf(requestCode),"1601")) {
            // 日期选择页返回结果
            if (resultCode == Activity.RESULT_OK) {
                // The returned dates are expected in yyyy-MM-dd, the format initDate uses, because
                // the conversions and the night count below parse them that way.
                mDateIn = data.getStringExtra("dateIn");
                mDateOut = data.getStringExtra("dateOut");
                mSearchView.setInRoomDate(Date_U.getStringData(mDateIn,"yyyy-MM-dd","MM月dd日"));
                mSearchView.setInRoomWeek(Tools_U.getWeekByDateStr(mDateIn));
                String betweenDays = String.valueOf(TimesUtils.getBetweenDays(mDateIn,mDateOut));
                mSearchView.setmBetweenDaysHotel(betweenDays);
                mSearchView.setOutRoomDate(Date_U.getStringData(mDateOut,"yyyy-MM-dd","MM月dd日"));
                mSearchView.setOutRoomWeek(Tools_U.getWeekByDateStr(mDateOut));
            }
        }
        else if(TextUtils.equals(String.valueOf(requestCode),"1602"))
        {
            // 房间信息页返回结果
            if (resultCode == Activity.RESULT_OK) {
                // The result is read under "searchResult", while onClick sends "backResult". A
                // null result still replaces the stored bean but leaves the counts and the display
                // unchanged.
                mRoomsAndCountBean = (RoomsAndCountBean) data.getExtras().getSerializable("searchResult");
                if(mRoomsAndCountBean!=null)
                {
                    mRoomCount = mRoomsAndCountBean.getRoomCount();
                    mAdultCount = mRoomsAndCountBean.getAdultCount();
                    mChildrenCount = mRoomsAndCountBean.getChildrenCount();
                    mSearchView.setRoomCount(mRoomsAndCountBean.getRoomCount());
                    mSearchView.setAdultCount(mRoomsAndCountBean.getAdultCount());
                    mSearchView.setSmallChildCount(mRoomsAndCountBean.getChildrenCount());
                }
            }
        }
        else if(TextUtils.equals(String.valueOf(requestCode),"1603"))
        {
            // 城市信息页返回结果
            if (resultCode == Activity.RESULT_OK) {
                HotelCity cityData = (HotelCity) data.getExtras().getSerializable("SelectedCity");
                // A non-empty city name is needed to update the display. Both name and id are
                // needed to change the search state; with an empty id the new name is shown, but
                // mCityName and mCityId keep their old values.
                if(cityData!=null && !TextUtils.isEmpty(cityData.getCity_name_cn()))
                {
                    if(!TextUtils.isEmpty(cityData.getCity_name_cn()) && !TextUtils.isEmpty(cityData.getCityId()))
                    {
                        mCityName = cityData.getCity_name_cn();
                        mCityId = cityData.getCityId();
                    }
                    mSearchView.setHotelCity(cityData.getCity_name_cn());
                }
            }
        }
    }
}
