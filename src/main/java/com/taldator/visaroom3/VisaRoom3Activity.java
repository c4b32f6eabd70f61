/*
 * Shows the hall screen for one visa sub-order, whose id arrives as the "sub_order_sn" extra, and
 * drives it entirely through network requests whose results all come back into onResponse, which
 * picks a branch by response class. onCreate first starts a web page activity and calls finish(),
 * then continues to build the layout, register a refresh receiver and fire the first requests
 * through initView and initData. The order base-info response fills countrycode, productId and
 * related fields, and only then issues the dependent requests for use date, notices, timeline and
 * share state. The timeline response and the express-note response both feed initDataCollect,
 * which rebuilds the step list, and updateOnLine writes the applicant rows into the first step of
 * that list. Fields such as mTimeLines, visaExpressExtra, visaPersonCount, outTime and
 * zuiZaoChuXing are the shared state these callbacks read and overwrite, so the order in which
 * responses arrive decides what is drawn at any moment.
 */
package com.taldator.visaroom3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.user.ui.MyCommentActivity;
import com.taldator.main.view.VisaRoom3BottomView;
import com.taldator.main.view.dialog.VisaUpdateTimeEmialDialog;
import com.taldator.main.view.home.VisaRoomExpressView;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.GetProductsRequestData;
import com.taldator.net.request.GetProductsRequestVo;
import com.taldator.net.request.GetReadyRequestData;
import com.taldator.net.request.GetReadyRequestVo;
import com.taldator.net.request.GetVisaShareInfoData;
import com.taldator.net.request.GetVisaShareInfoRequestVo;
import com.taldator.net.request.HallgetUpdateUseDateRequestData;
import com.taldator.net.request.HallgetUpdateUseDateRequestVo;
import com.taldator.net.request.NoticeRequestData;
import com.taldator.net.request.NoticeVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.request.VisaHallNoticeRequestVo;
import com.taldator.net.request.ZuiZaoChuXingRequestVo;
import com.taldator.net.request.order.GetExpressNoteRequestData;
import com.taldator.net.request.order.GetExpressNoteRequestVo;
import com.taldator.net.response.GetProductsResponseData;
import com.taldator.net.response.GetProductsResponseVo;
import com.taldator.net.response.GetUserVisaOrderResponseVo;
import com.taldator.net.response.GetVisaRoomShareData;
import com.taldator.net.response.GetVisaRoomShareResponseVo;
import com.taldator.net.response.HallCheckOrderResponseVo;
import com.taldator.net.response.HallgetUpdateUseDateResponseVo;
import com.taldator.net.response.NewVisaRoomOrderBaseDataResponse;
import com.taldator.net.response.NewVisaRoomOrderBaseDataResponseVo;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandResponseVo;
import com.taldator.net.response.NewVisaRoomVisapersonResponse;
import com.taldator.net.response.NewVisaRoomVisapersonResponseData;
import com.taldator.net.response.NewVisaRoomVisapersonResponseVo;
import com.taldator.net.response.NewYearCheckCouponData;
import com.taldator.net.response.NewYearCheckCouponResponseVo;
import com.taldator.net.response.NoticeResponseData;
import com.taldator.net.response.NoticeResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.ShareCouponResponseVo;
import com.taldator.net.response.UserVisaOrderResponseData;
import com.taldator.net.response.VisaHallNoticeResponseVo;
import com.taldator.net.response.VisaRoom3ProcessResponseVo;
import com.taldator.net.response.ZiLiaoShouJiDataTimeLines;
import com.taldator.net.response.ZiLiaoShouJiResponseData;
import com.taldator.net.response.ZiLiaoShouJiResponseVo;
import com.taldator.net.response.ZuiZaoChuxingResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.order.GetVisaExpressNoteResponseVo;
import com.taldator.net.response.order.VisaExpressExtra;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.share.ShareActivity;
import com.taldator.utils.ActivitySplitAnimationUtil;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.view.VisaProgressView;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.NewYearDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.visaroom.NewPersonDataActivity;
import com.taldator.visaroom.NewVisaRoomActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 签证大厅
 */
public class VisaRoom3Activity extends BaseActivity implements OnClickListener, ResponseListener, VisaRoomExpressView.OnExpressNoteChangeListener
{

    public static Integer FLAG_JOURNEY_LIST = 4097;

    private DataTransfer mDataTransfer;

    /**
     * Set from the order adapter's "go to hall" button just before Hall_CheckOrderStatic is sent,
     * and read when the HallCheckOrderResponseVo arrives to fill the next activity's extras; while
     * it is null that response starts nothing.
     */
    private OrderData mSelectedOrderData;

    /**
     * Latest applicant list from the NewVisaRoomVisapersonResponseVo; updateOnLine reads it both
     * from the polling timer and from initDataCollect, and it stays null until the first applicant
     * response arrives.
     */
    private ArrayList<NewVisaRoomVisapersonResponseData> mVisaPersonList;
    private PullToRefreshScrollView myscrollview;
    private VisaRoom3BottomView mRoom3BottomView;
    private LinearLayout visa_application_linearlayout;
    private LinearLayout datecollect_linearlayout, content_layout;
    private FrameLayout datecollect_framentlayout;
    private TextView datecollectSubTextView;
    private TextView datecollectTextView;
    private TextView norveniaSubTextView;
    private TextView norveniaTextView;
    private LinearLayout popwindowlinearlayout;
    private CompanyListView norvenia_listview;
    private ImageButton top_title_right1_imageButton;
    private LinearLayout topLayout;
    private LinearLayout titleLayout;
    private TextView topTitle;
    private LinearLayout marginLayout;
    private TextView topContent;
    private ImageView current_img_array;
    private ImageView jimaoredpackage;
    /**
     * Number of applicant rows updateOnLine draws, parsed from the applicant response's count
     * string and left at 0 when that string is not a number; also forwarded to the bottom view and
     * to the person screens.
     */
    private int visaPersonCount;
    private VisaProgressView v_progress;
    private TextView tv_signout_day, tv_signout_status, tv_sign_time, tv_leave_time;
    /**
     * Fixed to "3" in onCreate; sent as the node id in the share-state request and passed with
     * nodeName to ShareActivity.
     */
    private String currentNodeId;
    private ArrayList<ZiLiaoShouJiDataTimeLines> timeLines;
    private String countrycode;
    private String countryId;
    private String countryname;
    private String coupon;
    private String productName;
    private String productId;
    private String create_time;
    /**
     * Filled from the contact fields of the order base-info response and handed as an extra to
     * ExpressWebActivity from the type "3" timeline row.
     */
    private ContactInfo contanctInfo = new ContactInfo();
    private NoFadingScrollView scrollView;
    /**
     * True while the floating share panel is in its shown position; the first scroll move sets it
     * false and plays the out animation, and a tap on the hidden panel sets it true and plays the
     * in animation.
     */
    private boolean isShow = true;
    private Animation rateAnimation;
    private Animation reRateAnimation;
    private Animation outAnimation, inAnimation;
    private FrameLayout share_jimao_framentlayout;
    /**
     * Becomes true once initDataCollect sees a type "2" timeline item with status "2" and is never
     * set back to false here; passed to the applicant screens as "currentNodeStatus".
     */
    private boolean collectDataStr = false;
    private NewYearDialog newYearDialog, successDialog;
    /**
     * Comma-separated coupon ids from the coupon-check response; showNewYearDialog splits it and
     * sends one claim request per non-empty id.
     */
    private String newYearCouponId;
    /**
     * Travel date string used as the start for the date picker; filled from the timeline's
     * useDate, or from the ZuiZaoChuxing response only while still empty. It may carry a time
     * after a space, which parsing with "yyyy-MM-dd" ignores because DateFormat.parse reads only
     * the leading text it needs.
     */
    private String zuiZaoChuXing;
    private int mNoHandleDays;
    private int mUrgentHanleDays;
    private String departdate;
    private String endDateStr;
    /**
     * Counts ShareCouponResponseVo deliveries; reset to 0 before each claim request in
     * showNewYearDialog and compared with couponIds.length.
     */
    private int index = 0;
    private String[] couponIds;
    /**
     * Starts as the empty string; replaced by the use-date response data and, for countdown "-2"
     * or "-3", by the date part of the timeline's useDate. It is substituted into the travel-date
     * dialog text and passed to the bottom view and the applicant screens.
     */
    private String outTime = "";
    private String userlogo;
    private NoFadingListView presalroom_pop_listview;
    private VisaOrderAdapter myorderVisaAdapter;
    private VisaOrderAdapter popWindowOrderVisaAdpater;
    /**
     * Order creation day as "yyyy-MM-dd"; the use-date response is checked with
     * contains(orderTime) to decide whether to prompt for a new date.
     */
    private String orderTime;
    /**
     * Timeline steps for the current order: initVisaHandle replaces it with an empty list before
     * each timeline request, the timeline response appends to it, and the express-note response
     * redraws the step list from it.
     */
    private ArrayList<ZiLiaoShouJiDataTimeLines> mTimeLines;
    private ArrayList<NewVisaRoomRecommandInfo> mRecommand_list;
    private TextView tv_tips;
    private String is_audit_real;
    private String is_elec_audit;
    private String visa_pic_url;
    protected VisaUpdateTimeEmialDialog visaUpdateTimeEmialDialog;
    private String mlimitTimeStr;
    private String current_select_date;
    /**
     * Set true after the user submits a new travel date; the next use-date response then reruns
     * initData once and clears it, so the whole screen reloads with the new date.
     */
    private boolean selectTime;
    private ZiLiaoShouJiResponseData ziLiaoShouJiResponseData;
    private String banliStartState, banliEndState, shoujiEndState;
    /**
     * Express data for the order: cleared at the start of every getExpressInfo call and filled by
     * the express-note response. The timeline branch draws at once when it is set, or waits 500 ms
     * and substitutes an empty VisaExpressExtra so the list is still drawn.
     */
    private VisaExpressExtra visaExpressExtra;
    private MyDialog travelDateDialog;
    private boolean isuse = false;
    /**
     * Set in onDestroy and checked before the date dialogs are shown, so a late response does not
     * open a dialog on a destroyed activity.
     */
    private boolean isDestroy = false;
    /**
     * Polls every 200 ms until the step list has rows, then draws the applicants; cancelled in
     * onPause and whenever a newer applicant response schedules its own timer.
     */
    private Timer applicantTimer;
    /**
     * Shared by all status "1" rows of one initDataCollect pass; cancelled and dropped at the
     * start of the next pass and in onDestroy.
     */
    private Timer tipTimer;
    private String nodeName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // gotoViewHtml starts the web page activity and calls finish(); finish() only schedules
        // the close, so the rest of onCreate still runs and builds this screen.
        gotoViewHtml();
        super.onCreate(savedInstanceState);
        currentNodeId = "3";
        nodeName = "鸡毛信";
        // Both slide animations last 500 ms and keep their end state (fillAfter), so the share
        // panel stays where the animation leaves it; outAnimation is replaced later by the
        // share-state response.
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in2);
        outAnimation.setDuration(500);
        outAnimation.setFillAfter(true);

        inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out1);
        inAnimation.setDuration(500);
        inAnimation.setFillAfter(true);

        // The paired rotations turn jimaoimg from 0 to -30 degrees when the panel slides out and
        // back from -30 to 0 when it returns.
        rateAnimation = Animation_U.createReverseRotationAnimation(0, -30);
        reRateAnimation = Animation_U.createReverseRotationAnimation(-30, 0);

        setContentView(R.layout.activity_visa_room3);

        // Any broadcast with this action reruns initData; the receiver is unregistered in
        // onDestroy, so the two calls must stay paired.
        registerReceiver(receiver, new IntentFilter("refreshNewVisaRoomData"));//广播接收者

        // initMainView must run before initView: initView sends requests whose handlers call
        // myscrollview.onRefreshComplete and touch other views that are only looked up here.
        initMainView();
        initView();

         new CouponPackageView(mActivity).getCouponPackage("5");
    }

    /**
     * Builds an explicit intent for HomeMainWebViewActivity with a fixed page address and the
     * title hidden, starts it, and marks this activity to finish.
     */
    private void gotoViewHtml()
    {
        Intent intent = new Intent();
        intent.setClass(this, HomeMainWebViewActivity.class);
        intent.putExtra("web_url", "https://zt.travel.example/dangdang/godangdang.html");
        intent.putExtra("isHideTitle", true);
        startActivity(intent);
        finish();
    }

    /**
     * Only delegates; since setIntent is not called, getIntent() keeps returning the launching
     * intent, so every request still uses the first "sub_order_sn".
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    /**
     * Picks up the DataTransfer instance and starts the first data load, either at once or after
     * the entry animation.
     */
    private void initView()
    {

        mDataTransfer = DataTransfer.getDataTransferInstance(this);

        /** 判断是否是第一次进入签证大厅请求数据,避免延迟 */
        if (String_U.equal(getIntent().getStringExtra("from"), "welcome"))
        {
            ActivitySplitAnimationUtil.prepareAnimation(this);
            ActivitySplitAnimationUtil.animate(this, 1000);
            new Handler().postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    getUserVisaOrder();
                    initData();
                }
            }, 700);


        } else
        {
            getUserVisaOrder();
            initData();
        }

    }

    /**
     * Binds every view that the response handlers later update and installs the touch, scroll,
     * refresh and click listeners; it must run after setContentView.
     */
    private void initMainView()
    {
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.qianzhengdating));

        top_title_right1_imageButton = (ImageButton) findViewById(R.id.top_title_right1_imageButton);
        v_progress = (VisaProgressView) findViewById(R.id.v_progress);
        tv_signout_day = (TextView) findViewById(R.id.tv_signout_day);
        tv_signout_status = (TextView) findViewById(R.id.tv_signout_status);
        tv_sign_time = (TextView) findViewById(R.id.tv_sign_time);
        tv_leave_time = (TextView) findViewById(R.id.tv_leave_time);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        String userId = LoginServer_U.getInstance(this).getUserId();

        // Both branches set the order-list button to GONE, so it stays hidden whether or not a
        // user id is stored; its click listener is still attached below.
        if (TextUtils.isEmpty(userId))
        {
            top_title_right1_imageButton.setVisibility(View.GONE);
        } else
        {
            top_title_right1_imageButton.setVisibility(View.GONE);
        }

        top_title_right1_imageButton.setOnClickListener(this);

        mRoom3BottomView = (VisaRoom3BottomView) findViewById(R.id.view_bottom);

        popwindowlinearlayout = (LinearLayout) findViewById(R.id.popwindowlinearlayout);
        presalroom_pop_listview = (NoFadingListView) findViewById(R.id.presalroom_pop_listview);

        TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black).setOnClickListener(this);
        datecollectTextView = (TextView) findViewById(R.id.datecollectTextView);
        datecollectSubTextView = (TextView) findViewById(R.id.datecollectSubTextView);
        datecollect_framentlayout = (FrameLayout) findViewById(R.id.datecollect_framentlayout);
        datecollect_linearlayout = (LinearLayout) findViewById(R.id.datecollect_linearlayout);

        norvenia_listview = (CompanyListView) findViewById(R.id.norvenia_listview);
        norvenia_listview.setFocusable(false);

        norveniaTextView = (TextView) findViewById(R.id.norveniaTextView);
        norveniaSubTextView = (TextView) findViewById(R.id.norveniaSubTextView);


        share_jimao_framentlayout = (FrameLayout) findViewById(R.id.share_jimao_framentlayout);
        jimaomainframelayout = (FrameLayout) findViewById(R.id.jimaomainframelayout);
        jimaoredpackage = (ImageView) findViewById(R.id.jimaoredpackage);
        // Local view captured by the panel click and scroll touch listeners below to play the
        // rotation animations.
        ImageView jimaoimg = (ImageView) findViewById(R.id.jimaoimg);

        // A tap on the hidden panel only slides it back and rotates jimaoimg; a tap on the shown
        // panel opens ShareActivity with the order, country, node and coupon extras as they stand
        // at that moment.
        share_jimao_framentlayout.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (!isShow)
                {
                    isShow = true;
                    share_jimao_framentlayout.clearAnimation();
                    share_jimao_framentlayout.startAnimation(inAnimation);
                    jimaoimg.startAnimation(reRateAnimation);
                } else
                {

                    Intent intent = new Intent(VisaRoom3Activity.this, ShareActivity.class);

                    intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                    intent.putExtra("country_code", countrycode);
                    intent.putExtra("nodeId", currentNodeId);
                    intent.putExtra("countryName", countryname);
                    intent.putExtra("coupon", coupon);
                    intent.putExtra("productId", productId);
                    intent.putExtra("nodeName", nodeName);
                    startActivity(intent);
                }
            }
        });

        myscrollview = (PullToRefreshScrollView) findViewById(R.id.myscrollview);

        // Pulling down reruns initData; every response and every error calls onRefreshComplete, so
        // the spinner stops on the first reply of the batch.
        myscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NoFadingScrollView>()
        {

            @Override
            public void onRefresh(PullToRefreshBase<NoFadingScrollView> refreshView)
            {
                initData();
            }
        });

        // Returning false leaves the event to the scroll view, so scrolling still works; the first
        // ACTION_MOVE while isShow is true slides the panel out once.
        myscrollview.getmScrollView().setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent event)
            {

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_MOVE:
                        if (isShow)
                        {
                            isShow = false;
                            share_jimao_framentlayout.startAnimation(outAnimation);
                            jimaoimg.startAnimation(rateAnimation);
                        }
                        break;
                }

                return false;
            }
        });
        marginLayout = (LinearLayout) findViewById(R.id.margin_layout);
        topTitle = (TextView) findViewById(R.id.top_title);
        topContent = (TextView) findViewById(R.id.top_content);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        current_img_array = (ImageView) findViewById(R.id.current_img_array);

        scrollView = myscrollview.getRefreshableView();

        // Tapping the title bar toggles content_layout and rotates the arrow with a different
        // animation for each direction.
        titleLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (content_layout.isShown())
                {
                    content_layout.setVisibility(View.GONE);
                    current_img_array.startAnimation(Animation_U.create360ReverseRotationAnimation());
                } else
                {
                    content_layout.setVisibility(View.VISIBLE);
                    current_img_array.startAnimation(Animation_U.create180ReverseRotationAnimation());
                }
            }
        });
        // Returning true consumes every touch on content_layout, so touches there do not reach the
        // views underneath.
        content_layout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                return true;
            }
        });
        // When y grows (content moves up) the title bar hides, and any other change, including
        // scrolling back, shows it again.
        scrollView.setScrollViewInterface(new NoFadingScrollView.ScrollViewInterface()
        {
            @Override
            public void scrollBottom(boolean b)
            {

            }

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                if (y > oldy)
                    titleLayout.setVisibility(View.GONE);
                else
                    titleLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Sends four independent requests whose replies may arrive in any order; the base-info request
     * is the one whose reply starts the second round, because those requests need countrycode and
     * productId.
     */
    private void initData()
    {
        getZuiZaoChuXingRiQi();

        getExpressInfo();

        getDutyNotice();

        hall_GetVisaOrderInfo();

    }

    /**
     * Refreshes the applicant list each time the screen returns to the front, for example after an
     * applicant screen closes, so statuses stay current.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        hall_GetClientAndUploadAuditInfo();
    }

    /**
     * A cancelled Timer cannot be reused; the applicant poll only starts again when the next
     * applicant response creates a new Timer.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if (applicantTimer != null)
            applicantTimer.cancel();
    }



    /**
     * Asks the server about the order chosen in the popup list; the HallCheckOrderResponseVo
     * branch chooses which hall activity to open for it.
     */
    private void Hall_CheckOrderStatic(String subOrderId)
    {
        showDialog();
        GetReadyRequestVo getReadyRequestVo = new GetReadyRequestVo();
        GetReadyRequestData getReadyRequestData = new GetReadyRequestData();
        getReadyRequestData.OrderID = subOrderId;
        getReadyRequestVo.setData(getReadyRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, getReadyRequestVo, Constants.HALL_CHECKORDERSTATIC, "3");
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, HallCheckOrderResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * Reports two screen names through the tracking helper on every start, including each return
     * from another activity.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        GoogleGTM_U.sendV3Screen("visahall_home");
        GoogleGTM_U.sendV3Screen("visahall_home new");

    }

    /*
     * 获取我的签证订单
     */
    private void getUserVisaOrder()
    {
        // Skipped entirely when no user id is stored, so the popup order list is only filled for
        // logged-in users.
        String userId = LoginServer_U.getInstance(this).getUserId();
        if (!TextUtils.isEmpty(userId))
        {
            UserAccountRequestVo mUserAccountRequestVo = new UserAccountRequestVo();
            UserAccountRequestData data = new UserAccountRequestData();
            data.setAccount_id(userId);
            mUserAccountRequestVo.setData(data);

            String url = URL_U.assemURLPlusStringAppKey(this, mUserAccountRequestVo, Constants.GET_USER_VISA_ORDERINFO_EXTEND);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetUserVisaOrderResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        }
    }

    /**
     * 获取签证订单基础信息
     */
    private void hall_GetVisaOrderInfo()
    {
        // Shows the loading dialog; onResponse dismisses it for any reply, and the reply to this
        // request fills the order fields that the later requests depend on.
        showDialog();
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData discussRequestData = new OrderDetailListRequestData();
        discussRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        discussRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = discussRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETVISAORDERINFO);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomOrderBaseDataResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Fetches the applicants and their audit statuses; the reply is drawn by updateOnLine once the
     * step list exists.
     */
    private void hall_GetClientAndUploadAuditInfo()
    {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData discussRequestData = new OrderDetailListRequestData();
        discussRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        discussRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = discussRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETCLIENTANDUPLOADAUDITINFO);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomVisapersonResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 时间轴
     */

    private void initVisaHandle()
    {
        // Replaced before the request so the response appends to a fresh list instead of growing
        // the previous timeline; it uses countrycode, so it is only called after base info has
        // arrived.
        mTimeLines = new ArrayList<ZiLiaoShouJiDataTimeLines>();

        OrderDetailListRequestVo orderDetailInfoRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();

        orderDetailListRequestData.uid = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.orderId = getIntent().getStringExtra("sub_order_sn");
        orderDetailListRequestData.countrycode = countrycode;
        orderDetailInfoRequestVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, orderDetailInfoRequestVo, Constants.HALL_TIMELINENEW, "3");
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, VisaRoom3ProcessResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * 获取最早出行日期
     */
    private void getZuiZaoChuXingRiQi()
    {
        // Only the order id is sent; the reply sets zuiZaoChuXing only if it is still empty.
        ZuiZaoChuXingRequestVo zuiZaoChuXingRequestVo = new ZuiZaoChuXingRequestVo();
        ZuiZaoChuXingRequestVo.ZuiZaoBean zuiZaoBean = new ZuiZaoChuXingRequestVo.ZuiZaoBean();
        zuiZaoBean.setOrderID(getIntent().getStringExtra("sub_order_sn"));
        zuiZaoChuXingRequestVo.setData(zuiZaoBean);
        String url = URL_U.assemURLPlusStringAppKey(this, zuiZaoChuXingRequestVo, Constants.GETZUIXIAOCHUXING, "3");
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ZuiZaoChuxingResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    private void getExpressInfo()
    {
        // Clearing the express data first makes a timeline reply that arrives before this one take
        // the delayed-draw path with an empty VisaExpressExtra.
        visaExpressExtra = null;
        showDialog();
        GetExpressNoteRequestVo getExpressInfoRequestVo = new GetExpressNoteRequestVo();
        GetExpressNoteRequestData infoData = new GetExpressNoteRequestData();
        infoData.setOrder_id(getIntent().getStringExtra("sub_order_sn"));
        infoData.setUid(LoginServer_U.getInstance(mActivity).getUserId());
        getExpressInfoRequestVo.setData(infoData);
        String url = URL_U.assemURLPlusStringAppKey(this, getExpressInfoRequestVo, Constants.GET_EXPRESS_NOTE, "3");
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetVisaExpressNoteResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 按国家获取签证公告
     */
    private void getNotice()
    {
        // Requests page 1 with a page size of 9999 so all records for the country come back in one
        // reply.
        NoticeVo noticeVo = new NoticeVo();
        NoticeRequestData data = new NoticeRequestData();
        data.setCountrycode(countrycode);
        data.setPageindex("1");
        data.setPagesize("9999");
        noticeVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, noticeVo, Constants.GETNOTICEDETAIL);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, NoticeResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 获取签证公告
     */
    private void getDutyNotice()
    {
        // Sends the request with no data set; a non-empty reply string is shown in tv_tips and an
        // empty one hides it.
        VisaHallNoticeRequestVo noticeVo = new VisaHallNoticeRequestVo();
        String url = URL_U.assemURLPlusStringAppKey(this, noticeVo, Constants.GET_VISA_HALL_NOTICE);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VisaHallNoticeResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 新年领优惠券判断活动状态
     */
    private void check_ActivityCoupon()
    {
        // The reply is handled in the NewYearCheckCouponResponseVo branch, which opens the claim
        // dialog only when the status is "0".
        GetVisaShareInfoRequestVo requestVo = new GetVisaShareInfoRequestVo();
        GetVisaShareInfoData shareInfoData = new GetVisaShareInfoData();
        shareInfoData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        requestVo.setData(shareInfoData);
        String shareUrl = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.NEWYEAR_CHECK_ACTIVITYCOUPON);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, NewYearCheckCouponResponseVo.class);
        mUpdateResponseImpl.startNet(shareUrl);
    }

    /**
     * 新年领优惠券会员领取优惠券
     */
    private void member_ActivityCoupon(String couponId)
    {
        // One request per coupon id; each reply adds one to index, closes the claim dialog and
        // shows the success dialog if it is not already showing.
        showDialog();
        GetVisaShareInfoRequestVo requestVo = new GetVisaShareInfoRequestVo();
        GetVisaShareInfoData shareInfoData = new GetVisaShareInfoData();
        shareInfoData.setUid(LoginServer_U.getInstance(this).getUserId());
        shareInfoData.setCouponid(couponId);
        requestVo.setData(shareInfoData);
        String shareUrl = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.MEMBER_ACTIVITYCOUPONNEWYEAR);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ShareCouponResponseVo.class);
        mUpdateResponseImpl.startNet(shareUrl);
    }

    /**
     * 获取鸡毛信的签证节点状态
     */
    private void hall_GetVisaShareState()
    {
        // Uses currentNodeId and countrycode, so it must run after base info; the reply decides
        // whether and how the share panel is shown.
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData discussRequestData = new OrderDetailListRequestData();
        discussRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        discussRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        discussRequestData.id = currentNodeId;
        discussRequestData.country_code = countrycode;
        timeAxisInfoVo.data = discussRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.GETVISASHARESTATE);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVisaRoomShareResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 获取产品详情
     * 
     * @param pack_id
     */
    private void getVisaDetatil(String pack_id)
    {
        // No request is sent for a null or empty pack id; the reply is turned into day limits by
        // getTravelTime.
        if (!TextUtils.isEmpty(pack_id))
        {
            GetProductsRequestVo mGetProductsRequestVo = new GetProductsRequestVo();
            GetProductsRequestData mGetProductsRequestData = new GetProductsRequestData();
            mGetProductsRequestData.setPack_id(pack_id);
            mGetProductsRequestVo.setData(mGetProductsRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, mGetProductsRequestVo, Constants.GET_VISA_PRODECTS_DETAIL);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetProductsResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }


    /**
     * type 为 "1" 时获取出行日期；为 "2" 时更新出行日期，同时提交 time 和 email
     * 
     * @param type
     */
    private void Hall_getUpdateUseDate(String useTime, String email, String type)
    {
        // The same response class answers both types, so the handler tells the outcome apart only
        // by the returned string; time and email are set only for type "2", and type "1" sends
        // only the order id.
        showDialog();
        HallgetUpdateUseDateRequestVo hallgetUpdateUseDateRequestVo = new HallgetUpdateUseDateRequestVo();
        HallgetUpdateUseDateRequestData hallgetUpdateUseDateRequestData = new HallgetUpdateUseDateRequestData();
        hallgetUpdateUseDateRequestData.setType(type);
        hallgetUpdateUseDateRequestData.setOrderID(getIntent().getStringExtra("sub_order_sn"));
        if (String_U.equal("2", type))
        {
            hallgetUpdateUseDateRequestData.setTime(useTime);
            hallgetUpdateUseDateRequestData.setEmail(email);
        }
        hallgetUpdateUseDateRequestVo.setData(hallgetUpdateUseDateRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, hallgetUpdateUseDateRequestVo, Constants.HALL_GETUPDATEUSEDATE, "3");
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallgetUpdateUseDateResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }


    /**
     * A new dialog is built only when none exists or the last one is closed, so a repeated prompt
     * does not stack a second dialog on a visible one.
     */
    private void showUpdateTimeEmailDialog()
    {
        if (visaUpdateTimeEmialDialog == null || (visaUpdateTimeEmialDialog != null && !visaUpdateTimeEmialDialog.isShowing()))
        {
            visaUpdateTimeEmialDialog = new VisaUpdateTimeEmialDialog(VisaRoom3Activity.this);
            visaUpdateTimeEmialDialog.setOnVisaClickListener(new VisaUpdateTimeEmialDialog.OnVisaClickListener()
            {
                @Override
                public void onStartClick()
                {
                    String result = visaUpdateTimeEmialDialog.getDialogTime().getText().toString();
                    // Checks run in order: empty date, empty email, then email format; the first
                    // failure shows its toast and nothing is sent.
                    if (TextUtils.isEmpty(result))
                    {
                        Toast_U.showToast(VisaRoom3Activity.this, "请选择出行日期");
                    } else
                    {
                        String email = visaUpdateTimeEmialDialog.getDialogEmail().getText().toString();
                        if (TextUtils.isEmpty(email))
                        {
                            Toast_U.showToast(VisaRoom3Activity.this, "请填写邮箱");
                        } else if (!String_U.isEmail(email))
                        {
                            Toast_U.showToast(VisaRoom3Activity.this, getString(R.string.editpassengerinformationactivity_email_rele));
                        } else
                        {
                            // Remembers the date and sets selectTime so the use-date reply reloads
                            // the whole screen.
                            current_select_date = result;
                            Hall_getUpdateUseDate(result, email, "2");
                            selectTime = true;
                        }
                    }
                }

                @Override
                public void onTimeClick()
                {
                    // When the travel date is not known yet, the tap only re-requests it and the
                    // user has to tap again after it arrives.
                    if (TextUtils.isEmpty(zuiZaoChuXing))
                    {
                        getZuiZaoChuXingRiQi();
                    } else
                    {
                        Intent vintent = new Intent(VisaRoom3Activity.this, VisaSelcetNewActivity.class);
                        vintent.setAction("VisaRoom3Activity");
                        // diff is the time from now to the zuiZaoChuXing date in milliseconds and
                        // stays 0 when parsing fails; the day count passed on is
                        // Date_U.getDays(diff) plus one, and a negative result is passed as 0.
                        long diff = 0;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try
                        {
                            diff = simpleDateFormat.parse(zuiZaoChuXing).getTime() - new Date().getTime();
                        } catch (ParseException e1)
                        {
                            e1.printStackTrace();
                        }
                        mNoHandleDays = Date_U.getDays(diff) + 1;
                        vintent.putExtra("no_handle_days", mNoHandleDays > 0 ? mNoHandleDays : 0);
                        vintent.putExtra("urgent_handle_days", 0);
                        vintent.putExtra("current_select_date", zuiZaoChuXing);
                        // endDateStr is 90 days after zuiZaoChuXing, or the empty string when the
                        // date cannot be parsed.
                        vintent.putExtra("endDateStr", getEndDate(zuiZaoChuXing));
                        // Request 103 makes onActivityResult write the picked date back into this
                        // dialog's time field instead of submitting it.
                        VisaRoom3Activity.this.startActivityForResult(vintent, 103);
                    }
                }

                @Override
                public void onFinishClick()
                {
                    // Closing the prompt closes the whole activity, so the hall cannot be used
                    // without a travel date.
                    finish();
                }
            });

            if (!isDestroy)
                visaUpdateTimeEmialDialog.show();
        }
    }

    /**
     * 提供选择器，让用户选择合适的出行时间
     */
    private void showTravelDateDialog(boolean hasCancel)
    {
        // Opens the travel-date prompt; with hasCancel the dialog variant is used whose text has
        // its "--" placeholder replaced by outTime reformatted as "yyyy-MM-dd".
        if (!isDestroy)
        {
            if (travelDateDialog == null || (travelDateDialog != null && !travelDateDialog.isShowing()))
            {
                if (hasCancel)
                {
                    travelDateDialog = Dialog_U.getTravelDateDialog2(this);
                    TextView content = (TextView) travelDateDialog.findViewById(R.id.content_text);
                    content.setText(content.getText().toString().replaceAll("--", Date_U.getStringData(outTime, "yyyy-MM-dd", "yyyy-MM-dd")));
                } else
                {
                    travelDateDialog = Dialog_U.getTravelDateDialog(this);
                }
            }
            // show() and the listeners below run on every call, even when an already visible
            // dialog was reused instead of rebuilt.
            travelDateDialog.show();

            travelDateDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener()
            {
                @Override
                public void setOnLeftClickListener(MyDialog dialog)
                {

                    if (TextUtils.isEmpty(zuiZaoChuXing))
                    {
                        getZuiZaoChuXingRiQi();
                    } else
                    {
                        Intent vintent = new Intent(VisaRoom3Activity.this, VisaSelcetNewActivity.class);
                        vintent.setAction("VisaRoom3Activity");
                        long diff = 0;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try
                        {
                            diff = simpleDateFormat.parse(zuiZaoChuXing).getTime() - new Date().getTime();
                        } catch (ParseException e1)
                        {
                            e1.printStackTrace();
                        }
                        mNoHandleDays = Date_U.getDays(diff) + 1;
                        vintent.putExtra("no_handle_days", mNoHandleDays > 0 ? mNoHandleDays : 0);
                        vintent.putExtra("urgent_handle_days", 0);
                        vintent.putExtra("current_select_date", zuiZaoChuXing);
                        vintent.putExtra("endDateStr", getEndDate(zuiZaoChuXing));
                        // Request 102 makes onActivityResult submit the picked date at once with
                        // an empty email.
                        VisaRoom3Activity.this.startActivityForResult(vintent, 102);
                    }
                }

                @Override
                public void setOnRightClickListener(MyDialog dialog)
                {

                }
            });

            // Back while the dialog is visible finishes the activity and returns true; any other
            // key, or back when hidden, returns false so the dialog handles it normally.
            travelDateDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    boolean flag = false;
                    switch (event.getKeyCode())
                    {
                        case KeyEvent.KEYCODE_BACK:
                            if (travelDateDialog != null && travelDateDialog.isShowing())
                            {
                                finish();
                                flag = true;
                            }
                            break;
                    }
                    return flag;
                }
            });
        }
    }

    /**
     * Parses date as "yyyy-MM-dd", adds 90 days through Calendar so month and year boundaries roll
     * over, and formats it back; returns the empty string when parsing fails.
     */
    private String getEndDate(String date)
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            calendar.setTime(simpleDateFormat.parse(date));
            calendar.add(Calendar.DATE, 90);

            return simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e1)
        {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Handles the back button, the customer-service icon and the order-list button; other views
     * set their own listeners.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.top_title_right_imageButton:
                GoogleGTM_U.sendV3event("visahall_home new", "customer service", "入口点击量", 0);
                XNTalker_U.noProductParams(this, "shouhou", "");
                // Constants.ChatIsOpenLogin chooses between the login-aware chat start in Utils
                // and opening ChatActivity directly.
                if (Constants.ChatIsOpenLogin)
                {
                    Utils.startChatActivity(this);
                } else
                {
                    startActivity(new Intent(this, ChatActivity.class));
                }
                break;


            case R.id.top_title_right1_imageButton:
                showPopupWindowOfOrder();

                break;

        }
    }

    /**
     * 显示我的签证订单
     */

    private void showPopupWindowOfOrder()
    {
        // Toggles the order popup; a tap on a row only hides it again, because opening an order is
        // done by each row's button in VisaOrderAdapter.
        if (popwindowlinearlayout.isShown())
        {
            popwindowlinearlayout.setVisibility(View.GONE);
        } else
        {
            popwindowlinearlayout.setVisibility(View.VISIBLE);
        }

        presalroom_pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                popwindowlinearlayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onResponse(ResponseVo responseVo)
    {
        // Every reply, whatever its type, closes the loading dialog and ends the pull-to-refresh
        // spinner before any branch runs.
        dismissDialog();

        myscrollview.onRefreshComplete();

        // Only replies with code 100000 are handled, and ZiLiaoShouJiResponseVo replies are
        // skipped; other replies change nothing here beyond the dialog and spinner.
        if (responseVo.getCode() == 100000 && !(responseVo instanceof ZiLiaoShouJiResponseVo))
        {
            if (responseVo instanceof NewVisaRoomOrderBaseDataResponseVo)
            {

                NewVisaRoomOrderBaseDataResponseVo orderDataResponseVo = (NewVisaRoomOrderBaseDataResponseVo) responseVo;
                NewVisaRoomOrderBaseDataResponse orderBaseData = orderDataResponseVo.getData();
                if (orderBaseData != null)
                {
                    // Base order info: these fields are read by nearly every later request and by
                    // the extras of the screens opened from the step list.
                    userlogo = orderBaseData.getUserlogo();
                    productId = orderBaseData.getProductid();
                    countrycode = orderBaseData.getCountrycode();
                    countryId = orderBaseData.getCountryid();
                    countryname = orderBaseData.getCountryname();
                    create_time = orderBaseData.getCreatetime();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    // create_time is read as Unix seconds and multiplied by 1000 for Date; for
                    // example 86400 becomes 86,400,000 ms, and the result is formatted as
                    // "yyyy-MM-dd".
                    orderTime = simpleDateFormat.format(new Date(Long.valueOf(create_time) * 1000L));
                    productName = orderBaseData.getProductname();
                    contanctInfo.setAddress(orderBaseData.getContactaddress());
                    contanctInfo.setEmail(orderBaseData.getContactemail());
                    contanctInfo.setMobile(orderBaseData.getContactmobile());
                    contanctInfo.setName(orderBaseData.getContactman());

                    // The title becomes the country name plus the hall suffix, except that country
                    // code "TW" uses its own fixed title.
                    if (!TextUtils.isEmpty(countryname))
                    {
                        String title = countryname + getString(R.string.qianzheng_hall);
                        if (String_U.equal(countrycode, "TW"))
                        {
                            title = getString(R.string.taiwan_fuwudating);
                        }
                        TopContent_U.setTopCenterTitleTextView(this, title);
                    }

                    is_audit_real = orderBaseData.getIs_audit_real();
                    is_elec_audit = orderBaseData.getIs_elec_audit();
                    visa_pic_url = orderBaseData.getVisa_pic_url();
                 
                    // A missing or non-numeric depart date is ignored, leaving departdate at its
                    // earlier value, null on first load.
                    try
                    {
                        long departdateL = Long.parseLong(orderBaseData.getDepartdate());
                        departdate = Date_U.getUnixDate(departdateL, "yyyy-MM-dd");
                    } catch (Exception e)
                    {
                    }

                    // Second round of requests, sent only now because each needs countrycode,
                    // productId or the order fields set above.
                    Hall_getUpdateUseDate("", "", "1");

                    getNotice();

                    // 时间轴初始化
                    initVisaHandle();

                    hall_GetVisaShareState();
                    mRoom3BottomView.GetRecommendByCountry(getIntent().getStringExtra("sub_order_sn"), countryname, countrycode, countryId);

                    // outTime and visaPersonCount are passed as they are at this moment, which
                    // depends on whether their own replies have already arrived.
                    mRoom3BottomView.getHallPhoto(productId, getIntent().getStringExtra("sub_order_sn"), countrycode, outTime, visaPersonCount);
                    // Recommended journeys are requested only for countries that
                    // DBBcCountry.isHotCountry reports.
                    if (DBBcCountry.isHotCountry(countrycode)){
                        mRoom3BottomView.getRecommendJourneys(countrycode,1);
                    }
                }
            }

            // 获取在线申请人
            else if (responseVo instanceof NewVisaRoomVisapersonResponseVo)
            {
                dismissDialog();
                NewVisaRoomVisapersonResponse visapersonData = ((NewVisaRoomVisapersonResponseVo) responseVo).getData();
                ArrayList<NewVisaRoomVisapersonResponseData> visaPersonList = visapersonData.getVisa_person_list();
                mVisaPersonList = visaPersonList;
                int count = 0;
                try
                {
                    // A count that is not a number leaves count at 0, so updateOnLine draws no
                    // applicant rows.
                    count = Integer.parseInt(visapersonData.getCount());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                visaPersonCount = count;

                // 等资料收集列表加载出来后再刷新申请人
                if (applicantTimer != null)
                    applicantTimer.cancel();
                // The applicant rows live inside the first step row, so the task polls every 200
                // ms on the UI thread until initDataCollect has added rows, then draws once and
                // cancels itself; keeping it in applicantTimer lets onPause or a newer reply stop
                // it.
                Timer timer = new Timer();
                applicantTimer = timer;
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (datecollect_linearlayout.getChildCount() > 0)
                                {
                                    updateOnLine(visaPersonCount, mVisaPersonList);
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 200);

            }

            else if (responseVo instanceof VisaRoom3ProcessResponseVo)
            {
                ZiLiaoShouJiResponseData ziLiaoShouJiResponseData = ((VisaRoom3ProcessResponseVo) responseVo).getData();
                if (ziLiaoShouJiResponseData != null)
                {

                    ArrayList<ZiLiaoShouJiDataTimeLines> timeLines = ziLiaoShouJiResponseData.getTimeLine();
                    // Appended to the list that initVisaHandle emptied, so mTimeLines holds this
                    // reply's steps for later redraws from the express-note branch.
                    if (timeLines != null)
                        mTimeLines.addAll(timeLines);
                    String limitTimeStr = ziLiaoShouJiResponseData.getLimitTime();
                    mlimitTimeStr = limitTimeStr;
                    tv_sign_time.setText(ziLiaoShouJiResponseData.getLimitTime());
                    // With a use date, the leave-time label shows only its date part,
                    // zuiZaoChuXing takes the full value, and isuse stops a later ZuiZaoChuxing
                    // reply from pushing its date to the bottom view.
                    if (ziLiaoShouJiResponseData.getUseDate() != null && !ziLiaoShouJiResponseData.getUseDate().equals(""))
                    {
                        tv_leave_time.setText(ziLiaoShouJiResponseData.getUseDate().split(" ")[0]);
                        zuiZaoChuXing = ziLiaoShouJiResponseData.getUseDate();

                        isuse = true;
                        mRoom3BottomView.setOutTime(ziLiaoShouJiResponseData.getUseDate(), getIntent().getStringExtra("sub_order_sn"),countrycode, productId, visaPersonCount);
                    }
                    // leftday is -1 when the countdown is missing or empty, 0 when it is "true",
                    // and otherwise the parsed number of days.
                    int leftday = -1;
                    if (ziLiaoShouJiResponseData.getCountdownDay() != null && !ziLiaoShouJiResponseData.getCountdownDay().equals(""))
                    {
                        if (ziLiaoShouJiResponseData.getCountdownDay().equals("true"))
                            leftday = 0;
                        else
                            leftday = Integer.parseInt(ziLiaoShouJiResponseData.getCountdownDay());
                    }
                    int progress = 0;
                    // For countdown "-2" or "-3" the use date's day part becomes outTime, which
                    // the travel-date dialog text then shows.
                    if (("-2".equals(ziLiaoShouJiResponseData.getCountdownDay()) || "-3".equals(ziLiaoShouJiResponseData.getCountdownDay())) && !TextUtils.isEmpty(ziLiaoShouJiResponseData.getUseDate()))
                    {
                        outTime = ziLiaoShouJiResponseData.getUseDate().split(" ")[0];
                    }

                    // Each remaining day below 10 adds 10 to the bar: 9 or more gives 10, 5 gives
                    // 50, 1 gives 90, 0 gives 100, and any negative value gives 0.
                    if (leftday >= 9)
                        progress = 10;
                    else if (leftday >= 8)
                        progress = 20;
                    else if (leftday >= 7)
                        progress = 30;
                    else if (leftday >= 6)
                        progress = 40;
                    else if (leftday >= 5)
                        progress = 50;
                    else if (leftday >= 4)
                        progress = 60;
                    else if (leftday >= 3)
                        progress = 70;
                    else if (leftday >= 2)
                        progress = 80;
                    else if (leftday >= 1)
                        progress = 90;
                    else if (leftday < 0)
                        progress = 0;
                    else
                        progress = 100;
                    v_progress.setValue(progress);

                    // "-1" shows the not-started label and "-2" or "-3" the timed-out label, both
                    // with the day count hidden; only "-3" also opens the travel-date dialog with
                    // its placeholder filled.
                    if ("-1".equals(ziLiaoShouJiResponseData.getCountdownDay()))
                    {
                        tv_signout_status.setText("未开启");
                        tv_signout_status.setTextColor(Color.parseColor("#5e5e5e"));
                        tv_signout_day.setVisibility(View.GONE);
                    } else if ("-2".equals(ziLiaoShouJiResponseData.getCountdownDay()) || "-3".equals(ziLiaoShouJiResponseData.getCountdownDay()))
                    {
                        tv_signout_status.setText("已超时");
                        tv_signout_status.setTextColor(Color.parseColor("#5e5e5e"));
                        tv_signout_day.setVisibility(View.GONE);
                        if (ziLiaoShouJiResponseData.getCountdownDay().equals("-3"))
                            showTravelDateDialog(true);
                    }

                    boolean isFlag = false;

                    // The day label shows "0" for "true" and the raw countdown string otherwise,
                    // even when the label was hidden above.
                    if (ziLiaoShouJiResponseData.getCountdownDay() != null && ziLiaoShouJiResponseData.getCountdownDay().equals("true"))
                    {
                        tv_signout_day.setText("0");
                    } else
                    {
                        tv_signout_day.setText(ziLiaoShouJiResponseData.getCountdownDay());
                    }

                    // isFlag is true when the first step has status "1" or "2"; the first and last
                    // step statuses are also kept in banliStartState and banliEndState.
                    if (timeLines != null && timeLines.size() > 0)
                    {
                        ZiLiaoShouJiDataTimeLines shouJiDataTimeLine = timeLines.get(0);
                        if (shouJiDataTimeLine != null)
                        {
                            String status = shouJiDataTimeLine.getStatus();
                            if (String_U.equal("1", status) || String_U.equal("2", status))
                                isFlag = true;
                        }
                        banliStartState = timeLines.get(0).getStatus();
                        banliEndState = timeLines.get(timeLines.size() - 1).getStatus();
                    }

                    // With a limit time, the date is cut to "MM-dd", the dash replaced by a month
                    // string, and characters 5 and 6 enlarged to 20dp; if the last step's status
                    // is "2" a finished text replaces it. getTextContent needs the text to be at
                    // least 7 characters long for this span.
                    if (!TextUtils.isEmpty(limitTimeStr))
                    {
                        String dateStr = Date_U.getStringData(limitTimeStr, "yyyy-MM-dd", "MM-dd");

                        if (!TextUtils.isEmpty(dateStr))
                        {
                            int fontSize = (int) getResources().getDimension(R.dimen.text_size_20dp);
                            Spannable spannable = getTextContent(getString(R.string.yuding_1) + dateStr.replace("-", getString(R.string.yue_1)) + getString(R.string.tips9), fontSize, 5, 7);
                            if (String_U.equal(timeLines.get(timeLines.size() - 1).getStatus(), "2"))
                            {
                                spannable = getTextContent(dateStr.replace("-", getString(R.string.yue_2)) + getString(R.string.banliwancheng), fontSize, 5, 7);
                            }

                            norveniaTextView.setText(spannable);
                            String subString = getString(R.string.tips__1);
                            // For country code "TW" the subtitle text has its word replaced by the
                            // string resource for that case before the span covering the whole
                            // text is applied.
                            if(String_U.equal(countrycode, "TW")){
                            	subString = subString.replaceAll("签证", getString(R.string.rutaizheng_1));
                            }
                            Spannable spannableSub = getTextContent(subString, (int) (getResources().getDimension(R.dimen.text_size_10dp)), 0, subString.length());
                            norveniaSubTextView.setText(spannableSub);
                            norveniaSubTextView.setTextColor(getResources().getColor(R.color.light_purple_color));
                            norveniaTextView.setBackgroundResource(R.drawable.item_round_purple_no_stroke_radius2_selector);
                        }
                    } else
                    {
                        // Without a limit time one of two fixed texts is shown, chosen by isFlag,
                        // with the first four characters at 18dp on a gray background.
                        int fontSize = (int) getResources().getDimension(R.dimen.text_size_18dp);
                        if (isFlag)
                        {
                            Spannable spannable = getTextContent("" + getString(R.string.baichengbali), fontSize, 0, 4);
                            norveniaTextView.setText(spannable);
                            norveniaTextView.setBackgroundResource(R.drawable.item_round_gray_no_stroke_radius2_selector);
                        } else
                        {
                            Spannable spannable = getTextContent(getString(R.string.baichengbali3), fontSize, 0, 4);
                            norveniaTextView.setText(spannable);
                            norveniaTextView.setBackgroundResource(R.drawable.item_round_gray_no_stroke_radius2_selector);
                        }
                    }

                    // A non-empty stop message replaces whatever text was set above, as plain text
                    // with no size span.
                    if (ziLiaoShouJiResponseData != null && !TextUtils.isEmpty(ziLiaoShouJiResponseData.getOrderStopMsg())){
                        norveniaTextView.setText(ziLiaoShouJiResponseData.getOrderStopMsg());
                    }

                    // The draw is posted rather than done inline; when express data is not yet
                    // known it waits 500 ms and then uses an empty VisaExpressExtra, and an
                    // express-note reply that comes later redraws from mTimeLines.
                    if (timeLines != null)
                    {
                        if (visaExpressExtra != null)
                        {
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    initDataCollect(VisaRoom3Activity.this, timeLines);
                                }
                            });
                        } else
                        {
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    visaExpressExtra = new VisaExpressExtra();
                                    initDataCollect(VisaRoom3Activity.this, timeLines);
                                }
                            }, 500);
                        }
                    }

                }
            }
            else if (responseVo instanceof NewVisaRoomRecommandResponseVo)
            {
                // Keeps the recommendation list from this reply in mRecommand_list.
                ArrayList<NewVisaRoomRecommandInfo> recommand_list = ((NewVisaRoomRecommandResponseVo) responseVo).getData().getRecommand_list();
                mRecommand_list = recommand_list;
            }

            else if (responseVo instanceof NewYearCheckCouponResponseVo)
            {
                NewYearCheckCouponData couponData = ((NewYearCheckCouponResponseVo) responseVo).getData();

                if (couponData != null)
                {
                    String status = couponData.getStatus();
                    // Status "0" stores the coupon ids and opens the claim dialog; any other
                    // status leaves the screen unchanged.
                    if (String_U.equal("0", status))
                    {
                        newYearCouponId = couponData.getCoupon_id();
                        showNewYearDialog();
                    }
                }
            }
            // 按个领取优惠券
            else if (responseVo instanceof ShareCouponResponseVo)
            {
                dismissDialog();

                // Each claim reply adds one to index and closes the claim dialog; the success
                // dialog opens only if it is not already visible, so several claims show it once.
                index++;

                if (newYearDialog != null)
                    newYearDialog.dismiss();

                if (successDialog == null || (successDialog != null && !successDialog.isShowing()))
                    showNewYearSuccessDialog();

            }
            // 鸡毛信显示在不在
            else if (responseVo instanceof GetVisaRoomShareResponseVo)
            {
                GetVisaRoomShareData shareResponseData = ((GetVisaRoomShareResponseVo) responseVo).getData();
                if (shareResponseData != null)
                {
                    String share_state = shareResponseData.getShare_state();

                    // No share state hides the whole share frame; "1" shows the red package with
                    // the menu padding margin and the push_right_in2 slide; "0" hides the package,
                    // uses common padding and the push_right_in3 slide.
                    if (TextUtils.isEmpty(share_state))
                    {
                        jimaomainframelayout.setVisibility(View.GONE);
                    } else if (String_U.equal(share_state, "1"))
                    {
                        coupon = shareResponseData.getCoupon();
                        jimaoredpackage.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.common_visaroom3_width));
                        params.rightMargin = (int) getResources().getDimension(R.dimen.menu_item_padding);

                        share_jimao_framentlayout.setLayoutParams(params);

                        // Replacing outAnimation here changes the slide used by the scroll touch
                        // listener the next time the panel hides.
                        outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in2);
                        outAnimation.setDuration(500);
                        outAnimation.setFillAfter(true);
                    } else if (String_U.equal(share_state, "0"))
                    {
                        jimaoredpackage.setVisibility(View.GONE);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.common_visaroom3_width));
                        params.rightMargin = (int) getResources().getDimension(R.dimen.common_padding);
                        share_jimao_framentlayout.setLayoutParams(params);
                        outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in3);
                        outAnimation.setDuration(500);
                        outAnimation.setFillAfter(true);
                    }
                }
            }

            // 产品详情
            else if (responseVo instanceof GetProductsResponseVo)
            {

                GetProductsResponseVo mGetProductsResponseVo = (GetProductsResponseVo) responseVo;
                if (mGetProductsResponseVo.getCode() == 100000)
                {
                    GetProductsResponseData mGetProductsResponseData = mGetProductsResponseVo.getData();
                    if (mGetProductsResponseData != null)
                    {
                        // Turns the product's date fields into the day limits and end date used
                        // for travel-date selection.
                        getTravelTime(mGetProductsResponseData);
                    }
                }
            } else if (responseVo instanceof HallgetUpdateUseDateResponseVo)
            {
                // The reply string is stored in outTime before the branches: an empty value or one
                // containing the order day fetches product details and prompts for date and email,
                // "1" closes both date dialogs with a success toast, "0" shows a failure toast.
                outTime = ((HallgetUpdateUseDateResponseVo) responseVo).getData();
                if (TextUtils.isEmpty(outTime) || outTime.contains(orderTime))
                {
                    getVisaDetatil(productId);
                    showUpdateTimeEmailDialog();
                } else if (String_U.equal("1", outTime))
                {
                    if (travelDateDialog != null)
                        travelDateDialog.dismiss();
                    if (visaUpdateTimeEmialDialog != null)
                        visaUpdateTimeEmialDialog.dismiss();
                    Toast_U.showToast(mActivity, getString(R.string.visa_update_time_success));
                } else if (String_U.equal("0", outTime))
                {
                    Toast_U.showToast(mActivity, getString(R.string.visa_update_time_faild));
                }

                // After a user-submitted date, the next use-date reply reloads the screen once,
                // whichever branch ran above.
                if (selectTime)
                {
                    initData();
                    selectTime = false;
                }

            } else if (responseVo instanceof NoticeResponseVo)
            {
                NoticeResponseVo noticeResponseVo = (NoticeResponseVo) responseVo;
                if (noticeResponseVo.getCode() == 100000)
                {
                    NoticeResponseData noticeResponseData = noticeResponseVo.getData();
                    if (noticeResponseData == null)
                    {
                        // No notice data pushes the content and the share frame down by 25 through
                        // Utils.setMargins.
                        Utils.setMargins(marginLayout, 0, 25, 0, 0);
                        Utils.setMargins(jimaomainframelayout, 0, 25, 0, 0);
                    } else if (noticeResponseData.getRecordlist() != null && noticeResponseData.getRecordlist().size() > 0)
                    {
                        // Only records whose is_top equals 1 remain in the list, since every other
                        // record is collected and removed.
                        List<NoticeResponseData.RecordlistBean> list = new ArrayList<>();
                        for (NoticeResponseData.RecordlistBean recordlistBean : noticeResponseData.getRecordlist())
                        {
                            if (recordlistBean.getIs_top() != 1)
                            {
                                list.add(recordlistBean);
                            }
                        }

                        noticeResponseData.getRecordlist().removeAll(list);

                        if (noticeResponseData.getRecordlist().size() >= 1)
                        {
                            // Sorted newest first by updated_at: the comparator returns 1 when the
                            // first date is before the second, records with a date come before
                            // those without, and the first record is shown as the top notice with
                            // its content rendered as HTML.
                            Collections.sort(noticeResponseData.getRecordlist(), new Comparator<NoticeResponseData.RecordlistBean>()
                            {
                                @Override
                                public int compare(NoticeResponseData.RecordlistBean recordlistBean, NoticeResponseData.RecordlistBean t1)
                                {
                                    Date date1 = getDate(recordlistBean.getUpdated_at());
                                    Date date2 = getDate(t1.getUpdated_at());
                                    if (date1 == null ? date2 != null : date2 != null && date1.before(date2))
                                    {
                                        return 1;
                                    } else
                                    {
                                        return -1;
                                    }
                                }
                            });

                            NoticeResponseData.RecordlistBean recordlistBean = noticeResponseData.getRecordlist().get(0);

                            topLayout.setVisibility(View.VISIBLE);
                            topTitle.setText(recordlistBean.getTitle());
                            topContent.setText(Html.fromHtml(recordlistBean.getContent()));
                        }
                    }
                }

            } else if (responseVo instanceof ZuiZaoChuxingResponseVo)
            {
                ZuiZaoChuxingResponseVo zuiZaoChuxingResponseVo = (ZuiZaoChuxingResponseVo) responseVo;

                // Only fills zuiZaoChuXing while it is empty, so a use date already taken from the
                // timeline is kept.
                if (zuiZaoChuxingResponseVo.getCode() == 100000 && TextUtils.isEmpty(zuiZaoChuXing))
                {
                    zuiZaoChuXing = zuiZaoChuxingResponseVo.getData();

                    // The bottom view gets this date only when the timeline did not already give
                    // it a use date.
                    if (!isuse)
                        mRoom3BottomView.setOutTime(zuiZaoChuXing, getIntent().getStringExtra("sub_order_sn"), countrycode, productId, visaPersonCount);
                }
            } else if (responseVo instanceof GetUserVisaOrderResponseVo)
            {
                dismissDialog();
                GetUserVisaOrderResponseVo mGetUserVisaOrderResponseVo = (GetUserVisaOrderResponseVo) responseVo;
                if (mGetUserVisaOrderResponseVo.getCode() == 100000)
                {
                    UserVisaOrderResponseData mVisaCountAndHotBannersData = mGetUserVisaOrderResponseVo.getData();
                    if (mVisaCountAndHotBannersData != null)
                    {
                        ArrayList<OrderData> mTrades = mVisaCountAndHotBannersData.getTrades();
                        if (mTrades != null && mTrades.size() > 0)
                        {
                            // The popup adapter is created on the first non-empty reply and only
                            // updated afterwards; an empty order list hides the popup.
                            if (popWindowOrderVisaAdpater == null)
                            {
                                popWindowOrderVisaAdpater = new VisaOrderAdapter(this, mTrades);
                                presalroom_pop_listview.setAdapter(popWindowOrderVisaAdpater);
                            } else
                            {
                                popWindowOrderVisaAdpater.updateAdapter(mTrades);
                            }
                        } else
                        {
                            popwindowlinearlayout.setVisibility(View.GONE);
                        }
                    }
                } else
                {
                    toastError();
                }
            } else if (responseVo instanceof HallCheckOrderResponseVo)
            {
                dismissDialog();
                if (responseVo.getCode() == 100000)
                {
                    String hallCheckData = ((HallCheckOrderResponseVo) responseVo).getData();
                    Intent intent = new Intent();
                    // A reply of "2" opens NewVisaRoomActivity; "1" or any other value opens this
                    // activity again for the chosen order.
                    if (String_U.equal("1", hallCheckData))
                    {
                        intent.setClass(this, VisaRoom3Activity.class);
                    } else if (String_U.equal("2", hallCheckData))
                    {
                        intent.setClass(this, NewVisaRoomActivity.class);
                    } else
                        intent.setClass(this, VisaRoom3Activity.class);

                    // Nothing is started without a remembered order, since the extras come from
                    // mSelectedOrderData.
                    if (mSelectedOrderData != null)
                    {
                        intent.putExtra("tradeId", mSelectedOrderData.getTrade_id());
                        intent.putExtra("sub_order_sn", mSelectedOrderData.getOrder_id());
                        intent.putExtra("country_code", mSelectedOrderData.getCountry_code());
                        startActivity(intent);
                    }
                } else
                {
                    toastError();
                }
            }else if(responseVo instanceof  GetVisaExpressNoteResponseVo){
                dismissDialog();
                if(responseVo.getCode() == 100000){
                    // Stores the express data and redraws the step list from the last timeline
                    // when one is present; if the timeline is not here yet, its own reply draws
                    // the list with this data.
                    visaExpressExtra = ((GetVisaExpressNoteResponseVo)responseVo).getData();
                    if (mTimeLines != null && mTimeLines.size() > 0){
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                initDataCollect(VisaRoom3Activity.this, mTimeLines);
                            }
                        });
                    }
                }

            }

            else if (responseVo instanceof VisaHallNoticeResponseVo) {
                dismissDialog();
                if (responseVo.getCode() == 100000) {
                    // A non-empty hall notice string is shown in tv_tips; an empty one hides the
                    // view.
                    if(!TextUtils.isEmpty(((VisaHallNoticeResponseVo) responseVo).getData())) {
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText(((VisaHallNoticeResponseVo) responseVo).getData());
                    } else {
                        tv_tips.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
             dismissDialog();

             if (responseVo instanceof ShareCouponResponseVo)
             {
                 index++;

                 if (newYearDialog != null && newYearDialog.isShowing() && couponIds != null && index == couponIds.length)
                     Toast_U.showToast(this, responseVo.getMessage());
             }

            }
        }

    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns null for a null string or text that does not parse,
     * so the notice sort can place such records last.
     */
    private Date getDate(String date)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try
        {
            date1 = date == null ? null : simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Every failed request ends the refresh spinner, but only a failed use-date request closes the
     * loading dialog and shows the error toast.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo)
    {

        myscrollview.onRefreshComplete();

        if (responseVo instanceof HallgetUpdateUseDateResponseVo)
        {
            dismissDialog();
            toastError();
        }
    }

    /**
     * 领取新年优惠券
     */
    private void showNewYearDialog()
    {
        // Builds a new claim dialog each time; on claim, the id string is split on commas and each
        // non-empty id gets its own request, so "a,,b" sends two requests.
        newYearDialog = Dialog_U.receiveNewYearPackageDialog(VisaRoom3Activity.this);
        newYearDialog.show();

        newYearDialog.setOnDialogButtonClickListener(new NewYearDialog.OnDialogButtonClickListener()
        {
            @Override
            public void onReceiveClick()
            {
                if (!TextUtils.isEmpty(newYearCouponId))
                {
                    couponIds = newYearCouponId.split(",");
                    if (couponIds != null)
                    {
                        for (String couponId : couponIds)
                        {
                            if (!TextUtils.isEmpty(couponId))
                            {
                                // index is set back to 0 before each request so the reply count in
                                // the ShareCouponResponseVo branch starts from zero for this
                                // claim.
                                index = 0;
                                member_ActivityCoupon(couponId);
                            }
                        }

                    }
                }
            }

            @Override
            public void goToH5Click()
            {
            }

        });
    }

    /**
     * getHitRect fills scrollBounds with the scroll view's area, then getLocalVisibleRect
     * overwrites it with the child's visible part and returns true when any part of the child is
     * visible.
     */
    private boolean isScrollShowChildView(View childView)
    {

        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        if (childView.getLocalVisibleRect(scrollBounds))
        {
            Log_U.SystemOut("=======top_y=====show===");
            return true;
        } else
        {
            Log_U.SystemOut("=======top_y=====hidden===");
            return false;
        }
    }

    /**
     * 新年优惠券领取成功弹窗
     */

    private void showNewYearSuccessDialog()
    {
        // Builds and shows a new success dialog; its second button closes it and opens a web page
        // activity with a fixed address.
        successDialog = Dialog_U.reNewYearPgSuccessDialog(VisaRoom3Activity.this);
        successDialog.show();

        successDialog.setOnDialogButtonClickListener(new NewYearDialog.OnDialogButtonClickListener()
        {
            @Override
            public void onReceiveClick()
            {

            }

            @Override
            public void goToH5Click()
            {
                successDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(VisaRoom3Activity.this, HomeMainWebViewActivity.class);
                intent.putExtra("from", "惠旅行");
                intent.putExtra("web_url",  "http://zt.travel.example/travel_hui/mobile/index.html");
                startActivity(intent);
            }
        });
    }

    /**
     * 生成在 [start, end) 区间内使用指定字号的文本
     * 
     * @param textStr
     * @param textSize
     * @param start
     * @param end
     * @return
     */
    private Spannable getTextContent(String textStr, int textSize, int start, int end)
    {
        // Returns null for null or empty text; otherwise the characters from start up to but not
        // including end get the absolute size textSize in pixels, so start 5, end 7 enlarges
        // characters 5 and 6.
        Spannable spannable = null;
        if (!TextUtils.isEmpty(textStr))
        {
            spannable = new SpannableString(textStr);
            spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Compares two "yyyy-MM-dd" strings at day precision and returns true only when the first day
     * is strictly before the second; equal days give false.
     */
    private boolean beforeDate(String dateStr, String dateStr2)
    {
        Date date = null;
        Date date2 = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            date = simpleDateFormat.parse(dateStr);
            date2 = simpleDateFormat.parse(dateStr2);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c1.setTime(date);
        c2.setTime(date2);

        return c1.before(c2);
    }

    /**
     * 获取产品详情获取有效期
     * 
     * @param mGetProductsResponseData
     */
    private void getTravelTime(GetProductsResponseData mGetProductsResponseData)
    {
        // Each product field is parsed on its own, and one that is missing or not a number becomes
        // 0 without affecting the others.
        String availableDataStr = mGetProductsResponseData.getAvailable_date();
        String JiajikeyongStr = mGetProductsResponseData.getJiajikeyong();
        String endSelectDataStr = mGetProductsResponseData.getEnd_date();

        Log_U.SystemOut("====getTravelTime==availableDataStr====" + availableDataStr);
        Log_U.SystemOut("====getTravelTime==JiajikeyongStr====" + JiajikeyongStr);
        Log_U.SystemOut("====getTravelTime==endDate====" + endSelectDataStr);

        long availableDataLong = 0,
        jiajikeyongLong = 0,
        endSelectDataLong = 0;

        try
        {
            availableDataLong = Long.parseLong(availableDataStr);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            jiajikeyongLong = Long.parseLong(JiajikeyongStr);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            endSelectDataLong = Long.parseLong(endSelectDataStr);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The order matters: handleDateData reads index 0 as the available date, index 1 as the
        // urgent value and index 2 as the end date.
        long[] strategyData = new long[]{
                availableDataLong, jiajikeyongLong, endSelectDataLong
        };

        if (strategyData != null)
            handleDateData(strategyData);
    }

    /**
     * 处理日期数据
     */
    private void handleDateData(long[] strDatas)
    {
        // mNoHandleDays comes from index 0 and may later be overwritten by the date-picker launch
        // code; the urgent day count from index 1 is clamped so it is never negative.
        mNoHandleDays = Date_U.getTodayDays(strDatas[0]);
        Log_U.SystemOut("====handleDateData====" + mNoHandleDays);

        endDateStr = Date_U.getEndDate(strDatas[2]);

        long urgent_time = strDatas[1];

        mUrgentHanleDays = Date_U.getDays(urgent_time);
        if (mUrgentHanleDays < 0)
        {
            mUrgentHanleDays = 0;
        }
    }

    private FrameLayout jimaomainframelayout;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread; onDestroy removes all of them.
     */
    private Handler handler = new Handler();

    /***
     * 资料收集初始化
     */
    private void initDataCollect(Context mContext, ArrayList<ZiLiaoShouJiDataTimeLines> ziLiaoShouJiDataTimeLines)
    {
         // The express note text is reset first and set again only if a type "8" step with status
         // "1" has contents containing the not-passed phrase.
         if (visaExpressExtra != null)

             visaExpressExtra.setText("");



        for (int k = 0; k < ziLiaoShouJiDataTimeLines.size(); k++)
        {
             if (ziLiaoShouJiDataTimeLines.get(k).getStatus() != null && ziLiaoShouJiDataTimeLines.get(k).getStatus().equals("1") && ziLiaoShouJiDataTimeLines.get(k).getType() != null && ziLiaoShouJiDataTimeLines.get(k).getType().equals("8") && ziLiaoShouJiDataTimeLines.get(k).getContents() != null && ziLiaoShouJiDataTimeLines.get(k).getContents().contains("未通过审核"))
            {
                if (visaExpressExtra != null)
                    visaExpressExtra.setText("如需快递补充的资料，可继续");
            }
        }

        // Removing all rows and cancelling the tip timer first keeps old row listeners and
        // repeating tasks from outliving a redraw.
        datecollect_linearlayout.removeAllViews();
        if (tipTimer != null)
        {
            tipTimer.cancel();
            tipTimer = null;
        }
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (ziLiaoShouJiDataTimeLines != null)
        {
            int size = ziLiaoShouJiDataTimeLines.size();
            for (int i = 0; i < size; i++)
            {
                final ZiLiaoShouJiDataTimeLines itemTimeLines = ziLiaoShouJiDataTimeLines.get(i);

                // After removeAllViews every index is empty, so a fresh row is inflated for each
                // step on every redraw.
                View itemView = datecollect_linearlayout.getChildAt(i);
                if (itemView == null)
                {
                    itemView = mLayoutInflater.inflate(R.layout.activity_room3_process_main_item, datecollect_linearlayout, false);
                    datecollect_linearlayout.addView(itemView);
                }

                View item_lineView = itemView.findViewById(R.id.item_lineView);
                ImageView item_imageview = (ImageView) itemView.findViewById(R.id.item_imageview);
                TextView item_textview1 = (TextView) itemView.findViewById(R.id.item_textview1);
                final TextView item_textview1_subtxt = (TextView) itemView.findViewById(R.id.item_textview1_subtxt);
                final TextView item_textview2 = (TextView) itemView.findViewById(R.id.item_textview2);
                final ImageView up_img_array = (ImageView) itemView.findViewById(R.id.up_img_array);
                final TextView item_textview1_go = (TextView) itemView.findViewById(R.id.item_textview1_go);
                final LinearLayout up_img_linearlayout = (LinearLayout) itemView.findViewById(R.id.up_img_linearlayout);
                final ImageView current_img_array = (ImageView) itemView.findViewById(R.id.current_img_array);
                final LinearLayout content_linearlayout = (LinearLayout) itemView.findViewById(R.id.content_linearlayout);
                View item_lineView_top = itemView.findViewById(R.id.item_lineView_top);
                final LinearLayout visa_application_linearlayout = (LinearLayout) itemView.findViewById(R.id.visa_application_linearlayout);
                final LinearLayout content_linearlayout_express = (LinearLayout) itemView.findViewById(R.id.content_linearlayout_express);
                RelativeLayout item_relativelayout = (RelativeLayout) itemView.findViewById(R.id.item_relativelayout);


                String status = itemTimeLines.getStatus();
                item_textview1.setText(itemTimeLines.getTitle());
                // The first row hides its upper connector line and the last row its lower one, so
                // the vertical line runs only between steps.
                if (i == 0)
                {
                    item_lineView_top.setVisibility(View.GONE);
                } else
                {
                    item_lineView_top.setVisibility(View.VISIBLE);
                }


                // Status "2" shows the finish day reformatted from "yyyy-MM-dd HH:mm:ss" to
                // "MM-dd"; any other status shows the wanted text, or hides the subtitle when
                // there is none.
                if (String_U.equal("2", status))
                {
                    item_textview1_subtxt.setText(getString(R.string.yiyu_4) + Date_U.getStringData(itemTimeLines.getFinished(), "yyyy-MM-dd HH:mm:ss", "MM-dd") + getString(R.string.done));
                } else if (String_U.equal("1", status))
                {
                    if (itemTimeLines.getWantedText() == null || itemTimeLines.getWantedText().equals(""))
                    {
                        item_textview1_subtxt.setVisibility(View.GONE);
                    } else
                    {
                        item_textview1_subtxt.setVisibility(View.VISIBLE);
                        item_textview1_subtxt.setText(itemTimeLines.getWantedText());
                    }
                } else
                {
                    if (itemTimeLines.getWantedText() == null || itemTimeLines.getWantedText().equals(""))
                    {
                        item_textview1_subtxt.setVisibility(View.GONE);
                    } else
                    {
                        item_textview1_subtxt.setVisibility(View.VISIBLE);
                        item_textview1_subtxt.setText(itemTimeLines.getWantedText());
                    }
                }


                if (i == ziLiaoShouJiDataTimeLines.size() - 1)
                {
                    item_lineView.setVisibility(View.GONE);
                } else
                {
                    item_lineView.setVisibility(View.VISIBLE);
                }

                // Subject and contents are joined with a comma when both are present, so "A" and
                // "B" give "A,B" and contents alone give "B"; an empty result hides the detail
                // text.
                String tempStr = "";
                if (itemTimeLines.getSubject() != null && !itemTimeLines.getSubject().equals(""))
                {
                    tempStr += itemTimeLines.getSubject();
                }
                if (itemTimeLines.getContents() != null && !itemTimeLines.getContents().equals(""))
                {
                    if (tempStr.equals(""))
                    {
                        tempStr += itemTimeLines.getContents();
                    } else
                    {
                        tempStr += "," + itemTimeLines.getContents();
                    }
                }
                if (tempStr.equals(""))
                {
                    item_textview2.setVisibility(View.GONE);
                } else
                {
                    item_textview2.setVisibility(View.VISIBLE);
                }
                item_textview2.setText(tempStr);

                if (String_U.equal("2", itemTimeLines.getType()) && String_U.equal("2", status))
                {
                    collectDataStr = true;
                }

                // Each row starts at 15sp and only status "1" rows are raised to 16sp, so reused
                // layouts do not keep an older size.
                item_textview1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                if (String_U.equal("1", status))
                {
                    item_imageview.setImageResource(R.drawable.icon_onging);
                    item_textview1.setTextColor(getResources().getColor(R.color.price_text_color));

                    item_textview1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    // One Timer serves all status "1" rows of this pass; each row adds a task that
                    // every 300 ms, for country code "TW" only, sets its tip text, and the next
                    // pass or onDestroy cancels them.
                    if (tipTimer == null)
                        tipTimer = new java.util.Timer();
                    java.util.Timer timer = tipTimer;
                    timer.schedule(new java.util.TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if(String_U.equal(countrycode, "TW"))
                                    ((TextView) visa_application_linearlayout.findViewById(R.id.additional_goods_tip)).setText(R.string.rutai_xiangguanfuwu);
                                }
                            });
                        }
                    }, 0, 300);
                } else if (String_U.equal("2", status))
                {
                    visa_application_linearlayout.setVisibility(View.GONE);
                    item_imageview.setImageResource(R.drawable.icon_complete);
                } else if (String_U.equal("0", status))
                {
                    // Not-started steps of type "1" and "2" get a fixed hint, except type "2"
                    // steps whose title contains the tianxie string, which show no text.
                    if (String_U.equal(itemTimeLines.getType(), "1"))
                    {
                        item_textview2.setText(R.string.tips__2);
                    } else if (String_U.equal(itemTimeLines.getType(), "2"))
                    {
                        if (itemTimeLines.getTitle() != null && itemTimeLines.getTitle().indexOf(getString(R.string.tianxie)) == -1)
                            item_textview2.setText(R.string.tips__3);
                        else
                            item_textview2.setText("");
                    }
                    visa_application_linearlayout.setVisibility(View.GONE);
                    item_imageview.setImageResource(R.drawable.icon_not_started);
                    item_textview1.setTextColor(getResources().getColor(R.color.color_979797));

                } else
                {
                    item_textview1.setTextColor(getResources().getColor(R.color.color_979797));
                    visa_application_linearlayout.setVisibility(View.GONE);
                    item_imageview.setImageResource(R.drawable.icon_not_started);
                }

                // Steps with status "1" or "2" get their expanders and links here by type; status
                // "0" or empty is collapsed again at the end of the loop.
                if (String_U.equal("1", status) || String_U.equal("2", status))
                {

                    if (String_U.equal("1", itemTimeLines.getType()))
                    {
                        up_img_linearlayout.setVisibility(View.GONE);
                        content_linearlayout.setVisibility(View.GONE);

                        // For type "1" the arrow row appears only when the detail text is empty,
                        // and tapping it opens PrePareWebActivity with the step's subject and
                        // contents.
                        if (TextUtils.isEmpty(item_textview2.getText().toString().trim()))
                        {
                            up_img_linearlayout.setVisibility(View.VISIBLE);
                            up_img_array.setVisibility(View.VISIBLE);
                            up_img_array.setImageResource(R.drawable.next_gray);

                        }

                        up_img_linearlayout.setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                GoogleGTM_U.sendV3event("visahall", "traveler_list", "data_list", 0);
                                Intent intent = new Intent();
                                intent.setClass(VisaRoom3Activity.this, PrePareWebActivity.class);
                                GoogleGTM_U.sendV3event("visahall_home new", "view the list of data", "click", 0);
                                intent.putExtra("pack_id", productId);
                                intent.putExtra("roomtype", itemTimeLines.getType());
                                intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                intent.putExtra("contentStr", itemTimeLines.getContents());
                                intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                intent.putExtra("country_code", countrycode);
                                startActivity(intent);
                            }
                        });

                    } else if (String_U.equal("2", itemTimeLines.getType()) && !String_U.equal("0", itemTimeLines.getStatus()))
                    {
                        if ((itemTimeLines.getSubject() != null && !itemTimeLines.getSubject().equals("")) || (itemTimeLines.getContents() != null && !itemTimeLines.getContents().equals("")))
                        {
                            item_textview2.setVisibility(View.VISIBLE);
                            item_textview2.setText(itemTimeLines.getSubject() + itemTimeLines.getContents());
                        } else
                        {
                            item_textview2.setVisibility(View.GONE);
                        }
                        current_img_array.setVisibility(View.GONE);
                        up_img_linearlayout.setVisibility(View.VISIBLE);

                        item_textview1_go.setVisibility(View.VISIBLE);
                        item_textview1_go.setText("查看上传资料");

                        item_relativelayout.setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (item_textview2.isShown())
                                {
                                    up_img_array.setImageResource(R.drawable.visa_room_down_gray_arrow);
                                    content_linearlayout.setVisibility(View.GONE);
                                    item_textview2.setVisibility(View.GONE);

                                    current_img_array.setVisibility(View.GONE);
                                    item_textview1_subtxt.setVisibility(View.GONE);
                                } else
                                {
                                    GoogleGTM_U.sendV3event("visahall_home new", "view the uploaded data", "click", 0);

                                    up_img_array.setImageResource(R.drawable.visa_room_up_gray_arrow);
                                    content_linearlayout.setVisibility(View.VISIBLE);

                                    item_textview2.setVisibility(View.VISIBLE);
                                    item_textview1_subtxt.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        content_linearlayout.setVisibility(View.VISIBLE);

                        // updateOnLine always writes into the first step row's content panel,
                        // whichever row is being built when it is called.
                        updateOnLine(visaPersonCount, mVisaPersonList);

                        // A finished type "2" step starts collapsed and one still in progress
                        // starts expanded.
                        if (String_U.equal("2", itemTimeLines.getStatus()))
                        {
                            up_img_array.setImageResource(R.drawable.visa_room_down_gray_arrow);
                            content_linearlayout.setVisibility(View.GONE);
                            item_textview2.setVisibility(View.GONE);
                        } else
                        {
                            up_img_array.setImageResource(R.drawable.visa_room_up_gray_arrow);
                            content_linearlayout.setVisibility(View.VISIBLE);
                            item_textview2.setVisibility(View.VISIBLE);
                        }
                    }
                    // Type "3" shows the express form only when is_audit_real is "1" and express
                    // data with a write status exists; write status "3" instead turns the row into
                    // a link to ExpressWebActivity, and this activity is passed as the form's
                    // change listener.
                    if (String_U.equal("3", itemTimeLines.getType()))
                    {
                        up_img_linearlayout.setVisibility(View.VISIBLE);
                        up_img_array.setVisibility(View.GONE);
                        content_linearlayout.setVisibility(View.GONE);
                        item_textview1_go.setVisibility(View.GONE);

                        if (visaExpressExtra != null && visaExpressExtra.getWrite_status() != null && is_audit_real != null && is_audit_real.equals("1"))
                        {
                            if (!(visaExpressExtra.getWrite_status().equals("3")))
                            {
                                content_linearlayout_express.setVisibility(View.VISIBLE);
                                content_linearlayout_express.removeAllViews();
                                VisaRoomExpressView visaRoomExpressView = new VisaRoomExpressView(mContext);
                                visaRoomExpressView.setData(visaExpressExtra, getIntent().getStringExtra("sub_order_sn"), itemTimeLines.getType(), false, this);
                                content_linearlayout_express.addView(visaRoomExpressView);
                            } else
                            {
                                up_img_array.setVisibility(View.VISIBLE);
                                content_linearlayout.setVisibility(View.VISIBLE);
                                item_textview1_go.setVisibility(View.VISIBLE);
                                item_textview1_go.setText("查看快递单号");
                                item_relativelayout.setOnClickListener(new OnClickListener()
                                {

                                    @Override
                                    public void onClick(View v)
                                    {
                                        Intent intent = new Intent();
                                        GoogleGTM_U.sendV3event("visahall_home new", "express information", "click", 0);
                                        intent.setClass(VisaRoom3Activity.this, ExpressWebActivity.class);
                                        intent.putExtra("roomtype", itemTimeLines.getType());
                                        intent.putExtra("contanctInfo", contanctInfo);
                                        intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                                        intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                        intent.putExtra("contentStr", itemTimeLines.getContents());
                                        intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                        intent.putExtra("travel_data", departdate);
                                        intent.putExtra("pack_id", productId);

                                        startActivity(intent);
                                    }
                                });

                            }
                        }
                    }

                }
                // Type "4" shows the same express form under the same conditions but with the flag
                // argument true instead of false, regardless of step status, and clears the row
                // click.
                if (String_U.equal("4", itemTimeLines.getType()))
                {
                    up_img_linearlayout.setVisibility(View.GONE);
                    item_textview1_go.setVisibility(View.GONE);
                    if (visaExpressExtra != null && visaExpressExtra.getWrite_status() != null && is_audit_real != null && is_audit_real.equals("1") && !(visaExpressExtra.getWrite_status().equals("3")))
                    {
                        content_linearlayout_express.setVisibility(View.VISIBLE);
                        content_linearlayout_express.removeAllViews();
                        VisaRoomExpressView visaRoomExpressView = new VisaRoomExpressView(mContext);
                        visaRoomExpressView.setData(visaExpressExtra, getIntent().getStringExtra("sub_order_sn"), itemTimeLines.getType(), true, this);
                        content_linearlayout_express.addView(visaRoomExpressView);

                    }

                    up_img_linearlayout.setOnClickListener(new OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            if (item_textview2.isShown())
                            {
                                up_img_array.setImageResource(R.drawable.visa_room_down_gray_arrow);
                                content_linearlayout.setVisibility(View.GONE);
                                item_textview2.setVisibility(View.GONE);
                            } else
                            {
                                up_img_array.setImageResource(R.drawable.visa_room_up_gray_arrow);
                                content_linearlayout.setVisibility(View.VISIBLE);
                                item_textview2.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    current_img_array.setVisibility(View.GONE);
                    item_relativelayout.setOnClickListener(null);
                }

                // These step types show no arrow or link and clear any row click, so they are
                // display only.
                if (String_U.equal("5", itemTimeLines.getType()) || String_U.equal("6", itemTimeLines.getType()) || String_U.equal("7", itemTimeLines.getType()) || String_U.equal("9",
                        itemTimeLines.getType()) || String_U.equal("12", itemTimeLines.getType()) || String_U.equal("13", itemTimeLines.getType()))
                {
                    up_img_linearlayout.setVisibility(View.GONE);
                    item_textview1_go.setVisibility(View.GONE);
                    up_img_linearlayout.setOnClickListener(new OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            if (item_textview2.isShown())
                            {
                                up_img_array.setImageResource(R.drawable.visa_room_down_gray_arrow);
                                content_linearlayout.setVisibility(View.GONE);
                                item_textview2.setVisibility(View.GONE);
                            } else
                            {
                                up_img_array.setImageResource(R.drawable.visa_room_up_gray_arrow);
                                content_linearlayout.setVisibility(View.VISIBLE);
                                item_textview2.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    current_img_array.setVisibility(View.GONE);
                    item_relativelayout.setOnClickListener(null);
                }

                // From here each type shows an arrow and a link label and opens its own screen on
                // row tap; the tap does nothing unless the step's status is "1" or "2", checked
                // when tapped.
                if (String_U.equal("8", itemTimeLines.getType()))
                {
                    up_img_linearlayout.setVisibility(View.VISIBLE);
                    up_img_array.setImageResource(R.drawable.next_gray);
                    item_textview1_go.setVisibility(View.VISIBLE);
                    item_textview1_go.setText("查看审核结果");
                    content_linearlayout.setVisibility(View.GONE);

                    item_relativelayout.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (String_U.equal("2", itemTimeLines.getStatus()) || String_U.equal("1", itemTimeLines.getStatus()))
                            {
                                Intent intent = new Intent();
                                GoogleGTM_U.sendV3event("visahall_home new", "view the results of the audit", "click", 0);
                                GoogleGTM_U.sendV3event("visahall", "traveler_list", "data_list_end", 0);

                                intent.setClass(VisaRoom3Activity.this, VerifyDataActivity.class);
                                intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                intent.putExtra("contentStr", itemTimeLines.getContents());
                                intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                startActivity(intent);
                            }
                        }
                    });

                }
                else if (String_U.equal("10", itemTimeLines.getType()) || String_U.equal("11", itemTimeLines.getType()))
                {
                    up_img_linearlayout.setVisibility(View.VISIBLE);
                    up_img_array.setImageResource(R.drawable.next_gray);
                    item_textview1_go.setVisibility(View.VISIBLE);
                    item_textview1_go.setText("查看面试信息");
                    // This event is sent while the row is drawn, not when the user taps it.
                    GoogleGTM_U.sendV3event("visahall_home new", " view the interview information", "click", 0);
                    item_textview1_go.setVisibility(View.VISIBLE);
                    content_linearlayout.setVisibility(View.GONE);

                    item_relativelayout.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (String_U.equal("2", itemTimeLines.getStatus()) || String_U.equal("1", itemTimeLines.getStatus()))
                            {
                                Intent intent = new Intent();
                                intent.setClass(VisaRoom3Activity.this, InterviewWebActivity.class);
                                intent.putExtra("roomtype", itemTimeLines.getType());
                                intent.putExtra("title", itemTimeLines.getTitle());
                                intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                intent.putExtra("contentStr", itemTimeLines.getContents());
                                intent.putExtra("country_code", countrycode);
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                startActivity(intent);
                            }
                        }
                    });
                } else if (String_U.equal("14", itemTimeLines.getType()))
                {

                    up_img_linearlayout.setVisibility(View.VISIBLE);
                    up_img_array.setImageResource(R.drawable.next_gray);
                    item_textview1_go.setVisibility(View.VISIBLE);
                    item_textview1_go.setText("查看办签结果");
                    content_linearlayout.setVisibility(View.GONE);

                    item_relativelayout.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (String_U.equal("2", itemTimeLines.getStatus()) || String_U.equal("1", itemTimeLines.getStatus()))
                            {
                                GoogleGTM_U.sendV3event("visahall_home new", " view the result of signing", "click", 0);

                                Intent intent = new Intent();
                                intent.setClass(VisaRoom3Activity.this, VisaResultActivity.class);
                                intent.putExtra("title", itemTimeLines.getTitle());
                                intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                intent.putExtra("contentStr", itemTimeLines.getContents());
                                intent.putExtra("country_code", countrycode);
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                startActivity(intent);
                            }
                        }
                    });
                }
                else if (String_U.equal("15", itemTimeLines.getType()))
                {
                    up_img_linearlayout.setVisibility(View.VISIBLE);
                    up_img_array.setImageResource(R.drawable.next_gray);
                    item_textview1_go.setVisibility(View.VISIBLE);

                    content_linearlayout.setVisibility(View.GONE);

                    item_relativelayout.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (String_U.equal("2", itemTimeLines.getStatus()) || String_U.equal("1", itemTimeLines.getStatus()))
                            {
                                Intent intent = new Intent();
                                intent.setClass(VisaRoom3Activity.this, NewVerifyVisaActivity.class);
                                intent.putExtra("title", itemTimeLines.getTitle());
                                intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                intent.putExtra("contentStr", itemTimeLines.getContents());
                                intent.putExtra("country_code", countrycode);
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                startActivity(intent);
                            }
                        }
                    });
                }
                else if (String_U.equal("16", itemTimeLines.getType()))
                {
                    up_img_linearlayout.setVisibility(View.VISIBLE);
                    up_img_array.setImageResource(R.drawable.next_gray);
                    item_textview1_go.setVisibility(View.VISIBLE);
                    content_linearlayout.setVisibility(View.GONE);

                    item_relativelayout.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (String_U.equal("2", itemTimeLines.getStatus()) || String_U.equal("1", itemTimeLines.getStatus()))
                            {
                                Intent intent = new Intent();
                                intent.setClass(VisaRoom3Activity.this, NewVerifyVisaActivity.class);
                                intent.putExtra("title", itemTimeLines.getTitle());
                                intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                intent.putExtra("contentStr", itemTimeLines.getContents());
                                intent.putExtra("country_code", countrycode);
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                startActivity(intent);
                            }
                        }
                    });
                }

                else if(String_U.equal("17",itemTimeLines.getType())){
                    up_img_linearlayout.setVisibility(View.VISIBLE);
                    up_img_array.setImageResource(R.drawable.next_gray);
                    item_textview1_go.setVisibility(View.VISIBLE);
                    item_textview1_go.setText("核对签证信息");
                    content_linearlayout.setVisibility(View.GONE);

                    item_relativelayout.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (String_U.equal("2", itemTimeLines.getStatus()) || String_U.equal("1", itemTimeLines.getStatus()))
                            {
                                GoogleGTM_U.sendV3event("visahall_home new", " view the check visa information", "click", 0);

                                Intent intent = new Intent();
                                intent.setClass(VisaRoom3Activity.this, NewVerifyVisaActivity.class);
                                intent.putExtra("title", itemTimeLines.getTitle());
                                intent.putExtra("subjectStr", itemTimeLines.getSubject());
                                intent.putExtra("contentStr", itemTimeLines.getContents());
                                intent.putExtra("country_code", countrycode);
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                startActivity(intent);
                            }
                        }
                    });

                }
                else if(String_U.equal("18",itemTimeLines.getType())){
                    up_img_linearlayout.setVisibility(View.VISIBLE);
                    up_img_array.setImageResource(R.drawable.next_gray);
                    content_linearlayout.setVisibility(View.GONE);
                    item_textview1_go.setVisibility(View.VISIBLE);

                    item_relativelayout.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (String_U.equal("2", itemTimeLines.getStatus()) || String_U.equal("1", itemTimeLines.getStatus()))

                            {
                                // Opens MyCommentActivity for result with request code 1001,
                                // passing the product name and creation time.
                                Intent intent = new Intent(mContext,MyCommentActivity.class);
                                intent.putExtra("name", productName);
                                intent.putExtra("order_data", create_time);
                                intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                startActivityForResult(intent,1001);
                            }
                        }
                    });
                }

                // Not-started or status-less steps hide their expanders whatever their type,
                // overriding any type branch above.
                if (String_U.equal("0", status) || TextUtils.isEmpty(status))
                {
                    up_img_linearlayout.setVisibility(View.GONE);
                    content_linearlayout.setVisibility(View.GONE);
                    current_img_array.setVisibility(View.GONE);
                }

            }

        }
    }

    /***
     * 上传资料填写申请人信息
     */
    private void updateOnLine(int count, ArrayList<NewVisaRoomVisapersonResponseData> visaPersonList)
    {

        if (datecollect_linearlayout != null && datecollect_linearlayout.getChildCount() > 0)
        {

            View itemView = datecollect_linearlayout.getChildAt(0);
            LinearLayout content_linearlayout = (LinearLayout) itemView.findViewById(R.id.content_linearlayout);
            if (content_linearlayout != null)
            {
                content_linearlayout.removeAllViews();

                for (int i = 0; i < count; i++)
                {

                    View personAuditView = LayoutInflater.from(this).inflate(R.layout.visa_room3_online_audit_item, content_linearlayout, false);

                    LinearLayout item_linearlayout = (LinearLayout) personAuditView.findViewById(R.id.item_linearlayout);
                    TextView visapersonstatetextview = (TextView) personAuditView.findViewById(R.id.visapersonstatetextview);
                    View v_line = personAuditView.findViewById(R.id.v_line);
                    final TextView nametextview = (TextView) personAuditView.findViewById(R.id.nametextview);
                    final TextView worktextview = (TextView) personAuditView.findViewById(R.id.worktextview);
                    // Each row's name hint carries its 1-based position, so an unnamed third row
                    // shows the hint followed by 3.
                    nametextview.setHint(getString(R.string.baliren) + (i + 1));

                    if (visaPersonList != null && i < visaPersonList.size())
                    {
                        final NewVisaRoomVisapersonResponseData visapersonResponseData = visaPersonList.get(i);
                        // Among applicant rows only the first shows the separator line.
                        if (i == 0)
                        {
                            v_line.setVisibility(View.VISIBLE);
                        } else
                        {
                            v_line.setVisibility(View.GONE);
                        }

                        if (visapersonResponseData != null)
                        {
                            nametextview.setText(visapersonResponseData.getVisa_person_name());

                            // Categories "1" to "5" map to a fixed label each; any other non-null
                            // value leaves the label visible but empty, and a null category hides
                            // it.
                            if (visapersonResponseData.getVisa_person_category() != null)
                            {
                                worktextview.setVisibility(View.VISIBLE);
                                if (visapersonResponseData.getVisa_person_category().equals("1"))
                                    worktextview.setText("在职人员");
                                else if (visapersonResponseData.getVisa_person_category().equals("2"))
                                    worktextview.setText("自由职业者");
                                else if (visapersonResponseData.getVisa_person_category().equals("3"))
                                    worktextview.setText("退休人员");
                                else if (visapersonResponseData.getVisa_person_category().equals("4"))
                                    worktextview.setText("学生");
                                else if (visapersonResponseData.getVisa_person_category().equals("5"))
                                    worktextview.setText("学龄前儿童");

                            } else
                            {
                                worktextview.setVisibility(View.GONE);
                            }

                            // The status starts at the default label, color and icon and is
                            // replaced for "0" to "6"; an unknown status keeps the defaults.
                            String visa_person_status = visapersonResponseData.getVisa_person_status();
                            String personStatus = getString(R.string.daiwanshan);
                            Drawable statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);
                            int textColor = getResources().getColor(R.color.visa_room_auditing_color);
                            if ("0".equals(visa_person_status))
                            {
                                personStatus = getString(R.string.daiwanshan1);
                                textColor = getResources().getColor(R.color.visa_room_auditing_color);
                                statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);
                            } else if ("1".equals(visa_person_status))
                            {
                                personStatus = getString(R.string.daishenhe);
                                textColor = getResources().getColor(R.color.light_purple_color);
                                statuesDrawable = getResources().getDrawable(R.drawable.visa_room_aduit);
                            } else if ("2".equals(visa_person_status))
                            {
                                personStatus = getString(R.string.shenhezhong_1);
                                textColor = getResources().getColor(R.color.light_purple_color);
                                statuesDrawable = getResources().getDrawable(R.drawable.visa_room_aduit);
                            } else if ("3".equals(visa_person_status))
                            {
                                personStatus = getString(R.string.weitongguo_1);
                                textColor = getResources().getColor(R.color.price_text_color);
                                statuesDrawable = getResources().getDrawable(R.drawable.visa_room_no_through);
                            } else if ("4".equals(visa_person_status))
                            {
                                personStatus = getString(R.string.yitongguo_1);
                                textColor = getResources().getColor(R.color.green_translucent_color);
                                statuesDrawable = getResources().getDrawable(R.drawable.visa_room_passed);
                            } else if ("5".equals(visa_person_status))
                            {
                                personStatus = getString(R.string.daiwanshan_2);
                                textColor = getResources().getColor(R.color.visa_room_auditing_color);
                                statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);
                            } else if ("6".equals(visa_person_status))
                            {
                                personStatus = getString(R.string.pass);
                                textColor = getResources().getColor(R.color.green_translucent_color);
                                statuesDrawable = getResources().getDrawable(R.drawable.visa_room_passed);
                            }

                            // setCompoundDrawables uses the drawable's own bounds, so they are set
                            // to its minimum size first or the icon would not be drawn.
                            if (statuesDrawable != null)
                            {
                                statuesDrawable.setBounds(0, 0, statuesDrawable.getMinimumWidth(), statuesDrawable.getMinimumHeight());
                            }

                            visapersonstatetextview.setCompoundDrawables(statuesDrawable, null, null, null);
                            visapersonstatetextview.setText(personStatus);
                            visapersonstatetextview.setTextColor(textColor);

                            // Opens the applicant detail screen for result with request code 101;
                            // when it closes, onResume refetches the applicant list.
                            item_linearlayout.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    GoogleGTM_U.sendV3event("visahall", "home", "traveler", 0);
                                    GoogleGTM_U.sendV3event("visahall_home new", "upload data", "入口点击量", 0);

                                    Intent intent = new Intent(VisaRoom3Activity.this, NewPersonDataActivity.class);
                                    intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                                    intent.putExtra("HEADE_IMG", userlogo);
                                    intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                    intent.putExtra("currentNodeStatus", collectDataStr);
                                    intent.putExtra("visa_person_count", visaPersonCount);
                                    intent.putExtra("person_id", visapersonResponseData.getVisa_person_id());
                                    intent.putExtra("visaname", nametextview.getText().toString());
                                    intent.putExtra("visaProfessor", worktextview.getText().toString());
                                    intent.putExtra("is_audit_real", is_audit_real);
                                    intent.putExtra("outTime", outTime);

                                    PassengerInfData data = new PassengerInfData();
                                    data.setName(visapersonResponseData.getVisa_person_name());
                                    data.setPosition(visapersonResponseData.getVisa_person_category());

                                    intent.putExtra("passengerInfo", data);
                                    intent.putExtra("visa_person_status", visapersonResponseData.getVisa_person_status());

                                    intent.putExtra("is_elec_audit", is_elec_audit);
                                    intent.putExtra("visa_country_code", countrycode);
                                    intent.putExtra("position", worktextview.getText().toString());

                                    intent.putExtra("travel_data", departdate);
                                    intent.putExtra("pack_id", productId);

                                    startActivityForResult(intent, 101);
                                }
                            });
                        }
                    } else
                    {
                        String personStatus = getString(R.string.daiwanshan_3);
                        worktextview.setVisibility(View.GONE);
                        int textColor = getResources().getColor(R.color.visa_room_auditing_color);
                        Drawable statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);

                        visapersonstatetextview.setText(personStatus);
                        visapersonstatetextview.setTextColor(textColor);
                        statuesDrawable.setBounds(0, 0, statuesDrawable.getMinimumWidth(), statuesDrawable.getMinimumHeight());

                        visapersonstatetextview.setCompoundDrawables(statuesDrawable, null, null, null);

                        // A row without an applicant opens VisaMemberAddActivity for result with
                        // request code 101 to add one.
                        item_linearlayout.setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                GoogleGTM_U.sendV3event("visahall", "home", "traveler", 0);
                                Intent intent = new Intent(VisaRoom3Activity.this, VisaMemberAddActivity.class);
                                intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                                intent.putExtra("HEADE_IMG", userlogo);
                                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                                intent.putExtra("currentNodeStatus", collectDataStr);
                                intent.putExtra("is_audit_real", is_audit_real);
                                intent.putExtra("is_elec_audit", is_elec_audit);
                                intent.putExtra("visa_country_code", countrycode);
                                intent.putExtra("outTime", outTime);

                                intent.putExtra("travel_data", departdate);
                                intent.putExtra("pack_id", productId);

                                startActivityForResult(intent, 101);
                            }
                        });

                    }

                    content_linearlayout.addView(personAuditView);
                }
            }
        }
    }

    /**
     * Adapter for the popup order list: each row shows order number, name, price and creation
     * time, with a pay button for status "4" orders and a go-to-hall button otherwise.
     */
    private class VisaOrderAdapter extends BaseAdapter
    {

        private LayoutInflater mLayoutInflater;

        private ArrayList<OrderData> mData;


        public VisaOrderAdapter(Context mContext, ArrayList<OrderData> data)
        {
            super();
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mData = data;
        }

        /**
         * Replaces the backing list reference and redraws, so the adapter always shows the last
         * non-empty reply.
         */
        public void updateAdapter(ArrayList<OrderData> data)
        {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return mData.size();
        }

        @Override
        public OrderData getItem(int position)
        {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // Rows are reused through a ViewHolder stored in the view tag, so every field and
            // listener is set again for each position.
            ViewHolder viewHolder;
            if (view == null)
            {
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_presale_visa_order, parent, false);
                viewHolder.visa_order_number_textView = (TextView) view.findViewById(R.id.visa_order_number_textView);
                viewHolder.visa_order_name_textView = (TextView) view.findViewById(R.id.visa_order_name_textView);
                viewHolder.visa_order_price_textView = (TextView) view.findViewById(R.id.visa_order_price_textView);
                viewHolder.visa_order_time_textView = (TextView) view.findViewById(R.id.visa_order_time_textView);
                viewHolder.main_order_pay_button = (Button) view.findViewById(R.id.main_order_pay_button);
                view.setTag(viewHolder);
            } else
            {
                viewHolder = (ViewHolder) view.getTag();
            }
            final OrderData mOrderData = mData.get(position);

            viewHolder.visa_order_number_textView.setText(getString(R.string.dingdanhao) + mOrderData.getTrade_id());
            viewHolder.visa_order_name_textView.setTag(mOrderData);
            viewHolder.visa_order_name_textView.setText(mOrderData.getTrade_name());
            // Price shows "￥0" without an amount and otherwise the value from GetMoney.
            String prod_money = "￥0";
            if (mOrderData.getShould_pay() != null)
            {
                prod_money = "￥" + GetMoney(mOrderData.getShould_pay());
            }
            viewHolder.visa_order_price_textView.setText(prod_money);

            // Status "4" makes the button open OrderInfoDetailsNew2Activity for payment; any other
            // status remembers the order and asks the server which hall screen to open.
            String status = mOrderData.getTrade_status();
            if (String_U.equal("4", status))
            {
                viewHolder.main_order_pay_button.setText(R.string.lijizhifu);
                viewHolder.main_order_pay_button.setBackgroundResource(R.drawable.item_round_red_no_stroke_radius2_selector);

                viewHolder.main_order_pay_button.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                        Intent intent = new Intent(VisaRoom3Activity.this, OrderInfoDetailsNew2Activity.class);
                        intent.putExtra("trade_type", mOrderData.getTrade_type());
                        intent.putExtra("tradeId", mOrderData.getTrade_id());
                        intent.putExtra("sub_order_sn", mOrderData.getOrder_id());
                        intent.putExtra("comment_status", mOrderData.getComment_status());
                        intent.putExtra("productId", mOrderData.getProductId());

                        startActivity(intent);


                    }
                });

            } else
            {
                viewHolder.main_order_pay_button.setText(R.string.goi_hall);
                viewHolder.main_order_pay_button.setBackgroundResource(R.drawable.item_round_purple_no_stroke_radius5_selector);
                viewHolder.main_order_pay_button.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mSelectedOrderData = mOrderData;
                        Hall_CheckOrderStatic(mOrderData.getOrder_id());
                    }
                });
            }

            viewHolder.visa_order_time_textView.setText(getString(R.string.create_order_time) + mOrderData.getCreate_time());

            return view;
        }

        private class ViewHolder
        {
            private TextView visa_order_number_textView;
            private TextView visa_order_name_textView;
            private TextView visa_order_price_textView;
            private TextView visa_order_time_textView;
            private Button main_order_pay_button;
        }

        /**
         * Drops a decimal part that is all zeros: "12.00" gives "12", "12.50" stays "12.50", a
         * string without a dot is returned as given, and an empty or null value becomes "0".
         */
        protected String GetMoney(String refPrice)
        {
            if (!TextUtils.isEmpty(refPrice))
            {
                double price = Double.parseDouble(refPrice);

                int index = refPrice.indexOf(".");
                String decimals = refPrice.substring(index + 1, refPrice.length());
                int decimalValue = Integer.parseInt(decimals);

                if (decimalValue == 0)
                {
                    long result = Math.round(price);
                    refPrice = result + "";
                }
            } else
            {
                refPrice = "0";
            }
            return refPrice;
        }
    }

    /**
     * Reloads all screen data whenever the refresh broadcast registered in onCreate arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            initData();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Request 1002 with result 1003 refetches the express note; request 102 with result
            // 102 submits the picked date with an empty email and reloads afterwards; request 103
            // only writes the picked date into the date-and-email dialog.
            case 1002:
                if (resultCode == 1003)
                {
                    getExpressInfo();
                }
                break;

            case 102:

                if (resultCode == 102)
                {
                    Bundle bundle = data.getExtras();
                    String date = bundle.getString("current_select_date");
                    current_select_date = date;
                    Hall_getUpdateUseDate(date, "", "2");
                    selectTime = true;
                }

                break;
            case 103:
                if (data != null)
                {
                    String date = data.getExtras().getString("current_select_date");
                    if (date != null)
                    {
                        // The dialog exists here because request 103 is only started from inside
                        // it.
                        TextView dialogTime = visaUpdateTimeEmialDialog.getDialogTime();
                        dialogTime.setText(date);
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Marks the activity as gone before cleanup so late replies skip the dialogs, removes the
        // receiver, drops pending posted redraws and stops the tip timer; the applicant timer was
        // already cancelled in onPause.
        isDestroy = true;
        unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
        if (tipTimer != null)
            tipTimer.cancel();
        super.onDestroy();

    }

    /**
     * Called by the express form view after it changes express data; refetching the note makes its
     * reply redraw the step list.
     */
    @Override
    public void onChange()
    {
        getExpressInfo();
    }
}
