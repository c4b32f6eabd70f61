/*
 * Shows one hotel's details and bookable rooms, and starts booking for a chosen rate. onCreate
 * reads the hotel id, outer id and stay parameters from the intent, builds the views and requests
 * the hotel details. When the details arrive, onResponse fills the header, facilities and
 * policies, then requests the room list and nearby hotels; all replies come back through the same
 * onResponse and are told apart by response type. The full room list is kept in hotelTypeList
 * while four checkboxes filter it into tempList for TypeAdapter. Changing dates or guests reloads
 * the room list, and a picked rate is stored in mSelectRoomDataBean and mRateInfoBean before the
 * login check opens the order page.
 */
package com.taldator.main.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.bean.RoomsAndCountBean;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.view.dialog.HotelDialog;
import com.taldator.main.view.hotel.HotelDetailfacView;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.HotelDetailsRequestVo;
import com.taldator.net.request.hotel.HotelNearByRequestVo;
import com.taldator.net.request.hotel.ValidationPriceRequestData;
import com.taldator.net.request.hotel.ValidationPriceRequestVo;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelNearByResponseVo;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.taldator.net.response.hotel.Room;
import com.taldator.net.response.hotel.ValidationPriceResponseData;
import com.taldator.net.response.hotel.ValidationPriceResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.HotelUtils;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.SelectNumDialog;
import com.taldator.views.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener for the title bar, address, date and guest controls, its
 * own network listener for every request it starts, and its own item-click listener for the
 * nearby-hotel list.
 */
public class HotelDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra keys shared by createIntent and onCreate; TYPE_KEY carries the hotel id and
     * TYPE_DATA the serialized stay parameters.
     */
    private static final String TYPE_KEY = "type_key";
    private static final String TYPE_DATA = "type_data";
    /**
     * Scratch bean filled from mHotelDetailsBean each time the guest picker is opened, so the
     * picker starts from the current counts and ages.
     */
    private RoomsAndCountBean mRoomsAndCountBean;
    private ViewPager mViewPager;
    private TextView totalImgCount;
    private TextView image_source;
    private TextView hotelName;
    private TextView hotel_en_name;
    private RatingBar hotelDiamondRating;
    private TextView hotelDiamond;
    private TextView hotelScore;
    private TextView hotelDescrib;
    private TextView hotelAddress;
    private ListViewNoScroll hotelTypeListView;
    private ListViewNoScroll hotelRecommendListView;
    private TextView checkInDate;
    private TextView checkInWeek;
    private TextView checkOutDate;
    private TextView checkOutWeek;
    private TextView checkInCount;
    private TextView roomnumtxt;
    private TextView peoplenumtxt;
    private LinearLayout selectDateLayout;

    /**
     * Request codes that onActivityResult uses to tell a date-picker result from a
     * room-and-guest-picker result.
     */
    private final int SELECT_DATE_REQUEST = 1001;
    private final int SELECT_ROOM_PEOPLE_REQUEST = 1002;

    /**
     * Parses the stay dates, which are carried as text in this fixed pattern, both in the bean and
     * in picker results.
     */
    private SimpleDateFormat fromSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Display pattern read from a string resource when the field is initialised, through the
     * application instance, so it is ready before onCreate runs.
     */
    private SimpleDateFormat toSimpleDateFormat = new SimpleDateFormat(MainApp.getInstance().getString(R.string.hoteldetailsactivity_date_format));

    /**
     * Hotel details from the first response; it stays null until that reply arrives, so clicks
     * that read it depend on the details having loaded.
     */
    private HotelDetailsResponseVo.DataBean hotelDetails;
    /**
     * Unfiltered room list from the latest room-list response; tempList is the filtered copy that
     * screeningHotelType builds from it.
     */
    private List<HotelTypeListResponseVo.DataBean> hotelTypeList;
    /**
     * Filter result shown by TypeAdapter; it is first created when a room-list response arrives,
     * so screeningHotelType relies on the filters being disabled until then.
     */
    private List<HotelTypeListResponseVo.DataBean> tempList;
    /**
     * Copy of the facilities list made in setDataToViews.
     */
    private List<HotelDetailsResponseVo.DataBean.FacilitiesBean> facilitiesSubBean;
    private CheckBox canCanle;
    private CheckBox containsBreakfast;
    private CheckBox bigBed;
    private CheckBox doubleBed;
    private WeiboShare_U weiboShare_U = new WeiboShare_U();

    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();

    /**
     * Share link base; onCreate appends the hotel id once, so the id ends the link that every
     * share option sends.
     */
    private String mShareUrl = "http://m.hotel-share.example/hotel/info/";

    private ScrollViewScrollListener mScrollView;
    private RelativeLayout topRelativeLayout;
    private View topLine;
    private LinearLayout loadingView;
    private View filedTypeList;
    /**
     * Adapter for the room list; its mDatas is swapped directly by screeningHotelType, onResponse
     * and roomTypeListFiled before each notifyDataSetChanged.
     */
    private TypeAdapter mAdapter;

    /**
     * One helper instance serves every room-detail dialog, so each dialog's commit listener
     * replaces the previous one on the same object.
     */
    private HotelRoomDetailDialogUtils hotelRoomDetailDialogUtils = new HotelRoomDetailDialogUtils();
    private RecommendHotelAdapter recommendHotelAdapter;
    private String hotelId;
    private String hotelOuterID;
    private HotelDetailfacView hoteldetail_facview;
    private LinearLayout policy_ll;
    /**
     * The room and rate the user last chose to book; set just before goCommitOrderHaoqiao, which
     * passes them to the order page.
     */
    protected HotelTypeListResponseVo.DataBean mSelectRoomDataBean;
    protected HotelTypeListResponseVo.DataBean.RateInfoBean mRateInfoBean;
    /**
     * Stay parameters (city, dates, day count, rooms, adults, children, child ages) read by every
     * room-list and price request and updated by both picker results.
     */
    private HotelDetailsBean mHotelDetailsBean;
    /**
     * Hotel's general policy descriptions joined by newlines, built when the details arrive.
     */
    private String hotelInfo;
    /**
     * Kept so the Weibo helper can be initialised again with the same state before each Weibo
     * share.
     */
    private Bundle mSavedInstanceState;

    /**
     * Builds the launch intent; hotelID goes into the detail request, hotelOuterID into the
     * room-list request, and data supplies the stay parameters. setupViews reads data without a
     * null check, so callers need to pass a non-null bean.
     */
    public static Intent createIntent(Context context, String hotelID,String hotelOuterID, HotelDetailsBean data) {
        Intent intent1 = new Intent(context, HotelDetailsActivity.class);
        intent1.putExtra(TYPE_KEY, hotelID);
        intent1.putExtra("hotelOuterID", hotelOuterID);
        intent1.putExtra(TYPE_DATA, data);
        return intent1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_details);
        // Kept for the Weibo re-initialisation in shareItemClick.
        mSavedInstanceState = savedInstanceState;
        weixinShare_U.init(this);
        weiboShare_U.init(this,savedInstanceState);
        hotelOuterID = getIntent().getStringExtra("hotelOuterID");
        hotelId = getIntent().getStringExtra(TYPE_KEY);
        mHotelDetailsBean = (HotelDetailsBean) getIntent().getSerializableExtra(TYPE_DATA);
        // With no hotel id the activity only shows a toast: no views are wired and no request is
        // sent, so the screen stays at its bare layout.
        if (TextUtils.isEmpty(hotelId)) {
            Toast_U.showToast(mActivity, getString(R.string.hoteldetailsactivity_hotelid_required));
        } else {
            // Appended here once, after the empty check, so the share link ends with a real hotel
            // id.
            mShareUrl += hotelId;
            // The progress dialog shown here is closed by dismissDialog at the start of onResponse
            // or onErrorResponse.
            showDialog();
            setupViews();
            getHotelDetails();
        }
    }

    /**
     * Requests the hotel details by hotel id; the reply is parsed into HotelDetailsResponseVo and
     * handled in onResponse, which then chains the room-list and nearby requests.
     */
    private void getHotelDetails() {
        HotelDetailsRequestVo hotelDetailsRequestVo = new HotelDetailsRequestVo();
        HotelDetailsRequestVo.HotelRequestData data = new HotelDetailsRequestVo.HotelRequestData();
        data.setHotelId(hotelId);
        hotelDetailsRequestVo.setData(data);
        // The request object and the endpoint constant are combined with the app key into one URL;
        // the response class passed next decides which onResponse branch handles the reply.
        String url = URL_U.assemURLPlusStringAppKey(this, hotelDetailsRequestVo, Constants.HAOQIAO_HOTEL_DETAIL);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, HotelDetailsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Asks for hotels around the given coordinates; if either coordinate is empty no request is
     * made and the recommendation list stays empty.
     */
    private void getNearByHotelList(String longitude, String latitude) {
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            HotelNearByRequestVo hotelNearByRequestVo = new HotelNearByRequestVo();
            HotelNearByRequestVo.HotelRequestData hotelRequestData = new HotelNearByRequestVo.HotelRequestData();
            hotelRequestData.setLatitude(latitude);
            hotelRequestData.setLongitude(longitude);
            // Fixed search values sent as text: a distance of 5 and a result size of 10.
            hotelRequestData.setDistances("5");
            hotelRequestData.setSize("10");
            hotelNearByRequestVo.setData(hotelRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, hotelNearByRequestVo, Constants.HAOQIAO_HOTEL_NEARBYHOTELLIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, HotelNearByResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }

    }

    /**
     * Reloads the room list for the current stay. Unchecking the four filters first fires their
     * listeners only for boxes that were checked, and those re-filter the list still on screen;
     * the new list then arrives in onResponse, which enables the filters again.
     */
    private void getHotelTypeList() {
        canCanle.setChecked(false);
        containsBreakfast.setChecked(false);
        bigBed.setChecked(false);
        doubleBed.setChecked(false);
        HotelDetailsRequestVo hotelDetailsRequestVo = new  HotelDetailsRequestVo();
        HotelDetailsRequestVo.HotelRequestData data = new HotelDetailsRequestVo.HotelRequestData();
        // The outer id fills both the hotel id and outer id fields here; it comes from the intent
        // at first and is replaced by the details response before the first room-list request.
        data.setHotelID(hotelOuterID);
        data.setHotelOuterID(hotelOuterID);
        // City id is copied into the bean from the details response in onResponse, so that step
        // has to run before this request is built.
        data.setCityID(mHotelDetailsBean.getCityId());
        data.setCheckIn(mHotelDetailsBean.getCheckInDate());
        data.setCheckOut(mHotelDetailsBean.getCheckOutDate());
        data.setRoomCount(String.valueOf(mHotelDetailsBean.getRoomCount()));
        data.setAdults(String.valueOf(mHotelDetailsBean.getAdultCount()));
        data.setChildren(String.valueOf(mHotelDetailsBean.getChildCount()));
        data.setChildrenAge(mHotelDetailsBean.getChildAge());
        hotelDetailsRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, hotelDetailsRequestVo, Constants.HAOQIAO_GETROOM_LIST);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, HotelTypeListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Binds every view, wires the scroll fade, the description and policy links, and the four
     * filter checkboxes, and writes the stay dates and guest counts from mHotelDetailsBean before
     * any data has loaded.
     */
    private void setupViews() {
        // Fresh bean that the guest-picker click fills from mHotelDetailsBean before starting the
        // picker.
        mRoomsAndCountBean = new RoomsAndCountBean();
        mScrollView = (ScrollViewScrollListener) findViewById(R.id.scroll_view);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        topRelativeLayout = TopContent_U.getTopView(this);
        topLine = findViewById(R.id.top_title_bottom_line);
        // The title starts empty and the bar starts fully transparent, so the image pager shows
        // through until the user scrolls.
        TopContent_U.setTopCenterTitleTextView(this, "");
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.btn_left_white).setOnClickListener(this);
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.share_right_icon).setOnClickListener(this);
        topRelativeLayout.setBackgroundColor(Color.parseColor("#00000000"));
        topLine.setBackgroundColor(Color.parseColor("#00000000"));
        // Fade the title bar in while the image pager scrolls out of view
        mScrollView.setScrollViewListener(new ScrollViewScrollListener.ScrollViewListener() {

            @Override
            public void onScrollChanged(ScrollViewScrollListener scrollView,
                                        int x, int y, int oldx, int oldy) {
                // Alpha is the scroll offset as a share of the pager height, scaled to 0..255.
                // With a 600 px pager and a scroll of 300, count is 127; once the scroll passes
                // the full height the bar becomes opaque white.
                int height = mViewPager.getHeight();
                if (mScrollView.getScrollY() > 0) {
                    if (mScrollView.getScrollY() > height) {
                        topRelativeLayout.setBackgroundColor(Color.WHITE);
                        topLine.setBackgroundColor(Color.argb(255, 241, 241, 241));
                    } else {
                        // The division is done in float before scaling so small offsets don't
                        // truncate to zero; the int cast drops the fraction, for example
                        // 240/600*255 = 102.
                        int count = (int) ((float) mScrollView.getScrollY() / height * 255);
                        // Below 123 the bar is still mostly clear, so the white back icon stays;
                        // from 123 up the gray icon is used so it shows on the lighter bar. A
                        // count of 102 keeps white, 127 switches to gray.
                        if(count < 123){
                            TopContent_U.setTopLeftImageViewByRes(mActivity, R.drawable.btn_left_white);
                        }else{
                            TopContent_U.setTopLeftImageViewByRes(mActivity, R.drawable.btn_left_gray);
                        }
                        topRelativeLayout.setBackgroundColor(Color.argb(count, 255, 255, 255));
                        topLine.setBackgroundColor(Color.argb(count, 241, 241, 241));
                    }
                } else {
                    topRelativeLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    topLine.setBackgroundColor(Color.argb(0, 241, 241, 241));
                }
            }

            @Override
            public void fling(int velocityY) {

            }
        });
        totalImgCount = (TextView) findViewById(R.id.total_img_count);
        image_source = (TextView) findViewById(R.id.image_source);
        hotelName = (TextView) findViewById(R.id.hotel_cn_name);
        hotel_en_name = (TextView) findViewById(R.id.hotel_en_name);
        hotelDiamondRating = (RatingBar) findViewById(R.id.hotel_diamond_rating);
        hotelScore = (TextView) findViewById(R.id.hotel_score);
        hotelDescrib = (TextView) findViewById(R.id.hotel_describ);
        hotelDescrib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Constants.WEBVIEW_URL + "hotel/v2/info/" + hotelId +"/facilities?hideTitle=1";
                // The page needs only the hotel id; its title is the hotel's name once the details have loaded.
                mActivity.startActivity(HotelDescribActivity.createIntent(mActivity, url, hotelDetails == null ? null : hotelDetails.getHotelNameCn()));
            }
        });

        findViewById(R.id.zcdetail_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotel's policy page in a web view, titled with a fixed string
                // resource.
                String url = Constants.WEBVIEW_URL + "hotel/v2/info/" + hotelId +"/policy?hideTitle=1";
                mActivity.startActivity(HotelDescribActivity.createIntent(mActivity, url, getString(R.string.hoteldetailsactivity_hotel_brief)));
            }
        });
        hotelAddress = (TextView) findViewById(R.id.hotel_address);
        loadingView = (LinearLayout) findViewById(R.id.loading_view);
        filedTypeList = findViewById(R.id.filedTypeList);
        // The room-list failure view starts hidden; roomTypeListFiled shows it and a reload hides
        // it again.
        filedTypeList.setVisibility(View.GONE);
        checkInDate = (TextView) findViewById(R.id.check_in_date);
        checkInWeek = (TextView) findViewById(R.id.check_in_week);
        checkOutDate = (TextView) findViewById(R.id.check_out_date);
        checkOutWeek = (TextView) findViewById(R.id.check_out_week);
        checkInCount = (TextView) findViewById(R.id.check_in_count);
        roomnumtxt = (TextView) findViewById(R.id.roomnumtxt);
        peoplenumtxt = (TextView) findViewById(R.id.peoplenumtxt);
        // Room count and total guests come from the launching bean, before any network reply.
        setPeople(mHotelDetailsBean.getRoomCount(), mHotelDetailsBean.getAdultCount(), mHotelDetailsBean.getChildCount());
        selectDateLayout = (LinearLayout) findViewById(R.id.select_date_layout);
        hotelTypeListView = (ListViewNoScroll) findViewById(R.id.hotel_type_list_view);
        // The room and detail lists are still null here; TypeAdapter swaps a null list for an
        // empty one, and onResponse later sets hotelDetails and mDatas on it.
        hotelTypeListView.setAdapter(mAdapter = new TypeAdapter(hotelTypeList, hotelDetails, mHotelDetailsBean, mActivity));
        hotelRecommendListView = (ListViewNoScroll) findViewById(R.id.hotel_recommend_list_view);
        hotelRecommendListView.setAdapter(recommendHotelAdapter = new RecommendHotelAdapter());
        hotelRecommendListView.setOnItemClickListener(this);
        bigBed = (CheckBox) findViewById(R.id.big_bed);
        canCanle = (CheckBox) findViewById(R.id.can_cancle);
        doubleBed = (CheckBox) findViewById(R.id.double_bed);
        containsBreakfast = (CheckBox) findViewById(R.id.contains_breakfast);
        // Filters stay disabled until a room list arrives, which keeps screeningHotelType from
        // running before tempList exists.
        canCanle.setEnabled(false);
        bigBed.setEnabled(false);
        doubleBed.setEnabled(false);
        containsBreakfast.setEnabled(false);
        // The stored dates are reformatted from the parse pattern to the display pattern; text
        // that fails to parse shows as an empty string.
        checkInDate.setText(getDate(mHotelDetailsBean.getCheckInDate()));
        checkOutDate.setText(getDate(mHotelDetailsBean.getCheckOutDate()));
        checkInWeek.setText(mHotelDetailsBean.getCheckInWeek());
        checkOutWeek.setText(mHotelDetailsBean.getCheckOutWeek());
        // The night count in the bean fills the check-in count string resource.
        checkInCount.setText(getResources().getString(R.string.hotel_check_in_count, mHotelDetailsBean.getDay()));
        // Each of the four checkboxes re-runs the whole filter from hotelTypeList, so the result
        // follows the combined state of all four boxes and not the order they were clicked.
        canCanle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                screeningHotelType();
            }
        });
        containsBreakfast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                screeningHotelType();
            }
        });
        bigBed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                screeningHotelType();
            }
        });
        doubleBed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                screeningHotelType();
            }
        });

        // Facility summary view and policy container, both filled in setDataToViews.
        hoteldetail_facview = (HotelDetailfacView) findViewById(R.id.hoteldetail_facview);
        policy_ll = (LinearLayout) findViewById(R.id.policy_ll);
    }

    /**
     * Filters the room list in two stages, each judging a room only by the first rate in its rate
     * list. Stage one picks rooms by the cancel and breakfast boxes into tempList; stage two
     * narrows tempList by the two bed boxes. For rooms A (cancellable, breakfast) and B
     * (cancellable, no breakfast), checking cancel alone keeps A and B, and also checking
     * breakfast keeps only A.
     */
    private void screeningHotelType() {
        // Cleared before refilling so an earlier result doesn't carry over; the branch with both
        // boxes unchecked instead replaces tempList with a fresh copy.
        tempList.clear();
        // Both cancel and breakfast checked: a room stays only if its first rate is cancellable
        // and includes breakfast.
        if (canCanle.isChecked() && containsBreakfast.isChecked()) {
            if (hotelTypeList != null && hotelTypeList.size() > 0) {
                for (HotelTypeListResponseVo.DataBean dataBean : hotelTypeList) {
                    List<HotelTypeListResponseVo.DataBean.RateInfoBean> rateInfoBeanList = dataBean.getRateInfoList();
                    if (rateInfoBeanList != null && rateInfoBeanList.size() > 0) {
                        // Only index 0 is examined, so a room whose later rates match but whose
                        // first rate doesn't is dropped; rooms with a null or empty rate list are
                        // skipped.
                        HotelTypeListResponseVo.DataBean.RateInfoBean rateinfoBean = rateInfoBeanList.get(0);
                        if (rateinfoBean != null) {
                            if (rateinfoBean.isCancelPol() && rateinfoBean.isBreak()) {
                                tempList.add(dataBean);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } else if (!canCanle.isChecked() && !containsBreakfast.isChecked()) {
            if (hotelTypeList != null && hotelTypeList.size() > 0) {
                // Neither box checked: stage one keeps every room, copied so stage two can rebuild
                // tempList without touching hotelTypeList.
                tempList = new ArrayList<>(hotelTypeList);
            }
        } else if (canCanle.isChecked() && !containsBreakfast.isChecked()) {
            if (hotelTypeList != null && hotelTypeList.size() > 0) {
                for (HotelTypeListResponseVo.DataBean dataBean : hotelTypeList) {
                    List<HotelTypeListResponseVo.DataBean.RateInfoBean> rateInfoBeanList = dataBean.getRateInfoList();
                    if (rateInfoBeanList != null && rateInfoBeanList.size() > 0) {
                        HotelTypeListResponseVo.DataBean.RateInfoBean rateinfoBean = rateInfoBeanList.get(0);
                        if (rateinfoBean != null) {
                            if (rateinfoBean.isCancelPol()) {
                                tempList.add(dataBean);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } else if (!canCanle.isChecked() && containsBreakfast.isChecked()) {
            if (hotelTypeList != null && hotelTypeList.size() > 0) {
                for (HotelTypeListResponseVo.DataBean dataBean : hotelTypeList) {
                    List<HotelTypeListResponseVo.DataBean.RateInfoBean> rateInfoBeanList = dataBean.getRateInfoList();
                    if (rateInfoBeanList != null && rateInfoBeanList.size() > 0) {
                        HotelTypeListResponseVo.DataBean.RateInfoBean rateinfoBean = rateInfoBeanList.get(0);
                        if (rateinfoBean != null) {
                            if (rateinfoBean.isBreak()) {
                                tempList.add(dataBean);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        // Stage two builds a new list from tempList; when neither bed box is checked this list is
        // not used and tempList passes through unchanged.
        List<HotelTypeListResponseVo.DataBean> allTempList = new ArrayList<>();
        // With both bed boxes checked the rate's combined big-and-double-bed flag decides, not the
        // two single flags.
        if (bigBed.isChecked() && doubleBed.isChecked()) {
            for (HotelTypeListResponseVo.DataBean dataBean : tempList) {
                List<HotelTypeListResponseVo.DataBean.RateInfoBean> rateInfoBeanList = dataBean.getRateInfoList();
                if (rateInfoBeanList != null && rateInfoBeanList.size() > 0) {
                    HotelTypeListResponseVo.DataBean.RateInfoBean rateinfoBean = rateInfoBeanList.get(0);
                    if (rateinfoBean != null) {
                        if (rateinfoBean.isBigDdoubleBed()) {
                            allTempList.add(dataBean);
                        }
                    } else {
                        break;
                    }
                }
            }
            tempList = allTempList;
        } else if (bigBed.isChecked() || doubleBed.isChecked()) {
            if (bigBed.isChecked() && !doubleBed.isChecked()) {
                for (HotelTypeListResponseVo.DataBean dataBean : tempList) {
                    List<HotelTypeListResponseVo.DataBean.RateInfoBean> rateInfoBeanList = dataBean.getRateInfoList();
                    if (rateInfoBeanList != null && rateInfoBeanList.size() > 0) {
                        HotelTypeListResponseVo.DataBean.RateInfoBean rateinfoBean = rateInfoBeanList.get(0);
                        if (rateinfoBean != null) {
                            if (rateinfoBean.isBigBed()) {
                                allTempList.add(dataBean);
                            }
                        } else {
                            break;
                        }
                    }
                }
                tempList = allTempList;
            } else if (!bigBed.isChecked() && doubleBed.isChecked()) {
                for (HotelTypeListResponseVo.DataBean dataBean : tempList) {
                    List<HotelTypeListResponseVo.DataBean.RateInfoBean> rateInfoBeanList = dataBean.getRateInfoList();
                    if (rateInfoBeanList != null && rateInfoBeanList.size() > 0) {
                        HotelTypeListResponseVo.DataBean.RateInfoBean rateinfoBean = rateInfoBeanList.get(0);
                        if (rateinfoBean != null) {
                            if (rateinfoBean.isDoubleBed()) {
                                allTempList.add(dataBean);
                            }
                        } else {
                            break;
                        }
                    }
                }
                tempList = allTempList;
            }
        }
        // The adapter receives the filtered list itself, so the next filter run must not clear a
        // list the adapter still shows without notifying it, which is why notify follows at once.
        mAdapter.mDatas = tempList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the room count and the total of adults plus children, each after a fixed label; for 1
     * room, 2 adults and 1 child the second label reads with 3.
     */
    private void setPeople(int roomCount, int adultCount, int childCount) {
        roomnumtxt.setText("间数 " + roomCount);
        peoplenumtxt.setText("人数 " + (adultCount + childCount));
    }

    /**
     * Fills the header, image pager, star rating, score, address, facility summary and policy rows
     * from hotelDetails, and only then wires the address, guest and date clicks, so those three do
     * nothing until the details have loaded.
     */
    private void setDataToViews() {
        if (hotelDetails != null) {
            final List<HotelDetailsResponseVo.DataBean.ImageListBean> imageList = hotelDetails.getImageList();
            // The pager gets a new adapter on each call; a null image list is passed through to
            // HotelDetailsViewPagerAdapter as is.
            mViewPager.setAdapter(new HotelDetailsViewPagerAdapter(mActivity, imageList));
            // The total-picture label is set only when the image list exists.
            if (imageList != null) {
                totalImgCount.setText(imageList.size() + getString(R.string.hoteldetailsactivity_pic));
            }
            String hotelNameEn = hotelDetails.getHotelNameEn();
            String hotelNameCn = hotelDetails.getHotelNameCn();
            hotelName.setText(hotelNameCn);
            hotel_en_name.setText(hotelNameEn);
            // The source label starts with the first image's source and is updated on each page
            // change below.
            if (imageList != null && imageList.size() > 0) {
                HotelDetailsResponseVo.DataBean.ImageListBean imageListbean = imageList.get(0);
                if (imageListbean != null) {
                    String imgSource = imageListbean.getImageSource();
                    image_source.setText(imgSource);
                }
            }
            // Keeps the image source label matched to the visible page; the listener looks up the
            // page index in the same imageList the pager adapter was built from.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    HotelDetailsResponseVo.DataBean.ImageListBean imageListbean = imageList.get(position);
                    if (imageListbean != null) {
                        String imgSource = imageListbean.getImageSource();
                        image_source.setText(imgSource);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // 酒店星级
            try {
                // The star value is text parsed as an int: "4" sets four stars, while a value that
                // isn't a whole number throws, is logged, and leaves the rating bar as laid out.
                int start = Integer.valueOf(hotelDetails.getStar());
                // Zero or negative star counts leave the rating bar unchanged.
                if (start > 0) {
                    hotelDiamondRating.setNumStars(start);
                }
            } catch (Exception e) {
                LogUtils.Debug(e.getMessage());
            }
            hotelScore.setText(hotelDetails.getScore());

            hotelAddress.setText(hotelDetails.getAddress());
            // Address clicks go to onClick, which opens a map page with the hotel's coordinates.
            hotelAddress.setOnClickListener(this);
            findViewById(R.id.roomselect_rl).setOnClickListener(this);
            selectDateLayout.setOnClickListener(this);
            // The facility summary and all policy rows below are built only when the facilities
            // list is non-null, since they all sit inside this check.
            List<HotelDetailsResponseVo.DataBean.FacilitiesBean> facilitiesBeans = hotelDetails.getFacilities();
            if (facilitiesBeans != null) {
                facilitiesSubBean = new ArrayList<>();
                for (HotelDetailsResponseVo.DataBean.FacilitiesBean fabean : facilitiesBeans) {
                    facilitiesSubBean.add(fabean);
                }
                // At most four facility names go to the summary view: six facilities give four
                // names, three give three.
                int count = facilitiesBeans.size() > 4 ? 4 : facilitiesBeans.size();
                String facilitstr[] = new String[count];
                for (int i = 0; i < count; i++) {
                    facilitstr[i] = facilitiesBeans.get(i).getNameChn();
                }
                hoteldetail_facview.updateData(facilitstr);
                // Existing rows are removed first so a second call doesn't duplicate them.
                policy_ll.removeAllViews();

                HotelDetailsResponseVo.DataBean.FacilitiesBean checkin_bean = hotelDetails.getCheckIn();
                HotelDetailsResponseVo.DataBean.FacilitiesBean checkout_bean = hotelDetails.getCheckOut();
                // Check-in and check-out become one row as "name:description" parts joined by a
                // semicolon; if neither exists the string stays empty and no row is added.
                String desc = "";
                if (checkin_bean != null) {
                    desc += checkin_bean.getNameChn() + ":" + checkin_bean.getFacDesc();
                }
                if (checkout_bean != null) {
                    desc += ";" + checkout_bean.getNameChn() + ":" + checkout_bean.getFacDesc();
                }
                if (!TextUtils.isEmpty(desc)) {
                    // Each policy row is inflated with the container as parent but not attached,
                    // then added with addView so the container's layout params apply.
                    View ll = LayoutInflater.from(mActivity).inflate(R.layout.item_hoteldetail_policy, policy_ll, false);
                    TextView policyname = (TextView) ll.findViewById(R.id.policyname);
                    TextView policydesc = (TextView) ll.findViewById(R.id.policydesc);
                    policyname.setText("入离时间");
                    policydesc.setText(desc);
                    policy_ll.addView(ll);
                }


                // Extra-bed information, when present, gets its own row after the check-in/out
                // row.
                HotelDetailsResponseVo.DataBean.FacilitiesBean extra_bean = hotelDetails.getExtraBeds();
                if (extra_bean != null) {
                    View ll = LayoutInflater.from(mActivity).inflate(R.layout.item_hoteldetail_policy, policy_ll, false);
                    TextView policyname = (TextView) ll.findViewById(R.id.policyname);
                    TextView policydesc = (TextView) ll.findViewById(R.id.policydesc);
                    policyname.setText(extra_bean.getNameChn());
                    policydesc.setText(extra_bean.getFacDesc());
                    policy_ll.addView(ll);
                }

                List<HotelDetailsResponseVo.DataBean.FacilitiesBean> policylist = hotelDetails.getPolicy();
                // A hotel without a policy list gets no policy rows.
                if (policylist != null)
                for (HotelDetailsResponseVo.DataBean.FacilitiesBean bean : policylist) {
                    if (bean != null) {
                        View ll = LayoutInflater.from(mActivity).inflate(R.layout.item_hoteldetail_policy, policy_ll, false);
                        TextView policyname = (TextView) ll.findViewById(R.id.policyname);
                        TextView policydesc = (TextView) ll.findViewById(R.id.policydesc);

                        policyname.setText(bean.getNameChn());
                        policydesc.setText(bean.getFacDesc());
                        policy_ll.addView(ll);
                    }

                }

            }
        }
    }

    /**
     * Handles the title bar buttons, the address, the date picker and the room-and-guest picker;
     * the address, date and picker ids are wired only after the details have loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                shareItemClick();
                break;
            case R.id.hotel_address:
                // Passes the hotel's longitude and latitude to the map page.
                mActivity.startActivity(HotelAddressActivity.creatIntent(mActivity, hotelDetails.getLongitude(), hotelDetails.getLatitude()));
                break;
            case R.id.select_date_layout: {
                // The picker is opened in two-date mode with the current stay; its result comes
                // back under SELECT_DATE_REQUEST.
                Intent intent1 = new Intent(mActivity, HotelSelectDateActivity.class);
                intent1.putExtra("flag", "double");
                intent1.putExtra("dateIn", mHotelDetailsBean.getCheckInDate());
                intent1.putExtra("dateOut", mHotelDetailsBean.getCheckOutDate());
                startActivityForResult(intent1, SELECT_DATE_REQUEST);
            }
            break;
            // Opens the guest picker prefilled with the current counts and child ages; its result
            // comes back under SELECT_ROOM_PEOPLE_REQUEST.
            case R.id.roomselect_rl: {
                Intent intentToHotelMainActivity = new Intent();
                intentToHotelMainActivity.setClass(mActivity, HotelSelectRoomAndCountActivity.class);
                Bundle bundle = new Bundle();
                mRoomsAndCountBean.setRoomCount(mHotelDetailsBean.getRoomCount());
                mRoomsAndCountBean.setAdultCount(mHotelDetailsBean.getAdultCount());
                mRoomsAndCountBean.setChildrenCount(mHotelDetailsBean.getChildCount());
                // Child ages are stored as comma-separated text. For "3,5" the first two ages are
                // set and reading the third index throws, which the empty catch absorbs; for ""
                // the first parse throws and no age is set.
                String[] sdf = mHotelDetailsBean.getChildAge().split(",");
                try {
                    mRoomsAndCountBean.setFirstChildrenAge(Integer.valueOf(sdf[0]));
                    mRoomsAndCountBean.setSecondChildrenAge(Integer.valueOf(sdf[1]));
                    mRoomsAndCountBean.setThirdChildrenAge(Integer.valueOf(sdf[2]));
                } catch (Exception e) {
                }
                // The prefilled bean travels under "backResult"; the picker's answer comes back
                // under "searchResult".
                bundle.putSerializable("backResult", mRoomsAndCountBean);
                intentToHotelMainActivity.putExtras(bundle);
                startActivityForResult(intentToHotelMainActivity, SELECT_ROOM_PEOPLE_REQUEST);

            }
            break;
        }
    }

    /**
     * Shows the share dialog with the hotel name as title and a prefixed name as description, and
     * routes each button to the WeChat or Weibo helper with the share link. Without loaded details
     * it only shows a toast.
     */
    public void shareItemClick() {
        if (hotelDetails == null) {
            Toast_U.showToast(mActivity, R.string.get_data_failed_str);
            return;
        }

        // The title is the English name followed by the Chinese name in parentheses when one
        // exists: "Grand" and a Chinese name N give "Grand(N)".
        String hotelNameEn = hotelDetails.getHotelNameEn();
        String hotelnameCn = hotelDetails.getHotelNameCn();
        if (!TextUtils.isEmpty(hotelnameCn)) {
            hotelNameEn += "(" + hotelnameCn + ")";
        }
        final String hotelName = hotelNameEn;
        // Fixed prefix text plus the combined name; the moments share uses it as both title and
        // description.
        final String cityName = "百程网 " + "酒店 - " + hotelName;
        // The 1 passed here is handed to Dialog_U unchanged.
        ShareDialog dialog = Dialog_U.showShareDialog(this, 1);
        dialog.show();
        dialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnWeiXinClickListener(ShareDialog dialog) {
                dialog.dismiss();
                // Each share button decodes the same drawable and compresses it through Bitmap_U
                // for the thumbnail.
                Bitmap bm = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(HotelDetailsActivity.this.getResources(), R.drawable.share_icon));
                weixinShare_U.shareWebPage(0, mShareUrl, hotelName, cityName, bm);
            }

            @Override
            public void setOnWeiBoClickListener(ShareDialog dialog) {
                dialog.dismiss();
                Bitmap bm = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(HotelDetailsActivity.this.getResources(), R.drawable.share_icon));
                // The Weibo helper is initialised again with the saved state before each share, in
                // addition to the first call in onCreate.
                weiboShare_U.init(mActivity,mSavedInstanceState);
                weiboShare_U.shareWebPage(getString(R.string.wifi_act_norvenia), hotelName, cityName, bm,mShareUrl);
            }

            @Override
            public void setOnFriendClickListener(ShareDialog dialog) {
                dialog.dismiss();
                Bitmap bm = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(HotelDetailsActivity.this.getResources(), R.drawable.share_icon));
                // This button passes 1 as the first argument where the WeChat button passes 0, and
                // uses cityName for both title and description.
                weixinShare_U.shareWebPage(1, mShareUrl, cityName, cityName, bm);
            }
        });
    }

    /**
     * Applies the picker results to mHotelDetailsBean and the labels, then shows the loading view
     * and reloads the room list for the new stay. Cancelled pickers (any result other than
     * RESULT_OK) change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_DATE_REQUEST) {
                mHotelDetailsBean.setCheckInDate(data.getStringExtra("dateIn"));
                mHotelDetailsBean.setCheckOutDate(data.getStringExtra("dateOut"));
                // The night count is recomputed from the two returned dates with getBetweenDay, so
                // the bean's day count follows the picker and not a value it returns.
                mHotelDetailsBean.setDay(getBetweenDay(data.getStringExtra("dateIn"), data.getStringExtra("dateOut")));
                checkInDate.setText(getDate(data.getStringExtra("dateIn")));
                checkOutDate.setText(getDate(data.getStringExtra("dateOut")));
                checkInWeek.setText(Tools_U.getWeekByDateStr(data.getStringExtra("dateIn")));
                checkOutWeek.setText(Tools_U.getWeekByDateStr(data.getStringExtra("dateOut")));
                checkInCount.setText(getResources().getString(R.string.hotel_check_in_count, mHotelDetailsBean.getDay()));
                // The loading view replaces the room list and failure view until the new room-list
                // reply or error arrives.
                loadingView.setVisibility(View.VISIBLE);
                filedTypeList.setVisibility(View.GONE);
                hotelTypeListView.setVisibility(View.GONE);
                getHotelTypeList();
            } else if (requestCode == SELECT_ROOM_PEOPLE_REQUEST) {
                // The picker returns counts as text, parsed here; a non-numeric count would throw
                // from parseInt.
                RoomsAndCountBean roomsAndCount = (RoomsAndCountBean) data.getSerializableExtra("searchResult");
                mHotelDetailsBean.setRoomCount(Integer.parseInt(roomsAndCount.getRoomCount()));
                mHotelDetailsBean.setAdultCount(Integer.parseInt(roomsAndCount.getAdultCount()));
                mHotelDetailsBean.setChildCount(Integer.parseInt(roomsAndCount.getChildrenCount()));
                // Child ages are joined for up to three children: two children aged 4 and 7 give
                // "4,7"; zero children, or any count above three, leave the text empty.
                String age = "";
                int childCount = mHotelDetailsBean.getChildCount();
                if (childCount == 0) age = "";
                else if (childCount == 1) age = roomsAndCount.getFirstChildrenAge();
                else if (childCount == 2)
                    age = roomsAndCount.getFirstChildrenAge() + "," + roomsAndCount.getSecondChildrenAge();
                else if (childCount == 3)
                    age = roomsAndCount.getFirstChildrenAge() + "," + roomsAndCount.getSecondChildrenAge() + "," + roomsAndCount.getThirdChildrenAge();
                mHotelDetailsBean.setChildAge(age);
                // Labels are refreshed from the picker's values rather than reread from the bean.
                setPeople(Integer.parseInt(roomsAndCount.getRoomCount()), Integer.parseInt(roomsAndCount.getAdultCount()), Integer.parseInt(roomsAndCount.getChildrenCount()));
                loadingView.setVisibility(View.VISIBLE);
                filedTypeList.setVisibility(View.GONE);
                hotelTypeListView.setVisibility(View.GONE);
                getHotelTypeList();
            }
        }
    }

    /**
     * Returns whole days between two dates in the parse pattern by dividing the millisecond
     * difference by 86,400,000; dates two days apart give 172,800,000 / 86,400,000 = 2. If either
     * string fails to parse it returns -1.
     */
    private int getBetweenDay(String dateIn, String dateOut) {
        int day = -1;
        try {
            Date date1 = fromSimpleDateFormat.parse(dateIn);
            Date date2 = fromSimpleDateFormat.parse(dateOut);
            // Integer division drops any partial day in the difference.
            day = (int) ((date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Single callback for all four request types, dispatched by the runtime type of the response:
     * price check, hotel details, room list and nearby hotels.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        // The progress dialog is closed before dispatch, whichever request answered.
        dismissDialog();
        if (responseVo instanceof ValidationPriceResponseVo) {// response为验证价格
            validationPriceResponse(responseVo);
        } else if (responseVo instanceof HotelDetailsResponseVo) { // response为酒店详情
            // Details drive the rest of the page: once they are stored, the header is filled and
            // the room-list and nearby requests are started from values in this reply.
            if (responseVo != null) {
                hotelDetails = ((HotelDetailsResponseVo) responseVo).getData();
                if (hotelDetails != null) {
                    // The adapter keeps its own reference to the details, set here because it was
                    // constructed before they existed.
                    mAdapter.hotelDetails = hotelDetails;
                    // General policy descriptions are appended one per line, skipping null
                    // entries.
                    StringBuilder sb = new StringBuilder();
                    HotelDetailsResponseVo.DataBean.PoliciesBean policiesBean = hotelDetails.getPolicies();
                    List<HotelDetailsResponseVo.DataBean.PoliciesBean.GeneralBean> general = null;
                    if (policiesBean != null) {
                        general = policiesBean.getGeneral();
                    }
                    if (general != null) {
                        for (HotelDetailsResponseVo.DataBean.PoliciesBean.GeneralBean generaldata : general) {
                            if (generaldata != null) {
                                sb.append(generaldata.getDescription_CN() + "\n");
                            }

                        }
                    }
                    // The trailing newline is cut: two descriptions "A" and "B" build "A\nB\n" and
                    // store "A\nB"; with none the field keeps its previous value.
                    String s = sb.toString();
                    if (!TextUtils.isEmpty(s)) {
                        if (s.length() > 0) {
                            hotelInfo = s.substring(0, s.length() - 1);
                        }
                    }
                    setDataToViews();
                    // City id and outer id are taken from the details before getHotelTypeList,
                    // because that request reads both.
                    mHotelDetailsBean.setCityId(hotelDetails.getCityId());
                    hotelOuterID = hotelDetails.getHotelOuterID();
                    getHotelTypeList();
                    getNearByHotelList(hotelDetails.getLongitude(), hotelDetails.getLatitude());
                }
            }
        } else if (responseVo instanceof HotelTypeListResponseVo) {
            HotelTypeListResponseVo hotelTypeListResponseVo = (HotelTypeListResponseVo) responseVo;
            if (hotelTypeListResponseVo != null) {
                HotelTypeListResponseVo.HotelDataBean data = hotelTypeListResponseVo.getData();
                if (data != null) {
                    // The full list is kept as returned, and tempList starts as a copy so
                    // filtering never edits the list from the server.
                    hotelTypeList = data.getRoomList();
                    if (hotelTypeList != null) {
                        tempList = new ArrayList<>(hotelTypeList);
                    } else {
                        tempList = new ArrayList<>();
                    }
                    loadingView.setVisibility(View.GONE);
                    filedTypeList.setVisibility(View.GONE);
                    hotelTypeListView.setVisibility(View.VISIBLE);
                    // The unfiltered list is shown first; the filters were reset to unchecked when
                    // the request was sent, so this matches their state.
                    mAdapter.mDatas = hotelTypeList;
                    mAdapter.notifyDataSetChanged();
                    // Filters become usable only now that tempList exists.
                    canCanle.setEnabled(true);
                    containsBreakfast.setEnabled(true);
                    bigBed.setEnabled(true);
                    doubleBed.setEnabled(true);
                } else {
                    // A reply without data is treated like a failed room-list request.
                    roomTypeListFiled();
                }
            }
        } else if (responseVo instanceof HotelNearByResponseVo) {
            HotelNearByResponseVo hotelNearByResponseVo = (HotelNearByResponseVo) responseVo;
            if (hotelNearByResponseVo != null) {
                List<HotelNearByResponseVo.NearByBean> datas = hotelNearByResponseVo.getData();
                // A null data list leaves the recommendations unchanged, as updateData ignores
                // null.
                recommendHotelAdapter.updateData(datas);
            }
        }
    }

    /**
     * Shows the room-list failure state: empties both lists, refreshes the adapter, disables the
     * filters and shows the failure view beneath the emptied list.
     */
    private void roomTypeListFiled() {
        if(hotelTypeList!= null && !hotelTypeList.isEmpty()) {
            hotelTypeList.clear();
        }
        if(tempList!= null && !tempList.isEmpty()) {
            tempList.clear();
        }
        // If hotelTypeList is null the adapter receives null, which its getCount treats as zero
        // rows.
        mAdapter.mDatas = hotelTypeList;
        mAdapter.notifyDataSetChanged();
        canCanle.setEnabled(false);
        containsBreakfast.setEnabled(false);
        bigBed.setEnabled(false);
        doubleBed.setEnabled(false);
        loadingView.setVisibility(View.GONE);
        hotelTypeListView.setVisibility(View.VISIBLE);
        filedTypeList.setVisibility(View.VISIBLE);
    }

    /**
     * Reformats a date from the parse pattern to the display pattern; a parse failure is printed
     * and an empty string returned.
     */
    private String getDate(String date) {
        String data = "";
        try {
            Date date1 = fromSimpleDateFormat.parse(date);
            data = toSimpleDateFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Only price-check and room-list failures get handling; a failed details or nearby request
     * only closes the progress dialog.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof ValidationPriceResponseVo) {// response为验证价格
            validationPriceResponse(responseVo);
        } else if (responseVo instanceof HotelTypeListResponseVo) {
            roomTypeListFiled();
        }
    }

    /**
     * Acts on the price-check code: 100000 opens the order page with the current selection, -2
     * shows the hotel_sell_out message, -3 shows the price-changed message with a per-room price,
     * and any other code shows the price-check failure message.
     */
    private void validationPriceResponse(ResponseVo responseVo) {
        // The order page receives the stored room and rate, so these must already have been set by
        // the row click that started the check.
        if (responseVo.getCode() == 100000) {
            mActivity.startActivity(HotelCommitOrderActivity.createIntent(mActivity, hotelDetails, mSelectRoomDataBean, mRateInfoBean, mHotelDetailsBean));
        } else if (responseVo.getCode() == -2) {
            showHotelDialog(getString(R.string.hotel_sell_out), responseVo);
        } else if (responseVo.getCode() == -3) {
            ValidationPriceResponseVo vo = (ValidationPriceResponseVo) responseVo;
            String desc = getString(R.string.hoteldetailsactivity_price_changed);
            if (vo != null && vo.getData() != null) {
                ValidationPriceResponseData data = vo.getData();
                String AVGPrice_BC = data.getAVGPrice_BC();
                // The returned average price is divided by the room count and truncated: "900.0"
                // with 2 rooms gives 450. Only a result above zero is added to the message.
                int price = (int) (Float.parseFloat(AVGPrice_BC)/mHotelDetailsBean.getRoomCount());
                if(price >0){
                    desc +=  getString(R.string.hoteldetailsactivity_junjia) + getString(R.string.cny1) + price  + getString(R.string.hoteldetailsactivity_continue_order);
                }
            }
            showHotelDialog(desc, responseVo);
        } else {
            showHotelDialog(getString(R.string.hoteldetailsactivity_yanjia_faild), responseVo);
        }
    }

    /**
     * Shows a two-button dialog with the given text. The positive button acts only for code -3: it
     * applies the new room price to the selected room through HotelUtils and opens the order page
     * if that returns true; for other codes both buttons just close the dialog.
     */
    private void showHotelDialog(String string, final ResponseVo responseVo) {
        final HotelDialog hotelDialog = new HotelDialog(mActivity);
        hotelDialog.show();
        hotelDialog.setContent(string);
        hotelDialog.setNavigation();
        hotelDialog.setPositive();
        hotelDialog.setOnDialogClickListener(new HotelDialog.OnDialogClickListener() {
            @Override
            public void onPositiveButtonClickListener(View view) {
                hotelDialog.dismiss();
                if(responseVo.getCode() == -3){
                    ValidationPriceResponseVo vo = (ValidationPriceResponseVo) responseVo;
                    if (vo != null && vo.getData() != null) {
                        ValidationPriceResponseData data = vo.getData();
                        Room room = data.getRoom();
                        boolean isSuccess = HotelUtils.setPriceChangeDetails(mSelectRoomDataBean,room,data.getAVGPrice_BC());
                        if(isSuccess){
                            mActivity.startActivity(HotelCommitOrderActivity.createIntent(mActivity, hotelDetails, mSelectRoomDataBean, mRateInfoBean,mHotelDetailsBean));
                        }
                    }
                }
            }

            @Override
            public void onNavigationButtonClickListener(View view) {
                hotelDialog.dismiss();
            }
        });
    }

    /**
     * Opens the details of a tapped nearby hotel with default stay values from HotelMainActivity
     * and no child ages; ids that aren't numeric are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HotelNearByResponseVo.NearByBean nearByBean = recommendHotelAdapter.getItem(position);
        if (nearByBean != null) {
            String hotelId = nearByBean.getHotelId();
            if (StringUtils.isNumeric(hotelId)) {
                HotelDetailsBean hotelDetailsBean = new HotelDetailsBean();
                hotelDetailsBean.setCheckInDate(HotelMainActivity.getDefaultInRoomDate());
                hotelDetailsBean.setCheckInWeek(HotelMainActivity.getDefaultInRoomWeek());
                hotelDetailsBean.setCheckOutDate(HotelMainActivity.getDefaultOutRoomDate());
                hotelDetailsBean.setCheckOutWeek(HotelMainActivity.getDefaultOutRoomWeek());
                hotelDetailsBean.setDay(HotelMainActivity.getDefaultBetwedenDays());
                hotelDetailsBean.setRoomCount(HotelMainActivity.getDefaultRoomCount());
                hotelDetailsBean.setAdultCount(HotelMainActivity.getDefaultAdultCount());
                hotelDetailsBean.setChildCount(HotelMainActivity.getDefaultChildrenCount());
                hotelDetailsBean.setChildAge("");
                // The same id is passed as both hotel id and outer id; the new page's details
                // reply replaces the outer id before its room list is requested.
                startActivity(createIntent(mActivity, hotelId,hotelId, hotelDetailsBean));
            }
        }
    }

    /**
     * Row views of one room-type item, created once per inflated row and reused through the view
     * tag.
     */
    static class ViewHolder {
        TextView roomName;
        TextView room_en_name;
        TextView room_size_name;
        LinearLayout showrate_ll;
        ImageView price_img;
        TextView price;
        TextView type;
        TextView room_max_count;
        TextView fee;
        LinearLayout pay;
        LinearLayout package_ll;
        TextView room_cancel;
        SelectableRoundedImageView itemHotelImage;
    }

    /**
     * Opens the order page with the stored room and rate when a user id exists; otherwise it shows
     * a login toast and the login popup and does not navigate.
     */
    private void goCommitOrderHaoqiao(){
        String userId = LoginServer_U.getInstance(this).getUserId();
        if (TextUtils.isEmpty(userId)) {
            Toast_U.showToast(this, getString(R.string.visawelcomeactvity_login));
            NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
            showLoginPopwindow.showLoginPopwindow();
        } else {
            mActivity.startActivity(HotelCommitOrderActivity.createIntent(mActivity, hotelDetails, mSelectRoomDataBean, mRateInfoBean,mHotelDetailsBean));
        }
    }

    /**
     * Sends a price check for the current hotel and stay, answered through onResponse or
     * onErrorResponse into validationPriceResponse.
     */
    private void validationPrice(HotelTypeListResponseVo.DataBean typeRome) {
        showDialog();
        ValidationPriceRequestVo validationPriceRequestVo = new ValidationPriceRequestVo();
        ValidationPriceRequestData data = new ValidationPriceRequestData();
        // The request is sent only when the details, the room and the stay bean are all present.
        if (hotelDetails != null && typeRome != null && mHotelDetailsBean != null) {
            data.setHotelId(hotelDetails.getHotelID());
            data.setCheckIn(mHotelDetailsBean.getCheckInDate());
            data.setCheckOut(mHotelDetailsBean.getCheckOutDate());
            data.setAdults("" + mHotelDetailsBean.getAdultCount());
            data.setBabies("" + mHotelDetailsBean.getChildCount());
            data.setBabiesAge(mHotelDetailsBean.getChildAge());
            data.setRooms("" + mHotelDetailsBean.getRoomCount());
            // The pre-book flag is sent as "0".
            data.setPreBook("0");
            validationPriceRequestVo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, validationPriceRequestVo, Constants.HOTEL_VALIDATION_PRICE);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mActivity, this, ValidationPriceResponseVo.class);
            updateResponse.startNet(url);
        }
    }

    /**
     * Shows one row per room type, driven by the room's first rate; rooms with several rates get
     * an expandable list of packages, and every book action stores the chosen room and rate on the
     * activity before goCommitOrderHaoqiao.
     */
    class TypeAdapter extends BaseAdapter {
        private List<HotelTypeListResponseVo.DataBean> mDatas;

        public HotelDetailsResponseVo.DataBean hotelDetails;
        private HotelDetailsBean mHotelDetailsBean;
        public Activity mActivity;
        private LayoutInflater mInflater;

        /**
         * A null list is replaced by an empty one so getItem and getCount work before the first
         * room list arrives.
         */
        public TypeAdapter(List<HotelTypeListResponseVo.DataBean> mDatas, HotelDetailsResponseVo.DataBean hotelDetails, HotelDetailsBean hotelDetailsBean, Activity activity) {
            this.mDatas = mDatas;
            this.hotelDetails = hotelDetails;
            this.mHotelDetailsBean = hotelDetailsBean;
            this.mActivity = activity;
            this.mInflater = LayoutInflater.from(mActivity);
            if (this.mDatas == null) {
                this.mDatas = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public HotelTypeListResponseVo.DataBean getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycles rows through ViewHolder; each bind resets visibility, text and listeners from
         * the row's data, because a recycled view still carries the previous room's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_hotel_type_child, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.roomName = (TextView) convertView.findViewById(R.id.room_name);
                viewHolder.room_en_name = (TextView) convertView.findViewById(R.id.room_en_name);
                viewHolder.room_size_name = (TextView) convertView.findViewById(R.id.room_size_name);
                viewHolder.price = (TextView) convertView.findViewById(R.id.price);
                viewHolder.type = (TextView) convertView.findViewById(R.id.room_type);
                viewHolder.room_max_count = (TextView) convertView.findViewById(R.id.room_max_count);
                viewHolder.package_ll = (LinearLayout) convertView.findViewById(R.id.package_ll);
                viewHolder.fee = (TextView) convertView.findViewById(R.id.fee);
                viewHolder.pay = (LinearLayout) convertView.findViewById(R.id.pay);
                viewHolder.itemHotelImage = (SelectableRoundedImageView) convertView.findViewById(R.id.itemHotelImage);
                viewHolder.price_img = (ImageView) convertView.findViewById(R.id.price_img);
                viewHolder.showrate_ll = (LinearLayout) convertView.findViewById(R.id.showrate_ll);
                viewHolder.room_cancel = (TextView) convertView.findViewById(R.id.room_cancel);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Nothing in the row is updated for a null room or a room without a first rate, so a
            // recycled view keeps what it showed before.
            final HotelTypeListResponseVo.DataBean roomInfoBean = getItem(position);

            if (roomInfoBean != null) {
                List<HotelTypeListResponseVo.DataBean.RateInfoBean> rateInfoBeanList = roomInfoBean.getRateInfoList();

                HotelTypeListResponseVo.DataBean.RateInfoBean rateInfoBean = null;
                // The first rate supplies the image, size, bed and breakfast text, price,
                // occupancy and cancel label shown in the main row.
                if (rateInfoBeanList != null && rateInfoBeanList.size() > 0) {
                    rateInfoBean = rateInfoBeanList.get(0);
                }
                if (rateInfoBean != null) {
                    if (rateInfoBean.getImageList() != null && rateInfoBean.getImageList().size() > 0) {
                        HotelTypeListResponseVo.DataBean.ImageList imgBean = rateInfoBean.getImageList().get(0);
                        if (imgBean != null && !TextUtils.isEmpty(imgBean.getImgURL())) {
                            viewHolder.itemHotelImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(imgBean.getImgURL()), viewHolder.itemHotelImage);
                        } else {
                            viewHolder.itemHotelImage.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.itemHotelImage.setVisibility(View.GONE);
                    }

                    // Tapping the room name opens the detail dialog for the first rate; confirming
                    // in it books that rate.
                    viewHolder.roomName.setText(roomInfoBean.getRoomNameChn());
                    final HotelTypeListResponseVo.DataBean.RateInfoBean finalRateInfoBean = rateInfoBean;
                    viewHolder.roomName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SelectNumDialog select_roomDetailDialog = hotelRoomDetailDialogUtils.showSelectRoomDetailDialog(mActivity, roomInfoBean, finalRateInfoBean, true);
                            // The listener is set on the shared helper after the dialog is created
                            // and before it is shown, replacing whichever listener an earlier
                            // dialog left.
                            hotelRoomDetailDialogUtils.setCommitListener(new HotelRoomDetailDialogUtils.CommitListener() {
                                @Override
                                public void callBack() {
                                    mSelectRoomDataBean = getItem(position);
                                    mRateInfoBean = finalRateInfoBean;
                                    goCommitOrderHaoqiao();
                                }
                            });
                            select_roomDetailDialog.show();
                        }
                    });
                    viewHolder.room_en_name.setText(roomInfoBean.getRoomNameEng());
                    // Room size is shown only when the first rate has one; otherwise the field is
                    // hidden so the recycled row doesn't keep another room's size.
                    if (!TextUtils.isEmpty(rateInfoBean.getRoomSize())) {
                        viewHolder.room_size_name.setText(rateInfoBean.getRoomSize());
                        viewHolder.room_size_name.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.room_size_name.setVisibility(View.GONE);
                    }
                    // Builds "bed|breakfast" from the first bed entry and the breakfast
                    // description; a rate with a bed name but no breakfast shows the name followed
                    // by a bar.
                    HotelTypeListResponseVo.DataBean.BreakfastBean cakfastBean = rateInfoBean.getBreakfast();
                    List<HotelTypeListResponseVo.DataBean.RedBean> redListBean = rateInfoBean.getBedList();
                    String redType = "";
                    if(redListBean!= null && redListBean.size()> 0) {
                        HotelTypeListResponseVo.DataBean.RedBean redBean = redListBean.get(0);
                        if(redBean != null){
                            redType = redBean.getName();
                        }
                    }
                    String text = "";
                    if (cakfastBean != null) {
                        text = cakfastBean.getBreakfastDesc();
                    }
                    viewHolder.type.setText(redType + "|" + text);
                    String totalPrice_bc = rateInfoBean.getTotalAmount_BC();
                    String numAults = rateInfoBean.getNumAdults();
                    String numChild = rateInfoBean.getNumChildren();
                    // Occupancy counts arrive as text; text that fails to parse counts as 0.
                    int maxOccupancy = 0;
                    try {
                        maxOccupancy = Integer.parseInt(numAults);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int numChindMax = 0;
                    try {
                        numChindMax = Integer.parseInt(numChild);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The occupancy line is shown when either count is positive: 2 adults and 1
                    // child give the can_in text with 2, an adult label, then 1 and a child label;
                    // with both 0 the line is hidden.
                    if (maxOccupancy > 0 || numChindMax > 0) {
                        viewHolder.room_max_count.setVisibility(View.VISIBLE);
                        String audioStr = "";
                        if (maxOccupancy > 0) {
                            audioStr = getString(R.string.hoteldetailsactivity_can_in) + maxOccupancy + "成人";
                        }
                        if (numChindMax > 0) {
                            audioStr += (" " + numChindMax + "儿童");
                        }
                        viewHolder.room_max_count.setText(audioStr);
                    } else {
                        viewHolder.room_max_count.setVisibility(View.GONE);
                    }
                    // The number of rates decides the row layout: more than one shows a package
                    // count and an expand arrow in place of the pay button.
                    int fee = 0;
                    if(rateInfoBeanList != null){
                        fee = rateInfoBeanList.size();
                    }
                    // With several rates the price shown is the first rate's total, and the count
                    // label reads, for three rates, as 3 followed by the package label.
                    if (fee > 1) {
                        viewHolder.pay.setVisibility(View.GONE);
                        viewHolder.price.setText("¥" + totalPrice_bc);
                        viewHolder.fee.setText(fee + "种套餐");
                        viewHolder.fee.setVisibility(View.VISIBLE);
                        final ViewHolder finalViewHolder = viewHolder;
                        viewHolder.price_img.setVisibility(View.VISIBLE);
                        // Tapping toggles the room's open flag; package_ll visibility below is
                        // read from that flag each time the row is bound.
                        viewHolder.showrate_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The arrow is picked from whether the package list is on screen
                                // at the moment of the tap: shown gives the up icon, hidden the
                                // down icon.
                                int id = (finalViewHolder.package_ll.isShown()) ? R.drawable.hotel_detail_up : R.drawable.hotel_detail_down;
                                finalViewHolder.price_img.setImageResource(id);
                                roomInfoBean.setOpenPackage(!roomInfoBean.isOpenPackage());
                            }
                        });
                    } else {
                        // A single rate shows its price and pay button directly and hides the
                        // package list and arrow.
                        viewHolder.price.setText("¥" + totalPrice_bc);
                        viewHolder.fee.setVisibility(View.GONE);
                        viewHolder.package_ll.setVisibility(View.GONE);
                        viewHolder.price_img.setOnClickListener(null);
                        viewHolder.price_img.setVisibility(View.GONE);
                        viewHolder.pay.setVisibility(View.VISIBLE);

                        // The cancel label follows the rate's cancel flag, each state with its own
                        // text and color.
                        if(!rateInfoBean.isCancelPol()) {
                            viewHolder.room_cancel.setText("不可取消");
                            viewHolder.room_cancel.setTextColor(mActivity.getResources().getColor(R.color.price_text_color));
                        }else {
                            viewHolder.room_cancel.setText("可取消");
                            viewHolder.room_cancel.setTextColor(mActivity.getResources().getColor(R.color.green_color));
                        }
                    }

                    // The pay button books the first rate of this room.
                    viewHolder.pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelectRoomDataBean = getItem(position);
                            mRateInfoBean = finalRateInfoBean;
                            goCommitOrderHaoqiao();
                        }
                    });
                    // Package rows are rebuilt from scratch on each bind, after removeAllViews, so
                    // recycled rows never keep packages from another room.
                    if (rateInfoBeanList != null && rateInfoBeanList.size() > 1) {
                        viewHolder.package_ll.setVisibility(roomInfoBean.isOpenPackage() ? View.VISIBLE : View.GONE);
                        viewHolder.package_ll.removeAllViews();
                        for (int i = 0; i < rateInfoBeanList.size(); i++) {
                            // Each package row shows its own bed and breakfast text, cancel label
                            // and price; its detail dialog and pay button both book that exact
                            // rate.
                            final HotelTypeListResponseVo.DataBean.RateInfoBean rateInfoBeanSub = rateInfoBeanList.get(i);
                            View viewChild = mInflater.inflate(R.layout.item_hotel_type_child_sub, viewHolder.package_ll, false);
                            TextView room_type = (TextView) viewChild.findViewById(R.id.room_type);
                            TextView sub_room_cancel = (TextView) viewChild.findViewById(R.id.room_cancel);
                            TextView price = (TextView) viewChild.findViewById(R.id.price);
                            LinearLayout subPayll = (LinearLayout) viewChild.findViewById(R.id.pay);
                            if (rateInfoBeanSub != null) {
                                String redtype = "";
                                if(rateInfoBeanSub.getBedList() != null && rateInfoBeanSub.getBedList().size() >0) {
                                    HotelTypeListResponseVo.DataBean.RedBean redBeanSub = rateInfoBeanSub.getBedList().get(0);
                                    if(redBeanSub != null){
                                        redtype = redBeanSub.getName();
                                    }
                                }
                                String subtext = "";
                                if(rateInfoBeanSub.getBreakfast() != null) {
                                    subtext = rateInfoBeanSub.getBreakfast().getBreakfastDesc();
                                }
                                room_type.setText(redtype + "|" + subtext);
                            }
                            if(!rateInfoBeanSub.isCancelPol()) {
                                sub_room_cancel.setText("不可取消");
                                sub_room_cancel.setTextColor(mActivity.getResources().getColor(R.color.price_text_color));
                            }else {
                                sub_room_cancel.setText("可取消");
                                sub_room_cancel.setTextColor(mActivity.getResources().getColor(R.color.green_color));
                            }
                            price.setText("¥" + rateInfoBeanSub.getTotalAmount_BC());
                            viewHolder.package_ll.addView(viewChild);
                            // Tapping a package row opens the detail dialog for that rate, with
                            // the same listener replacement on the shared helper as the room-name
                            // tap.
                            viewChild.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SelectNumDialog select_roomDetailDialog = hotelRoomDetailDialogUtils.showSelectRoomDetailDialog(mActivity, roomInfoBean, rateInfoBeanSub, true);
                                    hotelRoomDetailDialogUtils.setCommitListener(new HotelRoomDetailDialogUtils.CommitListener() {
                                        @Override
                                        public void callBack() {
                                            mSelectRoomDataBean = getItem(position);
                                            mRateInfoBean = rateInfoBeanSub;
                                            goCommitOrderHaoqiao();
                                        }
                                    });
                                    select_roomDetailDialog.show();
                                }
                            });
                            // Booking straight from the package's pay button skips the detail
                            // dialog.
                            subPayll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSelectRoomDataBean = getItem(position);
                                    mRateInfoBean = rateInfoBeanSub;
                                    goCommitOrderHaoqiao();
                                }
                            });
                        }
                    } else {
                        viewHolder.package_ll.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }

    }

    /**
     * Lists nearby hotels from the nearby response; its list stays null until updateData receives
     * a non-null list.
     */
    class RecommendHotelAdapter extends BaseAdapter {
        private List<HotelNearByResponseVo.NearByBean> mList;

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public HotelNearByResponseVo.NearByBean getItem(int position) {
            // A null list returns null, which onItemClick checks before use.
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Shows name, star count, distance, a whole-number price and the image for one nearby
         * hotel.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecommendViewHolder recommendViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_hotel_type_recommend_child, parent, false);
                recommendViewHolder = new RecommendViewHolder();
                recommendViewHolder.selectableRoundedImageView = (SelectableRoundedImageView) convertView.findViewById(R.id.itemHotelImage);
                recommendViewHolder.room_name = (TextView) convertView.findViewById(R.id.room_name);
                recommendViewHolder.room_en_name = (TextView) convertView.findViewById(R.id.room_en_name);
                recommendViewHolder.hotel_diamond_rating = (RatingBar) convertView.findViewById(R.id.hotel_diamond_rating);
                recommendViewHolder.distance_txt = (TextView) convertView.findViewById(R.id.distance_txt);
                recommendViewHolder.price_txt = (TextView) convertView.findViewById(R.id.itemHotelPrice);
                convertView.setTag(recommendViewHolder);
            } else {
                recommendViewHolder = (RecommendViewHolder) convertView.getTag();
            }
            HotelNearByResponseVo.NearByBean nearByBean = getItem(position);
            if (nearByBean != null) {
                recommendViewHolder.room_name.setText(nearByBean.getHotelNameCn());
                recommendViewHolder.room_en_name.setText(nearByBean.getHotelNameEn());
                // Star level and distance are parsed from text without a catch, so these values
                // need to be numeric.
                recommendViewHolder.hotel_diamond_rating.setNumStars(Integer.parseInt(nearByBean.getLevel()));
                // The distance is parsed as a double, formatted by StringUtils.double2String, and
                // shown in kilometres after a fixed label.
                recommendViewHolder.distance_txt.setText("距该酒店" + StringUtils.double2String(Double.parseDouble(nearByBean.getDistances())) + "km");

                // The price is cut to a whole number: "688.5" shows as 688, while text that isn't
                // a number is shown as given.
                try {
                    double priceDouble = Double.parseDouble(nearByBean.getPrice());
                    int price = (int) priceDouble;
                    recommendViewHolder.price_txt.setText("" + price);
                } catch (Exception e) {
                    recommendViewHolder.price_txt.setText(nearByBean.getPrice());
                }
                ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(nearByBean.getPicture()), recommendViewHolder.selectableRoundedImageView);
            }
            return convertView;
        }

        /**
         * Replaces the list and refreshes; a null list is ignored, keeping the previous
         * recommendations.
         */
        private void updateData(List<HotelNearByResponseVo.NearByBean> datas) {
            if (datas != null) {
                this.mList = datas;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Row views of one nearby-hotel item, stored in the row's tag for reuse.
     */
    static class RecommendViewHolder {
        TextView room_name;
        TextView room_en_name;
        TextView distance_txt;
        TextView price_txt;
        RatingBar hotel_diamond_rating;
        SelectableRoundedImageView selectableRoundedImageView;
    }
}
