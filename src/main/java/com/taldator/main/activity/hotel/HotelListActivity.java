/*
 * Shows a paged list of hotels for the search held in the HotelDetailsBean passed in the launching
 * Intent, and lets the user narrow it by sort order, star level, price, facilities, keyword, dates
 * and guest counts. onCreate reads the bean, binds the views, fills the labels, then requests the
 * filter options and the first page; both replies come back through onResponse, which branches on
 * the response type. A sort, price, star or facilities confirmation, a keyword search, the retry
 * button or a returned search all set mPager to 1, clear the adapter, show the loading view and
 * call getHotelList, which builds the request from mHotelDetailsBean plus the filter fields. The
 * date and room pickers report back through onActivityResult and update mHotelDetailsBean, which
 * later requests and the details and map screens read, without reloading the list.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.bean.RoomsAndCountBean;
import com.taldator.main.R;
import com.taldator.main.adapter.HotelFacilitiesGridViewAdapter;
import com.taldator.main.adapter.hotel.HotelListAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.hotel.HotelBean;
import com.taldator.main.view.hotel.HotelPriceView;
import com.taldator.main.view.hotel.HotelRatPritoView;
import com.taldator.main.view.hotel.HotelStarPritoView;
import com.taldator.main.view.hotel.HotelfacView;
import com.taldator.main.view.rangeSeekBar.HotelPriceRangeBar;
import com.taldator.main.view.rangeSeekBar.RangeBar;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.GetBrushConditionRequestData;
import com.taldator.net.request.hotel.GetBrushConditionRequestVo;
import com.taldator.net.request.hotel.HotelFilterConditionRequestData;
import com.taldator.net.request.hotel.HotelFilterConditionRequestVo;
import com.taldator.net.request.hotel.HotelListRequestData;
import com.taldator.net.request.hotel.HotelListRequestVo;
import com.taldator.net.response.hotel.BrushConditionResponseData;
import com.taldator.net.response.hotel.BrushConditionResponseVo;
import com.taldator.net.response.hotel.HotelFilterConditionResponseData;
import com.taldator.net.response.hotel.HotelFilterConditionResponseVo;
import com.taldator.net.response.hotel.HotelListData;
import com.taldator.net.response.hotel.HotelListResponseData;
import com.taldator.net.response.hotel.HotelListResponseVo;
import com.taldator.net.response.hotel.Sort;
import com.taldator.net.response.hotel.SortFacilities;
import com.taldator.net.response.hotel.SortLevel;
import com.taldator.net.response.hotel.SortPrice;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * hotel list
 */
public class HotelListActivity extends BaseActivity  implements OnResponseListener, View.OnClickListener, HotelPriceRangeBar.OnRangeBarChangeListener,PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener,HotelRatPritoView.HotelRatListener,HotelStarPritoView.StarPritoListener, HotelfacView.FacListener,HotelPriceView.PriceListener, TextView.OnEditorActionListener
{
    /**
     * This activity itself, used as the Context for requests, adapters, intents and toasts.
     */
    private Context mContext;

    /**
     * Screen name read from the string resources when the activity object is built; onStart
     * reports it each time the screen becomes visible.
     */
    public final String SATE_NAME = MainApp.getInstance().getString(R.string.hotellistactivity_hotel_list);

    /**
     * Extra key under which createIntent stores the search bean and getIntents reads it back.
     */
    public static final String KEY_HOTEL = "keyHotel";

    /**
     * Request code that onActivityResult matches for a returned search bean stored under
     * "keyHotelSearch".
     */
    private static final int REQ_HOTEL_SEARCH = 1654;

    protected View mHotelListFilterFather;

    protected CustomerTitleView mTitleView;

    protected View mHotelLoading;

    /**
     * mHotelListDataNothing is the error view, shown by showRequestFiled only while the adapter is
     * empty; mHotelListFilterFiled is shown when a successful reply leaves the list empty.
     * getHotelList hides both before each attempt.
     */
    protected View mHotelListDataNothing, mHotelListFilterFiled;

    protected PullToRefreshListView mLoadMoreListView;

    protected HotelListAdapter mHotelListAdapter;

    /**
     * Number of the next page to request. It starts at 1, goes back to 1 before each fresh search,
     * and rises by one after each successful reply carrying data: once pages 1 and 2 have loaded
     * it is 3, so the next pull-up asks for page 3.
     */
    protected int                mPager               = 1;
    /**
     * Filter popup built by createFilterPopupWindow; the back and confirm buttons inside it
     * dismiss it through onClick.
     */
    protected PopupWindow        mFilterPopuWindow;
    private TextView             stayin_data_txt,leave_data_txt,adult_data_txt,child_data_txt;
    private EditText              hotel_keyword;
    /**
     * Keyword sent with each list request; setDefault takes it from the bean, and onEditorAction
     * replaces it with non-empty text from the search box.
     */
    private String mKeyWords;//关键字

    /**
     * Current search state. findViews, getFilterCondition, getHotelFacilities and onItemClick read
     * it without a null check, so the activity must be launched with it, as createIntent does.
     */
    protected HotelDetailsBean mHotelDetailsBean;

    /**
     * Room and guest counts kept as strings, defaulting to 1 room, 2 adults and 0 children; they
     * seed the room picker on its first open and are replaced by the picker's result.
     */
    private String mRoomCount = "1", //房间数
                   mAdultCount = "2",//成人数
                   mChildrenCount = "0";//儿童数
    /**
     * Sort id sent as orderBy; it starts as "1" and becomes the id of the option picked in
     * hotelRatPritoView.
     */
    private String mSortId = "1";//排序id
    protected TextView hotelFilterPriceTxtv;

    // 数据筛选
    private TextView        eval_txt;
    /**
     * Extra menu row that the title bar's right button shows and hides.
     */
    private LinearLayout    hotel_more_ll;

    private HotelRatPritoView      hotelRatPritoView; // 评价  (排序)
    private HotelStarPritoView     hotel_star_view;   // 星级 (等级)
    private HotelfacView           hotel_fac_view;    // 设施
    private HotelPriceView         hotel_price_view;  // 价格(价位)
    private View                   filter_bg_view;    // 遮罩

    /**
     * The three arrays below are filled at the end of findViews; setShowView and setShowUp match
     * their entries by view id to open one drop-down and highlight its tab.
     */
    private View[]                hotelSubViews; // 四个筛选项
    private ImageView[]           hotelSubViewsImage; // 四个筛选项的图片
    private TextView[]            hotelSubTextViews;  // 四个筛选项的文字


    //用于显示筛选view的图片控件（上下小箭头）
    private ImageView eval_img,hotle_xinji_img,hotle_price_img,hotle_fac_img;

    //用于显示筛选view的文字控件（评价、星级、价位、设施）
    private TextView hotle_xinji_txt,hotle_price_txt,hotle_fac_txt;



    /**
     * Checkboxes inside the filter popup; they stay null until initFilterViews binds them, and
     * resettingFilter, initLevelChecked and initSortChecked call them directly.
     */
    private CheckBox hotelFilterSortNull,
            hotelFilterSortGood,
            hotelFilterSortPriceHeight,
            hotelFilterSortPriceLow, hotelFilterLevelNull, hotelFilterLevel2, hotelFilterLevel3, hotelFilterLevel4,
            hotelFilterLevel5;
    /**
     * Created in initFilterViews; the facilities reply writes into it, and initFacilities checks
     * it for null before use.
     */
    private HotelFacilitiesGridViewAdapter hotelFacilitiesGridViewAdapter;
    /**
     * Facilities heading in the popup, hidden when the popup is built and shown once a non-empty
     * facilities list is available.
     */
    private View hotelFilterFacilitiesTitle;//设施标题,默认为隐藏

    /**
     * Sort codes for the popup's four checkboxes. mHotelSortType only drives which popup checkbox
     * is ticked; the order sent with the list request comes from mSortId.
     */
    private final int HOTEL_SORT_NULL = 1, HOTEL_SORT_GOOD = 2, HOTEL_SORT_HEIGHT = 3, HOTEL_SORT_LOW = 4;
    private int mHotelSortType = HOTEL_SORT_LOW;

    /**
     * Chosen star levels. It holds either one level code or HOTEL_Level_1 alone, meaning no limit;
     * getIntents seeds it with HOTEL_Level_1 and changeLevel refills it with that when nothing is
     * selected.
     */
    private List<Integer> hotelFilterLevel = new ArrayList<>(5);
    /**
     * -1 marks "no limit" so it cannot clash with the real level codes 2 to 5.
     */
    private final int HOTEL_Level_1 = -1, HOTEL_Level_2 = 2, HOTEL_Level_3 = 3, HOTEL_Level_4 = 4, HOTEL_Level_5 = 5;


    /**
     * Price range thumbs as indexes 0 to 5 on the scale 0, 400, 800, 1200, 1600, no limit; the
     * defaults 0 and 5 cover the whole scale. onRangeBarChange updates them and getHotelList turns
     * them into start and end prices.
     */
    private int                  mLeftThumbIndex  = 0;
    private int                  mRightThumbIndex = 5;


    /**
     * Option lists from the filter-condition reply; the brush-condition reply can also replace
     * mFacilities, and then puts a "no limit" entry at index 0.
     */
    private List<SortFacilities> mFacilities;  //设施信息
    private List<SortLevel>      mLevel;       //等级信息
    private List<SortPrice>      mPrice;       //价格信息
    private List<Sort>           mSorts;       //排序信息

    /**
     * Last result from the room picker, sent back to it as "backResult" so it reopens on the
     * previous choice.
     */
    private RoomsAndCountBean mRoomsAndCountBean;
    /**
     * Null until the date picker first returns; passed to the picker as its starting dates.
     */
    private String            mDateIn;
    private String            mDateOut;
    /**
     * Range bar inside the filter popup; resettingFilter reads its tick count to put the right
     * thumb at the end.
     */
    private HotelPriceRangeBar rangeBar;
    /**
     * These three hold comma-joined ids made by getIDs; each stays null until its drop-down is
     * confirmed and is sent as the price, level or facilities field.
     */
    private String priceId;
    private String levelId;
    private String facilitIds;


    /**
     * Builds the Intent this activity expects, with the search bean stored as a Serializable under
     * KEY_HOTEL.
     */
    public static Intent createIntent(Context context, HotelDetailsBean keyHotel) {
        Intent intent = new Intent(context, HotelListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_HOTEL, keyHotel);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Order matters here: getIntents must run before findViews, which reads the bean for the
     * title, and findViews before setDefault, which writes into the bound views. The
     * filter-options and first-page requests then run side by side, and their replies can reach
     * onResponse in either order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.activity_hotel_list);

        getIntents();
        findViews();
        setDefault();
        getFilterCondition();
        getHotelList();
    }

    @Override
    protected void onStart() {
        super.onStart();

        GoogleGTM_U.sendScreen(mContext, SATE_NAME);
    }

    /**
     * Reads the search bean from the Intent extras, if any. The star filter is seeded with "no
     * limit" here; onCreate is the only caller, so this happens once.
     */
    private void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(KEY_HOTEL)) {
                mHotelDetailsBean = (HotelDetailsBean) bundle.getSerializable(KEY_HOTEL);
            }
        }
        hotelFilterLevel.add(HOTEL_Level_1);
    }

    private void findViews() {
        mHotelListFilterFather = findViewById(R.id.hotelListFilterFather);
        mTitleView = (CustomerTitleView) findViewById(R.id.hotelListTitle);
        // Title shows the destination city name; this throws if the Intent carried no bean.
        mTitleView.setMiddleText(mHotelDetailsBean.getDestinationCityName());
        mTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                // Toggles the extra menu. isShown is also false when a parent is hidden, so in
                // that case the row is made visible.
                hotel_more_ll.setVisibility(hotel_more_ll.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        stayin_data_txt = (TextView)    findViewById(R.id.stayin_data_txt);
        leave_data_txt = (TextView)  findViewById(R.id.leave_data_txt);
        adult_data_txt = (TextView) findViewById(R.id.adult_data_txt);
        child_data_txt = (TextView) findViewById(R.id.child_data_txt);

        findViewById(R.id.hotelListMap).setOnClickListener(this);
        findViewById(R.id.hotelListFilter).setOnClickListener(this);
        mHotelListDataNothing = findViewById(R.id.hotelListDataNothing);
        findViewById(R.id.hotelListDataNothingBtn).setOnClickListener(this);
        mHotelListFilterFiled = findViewById(R.id.hotelListFilterFiled);

        hotel_keyword = (EditText)      findViewById(R.id.hotel_keyword);
        hotel_keyword.setOnEditorActionListener(this);

        mHotelLoading = findViewById(R.id.hotelListLoading);
        mHotelLoading.setOnClickListener(this);
        // The loading view stays up until the first list reply, an error, or a failed start in
        // getHotelList hides it.
        mHotelLoading.setVisibility(View.VISIBLE);
        mLoadMoreListView = (PullToRefreshListView) findViewById(R.id.hotelListListView);
        mLoadMoreListView.setOnItemClickListener(this);
        mLoadMoreListView.setOnRefreshListener(this);
        // Only pulling up from the end of the list triggers a refresh, and onPullUpToRefresh loads
        // the next page; the pull-down callback does nothing.
        mLoadMoreListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mHotelListAdapter = new HotelListAdapter(mContext);
        mLoadMoreListView.setAdapter(mHotelListAdapter);



        findViewById(R.id.room_rl).setOnClickListener(this);
        findViewById(R.id.stayinout_rl).setOnClickListener(this);
        findViewById(R.id.eval_rl).setOnClickListener(this);
        findViewById(R.id.hotel_xinji_rl).setOnClickListener(this);
        findViewById(R.id.hotel_price_rl).setOnClickListener(this);
        findViewById(R.id.hotel_fac_rl).setOnClickListener(this);
        findViewById(R.id.searchImg).setOnClickListener(this);
        findViewById(R.id.home_txt).setOnClickListener(this);
        findViewById(R.id.mybyecity_txt).setOnClickListener(this);
        findViewById(R.id.order_txt).setOnClickListener(this);
        findViewById(R.id.custom_service).setOnClickListener(this);




        eval_txt    = (TextView) findViewById(R.id.eval_txt);

        hotel_more_ll = (LinearLayout) findViewById(R.id.hotel_more_ll);

        hotelRatPritoView  = (HotelRatPritoView) findViewById(R.id.hotel_ratprito_view);
        hotelRatPritoView.setHotelRatListener(this);
        hotel_star_view     = (HotelStarPritoView) findViewById(R.id.hotel_star_view);
        hotel_star_view.setStarPritoListener(this);
        hotel_fac_view      = (HotelfacView) findViewById(R.id.hotel_fac_view);
        hotel_fac_view.setFacListener(this);
        hotel_price_view    = (HotelPriceView) findViewById(R.id.hotel_price_view);
        hotel_price_view.setPriceListener(this);
        filter_bg_view      = findViewById(R.id.filter_bg_view);
        filter_bg_view.setOnClickListener(this);

        eval_img            = (ImageView) findViewById(R.id.eval_img);
        hotle_xinji_img     = (ImageView) findViewById(R.id.hotle_xinji_img);
        hotle_price_img     = (ImageView) findViewById(R.id.hotle_price_img);
        hotle_fac_img       = (ImageView) findViewById(R.id.hotle_fac_img);

        hotle_xinji_txt     = (TextView) findViewById(R.id.hotle_xinji_txt);
        hotle_price_txt     = (TextView) findViewById(R.id.hotle_price_txt);
        hotle_fac_txt       = (TextView) findViewById(R.id.hotle_fac_txt);



        // Each array lists sort, star, price and facilities in the same order as the tab row.
        hotelSubViews = new View[]{hotelRatPritoView, hotel_star_view, hotel_price_view, hotel_fac_view};
        hotelSubViewsImage = new ImageView[]{eval_img, hotle_xinji_img, hotle_price_img, hotle_fac_img};
        hotelSubTextViews = new TextView[]{eval_txt, hotle_xinji_txt, hotle_price_txt, hotle_fac_txt};
    }

    /**
     * Copies the bean into the labels. With no bean only the title subtitle is cleared. Dates are
     * parsed as "yyyy-MM-dd" and shown as month and day joined by a hyphen; guest counts get the
     * suffix "人". The keyword goes both into the box and into mKeyWords so the first request uses
     * it.
     */
    private void setDefault() {
        if (mHotelDetailsBean == null) {
            mTitleView.setMiddleTextBottom("");

        } else {
            CalendarData inCalendar = CalendarUtils.getFormatCalendar(mHotelDetailsBean.getCheckInDate(), "yyyy-MM-dd");
            CalendarData outCalendar = CalendarUtils.getFormatCalendar(mHotelDetailsBean.getCheckOutDate(), "yyyy-MM-dd");
            stayin_data_txt.setText(inCalendar.getMonth() + "-" + inCalendar.getDay());
            leave_data_txt.setText(outCalendar.getMonth() + "-" + outCalendar.getDay());
            adult_data_txt.setText(mHotelDetailsBean.getAdultCount() + "人");
            child_data_txt.setText(mHotelDetailsBean.getChildCount() + "人");
            hotel_keyword.setText(mHotelDetailsBean.getKeyWords());
            mKeyWords = mHotelDetailsBean.getKeyWords();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView inside the pull-to-refresh wrapper counts header rows in position, so they
        // are subtracted to get the adapter index: with one header, position 3 becomes index 2.
        // The range check ignores taps on header or footer rows.
        int i = position - mLoadMoreListView.getRefreshableView().getHeaderViewsCount();
        List<HotelListData> hotelDataList = mHotelListAdapter.getHotelDataList();
        if (hotelDataList != null && i > -1 && i < hotelDataList.size()) {
            HotelListData hotelListData = hotelDataList.get(i);
            String hotelID = "";
            String hotelOuterID = "";
            // A null row still opens the details screen, with empty hotel ids.
            if (hotelListData != null) {
                hotelID = hotelListData.getHotelID();
                hotelOuterID = hotelListData.getHotelOuterID();
            }
            // Weekdays are worked out again from the current dates on each tap, because the date
            // picker may have changed those dates since the last one.
            CalendarData inCalendar = CalendarUtils.getFormatCalendar(mHotelDetailsBean.getCheckInDate(), "yyyy-MM-dd");
            mHotelDetailsBean.setCheckInWeek(inCalendar.getEe());

            CalendarData outCalendar = CalendarUtils.getFormatCalendar(mHotelDetailsBean.getCheckOutDate(), "yyyy-MM-dd");
            mHotelDetailsBean.setCheckOutWeek(outCalendar.getEe());
            startActivity(HotelDetailsActivity.createIntent(mContext, hotelID, hotelOuterID, mHotelDetailsBean));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for page mPager with the current filters; the reply is handed to the adapter and
        // advances mPager.
        getHotelList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // hotel search
            if (data != null && requestCode == REQ_HOTEL_SEARCH) {
                mPager = 1;
                mHotelDetailsBean = ((HotelDetailsBean) data.getSerializableExtra("keyHotelSearch"));
                mHotelListAdapter.clearData();
                mHotelLoading.setVisibility(View.VISIBLE);
                setDefault();
                getHotelList();

            } else if (data != null && TextUtils.equals(String.valueOf(requestCode), "1602")) {
                if (resultCode == RESULT_OK) {

                    mRoomsAndCountBean = (RoomsAndCountBean) data.getExtras().getSerializable("searchResult");

                    if (mRoomsAndCountBean != null) {

                        // These counts feed the room picker the next time it opens, and go to
                        // mHotelDetailsBean, from which getHotelList and the details screen read
                        // room and guest counts.
                        mRoomCount = mRoomsAndCountBean.getRoomCount();
                        mAdultCount = mRoomsAndCountBean.getAdultCount();
                        mChildrenCount = mRoomsAndCountBean.getChildrenCount();
                        // Integer.parseInt throws NumberFormatException if the picker hands back a
                        // count that is not a whole number.
                        mHotelDetailsBean.setRoomCount(Integer.parseInt(mRoomCount));
                        mHotelDetailsBean.setAdultCount(Integer.parseInt(mAdultCount));
                        mHotelDetailsBean.setChildCount(Integer.parseInt(mChildrenCount));
                        // Child ages are joined with commas in child order; a count above 3
                        // leaves them empty.
                        String age = "";
                        if (TextUtils.equals("1", mChildrenCount)) age = mRoomsAndCountBean.getFirstChildrenAge();
                        else if (TextUtils.equals("2", mChildrenCount))
                            age = mRoomsAndCountBean.getFirstChildrenAge() + "," + mRoomsAndCountBean.getSecondChildrenAge();
                        else if (TextUtils.equals("3", mChildrenCount))
                            age = mRoomsAndCountBean.getFirstChildrenAge() + "," + mRoomsAndCountBean.getSecondChildrenAge() + "," + mRoomsAndCountBean.getThirdChildrenAge();
                        mHotelDetailsBean.setChildAge(age);
                        adult_data_txt.setText(mRoomsAndCountBean.getAdultCount() + "人");
                        child_data_txt.setText(mRoomsAndCountBean.getChildrenCount() + "人");
                    }
                }
            }else if(TextUtils.equals(String.valueOf(requestCode), "1601")){

                if (resultCode == RESULT_OK) {
                // These dates are kept for the date picker's next open and go to
                // mHotelDetailsBean, from which the next search and the details screen read them.
                // The labels change; the list is not reloaded here.
                mDateIn = data.getStringExtra("dateIn");
                mDateOut = data.getStringExtra("dateOut");
                mHotelDetailsBean.setCheckInDate(mDateIn);
                mHotelDetailsBean.setCheckOutDate(mDateOut);
                // The stay length in days comes from TimesUtils.getBetweenDays on the two new
                // dates.
                mHotelDetailsBean.setDay(TimesUtils.getBetweenDays(mDateIn, mDateOut));
                // Labels reformat the picker's "yyyy-MM-dd" strings to month and day only.
                stayin_data_txt.setText( Date_U.getStringData(mDateIn,"yyyy-MM-dd","MM-dd"));
                leave_data_txt.setText( Date_U.getStringData(mDateOut,"yyyy-MM-dd","MM-dd"));
                }

            }
    }

    /**
     * Builds and sends one list-page request. If there is no network or no bean, it instead hides
     * the loading view, ends the pull gesture and shows the error view when nothing is loaded yet.
     * The reply arrives at onResponse or onErrorResponse.
     */
    private void getHotelList() {
        mHotelListDataNothing.setVisibility(View.GONE);
        mHotelListFilterFiled.setVisibility(View.GONE);

        if (NetWorkInfo_U.isNetworkAvailable(mContext) && mHotelDetailsBean != null) {

            HotelListRequestVo hotelListRequestVo = new HotelListRequestVo();
            HotelListRequestData hotelListRequestData = new HotelListRequestData();

            // Pages hold 15 hotels each, so page 3 asks for the results after the first 30.
            hotelListRequestData.setPage(String.valueOf(mPager));//请求页码
            hotelListRequestData.setPageSize(String.valueOf(15));//每页显示数量
            hotelListRequestData.setDestination_code(mHotelDetailsBean.getDestinationCode());
            hotelListRequestData.setCityId(mHotelDetailsBean.getCityId());//选择的城市ID
            hotelListRequestData.setCheckIn(mHotelDetailsBean.getCheckInDate());//入住日期
            hotelListRequestData.setCheckOut(mHotelDetailsBean.getCheckOutDate());//离店日期
            // Room count fills both room fields; the child count fills both the babies and
            // children fields, and the comma-joined child ages fill both age fields.
            hotelListRequestData.setRooms(String.valueOf(mHotelDetailsBean.getRoomCount()));//房间数量
            hotelListRequestData.setRoomCount(String.valueOf(mHotelDetailsBean.getRoomCount()));//房间数量
            hotelListRequestData.setAdults(String.valueOf(mHotelDetailsBean.getAdultCount()));//成人数量
            hotelListRequestData.setBabies(String.valueOf(mHotelDetailsBean.getChildCount()));//儿童数量
            hotelListRequestData.setChildren(String.valueOf(mHotelDetailsBean.getChildCount()));//儿童数量
            hotelListRequestData.setBabiesAge(mHotelDetailsBean.getChildAge());
            hotelListRequestData.setChildrenAge(mHotelDetailsBean.getChildAge());

            hotelListRequestData.setKeywords(mKeyWords);//关键字
            // The current time in milliseconds is sent as a decimal string.
            hotelListRequestData.setSearchTime(System.currentTimeMillis() + "");
            hotelListRequestData.setPrice(priceId);//价格ID
            // Thumb indexes become prices through the same scale as the range bar's labels: thumbs
            // 1 and 3 send 400 to 1200, and the defaults 0 and 5 send 0 to 100000000. An index
            // outside 0 to 5 leaves that price unset.
            switch (mLeftThumbIndex) {
                case 0:
                    hotelListRequestData.setStartPrice("0");//开始价格
                    break;
                case 1:
                    hotelListRequestData.setStartPrice("400");//开始价格
                    break;
                case 2:
                    hotelListRequestData.setStartPrice("800");//开始价格
                    break;
                case 3:
                    hotelListRequestData.setStartPrice("1200");//开始价格
                    break;
                case 4:
                    hotelListRequestData.setStartPrice("1600");//开始价格
                    break;
                case 5:
                    hotelListRequestData.setStartPrice("100000000");//开始价格
                    break;
            }

            switch (mRightThumbIndex) {
                case 0:
                    hotelListRequestData.setEndPrice("0");//结束价格
                    break;
                case 1:
                    hotelListRequestData.setEndPrice("400");//结束价格
                    break;
                case 2:
                    hotelListRequestData.setEndPrice("800");//结束价格
                    break;
                case 3:
                    hotelListRequestData.setEndPrice("1200");//结束价格
                    break;
                case 4:
                    hotelListRequestData.setEndPrice("1600");//结束价格
                    break;
                case 5:
                    hotelListRequestData.setEndPrice("100000000");//结束价格
                    break;
            }
            // Level and facility ids stay null in the request until their drop-downs are
            // confirmed.
            hotelListRequestData.setLevel(levelId);//酒店等级
            hotelListRequestData.setFacilities(facilitIds);
            hotelListRequestData.setOrderBy(mSortId);
            hotelListRequestVo.setData(hotelListRequestData);

            // The URL is assembled from the request object and the endpoint constant; this
            // activity is passed as the listener, so the reply goes to onResponse or
            // onErrorResponse.
            String url = URL_U.assemURLPlusStringAppKey(mContext, hotelListRequestVo, Constants.HOTEL_HOTEL_LIST);

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, hotelListRequestVo, HotelListResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            mHotelLoading.setVisibility(View.GONE);
            mLoadMoreListView.onRefreshComplete();
            showRequestFiled();
        }
    }

    //获取筛选条件数据
    private void  getFilterCondition(){
        // Asks for the sort, price, level and facilities options for the bean's city, sending its
        // id and name. There is no network check here; a failure goes to onErrorResponse like any
        // other.
        HotelFilterConditionRequestVo hotelFilterConditionRequestVo = new HotelFilterConditionRequestVo();
        HotelFilterConditionRequestData filterConditionRequestData = new HotelFilterConditionRequestData();
        filterConditionRequestData.setCity_id(mHotelDetailsBean.getCityId());//选择的城市ID
        filterConditionRequestData.setCity_name(mHotelDetailsBean.getDestinationCityName());
        hotelFilterConditionRequestVo.setData(filterConditionRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext,hotelFilterConditionRequestVo,Constants.GET_FILTER_CONDITION);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, hotelFilterConditionRequestVo, HotelFilterConditionResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }
    private void getHotelFacilities() {
        // Asks for the facilities list by destination code and name, through MosResponseImpl
        // rather than UpdateResponseImpl. initFilterViews calls this when no facilities are
        // cached; the reply is a BrushConditionResponseVo.
        GetBrushConditionRequestVo getBrushConditionRequestVo = new GetBrushConditionRequestVo();
        GetBrushConditionRequestData data = new GetBrushConditionRequestData();
        data.setDestinationCityCode(mHotelDetailsBean.getDestinationCode());
        data.setDestinationCityName(mHotelDetailsBean.getDestinationCityName());
        getBrushConditionRequestVo.setData(data);

        String url = URL_U.assemURLPlusStringAppKey(mContext, getBrushConditionRequestVo, Constants.HOTEL_HOTEL_BRUSH_CONDITION);

        MosResponseImpl mGeneralResponseImpl = new MosResponseImpl(mContext, this, getBrushConditionRequestVo, BrushConditionResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }



    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        // Every reply ends the pull gesture, including the filter-option replies.
        mLoadMoreListView.onRefreshComplete();
        if (responseVo instanceof HotelListResponseVo) {
            mHotelLoading.setVisibility(View.GONE);

            HotelListResponseVo hotelResponseVo = (HotelListResponseVo) responseVo;
            // Only code 100000 counts as success; any other code shows the error view if nothing
            // is loaded yet. mPager advances only when data is present, so a success with no data
            // leaves it unchanged and the next pull-up asks for the same page again.
            if (hotelResponseVo.getCode()==100000) {
                HotelListResponseData data = hotelResponseVo.getData();
                if(data!=null){
                    mHotelListAdapter.setHotelList(data);
                    mPager++;
                }
                // An empty list after a successful reply shows the filtered-empty view, not the
                // error view.
                if (mHotelListAdapter.getCount() == 0) {
                    mHotelListFilterFiled.setVisibility(View.VISIBLE);
                }
            } else {
                showRequestFiled();
            }

        } else if (responseVo instanceof BrushConditionResponseVo) {
            BrushConditionResponseVo hotelResponseVo = (BrushConditionResponseVo) responseVo;
            BrushConditionResponseData data = hotelResponseVo.getData();

            if (data != null) {
                mFacilities = data.getFacilities();
                // A "no limit" entry, checked by default, is put at index 0 of the received list,
                // which must therefore accept add; initFacilities later relies on that entry being
                // first when it resets the choice.
                if (mFacilities != null && mFacilities.size() > 0) {
                    SortFacilities sortFacilities = new SortFacilities();
                    sortFacilities.setFacilitiesId(getString(R.string.hotellistactivity_buxian));//不限
                    sortFacilities.setFacilitiesDesc(getString(R.string.hotellistactivity_buxian));//不限
                    sortFacilities.setChecked(true);
                    mFacilities.add(0, sortFacilities);
                    hotelFilterFacilitiesTitle.setVisibility(View.VISIBLE);
                    hotelFacilitiesGridViewAdapter.setListDate(mFacilities);
                }
            }
        }  else if (responseVo instanceof HotelFilterConditionResponseVo) {

            // Stores all four option lists and rebuilds the drop-downs from them.
            HotelFilterConditionResponseVo hotelFilterConditionResponseVo = (HotelFilterConditionResponseVo) responseVo;
            HotelFilterConditionResponseData data  = hotelFilterConditionResponseVo.getData();
            if (data != null) {

                mFacilities = data.getFacilities();
                mSorts = data.getSort();
                mPrice = data.getPrice();
                mLevel = data.getLevel();

                setHolterFilterView();

            }

        }

    }

    /**
     * Turns each non-null option list into HotelBean items of id and text, in server order, and
     * gives them to the matching drop-down. Price, level and facilities items start unselected;
     * sort items are left at HotelBean's default. The price view also gets the label scale and the
     * current left thumb index.
     */
    private void  setHolterFilterView(){

        if (mSorts != null) {

            List<HotelBean> sortList = new ArrayList<>();
            for(int i = 0; i< mSorts.size(); i++){

                Sort sort = mSorts.get(i);
                HotelBean hotelBean = new HotelBean();
                hotelBean.setId(sort.getId());
                hotelBean.setDesc(sort.getDesc());
                sortList.add(hotelBean);
            }
            hotelRatPritoView.updateData(sortList);

        }
        if (mPrice != null) {

            List<HotelBean> priceList = new ArrayList<>();
            // Labels line up by index with the prices getHotelList sends, so index 2 shows "800"
            // and sends 800; the last label "不限" pairs with 100000000.
            String[] rangPriceArray = {"0","400","800","1200","1600","不限"};

            for(int i = 0; i< mPrice.size(); i++){

                SortPrice sortPrice = mPrice.get(i);
                HotelBean  hotelBean = new HotelBean();
                hotelBean.setId(sortPrice.getId());
                hotelBean.setDesc(sortPrice.getDesc());
                hotelBean.setSelected(false);
                priceList.add(hotelBean);

            }

            hotel_price_view.updateData(priceList);
            // The second argument, rangPriceArray.length - 1, is 5, the index of the last label;
            // this activity receives the thumb changes.
            hotel_price_view.setRangeBar(mLeftThumbIndex,rangPriceArray.length-1,rangPriceArray,this);
        }

        if (mLevel != null) {

            List<HotelBean> levelArray = new ArrayList<>();

            for(int i = 0; i< mLevel.size(); i++){

                SortLevel sortLevel = mLevel.get(i);
                HotelBean hotelBean = new HotelBean();
                hotelBean.setId(sortLevel.getId());
                hotelBean.setDesc(sortLevel.getDesc());
                hotelBean.setSelected(false);
                levelArray.add(hotelBean);

            }

            hotel_star_view.updateData(levelArray);
        }

        if (mFacilities != null) {


            List<HotelBean> facList = new ArrayList<>();

            for(int i = 0; i < mFacilities.size(); i++){

                SortFacilities  sortFacilities = mFacilities.get(i);
                HotelBean       hotelBean = new HotelBean();
                hotelBean.setId(sortFacilities.getId());
                hotelBean.setDesc(sortFacilities.getDesc());
                hotelBean.setSelected(false);

                facList.add(hotelBean);
            }

            hotel_fac_view.updateData(facList);
        }

    }





    /**
     * Shows the error view only when the adapter is empty, so pages already loaded stay on screen
     * and a failed next page shows nothing.
     */
    private void showRequestFiled() {
        if (mHotelListAdapter.getCount() == 0) {
            mHotelListDataNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Volley errors from any of the three requests get the same cleanup as a request that could
     * not start.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        mHotelLoading.setVisibility(View.GONE);
        mLoadMoreListView.onRefreshComplete();
        showRequestFiled();
    }

    @Override
    public void onClick(View v) {
        // Handles taps from both the main layout and the filter popup, which registers this
        // activity as its click listener in initFilterViews.
        switch (v.getId()) {

            case R.id.stayinout_rl:{
                // The date picker gets the "double" flag and the current dates, which are null
                // before its first return, and slides in from the bottom.
                Intent intentdata = new Intent(mContext, HotelSelectDateActivity.class);
                intentdata.putExtra("flag", "double");
                intentdata.putExtra("dateIn", mDateIn);
                intentdata.putExtra("dateOut", mDateOut);
                startActivityForResult(intentdata, 1601);
                overridePendingTransition(R.anim.from_bottom_in_only, R.anim.gcore_no_anim);
                break;
            }
            case R.id.room_rl:{
                Intent intentToHotellist = new Intent();
                intentToHotellist.setClass(HotelListActivity.this, HotelSelectRoomAndCountActivity.class);
                Bundle bundleHotelList = new Bundle();
                // The first open builds the bean from the default counts; later opens pass back
                // the last picker result.
                if (mRoomsAndCountBean != null) {
                    bundleHotelList.putSerializable("backResult", mRoomsAndCountBean);
                } else {
                    mRoomsAndCountBean = new RoomsAndCountBean();
                    mRoomsAndCountBean.mHotelRooms = mRoomCount;
                    mRoomsAndCountBean.mHotelAdults = mAdultCount;
                    mRoomsAndCountBean.mHotelChildren = mChildrenCount;
                    bundleHotelList.putSerializable("backResult", mRoomsAndCountBean);
                }
                intentToHotellist.putExtras(bundleHotelList);
                startActivityForResult(intentToHotellist, 1602);

            }
            break;
            // Retry button: reset paging, clear the list and reload with the current search.
            case R.id.hotelListDataNothingBtn:
                mPager = 1;
                mHotelLoading.setVisibility(View.VISIBLE);
                mHotelListAdapter.clearData();
                getHotelList();
                break;
            case R.id.hotelListMap: {

                // Does nothing while the list is empty. Otherwise it sends at most the first 100
                // loaded hotels, the first visible index adjusted for header rows, and the search
                // bean; with 130 hotels loaded only the first 100 go to the map.
                List<HotelListData> hotelDataList = mHotelListAdapter.getHotelDataList();
                if (hotelDataList == null || hotelDataList.size() < 1) {
                    return;
                }

                ListView refreshableView = mLoadMoreListView.getRefreshableView();
                int firstVisiblePosition = refreshableView.getFirstVisiblePosition();

                firstVisiblePosition -= refreshableView.getHeaderViewsCount();
                Intent intent = new Intent(mContext, HotelMapActivity.class);
                Bundle bundle = new Bundle();
                if (hotelDataList.size() > 100) {
                    List<HotelListData> hotelDataLists = new ArrayList<>(100);
                    for (int i = 0; i < 100; i++) {
                        hotelDataLists.add(hotelDataList.get(i));
                    }
                    bundle.putSerializable("keyHotelList", (Serializable) hotelDataLists);
                } else {
                    bundle.putSerializable("keyHotelList", (Serializable) hotelDataList);
                }
                bundle.putInt("keyHotelListPosition", firstVisiblePosition);
                bundle.putSerializable("keyHotelListBean", mHotelDetailsBean);
                intent.putExtras(bundle);
                startActivity(intent);

            }
            break;
            // Each tab opens its own drop-down, closes the others, and turns its arrow up and its
            // text to the accent colour.
            case R.id.eval_rl:
                setShowView(hotelRatPritoView);
                setShowUp(eval_img,eval_txt);


                break;
            case R.id.hotel_xinji_rl:
                setShowView(hotel_star_view);
                setShowUp(hotle_xinji_img,hotle_xinji_txt);


                break;
            case R.id.hotel_price_rl:
                setShowView(hotel_price_view);
                setShowUp(hotle_price_img,hotle_price_txt);

                break;
            case R.id.hotel_fac_rl:
                setShowView(hotel_fac_view);
                setShowUp(hotle_fac_img,hotle_fac_txt);

                break;
            // Tapping the mask closes every drop-down and puts all arrows and colours back.
            case R.id.filter_bg_view:
                setShowView(null);
                setShowUp(null,null);
                break;
            case R.id.hotelFilterBack:
                mFilterPopuWindow.dismiss();
                break;
            // Resets the popup's choices without reloading; the confirm button triggers the
            // reload.
            case R.id.hotelFilterTitleRight:
                resettingFilter();
                break;
            // The four sort checkboxes act as a radio group: the tapped one is checked, the rest
            // cleared, and mHotelSortType records the choice.
            case R.id.hotelFilterSortNull:
                hotelFilterSortNull.setChecked(true);
                hotelFilterSortGood.setChecked(false);
                hotelFilterSortPriceHeight.setChecked(false);
                hotelFilterSortPriceLow.setChecked(false);
                mHotelSortType = HOTEL_SORT_NULL;
                break;
            case R.id.hotelFilterSortGood:
                hotelFilterSortNull.setChecked(false);
                hotelFilterSortGood.setChecked(true);
                hotelFilterSortPriceHeight.setChecked(false);
                hotelFilterSortPriceLow.setChecked(false);
                mHotelSortType = HOTEL_SORT_GOOD;
                break;
            case R.id.hotelFilterSortPriceHeight:
                hotelFilterSortNull.setChecked(false);
                hotelFilterSortGood.setChecked(false);
                hotelFilterSortPriceHeight.setChecked(true);
                hotelFilterSortPriceLow.setChecked(false);
                mHotelSortType = HOTEL_SORT_HEIGHT;
                break;
            case R.id.hotelFilterSortPriceLow:
                hotelFilterSortNull.setChecked(false);
                hotelFilterSortGood.setChecked(false);
                hotelFilterSortPriceHeight.setChecked(false);
                hotelFilterSortPriceLow.setChecked(true);
                mHotelSortType = HOTEL_SORT_LOW;
                break;
            // Opens a web page built from Constants.WEBVIEW_URL, titled with the diamond-level
            // intro string; mActivity comes from BaseActivity.
            case R.id.hotelFilterLevelH5: {
                String url = Constants.WEBVIEW_URL + "hotel/diamond?hideTitle=1";
                startActivity(HotelDescribActivity.createIntent(mActivity, url, getString(R.string.hotellistactivity_zuanji_intro)));
                break;
            }
            // "No limit" clears any chosen level and leaves only HOTEL_Level_1 in the list.
            case R.id.hotelFilterLevelNull: {
                hotelFilterLevelNull.setChecked(true);
                hotelFilterLevel.clear();
                hotelFilterLevel.add(HOTEL_Level_1);
                hotelFilterLevel2.setChecked(false);
                hotelFilterLevel3.setChecked(false);
                hotelFilterLevel4.setChecked(false);
                hotelFilterLevel5.setChecked(false);
                break;
            }
            // A CheckBox toggles itself before its click listener runs, so changeLevel sees the
            // new state. Levels are single-choice: tapping level 2 while unchecked gives [2] and
            // clears the others, and tapping it again unchecks it, so changeLevel falls back to
            // "no limit".
            case R.id.hotelFilterLevel2:
                changeLevel(HOTEL_Level_2, hotelFilterLevel2);
                hotelFilterLevel2.setChecked(hotelFilterLevel2.isChecked());
                hotelFilterLevel3.setChecked(false);
                hotelFilterLevel4.setChecked(false);
                hotelFilterLevel5.setChecked(false);
                break;
            case R.id.hotelFilterLevel3:
                changeLevel(HOTEL_Level_3, hotelFilterLevel3);
                hotelFilterLevel2.setChecked(false);
                hotelFilterLevel3.setChecked(hotelFilterLevel3.isChecked());
                hotelFilterLevel4.setChecked(false);
                hotelFilterLevel5.setChecked(false);
                break;
            case R.id.hotelFilterLevel4:
                changeLevel(HOTEL_Level_4, hotelFilterLevel4);

                hotelFilterLevel2.setChecked(false);
                hotelFilterLevel3.setChecked(false);
                hotelFilterLevel4.setChecked(hotelFilterLevel4.isChecked());
                hotelFilterLevel5.setChecked(false);
                break;
            case R.id.hotelFilterLevel5:
                changeLevel(HOTEL_Level_5, hotelFilterLevel5);

                hotelFilterLevel2.setChecked(false);
                hotelFilterLevel3.setChecked(false);
                hotelFilterLevel4.setChecked(false);
                hotelFilterLevel5.setChecked(hotelFilterLevel5.isChecked());
                break;
            // Confirm closes the popup, resets paging, clears the list and reloads.
            case R.id.hotelFilterSure:
                mPager = 1;
                mFilterPopuWindow.dismiss();
                mHotelListAdapter.clearData();
                mHotelLoading.setVisibility(View.VISIBLE);
                mHotelListAdapter.clearData();
                getHotelList();
                break;
            default:
                break;
        }
    }

    // 设置隐藏view
    private void setShowView(View showView){

        if(hotelSubViews != null) {
            boolean isShow = false;
            for (View itemView : hotelSubViews) {
                if(showView != null && itemView.getId() == showView.getId()){

                    itemView.setVisibility(View.VISIBLE);
                    isShow = true;

                }else {
                    itemView.setVisibility(View.GONE);
                }
            }
            filter_bg_view.setVisibility(isShow?View.VISIBLE:View.GONE);

        }

    }
    // 设置小箭头up and textcolor
    private void setShowUp(ImageView upView, TextView itemView ){

        // Turns the arrow of the chosen tab up and all others down; passing null points them all
        // down.
        if(hotelSubViewsImage != null) {
            for (ImageView imageView : hotelSubViewsImage) {
                if(upView != null && imageView.getId() == upView.getId()){

                    imageView.setImageResource(R.drawable.hotel_up);

                }else {
                    imageView.setImageResource(R.drawable.hotel_down);
                }
            }

        }
        // The chosen tab's text gets the accent colour and all others the default; null gives them
        // all the default.
        if (hotelSubTextViews != null){
            TextView[] subTextViews = hotelSubTextViews;
            for (TextView subTextView : subTextViews) {
                if (itemView != null && subTextView.getId() == itemView.getId()){
                    subTextView.setTextColor(getResources().getColor(R.color.color_7744cc));
                }else {
                    subTextView.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }

        }

    }



    /**
     * Puts the range bar back to the full span, the level back to "no limit", the facilities back
     * to the first entry and the sort back to HOTEL_SORT_NULL. It needs the popup built, since it
     * uses rangeBar and the checkboxes; with 6 ticks the right thumb goes to index 5.
     */
    private void resettingFilter() {
        mRightThumbIndex = rangeBar.getTickCount() - 1;
        mLeftThumbIndex = 0;
        rangeBar.setThumbIndex(mLeftThumbIndex, mRightThumbIndex);

        hotelFilterLevel.clear();
        hotelFilterLevel.add(HOTEL_Level_1);

        initFacilities();
        initLevelChecked();
        initSortChecked(HOTEL_SORT_NULL);
    }

    private void createFilterPopupWindow() {
        // Inflates and binds the filter layout, then shows it full-size below the filter row as a
        // focusable window.
        View mFilterPopupView = LayoutInflater.from(mContext).inflate(R.layout.layout_popu_hotel_filter, null);
        initFilterViews(mFilterPopupView);
        mFilterPopuWindow = new PopupWindow(mFilterPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mFilterPopuWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's views normally.
        mFilterPopuWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mFilterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // A background drawable is set so the focusable window can be dismissed by touching
        // outside it or pressing back.
        mFilterPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        mFilterPopuWindow.showAsDropDown(mHotelListFilterFather);

    }

    /**
     * Binds the popup's views and sets this activity as their listener, fills the facilities grid
     * from cache or by request, then restores the sort, level and price choices from the fields.
     */
    private void initFilterViews(View mFilterPopupView) {
        mFilterPopupView.findViewById(R.id.hotelFilterBack).setOnClickListener(this);
        mFilterPopupView.findViewById(R.id.hotelFilterTitleRight).setOnClickListener(this);
        mFilterPopupView.findViewById(R.id.hotelFilterLevelH5).setOnClickListener(this);
        rangeBar = (HotelPriceRangeBar) mFilterPopupView.findViewById(R.id.hotelPriceFilterRangeBar);
        rangeBar.setOnRangeBarChangeListener(this);
        hotelFilterPriceTxtv = (TextView) mFilterPopupView.findViewById(R.id.hotelFilterPriceTxtv);
        hotelFilterSortNull = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterSortNull);
        hotelFilterSortNull.setOnClickListener(this);
        hotelFilterSortGood = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterSortGood);
        hotelFilterSortGood.setOnClickListener(this);
        hotelFilterSortPriceHeight = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterSortPriceHeight);
        hotelFilterSortPriceHeight.setOnClickListener(this);
        hotelFilterSortPriceLow = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterSortPriceLow);
        hotelFilterSortPriceLow.setOnClickListener(this);
        hotelFilterLevelNull = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterLevelNull);
        hotelFilterLevelNull.setOnClickListener(this);
        hotelFilterLevel2 = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterLevel2);
        hotelFilterLevel2.setOnClickListener(this);
        hotelFilterLevel3 = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterLevel3);
        hotelFilterLevel3.setOnClickListener(this);
        hotelFilterLevel4 = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterLevel4);
        hotelFilterLevel4.setOnClickListener(this);
        hotelFilterLevel5 = (CheckBox) mFilterPopupView.findViewById(R.id.hotelFilterLevel5);
        hotelFilterLevel5.setOnClickListener(this);
        mFilterPopupView.findViewById(R.id.hotelFilterSure).setOnClickListener(this);

        hotelFilterFacilitiesTitle = mFilterPopupView.findViewById(R.id.hotelFilterFacilitiesTitle);
        hotelFilterFacilitiesTitle.setVisibility(View.GONE);

        GridViewWithScroll withScroll = (GridViewWithScroll) mFilterPopupView.findViewById(R.id.hotelFilterFacilities);
        hotelFacilitiesGridViewAdapter = new HotelFacilitiesGridViewAdapter(mContext);
        withScroll.setAdapter(hotelFacilitiesGridViewAdapter);
        // A cached list is shown at once; otherwise getHotelFacilities is called, and its reply
        // fills the grid and shows the heading.
        if (mFacilities != null && mFacilities.size() > 0) {
            hotelFilterFacilitiesTitle.setVisibility(View.VISIBLE);
            hotelFacilitiesGridViewAdapter.setListDate(mFacilities);
        } else {
            getHotelFacilities();
        }

        //设置选中的筛选条件
        initSortChecked(mHotelSortType);
        initLevelChecked();
        rangeBar.setThumbIndex(mLeftThumbIndex, mRightThumbIndex);
    }

    /**
     * Checks the first facility, the "no limit" entry when the list came from the brush-condition
     * reply, and unchecks the rest, handing the list to the grid if it exists.
     */
    private void initFacilities() {
        if (mFacilities != null && mFacilities.size() > 0) {
            for (int i = 0; i < mFacilities.size(); i++) {
                SortFacilities sortFacilities = mFacilities.get(i);
                if (i == 0) {
                    sortFacilities.setChecked(true);
                } else {
                    sortFacilities.setChecked(false);
                }
                if(hotelFacilitiesGridViewAdapter!=null)
                    hotelFacilitiesGridViewAdapter.setListDate(mFacilities);
            }
        }
    }

    /**
     * Clears all level checkboxes, then checks the one for each code in hotelFilterLevel; unknown
     * codes are ignored.
     */
    private void initLevelChecked() {
        hotelFilterLevelNull.setChecked(false);
        hotelFilterLevel2.setChecked(false);
        hotelFilterLevel3.setChecked(false);
        hotelFilterLevel3.setChecked(false);
        hotelFilterLevel4.setChecked(false);
        hotelFilterLevel5.setChecked(false);

        for (int i = 0; i < hotelFilterLevel.size(); i++) {
            switch (hotelFilterLevel.get(i)) {
                case HOTEL_Level_1:
                    hotelFilterLevelNull.setChecked(true);
                    break;
                case HOTEL_Level_2:
                    hotelFilterLevel2.setChecked(true);
                    break;
                case HOTEL_Level_3:
                    hotelFilterLevel3.setChecked(true);
                    break;
                case HOTEL_Level_4:
                    hotelFilterLevel4.setChecked(true);
                    break;
                case HOTEL_Level_5:
                    hotelFilterLevel5.setChecked(true);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Checks only the box for the given type and records it in mHotelSortType; an unknown type
     * leaves all four unchecked and mHotelSortType unchanged.
     */
    private void initSortChecked(int type) {
        hotelFilterSortNull.setChecked(false);
        hotelFilterSortGood.setChecked(false);
        hotelFilterSortPriceHeight.setChecked(false);
        hotelFilterSortPriceLow.setChecked(false);
        switch (type) {
            case HOTEL_SORT_NULL:
                mHotelSortType = HOTEL_SORT_NULL;
                hotelFilterSortNull.setChecked(true);
                break;
            case HOTEL_SORT_GOOD:
                mHotelSortType = HOTEL_SORT_GOOD;
                hotelFilterSortGood.setChecked(true);
                break;
            case HOTEL_SORT_HEIGHT:
                mHotelSortType = HOTEL_SORT_HEIGHT;
                hotelFilterSortPriceHeight.setChecked(true);
                break;
            case HOTEL_SORT_LOW:
                mHotelSortType = HOTEL_SORT_LOW;
                hotelFilterSortPriceLow.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Used by both the popup range bar and the price drop-down; the new indexes only take effect
     * at the next getHotelList.
     */
    @Override
    public void onRangeBarChange(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        mLeftThumbIndex = leftThumbIndex;
        mRightThumbIndex = rightThumbIndex;
    }

    /**
     * Rebuilds the level list from one checkbox: if it is checked the list becomes [index]; if
     * not, it becomes "no limit" with its box checked. Tapping level 3 while unchecked gives [3]
     * and clears "no limit".
     */
    private void changeLevel(int index, CheckBox checkBox) {
        hotelFilterLevel.clear();
        if (checkBox.isChecked()) {
            hotelFilterLevel.add(index);
        }
        if (hotelFilterLevel.size() == 0) {
            hotelFilterLevel.add(HOTEL_Level_1);
            hotelFilterLevelNull.setChecked(true);
        } else {
            hotelFilterLevelNull.setChecked(false);
        }
    }

    // 评价(排序)监听
    @Override
    public void onItemClick(int position) {

        // position indexes mSorts directly, matching the order in which setHolterFilterView built
        // the sort items. The tab label becomes the chosen text, the drop-down closes, and the
        // list reloads from page 1.
        if(mSorts != null){
            String desc = mSorts.get(position).getDesc();
            mSortId = mSorts.get(position).getId();
            eval_txt.setText(desc);

        }
        setShowView(null);
        setShowUp(null,null);

        mHotelLoading.setVisibility(View.VISIBLE);
        mHotelListAdapter.clearData();
        mPager = 1;
        getHotelList();
    }

    //价格监听
    @Override
    public void priceConfirm(String[] ids) {
        // The chosen price ids are joined with commas, the list reloads from page 1, and the
        // drop-down closes.
        priceId = getIDs(ids);
        mHotelLoading.setVisibility(View.VISIBLE);
        mPager = 1;
        mHotelListAdapter.clearData();
        getHotelList();
        setShowView(null);
        setShowUp(null,null);
    }

    //星级监听
    @Override
    public void starConfirm(String[] ids) {
        // Same flow for star levels, stored in levelId.
        levelId = getIDs(ids);
        mHotelLoading.setVisibility(View.VISIBLE);
        mPager = 1;
        mHotelListAdapter.clearData();
        getHotelList();
        setShowView(null);
        setShowUp(null,null);
    }

    //设施
    @Override
    public void facConfirm(String[] ids) {
        // Same flow for facilities, stored in facilitIds.
        facilitIds = getIDs(ids);
        mHotelLoading.setVisibility(View.VISIBLE);
        mPager = 1;
        mHotelListAdapter.clearData();
        getHotelList();
        setShowView(null);
        setShowUp(null,null);
    }

    /**
     * Joins the ids with commas and no trailing comma: {"2","5"} gives "2,5". A null or empty
     * array gives "".
     */
    private  String  getIDs(String ids[]){
        String s = "";
        if (ids != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < ids.length; i++) {
                sb.append(ids[i]);
                if(i!=ids.length-1){
                    sb.append(",");
                }
            }
            s = sb.toString();
        }
        return s;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action runs a search. Empty text shows a toast and keeps the
        // old keyword; otherwise the list reloads from page 1 with the new keyword.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            String keywords = hotel_keyword.getText().toString();
            if (!TextUtils.isEmpty(keywords)) {
                mHotelLoading.setVisibility(View.VISIBLE);
                mKeyWords = keywords;
                mPager = 1;
                mHotelListAdapter.clearData();
                getHotelList();

            } else {
                Toast_U.showToast(this, "请输入关键字");
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
