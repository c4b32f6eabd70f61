/*
 * Shows the progress of one visa sub-order as a vertical timeline of node sections inside a
 * pull-to-refresh scroll view. onCreate starts the order-info and time-axis requests, and every
 * reply comes back through onResponse, which branches on the response class and fills the matching
 * section. updateMainView picks the current node and adds or updates the pre-inflated section for
 * each node id; a current section then starts its own follow-up requests. Fields such as
 * countrycode, visa_pic_url, expressHashMap and mNorveniaInfoData are set by one reply and read by
 * others, and replies can arrive in any order. Several steps therefore poll those fields with a
 * Timer and post UI work through runOnUiThread once they are set. A broadcast with action
 * Refresh_New_Data, or a pull on the list, clears the content and runs the two main requests
 * again.
 */
package com.taldator.visaroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.VisaRoomRecommendFragment;
import com.taldator.fragment.shopping.ShoppingFragmentPagerAdapter;
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NorveniaInfoRequestVo;
import com.taldator.net.request.ContactInfo;
import com.taldator.net.request.ExpressInfoData;
import com.taldator.net.request.GetExpressInfoRequestVo;
import com.taldator.net.request.GetInterviewAppointmentRequestVo;
import com.taldator.net.request.GetVisaShareInfoData;
import com.taldator.net.request.GetVisaShareInfoRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.UserOrderInfoRequestData;
import com.taldator.net.response.NorveniaInfoResponseData;
import com.taldator.net.response.GetNorveniaInfoResponseVo;
import com.taldator.net.response.GetInterviewInfo;
import com.taldator.net.response.GetInterviewPerson;
import com.taldator.net.response.GetInterviewResponseData;
import com.taldator.net.response.GetInterviewResponseVo;
import com.taldator.net.response.GetPhysicalResultResponseVo;
import com.taldator.net.response.GetPostTraceInfo;
import com.taldator.net.response.GetPostTraceInfo_OutResponseData;
import com.taldator.net.response.GetPostTraceInfo_OutResponseVo;
import com.taldator.net.response.GetSelfTakeInfoResponseVo;
import com.taldator.net.response.GetTraceInfoResponseVo;
import com.taldator.net.response.GetVisaResultResponseVo;
import com.taldator.net.response.GetVisaRoomShareData;
import com.taldator.net.response.GetVisaRoomShareResponseVo;
import com.taldator.net.response.NewVisaRoomAllClassMaterialInfo;
import com.taldator.net.response.NewVisaRoomAllClassPersonMaterial;
import com.taldator.net.response.NewVisaRoomAllClassResponse;
import com.taldator.net.response.NewVisaRoomAllClassResponseVo;
import com.taldator.net.response.NewVisaRoomDataResponse;
import com.taldator.net.response.NewVisaRoomDataResponseVo;
import com.taldator.net.response.NewVisaRoomInsuranceInfo;
import com.taldator.net.response.NewVisaRoomInsuranceResponse;
import com.taldator.net.response.NewVisaRoomInsuranceResponseVo;
import com.taldator.net.response.NewVisaRoomNodeInfo;
import com.taldator.net.response.NewVisaRoomNodeTitleInfo;
import com.taldator.net.response.NewVisaRoomOrderBaseDataResponse;
import com.taldator.net.response.NewVisaRoomOrderBaseDataResponseVo;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandResponse;
import com.taldator.net.response.NewVisaRoomRecommandResponseVo;
import com.taldator.net.response.NewVisaRoomVisapersonResponse;
import com.taldator.net.response.NewVisaRoomVisapersonResponseData;
import com.taldator.net.response.NewVisaRoomVisapersonResponseVo;
import com.taldator.net.response.NewYearCheckCouponData;
import com.taldator.net.response.NewYearCheckCouponResponseVo;
import com.taldator.net.response.PhysicalResultData;
import com.taldator.net.response.SelfTackInfoPickAddress;
import com.taldator.net.response.SelfTackInfoResponseData;
import com.taldator.net.response.ShareCouponResponseVo;
import com.taldator.net.response.TraceInfoResponse;
import com.taldator.net.response.TraceInfoResponseData;
import com.taldator.net.response.VisaResultContentInfData;
import com.taldator.net.response.VisaResultFailResonInfData;
import com.taldator.net.response.VisaResultFailResonItemInfData;
import com.taldator.net.response.VisaResultInfData;
import com.taldator.net.response.VisaRoomExpressCompany;
import com.taldator.net.response.VisaRoomExpressCompanyData;
import com.taldator.net.response.VisaRoomExpressCompanyResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.share.ShareActivity;
import com.taldator.utils.ActivitySplitAnimationUtil;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ColumnHorizontalScrollView;
import com.taldator.views.CompanyListView;
import com.taldator.views.CustomerSelect;
import com.taldator.views.NewYearDialog;
import com.taldator.views.NewYearDialog.OnDialogButtonClickListener;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PopupWindowsView;
import com.taldator.utils.Tools_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every request this activity builds passes this as the listener, so all replies, whatever their
 * type, arrive in onResponse and are told apart only by instanceof. The activity also handles
 * clicks on the two title-bar buttons.
 */
public class NewVisaRoomActivity extends BaseFragmentActivity implements ResponseListener, OnClickListener {

    /**
     * Action registered in onCreate. Any broadcast carrying it makes the receiver below empty
     * contentlinearlayout and request order info and the time axis again, the same path as a
     * pull-to-refresh.
     */
    public static final String Refresh_New_Data = "refreshNewVisaRoomData";

    /**
     * outAnimation slides the floating share button out while the list is dragged and inAnimation
     * brings it back when tapped. The share-state reply reloads outAnimation with a different
     * resource depending on whether a coupon exists.
     */
    private Animation outAnimation;
    private Animation inAnimation;
    /**
     * Rotate the share image from 0 to -30 degrees and back, paired with the out and in slides.
     */
    private Animation rateAnimation;
    private Animation reRateAnimation;

    private LayoutInflater mInflater;

    /**
     * Sections are appended in node-list order. Finding a section here by its small integer id is
     * how the update methods decide whether to add it again.
     */
    private LinearLayout contentlinearlayout;//主要节点放置布局

    /**
     * Inflated once in initView and reused for the life of the activity. removeAllViews on a
     * refresh detaches these views but keeps them and their content, so the next updateMainView
     * adds the same instances back.
     */
    private View onlineAuditView;//在线意审核
    private View pressView;//准备资料递送
    private View norveniaView;//体检审核部分
    private View norveniaInterView;//面试电子卡面试安排
    private View embassyView;//使馆安排
    private View visaResultView;//签证结果
    private View recommendView;//推荐产品
    private View mInsuranceView;//保险

    /**
     * The floating share group. jimaomainframelayout stays as laid out until the share-state reply
     * shows or hides it, and jimaoredpackage is shown only when that reply reports a coupon.
     */
    private ImageView jimaoredpackage;
    private FrameLayout share_jimao_framentlayout;
    private PullToRefreshScrollView myscrollview;
    /**
     * newYearDialog offers the coupon pack and successDialog confirms a claim. onResponse checks
     * successDialog before showing it, so several successful claims raise a single confirmation
     * while one is on screen.
     */
    private NewYearDialog newYearDialog;
    private NewYearDialog successDialog;
    private FrameLayout jimaomainframelayout;
    /**
     * Indexed by days minus one. One remaining day selects countdown9 at index 0, three days
     * select index 2 (countdown7), and nine or more days are clamped to index 8 (countdown1).
     */
    private final int[] countDownDraws =
            {R.drawable.countdown9, R.drawable.countdown8, R.drawable.countdown7, R.drawable.countdown6, R.drawable.countdown5, R.drawable.countdown4, R.drawable.countdown3, R.drawable.countdown2, R.drawable.countdown1};

    /**
     * Read once in onCreate. It is handed to ColumnHorizontalScrollView and used by selectTab to
     * centre the chosen category tab.
     */
    private int mScreenWidth;

    /**
     * Both map views are created only when their data arrives, so either may be null. onPause,
     * onResume and onDestroy forward the lifecycle to whichever exist.
     */
    private MapView interviewmapview;
    private MapView selftmapview;

    /**
     * Set by updateMainView from the current node. It is sent with the share-state request and
     * passed to ShareActivity together with nodeName.
     */
    private String currentNodeId;//当前节点的主键id;
    private String nodeName;
    private String userlogo;
    private String productId;
    private String countrycode;
    private String countryname;
    /**
     * Marker icon shared by the interview and self-pickup maps. It is recycled in onDestroy after
     * super.onDestroy.
     */
    private BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);// 构建Marker图标;
    /**
     * is_audit_real and is_elec_audit come from the order-info reply and are only passed on to
     * NewPersonDataActivity.
     */
    private String is_audit_real;
    private String is_elec_audit;
    /**
     * Filled by the order-info reply. updateVisaResultView polls it every 300 ms and loads the
     * image once it is non-empty.
     */
    private String visa_pic_url;//样签url
    /**
     * yyyy-MM-dd text of the order's departure date. It keeps its previous value, null at first,
     * when the server value does not parse as a long.
     */
    private String departdate;
    /**
     * Company picker popup, built on the first express-company reply and reused for later ones.
     */
    private PopupWindowsView deliverPopuWindows;

    private DataTransfer mDataTransfer;//图片加载工具类
    /**
     * Reassigned on each interview reply to the VideoView of whichever section received the data.
     */
    private VideoView embassvideoview;

    /**
     * Ids given to the section views. They let findViewById tell whether a section is already in
     * contentlinearlayout. norveniaInterView uses sex_view_id (6), recommendations seven, the
     * countdown title eight, insurance nine.
     */
    private final int first_view_id = 1;
    private final int second_view_id = 2;
    private final int third_view_id = 3;
    private final int four_view_id = 4;
    private final int five_view_id = 5;
    private final int sex_view_id = 6;
    private final int seven_view_id = 7;
    private final int eight_view_id = 8;
    private final int nine_view_id = 9;

    /**
     * Assigned in updateOnLineAuditView before the visa-person request is sent. updateOnLine
     * therefore finds it set when that reply arrives.
     */
    private LinearLayout online_audit_add_linearlayout;
    /**
     * Company code to company, rebuilt from each express-company reply. The trace reply waits for
     * this map to be non-null before it resolves a company name.
     */
    private HashMap<String, VisaRoomExpressCompany> expressHashMap;
    /**
     * Assigned in updateNorveNiaView for subids 1, 2, 3, 4, 6 and 7. For subids 1, 2 and 3 this
     * happens before the physical-result request that fills it.
     */
    private LinearLayout norvenia_add_linearlayout;
    /**
     * One fragment per recommendation category. initFragment clears and refills it and the pager
     * adapter reads it.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Last send-address data received. The failed-check address card polls for it being non-null.
     */
    private NorveniaInfoResponseData mNorveniaInfoData;
    /**
     * Chooses where the interview reply is drawn: true puts it in norveniaInterView, false in
     * embassyView. The value at reply time decides, so the last section to set it before the reply
     * wins.
     */
    private boolean isNorveNiaAcept = false;
    private boolean isNorveNiaCheckAddress = false;
    /**
     * Set by getExpressInfo: true only when a company code or tracking number was passed, which
     * the send button does. When the server has no saved tracking number, the trace result is
     * shown only if this is true.
     */
    private boolean isExpressOnClick = false;
    /**
     * True while the share button is fully in view. The first drag hides it, a tap while hidden
     * brings it back, and a tap while shown opens sharing.
     */
    private boolean isShow = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it acts only while the activity
     * exists.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            contentlinearlayout.removeAllViews();
            hall_GetVisaOrderInfo();
            hall_GetTimeAxisInfo(true);
        }
    };

    /**
     * Filled from the order-info reply and passed to the insurance screen as one object.
     */
    private ContactInfo contanctInfo = new ContactInfo();
    /**
     * Applicant count from the visa-person reply, 0 when unparsable. It is passed to the insurance
     * screen as traveler_count.
     */
    private int visaPersonCount;
    /**
     * Set only when the share state is "1", then passed to ShareActivity.
     */
    private String coupon;
    /**
     * Comma-separated coupon ids from the check reply. "12,34" yields two claim requests, one per
     * id.
     */
    private String newYearCouponId;
    private String[] couponIds;
    /**
     * Counts claim replies. Failed claims compare it with couponIds.length to decide when to show
     * one toast.
     */
    private int index = 0;

    /**
     * Order matters: the receiver is registered before any request, and setContentView must come
     * before initView, which looks up views in that layout. check_ActivityCoupon runs only here,
     * never on a refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        initAnimation();
        registerReceiver(receiver, new IntentFilter(Refresh_New_Data));
        mScreenWidth = PhoneInfo_U.getScreenWidth(this);
        setContentView(R.layout.activity_visaroomprocess_new_main);
        initView();
        // When opened from the welcome screen, a 1000 ms split animation plays and the three
        // requests wait 700 ms. Otherwise they start at once.
        if (String_U.equal(getIntent().getStringExtra("from"), "welcome")) {
            ActivitySplitAnimationUtil.prepareAnimation(this);
            ActivitySplitAnimationUtil.animate(this, 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hall_GetVisaOrderInfo();
                    hall_GetTimeAxisInfo(true);
                    check_ActivityCoupon();
                }
            }, 700);
        } else {
            hall_GetVisaOrderInfo();
            hall_GetTimeAxisInfo(true);
            check_ActivityCoupon();
        }

    }

    /**
     * The offer dialog's receive button sends one claim per coupon id. Each claim shows the
     * loading dialog, and its reply is handled by the ShareCouponResponseVo branches of
     * onResponse.
     */
    private void showNewYearDialog() {
        newYearDialog = Dialog_U.receiveNewYearPackageDialog(this);
        newYearDialog.show();
        newYearDialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public void onReceiveClick() {
                if (!TextUtils.isEmpty(newYearCouponId)) {
                    // For "12,,34" split gives three parts. The empty middle part is skipped, so
                    // two claims are sent and index is reset to 0 before each one.
                    couponIds = newYearCouponId.split(",");
                    if (couponIds != null) {
                        for (String couponId : couponIds) {
                            if (!TextUtils.isEmpty(couponId)) {
                                index = 0;
                                member_ActivityCoupon(couponId);
                            }
                        }
                    }
                }
            }

            @Override
            public void goToH5Click() {

            }
        });
    }

    /**
     * The confirmation dialog's second button dismisses it and opens HomeMainWebViewActivity with
     * a fixed page and a title taken from resources.
     */
    private void showNewYearSuccessDialog() {

        successDialog = Dialog_U.reNewYearPgSuccessDialog(this);
        successDialog.show();
        successDialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public void onReceiveClick() {

            }

            @Override
            public void goToH5Click() {
                successDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(NewVisaRoomActivity.this, HomeMainWebViewActivity.class);
                intent.putExtra("from", getString(R.string.newvisaroomactivity_hui_travel));
                intent.putExtra("web_url", "http://zt.portal.example/travel_hui/mobile/index.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on every start, including returns from child screens, so the screen event is sent each
     * time the hall becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("visahall_home");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both slides last 500 ms and use fillAfter, so the button stays at the end position after the
     * animation instead of snapping back.
     */
    private void initAnimation() {
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in2);
        outAnimation.setDuration(500);
        outAnimation.setFillAfter(true);
        //inAnimation
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out1);
        inAnimation.setDuration(500);
        inAnimation.setFillAfter(true);

        rateAnimation = Animation_U.createReverseRotationAnimation(0, -30);
        reRateAnimation = Animation_U.createReverseRotationAnimation(-30, 0);


    }

    /**
     * Wires the title bar, share button, pull-to-refresh and drag handling, then inflates the five
     * timeline sections. Passing contentlinearlayout with attachToRoot false gives the sections
     * proper layout params while leaving them detached until updateMainView adds them.
     */
    private void initView() {
        mInflater = LayoutInflater.from(this);
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white).setOnClickListener(this);
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon).setOnClickListener(this);
        TopContent_U.setTopTitleBackgroundColor(this, getResources().getColor(R.color.light_purple_color));
        TextView topCenterTextView = TopContent_U.setTopCenterTitleTextView(this, getString(R.string.newvisaroomactivity_visa_hall));
        topCenterTextView.setTextColor(getResources().getColor(android.R.color.white));
        share_jimao_framentlayout = (FrameLayout) findViewById(R.id.share_jimao_framentlayout);
        jimaomainframelayout = (FrameLayout) findViewById(R.id.jimaomainframelayout);
        jimaoredpackage = (ImageView) findViewById(R.id.jimaoredpackage);
        final ImageView jimaoimg = (ImageView) findViewById(R.id.jimaoimg);
        // A tap on the hidden button only brings it back; a tap on the visible button opens
        // sharing.
        share_jimao_framentlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    isShow = true;
                    share_jimao_framentlayout.clearAnimation();
                    share_jimao_framentlayout.startAnimation(inAnimation);
                    jimaoimg.startAnimation(reRateAnimation);
                } else {
                    //分享
                    Intent intent = new Intent(NewVisaRoomActivity.this, ShareActivity.class);
                    // These extras come from this activity's intent and from fields set by
                    // replies, so any of them can still be null if the order info has not arrived
                    // yet.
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
        /**
         * 刷新
         */
        myscrollview = (PullToRefreshScrollView) findViewById(R.id.myscrollview);
        // A pull removes every section and requests the data again. The pull indicator ends in
        // onResponse, which calls onRefreshComplete after the first reply of any type.
        myscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NoFadingScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NoFadingScrollView> refreshView) {
                contentlinearlayout.removeAllViews();
                hall_GetVisaOrderInfo();
                hall_GetTimeAxisInfo(false);
            }
        });

        // Returning false lets the scroll view still consume the touch. Only the first ACTION_MOVE
        // while isShow is true starts the out animations; later moves do nothing until a tap
        // resets isShow.
        myscrollview.getmScrollView().setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (isShow) {
                            isShow = false;
                            share_jimao_framentlayout.startAnimation(outAnimation);
                            jimaoimg.startAnimation(rateAnimation);
                        }
                        break;
                }
                return false;
            }
        });

        contentlinearlayout = (LinearLayout) findViewById(R.id.contentlinearlayout);
        // The ids 1 to 6 set here are what findViewById on contentlinearlayout checks before
        // adding a section again.
        onlineAuditView = mInflater.inflate(R.layout.activity_visaroomprocess_first_layout, contentlinearlayout, false);
        onlineAuditView.setId(first_view_id);

        pressView = mInflater.inflate(R.layout.activity_visaroomprocess_second_layout, contentlinearlayout, false);
        pressView.setId(second_view_id);

        norveniaView = mInflater.inflate(R.layout.activity_visaroomprocess_third_layout, contentlinearlayout, false);
        norveniaView.setId(third_view_id);

        // embassyView and norveniaInterView inflate the same layout, so both hold the same child
        // ids. Each is always searched through its own root.
        norveniaInterView = mInflater.inflate(R.layout.activity_visaroomprocess_four_layout, contentlinearlayout, false);
        norveniaInterView.setId(sex_view_id);

        embassyView = mInflater.inflate(R.layout.activity_visaroomprocess_four_layout, contentlinearlayout, false);
        embassyView.setId(four_view_id);

        visaResultView = mInflater.inflate(R.layout.activity_visaroomprocess_five_layout, contentlinearlayout, false);
        visaResultView.setId(five_view_id);
    }

    /**
     * Countdown header, kept in a field so a later call can update the instance that was added.
     */
    private View visaroompressView;
    /**
     * Only the latest countdown-label poll is kept. It is cancelled before a new one starts and
     * again in onDestroy.
     */
    private Timer pressTimer;
    /**
     * Country-code polls and other timers collected so onDestroy can cancel them all.
     */
    private final ArrayList<Timer> countryTimers = new ArrayList<>();

    /**
     * 倒计时标题
     *
     * @param nodeTitleInfo
     */
    private void updatevisaroompress(final NewVisaRoomNodeTitleInfo nodeTitleInfo) {
        // If the header is missing it is inflated and added. Otherwise the field still refers to
        // the attached header and is updated in place. After a refresh has removed all sections, a
        // fresh header is inflated.
        View visapressView = contentlinearlayout.findViewById(eight_view_id);
        if (visapressView == null) {
            visaroompressView = mInflater.inflate(R.layout.activity_visaroomprocess_presstitle_layout, contentlinearlayout, false);
            visaroompressView.setId(eight_view_id);
            contentlinearlayout.addView(visaroompressView);
        }
        LinearLayout presstitle_layout = (LinearLayout) visaroompressView.findViewById(R.id.presstitle_layout);
        TextView countdownTextView = (TextView) visaroompressView.findViewById(R.id.countdownTextView);
        TextView countdownUnitTextView = (TextView) visaroompressView.findViewById(R.id.countdown_unitTextView);
        TextView countdown_title_textview = (TextView) visaroompressView.findViewById(R.id.countdown_title_textview);
        final TextView presstitle_note = (TextView) visaroompressView.findViewById(R.id.presstitle_note);
        // Cancelling the previous poll keeps an earlier timer from writing into a header that is
        // no longer shown.
        if (pressTimer != null) {
            pressTimer.cancel();
        }
        final Timer timer = new Timer();
        pressTimer = timer;
        // Checks every 200 ms from time 0 on the timer's thread until the order-info reply has set
        // countrycode, then posts the label to the UI thread and stops. "TW" selects one label and
        // any other code the other.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(countrycode)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String press_note;
                            if (String_U.equal(countrycode, "TW")) {
                                press_note = getString(R.string.newvisaroomactivity_banli_daojishi);
                            } else {
                                press_note = getString(R.string.newvisaroomactivity_chuqian_daojishi);
                            }
                            presstitle_note.setText(press_note);
                        }
                    });
                    timer.cancel();
                }
            }
        }, 0, 200);

        TextView orderDetailText = (TextView) visaroompressView.findViewById(R.id.orderDetailText);
        // Opens the order detail screen with tradeId and sub_order_sn from this activity's intent
        // and this class name as the action.
        orderDetailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("visahall", "home", "order_detail", 0);
                Intent intent = new Intent(NewVisaRoomActivity.this, OrderInfoDetailsNew2Activity.class);
                intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                intent.setAction("NewVisaRoomActivity");
                startActivity(intent);
            }
        });

        if (nodeTitleInfo != null) {
            LinearLayout top_linearlayout = (LinearLayout) visaroompressView.findViewById(R.id.top_linearlayout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_linearlayout.getLayoutParams();
            String count_down_days = nodeTitleInfo.getCount_down_days();
            // "-1" shows the not-open text and "0" the finished text, each with its own background
            // and a 15dp top margin and no unit. Any other value shows the raw number with a unit.
            if ("-1".equals(count_down_days)) {
                countdownTextView.setText(R.string.newvisaroomactivity_not_open);
                countdownTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                countdownTextView.setTextColor(getResources().getColor(R.color.gray_user_gift));
                presstitle_layout.setBackgroundResource(R.drawable.countdown_press_bg);
                params.setMargins(params.leftMargin, getResources().getDimensionPixelSize(R.dimen.vertical_margin_15dp), params.rightMargin, params.bottomMargin);
                countdownUnitTextView.setVisibility(View.GONE);
            } else if ("0".equals(count_down_days)) {
                countdownTextView.setText(R.string.newvisaroomactivity_finish);
                countdownTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                countdownTextView.setTextColor(getResources().getColor(R.color.light_purple_color));
                presstitle_layout.setBackgroundResource(R.drawable.countdown_ok);
                params.setMargins(params.leftMargin, getResources().getDimensionPixelSize(R.dimen.vertical_margin_15dp), params.rightMargin, params.bottomMargin);
                countdownUnitTextView.setVisibility(View.GONE);
            } else {
                // If either count parses badly, the exception skips only the background change;
                // the raw text is still shown below. Examples: "12" is clamped to 9 and uses index
                // 8. "3" uses index 2. "-5" passes neither check, so no background is set.
                try {
                    Integer.parseInt(nodeTitleInfo.getCount_down_total_days());
                    int countDays = Integer.parseInt(count_down_days);
                    if (countDays > 9) {//最多只有9次倒计时
                        countDays = 9;
                    }
                    if (countDays > 0) {
                        presstitle_layout.setBackgroundResource(countDownDraws[countDays - 1]);
                    }
                } catch (Exception e) {
                }
                // Uses a fixed 10 px top margin, unlike the 15dp dimension used by the not-open
                // and finished states.
                params.setMargins(params.leftMargin, 10, params.rightMargin, params.bottomMargin);
                String count_down_unit = nodeTitleInfo.getCount_down_unit();
                countdownTextView.setText(count_down_days);
                countdownTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                countdownTextView.setTextColor(getResources().getColor(R.color.light_purple_color));
                // Maps the server unit word to a resource string. An unknown word leaves the unit
                // view with whatever text it already had, but still makes it visible.
                if ("day".equals(count_down_unit)) {
                    countdownUnitTextView.setText(R.string.newvisaroomactivity_day);
                } else if ("minute".equals(count_down_unit)) {
                    countdownUnitTextView.setText(R.string.newvisaroomactivity_minite);
                } else if ("hour".equals(count_down_unit)) {
                    countdownUnitTextView.setText(R.string.newvisaroomactivity_hour);
                } else if ("week".equals(count_down_unit)) {
                    countdownUnitTextView.setText(R.string.newvisaroomactivity_week);
                } else if ("month".equals(count_down_unit)) {
                    countdownUnitTextView.setText(R.string.newvisaroomactivity_mounth);
                } else if ("year".equals(count_down_unit)) {
                    countdownUnitTextView.setText(R.string.newvisaroomactivity_year);
                }

                countdownUnitTextView.setVisibility(View.VISIBLE);

            }
            // The headline text is set in all three states, from the same node title info.
            countdown_title_textview.setText(nodeTitleInfo.getCountdown_content());


        }

    }

    /**
     * 推荐产品
     */
    private void updateVisaroomRecomendProducts() {
        // Added once per content build. The recommendation request waits until countrycode is
        // known because it sends that code, and it is started from the timer's thread.
        View recomendProductsView = contentlinearlayout.findViewById(seven_view_id);
        if (recomendProductsView == null) {
            recommendView = mInflater.inflate(R.layout.activity_visaroomprocess_products_layout, contentlinearlayout, false);
            recommendView.setId(seven_view_id);
            contentlinearlayout.addView(recommendView);
        }

        final Timer timer = new Timer();
        countryTimers.add(timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(countrycode)) {
                    hall_GetRecommendByCountry();
                    timer.cancel();
                }
            }
        }, 0, 200);

    }

    /**
     * 保险
     */
    private void updateVisaroomInsurance() {
        // Added hidden. The insurance reply makes it visible only when at least one insurance
        // group comes back.
        View insuranceView = contentlinearlayout.findViewById(nine_view_id);
        if (insuranceView == null) {
            mInsuranceView = mInflater.inflate(R.layout.activity_visaroomprocess_insurance_layout, contentlinearlayout, false);
            mInsuranceView.setId(nine_view_id);
            mInsuranceView.setVisibility(View.GONE);
            contentlinearlayout.addView(mInsuranceView);
        }

        // Same wait as for recommendations, since hall_GetInsurance sends countrycode.
        final Timer timer = new Timer();
        countryTimers.add(timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(countrycode)) {
                    hall_GetInsurance();
                    timer.cancel();
                }
            }
        }, 0, 200);

    }

    /**
     * 在线意审核
     */
    private void updateOnLineAuditView(boolean isCurrent, NewVisaRoomNodeInfo nodeInfo) {
        // Stores the applicant-row container in the field read by updateOnLine; this must happen
        // before the visa-person request below.
        online_audit_add_linearlayout = (LinearLayout) onlineAuditView.findViewById(R.id.online_audit_add_linearlayout);
        TextView time_textview = (TextView) onlineAuditView.findViewById(R.id.time_textview);
        // Status "2" shows the node date. A date that does not parse as a long is formatted as 0
        // instead.
        if ("2".equals(nodeInfo.getStatus())) {
            long node_date_long = 0;
            try {
                node_date_long = Long.parseLong(nodeInfo.getNode_date());
            } catch (Exception e) {
                e.printStackTrace();
            }
            time_textview.setText(Date_U.getUnixMDDate(node_date_long));
        }

        ImageView online_audit_img_icon = (ImageView) onlineAuditView.findViewById(R.id.online_audit_img_icon);
        TextView online_audit_title_txt = (TextView) onlineAuditView.findViewById(R.id.online_audit_title_txt);
        online_audit_title_txt.setText(nodeInfo.getNode_name());
        LinearLayout online_audit_desc_linearlayout = (LinearLayout) onlineAuditView.findViewById(R.id.online_audit_desc_linearlayout);
        LinearLayout online_audit_add_linearlayout = (LinearLayout) onlineAuditView.findViewById(R.id.online_audit_add_linearlayout);
        // Only the current node shows its description and applicant area and requests the
        // applicant list; other nodes collapse to a title row.
        if (isCurrent) {
            online_audit_title_txt.getPaint().setFakeBoldText(true);
            online_audit_desc_linearlayout.setVisibility(View.VISIBLE);
            online_audit_add_linearlayout.setVisibility(View.VISIBLE);
            TextView online_audit_desc_textview = (TextView) onlineAuditView.findViewById(R.id.online_audit_desc_textview);
            online_audit_desc_textview.setText(nodeInfo.getNode_title());
            String content = nodeInfo.getNode_content();
            TextView online_audit_subcontent_textview = (TextView) onlineAuditView.findViewById(R.id.online_audit_subcontent_textview);
            if (!TextUtils.isEmpty(content)) {
                online_audit_subcontent_textview.setVisibility(View.VISIBLE);
                online_audit_subcontent_textview.setText(content);
            } else {
                online_audit_subcontent_textview.setVisibility(View.GONE);
            }

            hall_GetClientAndUploadAuditInfo();
        } else {
            online_audit_desc_linearlayout.setVisibility(View.GONE);
            online_audit_add_linearlayout.setVisibility(View.GONE);
        }


        // Colours and selection must be applied whether or not the node is current, because the
        // views are reused across refreshes.
        setTitleIconState(time_textview, online_audit_img_icon, online_audit_title_txt, isCurrent);

        // Appended only if absent, so repeated updates in one build change the section in place.
        View onLineView = contentlinearlayout.findViewById(first_view_id);
        if (onLineView == null) {
            contentlinearlayout.addView(onlineAuditView);
        }
    }

    /**
     * Delivery node. When current it starts five requests: express companies, material lists,
     * order info, saved tracking and the send address.
     */
    private void updateExprassView(boolean isCurrent, NewVisaRoomNodeInfo nodeInfo) {
        TextView time_textview = (TextView) pressView.findViewById(R.id.time_textview);
        if ("2".equals(nodeInfo.getStatus())) {
            long node_date_long = 0;
            try {
                node_date_long = Long.parseLong(nodeInfo.getNode_date());
            } catch (Exception e) {
                e.printStackTrace();
            }
            time_textview.setText(Date_U.getUnixMDDate(node_date_long));
        }
        ImageView press_img_icon = (ImageView) pressView.findViewById(R.id.press_img_icon);
        TextView press_txt = (TextView) pressView.findViewById(R.id.press_txt);
        press_txt.setText(nodeInfo.getNode_name());
        LinearLayout press_desc_linearlayout = (LinearLayout) pressView.findViewById(R.id.press_desc_linearlayout);
        LinearLayout press_content_linearlayout = (LinearLayout) pressView.findViewById(R.id.press_content_linearlayout);
        LinearLayout mydatalistlineralayout = (LinearLayout) pressView.findViewById(R.id.mydatalistlineralayout);
        // Builds the material-list page address from Constants.WEBVIEW_URL, the sub-order number
        // and the user id, then opens it in HomeMainWebViewActivity.
        mydatalistlineralayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("visahall", "home", "data_list", 0);
                Intent intent = new Intent(NewVisaRoomActivity.this, HomeMainWebViewActivity.class);
                intent.putExtra("from", getString(R.string.newvisaroomactivity_need_ziliao));
                intent.putExtra("web_url", Constants.WEBVIEW_URL + "service/material-list/" + getIntent().getStringExtra("sub_order_sn") + "/" +
                        LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId() + ".html?source_type=22");
                startActivity(intent);
            }
        });

        if (isCurrent) {
            press_txt.getPaint().setFakeBoldText(true);
            press_desc_linearlayout.setVisibility(View.VISIBLE);
            press_content_linearlayout.setVisibility(View.VISIBLE);
            TextView express_desc_textview = (TextView) pressView.findViewById(R.id.express_desc_textview);
            express_desc_textview.setText(nodeInfo.getNode_title());
            String content = nodeInfo.getNode_content();
            TextView express_subcontent_textview = (TextView) pressView.findViewById(R.id.express_subcontent_textview);
            if (!TextUtils.isEmpty(content)) {
                express_subcontent_textview.setText(content);
                express_subcontent_textview.setVisibility(View.VISIBLE);
            } else {
                express_subcontent_textview.setVisibility(View.GONE);
            }
            getExpressList();
            hall_GetAllClassList();
            // A second order-info request. Its reply fills the order number, contact and date
            // fields of this section through updateOrderData.
            hall_GetVisaOrderInfo();
            // Empty company and number ask for any saved tracking and clear isExpressOnClick, so
            // an empty result does not switch the section to trace view.
            getExpressInfo("", "");
            // Must be set before getSendAddress, because the reply reads the flag when it arrives.
            isNorveNiaCheckAddress = false;
            getSendAddress();

        } else {
            press_desc_linearlayout.setVisibility(View.GONE);
            press_content_linearlayout.setVisibility(View.GONE);
        }

        setTitleIconState(time_textview, press_img_icon, press_txt, isCurrent);

        View pressView2 = contentlinearlayout.findViewById(second_view_id);
        if (pressView2 == null) {
            contentlinearlayout.addView(pressView);
        }
    }

    /**
     * Physical-check node, split by subid. "1", "2", "3", "4", "6" and "7" use norveniaView. "5"
     * uses norveniaInterView for the interview arrangement. Any other subid adds nothing.
     */
    private void updateNorveNiaView(boolean isCurrent, NewVisaRoomNodeInfo nodeInfo) {
        if ("1".equals(nodeInfo.getSubid()) || "2".equals(nodeInfo.getSubid()) || "3".equals(nodeInfo.getSubid())
                || "4".equals(nodeInfo.getSubid()) || "6".equals(nodeInfo.getSubid()) || "7".equals(nodeInfo.getSubid())) {
            // Assigned before any request below so that the physical-result reply has a container
            // to fill.
            norvenia_add_linearlayout = (LinearLayout) norveniaView.findViewById(R.id.norvenia_add_linearlayout);
            TextView time_text = (TextView) norveniaView.findViewById(R.id.time_text);
            ImageView norvenia_img_icon = (ImageView) norveniaView.findViewById(R.id.norvenia_img_icon);
            TextView norvenia_title_txt = (TextView) norveniaView.findViewById(R.id.norvenia_title_txt);
            norvenia_title_txt.setText(nodeInfo.getNode_name());
            if ("2".equals(nodeInfo.getStatus())) {
                long node_date_long = 0;
                try {
                    node_date_long = Long.parseLong(nodeInfo.getNode_date());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                time_text.setText(Date_U.getUnixMDDate(node_date_long));
            }
            LinearLayout norvenia_desc_linearlayout = (LinearLayout) norveniaView.findViewById(R.id.norvenia_desc_linearlayout);
            LinearLayout norvenia_add_linearlayout = (LinearLayout) norveniaView.findViewById(R.id.norvenia_add_linearlayout);
            if (isCurrent) {
                norvenia_title_txt.getPaint().setFakeBoldText(true);
                norvenia_desc_linearlayout.setVisibility(View.VISIBLE);
                TextView norvenia_textview = (TextView) norveniaView.findViewById(R.id.norvenia_textview);
                norvenia_textview.setText(nodeInfo.getNode_title());
                String content = nodeInfo.getNode_content();
                TextView norvenia_subcontent_textview = (TextView) norveniaView.findViewById(R.id.norvenia_subcontent_textview);
                if (!TextUtils.isEmpty(content)) {
                    norvenia_subcontent_textview.setText(content);
                    norvenia_subcontent_textview.setVisibility(View.VISIBLE);
                } else {
                    norvenia_subcontent_textview.setVisibility(View.GONE);
                }
                // Subids 4, 6 and 7 hide the result area and request nothing more. Subids 1, 2 and
                // 3 show it, then fetch the send address and the per-applicant results.
                if ("4".equals(nodeInfo.getSubid()) || "6".equals(nodeInfo.getSubid()) || "7".equals(nodeInfo.getSubid())) {
                    norvenia_add_linearlayout.setVisibility(View.GONE);
                } else {
                    norvenia_add_linearlayout.setVisibility(View.VISIBLE);
                    // Setting the flag first keeps the address reply out of the delivery section;
                    // the data is kept only for the address card of failed applicants.
                    isNorveNiaCheckAddress = true;
                    getSendAddress();
                    hall_GetPhysicalResult();
                }

            } else {
                norvenia_desc_linearlayout.setVisibility(View.GONE);
                norvenia_add_linearlayout.setVisibility(View.GONE);
            }

            setTitleIconState(time_text, norvenia_img_icon, norvenia_title_txt, isCurrent);

            View norveniaAceptView = contentlinearlayout.findViewById(third_view_id);
            if (norveniaAceptView == null) {
                contentlinearlayout.addView(norveniaView);
            }
        } else if ("5".equals(nodeInfo.getSubid())) {
            // Looked up through norveniaInterView, not embassyView, because both sections share
            // the same child ids.
            TextView time_text = (TextView) norveniaInterView.findViewById(R.id.time_text);
            ImageView embass_img_icon = (ImageView) norveniaInterView.findViewById(R.id.embass_img_icon);
            TextView embass_title_txt = (TextView) norveniaInterView.findViewById(R.id.embass_title_txt);
            embass_title_txt.setText(nodeInfo.getNode_name());
            if ("2".equals(nodeInfo.getStatus())) {
                long node_date_long = 0;
                try {
                    node_date_long = Long.parseLong(nodeInfo.getNode_date());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                time_text.setText(Date_U.getUnixMDDate(node_date_long));
            }
            LinearLayout embass_linearlayout = (LinearLayout) norveniaInterView.findViewById(R.id.embass_linearlayout);
            LinearLayout embass_content_linearlayout = (LinearLayout) norveniaInterView.findViewById(R.id.embass_content_linearlayout);
            if (isCurrent) {
                embass_title_txt.getPaint().setFakeBoldText(true);
                embass_linearlayout.setVisibility(View.VISIBLE);
                embass_content_linearlayout.setVisibility(View.VISIBLE);
                TextView embassy_textview = (TextView) norveniaInterView.findViewById(R.id.embass_textview);
                embassy_textview.setText(nodeInfo.getNode_title());
                String content = nodeInfo.getNode_content();
                TextView embass_subcontent_textview = (TextView) norveniaInterView.findViewById(R.id.embass_subcontent_textview);
                if (!TextUtils.isEmpty(content)) {
                    embass_subcontent_textview.setText(content);
                    embass_subcontent_textview.setVisibility(View.VISIBLE);
                } else {
                    embass_subcontent_textview.setVisibility(View.GONE);
                }
                // True routes the interview response into norveniaInterView.
                isNorveNiaAcept = true;
                hall_GetInterviewInfo();
            } else {
                embass_linearlayout.setVisibility(View.GONE);
                embass_content_linearlayout.setVisibility(View.GONE);
            }

            setTitleIconState(time_text, embass_img_icon, embass_title_txt, isCurrent);

            // Checks id 6, not the embassy's id 4, so the two sections built from the same layout
            // are added independently.
            View mybaichengInterView = contentlinearlayout.findViewById(sex_view_id);
            if (mybaichengInterView == null) {
                contentlinearlayout.addView(norveniaInterView);
            }
        }
    }

    /**
     * Embassy node. Subid "1" shows the interview area and requests interview data into
     * embassyView. Subid "2" hides that area. Any other subid leaves its visibility as it was and
     * only closes the loading dialog.
     */
    private void updateEmbassyView(boolean isCurrent, NewVisaRoomNodeInfo nodeInfo) {
        TextView time_text = (TextView) embassyView.findViewById(R.id.time_text);
        ImageView embass_img_icon = (ImageView) embassyView.findViewById(R.id.embass_img_icon);
        TextView embass_title_txt = (TextView) embassyView.findViewById(R.id.embass_title_txt);
        embass_title_txt.setText(nodeInfo.getNode_name());
        if ("2".equals(nodeInfo.getStatus())) {
            long node_date_long = 0;
            try {
                node_date_long = Long.parseLong(nodeInfo.getNode_date());
            } catch (Exception e) {
                e.printStackTrace();
            }
            time_text.setText(Date_U.getUnixMDDate(node_date_long));
        }
        LinearLayout embass_linearlayout = (LinearLayout) embassyView.findViewById(R.id.embass_linearlayout);
        LinearLayout embass_content_linearlayout = (LinearLayout) embassyView.findViewById(R.id.embass_content_linearlayout);
        if (isCurrent) {
            embass_title_txt.getPaint().setFakeBoldText(true);
            embass_linearlayout.setVisibility(View.VISIBLE);
            TextView embassy_textview = (TextView) embassyView.findViewById(R.id.embass_textview);
            embassy_textview.setText(nodeInfo.getNode_title());
            String content = nodeInfo.getNode_content();
            TextView embass_subcontent_textview = (TextView) embassyView.findViewById(R.id.embass_subcontent_textview);
            if (!TextUtils.isEmpty(content)) {
                embass_subcontent_textview.setText(content);
                embass_subcontent_textview.setVisibility(View.VISIBLE);
            } else {
                embass_subcontent_textview.setVisibility(View.GONE);
            }
            if ("1".equals(nodeInfo.getSubid())) {
                //有面试
                embass_content_linearlayout.setVisibility(View.VISIBLE);
                // Routes the coming interview reply to embassyView. A physical-check subid 5 node
                // that sets true after this call would override it.
                isNorveNiaAcept = false;
                hall_GetInterviewInfo();
            } else if ("2".equals(nodeInfo.getSubid())) {
                //无面试
                embass_content_linearlayout.setVisibility(View.GONE);
                // No request is made for this node, so any loading dialog still open from earlier
                // requests is closed here.
                dismissDialog();
            } else {
                dismissDialog();
            }
        } else {
            embass_linearlayout.setVisibility(View.GONE);
            embass_content_linearlayout.setVisibility(View.GONE);
        }

        setTitleIconState(time_text, embass_img_icon, embass_title_txt, isCurrent);

        View myEmbassyView = contentlinearlayout.findViewById(four_view_id);
        if (myEmbassyView == null) {
            contentlinearlayout.addView(embassyView);
        }
    }

    /**
     * Result node. When current it shows the content area, uses the node content as email text,
     * polls countrycode for the sample label and visa_pic_url for the sample image, then requests
     * the per-applicant results.
     */
    private void updateVisaResultView(boolean isCurrent, NewVisaRoomNodeInfo nodeInfo) {
        TextView time_text = (TextView) visaResultView.findViewById(R.id.time_text);
        ImageView visa_result_img_icon = (ImageView) visaResultView.findViewById(R.id.visa_result_img_icon);
        TextView visa_result_title_txt = (TextView) visaResultView.findViewById(R.id.visa_result_title_txt);
        // Only declared here; the description text is set on a different view below.
        final TextView view1 = (TextView) visaResultView.findViewById(R.id.visa_result_title_desc_txt);
        visa_result_title_txt.setText(nodeInfo.getNode_name());
        if ("2".equals(nodeInfo.getStatus())) {
            long node_date_long = 0;
            try {
                node_date_long = Long.parseLong(nodeInfo.getNode_date());
            } catch (Exception e) {
                e.printStackTrace();
            }
            time_text.setText(Date_U.getUnixMDDate(node_date_long));
        }
        LinearLayout visa_result_desc_linearlayout = (LinearLayout) visaResultView.findViewById(R.id.visa_result_desc_linearlayout);
        LinearLayout visa_result_content_linearlayout = (LinearLayout) visaResultView.findViewById(R.id.visa_result_content_linearlayout);
        if (isCurrent) {
            TextPaint tp = visa_result_title_txt.getPaint();
            tp.setFakeBoldText(true);
            visa_result_desc_linearlayout.setVisibility(View.VISIBLE);
            visa_result_content_linearlayout.setVisibility(View.VISIBLE);
            TextView visa_result_desc_textview = (TextView) visaResultView.findViewById(R.id.visa_result_desc_textview);
            visa_result_desc_textview.setText(nodeInfo.getNode_title());
            String content = nodeInfo.getNode_content();
            if (!TextUtils.isEmpty(content)) {
                TextView visa_email_txt = (TextView) visaResultView.findViewById(R.id.visa_email_txt);
                visa_email_txt.setText(content);
                visa_email_txt.setTextColor(getResources().getColor(R.color.light_dark_black_text_color));
                visa_email_txt.setVisibility(View.VISIBLE);
            }
            final ImageView imgphoto = (ImageView) visaResultView.findViewById(R.id.imgphoto);
            final TextView imgphoto_note = (TextView) visaResultView.findViewById(R.id.imgphoto_note);
            final Timer timer1 = new Timer();
            countryTimers.add(timer1);
            // Waits for the order-info reply: "TW" gets one sample-label string, every other code
            // the other.
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(countrycode)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (String_U.equal(countrycode, "TW")) {
                                    imgphoto_note.setText(R.string.newvisaroomactivity_retaizheng);
                                } else {
                                    imgphoto_note.setText(R.string.newvisaroomactivity_visa_shili);
                                }

                            }
                        });
                        timer1.cancel();
                    }
                }
            }, 0, 200);

            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Polls every 300 ms until the order-info reply supplies visa_pic_url.
                    if (!TextUtils.isEmpty(visa_pic_url)) {
                        String trim = visa_pic_url.substring(Math.max(0, visa_pic_url.indexOf("http://")), visa_pic_url.length());
                        Log_U.SystemOut("========visa_pic_url=======" + trim);
                        final String urlStr = trim;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Image loading is posted to the UI thread because the ImageView
                                // is touched; the placeholder shows until the image arrives.
                                mDataTransfer.requestImage(imgphoto, urlStr, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_INSIDE);
                            }
                        });
                        timer.cancel();
                    }
                }
            }, 0, 300);
            hall_GetVisaResult();
        } else {
            visa_result_desc_linearlayout.setVisibility(View.GONE);
            visa_result_content_linearlayout.setVisibility(View.GONE);
            // A non-current result node makes no request, so the loading dialog is closed here.
            dismissDialog();
        }
        setTitleIconState(time_text, visa_result_img_icon, visa_result_title_txt, isCurrent);

        View myVisaResultView = contentlinearlayout.findViewById(five_view_id);
        if (myVisaResultView == null) {
            contentlinearlayout.addView(visaResultView);
        }
    }

    /**
     * Current nodes get the purple title and time colour and a selected icon; others get gray and
     * unselected. Null views are skipped, so a section lacking one of them still works.
     */
    private void setTitleIconState(TextView timeTextView, ImageView iconImageView, TextView nodeTextView, boolean isCurrent) {
        if (timeTextView != null) {
            timeTextView.setTextColor(isCurrent ? getResources().getColor(R.color.light_purple_color) : getResources().getColor(R.color.light_gray_color));
        }
        if (iconImageView != null) {
            iconImageView.setSelected(isCurrent);
        }
        if (nodeTextView != null) {
            nodeTextView.setTextColor(isCurrent ? getResources().getColor(R.color.light_purple_color) : getResources().getColor(R.color.light_gray_color));
        }
    }

    //国家信，详细信息，用户和订单一些必要信息
    private void hall_GetVisaOrderInfo() {
        // Every request builder follows this pattern: a request object with the user id and the
        // intent's sub_order_sn, a URL from URL_U with an endpoint constant, and an
        // UpdateResponseImpl given the reply class. That class is what onResponse later tests with
        // instanceof.
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETVISAORDERINFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, NewVisaRoomOrderBaseDataResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    //大礼 包检测
    private void check_ActivityCoupon() {
        // Sends only the account id. A reply with status "0" stores the coupon ids and shows the
        // offer dialog.
        GetVisaShareInfoRequestVo requestVo = new GetVisaShareInfoRequestVo();
        GetVisaShareInfoData shareInfoData = new GetVisaShareInfoData();
        shareInfoData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        requestVo.setData(shareInfoData);
        String shareUrl = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.NEWYEAR_CHECK_ACTIVITYCOUPON);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, NewYearCheckCouponResponseVo.class);
        mUpdateResponseImpl.startNet(shareUrl);
    }

    //大礼 包领取
    private void member_ActivityCoupon(String couponId) {
        // Opens the loading dialog before each claim. Both claim reply branches close it again.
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
     * The reply, a NewVisaRoomDataResponseVo, carries the node list and countdown header that
     * drive updateMainView.
     */
    private void hall_GetTimeAxisInfo(boolean isShowDialog) {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETTIMEAXISINFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, NewVisaRoomDataResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Also sends the current node id and country code. It is called from a timer in updateMainView
     * only after countryname has arrived.
     */
    private void hall_GetVisaShareState() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        orderDetailListRequestData.id = currentNodeId;
        orderDetailListRequestData.country_code = countrycode;
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.GETVISASHARESTATE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetVisaRoomShareResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * The request carries no data. The reply fills expressHashMap and the company picker.
     */
    private void getExpressList() {
        GetInterviewAppointmentRequestVo mGetInterviewAppointmentRequestVo = new GetInterviewAppointmentRequestVo();
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, mGetInterviewAppointmentRequestVo, Constants.GETEXPRESSLISTFORAPP152);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, VisaRoomExpressCompanyResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 获取客户的资料和状态信息
     */
    private void hall_GetClientAndUploadAuditInfo() {
        // The reply lists applicants with their review status and is drawn by updateOnLine.
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETCLIENTANDUPLOADAUDITINFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, NewVisaRoomVisapersonResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 所有种类
     */
    private void hall_GetAllClassList() {
        // The reply lists each applicant's required materials and is drawn by updateExpress.
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETALLCLASSLIST);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, NewVisaRoomAllClassResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Keyed by the intent's tradeId rather than sub_order_sn. The reply is shared by the delivery
     * and physical-check sections and is told apart by isNorveNiaCheckAddress.
     */
    private void getSendAddress() {
        NorveniaInfoRequestVo mNorveniaInfoRequestVo = new NorveniaInfoRequestVo();
        UserOrderInfoRequestData mNorveniaInfoRequestData = new UserOrderInfoRequestData();
        mNorveniaInfoRequestData.setAccount_id(LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId());
        mNorveniaInfoRequestData.setTrade_id(getIntent().getStringExtra("tradeId"));
        mNorveniaInfoRequestVo.setData(mNorveniaInfoRequestData);
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, mNorveniaInfoRequestVo, Constants.GET_SEND_ADDRESS);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetNorveniaInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * The send button passes both values non-empty, and updateExprassView passes both empty.
     * Either way the loading dialog opens here and the trace reply closes it.
     */
    private void getExpressInfo(String companyCodefinal, String expressNofinal) {
        showDialog();
        if (TextUtils.isEmpty(companyCodefinal) && TextUtils.isEmpty(expressNofinal)) {
            isExpressOnClick = false;
        } else {
            isExpressOnClick = true;
        }
        GetExpressInfoRequestVo getExpressInfoRequestVo = new GetExpressInfoRequestVo();
        ExpressInfoData expressInfoData = new ExpressInfoData();
        expressInfoData.express_code = companyCodefinal;
        expressInfoData.express_no = expressNofinal;
        expressInfoData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        expressInfoData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        getExpressInfoRequestVo.setData(expressInfoData);
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, getExpressInfoRequestVo, Constants.HALL_GETEXPRESSTRANCEINFO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetTraceInfoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * 体检结果
     */
    private void hall_GetPhysicalResult() {
        // The reply lists each applicant's physical-check result and goes to updateNorveNiaAcept.
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETPHYSICALRESULT);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetPhysicalResultResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * The reply carries the pickup type and per-applicant results and goes to updateVisaResult.
     */
    private void hall_GetVisaResult() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETVISARESULT);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetVisaResultResponseVo.class);
        mGeneralResponseImpl.startNet(url);

    }

    /**
     * Where the reply is drawn depends on isNorveNiaAcept at the moment the reply arrives, not
     * when it was sent.
     */
    private void hall_GetInterviewInfo() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETINTERVIEWINFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetInterviewResponseVo.class);
        mGeneralResponseImpl.startNet(url);

    }

    /**
     * Requested for pickup types "1" and "5"; the reply fills the self-pickup address and map.
     */
    private void hall_GetSelfTakeInfo() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETSELFTAKEINFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetSelfTakeInfoResponseVo.class);
        mGeneralResponseImpl.startNet(url);

    }

    /**
     * Requested for pickup types "2" and "4"; the reply fills the outgoing courier trace in the
     * result section.
     */
    private void hall_GetPostTraceInfo_Out() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETPOSTTRACEINFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, GetPostTraceInfo_OutResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Sends the country code in the field named countrycode with apply "2". The insurance request
     * below uses a field named country_code instead.
     */
    private void hall_GetRecommendByCountry() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        orderDetailListRequestData.countrycode = countrycode;
        orderDetailListRequestData.apply = "2";
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.HALL_GETRECOMMENDBYCOUNTRY);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, NewVisaRoomRecommandResponseVo.class);
        mGeneralResponseImpl.startNet(url);

    }

    private void hall_GetInsurance() {

        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(NewVisaRoomActivity.this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        orderDetailListRequestData.apply = "2";
        orderDetailListRequestData.country_code = countrycode;
        timeAxisInfoVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(NewVisaRoomActivity.this, timeAxisInfoVo, Constants.INSURANCE_GETANINSURANCES_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(NewVisaRoomActivity.this, this, NewVisaRoomInsuranceResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * A null reply only closes the dialog. Code 100000 goes to the success branch for its class,
     * and any other code goes to the failure branch. Every path ends by stopping the
     * pull-to-refresh indicator.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo == null) {
            dismissDialog();
        } else if (responseVo.getCode() == 100000) {
            if (responseVo instanceof NewVisaRoomDataResponseVo) {
                dismissDialog();
                // The node list and countdown header are handed to updateMainView, which rebuilds
                // the sections.
                NewVisaRoomDataResponseVo visaRoomDataResponseVo = (NewVisaRoomDataResponseVo) responseVo;
                NewVisaRoomDataResponse visaroomData = visaRoomDataResponseVo.getData();
                NewVisaRoomNodeTitleInfo nodeTitleInfo = visaroomData.getNode_title_info();
                ArrayList<NewVisaRoomNodeInfo> node_info_list = visaroomData.getNode_info_list();
                updateMainView(nodeTitleInfo, node_info_list);
            } else if (responseVo instanceof NewVisaRoomVisapersonResponseVo) {
                dismissDialog();
                NewVisaRoomVisapersonResponseVo visaPersonResponseVo = (NewVisaRoomVisapersonResponseVo) responseVo;
                NewVisaRoomVisapersonResponse visapersonData = visaPersonResponseVo.getData();
                ArrayList<NewVisaRoomVisapersonResponseData> visaPersonList = visapersonData.getVisa_person_list();
                // An unparsable count stays 0. A count of 0 skips updateOnLine and leaves earlier
                // rows in place.
                int count = 0;
                try {
                    count = Integer.parseInt(visapersonData.getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                visaPersonCount = count;
                // The count, not the list size, sets the row count. A count of 3 with two listed
                // people gives two filled rows and one placeholder row.
                if (count != 0) {
                    updateOnLine(count, visaPersonList);
                }
            } else if (responseVo instanceof NewVisaRoomAllClassResponseVo) {
                //需要资料等待数据
                dismissDialog();
                NewVisaRoomAllClassResponseVo allClassResponseVo = (NewVisaRoomAllClassResponseVo) responseVo;
                NewVisaRoomAllClassResponse allClassData = allClassResponseVo.getData();
                // A missing data object becomes a null list, which updateExpress ignores.
                ArrayList<NewVisaRoomAllClassPersonMaterial> materialList = allClassData != null ? allClassData.getPerson_material_list() : null;
                updateExpress(materialList);
            } else if (responseVo instanceof NewVisaRoomOrderBaseDataResponseVo) {//订单所需数据
                // This reply does not close the dialog. Its fields unblock the timers waiting on
                // countrycode, countryname and visa_pic_url.
                NewVisaRoomOrderBaseDataResponseVo orderDataResponseVo = (NewVisaRoomOrderBaseDataResponseVo) responseVo;
                NewVisaRoomOrderBaseDataResponse orderBaseData = orderDataResponseVo.getData();
                if (orderBaseData != null) {
                    userlogo = orderBaseData.getUserlogo();
                    productId = orderBaseData.getProductid();
                    countrycode = orderBaseData.getCountrycode();
                    countryname = orderBaseData.getCountryname();
                    contanctInfo.setAddress(orderBaseData.getContactaddress());
                    contanctInfo.setEmail(orderBaseData.getContactemail());
                    contanctInfo.setMobile(orderBaseData.getContactmobile());
                    contanctInfo.setName(orderBaseData.getContactman());

                    // The title becomes the country name plus the hall suffix. For code "TW" a
                    // separate title string replaces it.
                    if (!TextUtils.isEmpty(countryname)) {
                        String title = countryname + getString(R.string.newvisaroomactivity_visa_hall);
                        if (String_U.equal(countrycode, "TW")) {
                            title = getString(R.string.newvisaroomactivity_taiwan_hall);
                        }

                        TopContent_U.setTopCenterTitleTextView(this, title);
                    }
                    is_audit_real = orderBaseData.getIs_audit_real();
                    is_elec_audit = orderBaseData.getIs_elec_audit();
                    visa_pic_url = orderBaseData.getVisa_pic_url();
                    // A departure date that does not parse leaves departdate unchanged;
                    // updateOrderData parses it again and shows 0 as its fallback.
                    try {
                        long departdateL = Long.parseLong(orderBaseData.getDepartdate());
                        departdate = Date_U.getUnixDate(departdateL, "yyyy-MM-dd");
                    } catch (Exception e) {
                    }
                    updateOrderData(orderBaseData);

                }
            } else if (responseVo instanceof GetNorveniaInfoResponseVo) {
                GetNorveniaInfoResponseVo mGetNorveniaInfoResponseVo = (GetNorveniaInfoResponseVo) responseVo;
                NorveniaInfoResponseData norveniaInfoData = mGetNorveniaInfoResponseVo.getData();
                mNorveniaInfoData = norveniaInfoData;
                // The same send-address request serves two sections. With isNorveNiaCheckAddress
                // false (delivery node), the address fills the consignee fields in pressView. With
                // it true (physical-check node), the data is only kept in mNorveniaInfoData for
                // the address card built by updateNorveNiaAcept. The flag is read when the
                // response arrives, so callers must set it before calling getSendAddress.
                if (norveniaInfoData != null && !isNorveNiaCheckAddress) {
                    updateNorveniaInfo(norveniaInfoData);
                }
            } else if (responseVo instanceof GetTraceInfoResponseVo) {//快递信息
                dismissDialog();
                GetTraceInfoResponseVo mTraceInfoResponseVo = (GetTraceInfoResponseVo) responseVo;
                TraceInfoResponseData traceInfoResponseData = mTraceInfoResponseVo.getData();
                if (traceInfoResponseData != null) {
                    // With no saved tracking number, the section switches to trace view only after
                    // a send-button submit, using the user's own inputs. With a saved number, it
                    // waits every 300 ms for the company map and then fills both inputs from the
                    // server.
                    final ArrayList<TraceInfoResponse> traceinfoList = traceInfoResponseData.getTraceinfo();
                    final String express_no = traceInfoResponseData.getExpress_no();
                    final String express_name = traceInfoResponseData.getExpress_name();
                    // The server's flag for the modify link, separate from the field isShow. A
                    // send-button submit passes "true" instead, so the link is shown then.
                    final String isShow = traceInfoResponseData.getIsShow();
                    final EditText express_order_number_et = (EditText) pressView.findViewById(R.id.express_order_number_et);
                    final TextView express_company_tv = (TextView) pressView.findViewById(R.id.express_company_tv);
                    if (TextUtils.isEmpty(express_no)) {
                        String express_order_number = express_order_number_et.getText().toString();
                        String second_express_company = express_company_tv.getText().toString();
                        if (isExpressOnClick) {
                            updateTraceInfo(traceinfoList, express_order_number, second_express_company, "true");
                        }
                    } else {
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (expressHashMap != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // express_name is used as the company-code key. An
                                            // unknown code gives an empty company name.
                                            VisaRoomExpressCompany expressCompany = expressHashMap.get(express_name);
                                            String expresscompany = "";
                                            if (expressCompany != null) {
                                                expresscompany = expressCompany.getExpresscompany();
                                            }
                                            express_order_number_et.setText(express_no);
                                            express_company_tv.setText(expresscompany);
                                            // The tag holds the company code that the send button
                                            // reads, so a later resubmit reuses the server's
                                            // company.
                                            express_company_tv.setTag(express_name);
                                            updateTraceInfo(traceinfoList, express_no, expresscompany, isShow);

                                        }
                                    });
                                    timer.cancel();
                                }
                            }
                        }, 0, 300);
                    }
                }

            } else if (responseVo instanceof GetPhysicalResultResponseVo) {//体检审核
                dismissDialog();
                GetPhysicalResultResponseVo physicalResultResponsVo = (GetPhysicalResultResponseVo) responseVo;
                PhysicalResultData paysicalResultData = physicalResultResponsVo.getData();
                if (paysicalResultData != null) {
                    // Rows go into norvenia_add_linearlayout, which updateNorveNiaView assigned
                    // before this request was sent.
                    updateNorveNiaAcept(paysicalResultData);
                }
            } else if (responseVo instanceof GetVisaResultResponseVo) {//签证结果
                dismissDialog();
                GetVisaResultResponseVo visaResultResponseVo = (GetVisaResultResponseVo) responseVo;
                VisaResultInfData visaResultInfoData = visaResultResponseVo.getData();
                if (visaResultInfoData != null) {
                    updateVisaResult(visaResultInfoData);
                }
            } else if (responseVo instanceof GetInterviewResponseVo) {//面试预约或使领馆
                dismissDialog();
                GetInterviewResponseVo interviewResponseVo = (GetInterviewResponseVo) responseVo;
                GetInterviewResponseData interviewData = interviewResponseVo.getData();
                if (interviewData != null) {
                    updateInterView(interviewData);
                }
            } else if (responseVo instanceof GetSelfTakeInfoResponseVo) {//签证自取地址查询
                GetSelfTakeInfoResponseVo getSelfTackInfoResponseVo = (GetSelfTakeInfoResponseVo) responseVo;
                SelfTackInfoResponseData selfTackInfoData = getSelfTackInfoResponseVo.getData();
                // Only the pickup-address part of the reply is used.
                SelfTackInfoPickAddress pick_address_info = selfTackInfoData.getPick_address_info();//自取信息
                if (pick_address_info != null) {
                    updateSelfTackInfoView(pick_address_info);
                }
            } else if (responseVo instanceof GetPostTraceInfo_OutResponseVo) {//速递信息查询
                GetPostTraceInfo_OutResponseVo getPostTraceInfoResponseVo = (GetPostTraceInfo_OutResponseVo) responseVo;
                GetPostTraceInfo_OutResponseData postTraceInfo_Out_Data = getPostTraceInfoResponseVo.getData();
                updatePostTraceInfo(postTraceInfo_Out_Data);
            } else if (responseVo instanceof VisaRoomExpressCompanyResponseVo) {
                VisaRoomExpressCompanyResponseVo companyResponseVo = (VisaRoomExpressCompanyResponseVo) responseVo;
                VisaRoomExpressCompanyData companyData = companyResponseVo.getData();
                // A new map replaces the old one even when the list is null. An empty map still
                // ends the trace poll, which then finds no company names.
                ArrayList<VisaRoomExpressCompany> companyList = companyData.getCompanylist();
                expressHashMap = new HashMap<>();
                if (companyList != null) {
                    for (VisaRoomExpressCompany expressCompany : companyList) {
                        expressHashMap.put(expressCompany.getCompanycode(), expressCompany);
                    }
                    updateDeliverCompany(companyList);
                }
            } else if (responseVo instanceof NewVisaRoomRecommandResponseVo) {
                NewVisaRoomRecommandResponseVo recommandResponseVo = (NewVisaRoomRecommandResponseVo) responseVo;
                NewVisaRoomRecommandResponse recommandData = recommandResponseVo.getData();
                ArrayList<NewVisaRoomRecommandInfo> recommand_list = recommandData.getRecommand_list();
                // A non-empty list builds tabs and pages. An empty one removes the whole
                // recommendation section.
                if (recommand_list != null && recommand_list.size() != 0) {
                    initTabColumn(recommand_list);
                } else {
                    View recomendProductsView = contentlinearlayout.findViewById(seven_view_id);
                    if (recomendProductsView != null) {
                        contentlinearlayout.removeView(recomendProductsView);
                    }
                }

            } else if (responseVo instanceof NewVisaRoomInsuranceResponseVo) {
                NewVisaRoomInsuranceResponseVo insuranceResponseVo = (NewVisaRoomInsuranceResponseVo) responseVo;
                NewVisaRoomInsuranceResponse insuranceData = insuranceResponseVo.getData();
                // Missing data or an empty list hides the section that updateVisaroomInsurance
                // added hidden.
                if (insuranceData == null || insuranceData.getInsurance_group_list() == null || insuranceData.getInsurance_group_list().size() == 0) {
                    mInsuranceView.setVisibility(View.GONE);
                } else {
                    mInsuranceView.setVisibility(View.VISIBLE);
                    updateInsuranceView(insuranceData);
                }
            } else if (responseVo instanceof GetVisaRoomShareResponseVo) {
                GetVisaRoomShareResponseVo shareResponseVo = (GetVisaRoomShareResponseVo) responseVo;
                GetVisaRoomShareData shareResponseData = shareResponseVo.getData();
                if (shareResponseData != null) {
                    String share_state = shareResponseData.getShare_state();
                    // An empty state hides the share group. "1" stores the coupon, shows the red
                    // package with a wider right margin and uses push_right_in2 for hiding. "0"
                    // hides the package, uses a smaller margin and push_right_in3. Any other value
                    // changes nothing.
                    if (TextUtils.isEmpty(share_state)) {
                        jimaomainframelayout.setVisibility(View.GONE);
                    } else if (String_U.equal(share_state, "1")) {//有优惠券
                        coupon = shareResponseData.getCoupon();
                        jimaoredpackage.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.common_edittext_width));
                        params.rightMargin = (int) getResources().getDimension(R.dimen.menu_item_padding);
                        params.topMargin = (int) getResources().getDimension(R.dimen.insurance_insured_item_height_50dp);
                        share_jimao_framentlayout.setLayoutParams(params);
                        outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in2);
                        outAnimation.setDuration(500);
                        outAnimation.setFillAfter(true);
                        jimaomainframelayout.setVisibility(View.VISIBLE);
                    } else if (String_U.equal(share_state, "0")) {//无优惠券
                        jimaoredpackage.setVisibility(View.GONE);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.common_edittext_width));
                        params.rightMargin = (int) getResources().getDimension(R.dimen.common_padding);
                        params.topMargin = (int) getResources().getDimension(R.dimen.insurance_insured_item_height_50dp);
                        share_jimao_framentlayout.setLayoutParams(params);
                        outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in3);
                        outAnimation.setDuration(500);
                        outAnimation.setFillAfter(true);
                        jimaomainframelayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (responseVo instanceof ShareCouponResponseVo) {
                //春节优惠券领取返回信息
                dismissDialog();
                // A successful claim counts toward index, closes the offer and shows the
                // confirmation unless one is already on screen; two quick successes give one
                // confirmation.
                index++;
                if (newYearDialog != null) {
                    newYearDialog.dismiss();
                }
                if (successDialog == null || !successDialog.isShowing()) {
                    showNewYearSuccessDialog();
                }

            } else if (responseVo instanceof NewYearCheckCouponResponseVo) {
                //返回领取优惠券信息
                NewYearCheckCouponData data = ((NewYearCheckCouponResponseVo) responseVo).getData();
                if (data != null) {
                    String status = data.getStatus();
                    if (String_U.equal("0", status)) {
                        newYearCouponId = data.getCoupon_id();
                        showNewYearDialog();
                    }
                }
            }

        } else {
            // Failed claims count too. A toast appears only while the offer is still open and the
            // count equals the number of ids. With two ids that both fail, the first reply makes
            // index 1 and the second makes 2, so one toast shows.
            if (responseVo instanceof ShareCouponResponseVo) {
                index++;
                if (newYearDialog != null && newYearDialog.isShowing()) {
                    if (couponIds != null && index == couponIds.length) {
                        Toast_U.showToast(this, responseVo.getMessage());
                    }
                }
            }
            dismissDialog();
        }
        // Runs after every branch, so any reply, including an unrelated one, ends a
        // pull-to-refresh.
        myscrollview.onRefreshComplete();
    }


    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * First pass: the first node with status "1" or "-1" is current. Otherwise the last node with
     * "2" becomes current, or the first node when none has "2". Statuses [2,2,0,0] make node index
     * 1 current, and [0,0] makes index 0 current. Second pass builds sections in list order. The
     * countdown header goes in just before the current node's section, and insurance and
     * recommendations just after it.
     */
    private void updateMainView(NewVisaRoomNodeTitleInfo nodeTitleInfo, ArrayList<NewVisaRoomNodeInfo> node_info_list) {
        final NewVisaRoomNodeTitleInfo finalNodeTitleInfo = nodeTitleInfo;
        if (node_info_list != null) {
            int index = 0;
            boolean isCurrentBolean = false;
            int size = node_info_list.size();
            for (int i = 0; i < size; i++) {
                NewVisaRoomNodeInfo nodeInfo = node_info_list.get(i);
                boolean isCurrent = false;
                if ("1".equals(nodeInfo.getStatus()) || "-1".equals(nodeInfo.getStatus())) {
                    isCurrent = true;
                }
                if (isCurrent) {
                    isCurrentBolean = true;
                    break;
                } else if ("2".equals(nodeInfo.getStatus())) {
                    index = i;
                }
            }
            // For an empty list, 0 > 0 fails, so nothing is marked and no section is built.
            if (!isCurrentBolean && (node_info_list != null && node_info_list.size() > index)) {
                node_info_list.get(index).setStatus("1");
            }
            for (NewVisaRoomNodeInfo nodeInfo : node_info_list) {
                boolean isCurrent = false;
                if ("1".equals(nodeInfo.getStatus()) || "-1".equals(nodeInfo.getStatus())) {
                    isCurrent = true;
                }
                if (isCurrent) {
                    // Stored for sharing. If several nodes are current, the last one wins.
                    currentNodeId = nodeInfo.getId();
                    nodeName = nodeInfo.getNode_name();
                    updatevisaroompress(finalNodeTitleInfo);

                    // Waits every 300 ms for the order-info reply's countryname, then sends the
                    // entry event and asks for the share state, which needs currentNodeId and
                    // countrycode.
                    final Timer timer = new Timer();
                    final NewVisaRoomNodeInfo info = nodeInfo;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(countryname)) {
                                GoogleGTM_U.sendV3event("Visahall", "进入大厅", getIntent().getStringExtra("sub_order_sn") + "_" + countryname + "_" + info.getNode_name() + "_Android", 0);

                                hall_GetVisaShareState();
                                timer.cancel();
                            }
                        }
                    }, 0, 300);
                }

                // Node ids "1" to "5" select a section; any other id builds nothing, though a
                // current one still gets the header, insurance and recommendations.
                if ("1".equals(nodeInfo.getId())) {
                    //在线提交意审等待
                    updateOnLineAuditView(isCurrent, nodeInfo);
                } else if ("2".equals(nodeInfo.getId())) {
                    //准备资料递送
                    updateExprassView(isCurrent, nodeInfo);
                } else if ("3".equals(nodeInfo.getId())) {
                    //体检审核
                    updateNorveNiaView(isCurrent, nodeInfo);
                } else if ("4".equals(nodeInfo.getId())) {
                    //等待使领馆安排面试
                    updateEmbassyView(isCurrent, nodeInfo);
                } else if ("5".equals(nodeInfo.getId())) {
                    //签证结果
                    updateVisaResultView(isCurrent, nodeInfo);
                }
                if (isCurrent) {
                    updateVisaroomInsurance();
                    updateVisaroomRecomendProducts();
                }
            }
        }
    }

    /**
     * 在线审核的办理人列表
     *
     * @param count
     * @param visaPersonList
     */
    private void updateOnLine(int count, ArrayList<NewVisaRoomVisapersonResponseData> visaPersonList) {
        // Scrolls to the top and rebuilds every row from scratch on each reply. The hint numbers
        // rows from 1, so the third row's hint ends in 3.
        myscrollview.scrollTo(0, 0);
        online_audit_add_linearlayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View personAuditView = mInflater.inflate(R.layout.visa_room_online_audit_item, online_audit_add_linearlayout, false);
            LinearLayout item_linearlayout = (LinearLayout) personAuditView.findViewById(R.id.item_linearlayout);

            TextView visapersonstatetextview = (TextView) personAuditView.findViewById(R.id.visapersonstatetextview);
            TextView nametextview = (TextView) personAuditView.findViewById(R.id.nametextview);
            nametextview.setHint(getString(R.string.newvisaroomactivity_banliren) + (i + 1));
            // A row with no matching person shows the to-complete status. Its tap opens
            // NewPersonDataActivity without a person_id, using request code 101 like the filled
            // rows.
            if (visaPersonList == null || (i >= visaPersonList.size())) {

                String personStatus = getString(R.string.newuploadpicturesactivity_daiwanshan);
                int textColor = getResources().getColor(R.color.visa_room_auditing_color);
                Drawable statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);
                final Drawable rightDrawable = getResources().getDrawable(R.drawable.next_gray);
                visapersonstatetextview.setText(personStatus);
                visapersonstatetextview.setTextColor(textColor);
                statuesDrawable.setBounds(0, 0, statuesDrawable.getMinimumWidth(), statuesDrawable.getMinimumHeight());
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                visapersonstatetextview.setCompoundDrawables(statuesDrawable, null, rightDrawable, null);
                item_linearlayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("visahall", "home", "traveler", 0);
                        Intent intent = new Intent(NewVisaRoomActivity.this, NewPersonDataActivity.class);
                        intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                        intent.putExtra("HEADE_IMG", userlogo);
                        intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                        intent.putExtra("is_audit_real", is_audit_real);
                        intent.putExtra("is_elec_audit", is_elec_audit);
                        intent.putExtra("visa_country_code", countrycode);
                        intent.putExtra("travel_data", departdate);
                        intent.putExtra("pack_id", productId);
                        startActivityForResult(intent, 101);
                    }
                });


            } else {
                final NewVisaRoomVisapersonResponseData visapersonResponseData = visaPersonList.get(i);
                if (visapersonResponseData != null) {
                    nametextview.setText(visapersonResponseData.getVisa_person_name());
                    String visa_person_status = visapersonResponseData.getVisa_person_status();
                    String personStatus = getString(R.string.newvisaroomactivity_daiwanshan);
                    Drawable statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);
                    int textColor = getResources().getColor(R.color.visa_room_auditing_color);
                    final Drawable rightDrawable = getResources().getDrawable(R.drawable.next_gray);
                    // Statuses 0 and 5 use the gray to-complete look. 1 and 2 use purple with the
                    // audit icon, 3 the price colour with the failed icon, and 4 and 6 green with
                    // the passed icon. Any other value keeps the defaults set just above.
                    if ("0".equals(visa_person_status)) {
                        personStatus = getString(R.string.newvisaroomactivity_daiwanshan);
                        textColor = getResources().getColor(R.color.visa_room_auditing_color);
                        statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);
                    } else if ("1".equals(visa_person_status)) {
                        personStatus = getString(R.string.newuploadpicturesactivity_daishenhe);
                        textColor = getResources().getColor(R.color.light_purple_color);
                        statuesDrawable = getResources().getDrawable(R.drawable.visa_room_aduit);
                    } else if ("2".equals(visa_person_status)) {
                        personStatus = getString(R.string.newuploadpicturesactivity_shenheing);
                        textColor = getResources().getColor(R.color.light_purple_color);
                        statuesDrawable = getResources().getDrawable(R.drawable.visa_room_aduit);
                    } else if ("3".equals(visa_person_status)) {
                        personStatus = getString(R.string.newuploadpicturesactivity_through_faild);
                        textColor = getResources().getColor(R.color.price_text_color);
                        statuesDrawable = getResources().getDrawable(R.drawable.visa_room_no_through);
                    } else if ("4".equals(visa_person_status)) {
                        personStatus = getString(R.string.newuploadpicturesactivity_through);
                        textColor = getResources().getColor(R.color.green_translucent_color);
                        statuesDrawable = getResources().getDrawable(R.drawable.visa_room_passed);
                    } else if ("5".equals(visa_person_status)) {
                        personStatus = getString(R.string.newuploadpicturesactivity_daiwanshan);
                        textColor = getResources().getColor(R.color.visa_room_auditing_color);
                        statuesDrawable = getResources().getDrawable(R.drawable.visa_room_toimprove);
                    } else if ("6".equals(visa_person_status)) {
                        personStatus = getString(R.string.newuploadpicturesactivity_already);
                        textColor = getResources().getColor(R.color.green_translucent_color);
                        statuesDrawable = getResources().getDrawable(R.drawable.visa_room_passed);
                    }

                    // setCompoundDrawables draws according to the drawables' own bounds, so bounds
                    // are set to their minimum size first.
                    if (statuesDrawable != null) {
                        statuesDrawable.setBounds(0, 0, statuesDrawable.getMinimumWidth(), statuesDrawable.getMinimumHeight());
                    }

                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    visapersonstatetextview.setCompoundDrawables(statuesDrawable, null, rightDrawable, null);
                    visapersonstatetextview.setText(personStatus);
                    visapersonstatetextview.setTextColor(textColor);

                    item_linearlayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoogleGTM_U.sendV3event("visahall", "home", "traveler", 0);

                            Intent intent = new Intent(NewVisaRoomActivity.this, NewPersonDataActivity.class);
                            intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                            intent.putExtra("HEADE_IMG", userlogo);
                            intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                            intent.putExtra("person_id", visapersonResponseData.getVisa_person_id());
                            intent.putExtra("is_audit_real", is_audit_real);
                            intent.putExtra("visa_person_status", visapersonResponseData.getVisa_person_status());
                            intent.putExtra("is_elec_audit", is_elec_audit);
                            intent.putExtra("visa_country_code", countrycode);
                            intent.putExtra("travel_data", departdate);
                            intent.putExtra("pack_id", productId);
                            startActivityForResult(intent, 101);
                        }
                    });

                }
            }

            online_audit_add_linearlayout.addView(personAuditView);
        }
    }

    /**
     * A null or empty list changes nothing. Otherwise the first person is selected, names fill a
     * three-column grid, and the second list shows the selected person's materials.
     */
    private void updateExpress(final ArrayList<NewVisaRoomAllClassPersonMaterial> materialList) {
        if (materialList != null && materialList.size() > 0) {
            myscrollview.scrollTo(0, 0);
            NewVisaRoomAllClassPersonMaterial materialInfo = materialList.get(0);
            materialInfo.setSelected(true);
            CompanyListView listCompanyList = (CompanyListView) pressView.findViewById(R.id.visa_data_person_list);
            final VisaDataAdpter myVisaDataAdapter = new VisaDataAdpter(this, materialList);
            GridAdapter<VisaDataAdpter> mAdapter = new GridAdapter<>(this, myVisaDataAdapter);
            mAdapter.setNumColumns(3);
            listCompanyList.setAdapter(mAdapter);
            ArrayList<NewVisaRoomAllClassMaterialInfo> materialInfoList = materialInfo.getMaterials();
            final VisaDataChildAdpter visaDataAdpter;
            if (materialInfoList != null) {
                visaDataAdpter = new VisaDataChildAdpter(this, materialInfoList);
            } else {
                visaDataAdpter = new VisaDataChildAdpter(this, new ArrayList<NewVisaRoomAllClassMaterialInfo>());
            }
            final VisaDataChildAdpter finalVisaDataAdapter = visaDataAdpter;
            myVisaDataAdapter.setAdapterOnClickListener(new AdapterOnClickListener() {
                @Override
                public void onClick(int position) {
                    // Selection is exclusive. Tapping position 2 of four marks only index 2,
                    // redraws the names, and swaps the material list to that person's items, or to
                    // an empty list when they have none.
                    int size = materialList.size();
                    for (int i = 0; i < size; i++) {
                        NewVisaRoomAllClassPersonMaterial material = materialList.get(i);
                        if (i == position) {
                            material.setSelected(true);
                        } else {
                            material.setSelected(false);
                        }
                    }
                    myVisaDataAdapter.notifyDataSetChanged();
                    NewVisaRoomAllClassPersonMaterial metreial = myVisaDataAdapter.getItem(position);
                    if (metreial != null) {
                        ArrayList<NewVisaRoomAllClassMaterialInfo> materialsList = metreial.getMaterials();
                        if (materialsList == null) {
                            materialsList = new ArrayList<>();
                        }
                        finalVisaDataAdapter.updateData(materialsList);
                    }
                }
            });

            CompanyListView visa_data_list = (CompanyListView) pressView.findViewById(R.id.visa_data_list);
            visa_data_list.setAdapter(visaDataAdpter);

        }
    }

    /**
     * Writes into pressView even while that section is not attached. A departure date that fails
     * to parse shows as date 0.
     */
    private void updateOrderData(NewVisaRoomOrderBaseDataResponse orderBaseData) {
        final TextView order_number_txt = (TextView) pressView.findViewById(R.id.order_number_txt);
        final TextView contact_txt = (TextView) pressView.findViewById(R.id.contact_txt);
        final TextView phone_txt = (TextView) pressView.findViewById(R.id.phone_txt);
        final TextView godate_txt = (TextView) pressView.findViewById(R.id.godate_txt);
        order_number_txt.setText(orderBaseData.getTradeorderid());
        contact_txt.setText(orderBaseData.getContactman());
        phone_txt.setText(orderBaseData.getContactmobile());
        long departDateL = 0;
        try {
            departDateL = Long.parseLong(orderBaseData.getDepartdate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        godate_txt.setText(Date_U.getUnixDate(departDateL, "yyyy-MM-dd"));

    }

    /**
     * Runs only for the delivery node's address request, because onResponse skips it when
     * isNorveNiaCheckAddress is true.
     */
    private void updateNorveniaInfo(NorveniaInfoResponseData norveniaInfoData) {
        TextView consignee_name_txt = (TextView) pressView.findViewById(R.id.consignee_name_txt);
        final TextView consignee_phone_txt = (TextView) pressView.findViewById(R.id.consignee_phone_txt);
        final TextView consignee_postcode_txt = (TextView) pressView.findViewById(R.id.consignee_postcode_txt);
        final TextView consignee_address_txt = (TextView) pressView.findViewById(R.id.consignee_address_txt);
        consignee_name_txt.setText(norveniaInfoData.getNorvenia_receiver());
        consignee_phone_txt.setText(norveniaInfoData.getNorvenia_tel());
        consignee_postcode_txt.setText(norveniaInfoData.getZipcode());
        consignee_address_txt.setText(norveniaInfoData.getNorvenia_address());
    }

    /**
     * Wires the company picker, the call link and the send button. ACTION_CALL places the call
     * directly and needs the CALL_PHONE permission, so the call starts only once it is granted.
     */
    private void updateDeliverCompany(final ArrayList<VisaRoomExpressCompany> companyList) {
        // The call link builds an ACTION_CALL intent to a fixed number. The send button checks the
        // company tag first and then the tracking number, showing a toast and stopping at the
        // first missing value.
        final TextView express_company_tv = (TextView) pressView.findViewById(R.id.express_company_tv);
        final TextView findpresstextview = (TextView) pressView.findViewById(R.id.findpresstextview);
        findpresstextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "95338"));
                Tools_U.startCallOnceGranted(NewVisaRoomActivity.this, intent);
            }
        });
        if (companyList != null) {
            // onResponse calls this only with a non-null list, so the picker is always wired on
            // that path.
            initDeliverPopWindow(companyList, express_company_tv, findpresstextview);
            express_company_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deliverPopuWindows != null) {
                        deliverPopuWindows.show();
                    }
                }
            });

        }

        final TextView sended_express_btn = (TextView) pressView.findViewById(R.id.sended_express_btn);
        final EditText express_order_number_et = (EditText) pressView.findViewById(R.id.express_order_number_et);
        sended_express_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is set by the picker or by a trace reply; untouched, it is null and the
                // company toast appears.
                String companyCodefinal = (String) express_company_tv.getTag();
                String express_no = express_order_number_et.getText().toString();
                if (TextUtils.isEmpty(companyCodefinal)) {
                    Toast_U.showToast(NewVisaRoomActivity.this, getString(R.string.newuploadpicturesactivity_select_kuaidi));
                    return;
                }
                if (TextUtils.isEmpty(express_no)) {
                    Toast_U.showToast(NewVisaRoomActivity.this, getString(R.string.newuploadpicturesactivity_fillin_kuaididanhao));
                    return;
                }
                GoogleGTM_U.sendV3event("visahall", "home", "track", 0);
                getExpressInfo(companyCodefinal, express_no);
            }
        });
    }

    /**
     * Switches the delivery area from input to result view and hides the send button. The modify
     * link, shown only for "true", switches back to input.
     */
    private void updateTraceInfo(final ArrayList<TraceInfoResponse> traceinfoList, String express_order_number, String second_express_company, String isShow) {

        final LinearLayout secondGetExpressInfoLinearLayout = (LinearLayout) pressView.findViewById(R.id.secondGetExpressInfoLinearLayout);
        secondGetExpressInfoLinearLayout.setVisibility(View.VISIBLE);
        final LinearLayout firstGetExpressInfoLinearLayout = (LinearLayout) pressView.findViewById(R.id.firstGetExpressInfoLinearLayout);
        firstGetExpressInfoLinearLayout.setVisibility(View.GONE);

        final Button sended_express_btn = (Button) pressView.findViewById(R.id.sended_express_btn);
        sended_express_btn.setVisibility(View.GONE);

        TextView second_express_company_tv = (TextView) pressView.findViewById(R.id.second_express_company_tv);
        TextView secondexpress_order_number_et = (TextView) pressView.findViewById(R.id.secondexpress_order_number_et);
        TextView secondexpress_order_track = (TextView) pressView.findViewById(R.id.secondexpress_order_track);
        TextView secondexpress_modify = (TextView) pressView.findViewById(R.id.secondexpress_modify);
        secondexpress_modify.setVisibility(String_U.equal("true", isShow) ? View.VISIBLE : View.GONE);
        secondexpress_modify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                firstGetExpressInfoLinearLayout.setVisibility(View.VISIBLE);
                secondGetExpressInfoLinearLayout.setVisibility(View.GONE);
                sended_express_btn.setVisibility(View.VISIBLE);
            }
        });
        secondexpress_order_number_et.setText(express_order_number);
        second_express_company_tv.setText(second_express_company);
        // Each usable entry becomes "time  message" plus a newline, and entries with an empty time
        // or message are skipped. With no usable entries the waiting text is shown.
        if (traceinfoList != null && traceinfoList.size() != 0) {
            StringBuffer sb = new StringBuffer();
            TraceInfoResponse traceInfoResponse;
            int size = traceinfoList.size();
            for (int i = 0; i < size; i++) {
                traceInfoResponse = traceinfoList.get(i);
                if (traceInfoResponse != null && !TextUtils.isEmpty(traceInfoResponse.getTrace_time()) && !TextUtils.isEmpty(traceInfoResponse.getTrace_msg())) {
                    sb.append(traceInfoResponse.getTrace_time() + "  " + traceInfoResponse.getTrace_msg() + "\n");
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                secondexpress_order_track.setText(sb.toString());
            } else {
                secondexpress_order_track.setText(R.string.newuploadpicturesactivity_wait);
            }
        } else {
            secondexpress_order_track.setText(R.string.newuploadpicturesactivity_wait);
        }

    }

    /**
     * One row per applicant: "1" passed in green, "2" failed in the price colour with a
     * tap-to-toggle reason list, and any other value the purple checking state.
     */
    private void updateNorveNiaAcept(PhysicalResultData paysicalResultData) {
        myscrollview.scrollTo(0, 0);
        ArrayList<VisaResultContentInfData> visaResultContentInfoList = paysicalResultData.getVisa_result();
        if (visaResultContentInfoList != null) {
            norvenia_add_linearlayout.removeAllViews();
            boolean isVisaFail = false;
            for (VisaResultContentInfData visaResultContentInfo : visaResultContentInfoList) {
                // The parent given to inflate only supplies layout params. The row is added to
                // norvenia_add_linearlayout.
                View personAuditView = mInflater.inflate(R.layout.visa_room_online_audit_item, online_audit_add_linearlayout, false);
                TextView nametextview = (TextView) personAuditView.findViewById(R.id.nametextview);
                final TextView visapersonstatetextview = (TextView) personAuditView.findViewById(R.id.visapersonstatetextview);

                nametextview.setText(visaResultContentInfo.getClientname());
                String result_status = visaResultContentInfo.getResult_status();
                Drawable statuesDrawable;
                if ("1".equals(result_status)) {
                    visapersonstatetextview.setText(R.string.newuploadpicturesactivity_hege);
                    statuesDrawable = getResources().getDrawable(R.drawable.visa_room_passed);
                    visapersonstatetextview.setTextColor(getResources().getColor(R.color.green_translucent_color));
                } else if ("2".equals(result_status)) {
                    isVisaFail = true;
                    nametextview.setTextColor(getResources().getColor(R.color.price_text_color));
                    visapersonstatetextview.setText(R.string.newuploadpicturesactivity_look_yuanyin);
                    visapersonstatetextview.setTextColor(getResources().getColor(R.color.price_text_color));
                    statuesDrawable = getResources().getDrawable(R.drawable.visa_room_no_through);
                    final LinearLayout no_through_linearlayout = (LinearLayout) personAuditView.findViewById(R.id.no_through_linearlayout);
                    final ArrayList<VisaResultFailResonInfData> fail_reasonList = visaResultContentInfo.getFail_reason();
                    visapersonstatetextview.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // isShown is false while the reasons are hidden, so each tap flips the
                            // list between visible and gone.
                            if (no_through_linearlayout.isShown()) {
                                no_through_linearlayout.setVisibility(View.GONE);
                            } else {
                                no_through_linearlayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    if (fail_reasonList != null) {
                        no_through_linearlayout.removeAllViews();
                        for (VisaResultFailResonInfData visaResultFailResonInfoData : fail_reasonList) {
                            View nothroughtView = mInflater.inflate(R.layout.visa_room_nothrough_item, no_through_linearlayout, false);
                            TextView no_throught_name = (TextView) nothroughtView.findViewById(R.id.no_throught_name);
                            TextView no_throught_content = (TextView) nothroughtView.findViewById(R.id.no_throught_content);
                            no_throught_name.setText(visaResultFailResonInfoData.getClassname());
                            ArrayList<VisaResultFailResonItemInfData> reasonFailList = visaResultFailResonInfoData.getReason();
                            if (reasonFailList != null) {
                                StringBuffer sb = new StringBuffer();
                                int size = reasonFailList.size();
                                // Reasons in one class are joined with newlines and no trailing
                                // newline; three reasons a, b and c become "a\nb\nc".
                                for (int i = 0; i < size; i++) {
                                    VisaResultFailResonItemInfData infoData = reasonFailList.get(i);
                                    String content = infoData.getContent();
                                    sb.append(content);
                                    if (i != size - 1) {
                                        sb.append("\n");
                                    }
                                }
                                no_throught_content.setText(sb.toString());
                            }
                            no_through_linearlayout.addView(nothroughtView);

                        }
                    }
                } else {
                    visapersonstatetextview.setText(R.string.newuploadpicturesactivity_checking);
                    statuesDrawable = getResources().getDrawable(R.drawable.visa_room_aduit);
                    visapersonstatetextview.setTextColor(getResources().getColor(R.color.light_purple_color));
                }

                if (statuesDrawable != null) {
                    statuesDrawable.setBounds(0, 0, statuesDrawable.getMinimumWidth(), statuesDrawable.getMinimumHeight());
                }
                visapersonstatetextview.setCompoundDrawables(statuesDrawable, null, null, null);
                norvenia_add_linearlayout.addView(personAuditView);
            }
            // If any applicant failed, an address card is appended. It is filled once
            // mNorveniaInfoData is set, checked every 300 ms.
            if (isVisaFail) {
                final View norveniaAddressView = mInflater.inflate(R.layout.activity_visaroomprocess_norvenia_address_layout, norvenia_add_linearlayout, false);
                norvenia_add_linearlayout.addView(norveniaAddressView);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mNorveniaInfoData != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TextView consignee_name_txt = (TextView) norveniaAddressView.findViewById(R.id.consignee_name_txt);
                                    TextView consignee_phone_txt = (TextView) norveniaAddressView.findViewById(R.id.consignee_phone_txt);
                                    TextView consignee_postcode_txt = (TextView) norveniaAddressView.findViewById(R.id.consignee_postcode_txt);
                                    TextView consignee_address_txt = (TextView) norveniaAddressView.findViewById(R.id.consignee_address_txt);
                                    consignee_name_txt.setText(mNorveniaInfoData.getNorvenia_receiver());
                                    consignee_phone_txt.setText(mNorveniaInfoData.getNorvenia_tel());
                                    consignee_postcode_txt.setText(mNorveniaInfoData.getZipcode());
                                    consignee_address_txt.setText(mNorveniaInfoData.getNorvenia_address());
                                }
                            });
                            timer.cancel();
                        }
                    }
                }, 0, 300);
            }
        }
    }

    /**
     * Puts interview details into the layout chosen by isNorveNiaAcept. A header row comes first,
     * then one row per person.
     */
    private void updateInterView(GetInterviewResponseData interviewData) {
        // Scrolls to the top, then fills the section chosen by isNorveNiaAcept with the address,
        // route and hours, a header row, one row per person, a map and a video.
        myscrollview.scrollTo(0, 0);

        //isNorveNiaAcept为true时显示在面试安排布局中，否则显示在使馆安排布局中
        View interView;
        if (isNorveNiaAcept) {
            interView = norveniaInterView;
        } else {
            interView = embassyView;
        }
        ArrayList<GetInterviewPerson> person_array = interviewData.getInterview_person_array();
        final GetInterviewInfo interview_info = interviewData.getInterview_info();
        final TextView interview_address = (TextView) interView.findViewById(R.id.interview_address);
        TextView interview_bus = (TextView) interView.findViewById(R.id.interview_bus);
        TextView interview_time = (TextView) interView.findViewById(R.id.interview_time);
        if (interview_info != null) {
            interview_address.setText(interview_info.getInterview_address());
            interview_bus.setText(interview_info.getInterview_bus());
            interview_time.setText(interview_info.getInterview_open_time());
        }

        LinearLayout embass_add_linearlayout = (LinearLayout) interView.findViewById(R.id.embass_add_linearlayout);
        // Rows are rebuilt on every reply, so repeated replies do not stack duplicates.
        embass_add_linearlayout.removeAllViews();
        View joininverView = mInflater.inflate(R.layout.activity_visa_room_joininverview_item, embass_add_linearlayout, false);
        TextView item_name = (TextView) joininverView.findViewById(R.id.item_name);
        TextView item_time = (TextView) joininverView.findViewById(R.id.item_time);
        TextView item_uuid = (TextView) joininverView.findViewById(R.id.item_uuid);
        ImageView uid_img = (ImageView) joininverView.findViewById(R.id.uid_img);
        item_name.setText(R.string.newuploadpicturesactivity_name);
        item_time.setText(R.string.newuploadpicturesactivity_mianshi_time);
        item_uuid.setText("UID");
        // The UID header icon opens a full-screen explanation popup.
        if (uid_img != null) {
            uid_img.setVisibility(View.VISIBLE);
            uid_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showImageDetailItemDialog(NewVisaRoomActivity.this);

                }
            });
        }
        embass_add_linearlayout.addView(joininverView);

        if (person_array != null) {
            for (GetInterviewPerson interviewPerson : person_array) {
                View joininverItemView = mInflater.inflate(R.layout.activity_visa_room_joininverview_item, embass_add_linearlayout, false);
                TextView item_name_item = (TextView) joininverItemView.findViewById(R.id.item_name);
                TextView item_time_item = (TextView) joininverItemView.findViewById(R.id.item_time);
                TextView item_uuid_item = (TextView) joininverItemView.findViewById(R.id.item_uuid);
                item_name_item.setText(interviewPerson.getPerson_name());
                long interviewtime = 0;
                try {
                    // An interview time that does not parse is shown as date 0.
                    interviewtime = Long.parseLong(interviewPerson.getPerson_interview_time());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                item_time_item.setText(Date_U.getUnixDate(interviewtime, "yyyy-MM-dd HH:mm"));
                item_uuid_item.setText(interviewPerson.getUid());
                embass_add_linearlayout.addView(joininverItemView);
            }
        }

        LinearLayout maplinearlayout = (LinearLayout) interView.findViewById(R.id.maplinearlayout);
        // An exception anywhere in this block skips the rest of the map and video setup without
        // any message.
        try {
            //初始化地图
            BaiduMapOptions options = new BaiduMapOptions();
            options.zoomControlsEnabled(false);
            options.zoomGesturesEnabled(false);
            // The previous map is removed from its parent and destroyed first, so repeated replies
            // leave one map and the lifecycle calls reach the current one.
            if (interviewmapview != null) {
                if (interviewmapview.getParent() != null) {
                    ((ViewGroup) interviewmapview.getParent()).removeView(interviewmapview);
                }
                interviewmapview.onDestroy();
            }
            interviewmapview = new MapView(this, options);
            maplinearlayout.addView(interviewmapview);
            // Coordinates stay 0,0 when interview info is missing or unparsable, and the marker is
            // then placed there.
            double latD = 0;
            double lngD = 0;


            if (interview_info != null) {
                try {
                    latD = Double.parseDouble(interview_info.getInterview_address_lat());
                    lngD = Double.parseDouble(interview_info.getInterview_address_log());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final double latDF = latD;
            final double lngDF = lngD;
            View mapclickView = interView.findViewById(R.id.mapclickView);
            mapclickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewVisaRoomActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", latDF);
                    intent.putExtra("lng", lngDF);
                    startActivity(intent);
                }
            });
            LatLng p = new LatLng(latD, lngD);// 构建Marker覆盖物的坐标，MarkerOptions用于定义Marker覆盖物的属性
            BaiduMap baiduMap = interviewmapview.getMap();

            OverlayOptions op = new MarkerOptions().position(p).icon(bd).zIndex(9);// 构建MarkerOption，用于在地图上添加Marker
            // Fixed zoom of 18 centred on the marker, with zoom controls and gestures off; a tap
            // on the overlay view opens MapViewActivity with the same coordinates.
            MapStatus mMapStatus = new MapStatus.Builder().target(p).zoom(18).build();
            baiduMap.addOverlay(op);// 在地图上添加Marker，并显示
            // 定义地图状态
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            // 设置地图新状态
            baiduMap.setMapStatus(mMapStatusUpdate);

            //使馆视频
            ImageView videoviewplayimg = (ImageView) interView.findViewById(R.id.videoviewplayimg);
            embassvideoview = (VideoView) interView.findViewById(R.id.embassvideoview);
            final LinearLayout videolinearlayout = (LinearLayout) interView.findViewById(R.id.videolinearlayout);
            final ImageView videoviewplayimgFI = videoviewplayimg;
            String url = interview_info.getInterview_video_url();
            // The video source is set only for a non-empty address, but the tap handler is
            // attached either way.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                embassvideoview.setVideoURI(uri);
            }
            videolinearlayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videolinearlayout.setBackgroundResource(android.R.color.transparent);
                    // While the play icon is hidden the video is treated as playing, so a tap
                    // pauses it and shows the icon; otherwise the icon is hidden and playback
                    // starts.
                    if (!videoviewplayimgFI.isShown()) {
                        embassvideoview.pause();
                        videoviewplayimgFI.setVisibility(View.VISIBLE);
                    } else {
                        videoviewplayimgFI.setVisibility(View.GONE);
                        embassvideoview.start();
                    }
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * The pickup type decides which blocks stay visible and which follow-up request runs. "1" and
     * "5" request self-pickup info, "2" and "4" the courier trace, and "3" or any other type makes
     * no request.
     */
    private void updateVisaResult(VisaResultInfData visaResultInfoData) {
        myscrollview.scrollTo(0, 0);
        final TextView visa_result_title = (TextView) visaResultView.findViewById(R.id.visa_result_title);
        final TextView visa_email_txt = (TextView) visaResultView.findViewById(R.id.visa_email_txt);
        LinearLayout invite_address_linearlayout = (LinearLayout) visaResultView.findViewById(R.id.invite_address_linearlayout);
        LinearLayout invite_linearlayout = (LinearLayout) visaResultView.findViewById(R.id.invite_linearlayout);
        LinearLayout invite_express_linearlayout = (LinearLayout) visaResultView.findViewById(R.id.invite_express_linearlayout);
        LinearLayout visa_result_expressLinearLayout = (LinearLayout) visaResultView.findViewById(R.id.visa_result_expressLinearLayout);
        // The title text waits for countrycode: "TW" gets one string, other codes another, with a
        // separate pair for type "3" and for all other types.
        if ("3".equals(visaResultInfoData.getGet_visa_type())) {//电子签证
            final TextView view1 = (TextView) visaResultView.findViewById(R.id.visa_result_desc_textview);
            final Timer timer1 = new Timer();
            countryTimers.add(timer1);
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(countrycode)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (String_U.equal(countrycode, "TW")) {
                                    visa_result_title.setText(R.string.newuploadpicturesactivity_rutaizheng_result);
                                } else {
                                    visa_result_title.setText(R.string.newuploadpicturesactivity_chuqian_result);
                                }
                            }
                        });
                        timer1.cancel();
                    }
                }
            }, 0, 200);
        } else {
            final Timer timer1 = new Timer();
            countryTimers.add(timer1);
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(countrycode)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (String_U.equal(countrycode, "TW")) {
                                    visa_result_title.setText(R.string.newuploadpicturesactivity_rutaizheng_banli_result);
                                } else {
                                    visa_result_title.setText(R.string.newuploadpicturesactivity_chuqian_resultt);
                                }
                            }
                        });
                        timer1.cancel();
                    }
                }
            }, 0, 200);
        }


        String visa_get_type = "";
        if ("3".equals(visaResultInfoData.getGet_visa_type())) {//电子签证
            visa_get_type = getString(R.string.newuploadpicturesactivity_click_download);
            invite_address_linearlayout.setVisibility(View.GONE);
            invite_linearlayout.setVisibility(View.GONE);
            invite_express_linearlayout.setVisibility(View.GONE);
            visa_result_expressLinearLayout.setVisibility(View.GONE);
        } else if ("1".equals(visaResultInfoData.getGet_visa_type())) {//自取
            visa_get_type = getString(R.string.newuploadpicturesactivity_ziqu);
            invite_express_linearlayout.setVisibility(View.GONE);
            visa_result_expressLinearLayout.setVisibility(View.GONE);
            hall_GetSelfTakeInfo();
        } else if ("2".equals(visaResultInfoData.getGet_visa_type())) {//快递
            visa_get_type = getString(R.string.newuploadpicturesactivity_kuaidi);
            invite_address_linearlayout.setVisibility(View.GONE);
            invite_linearlayout.setVisibility(View.GONE);
            hall_GetPostTraceInfo_Out();
        } else if ("4".equals(visaResultInfoData.getGet_visa_type())) {//到付
            visa_get_type = getString(R.string.newuploadpicturesactivity_daofu);
            invite_address_linearlayout.setVisibility(View.GONE);
            invite_linearlayout.setVisibility(View.GONE);
            hall_GetPostTraceInfo_Out();
        } else if ("5".equals(visaResultInfoData.getGet_visa_type())) {//使馆取签
            visa_get_type = getString(R.string.newuploadpicturesactivity_shiguan);
            invite_express_linearlayout.setVisibility(View.GONE);
            visa_result_expressLinearLayout.setVisibility(View.GONE);
            hall_GetSelfTakeInfo();
        } else {
            invite_address_linearlayout.setVisibility(View.GONE);
            invite_linearlayout.setVisibility(View.GONE);
            invite_express_linearlayout.setVisibility(View.GONE);
            visa_result_expressLinearLayout.setVisibility(View.GONE);
        }


        ArrayList<VisaResultContentInfData> visa_resultList = visaResultInfoData.getVisa_result();
        if (visa_resultList != null) {
            LinearLayout visa_result_add_linearlayout = (LinearLayout) visaResultView.findViewById(R.id.visa_result_add_linearlayout);
            visa_result_add_linearlayout.removeAllViews();
            // A header row comes first. Its result-column label also waits for countrycode, as the
            // titles do.
            View joininverView = mInflater.inflate(R.layout.activity_visa_room_joininverview_item, visa_result_add_linearlayout, false);
            TextView item_name = (TextView) joininverView.findViewById(R.id.item_name);
            final TextView item_time = (TextView) joininverView.findViewById(R.id.item_time);
            final TextView item_uuid = (TextView) joininverView.findViewById(R.id.item_uuid);
            item_name.setText(getString(R.string.newuploadpicturesactivity_name));
            final Timer timer1 = new Timer();
            countryTimers.add(timer1);
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(countrycode)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (String_U.equal(countrycode, "TW")) {
                                    item_time.setText(R.string.newuploadpicturesactivity_banli_jieguo);
                                } else {
                                    item_time.setText(R.string.newuploadpicturesactivity_visa_result);
                                }
                            }
                        });
                        timer1.cancel();
                    }
                }
            }, 0, 200);

            item_uuid.setText(R.string.newuploadpicturesactivity_get_style);
            visa_result_add_linearlayout.addView(joininverView);
            int size = visa_resultList.size();
            for (int i = 0; i < size; i++) {
                final VisaResultContentInfData visaRoomVisaResultVisa = visa_resultList.get(i);
                final View joininverViewItem = mInflater.inflate(R.layout.activity_visa_room_joininverview_item, visa_result_add_linearlayout, false);
                final TextView item_name_item = (TextView) joininverViewItem.findViewById(R.id.item_name);
                TextView item_time_item = (TextView) joininverViewItem.findViewById(R.id.item_time);
                TextView item_uuid_item = (TextView) joininverViewItem.findViewById(R.id.item_uuid);
                item_name_item.setText(visaRoomVisaResultVisa.getClientname());
                String visa_result = visaRoomVisaResultVisa.getResult_status();
                // "1" colours the result green and "2" colours it red. Other values keep the
                // layout's colour.
                if ("1".equals(visa_result)) {
                    item_time_item.setTextColor(getResources().getColor(R.color.green_translucent_color));
                } else if ("2".equals(visa_result)) {
                    item_time_item.setTextColor(getResources().getColor(R.color.price_text_color));
                    item_uuid_item.setText("");
                }

                item_time_item.setText(visaRoomVisaResultVisa.getResult());
                // For type "3", rows that did not fail show the applicant's email when present and
                // turn the method column into a download link for that applicant's file.
                if ("3".equals(visaResultInfoData.getGet_visa_type()) && !"2".equals(visa_result)) {//电子签证
                    if (!TextUtils.isEmpty(visaRoomVisaResultVisa.getElec_visa_email())) {
                        visa_email_txt.setText(visaRoomVisaResultVisa.getElec_visa_email());
                        visa_email_txt.setTextColor(getResources().getColor(R.color.light_purple_color));
                        visa_email_txt.setVisibility(View.VISIBLE);
                    }
                    item_uuid_item.setTextColor(getResources().getColor(R.color.light_purple_color));
                    item_uuid_item.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Update_U update_U = new Update_U(NewVisaRoomActivity.this, new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {

                                }
                            });
                            update_U.download(visaRoomVisaResultVisa.getElec_visa());
                        }
                    });
                }
                // Failed rows get an empty method column and all others the type label, which is
                // empty for an unknown type.
                item_uuid_item.setText("2".equals(visa_result) ? "" : visa_get_type);
                visa_result_add_linearlayout.addView(joininverViewItem);
            }
        }
    }

    /**
     * A new map is added on every call, at a fixed zoom of 18 with gestures off. Coordinates fall
     * back to 0,0 when unparsable, and the text fields are filled after the map block.
     */
    private void updateSelfTackInfoView(SelfTackInfoPickAddress pick_address_info) {
        TextView selfaddresstxt = (TextView) visaResultView.findViewById(R.id.selfaddresstxt);
        TextView selfbustxt = (TextView) visaResultView.findViewById(R.id.selfbustxt);
        TextView self_time_txt = (TextView) visaResultView.findViewById(R.id.self_time_txt);
        LinearLayout selfmaplinearlayout = (LinearLayout) visaResultView.findViewById(R.id.selfmaplinearlayout);
        try {
            BaiduMapOptions options = new BaiduMapOptions();
            options.zoomControlsEnabled(false);
            options.zoomGesturesEnabled(false);
            selftmapview = new MapView(this, options);
            selfmaplinearlayout.addView(selftmapview);
            double latD = 0;
            double lngD = 0;
            try {
                latD = Double.parseDouble(pick_address_info.getPic_address_lat());
                lngD = Double.parseDouble(pick_address_info.getPic_address_log());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final double latDF = latD;
            final double lngDF = lngD;
            View selfmapclickView = visaResultView.findViewById(R.id.selfmapclickView);
            selfmapclickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewVisaRoomActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", latDF);
                    intent.putExtra("lng", lngDF);
                    startActivity(intent);
                }
            });
            LatLng p = new LatLng(latD, lngD);// 构建Marker覆盖物的坐标，MarkerOptions用于定义Marker覆盖物的属性
            BaiduMap baiduMap = selftmapview.getMap();

            OverlayOptions op = new MarkerOptions().position(p).icon(bd).zIndex(9);// 构建MarkerOption，用于在地图上添加Marker
            MapStatus mMapStatus = new MapStatus.Builder().target(p).zoom(18).build();
            baiduMap.addOverlay(op);// 在地图上添加Marker，并显示
            // 定义地图状态
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            // 设置地图新状态
            baiduMap.setMapStatus(mMapStatusUpdate);
        } catch (Exception e) {

        }

        selfaddresstxt.setText(pick_address_info.getPic_address());
        selfbustxt.setText(pick_address_info.getPic_bus());
        self_time_txt.setText(pick_address_info.getPic_open_time());
    }

    /**
     * Each trace entry becomes "time message" followed by a newline, with no filtering, so the
     * text ends with a newline.
     */
    private void updatePostTraceInfo(GetPostTraceInfo_OutResponseData postTraceInfo_Out_Data) {
        TextView second_express_company_tv = (TextView) visaResultView.findViewById(R.id.second_express_company_tv);
        TextView secondexpress_order_number_et = (TextView) visaResultView.findViewById(R.id.secondexpress_order_number_et);
        TextView secondexpress_order_track = (TextView) visaResultView.findViewById(R.id.secondexpress_order_track);
        second_express_company_tv.setText(postTraceInfo_Out_Data.getExpress_name());
        secondexpress_order_number_et.setText(postTraceInfo_Out_Data.getExpress_no());
        ArrayList<GetPostTraceInfo> postTraceInfoList = postTraceInfo_Out_Data.getTraceinfo();
        if (postTraceInfoList != null) {
            StringBuffer sb = new StringBuffer();
            for (GetPostTraceInfo postTraceInfo : postTraceInfoList) {
                sb.append(postTraceInfo.getTrace_time() + " " + postTraceInfo.getTrace_msg());
                sb.append("\n");
            }
            secondexpress_order_track.setText(sb.toString());
        }
    }

    /**
     * The popup and its list are built once, on the first call, with that call's companies. Later
     * calls only rebind the close text, and an item tap sets the company name as text and its code
     * as the tag.
     */
    private void initDeliverPopWindow(final ArrayList<VisaRoomExpressCompany> companyList, final TextView express_company_tv, TextView findpresstextview) {
        if (deliverPopuWindows == null) {
            View view = View.inflate(this, R.layout.popwindow_select_visa_deliver_layout, null);
            NoFadingListView deliverListView = (NoFadingListView) view.findViewById(R.id.common_listView);
            NewDeliverAdapter deliverAdapter = new NewDeliverAdapter(this, companyList);
            deliverListView.setAdapter(deliverAdapter);
            deliverListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    deliverPopuWindows.dismiss();
                    VisaRoomExpressCompany company = companyList.get(position);
                    if (company != null) {
                        GoogleGTM_U.sendV3event("visahall", "home_express_company", company.getExpresscompany(), 0);
                        express_company_tv.setText(company.getExpresscompany());
                        express_company_tv.setTag(company.getCompanycode());
                    }
                }
            });
            deliverPopuWindows = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, true, R.style.full_height_dialog);
        }
        TextView contentTextView = (TextView) deliverPopuWindows.findViewById(R.id.contentTextView);
        contentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverPopuWindows.dismiss();
            }
        });
    }

    /**
     * The first reply creates the adapter; later replies swap its data and refresh the existing
     * list.
     */
    private void updateInsuranceView(NewVisaRoomInsuranceResponse insuranceData) {
        TextView titleTextView = (TextView) mInsuranceView.findViewById(R.id.visa_insurance_title_txt);
        CompanyListView insuranceListView = (CompanyListView) mInsuranceView.findViewById(R.id.visaroom_insurance_listview);
        ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list = insuranceData.getInsurance_group_list();
        if (insurance_group_list != null) {
            InsuranceAdapter currentAdapter = (InsuranceAdapter) insuranceListView.getAdapter();
            if (currentAdapter == null) {
                insuranceListView.setAdapter(new InsuranceAdapter(this, insurance_group_list));
            } else {
                currentAdapter.updateData(insurance_group_list);
            }
        }
    }

    /**
     * Row adapter for the company picker. It tolerates a null list by reporting zero rows and
     * returns 0 as every item id.
     */
    public class NewDeliverAdapter extends BaseAdapter {
        private ArrayList<VisaRoomExpressCompany> mDeliverList;
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        public NewDeliverAdapter(Context context, ArrayList<VisaRoomExpressCompany> deliverList) {
            this.mContext = context;
            this.mDeliverList = deliverList;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mDeliverList != null ? mDeliverList.size() : 0;
        }

        @Override
        public VisaRoomExpressCompany getItem(int position) {
            return mDeliverList != null ? mDeliverList.get(position) : null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Reuses rows through a ViewHolder stored in the tag and sets the same background on every
         * row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.widget_single_select, parent, false);
                viewHolder.tv_visa_people_select_info = (TextView) convertView.findViewById(R.id.tv_visa_people_select_info);
                viewHolder.customerSelectId = (CustomerSelect) convertView.findViewById(R.id.customerSelectId);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.customerSelectId.setBackgroundResource(R.drawable.item_top_round_no_stroke_rect_gray_shape);

            VisaRoomExpressCompany deliverCompany = getItem(position);
            if (deliverCompany != null) {
                viewHolder.tv_visa_people_select_info.setText(deliverCompany.getExpresscompany());
            }

            return convertView;
        }

        private class ViewHolder {
            private TextView tv_visa_people_select_info;
            private CustomerSelect customerSelectId;

        }
    }

    /**
     * Applicant-name grid for the material lists. Positions double as ids, and taps are reported
     * through AdapterOnClickListener.
     */
    private class VisaDataAdpter extends BaseAdapter {
        private ArrayList<NewVisaRoomAllClassPersonMaterial> mDataList;
        private LayoutInflater mLayoutInflater;
        private AdapterOnClickListener adapterOnClickListener;

        public VisaDataAdpter(Context mContext, ArrayList<NewVisaRoomAllClassPersonMaterial> visaDataList) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.mDataList = visaDataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public NewVisaRoomAllClassPersonMaterial getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VisaDataHolder viewHolder;
            if (convertView == null) {
                viewHolder = new VisaDataHolder();
                convertView = mLayoutInflater.inflate(R.layout.visaroom_text_view, parent, false);
                viewHolder.visa_text_textView = (TextView) convertView.findViewById(R.id.tv_visa_people_select_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (VisaDataHolder) convertView.getTag();
            }
            NewVisaRoomAllClassPersonMaterial allClassPersonMaterial = getItem(position);
            if (allClassPersonMaterial != null) {
                viewHolder.visa_text_textView.setText(allClassPersonMaterial.getPerson_name());
                // Selection comes from the model's flag, which the click handler in updateExpress
                // keeps exclusive.
                viewHolder.visa_text_textView.setSelected(allClassPersonMaterial.isSelected());

                // Rebound on every getView so a recycled row reports its current position, not the
                // one it was first built for.
                viewHolder.visa_text_textView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (adapterOnClickListener != null) {
                            adapterOnClickListener.onClick(position);
                        }

                    }
                });
            }

            return convertView;
        }

        public void setAdapterOnClickListener(AdapterOnClickListener adapterOnClickListener) {
            this.adapterOnClickListener = adapterOnClickListener;
        }

        private class VisaDataHolder {
            private TextView visa_text_textView;
        }
    }

    /**
     * Material list for the selected applicant. Its data is swapped through updateData when
     * another name is tapped.
     */
    private class VisaDataChildAdpter extends BaseAdapter {
        private ArrayList<NewVisaRoomAllClassMaterialInfo> mDataList;
        private LayoutInflater mLayoutInflater;

        public VisaDataChildAdpter(Context mContext, ArrayList<NewVisaRoomAllClassMaterialInfo> visaDataList) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.mDataList = visaDataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public NewVisaRoomAllClassMaterialInfo getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VisaDataHolder viewHolder;
            if (convertView == null) {
                viewHolder = new VisaDataHolder();
                convertView = mLayoutInflater.inflate(R.layout.visaroom_text_visadata_view, parent, false);
                viewHolder.visa_text_textView = (TextView) convertView.findViewById(R.id.tv_visa_people_select_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (VisaDataHolder) convertView.getTag();
            }
            NewVisaRoomAllClassMaterialInfo materialInfo = getItem(position);
            if (materialInfo != null) {
                String className = materialInfo.getClassname();
                // Numbers items from 1 and trims the name; an empty name gives an empty row but
                // still uses up its number. Names "Passport ", "" and "Photo" show "1.Passport",
                // "" and "3.Photo".
                viewHolder.visa_text_textView.setText(!TextUtils.isEmpty(className) ? (position + 1) + "." + materialInfo.getClassname().trim() : "");
            }

            return convertView;
        }

        public void updateData(ArrayList<NewVisaRoomAllClassMaterialInfo> dataList) {
            this.mDataList = dataList;
            notifyDataSetChanged();
        }

        private class VisaDataHolder {
            private TextView visa_text_textView;
        }
    }

    /**
     * Full-screen, centred popup with its own window animation; a tap anywhere on it closes it.
     */
    public void showImageDetailItemDialog(Activity mActivity) {
        View popview = View.inflate(mActivity, R.layout.activity_visa_room_text_layout, null);
        final PopupWindowsView popupWindow = new PopupWindowsView(mActivity, popview, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);

        Window window = popupWindow.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        popview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /**
     * Builds the pages first, then one tab per category with its index as view id and the first
     * tab selected. Tapping a tab selects only that tab and moves the pager to its index.
     */
    @SuppressLint("ResourceAsColor")
    private void initTabColumn(final ArrayList<NewVisaRoomRecommandInfo> recommand_list) {
        final LinearLayout mRadioGroup_content = (LinearLayout) recommendView.findViewById(R.id.mRadioGroup_content);
        ColumnHorizontalScrollView mColumnHorizontalScrollView = (ColumnHorizontalScrollView) recommendView.findViewById(R.id.mColumnHorizontalScrollView);
        RelativeLayout rl_column = (RelativeLayout) recommendView.findViewById(R.id.rl_column);
        ImageView shade_left = (ImageView) recommendView.findViewById(R.id.shade_left);
        ImageView shade_right = (ImageView) recommendView.findViewById(R.id.shade_right);
        final ViewPager mViewPager = (ViewPager) recommendView.findViewById(R.id.mViewPager);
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
            columnTextView.setId(i);
            NewVisaRoomRecommandInfo newVisaRoomRecommandInfo = recommand_list.get(i);
            if (newVisaRoomRecommandInfo != null) {
                columnTextView.setText(newVisaRoomRecommandInfo.getCategory_name());
            }
            columnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            columnTextView.setTextColor(getResources().getColor(android.R.color.white));
            columnTextView.setBackgroundResource(R.drawable.item_round_purple_no_stroke_radius5_visaroom_selector);
            if (i == 0) {
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectIndex = 0;
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v)
                            localView.setSelected(false);
                        else {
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
     * One fragment per category, each given its category object as a Serializable argument and a
     * reference to the pager. Swiping a page keeps the tab selection in step through selectTab.
     */
    private void initFragment(final ColumnHorizontalScrollView mColumnHorizontalScrollView, final LinearLayout mRadioGroup_content,
                              final ViewPager mViewPager, final ArrayList<NewVisaRoomRecommandInfo> recommand_list) {
        fragments.clear();
        int count = recommand_list.size();
        for (int i = 0; i < count; i++) {
            Bundle args = new Bundle();
            NewVisaRoomRecommandInfo visaRoomRecommandInfo = recommand_list.get(i);
            args.putSerializable("visaRoomRecommandInfo", visaRoomRecommandInfo);
            VisaRoomRecommendFragment recommendFragment = new VisaRoomRecommendFragment();
            recommendFragment.setmViewPager(mViewPager);
            recommendFragment.setArguments(args);
            fragments.add(recommendFragment);
        }

        ShoppingFragmentPagerAdapter mAdapetr = new ShoppingFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapetr);
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps tab selection from running for a page index beyond the
                // built fragments.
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
     * Scrolls so the chosen tab's centre sits at the screen centre: a tab at left 600 with width
     * 120 on a 720-pixel screen gives 600 + 60 - 360 = 300. It then marks only that tab selected.
     */
    private void selectTab(ColumnHorizontalScrollView mColumnHorizontalScrollView, LinearLayout mRadioGroup_content, int tab_postion) {
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            if (checkView != null) {
                int width = checkView.getMeasuredWidth();
                int left = checkView.getLeft();
                int scrollX = left + width / 2 - mScreenWidth / 2;
                mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
            }
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            if (checkView != null) {
                boolean ischeck = j == tab_postion ? true : false;
                checkView.setSelected(ischeck);
            }
        }
    }

    /**
     * Insurance rows from the insurance reply. Each row's button opens PingAnInsuranceActivity
     * with the order, applicant count, contact info and the row's group id.
     */
    private class InsuranceAdapter extends BaseAdapter {

        private ArrayList<NewVisaRoomInsuranceInfo> mInsurance_group_list;
        private DataTransfer mDataTransfer;
        private LayoutInflater mLayoutInflater;
        private Context mContext;

        public InsuranceAdapter(Context context, ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
            this.mContext = context;
            this.mInsurance_group_list = insurance_group_list;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        @Override
        public int getCount() {
            return mInsurance_group_list.size();
        }

        @Override
        public NewVisaRoomInsuranceInfo getItem(int position) {
            return mInsurance_group_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_visaroom_insurance, parent, false);
                viewHolder.insurance_imageview = (ImageView) convertView.findViewById(R.id.insurance_imageview);
                viewHolder.insurance_title_textview = (TextView) convertView.findViewById(R.id.insurance_title_textview);
                viewHolder.insurance_sub_title_textview = (TextView) convertView.findViewById(R.id.insurance_sub_title_textview);
                viewHolder.insurance_mark_textview = (TextView) convertView.findViewById(R.id.insurance_mark_textview);
                viewHolder.insurance_money_textview = (TextView) convertView.findViewById(R.id.insurance_money_textview);
                viewHolder.insurance_btn = (Button) convertView.findViewById(R.id.insurance_btn);
                viewHolder.line_view = convertView.findViewById(R.id.line_view);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            NewVisaRoomInsuranceInfo insuranceInfo = getItem(position);
            if (insuranceInfo != null) {
                final String insurance_group_id = insuranceInfo.getInsurance_group_id();
                viewHolder.insurance_title_textview.setText(insuranceInfo.getInsurance_group_name());
                viewHolder.insurance_sub_title_textview.setText(insuranceInfo.getInsurance_group_subname());
                viewHolder.insurance_money_textview.setText(insuranceInfo.getInsurance_group_price());
                // Prefers the big image and falls back to the small one. When both are null an
                // empty address is requested and the placeholder stays.
                String s = TextUtils.isEmpty(insuranceInfo.getInsurance_group_bigimg()) ? insuranceInfo.getInsurance_group_smallimg() : insuranceInfo.getInsurance_group_bigimg();
                mDataTransfer.requestImage(viewHolder.insurance_imageview, s == null ? "" : s.trim(), R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                viewHolder.insurance_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("visahall", "home", "insurance", 0);
                        Intent intent = new Intent();
                        intent.setClass(NewVisaRoomActivity.this, PingAnInsuranceActivity.class);

                        intent.putExtra("Chaneiterm", "thehall");
                        intent.putExtra("traveler_count", visaPersonCount);
                        intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                        intent.putExtra("insurance_contanctinfo", contanctInfo);
                        intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                        intent.putExtra("travel_data", departdate);
                        intent.putExtra("country_code", countrycode);
                        intent.putExtra("insurance_groupid", insurance_group_id);
                        startActivity(intent);
                    }
                });
            }

            // The divider under the last row is INVISIBLE rather than GONE, so every row keeps the
            // same height.
            if (position == mInsurance_group_list.size() - 1) {
                viewHolder.line_view.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.line_view.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * A null list is ignored, so the adapter keeps showing its previous groups.
         */
        private void updateData(ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
            if (insurance_group_list != null) {
                this.mInsurance_group_list = insurance_group_list;
                notifyDataSetChanged();
            }
        }

        private class ViewHolder {
            private Button insurance_btn;
            private ImageView insurance_imageview;
            private TextView insurance_money_textview;
            private TextView insurance_sub_title_textview;
            private TextView insurance_title_textview;
            private TextView insurance_mark_textview;
            private View line_view;
        }
    }

    /**
     * Lets VisaDataAdpter report a tapped position back to updateExpress.
     */
    private interface AdapterOnClickListener {
        void onClick(int position);
    }

    /**
     * Back closes the screen. The right button calls XNTalker_U and then opens chat, through
     * Utils.startChatActivity when Constants.ChatIsOpenLogin is set or ChatActivity directly
     * otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                XNTalker_U.noProductParams(this, "shouhou", "");
                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(this);
                } else {
                    startActivity(new Intent(NewVisaRoomActivity.this, ChatActivity.class));
                }
                break;
        }
    }

    /**
     * MapView needs the host's lifecycle forwarded, so whichever maps exist are paused before the
     * activity itself.
     */
    @Override
    protected void onPause() {
        if (interviewmapview != null) {
            interviewmapview.onPause();
        }
        if (selftmapview != null) {
            selftmapview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (interviewmapview != null) {
            interviewmapview.onResume();
        }
        if (selftmapview != null) {
            selftmapview.onResume();
        }
        super.onResume();
    }

    /**
     * Destroys both maps, cancels the countdown timer and every tracked timer, and unregisters the
     * refresh receiver. The shared marker icon is recycled last, after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (interviewmapview != null) {
            interviewmapview.onDestroy();
        }
        if (selftmapview != null) {
            selftmapview.onDestroy();
        }
        if (pressTimer != null) {
            pressTimer.cancel();
        }
        for (Timer timer : countryTimers) {
            timer.cancel();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
        bd.recycle();
    }

}
