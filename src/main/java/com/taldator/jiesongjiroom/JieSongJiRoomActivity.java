/*
 * Shows the progress of one airport pick-up or drop-off order as a vertical stack of step cards:
 * booking info, voucher, travel to the airport and completion. Below them sit an insurance card
 * and a tabbed recommendation pager. Each load (first open, pull-to-refresh, the refresh broadcast
 * or the welcome dialog button) re-adds the cards and fires several requests. Every reply lands in
 * onResponse, which saves fields such as country_code and product_num and redraws the matching
 * card. Requests that need those fields are started by 200 ms polling timers that wait until an
 * earlier reply has filled them. The log list's last point_id decides which step is expanded and
 * which steps are marked done.
 */
package com.taldator.jiesongjiroom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.fragment.VisaRoomRecommendFragment;
import com.taldator.fragment.shopping.ShoppingFragmentPagerAdapter;
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.insurance.StarrInsuranceActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.request.JieSongjiRequestData;
import com.taldator.net.request.JisongjiProcessRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.DomesticEmergency;
import com.taldator.net.response.FlightInfomationModel;
import com.taldator.net.response.Flight_Information;
import com.taldator.net.response.ForeignEmergency;
import com.taldator.net.response.GetTradeInfoForDestinationResponseData;
import com.taldator.net.response.GetTradeInfoForDestinationResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.HotelInfomationModel;
import com.taldator.net.response.Hotel_Information;
import com.taldator.net.response.JiesongjiProcessItem;
import com.taldator.net.response.JiesongjiProcessResonseVo;
import com.taldator.net.response.JiesongjiProcessResponseData;
import com.taldator.net.response.MainItemData;
import com.taldator.net.response.NewVisaRoomInsuranceInfo;
import com.taldator.net.response.NewVisaRoomInsuranceResponse;
import com.taldator.net.response.NewVisaRoomInsuranceResponseVo;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.net.response.NewVisaRoomRecommandResponseVo;
import com.taldator.net.response.ServiceProviderInfo;
import com.taldator.net.response.TravellerModel;
import com.taldator.net.response.TravellerRadioResponseVo;
import com.taldator.net.response.TravellerRadioResponseVoData;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.address_image;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.JieSongJiWelcomeDialog;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.ColumnHorizontalScrollView;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.RoundImageView;
import com.taldator.utils.Tools_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every request in this screen passes this activity as its ResponseListener, so replies of every
 * type come back through onResponse and onErrorResponse, which branch on the concrete ResponseVo
 * class. Clicks on the two title bars and on the voucher link come back through onClick.
 */
public class JieSongJiRoomActivity extends BaseFragmentActivity implements ResponseListener, OnClickListener {

    /**
     * Pull-to-refresh wrapper around the whole page; its inner NoFadingScrollView also drives the
     * sticky title bar and is handed to the banner as its parent view group.
     */
    private PullToRefreshScrollView myscrollview;
    private RoundImageView myHeaderImg;
    private LayoutInflater mInflater;
    private LinearLayout contentlinearlayout;
    private View topTitleView, topTitle2View;
    /**
     * The section views get these small fixed ids so the update methods can ask
     * contentlinearlayout whether a section is already attached. If any id changed to match
     * another section's, that section would count as present and would not be added again.
     */
    private final int first_view_id = 1;
    private View fillInfoView;
    private final int second_view_id = 2;
    private View certificateView;
    private final int three_view_id = 3;
    private View destionView;
    private final int four_view_id = 4;
    private View completeView;
    /**
     * Ids for the sections that are inflated lazily: 7 is the recommendation pager, 9 is the
     * insurance card.
     */
    private final int seven_view_id = 7;
    private View recommendView;
    private final int nine_view_id = 9;
    private View mInsuranceView;
    private int mScreenWidth;
    private DataTransfer dataTransfer;
    /**
     * Single insurance product picked out of the hall photo reply (the last entry whose type is
     * 21). When set and Constants.isStarrInsurances is on, the insurance card shows this one item
     * instead of the group list. Nothing resets it between replies, so a value from an earlier
     * reply carries over.
     */
    private HallPhotoResponseVo.DataBean.ProductlistBean mStarr;
    private GetTradeInfoForDestinationResponseData tradeInfoForDestinationData;
    private TravellerRadioResponseVoData travellerRadioData;

    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ViewFlow viewFlow;
    private CircleFlowIndicator indic;

    /**
     * Log entries grouped by trimmed point_id, for example "2" -> booking entries and "3" ->
     * voucher entries. It is rebuilt from scratch on each successful log-list reply and read by
     * updateMainProcess to fill each step's timeline.
     */
    private HashMap<String, ArrayList<JiesongjiProcessItem>> jiesongjiMap = new HashMap<String, ArrayList<JiesongjiProcessItem>>();
    private TextView certificateView_certificate_title_txt;
    /**
     * Filled from the trade-info reply; the traveller poll in updateMainProcess waits until this
     * is non-empty before requesting the traveller form settings.
     */
    private String product_num;
    /**
     * Filled from the trade-info reply; the insurance and recommendation timers poll every 200 ms
     * until this is non-empty, then send it with their requests.
     */
    private String country_code;
    /**
     * Departure time from the trade-info reply with every '/' turned into '-', for example "x/y"
     * becomes "x-y"; passed on as travel_data when an insurance screen is opened.
     */
    private String outTime;
    /**
     * Controls whether the request methods call showDialog(). Pull-to-refresh sets it false
     * because the pull spinner already shows progress; the first load, the broadcast and the
     * welcome button set it true.
     */
    private boolean isShowDialog = true;
    /**
     * Copied from the voucher title's selected state at the end of updateMainProcess and passed to
     * the edit screens as riyou_jiesongji_input_state. It becomes true once the order has reached
     * step 3 and, because the same view is reused, nothing in this class sets it back to false.
     */
    private boolean isLastSubmit;
    /**
     * One polling timer per dependent request. Each new poll cancels the previous timer held here,
     * so repeated refreshes leave at most one poll of each kind, and onDestroy cancels whatever is
     * left.
     */
    private Timer recommendTimer;
    private Timer insuranceTimer;
    private Timer travellerTimer;

    /**
     * Intent action that another part of the app can broadcast to make this screen clear and
     * reload every section with the dialog shown.
     */
    public static final String Refresh_New_Data = "refreshJieSongJiRoomData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenWidth = PhoneInfo_U.getScreenWidth(this);

        // The shared DataTransfer is used only to load images: the avatar here and the banner
        // pictures in ImageAdapter.
        dataTransfer = DataTransfer.getDataTransferInstance(this);
        setContentView(R.layout.activity_jiesongjiroomprocess_new_main);
        // The receiver is registered here and unregistered in onDestroy; the two calls must stay
        // paired or the receiver would outlive the activity.
        IntentFilter filter = new IntentFilter(Refresh_New_Data);
        registerReceiver(receiver, filter);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screen-view analytics event sent on every start, including returns from the edit and
        // insurance screens.
        GoogleGTM_U.sendV3Screen("airtrans_hall_home");
    }

    private void initView() {
        topTitleView = findViewById(R.id.topTitleView);
        topTitle2View = findViewById(R.id.topTitle2View);
        initTitleView();

        myHeaderImg = (RoundImageView) findViewById(R.id.myHeaderImg);
        TextView myHeaderTextView = (TextView) findViewById(R.id.myHeaderTextView);
        myHeaderTextView.setText(LoginServer_U.getInstance(this).getUserName());

        mInflater = LayoutInflater.from(this);
        myscrollview = (PullToRefreshScrollView) findViewById(R.id.myscrollview);
        // Pull-to-refresh drops every section from the container and then re-adds and reloads them
        // in the same order as the first load. Because isShowDialog is false, no dialog appears
        // and the spinner is stopped from onResponse instead.
        myscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NoFadingScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NoFadingScrollView> refreshView) {
                contentlinearlayout.removeAllViews();
                isShowDialog = false;

                updateBookInfoView();
                updateCertificate();
                updateDestination();
                updateComplete();
                getTradeInfoForDestination();
                getHallLogList();
                updateVisaroomInsurance();
                updateVisaroomRecomendProducts();
            }
        });

        // The second title bar (topTitle2View) is a sticky copy of the first. It is shown only
        // while the real title has scrolled fully out of view, and the isShown checks avoid
        // setting the same visibility again on every scroll step.
        myscrollview.getmScrollView().setScrollViewInterface(new NoFadingScrollView.ScrollViewInterface() {
            @Override
            public void scrollBottom(boolean isBottom) {

            }

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                boolean isShow = isScrollShowChildView(topTitleView);

                if (isShow) {
                    if (topTitle2View.isShown()) {
                        topTitle2View.setVisibility(View.GONE);
                    }
                } else {
                    if (!topTitle2View.isShown()) {
                        topTitle2View.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        contentlinearlayout = (LinearLayout) findViewById(R.id.contentlinearlayout);
        // Sections are inflated with attachToRoot false so they can be added, removed and re-added
        // later. The order of the update calls decides their order on screen: booking, voucher,
        // destination, completion, then insurance and recommendations.
        fillInfoView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_first_layout, contentlinearlayout, false);
        fillInfoView.setId(first_view_id);
        certificateView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_second_layout, contentlinearlayout, false);
        certificateView.setId(second_view_id);
        destionView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_third_layout, contentlinearlayout, false);
        destionView.setId(three_view_id);
        completeView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_four_layout, contentlinearlayout, false);
        completeView.setId(four_view_id);


        isShowDialog = true;

        getHeaderImg();
        // When the screen is opened from a welcome flow, loading waits for the welcome dialog;
        // trade_type "1" picks the pick-up text and any other value the drop-off text.
        String from = getIntent().getStringExtra("from");
        if (String_U.equal(from, "welcome")) {
            String type = getIntent().getStringExtra("trade_type");
            if (type != null && type.equals("1")) {//接机
                showWelcomeDialog(getString(R.string.j_in_pick_up_room1));
            } else {//送机
                showWelcomeDialog(getString(R.string.j_in_pick_up_room2));
            }
        } else {
            // The same eight calls are used in every load path. The first four only attach
            // existing views, the next two fetch data, and the last two attach a card and start a
            // polling timer that waits for country_code from the trade-info reply.
            updateBookInfoView();
            updateCertificate();
            updateDestination();
            updateComplete();
            getTradeInfoForDestination();
            getHallLogList();
            updateVisaroomInsurance();
            updateVisaroomRecomendProducts();
        }
    }

    /**
     * Reload triggered by the Refresh_New_Data broadcast. Unlike pull-to-refresh it sets
     * isShowDialog to true, so the request methods call showDialog().
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            contentlinearlayout.removeAllViews();
            isShowDialog = true;

            updateBookInfoView();
            updateCertificate();
            updateDestination();
            updateComplete();
            getTradeInfoForDestination();
            getHallLogList();
            updateVisaroomInsurance();
            updateVisaroomRecomendProducts();
        }
    };

    @Override
    protected void onDestroy() {
        // Timers run on their own threads, so they are cancelled here to stop polling once the
        // activity is gone.
        unregisterReceiver(receiver);
        if (recommendTimer != null) {
            recommendTimer.cancel();
        }
        if (insuranceTimer != null) {
            insuranceTimer.cancel();
        }
        if (travellerTimer != null) {
            travellerTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 用户引导弹框
     * isFrist 初始为true
     *
     * @param text
     */
    private void showWelcomeDialog(String text) {
        // The "isFrist" flag in the "jiesongjiroominfo" preferences defaults to true, so the guide
        // dialog appears only the first time. It is written false before the dialog is shown, so
        // closing the app while the dialog is up still counts as seen.
        boolean flag = Sharedpreference_U.getInstance(this, "jiesongjiroominfo", Context.MODE_PRIVATE).getBoolean("isFrist", true);
        if (flag) {
            Sharedpreference_U.getInstance(this, "jiesongjiroominfo", Context.MODE_PRIVATE).putBoolean("isFrist", false);

            final JieSongJiWelcomeDialog dialog = Dialog_U.showJieSongJiWelcomeDialog(this, text);
            dialog.show();
            // Data is loaded only after the user confirms the guide dialog; until then the cards
            // stay empty.
            dialog.setOnDialogButtonClickListener(new JieSongJiWelcomeDialog.OnDialogButtonClickListener() {
                @Override
                public void setOnEnterClickListener(JieSongJiWelcomeDialog mYuDiDiWelcomeDialog) {
                    isShowDialog = true;

                    updateBookInfoView();
                    updateCertificate();
                    updateDestination();
                    updateComplete();
                    getTradeInfoForDestination();
                    getHallLogList();
                    updateVisaroomInsurance();
                    updateVisaroomRecomendProducts();
                }
            });
            // Back while the guide is open closes the whole screen rather than just the dialog,
            // since nothing has been loaded yet.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                        consumed = true;
                    }
                    return consumed;
                }
            });
        } else {
            // Guide already seen: load right away, showing the dialog only when isShowDialog is
            // set.
            if (isShowDialog) {
                showDialog();
            }
            updateBookInfoView();
            updateCertificate();
            updateDestination();
            updateComplete();
            getTradeInfoForDestination();
            getHallLogList();
            updateVisaroomInsurance();
            updateVisaroomRecomendProducts();
        }
    }

    private void initTitleView() {
        ImageButton top_title_back_left_imageButton = (ImageButton) topTitleView.findViewById(R.id.top_title_back_left_imageButton);
        top_title_back_left_imageButton.setVisibility(View.VISIBLE);
        top_title_back_left_imageButton.setImageResource(R.drawable.back_white);
        top_title_back_left_imageButton.setOnClickListener(this);

        ImageButton top_title_right_imageButton = (ImageButton) topTitleView.findViewById(R.id.top_title_right_imageButton);
        top_title_right_imageButton.setVisibility(View.VISIBLE);
        top_title_right_imageButton.setImageResource(R.drawable.tq_icon);
        top_title_right_imageButton.setOnClickListener(this);

        String note ;
        TextView topTitleTextView = (TextView) topTitleView.findViewById(R.id.top_title_center_textView);
        // trade_type "1" is treated as pick-up and every other value, including a missing extra,
        // as drop-off. Both title bars get the same text.
        String type = getIntent().getStringExtra("trade_type");
        if (type != null && type.equals("1")) {
            note = "接机大厅";
        }else{
            note = "送机大厅";
        }
        topTitleTextView.setText(note);
        topTitleTextView.setTextColor(getResources().getColor(android.R.color.white));

        // The sticky copy gets a solid background so page content does not show through it while
        // it overlays the scrolled page.
        topTitle2View.setBackgroundResource(R.color.light_purple_color);
        ImageButton top_title_back_left_imageButton2 = (ImageButton) topTitle2View.findViewById(R.id.top_title_back_left_imageButton);
        top_title_back_left_imageButton2.setVisibility(View.VISIBLE);
        top_title_back_left_imageButton2.setImageResource(R.drawable.back_white);
        top_title_back_left_imageButton2.setOnClickListener(this);

        ImageButton top_title_right_imageButton2 = (ImageButton) topTitle2View.findViewById(R.id.top_title_right_imageButton);
        top_title_right_imageButton2.setVisibility(View.VISIBLE);
        top_title_right_imageButton2.setImageResource(R.drawable.tq_icon);
        top_title_right_imageButton2.setOnClickListener(this);

        TextView topTitleTextView2 = (TextView) topTitle2View.findViewById(R.id.top_title_center_textView);
        topTitleTextView2.setText(note);
        topTitleTextView2.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Fills scrollBounds with the scroll view's hit rectangle and asks the child for its local
     * visible rectangle. getLocalVisibleRect returns false once no part of the child is visible,
     * which is when the sticky title should appear.
     */
    private boolean isScrollShowChildView(View childView) {
        Rect scrollBounds = new Rect();
        myscrollview.getHitRect(scrollBounds);
        boolean show = childView.getLocalVisibleRect(scrollBounds);
        if (show) {
            Log_U.SystemOut("=======top_y=====show===");
            return true;
        } else {
            Log_U.SystemOut("=======top_y=====hidden===");
            return false;
        }
    }

    /**
     * Adds the booking section only if no view with id 1 is in the container, so calling this
     * again after a load without a clear in between does not add it twice.
     */
    private void updateBookInfoView() {
        View fillView = contentlinearlayout.findViewById(first_view_id);
        if (fillView == null) {
            contentlinearlayout.addView(fillInfoView);
        }
    }

    private void updateCertificate() {
        View secondView = contentlinearlayout.findViewById(second_view_id);
        if (secondView == null) {
            contentlinearlayout.addView(certificateView);
        }
    }

    private void updateDestination() {
        View threeView = contentlinearlayout.findViewById(three_view_id);
        if (threeView == null) {
            contentlinearlayout.addView(destionView);
        }
    }

    private void updateComplete() {
        View fourView = contentlinearlayout.findViewById(four_view_id);
        if (fourView == null) {
            contentlinearlayout.addView(completeView);
        }
    }

    /**
     * Attaches the recommendation card if it is missing, then polls every 200 ms, starting at
     * once, until country_code is set. Example: if the trade-info reply arrives after 650 ms, the
     * ticks at 0, 200, 400 and 600 ms find nothing, and the request goes out at 800 ms.
     */
    private void updateVisaroomRecomendProducts() {
        View recomendProductsView = contentlinearlayout.findViewById(seven_view_id);
        if (recomendProductsView == null) {
            // A fresh card is inflated each time the section is absent, so after a refresh
            // recommendView points at the new card that initTabColumn fills.
            recommendView = mInflater.inflate(R.layout.activity_jiesonjiroomprocess_products_layout, contentlinearlayout, false);
            recommendView.setId(seven_view_id);
            contentlinearlayout.addView(recommendView);
        }

        // A reload before the previous poll finished would otherwise leave two timers that both
        // send the request.
        if (recommendTimer != null) {
            recommendTimer.cancel();
        }
        final Timer timer = new Timer();
        recommendTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(country_code)) {
                    hall_GetRecommendByCountry();
                    // The local timer is cancelled, not recommendTimer, so the TimerTask always
                    // stops its own timer even if the field has since been replaced.
                    timer.cancel();
                }
            }
        }, 0, 200);

    }

    /**
     * Attaches the insurance card hidden. It is made visible only when a reply actually carries
     * products, so an order without insurance never shows an empty card.
     */
    private void updateVisaroomInsurance() {
        View insuranceView = contentlinearlayout.findViewById(nine_view_id);
        if (insuranceView == null) {
            mInsuranceView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_insurance_layout, contentlinearlayout, false);
            mInsuranceView.setId(nine_view_id);
            mInsuranceView.setVisibility(View.GONE);
            contentlinearlayout.addView(mInsuranceView);
        }

        if (insuranceTimer != null) {
            insuranceTimer.cancel();
        }
        final Timer timer = new Timer();
        insuranceTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(country_code)) {
                    // With isStarrInsurances on, the hall photo list is asked first and
                    // hall_GetInsurance is used only as a fallback from onResponse; otherwise the
                    // group list is requested directly.
                    if(Constants.isStarrInsurances){
                        getStarrInfo();
                    }else{
                        hall_GetInsurance();
                    }
                    timer.cancel();
                }
            }
        }, 0, 200);


    }

    /**
     * Fetches the user's avatar by user id; the reply sets myHeaderImg in onResponse, with a
     * default header image as the placeholder.
     */
    private void getHeaderImg() {
        final UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
        UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
        userBaseDataRequesData.setUid(LoginServer_U.getInstance(this).getUserId());
        userBaseDataRequestVo.setData(userBaseDataRequesData);

        String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_AVATAR);
        // The listener rebuilds the URL from the same request object whenever GeneralResponseImpl
        // asks for one, so a later attempt by that helper gets a freshly assembled URL rather than
        // the first one.
        GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(JieSongJiRoomActivity.this, userBaseDataRequestVo, Constants.GET_AVATAR);
            }
        }, UserBaseDataResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Requests the order's progress log. Its reply is what drives updateMainProcess and, in turn,
     * the traveller form request.
     */
    private void getHallLogList() {
        if (isShowDialog) {
            showDialog();
        }

        JisongjiProcessRequestVo jisongjiProcessRequestVo = new JisongjiProcessRequestVo();
        JieSongjiRequestData jiesongjiData = new JieSongjiRequestData();
        jiesongjiData.order_id = getIntent().getStringExtra("sub_order_sn");
        // supplierOrDestination is always sent as "1" from this screen.
        jiesongjiData.supplierOrDestination = "1";

        jisongjiProcessRequestVo.setData(jiesongjiData);

        String url = URL_U.assemURLPlusStringAppKey(JieSongJiRoomActivity.this, jisongjiProcessRequestVo, Constants.GETHALLLOGLIST);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(JieSongJiRoomActivity.this, JieSongJiRoomActivity.this, JiesongjiProcessResonseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Asks which fields the order form needs for this product (flight, hotel and so on). It is
     * called only from the traveller timer, after product_num has arrived, and its reply feeds
     * updateTravelerData.
     */
    private void getTravellerRadio() {
        JisongjiProcessRequestVo jisongjiProcessRequestVo = new JisongjiProcessRequestVo();
        JieSongjiRequestData jiesongjiData = new JieSongjiRequestData();
        jiesongjiData.product_id = getIntent().getStringExtra("product_id");
        jisongjiProcessRequestVo.setData(jiesongjiData);

        String url = URL_U.assemURLPlusStringAppKey(JieSongJiRoomActivity.this, jisongjiProcessRequestVo, Constants.GETTRAVELLERRADIO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(JieSongJiRoomActivity.this, JieSongJiRoomActivity.this, TravellerRadioResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Requests the order's destination data: departure time, country code, product number, service
     * provider and emergency contacts. Three polling timers depend on values copied from this
     * reply.
     */
    private void getTradeInfoForDestination() {
        if (isShowDialog) {
            showDialog();
        }

        JisongjiProcessRequestVo jisongjiProcessRequestVo = new JisongjiProcessRequestVo();
        JieSongjiRequestData jiesongjiData = new JieSongjiRequestData();
        jiesongjiData.operator_id = LoginServer_U.getInstance(this).getUserId();
        jiesongjiData.order_id = getIntent().getStringExtra("sub_order_sn");
        jiesongjiData.trade_type = getIntent().getStringExtra("trade_type");//接送类型 1接 2送
        jisongjiProcessRequestVo.setData(jiesongjiData);
        String url = URL_U.assemURLPlusStringAppKey(JieSongJiRoomActivity.this, jisongjiProcessRequestVo, Constants.GETTRADEINFOFORDESTINATION);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(JieSongJiRoomActivity.this, JieSongJiRoomActivity.this, GetTradeInfoForDestinationResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Requests the hall photo product list for this user, product and order with type 4;
     * onResponse looks through the reply for an entry of type 21.
     */
    private void getStarrInfo() {
        HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
        hallPhotoRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        hallPhotoRequestData.setProduct_id(getIntent().getStringExtra("product_id"));
        hallPhotoRequestData.setOrder_id(getIntent().getStringExtra("sub_order_sn"));
        hallPhotoRequestData.setType(4);
        hallPhotoRequestVo.setData(hallPhotoRequestData);

        String url = URL_U.assemURLPlusStringAppKey(this, hallPhotoRequestVo, Constants.GET_HALL_PHOTO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallPhotoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Requests the insurance groups for the order's country with apply "2". It is used directly
     * when isStarrInsurances is off and as the fallback when the photo list has no usable entry.
     */
    private void hall_GetInsurance() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        orderDetailListRequestData.apply = "2";
        orderDetailListRequestData.country_code = country_code;
        timeAxisInfoVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.INSURANCE_GETANINSURANCES_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomInsuranceResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void hall_GetRecommendByCountry() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        // Same request class as the insurance call, but the country goes into countrycode here
        // instead of country_code.
        orderDetailListRequestData.countrycode = country_code;
        orderDetailListRequestData.apply = "2";
        timeAxisInfoVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETRECOMMENDBYCOUNTRY);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomRecommandResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Both title bars register the same ids, so the real and the sticky bar behave alike.
     * pingz_textview is registered only while updateMainProcess shows it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                GoogleGTM_U.sendV3event("airtrans_hall", "home", "service", 0);
                XNTalker_U.noProductParams(JieSongJiRoomActivity.this, "shouhou", "");
                // Constants.ChatIsOpenLogin picks whether chat goes through
                // Utils.startChatActivity or opens ChatActivity directly.
                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(JieSongJiRoomActivity.this);
                } else {
                    startActivity(new Intent(JieSongJiRoomActivity.this, ChatActivity.class));
                }
                break;
            case R.id.pingz_textview:
                GoogleGTM_U.sendV3event("airtrans_hall", "home", "certificate", 0);
                Intent intent = new Intent(JieSongJiRoomActivity.this, JieSongJiCertificateWebView.class);
                // Builds the voucher page address from the order and trade type. Example:
                // sub_order_sn "S1" and trade_type "1" give WEBVIEW_URL +
                // "jsjcollect/certificate/S1/1?flag=1" with the pick-up title; any other type gets
                // the drop-off title.
                String tradetype = getIntent().getStringExtra("trade_type");
                String typename = "送机凭证";
                if ("1".equals(tradetype)) {
                    typename = "接机凭证";
                }
                intent.putExtra("from", typename);
                String sub_orderid = getIntent().getStringExtra("sub_order_sn");
                String url = Constants.WEBVIEW_URL
                        + "jsjcollect/certificate/" + sub_orderid + "/" + tradetype + "?flag=1";
                intent.putExtra("web_url", url);
                intent.putExtra("isHideTitle", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Every reply, of any type, stops the pull spinner after a 300 ms delay, and dismisses the
        // dialog even if other requests are still running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myscrollview.onRefreshComplete();
            }
        }, 300);

        dismissDialog();
        if (responseVo instanceof UserBaseDataResponseVo) {
            // 100000 is the success code checked in every branch; other codes leave the view as it
            // was.
            if (100000 == responseVo.getCode()) {
                UserBaseDataResponse userBaseDataResponse = ((UserBaseDataResponseVo) responseVo).getData();
                if (userBaseDataResponse != null) {
                    dataTransfer.requestImage(myHeaderImg, userBaseDataResponse.getAvatar_url(), R.drawable.mybyecity_headerimg);
                }
            }
        } else if (responseVo instanceof JiesongjiProcessResonseVo) {
            if (100000 == responseVo.getCode()) {
                JiesongjiProcessResponseData jiesongjiProcessData = ((JiesongjiProcessResonseVo) responseVo).getData();
                if (jiesongjiProcessData != null) {
                    ArrayList<JiesongjiProcessItem> getLogList = jiesongjiProcessData.getGetLogList();
                    if (getLogList != null && getLogList.size() > 0) {
                        // The current step is the point_id of the last log entry, taken before
                        // grouping. Entries with an empty point_id are skipped in the map but can
                        // still decide the step if they come last.
                        JiesongjiProcessItem lastItem = getLogList.get(getLogList.size() - 1);
                        String point_id = lastItem.getPoint_id();
                        // Cleared so a refresh never keeps entries from an earlier reply.
                        jiesongjiMap.clear();
                        for (JiesongjiProcessItem item : getLogList) {
                            if (item != null && !TextUtils.isEmpty(item.getPoint_id())) {
                                // Keys are trimmed so " 3" and "3" land in the same list;
                                // updateMainProcess looks them up with plain "2" to "5".
                                ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get(item.getPoint_id().trim());
                                if (jiesonjiProcessList == null) {
                                    jiesonjiProcessList = new ArrayList<JiesongjiProcessItem>();
                                    jiesongjiMap.put(item.getPoint_id().trim(), jiesonjiProcessList);
                                }
                                jiesonjiProcessList.add(item);
                            }
                        }

                        updateMainProcess(point_id);
                    } else {
                        // An empty or missing log is shown as step 2, the booking step, which also
                        // starts the traveller form request.
                        updateMainProcess("2");
                    }
                } else {
                    updateMainProcess("2");
                }
            }
        } else if (responseVo instanceof TravellerRadioResponseVo) {
            if (100000 == responseVo.getCode()) {
                // A missing payload or an error code becomes an empty data object, so
                // updateTravelerData still sets up the click handlers; its getters then return
                // null and the flight and hotel rows are hidden.
                travellerRadioData = ((TravellerRadioResponseVo) responseVo).getData();
                if (travellerRadioData == null) {
                    travellerRadioData = new TravellerRadioResponseVoData();
                }

                updateTravelerData(travellerRadioData);
            } else {
                travellerRadioData = new TravellerRadioResponseVoData();
                updateTravelerData(travellerRadioData);
            }
        } else if (responseVo instanceof GetTradeInfoForDestinationResponseVo) {
            if (100000 == responseVo.getCode()) {
                tradeInfoForDestinationData = ((GetTradeInfoForDestinationResponseVo) responseVo).getData();
                if (tradeInfoForDestinationData != null) {
                    // country_code and product_num are set here, which releases the waiting timers
                    // on their next tick.
                    outTime = tradeInfoForDestinationData.getDeparture_time() == null ? null : tradeInfoForDestinationData.getDeparture_time().replaceAll("/", "-");
                    country_code = tradeInfoForDestinationData.getCountry_code();
                    product_num = tradeInfoForDestinationData.getProduct_num();
                    // The same data is drawn into both the voucher and the destination cards; they
                    // share the same child ids for provider, contacts and markers.
                    updateTradeInfoForDestination(tradeInfoForDestinationData, certificateView);
                    updateTradeInfoForDestination(tradeInfoForDestinationData, destionView);
                }
            }
        } else if (responseVo instanceof NewVisaRoomRecommandResponseVo) {
            if (100000 == responseVo.getCode()) {
                ArrayList<NewVisaRoomRecommandInfo> recommand_list = ((NewVisaRoomRecommandResponseVo) responseVo).getData().getRecommand_list();
                if (recommand_list != null && recommand_list.size() != 0) {
                    initTabColumn(recommand_list);
                } else {
                    // No recommendations means the whole card is removed rather than shown empty;
                    // the next load adds a fresh one.
                    View recomendProductsView = contentlinearlayout.findViewById(seven_view_id);
                    if (recomendProductsView != null) {
                        contentlinearlayout.removeView(recomendProductsView);
                    }
                }
            }
        } else if (responseVo instanceof NewVisaRoomInsuranceResponseVo) {
            if (100000 == responseVo.getCode()) {

                NewVisaRoomInsuranceResponse insuranceData = ((NewVisaRoomInsuranceResponseVo) responseVo).getData();

                // The insurance card stays hidden unless the group list has at least one entry.
                if (insuranceData == null || insuranceData.getInsurance_group_list() == null || insuranceData.getInsurance_group_list().size() == 0) {
                    mInsuranceView.setVisibility(View.GONE);
                } else {
                    mInsuranceView.setVisibility(View.VISIBLE);
                    updateInsuranceView(insuranceData);
                }
            }
        } else if (responseVo instanceof HallPhotoResponseVo) {
            HallPhotoResponseVo mHallPhotoResponseVo = (HallPhotoResponseVo) responseVo;
            if (mHallPhotoResponseVo.getCode() == 100000) {
                HallPhotoResponseVo.DataBean mDataBean = mHallPhotoResponseVo.getData();
                if (mDataBean != null && mDataBean.getProductlist() != null && mDataBean.getProductlist().size() > 0) {
                    for (HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : mDataBean.getProductlist()) {
                        // If several products have type 21, the last one in the list wins.
                        if (productlistBean.getType() == 21) {
                            mStarr = productlistBean;
                        }
                    }
                    // mStarr is never cleared here, so a value kept from an earlier reply skips
                    // the fallback request.
                    if (mStarr == null) {
                        hall_GetInsurance();
                    } else {
                        updateInsuranceView(null);
                        mInsuranceView.setVisibility(View.VISIBLE);
                    }
                } else {
                    hall_GetInsurance();
                }
            }

        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Only a failed log-list request stops the pull spinner at once; for other failures the
        // spinner waits for some other reply.
        dismissDialog();
        if (responseVo instanceof JiesongjiProcessResonseVo) {
            myscrollview.onRefreshComplete();
        }
    }

    /**
     * Expands the step named by point_id and marks earlier steps as done. Checks use both the
     * integer value and trimmed string equality. A value that does not parse, such as " 3"
     * (Integer.parseInt does not trim), leaves point_id_int at 0, so the string test still expands
     * step 3 but every "greater than" test fails.
     */
    private void updateMainProcess(String point_id) {
        int point_id_int = 0;
        String lastPointId = point_id;
        try {
            point_id_int = Integer.parseInt(lastPointId);
        } catch (Exception e) {
        }

        // Texts are reset from trade_type on every call so the four steps read as pick-up or
        // drop-off; typename is reused below in the voucher notes.
        TextView pingz_textview = (TextView) findViewById(R.id.pingz_textview);
        String type = getIntent().getStringExtra("trade_type");
        String typename = "接机";
        certificateView_certificate_title_txt = (TextView) certificateView.findViewById(R.id.certificate_title_txt);
        TextView destionView_certificate_title_txt = (TextView) destionView.findViewById(R.id.certificate_title_txt);
        TextView completeView_certificate_title_txt = (TextView) completeView.findViewById(R.id.jiejifinish_title_txt);
        if (type != null && type.equals("1")) {//接机
            pingz_textview.setText("查看接机凭证");
            certificateView_certificate_title_txt.setText("接机凭证");
            destionView_certificate_title_txt.setText("抵达目的地机场");
            completeView_certificate_title_txt.setText("接机服务完成");
        } else {
            typename = "送机";
            pingz_textview.setText("查看送机凭证");
            certificateView_certificate_title_txt.setText("送机凭证");
            destionView_certificate_title_txt.setText("前往起飞机场");
            completeView_certificate_title_txt.setText("送机服务完成");
        }

        //3,4显示
        if (point_id_int > 2 && point_id_int < 5) {
            pingz_textview.setVisibility(View.VISIBLE);
            pingz_textview.setOnClickListener(this);
        } else {
            pingz_textview.setVisibility(View.GONE);
        }

        //第一步预订信息
        if (point_id != null && String_U.equal("2", point_id.trim())) {
            ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get("2");

            LinearLayout bookinfo_desc_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfo_desc_linearlayout);
            bookinfo_desc_linearlayout.setVisibility(View.VISIBLE);

            ImageView bookinfo_img_icon = (ImageView) fillInfoView.findViewById(R.id.bookinfo_img_icon);
            bookinfo_img_icon.setSelected(true);

            TextView bookinfo_title_txt = (TextView) fillInfoView.findViewById(R.id.bookinfo_title_txt);
            bookinfo_title_txt.setSelected(true);
            if (jiesonjiProcessList != null && jiesonjiProcessList.size() > 0) {
                JiesongjiProcessItem jiesongjiItem = jiesonjiProcessList.get(0);
                if (jiesongjiItem != null) {
                    bookinfo_title_txt.setText(jiesongjiItem.getPoint_name());
                }
            }

            if (travellerTimer != null) {
                travellerTimer.cancel();
            }
            final Timer timer = new Timer();
            travellerTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //产品编号返回后再请求
                    if (!TextUtils.isEmpty(product_num)) {
                        getTravellerRadio();
                        timer.cancel();
                    }
                }
            }, 0, 200);

        } else if (point_id_int > 2) {
            LinearLayout bookinfo_desc_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfo_desc_linearlayout);
            bookinfo_desc_linearlayout.setVisibility(View.GONE);

            ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get("2");
            LinearLayout bookinfo_time_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfo_time_linearlayout);
            bookinfo_time_linearlayout.setVisibility(View.VISIBLE);

            ImageView bookinfo_img_icon = (ImageView) fillInfoView.findViewById(R.id.bookinfo_img_icon);
            bookinfo_img_icon.setSelected(true);

            TextView bookinfo_title_txt = (TextView) fillInfoView.findViewById(R.id.bookinfo_title_txt);
            bookinfo_title_txt.setSelected(true);

            if (jiesonjiProcessList != null && jiesonjiProcessList.size() > 0) {
                JiesongjiProcessItem jiesongjiItem = jiesonjiProcessList.get(0);
                if (jiesongjiItem != null) {
                    bookinfo_title_txt.setText(jiesongjiItem.getPoint_name());
                }

                bookinfo_time_linearlayout.removeAllViews();
                for (JiesongjiProcessItem item : jiesonjiProcessList) {
                    View itemView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_second_item, bookinfo_time_linearlayout, false);
                    ImageView view1 = (ImageView) itemView.findViewById(R.id.iconimg);
                    TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                    certificate_item_textview.setText(item.getLog_content());

                    TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                    certificate_item_time_textview.setText(item.getTime());

                    bookinfo_time_linearlayout.addView(itemView);
                }
            }

        }
        //第二步 凭证页面
        if (point_id != null && String_U.equal("3", point_id.trim())) {
            ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get("3");

            LinearLayout certificate_data_linearlayout = (LinearLayout) certificateView.findViewById(R.id.certificate_data_linearlayout);
            certificate_data_linearlayout.setVisibility(View.VISIBLE);

            ImageView certificate_img_icon = (ImageView) certificateView.findViewById(R.id.certificate_img_icon);
            certificate_img_icon.setSelected(true);

            certificateView_certificate_title_txt.setSelected(true);
            if (jiesonjiProcessList != null && jiesonjiProcessList.size() > 0) {

                // temp counts from 1, so temp == size marks the last row. Example: with three
                // entries temp goes 1, 2, 3 and only the third row can show a note.
                int temp = 1;
                JiesongjiProcessItem jiesongjiItem = jiesonjiProcessList.get(0);
                if (jiesongjiItem != null) {
                    certificateView_certificate_title_txt.setText(jiesongjiItem.getPoint_name());

                    LinearLayout certificate_time_linearlayout = (LinearLayout) certificateView.findViewById(R.id.certificate_time_linearlayout);
                    certificate_time_linearlayout.setVisibility(View.VISIBLE);

                    certificate_time_linearlayout.removeAllViews();

                    for (JiesongjiProcessItem item : jiesonjiProcessList) {
                        View itemView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_second_item, certificate_time_linearlayout, false);
                        TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                        certificate_item_textview.setText(item.getLog_content());

                        TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                        certificate_item_time_textview.setText(item.getTime());

                        TextView certificate_item_note_textview = (TextView) itemView.findViewById(R.id.certificate_item_note_textview);
                        if (item.getLog_content() != null && temp == jiesonjiProcessList.size()) {
                            if (item.getLog_content().contains("制作完成")) {
                                certificate_item_note_textview.setVisibility(View.VISIBLE);
                                certificate_item_note_textview.setText(typename + "服务已为您安排完成！");
                            } else if (item.getLog_content().contains("更新")) {
                                certificate_item_note_textview.setVisibility(View.VISIBLE);
                                certificate_item_note_textview.setText(typename + "服务已为您重新安排，请重新下载" + typename + "凭证！");
                            } else if (item.getLog_content().contains("指派完成")) {
                                certificate_item_note_textview.setVisibility(View.VISIBLE);
                                certificate_item_note_textview.setText("司机已就绪，请查看您的" + typename + "凭证！");
                            } else if (item.getLog_content().contains("确认信息")) {
                                certificate_item_note_textview.setVisibility(View.VISIBLE);
                                certificate_item_note_textview.setText(typename + "服务已为您安排完成！");
                            }
                        }
                        certificate_time_linearlayout.addView(itemView);
                        temp++;
                    }
                }
            }
        } else if (point_id_int > 3) {
            ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get("3");

            LinearLayout certificate_content_linearlayout = (LinearLayout) certificateView.findViewById(R.id.certificate_content_linearlayout);
            LinearLayout certificate_time_linearlayout = (LinearLayout) certificateView.findViewById(R.id.certificate_time_linearlayout);

            certificate_time_linearlayout.setVisibility(View.VISIBLE);
            certificate_content_linearlayout.setVisibility(View.VISIBLE);

            ImageView certificate_img_icon = (ImageView) certificateView.findViewById(R.id.certificate_img_icon);
            certificate_img_icon.setSelected(true);

            certificateView_certificate_title_txt.setSelected(true);

            if (jiesonjiProcessList != null && jiesonjiProcessList.size() > 0) {

                JiesongjiProcessItem jiesongjiItem = jiesonjiProcessList.get(0);
                if (jiesongjiItem != null) {
                    certificateView_certificate_title_txt.setText(jiesongjiItem.getPoint_name());
                }

                certificate_content_linearlayout.removeAllViews();
                certificate_time_linearlayout.setVisibility(View.GONE);
                for (JiesongjiProcessItem item : jiesonjiProcessList) {
                    View itemView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_second_item, certificate_content_linearlayout, false);

                    TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                    certificate_item_textview.setText(item.getLog_content());

                    ImageView iconimg = (ImageView) itemView.findViewById(R.id.iconimg);

                    TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                    if (item.getLog_content() != null && (item.getLog_content().contains("指派完成") || item.getLog_content().contains("确认信息"))) {
                        iconimg.setImageResource(R.drawable.indicator_circle_red_shape);
                        certificate_item_textview.setBackgroundResource(R.drawable.jiesongji_process_red);
                        certificate_item_textview.setTextColor(getResources().getColor(R.color.white_transparent_white));
                    }
                    certificate_item_time_textview.setText(item.getTime());

                    certificate_content_linearlayout.addView(itemView);
                }

            }
        }
        //第三步 出发去机场
        if (point_id != null && String_U.equal("4", point_id.trim())) {
            ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get("4");

            LinearLayout destinationView_certificate_data_linearlayout = (LinearLayout) destionView.findViewById(R.id.certificate_data_linearlayout);
            destinationView_certificate_data_linearlayout.setVisibility(View.VISIBLE);

            ImageView certificate_img_icon = (ImageView) destionView.findViewById(R.id.certificate_img_icon);
            certificate_img_icon.setImageResource(R.drawable.jiesongjiroomdestion_selector);
            certificate_img_icon.setSelected(true);

            destionView_certificate_title_txt.setSelected(true);

            if (jiesonjiProcessList != null && jiesonjiProcessList.size() > 0) {
                JiesongjiProcessItem jiesongjiItem = jiesonjiProcessList.get(0);
                if (jiesongjiItem != null) {
                    destionView_certificate_title_txt.setText(jiesongjiItem.getPoint_name());
                }
            }
        } else if (point_id_int > 4) {
            ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get("4");
            LinearLayout certificate_content_linearlayout = (LinearLayout) destionView.findViewById(R.id.certificate_content_linearlayout);
            certificate_content_linearlayout.setVisibility(View.VISIBLE);
            ImageView certificate_img_icon = (ImageView) destionView.findViewById(R.id.certificate_img_icon);
            certificate_img_icon.setImageResource(R.drawable.jiesongjiroomdestion_selector);
            certificate_img_icon.setSelected(true);

            destionView_certificate_title_txt.setSelected(true);

            if (jiesonjiProcessList != null && jiesonjiProcessList.size() > 0) {

                JiesongjiProcessItem jiesongjiItem = jiesonjiProcessList.get(0);
                if (jiesongjiItem != null) {
                    destionView_certificate_title_txt.setText(jiesongjiItem.getPoint_name());
                }

                certificate_content_linearlayout.removeAllViews();
                for (JiesongjiProcessItem item : jiesonjiProcessList) {
                    View itemView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_second_item, certificate_content_linearlayout, false);
                    TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                    certificate_item_textview.setText(item.getLog_content());

                    ImageView iconimg = (ImageView) itemView.findViewById(R.id.iconimg);

                    TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                    certificate_item_time_textview.setText(item.getTime());

                    if (item.getLog_content() != null && (item.getLog_content().contains("指派完成") || item.getLog_content().contains("确认信息"))) {
                        iconimg.setImageResource(R.drawable.indicator_circle_red_shape);
                        certificate_item_textview.setBackgroundResource(R.drawable.jiesongji_process_red);
                        certificate_item_textview.setTextColor(getResources().getColor(R.color.white_transparent_white));
                    }

                    certificate_content_linearlayout.addView(itemView);
                }

            }
        }

        //第四步 完成接送机
        if (point_id_int > 5 || (point_id != null && String_U.equal("5", point_id.trim()))) {
            ArrayList<JiesongjiProcessItem> jiesonjiProcessList = jiesongjiMap.get("5");
            LinearLayout certificate_content_linearlayout = (LinearLayout) completeView.findViewById(R.id.certificate_content_linearlayout);
            certificate_content_linearlayout.setVisibility(View.VISIBLE);
            ImageView certificate_img_icon = (ImageView) completeView.findViewById(R.id.certificate_img_icon);
            certificate_img_icon.setImageResource(R.drawable.jiesongjiroomfinish_selector);
            certificate_img_icon.setSelected(true);

            completeView_certificate_title_txt.setSelected(true);

            if (jiesonjiProcessList != null && jiesonjiProcessList.size() > 0) {

                JiesongjiProcessItem jiesongjiItem = jiesonjiProcessList.get(0);
                if (jiesongjiItem != null) {
                    completeView_certificate_title_txt.setText(jiesongjiItem.getPoint_name());
                }

                certificate_content_linearlayout.removeAllViews();
                for (JiesongjiProcessItem item : jiesonjiProcessList) {
                    View itemView = mInflater.inflate(R.layout.activity_jiesongjiroomprocess_second_item, certificate_content_linearlayout, false);
                    TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                    certificate_item_textview.setText(item.getLog_content());

                    TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                    certificate_item_time_textview.setText(item.getTime());

                    TextView certificate_item_note_textview = (TextView) itemView.findViewById(R.id.certificate_item_note_textview);
                    certificate_item_note_textview.setVisibility(View.VISIBLE);
                    certificate_item_note_textview.setText("感谢您选择百程旅行网，祝您旅行愉快！");

                    certificate_content_linearlayout.addView(itemView);
                }

            }
        }

        // The voucher title is selected only when step 3 or later was reached in this or an
        // earlier call, so this works as an "at least step 3" flag.
        isLastSubmit = certificateView_certificate_title_txt.isSelected();

    }

    /**
     * Locks the booking rows from a level. 3 or more greys out and disables travellers, flight and
     * hotel; 2 locks flight and hotel; 1 locks only hotel; 0 or less unlocks all three. Example:
     * LockStep(2, …) leaves travellers clickable while flight and hotel are grey.
     */
    private void LockStep(int point_id, View fillInfoView, LinearLayout travel_linearlayout,
                          LinearLayout air_linearlayout, LinearLayout hotel_linearlayout) {
        TextView travel_textview = (TextView) fillInfoView.findViewById(R.id.travel_textview);
        TextView air_textview = (TextView) fillInfoView.findViewById(R.id.air_textview);
        TextView hotel_textview = (TextView) fillInfoView.findViewById(R.id.hotel_textview);
        if (point_id >= 3) {
            travel_linearlayout.setClickable(false);
            travel_textview.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
        } else {
            travel_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));
            travel_linearlayout.setClickable(true);
        }
        if (point_id >= 2) {
            air_linearlayout.setClickable(false);
            air_textview.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
        } else {
            air_linearlayout.setClickable(true);
            air_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));
        }
        if (point_id >= 1) {

            hotel_linearlayout.setClickable(false);
            hotel_textview.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
        } else {
            hotel_linearlayout.setClickable(true);
            hotel_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));
        }
    }


    /**
     * Wires the booking rows to their edit screens, shows or hides the flight and hotel rows from
     * the form settings, and walks the required-field chain in order. Each later row is unlocked
     * only when every earlier one is filled.
     */
    private void updateTravelerData(final TravellerRadioResponseVoData travellerRadioData) {
        if (isShowDialog) {
            showDialog();
        }

        LinearLayout bookinfodatalinearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfodatalinearlayout);
        // Each edit screen gets the order data, the form settings and isLastSubmit as they are
        // when the row is tapped.
        bookinfodatalinearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(JieSongJiRoomActivity.this, JieSongJiRoomOrderActivity.class);
                intent.putExtra("jiesongji_order", tradeInfoForDestinationData);
                intent.putExtra("jiesongji_travelradio", travellerRadioData);
                intent.putExtra("riyou_jiesongji_input_state", isLastSubmit);
                startActivity(intent);
            }
        });


        LinearLayout travel_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.travel_linearlayout);
        travel_linearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JieSongJiRoomActivity.this, JieSongJiRoomPersonActivity.class);
                intent.putExtra("jiesongji_order", tradeInfoForDestinationData);
                intent.putExtra("jiesongji_travelradio", travellerRadioData);
                intent.putExtra("riyou_jiesongji_input_state", isLastSubmit);
                startActivity(intent);
            }
        });

        LinearLayout air_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.air_linearlayout);
        air_linearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JieSongJiRoomActivity.this, JieSongJiRoomFlightActivity.class);
                intent.putExtra("jiesongji_order", tradeInfoForDestinationData);
                intent.putExtra("jiesongji_travelradio", travellerRadioData);
                intent.putExtra("riyou_jiesongji_input_state", isLastSubmit);
                startActivity(intent);
            }
        });
        // A flight or hotel row exists only when the form settings include that section; a null
        // section hides the row.
        Flight_Information flight_information = travellerRadioData.getFlight_information();
        if (flight_information != null) {
            air_linearlayout.setVisibility(View.VISIBLE);
        } else {
            air_linearlayout.setVisibility(View.GONE);
        }

        LinearLayout hotel_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.hotel_linearlayout);
        hotel_linearlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JieSongJiRoomActivity.this, JieSongJiRoomHotelActivity.class);
                intent.putExtra("jiesongji_order", tradeInfoForDestinationData);
                intent.putExtra("jiesongji_travelradio", travellerRadioData);
                intent.putExtra("riyou_jiesongji_input_state", isLastSubmit);
                startActivity(intent);
            }
        });

        Hotel_Information hotel_info = travellerRadioData.getHotel_info();
        if (hotel_info != null) {
            hotel_linearlayout.setVisibility(View.VISIBLE);
        } else {
            hotel_linearlayout.setVisibility(View.GONE);
        }

        TextView bookinfo_state_textview = (TextView) fillInfoView.findViewById(R.id.bookinfo_state_textview);
        TextView travel_state_textview = (TextView) fillInfoView.findViewById(R.id.travel_state_textview);
        TextView air_state_textview = (TextView) fillInfoView.findViewById(R.id.air_state_textview);
        TextView hotel_state_textview = (TextView) fillInfoView.findViewById(R.id.hotel_state_textview);
        TextView bookinfo_textview = (TextView) fillInfoView.findViewById(R.id.bookinfo_textview);

        // Without trade-info data the rows keep their handlers but no state text or locks are
        // applied.
        if (tradeInfoForDestinationData != null) {
            String usedate = tradeInfoForDestinationData.getDeparture_time();
            // No departure time yet means the booking details themselves are missing, so all later
            // rows are locked.
            if (TextUtils.isEmpty(usedate)) {
                bookinfo_state_textview.setText("必填");
                bookinfo_textview.setText("使用日期");
                LockStep(3, fillInfoView, travel_linearlayout, air_linearlayout, hotel_linearlayout);
            } else {
                bookinfo_textview.setText("预订信息");
                bookinfo_state_textview.setText("已提交");
                travel_linearlayout.setClickable(true);

                String channel = tradeInfoForDestinationData.getChannel();
                boolean is_crm = false;
                // The channel only matters for travellers: CRM orders count as incomplete when the
                // first traveller has neither an English name nor a passport number. Any order
                // with an empty list counts as incomplete too.
                if (channel.indexOf("CRM") != -1) {
                    is_crm = true;
                }
                ArrayList<TravellerModel> list = tradeInfoForDestinationData.getTraveller_list();
                int isAddTraveller = 0;
                if (list != null && list.size() > 0) {
                    if (is_crm && TextUtils.isEmpty(list.get(0).getTraveller_name_en()) && TextUtils.isEmpty(list.get(0).getTraveller_passport_num())) {
                        isAddTraveller = 1;
                    } else {
                        isAddTraveller = 0;
                    }
                } else {
                    isAddTraveller = 1;
                }

                // With travellers missing, only the traveller row stays open; otherwise the flight
                // row is checked next.
                if (isAddTraveller == 1) {
                    travel_state_textview.setText("必填");
                    LockStep(2, fillInfoView, travel_linearlayout, air_linearlayout, hotel_linearlayout);
                } else {
                    travel_state_textview.setText("已提交");
                    TextView travel_textview = (TextView) fillInfoView.findViewById(R.id.travel_textview);
                    travel_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

                    air_linearlayout.setClickable(true);
                    // isShown is false when the row or any ancestor is hidden or detached, so a
                    // hidden flight row skips straight to the hotel check.
                    if (air_linearlayout.isShown()) {
                        if (isEmptyFlightInfo(travellerRadioData)) {
                            air_state_textview.setText("必填");
                            LockStep(1, fillInfoView, travel_linearlayout, air_linearlayout, hotel_linearlayout);
                        } else {
                            air_state_textview.setText("已提交");
                            TextView air_textview = (TextView) fillInfoView.findViewById(R.id.air_textview);
                            air_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));
                            hotelLock(hotel_linearlayout, hotel_state_textview, travellerRadioData);

                        }
                    } else {
                        hotelLock(hotel_linearlayout, hotel_state_textview, travellerRadioData);
                    }

                }
            }
        }

        dismissDialog();
    }

    /**
     * Applies only when the hotel row is visible: it unlocks the row and labels it required or
     * submitted by isEmptyHotelInfo.
     */
    private void hotelLock(LinearLayout hotel_linearlayout, TextView hotel_state_textview, TravellerRadioResponseVoData travellerRadioData) {
        if (hotel_linearlayout.isShown()) {
            TextView hotel_textview = (TextView) fillInfoView.findViewById(R.id.hotel_textview);
            hotel_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));
            hotel_linearlayout.setClickable(true);
            if (isEmptyHotelInfo(travellerRadioData)) {
                hotel_state_textview.setText("必填");
            } else {
                hotel_state_textview.setText("已提交");
            }
        }
    }

    /**
     * Returns false as soon as any hotel field that the settings mark "1" has a non-empty value in
     * the order; it returns true when no such field is filled, including when no field is marked.
     */
    private boolean isEmptyHotelInfo(TravellerRadioResponseVoData travellerRadioData) {
        boolean editable = true;
        Hotel_Information hotel = travellerRadioData.getHotel_info();//"0":"不需要"，"1":"需要"
        HotelInfomationModel model = tradeInfoForDestinationData.getHotel_info();
        if (hotel.getHotel_name_cn() != null && hotel.getHotel_name_cn().equals("1") && !TextUtils.isEmpty(model.getHotel_name_cn())) {
            editable = false;
        }
        if (hotel.getHotel_name_en() != null && hotel.getHotel_name_en().equals("1") && !TextUtils.isEmpty(model.getHotel_name_en())) {
            editable = false;
        }
        if (hotel.getHotel_address() != null && hotel.getHotel_address().equals("1") && !TextUtils.isEmpty(model.getHotel_address())) {
            editable = false;
        }
        if (hotel.getHotel_tel() != null && hotel.getHotel_tel().equals("1") && !TextUtils.isEmpty(model.getHotel_tel())) {
            editable = false;
        }
        return editable;
    }

    /**
     * Same rule as isEmptyHotelInfo over five flight fields: one marked field that is filled in
     * the order is enough to return false.
     */
    private boolean isEmptyFlightInfo(TravellerRadioResponseVoData travellerRadioData) {
        boolean editable = true;
        Flight_Information flight = travellerRadioData.getFlight_information();
        FlightInfomationModel model = tradeInfoForDestinationData.getFlight_information();
        if (flight.getFlight_num() != null && flight.getFlight_num().equals("1") && !TextUtils.isEmpty(model.getFlight_num())) {
            editable = false;
        }
        if (flight.getDestination_airport() != null && flight.getDestination_airport().equals("1") && !TextUtils.isEmpty(model.getDestination_airport())) {
            editable = false;
        }
        if (flight.getArrival_time() != null && flight.getArrival_time().equals("1") && !TextUtils.isEmpty(model.getArrival_time())) {
            editable = false;
        }
        if (flight.getDeparture_airport() != null && flight.getDeparture_airport().equals("1") && !TextUtils.isEmpty(model.getDeparture_airport())) {
            editable = false;
        }
        if (flight.getDeparture_time() != null && flight.getDeparture_time().equals("1") && !TextUtils.isEmpty(model.getDeparture_time())) {
            editable = false;
        }
        return editable;
    }

    /**
     * An extra getui_tag of "1" opens the main tab screen first, with SINGLE_TOP so an instance
     * already on top is reused, then this screen finishes as usual.
     */
    @Override
    public void onBackPressed() {
        if (String_U.equal(getIntent().getStringExtra("getui_tag"), "1")) {//推送给打开首页
            Intent iBackMain = new Intent(JieSongJiRoomActivity.this, NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(iBackMain);
        }
        super.onBackPressed();
    }

    /**
     * Fills one card (voucher or destination) with the service provider, emergency contacts,
     * pick-up markers and photo banner, and sets the travel-info click handler. Everything except
     * that click handler is skipped when the provider info is null.
     */
    private void updateTradeInfoForDestination(final GetTradeInfoForDestinationResponseData tradeInfoForDestinationData, View currentView) {
        final ServiceProviderInfo service_provider_info = tradeInfoForDestinationData.getService_provider_info();
        if (service_provider_info != null) {
            TextView typetextview = (TextView) currentView.findViewById(R.id.typetextview);
            final String serviceType = service_provider_info.getType();
            // Provider type codes "1" to "5" pick the role label; any other value leaves the
            // layout's text unchanged.
            if (String_U.equal("1", serviceType)) {
                typetextview.setText("联系人");//1
            } else if (String_U.equal("2", serviceType)) {
                typetextview.setText("接机人");//2
            } else if (String_U.equal("3", serviceType)) {
                typetextview.setText("送机人");//3
            } else if (String_U.equal("4", serviceType)) {
                typetextview.setText("司机");//4
            } else if (String_U.equal("5", serviceType)) {
                typetextview.setText("子供应商");//5
            }

            TextView phonenumbertext = (TextView) currentView.findViewById(R.id.phonenumbertext);
            phonenumbertext.setText(service_provider_info.getTel());

            TextView carnumbertext = (TextView) currentView.findViewById(R.id.carnumbertext);
            carnumbertext.setText(service_provider_info.getPlate_number());

            TextView nametext = (TextView) currentView.findViewById(R.id.nametext);
            nametext.setText(service_provider_info.getName());

            ImageView callimg = (ImageView) currentView.findViewById(R.id.callimg);
            callimg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(String_U.equal("4",serviceType)){
                        GoogleGTM_U.sendV3event("airtrans_hall", "home", "司机", 0);
                    }
                    // ACTION_CALL dials straight away instead of opening the dialer. On the
                    // platform it needs the CALL_PHONE permission, which is asked for first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + service_provider_info.getTel()));
                    Tools_U.startCallOnceGranted(JieSongJiRoomActivity.this, intent);
                }
            });
            // The provider row is hidden only when both phone and name are empty; one of them is
            // enough to keep it.
            if (TextUtils.isEmpty(service_provider_info.getTel()) && TextUtils.isEmpty(service_provider_info.getName())) {
                LinearLayout siji_layout = (LinearLayout) currentView.findViewById(R.id.siji_layout);
                siji_layout.setVisibility(View.GONE);

            }

            //境外
            LinearLayout overseasLinearlayout = (LinearLayout) currentView.findViewById(R.id.overseasLinearlayout);
            // The list is cleared first so a second call does not duplicate contacts. Each contact
            // gets one row, with one callable line per number.
            ArrayList<ForeignEmergency> foreign_emergency_list = tradeInfoForDestinationData.getForeign_emergency_list();
            overseasLinearlayout.removeAllViews();
            if (foreign_emergency_list != null) {
                for (ForeignEmergency foreignEmergency : foreign_emergency_list) {
                    View overseas_item_View = mInflater.inflate(R.layout.overseas_item, overseasLinearlayout, false);
                    TextView type_title_text = (TextView) overseas_item_View.findViewById(R.id.type_title_text);
                    TextView overseanametext = (TextView) overseas_item_View.findViewById(R.id.overseanametext);


                    LinearLayout overseas_linerlayout = (LinearLayout) overseas_item_View.findViewById(R.id.overseas_linerlayout);

                    String telStr = foreignEmergency.getForeign_emergency_contact_tel();
                    if (!TextUtils.isEmpty(telStr)) {
                        overseas_linerlayout.removeAllViews();
                        // Full-width commas are changed to ASCII ones before splitting. Example:
                        // "123，456" gives rows "123" and "456"; "123," gives only "123" because
                        // split drops trailing empty parts.
                        telStr = telStr.replaceAll("，", ",");
                        final String[] telStrArray = telStr.split(",");
                        if (telStrArray != null && telStrArray.length > 0) {
                            for (final String tel : telStrArray) {
                                View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);
                                TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                                overseasNumbertext.setText(tel);
                                ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                                overseasCallimg.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        GoogleGTM_U.sendV3event("airtrans_hall", "home", "境外联系人", 0);
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                        Tools_U.startCallOnceGranted(JieSongJiRoomActivity.this, intent);
                                    }
                                });
                                overseas_linerlayout.addView(itemView);
                            }
                        } else {
                            // Reached when the text holds only separators, for example ",", where
                            // split returns an empty array; the raw text is then shown as a single
                            // row.
                            View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);
                            TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                            overseasNumbertext.setText(telStr);
                            ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                            final String finalTelStr = telStr;
                            overseasCallimg.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    GoogleGTM_U.sendV3event("airtrans_hall", "home", "境外联系人", 0);
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalTelStr));
                                    Tools_U.startCallOnceGranted(JieSongJiRoomActivity.this, intent);
                                }
                            });
                            overseas_linerlayout.addView(itemView);
                        }
                    }

                    type_title_text.setText("境外联系人：");
                    overseanametext.setText(foreignEmergency.getForeign_emergency_contact_name());

                    overseasLinearlayout.addView(overseas_item_View);
                }
            }
            //境内
            LinearLayout territoryLinearlayout = (LinearLayout) currentView.findViewById(R.id.territoryLinearlayout);
            // Domestic contacts are built exactly like the foreign ones above, only with a
            // different label and analytics tag.
            ArrayList<DomesticEmergency> domestic_emergency_list = tradeInfoForDestinationData.getDomestic_emergency_list();
            territoryLinearlayout.removeAllViews();
            if (domestic_emergency_list != null) {
                for (DomesticEmergency domesticEmergency : domestic_emergency_list) {
                    View overseas_item_View = mInflater.inflate(R.layout.overseas_item, territoryLinearlayout, false);
                    TextView type_title_text = (TextView) overseas_item_View.findViewById(R.id.type_title_text);
                    TextView overseanametext = (TextView) overseas_item_View.findViewById(R.id.overseanametext);

                    LinearLayout overseas_linerlayout = (LinearLayout) overseas_item_View.findViewById(R.id.overseas_linerlayout);

                    String telStr = domesticEmergency.getDomestic_emergency_contact_tel();
                    if (!TextUtils.isEmpty(telStr)) {
                        overseas_linerlayout.removeAllViews();
                        telStr = telStr.replaceAll("，", ",");
                        final String[] telStrArray = telStr.split(",");
                        if (telStrArray != null && telStrArray.length > 0) {
                            for (final String tel : telStrArray) {
                                View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);
                                TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                                overseasNumbertext.setText(tel);
                                ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                                overseasCallimg.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                        Tools_U.startCallOnceGranted(JieSongJiRoomActivity.this, intent);

                                        GoogleGTM_U.sendV3event("airtrans_hall", "home", "境内联系人", 0);
                                    }
                                });
                                overseas_linerlayout.addView(itemView);
                            }
                        } else {
                            View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);
                            TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                            overseasNumbertext.setText(telStr);
                            ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                            final String finalTelStr = telStr;
                            overseasCallimg.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    GoogleGTM_U.sendV3event("airtrans_hall", "home", "境内联系人", 0);
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalTelStr));
                                    Tools_U.startCallOnceGranted(JieSongJiRoomActivity.this, intent);
                                }
                            });
                            overseas_linerlayout.addView(itemView);
                        }
                    }

                    type_title_text.setText("境内联系人：");
                    overseanametext.setText(domesticEmergency.getDomestic_emergency_contact_name());

                    territoryLinearlayout.addView(overseas_item_View);
                }
            }

            //接送机标识
            LinearLayout jiejimarke_layout = (LinearLayout) currentView.findViewById(R.id.jiejimarke_layout);
            TextView tv_jiejiaddress = (TextView) currentView.findViewById(R.id.tv_jiejiaddress);
            TextView jiejimarktext = (TextView) currentView.findViewById(R.id.jiejimarktext);
            TextView jiejiaddresstext = (TextView) currentView.findViewById(R.id.jiejiaddresstext);
            FrameLayout framelayout = (FrameLayout) currentView.findViewById(R.id.framelayout);
            // The banner fields are replaced on every call, so updateBanner below always works on
            // the card being filled.
            viewFlow = (ViewFlow) currentView.findViewById(R.id.viewflow);
            indic = (CircleFlowIndicator) currentView.findViewById(R.id.viewflowindic);
            if (tradeInfoForDestinationData != null) {
                String pick_identification = tradeInfoForDestinationData.getPick_identification();//接机标识
                if (!TextUtils.isEmpty(pick_identification)) {
                    jiejimarktext.setText(pick_identification);
                }

                String pick_address_point = tradeInfoForDestinationData.getPick_address_point();//指定机场
                if (!TextUtils.isEmpty(pick_address_point)) {
                    jiejiaddresstext.setText(pick_address_point);
                }
                // Drop-off values are read after pick-up values, so when both are non-empty the
                // drop-off marker and airport are shown.
                String send_identification = tradeInfoForDestinationData.getSend_identification();//送机标识
                if (!TextUtils.isEmpty(send_identification)) {
                    jiejimarktext.setText(send_identification);
                }

                String send_address_point = tradeInfoForDestinationData.getSend_address_point();//指定机场
                if (!TextUtils.isEmpty(send_address_point)) {
                    jiejiaddresstext.setText(send_address_point);
                }


                // Only the pick-up address images feed the banner; the frame is hidden when there
                // are none.
                ArrayList<address_image> addressImages = tradeInfoForDestinationData.getPick_address_image();
                if (addressImages != null && addressImages.size() > 0) {
                    ArrayList<MainItemData> mBanners = new ArrayList<>();
                    for (address_image addressImage : addressImages) {
                        MainItemData mainItemData = new MainItemData();
                        mainItemData.setImage(addressImage.getImageurl());
                        mBanners.add(mainItemData);
                    }
                    updateBanner(mBanners);
                    framelayout.setVisibility(View.VISIBLE);
                } else {
                    framelayout.setVisibility(View.GONE);
                }

            }


            // For trade_type "2" the marker, address and banner parts are hidden whatever the data
            // held.
            String type = getIntent().getStringExtra("trade_type");
            if (String_U.equal(type, "2")) {
                tv_jiejiaddress.setVisibility(View.GONE);
                framelayout.setVisibility(View.GONE);
                jiejimarke_layout.setVisibility(View.GONE);
            }
        }


        // Set even when the provider info is null, so the travel-info screen is always reachable
        // from both cards.
        LinearLayout jiesongji_travel_layout = (LinearLayout) currentView.findViewById(R.id.jiesongji_travel_layout);
        jiesongji_travel_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("airtrans_hall", "home", "travel_info", 0);
                Intent intent = new Intent(JieSongJiRoomActivity.this, JieSongJiRoomTravelActivity.class);
                intent.putExtra("jiesongji_order", tradeInfoForDestinationData);
                intent.putExtra("jiesongji_travelradio", travellerRadioData);
                startActivity(intent);
            }
        });

    }

    /**
     * Banner adapter that loops. With more than one image it reports Integer.MAX_VALUE items and
     * maps each position back by modulo, so the flow can scroll on without end.
     */
    public class ImageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<MainItemData> mItemDataList;

        public ImageAdapter(Context context, ArrayList<MainItemData> data) {
            mInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            mItemDataList = data;
        }

        @Override
        public int getCount() {
            // A single image gives a count of 1, so a one-picture banner cannot be swiped.
            return mItemDataList.size() > 1 ? Integer.MAX_VALUE : mItemDataList.size();
        }

        @Override
        public MainItemData getItem(int position) {
            // Example: with 3 images, position 7 maps to 7 % 3 = 1, the second image.
            return mItemDataList.get(position % mItemDataList.size());
        }

        @Override
        public long getItemId(int position) {
            return position % mItemDataList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.jiesongji_item_banner, null);
            }

            ImageView item_banner_imageview = (ImageView) convertView.findViewById(R.id.item_banner_imageview);
            MainItemData mMainItemData = getItem(position);
            String imageUrl = mMainItemData.getImage();
            // An empty image URL is swapped for a fixed non-empty string before requesting the
            // image; the default banner drawable is given as the placeholder.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://a";
            }
            dataTransfer.requestImage(item_banner_imageview, imageUrl, R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
            return convertView;
        }
    }

    /**
     * Binds the images to the ViewFlow and starts auto-scrolling every 3000 ms only when there are
     * at least two; a single image hides the dot indicator.
     */
    private void updateBanner(ArrayList<MainItemData> mBanners) {
        if (mBanners == null || mBanners.size() == 0) {
            return;
        }

        ImageAdapter mAdapter = new ImageAdapter(this, mBanners);
        viewFlow.setAdapter(mAdapter);
        // The side buffer is set to the real image count, not the adapter's looped count.
        viewFlow.setmSideBuffer(mBanners.size()); // 实际图片数量
        viewFlow.setViewGroup(myscrollview);
        if (mBanners.size() > 1) {
            viewFlow.setFlowIndicator(indic);
            indic.requestLayout();
            viewFlow.setTimeSpan(3000);
            viewFlow.setSelection(0); // 设置初始位置
            viewFlow.startAutoFlowTimer(); // 启动自动播放
        } else {
            indic.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only categories "29", "50" and "0", builds the pager pages for them, and adds one tab
     * per kept category, with tab 0 selected first.
     */
    @SuppressLint("ResourceAsColor")
    private void initTabColumn(ArrayList<NewVisaRoomRecommandInfo> newrecommand_list) {
        ArrayList<NewVisaRoomRecommandInfo> recommand_list = new ArrayList<>();
        if (newrecommand_list != null) {
            for (NewVisaRoomRecommandInfo newVisaRoomRecommandInfo : newrecommand_list) {
                if (String_U.equal(newVisaRoomRecommandInfo.getCategory_id(), "29") || String_U.equal(newVisaRoomRecommandInfo.getCategory_id(), "50") || String_U.equal(newVisaRoomRecommandInfo.getCategory_id(), "0")) {
                    recommand_list.add(newVisaRoomRecommandInfo);
                }
            }
        }
        LinearLayout mRadioGroup_content = (LinearLayout) recommendView.findViewById(R.id.mRadioGroup_content);
        ColumnHorizontalScrollView mColumnHorizontalScrollView = (ColumnHorizontalScrollView) recommendView.findViewById(R.id.mColumnHorizontalScrollView);
        RelativeLayout rl_column = (RelativeLayout) recommendView.findViewById(R.id.rl_column);
        ImageView shade_left = (ImageView) recommendView.findViewById(R.id.shade_left);
        ImageView shade_right = (ImageView) recommendView.findViewById(R.id.shade_right);
        ViewPager mViewPager = (ViewPager) recommendView.findViewById(R.id.mViewPager);

        // Pages are built before the tabs, and the tab count is taken from the same filtered list,
        // so tab i and page i always match.
        initFragment(mColumnHorizontalScrollView, mRadioGroup_content, mViewPager, recommand_list);
        mRadioGroup_content.removeAllViews();
        int count = recommand_list.size();
        mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, null, rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            TextView columnTextView = new TextView(this);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(10, 5, 10, 5);
            // Tab ids are their indexes; the click handler finds the index by position among the
            // strip's children, not by this id.
            columnTextView.setId(i);
            NewVisaRoomRecommandInfo newVisaRoomRecommandInfo = recommand_list.get(i);
            if (newVisaRoomRecommandInfo != null) {
                columnTextView.setText(newVisaRoomRecommandInfo.getCategory_name());
            }
            columnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            columnTextView.setTextColor(getResources().getColor(android.R.color.white));

            columnTextView.setBackgroundResource(R.drawable.item_round_purple_no_stroke_jiesongjiroom_selector);
            if (i == 0) {
                columnTextView.setSelected(true);
            }

            columnTextView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The analytics label comes from the tab text: the recommend and ticket texts
                    // have their own labels, and every other tab reports daytrip.
                    if (String_U.equal(columnTextView.getText().toString(), "推荐")) {
                        GoogleGTM_U.sendV3event("airtrans_hall", "home", "recommend", 0);
                    } else if (String_U.equal(columnTextView.getText().toString(), "门票")) {
                        GoogleGTM_U.sendV3event("airtrans_hall", "home", "ticket", 0);
                    } else {
                        GoogleGTM_U.sendV3event("airtrans_hall", "home", "daytrip", 0);
                    }


                    // Selects only the tapped tab and moves the pager to its index; onPageSelected
                    // then runs selectTab, which selects the same tab again and scrolls it to the
                    // center.
                    int selectIndex = 0;
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v) {
                            localView.setSelected(false);
                        } else {
                            selectIndex = i;
                            localView.setSelected(true);
                        }
                    }
                    mViewPager.setCurrentItem(selectIndex);
                }
            });

            mRadioGroup_content.addView(columnTextView, i, params);
        }

    }

    /**
     * Builds one recommendation fragment per category and sets a new pager adapter each time, so a
     * refresh replaces the earlier pages.
     */
    private void initFragment(ColumnHorizontalScrollView mColumnHorizontalScrollView, LinearLayout mRadioGroup_content, ViewPager mViewPager, ArrayList<NewVisaRoomRecommandInfo> recommand_list) {
        fragments.clear();
        int count = recommand_list.size();

        for (int i = 0; i < count; i++) {
            Bundle args = new Bundle();
            NewVisaRoomRecommandInfo visaRoomRecommandInfo = recommand_list.get(i);

            ArrayList<NewVisaRoomRecommandItemInfo> temp_items = visaRoomRecommandInfo.getItems();
            ArrayList<NewVisaRoomRecommandItemInfo> items = new ArrayList<>();

            if (temp_items != null) {
                for (NewVisaRoomRecommandItemInfo newVisaRoomRecommandItemInfo : temp_items) {
                    // Inside a category only items of category "29" or "50" are kept; "0" is
                    // allowed as a tab but not as an item.
                    if (String_U.equal(newVisaRoomRecommandItemInfo.getCategory_id(), "29") || String_U.equal(newVisaRoomRecommandItemInfo.getCategory_id(), "50")) {
                        items.add(newVisaRoomRecommandItemInfo);
                    }
                }
            }

            // The filtered list is written back into the category object, which changes the object
            // from the reply before it goes into the fragment arguments.
            visaRoomRecommandInfo.setItems(items);

            args.putSerializable("visaRoomRecommandInfo", visaRoomRecommandInfo);
            VisaRoomRecommendFragment recommendFragment = new VisaRoomRecommendFragment();
            recommendFragment.setmViewPager(mViewPager);
            recommendFragment.setArguments(args);
            fragments.add(recommendFragment);
        }

        ShoppingFragmentPagerAdapter mAdapetr = new ShoppingFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapetr);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The bound check ignores positions beyond the current fragment list.
                if (position < fragments.size()) {
                    mViewPager.setCurrentItem(position);
                    selectTab(mColumnHorizontalScrollView, mRadioGroup_content, position);

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Scrolls the tab strip so the chosen tab sits in the middle of the screen and selects only
     * that tab.
     */
    private void selectTab(ColumnHorizontalScrollView mColumnHorizontalScrollView, LinearLayout mRadioGroup_content, int tab_postion) {

        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            if (checkView != null) {
                int k = checkView.getMeasuredWidth();
                int l = checkView.getLeft();
                // Target scroll x = tab left + half its width - half the screen width. Example:
                // screen 1080, tab left 900, width 200 gives 900 + 100 - 540 = 460.
                int i2 = l + k / 2 - mScreenWidth / 2;
                mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
            }

        }

        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            if (checkView != null) {
                boolean ischeck;
                if (j == tab_postion) {
                    ischeck = true;
                } else {
                    ischeck = false;
                }
                checkView.setSelected(ischeck);
            }
        }
    }

    /**
     * Reuses the list's adapter when one exists and only swaps its data; a new adapter is created
     * only the first time.
     */
    private void updateInsuranceView(NewVisaRoomInsuranceResponse insuranceData) {
        CompanyListView insuraceListView = (CompanyListView) mInsuranceView.findViewById(R.id.visaroom_insurance_listview);
        // Called with null only from the hall photo branch after mStarr was found, which runs only
        // when isStarrInsurances is on, so this first branch is taken.
        if (Constants.isStarrInsurances && mStarr != null) {
            InsuranceAdapter minsuranceAdapter = (InsuranceAdapter) insuraceListView.getAdapter();
            if (minsuranceAdapter == null) {
                InsuranceAdapter mInsuranceAdapter = new InsuranceAdapter(this, mStarr);
                insuraceListView.setAdapter(mInsuranceAdapter);
            } else {
                minsuranceAdapter.updateData(mStarr);
            }
        } else {
            ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list = insuranceData.getInsurance_group_list();
            if (insurance_group_list != null) {
                InsuranceAdapter minsuranceAdapter = (InsuranceAdapter) insuraceListView.getAdapter();
                if (minsuranceAdapter == null) {
                    InsuranceAdapter mInsuranceAdapter = new InsuranceAdapter(this, insurance_group_list);
                    insuraceListView.setAdapter(mInsuranceAdapter);
                } else {
                    minsuranceAdapter.updateData(insurance_group_list);
                }
            }
        }
    }

    /**
     * Works in two modes. With isStarrInsurances on and mStarr set, it shows one row for that
     * product and opens the single-product screen; otherwise it shows the insurance groups and
     * opens the group insurance screen with the chosen group id.
     */
    private class InsuranceAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private ArrayList<NewVisaRoomInsuranceInfo> mInsurance_group_list;
        private DataTransfer mDataTransfer;
        private HallPhotoResponseVo.DataBean.ProductlistBean mStarr;

        public InsuranceAdapter(Context context, HallPhotoResponseVo.DataBean.ProductlistBean starr) {
            mContext = context;
            mStarr = starr;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        public InsuranceAdapter(Context context, ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
            mContext = context;
            mInsurance_group_list = insurance_group_list;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        @Override
        public int getCount() {
            // The mode is checked on every call rather than fixed at construction, so updateData
            // with a product switches an existing adapter to single-row mode.
            return Constants.isStarrInsurances && mStarr != null ? 1 : mInsurance_group_list.size();
        }

        @Override
        public Object getItem(int position) {
            return Constants.isStarrInsurances && mStarr != null ? mStarr : mInsurance_group_list.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder viewHolder;
            // Row views are reused through the ViewHolder kept in the tag, so each bind must set
            // every field and listener again.
            if (view == null) {
                viewHolder = new ViewHolder();

                view = mLayoutInflater.inflate(R.layout.item_visaroom_insurance, arg2, false);
                viewHolder.insurance_imageview = (ImageView) view.findViewById(R.id.insurance_imageview);
                viewHolder.insurance_title_textview = (TextView) view.findViewById(R.id.insurance_title_textview);
                viewHolder.insurance_sub_title_textview = (TextView) view.findViewById(R.id.insurance_sub_title_textview);
                viewHolder.insurance_mark_textview = (TextView) view.findViewById(R.id.insurance_mark_textview);
                viewHolder.insurance_money_textview = (TextView) view.findViewById(R.id.insurance_money_textview);
                viewHolder.insurance_btn = (Button) view.findViewById(R.id.insurance_btn);
                viewHolder.line_view = view.findViewById(R.id.line_view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            if(Constants.isStarrInsurances && mStarr != null){
                viewHolder.insurance_title_textview.setText(mStarr.getTitle());
                viewHolder.insurance_sub_title_textview.setText(mStarr.getSimpledesc());
                viewHolder.insurance_money_textview.setText(mStarr.getPrice());
                viewHolder.line_view.setVisibility(View.INVISIBLE);
                mDataTransfer.requestImage(viewHolder.insurance_imageview, "imageUrl.trim()", R.drawable.satp, ImageView.ScaleType.CENTER_CROP);

                viewHolder.insurance_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        GoogleGTM_U.sendV3event("daytrip_hall", "home", "insurance", 0);
                        Intent intent = new Intent(JieSongJiRoomActivity.this, StarrInsuranceActivity.class);
                        intent.putExtra("starr_info", mStarr);
                        intent.putExtra("sub_order_sn",getIntent().getStringExtra("sub_order_sn"));
                        intent.putExtra("travel_data", outTime);
                        intent.putExtra("visa_products_id", getIntent().getStringExtra("product_id"));
                        intent.putExtra("country_code", country_code);
                        startActivity(intent);
                    }
                });
            }else{
                NewVisaRoomInsuranceInfo insuranceInfo = (NewVisaRoomInsuranceInfo) getItem(position);
                if (insuranceInfo != null) {
                    final String insurance_group_id = insuranceInfo.getInsurance_group_id();
                    viewHolder.insurance_title_textview.setText(insuranceInfo.getInsurance_group_name());
                    viewHolder.insurance_sub_title_textview.setText(insuranceInfo.getInsurance_group_subname());
                    viewHolder.insurance_money_textview.setText(insuranceInfo.getInsurance_group_price());
                    // The big image is preferred and the small one is used when the big one is
                    // empty; a null result becomes an empty string before trim.
                    String s = TextUtils.isEmpty(insuranceInfo.getInsurance_group_bigimg()) ? insuranceInfo.getInsurance_group_smallimg() : insuranceInfo.getInsurance_group_bigimg();
                    mDataTransfer.requestImage(viewHolder.insurance_imageview, s == null ? "" : s.trim(), R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);

                    viewHolder.insurance_btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            GoogleGTM_U.sendV3event("airtrans_hall", "home", "insurance", 0);
                            Intent intent = new Intent();
                            intent.setClass(JieSongJiRoomActivity.this, PingAnInsuranceActivity.class);
                            intent.putExtra("Chaneiterm", "thehall");
                            intent.putExtra("traveler_count", 0);
                            intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                            intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                            intent.putExtra("travel_data", outTime);
                            intent.putExtra("country_code", country_code);
                            intent.putExtra("insurance_groupid", insurance_group_id);
                            startActivity(intent);
                        }
                    });
                }

                // The divider is hidden under the last group row only; in single-product mode it
                // is always hidden.
                if (position == mInsurance_group_list.size() - 1) {
                    viewHolder.line_view.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.line_view.setVisibility(View.VISIBLE);
                }
            }


            return view;
        }

        /**
         * A null list is ignored, so the adapter keeps its previous rows.
         */
        private void updateData(ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
            if (insurance_group_list != null) {
                mInsurance_group_list = insurance_group_list;
                notifyDataSetChanged();
            }
        }

        /**
         * A null product is ignored; a non-null one replaces mStarr and redraws the list.
         */
        private void updateData(HallPhotoResponseVo.DataBean.ProductlistBean starr) {
            if (starr != null) {
                mStarr = starr;
                notifyDataSetChanged();
            }
        }

        /**
         * Holds the row's child views so getView does not look them up again on reuse;
         * insurance_mark_textview is looked up but never set.
         */
        private class ViewHolder {
            private ImageView insurance_imageview;
            private TextView insurance_title_textview;
            private TextView insurance_sub_title_textview;
            private TextView insurance_mark_textview;
            private TextView insurance_money_textview;
            private Button insurance_btn;
            private View line_view;
        }
    }


}
