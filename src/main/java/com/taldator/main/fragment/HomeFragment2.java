/*
 * Builds and drives the app's home tab: a banner carousel, entry buttons for visa, tickets,
 * holidays, hotels and flights, a swipeable visa-progress card, two recommended product lists, a
 * recommended products list, comment and question counts, and three advert slots. Most content
 * blocks follow one pattern: read a JSON snapshot from the "cache_home" preferences, render it at
 * once, then send a network request. Replies arrive in onResponse, which dispatches on the
 * response class and re-renders through the same update methods. Views are looked up in
 * onCreateView in a fixed order because the loaders started from initView write into views found
 * earlier. While resumed, location fixes arrive through the Observer callback and a login
 * broadcast refreshes the visa card; clicks are routed through onClick and onHomePositionClick to
 * other screens.
 */
package com.taldator.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.dujia.DuJiaGenTuanAllListWebActivity;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaGenTuanWebActivity;
import com.taldator.dujia.DuJiaZiYouAllListWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouWebActivity;
import com.taldator.flight.FlightHomeActivity;
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.insurance.restruct.InsuranceListsActivity;
import com.taldator.main.R;
import com.taldator.main.activity.FeaturesVisaListActivity;
import com.taldator.main.activity.MigreeWebViewActivity;
import com.taldator.main.activity.MyBragainOrdetlistActivity;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.countriesstrategy.ChangeDestinationFragmentActivity;
import com.taldator.main.activity.countriesstrategy.IntelligentStrategyActivity;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.push.MessageListActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.destination.ui.DestinationSearchActivity;
import com.taldator.main.homefragment.pinda.BaiWenDaActivity;
import com.taldator.main.homefragment.pinda.UserCommentActivity;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.util.message.MessageInfoBoxUtils;
import com.taldator.main.view.HomeIntelligentRecommendView;
import com.taldator.main.view.dialog.SettingPushDialog;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.main.webview.PhotoPrintWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ChannelOrderListRequestData;
import com.taldator.net.request.GetChannelOrderListRequestVo;
import com.taldator.net.request.GetMainDataRequestVo;
import com.taldator.net.request.HomeBannerRequestData;
import com.taldator.net.request.HomeBannerRequestVo;
import com.taldator.net.request.HomeBarginDialogInfoData;
import com.taldator.net.request.HomeBarginDialogInfoVo;
import com.taldator.net.request.MainDataRequestData;
import com.taldator.net.response.FreeWalkResponseData;
import com.taldator.net.response.FreeWalkResponseVo;
import com.taldator.net.response.GroupResponseVo;
import com.taldator.net.response.HomeAdvResponse;
import com.taldator.net.response.HomeBannerResponseData;
import com.taldator.net.response.HomeBannerResponseItem;
import com.taldator.net.response.HomeBannerResponseVo;
import com.taldator.net.response.HomeBarginDialogInfoResVo;
import com.taldator.net.response.HomePositionResponseData;
import com.taldator.net.response.HomePositionResponseVo;
import com.taldator.net.response.HomeVisaRoomProcessResponseData;
import com.taldator.net.response.HomeVisaRoomProcessResponseItem;
import com.taldator.net.response.HomeVisaRoomProcessResponseVo;
import com.taldator.net.response.HomeWenDaDianPinResponseData;
import com.taldator.net.response.HomeWenDaDianPinResponseVo;
import com.taldator.net.response.MainItemData;
import com.taldator.net.response.SingleCommand;
import com.taldator.net.response.SingleCommandListData;
import com.taldator.net.response.SingleCommandListResonseVo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.shopping.ShoppingHomeActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.view.viewflow.BitmapFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.broadcast.HomeBroadcastListView;
import com.taldator.visaroom.SignOutEvaluatorActivity;
import com.taldator.visaroom.VisaProgressQueryActivity;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;
import com.taldator.visaroom3.NewVisaActivity;
import com.elverex.freetrip.core.map.RegionUtil;
import com.up.freetrip.domain.metadata.Address;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Home tab fragment that is at once the listener for its own network replies (ResponseListener),
 * for clicks on its views (OnClickListener) and for location changes from UPLocationUtils
 * (Observer), so all three kinds of event meet in the callbacks below.
 */
@SuppressLint("HomeFragment2")
public class HomeFragment2 extends BaseFragment implements ResponseListener, OnClickListener, Observer {

    /**
     * Scroll container of the whole page; its vertical offset decides the header styling, and the
     * banner ViewFlow is handed this view through setViewGroup.
     */
    private NoFadingScrollView scrollView;
    /**
     * Dot indicator under the banner; updateBanner sizes it to the banner count and hides it when
     * there is only one banner.
     */
    private BitmapFlowIndicator indic;
    private LinearLayout topvisalinearlayout, presstitle_layout;
    /**
     * Banner carousel fed by ImageAdapter; with more than one banner it auto-advances on a timer
     * started in updateBanner.
     */
    private ViewFlow viewFlow;
    private Context mContext;
    /**
     * The three advert slots, filled in list order by updateNewHomeOpsition; each keeps its target
     * URL as its view tag, which onClick reads together with the text of its second child.
     */
    private RelativeLayout vip_visa, gold_sale, num;
    /**
     * Arrows beside the visa-progress pager; the page-change listener recomputes them so the left
     * one is hidden on the first page and the right one on the last.
     */
    private ImageView leftimg, rightimg;
    /**
     * Created and registered once in initReceiver and unregistered in onDestroy; the null check
     * there relies on this field keeping the instance.
     */
    private LoginBroadCastReceiver mLoginBroadCastReceiver;
    /**
     * String resource ids picked by showBragainDialog for the confirm button; it only ever holds
     * the value chosen for the last dialog shown.
     */
    private int mSuretextMsg;
    /**
     * String resource id for the bargain dialog message, chosen alongside mSuretextMsg from the
     * remaining favour value.
     */
    private int mMessageTextMsg;
    private TextView commtext, asktext, countdownTextView, visa_country_name_txt, homeprocess_title_view;
    /**
     * Free-walk list, group-tour grid and recommended products list; each is filled by its update
     * method and reuses or replaces its adapter there.
     */
    private CompanyListView ziyou_listview, gentuan_listview, destination_listview;
    /**
     * Placeholder shown in the visa card when there is no progress to page through (signed out, no
     * orders, or code -2); hidden while progress loads.
     */
    private View homeprocessidview;
    private ProgressBar load_homeprocess_bar;
    /**
     * Shared image loader obtained in onCreate; updateNewHomeOpsition, ImageAdapter and
     * GenTuanGridAdpter use this outer field, so they depend on onCreate having run first.
     */
    private DataTransfer mDataTransfer;
    /**
     * One page per visa order; populated by updateVisaRoomViewPager and hidden whenever the card
     * shows the placeholder state.
     */
    private ViewPager visa_process_viewpager;

    /**
     * Loaded in onCreate with a 200 ms duration and fill-after, so the faded state stays once an
     * animation ends.
     */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Last non-null visa-progress payload received in onResponse; it is kept even when its list
     * turns out to be empty.
     */
    protected HomeVisaRoomProcessResponseData mVisaRoomProcessResponseData;


    /**
     * Countdown backgrounds indexed by remaining days: index 0 is the finished image and index n
     * for 1 to 9 is countdown(10 - n), so 3 days selects countdown7 and 9 days countdown1;
     * setUnitDayView clamps larger counts to 9.
     */
    private final int[] countDownDraws = { R.drawable.countdown_ok, R.drawable.countdown9, R.drawable.countdown8,
            R.drawable.countdown7, R.drawable.countdown6, R.drawable.countdown5, R.drawable.countdown4,
            R.drawable.countdown3, R.drawable.countdown2, R.drawable.countdown1};

    /**
     * Two-slot copy of the stored location address, filled in onCreate only when both stored parts
     * are non-empty; otherwise both slots stay null.
     */
    private String[] province = new String[2];

    /**
     * Set by the host through setOnTabChange; onClick and onActivityResult call it without a null
     * check, so it must be set before those run.
     */
    private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;

    /**
     * Main-thread handler used only for the delayed push reminder, which lets onDetach clear
     * everything queued on it with a single call.
     */
    private final Handler mPushRemindHandler = new Handler();

    protected TextView fragmentHomeAddressText;
    protected ImageView fragmentHomeAddressImg;
    /**
     * Index of the visa page last selected, written by the page-change listener in
     * updateVisaRoomViewPager.
     */
    protected int mVisaSelectPosition = 0;
    protected View fragnentTitleLinear, fragnentAddressLinear;
    protected ImageView fragmentHomePushImage;
    protected View fragmentHomeSearch;
    /**
     * City resolved from the device position; update stores it only when the region check places
     * it outside China.
     */
    protected City mCity;
    private TextView mFragmentHomePushCount;
    private View mPushCountLinear;
    /**
     * Recommendation block; init is called on every resume and again when the login broadcast
     * arrives.
     */
    protected HomeIntelligentRecommendView recommendView;

    /**
     * Keeps the attached context for toasts, network calls and activity starts; code that uses
     * mContext before attach would see null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * The base hook is overridden with an empty body, so nothing is done for it on this screen.
     */
    @Override
    public void setCurrentFragmentLogicDesInfo() {
    }

    /**
     * When push messages are off at attach time, posts a reminder to run 10000 ms later. The
     * runnable checks again when it fires, so a user who turns push on within that window never
     * sees the dialog; the activity passed in here is the one the dialog is shown on, and onDetach
     * removes the pending runnable.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        boolean pushTurnedOn = PushMessageManager.getInstance().isPushOn();
        if (!pushTurnedOn) {
            mPushRemindHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-reads the push setting at fire time rather than trusting the value read
                    // at attach.
                    boolean pushTurnedOn = PushMessageManager.getInstance().isPushOn();
                    if (!pushTurnedOn) {
                        SettingPushDialog settingDialog = new SettingPushDialog(activity);
                        settingDialog.show();
                        // The screen event is reported only when the reminder dialog is actually
                        // shown.
                        GoogleGTM_U.sendV3Screen("remind_message");
                    }
                }
            }, 10000);
        }
    }

    /**
     * Prepares the fade animations, copies the stored address, gets the image loader, registers
     * the login receiver and, for a signed-in user, asks whether a bargain popup is due.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -----------------------------------------------
        this.fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // Both animations are shortened to 200 ms and keep their end state via fill-after.
        this.fadeInAnimation.setDuration(200);
        this.fadeInAnimation.setFillAfter(true);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        this.fadeOutAnimation.setDuration(200);
        this.fadeOutAnimation.setFillAfter(true);
        // -----------------------------------------------
        String[] myprovince = Tools_U.getLocationAddress(getActivity());
        // A stored address is accepted only as exactly two non-empty parts; a null result, a wrong
        // length or an empty part leaves province as two nulls.
        if (myprovince != null && myprovince.length == 2 && !TextUtils.isEmpty(myprovince[0]) && !TextUtils.isEmpty(myprovince[1])) {
            province[0] = myprovince[0];
            province[1] = myprovince[1];
        }
        this.setHasOptionsMenu(true);
        // Must be set before any adapter renders images, because ImageAdapter and
        // GenTuanGridAdpter read this field rather than fetching their own loader.
        mDataTransfer = DataTransfer.getDataTransferInstance(getActivity());
        initReceiver();
        // The bargain popup check runs only here, once per fragment instance; the login broadcast
        // handled later refreshes other blocks but does not repeat this check.
        if (LoginServer_U.getInstance(mContext).isLogin()) {
            getDialogInfo();
        }
    }

    /**
     * 初始化资源
     */
    private void initReceiver() {
        // The null check keeps repeated calls from registering a second receiver. Registration is
        // done on the host activity, so the host must be a BaseFragmentActivity for the cast to
        // succeed, and onDestroy unregisters this same instance from it.
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            // The filter admits only the user-data refresh action, which LoginBroadCastReceiver
            // checks again on receipt.
            IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            ((BaseFragmentActivity) getActivity()).registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    @Override
    public void onStart() {
        // Reports the home screen view on every start, so returning from another screen counts
        // again.
        super.onStart();
        // ---------------------------------
        GoogleGTM_U.sendV3Screen("chief_home");
        // ---------------------------------
    }

    /**
     * 获取砍价弹窗信息
     */
    private void getDialogInfo() {
        // Sends the current user id to the bargain-progress endpoint; the reply comes back as
        // HomeBarginDialogInfoResVo and onResponse shows the dialog only when its exist flag is
        // "1". Without a network a toast is shown and no request is sent; the trailing 2 is passed
        // to both the URL builder and the response handler.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            HomeBarginDialogInfoVo homeBarginDialogInfoVo = new HomeBarginDialogInfoVo();
            HomeBarginDialogInfoData homeBarginDialogInfoData = new HomeBarginDialogInfoData();
            homeBarginDialogInfoData.setUid(LoginServer_U.getInstance(mContext).getUserId());
            homeBarginDialogInfoVo.setHomeBarginDialogInfoData(homeBarginDialogInfoData);
            String url = URL_U.assemURLPlusStringAppKey(mContext, homeBarginDialogInfoVo,
                    Constants.CHECK_BARGAIN_PROCESS, 2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, HomeBarginDialogInfoResVo.class,
                    2);
            updateResponse.startNet(url);
        } else {
            Toast_U.showToast(mContext, R.string.net_work_error_str);
        }
    }

    @Override
    public void onStop() {
        // Adds nothing to the base stop handling; location listening is paused in onPause instead.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same host activity used in initReceiver; onDestroy comes before
        // onDetach, so getActivity() still returns the host here.
        if (mLoginBroadCastReceiver != null) {
            ((BaseFragmentActivity) getActivity()).unregisterReceiver(mLoginBroadCastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Drops the pending push reminder so it cannot show a dialog after the fragment has left
        // its activity.
        mPushRemindHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    /**
     * Inflates the layout with the activity's inflater and no parent, leaving the container
     * argument unused. The helpers run banner, search, then view: initView starts loaders whose
     * cached renders write into the advert slots found by initBannerView, and its scroll callback
     * styles header views found by initSearchView, so reordering them would reach null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ---------------------------------
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_home3, null, false);
        // ---------------------------------
        initBannerView(contentView);
        // ---------------------------------
        initSearchView(contentView);
        // ---------------------------------
        initView(contentView);
        // ---------------------------------
        CouponPackageView couponView = new CouponPackageView(mContext);
        // The coupon view is created and asked to load a package, but it is not added to
        // contentView here.
        couponView.getCouponPackage("1");
        // ---------------------------------
        return contentView;
    }

    /**
     * Points every entry button at this fragment's onClick; ids that onClick's switch does not
     * list fall through to onHomePositionClick. The three advert slots are kept as fields because
     * updateNewHomeOpsition fills them later and onClick reads their tags.
     */
    private void initBannerView(View contentView) {

        contentView.findViewById(R.id.visa_layout).setOnClickListener(this);
        contentView.findViewById(R.id.btn_visa_progress).setOnClickListener(this);
        contentView.findViewById(R.id.btn_visa_service).setOnClickListener(this);
        contentView.findViewById(R.id.btn_visa_comment).setOnClickListener(this);
        contentView.findViewById(R.id.btn_visa_wenda).setOnClickListener(this);

        contentView.findViewById(R.id.btn_ticket_layout).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ticket_daytour).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ticket_pickup).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ticket_shopping).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ticket_inst).setOnClickListener(this);

        contentView.findViewById(R.id.btn_free_layout).setOnClickListener(this);
        contentView.findViewById(R.id.btn_free_group).setOnClickListener(this);
        contentView.findViewById(R.id.btn_free_travel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_free_flight).setOnClickListener(this);

        contentView.findViewById(R.id.btn_flight_layout).setOnClickListener(this);
        TextView btn_free_hotel = (TextView) contentView.findViewById(R.id.btn_free_hotel);
        // The hotel button gets its label from code rather than from the layout.
        btn_free_hotel.setOnClickListener(this);
        btn_free_hotel.setText(R.string._hotel_txtv);

        contentView.findViewById(R.id.btn_journey_).setOnClickListener(this);
        contentView.findViewById(R.id.btn_destionation_play).setOnClickListener(this);
        contentView.findViewById(R.id.btn_journey_journey).setOnClickListener(this);

        // Advert slots share one click path in onClick, which expects a RelativeLayout whose
        // second child is a TextView and whose tag holds the target URL.
        vip_visa = (RelativeLayout) contentView.findViewById(R.id.vip_visa);
        vip_visa.setOnClickListener(this);
        gold_sale = (RelativeLayout) contentView.findViewById(R.id.gold_sale);
        gold_sale.setOnClickListener(this);
        num = (RelativeLayout) contentView.findViewById(R.id.num);
        num.setOnClickListener(this);
    }

    /**
     * Looks up the remaining views, installs the scroll styling callback and then starts every
     * content loader; each loader renders its cached snapshot first and then requests fresh data.
     */
    private void initView(View contentView) {
        scrollView = (NoFadingScrollView) contentView
                .findViewById(R.id.myScrollView);
        // Only the scroll styling depends on this view being present; the lookups below assume
        // their views exist.
        if (scrollView != null) {
            // Called on every scroll change, so all five header views are reset each time: above
            // the 110 dp threshold the header is transparent with white text and light icons, past
            // it the header turns white with dark text and icons.
            scrollView.setScrollViewInterface(new NoFadingScrollView.ScrollViewInterface() {
                @Override
                public void scrollBottom(boolean scroll) {
                }

                @Override
                public void onScrollChanged(ScrollView scrollView, int x, int y,
                                            int oldx, int oldy) {
                    boolean isShow = isScrollShowChildView(y);
                    if (isShow) {
                        fragnentTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                        fragmentHomeSearch.setBackgroundResource(R.drawable.item_round_rect_purple_shape_1);
                        fragmentHomeAddressText.setTextColor(getResources().getColor(R.color.white));
                        fragmentHomeAddressImg.setImageResource(R.drawable.icon_location);
                        fragmentHomePushImage.setImageResource(R.drawable.icon_information);
                    } else {
                        fragnentTitleLinear.setBackgroundColor(getResources().getColor(R.color.white));
                        fragmentHomeSearch.setBackgroundResource(R.drawable.item_round_rect_purple_shape_2);
                        fragmentHomeAddressText.setTextColor(getResources().getColor(R.color.black_5e5e5e));
                        fragmentHomeAddressImg.setImageResource(R.drawable.icon_location01);
                        fragmentHomePushImage.setImageResource(R.drawable.icon_information01);
                    }
                }
            });
        }

        //init visa
        topvisalinearlayout = (LinearLayout) contentView
                .findViewById(R.id.topvisalinearlayout);
        // Tapping the visa header opens the visa country list through onClick.
        topvisalinearlayout.setOnClickListener(this);

        viewFlow = (ViewFlow) contentView.findViewById(R.id.viewflow);

        indic = (BitmapFlowIndicator) contentView.findViewById(R.id.viewflowindic);

        contentView.findViewById(R.id.wendarelativelayout).setOnClickListener(this);

        contentView.findViewById(R.id.dianpinrelativelayout).setOnClickListener(this);

        //free walk
        contentView.findViewById(R.id.topziyoulinearlayout).setOnClickListener(this);

        //group tour
        contentView.findViewById(R.id.topgentuanlinearlayout).setOnClickListener(this);

        contentView.findViewById(R.id.topDeationlinearlayout).setOnClickListener(this);

        load_homeprocess_bar = (ProgressBar) contentView
                .findViewById(R.id.load_homeprocess_bar);

        visa_process_viewpager = (ViewPager) contentView.findViewById(R.id.visa_process_viewpager);

        commtext = (TextView) contentView.findViewById(R.id.commtext);

        asktext = (TextView) contentView.findViewById(R.id.asktext);

        // The free-walk list and its container are forced visible regardless of the layout's own
        // visibility.
        ziyou_listview = (CompanyListView) contentView.findViewById(R.id.ziyou_listview);
        LinearLayout topziyou_unit_layout = (LinearLayout) contentView.findViewById(R.id.topziyou_unit_layout);
        topziyou_unit_layout.setVisibility(View.VISIBLE);
        ziyou_listview.setVisibility(View.VISIBLE);

        gentuan_listview = (CompanyListView) contentView.findViewById(R.id.gentuan_listview); //CompanyListView
        destination_listview = (CompanyListView) contentView.findViewById(R.id.destination_listview);

        leftimg = (ImageView) contentView.findViewById(R.id.leftimg);
        leftimg.setOnClickListener(this);
        // The left arrow starts hidden because the pager opens on its first page.
        leftimg.setVisibility(View.INVISIBLE);

        rightimg = (ImageView) contentView.findViewById(R.id.rightimg);
        rightimg.setOnClickListener(this);

        countdownTextView = (TextView) contentView.findViewById(R.id.countdownTextView);
        visa_country_name_txt = (TextView) contentView.findViewById(R.id.visa_country_name_txt);
        presstitle_layout = (LinearLayout) contentView.findViewById(R.id.presstitle_layout);
        homeprocess_title_view = (TextView) contentView.findViewById(R.id.homeprocess_title_view);
        homeprocessidview = (View) contentView.findViewById(R.id.homeprocessidview);

        // Scrolling broadcast list
        HomeBroadcastListView broadcastListView = (HomeBroadcastListView) contentView.findViewById(R.id.homeBroadcastList);
        // The scrolling broadcast list loads itself; nothing else in this fragment feeds it.
        broadcastListView.initBroadcastList();

        // The loaders that follow fill the banner, visa card, counts, recommended lists and
        // adverts in turn; the visa card is loaded without a blocking dialog at this point.
        recommendView = (HomeIntelligentRecommendView) contentView.findViewById(R.id.homeIntelligentRecommend);

        // Banner
        getMosHomeBanner();
        // Visa progress
        getVisaRoomProcessData(false);

        // Comment and question counts
        getHomeCommentAndAskInfoData();
        // Recommended products list
        getSingleRecommandList();
        //free walk  Recommended  interface
        getRecommendFreeWalk(false);
        //group tour  Recommended  interface
        getRecommendGroupTours();
        // Home advert positions
        getHomeRecommandPosition();
    }

    /**
     * 滚动距离是否仍在顶部区域内
     */
    private boolean isScrollShowChildView(int y) {
        // Converts 110 dp to pixels for the current screen and reports whether the scroll offset
        // is still above it; at density 3.0 the limit is 330 px, so y = 200 returns true and y =
        // 400 returns false.
        int pixY = DensityUtils.dip2px(getContext(), 110);
        if (pixY > y) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Finds the header views used by the scroll callback and by update; the address row starts
     * hidden and is shown only once a non-empty city name is known.
     */
    private void initSearchView(View contentView) {
        //        -----------------------------------
        fragnentTitleLinear = contentView.findViewById(R.id.fragmentHomeLinear);
        fragnentAddressLinear = contentView.findViewById(R.id.fragmentHomeAddressLinear);
        fragnentAddressLinear.setVisibility(View.GONE);
        fragmentHomeAddressText = (TextView) contentView.findViewById(R.id.fragmentHomeAddressText);
        fragmentHomeAddressImg = (ImageView) contentView.findViewById(R.id.fragmentHomeAddressImage);
        fragmentHomeSearch = contentView.findViewById(R.id.fragmentHomeSearch);
        fragmentHomeSearch.setOnClickListener(this);
//        --------------------------------------------
        mPushCountLinear = contentView.findViewById(R.id.fragmentHomePushCountLinear);
        mPushCountLinear.setOnClickListener(this);
        mFragmentHomePushCount = (TextView) contentView.findViewById(R.id.fragmentHomePushCount);
        fragmentHomePushImage = (ImageView) contentView.findViewById(R.id.fragmentHomePushImage);
        // The unread badge and the default city are filled straight away so the header is complete
        // before any location fix arrives.
        pushMessageCountNumber();
        setDefaultCityName();
    }

    /**
     * 设置默认的城市名字
     */
    private void setDefaultCityName() {
        // Shows the stored default city; a name longer than three characters becomes its first
        // character, "...", and its last character, so "Berlin" shows "B...n" while a
        // three-character name is shown whole. An empty name leaves the address row hidden.
        City mCity = LocalCityUtils.getDefaultCity(mContext);
        String cityName = mCity.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            fragnentAddressLinear.setVisibility(View.VISIBLE);
            if (cityName.length() > 3) {
                cityName = cityName.charAt(0) + "..." + cityName.charAt(cityName.length() - 1);
                fragmentHomeAddressText.setText(cityName);
            } else {
                fragmentHomeAddressText.setText(cityName);
            }
        }
    }

    /**
     * 获取消息的数量
     */
    private void pushMessageCountNumber() {
        // Shows the message entry and hides the badge until MessageInfoBoxUtils reports the unread
        // count. A count below 1 keeps the badge hidden, above 999 shows "999", otherwise the
        // number itself, so 42 shows "42" and 1500 shows "999". It runs at view creation and on
        // every resume so the badge tracks messages read on other screens.
        if (mPushCountLinear != null && mFragmentHomePushCount != null) {
            mPushCountLinear.setVisibility(View.VISIBLE);
            mFragmentHomePushCount.setVisibility(View.GONE);
            new MessageInfoBoxUtils().getUnReadCount(new MessageInfoBoxUtils.OnInfoBoxUnReadCountLoadFinish() {
                @Override
                public void onLoadFinish(int number) {
                    if (number < 1) {
                        mFragmentHomePushCount.setVisibility(View.GONE);
                    } else if (number > 999) {
                        mFragmentHomePushCount.setVisibility(View.VISIBLE);
                        mFragmentHomePushCount.setText("999");
                    } else {
                        mFragmentHomePushCount.setVisibility(View.VISIBLE);
                        mFragmentHomePushCount.setText("" + number);
                    }
                }
            });
        } else {
            mPushCountLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the cached advert slots first; the blocking dialog is shown only when there is no
     * cached data, so a warm start shows content without a spinner. The request carries the
     * channel from Environment_U and its reply is handled as HomePositionResponseVo in onResponse.
     */
    private void getHomeRecommandPosition() {

        HomePositionResponseData mHomePositionResponseData = getHomePositionCacheData();
        updateNewHomeOpsition(mHomePositionResponseData);

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            if (mHomePositionResponseData == null) {
                ((BaseFragmentActivity) getActivity()).showDialog();
            }
            GetMainDataRequestVo mGetMainDataRequestVo = new GetMainDataRequestVo();
            MainDataRequestData mMainDataRequestData = new MainDataRequestData();
            mMainDataRequestData.setChannel(Environment_U.getChannel(getActivity(), getString(R.string.umeng_channel)));
            mGetMainDataRequestVo.setData(mMainDataRequestData);
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetMainDataRequestVo,
                    Constants.GETHOMERECOMMANDPOSITIONEXTEND);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, HomePositionResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }

    /**
     * Same cache-then-network pattern for the free-walk list, sending type "0" to the shared
     * recommendation endpoint. The reply is parsed into FreeWalkResponseVo, which is how
     * onResponse tells it apart from the group request; isShowDialog only decides whether a
     * blocking dialog appears.
     */
    private void getRecommendFreeWalk(boolean isShowDialog) {
        FreeWalkResponseData freeWalkResponseData = getRecommendFreeWalkCacheData();
        updateZiYouList(freeWalkResponseData);

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            if (isShowDialog) {
                ((BaseFragmentActivity) getActivity()).showDialog();
            }
            GetMainDataRequestVo mGetMainDataRequestVo = new GetMainDataRequestVo();
            MainDataRequestData mMainDataRequestData = new MainDataRequestData();
            mMainDataRequestData.setType("0");
            mGetMainDataRequestVo.setData(mMainDataRequestData);
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetMainDataRequestVo,
                    Constants.GETRECOMMENDPROINFO);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, FreeWalkResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }

    }

    /**
     * Sends type "1" to the same endpoint as the free-walk list but parses the reply into
     * GroupResponseVo, so onResponse routes it to updateGenTuan although both replies share
     * FreeWalkResponseData as payload. No dialog is shown for this request.
     */
    private void getRecommendGroupTours() {
        FreeWalkResponseData groupResponseData = getRecommendGroupCacheData();
        updateGenTuan(groupResponseData);

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            GetMainDataRequestVo mGetMainDataRequestVo = new GetMainDataRequestVo();
            MainDataRequestData mMainDataRequestData = new MainDataRequestData();
            mMainDataRequestData.setType("1");
            mGetMainDataRequestVo.setData(mMainDataRequestData);
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetMainDataRequestVo,
                    Constants.GETRECOMMENDPROINFO);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, GroupResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }

    }

    /**
     * The cached counts are built by concatenating prefix and suffix strings, while the fresh
     * reply in onResponse uses the visa_dianping_text and visa_chuqian_text format strings, so the
     * wording can change once fresh data arrives. A missing cache leaves both texts as laid out.
     */
    private void getHomeCommentAndAskInfoData() {
        HomeWenDaDianPinResponseData wendaResponseData = getCommentAndAskInfoCacheData();
        if (wendaResponseData != null) {
            commtext.setText(getString(R.string.home_fragment_gong) + wendaResponseData.getCommentCount() + getString(R.string.home_fragment_tips1));
            asktext.setText(getString(R.string.home_fragment_gong) + wendaResponseData.getAskedCount() + getString(R.string.home_fragment_tips2));
        }

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            GetMainDataRequestVo mGetMainDataRequestVo = new GetMainDataRequestVo();
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetMainDataRequestVo, Constants.GETHOMECOMMENTANDASKINFO);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this,
                    HomeWenDaDianPinResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }

    /**
     * Renders the cached recommended products list, then requests the fresh list, whose reply
     * arrives as SingleCommandListResonseVo.
     */
    private void getSingleRecommandList() {
        SingleCommandListData singleCommandData = getSingleRecomCacheData();
        updateDestationList(singleCommandData);

        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            GetMainDataRequestVo mGetMainDataRequestVo = new GetMainDataRequestVo();
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetMainDataRequestVo, Constants.GETSINGLERECOMMANDLIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this,
                    SingleCommandListResonseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }

    /**
     * Reacts to the user-data refresh broadcast by reloading the visa card with a blocking dialog
     * and reinitialising the recommendation block, so both reflect the newly signed-in user.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                getVisaRoomProcessData(true);
                recommendView.init();
            }
        }
    }

    /**
     * The card has two entry states. Without a user id it shows a sign-in prompt whose texts open
     * the login popup or the visa room; with one it shows the progress bar and requests the order
     * progress, which onResponse renders into the pager or the no-order state.
     */
    private void getVisaRoomProcessData(boolean isShowDialog) {
        String userId = LoginServer_U.getInstance(getActivity()).getUserId();
        if (TextUtils.isEmpty(userId)) {
            load_homeprocess_bar.setVisibility(View.GONE);
            homeprocessidview.setVisibility(View.VISIBLE);
            visa_process_viewpager.setVisibility(View.GONE);
            presstitle_layout.setBackgroundResource(R.drawable.countdown_press_bg);
            homeprocess_title_view.setText(R.string.home_fragment_see_visa);
            countdownTextView.setText(R.string.home_fragment_login);
            visa_country_name_txt.setText(R.string.home_fragment_seavice_room);
            visa_country_name_txt.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
            // Padding is given in raw pixels, so its visual size varies with screen density.
            visa_country_name_txt.setPadding(35, 10, 35, 10);
            visa_country_name_txt.setBackgroundResource(R.drawable.item_round_gray_no_stroke_radius_home_selector);
            // In the signed-out state the country label opens the visa room collection screen.
            visa_country_name_txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    GoogleGTM_U.sendV3event("home_chief", "home_visa", "hall",0);
                    ((BaseFragmentActivity) getActivity()).startActivity(new Intent(getActivity(), VisaRoomCollectFragmentActivity.class));
                }
            });

            // The countdown text and the title row both open the login popup, so tapping anywhere
            // on the card's header asks the user to sign in.
            countdownTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("home_chief", "home_visa", "process",0);
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
                    showLoginPopwindow.showLoginPopwindow();
                }
            });
            presstitle_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    GoogleGTM_U.sendV3event("home_chief", "home_visa", "process",0);
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
                    showLoginPopwindow.showLoginPopwindow();
                }
            });

        } else {
            // The placeholder is hidden and the spinner shown until onResponse hides the spinner
            // again.
            homeprocessidview.setVisibility(View.GONE);
            load_homeprocess_bar.setVisibility(View.VISIBLE);
            GetChannelOrderListRequestVo mGetChannelOrderListRequestVo = new GetChannelOrderListRequestVo();
            ChannelOrderListRequestData mChannelOrderListRequestData = new ChannelOrderListRequestData();
            mChannelOrderListRequestData.setUserID(LoginServer_U.getInstance(getActivity()).getUserId());
            mGetChannelOrderListRequestVo.setData(mChannelOrderListRequestData);
            String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetChannelOrderListRequestVo,
                    Constants.HALL_VISASCHEDULE, "3");
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this,
                    HomeVisaRoomProcessResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    /**
     * Renders the cached banner, then builds a location-aware request. An empty geocode flag is
     * treated as "1"; with "1" the request carries city and province (the second stored address
     * part), otherwise the country code. Latitude and longitude are added only when the stored
     * pair has exactly two parts, and this request goes through the MOS URL builder and
     * MosResponseImpl instead of UpdateResponseImpl.
     */
    private void getMosHomeBanner() {
        HomeBannerResponseData homeBannerData = getHomeBannerCacheData();
        updateBannerData(homeBannerData);
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            // The blocking dialog appears only when no cached banner exists, matching the advert
            // loader.
            if (homeBannerData == null) {
                ((BaseFragmentActivity) getActivity()).showDialog();
            }
            String isHome = Tools_U.getLocationGeoCodeIshome(getActivity());
            if (TextUtils.isEmpty(isHome)) isHome = "1";
            HomeBannerRequestVo mHomeBannerRequestVo = new HomeBannerRequestVo();
            HomeBannerRequestData mHomeBannerRequestData = new HomeBannerRequestData();
            mHomeBannerRequestData.setChnCodes(Environment_U.getChannel(getActivity(), getString(R.string.umeng_channel)));
            if ("1".equals(isHome)) {
                mHomeBannerRequestData.setCity(Tools_U.getCity(getActivity()));
                String[] locationAddress = Tools_U.getLocationAddress(getActivity());
                // The province is taken from the second address part only when the stored address
                // has exactly two parts; otherwise it is left unset.
                if (locationAddress != null && locationAddress.length == 2) {
                    mHomeBannerRequestData.setProvince(locationAddress[1]);
                }
            } else {
                mHomeBannerRequestData.setCountry(Tools_U.getLocationGeoCodeCountryCode(getActivity()));
            }

            mHomeBannerRequestData.setPlatformCodes("2");

            String[] latlng = Tools_U.getLocationGeoCode(getActivity());
            // Coordinates are sent as latitude first, longitude second, matching the order of the
            // stored pair.
            if (latlng != null && latlng.length == 2) {
                mHomeBannerRequestData.setLat(latlng[0]);
                mHomeBannerRequestData.setLon(latlng[1]);
            }
            mHomeBannerRequestVo.setData(mHomeBannerRequestData);
            String url = URL_U.assemURLMOSStringAppKey(getActivity(), mHomeBannerRequestVo, Constants.GETMOBENTITYMGR);
            MosResponseImpl mGeneralResponseImpl = new MosResponseImpl(getActivity(), this, HomeBannerResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }

    /******** Cached home data ****/
    private HomeWenDaDianPinResponseData getCommentAndAskInfoCacheData() {
        // Cached counts are read from "cache_home" under "home_data_CommentAndAsk" and parsed by
        // Json_U into the payload type; getHomeCommentAndAskInfoData skips rendering when the
        // result is null.
        HomeWenDaDianPinResponseData wenDaData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(getActivity(), "cache_home", Context.MODE_PRIVATE).getString(
                "home_data_CommentAndAsk", ""), HomeWenDaDianPinResponseData.class);
        return wenDaData;
    }

    private SingleCommandListData getSingleRecomCacheData() {
        // Cached recommended products list under "home_data_SingleComment"; updateDestationList
        // ignores a null result.
        SingleCommandListData singleRecomData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(getActivity(), "cache_home", Context.MODE_PRIVATE).getString(
                "home_data_SingleComment", ""), SingleCommandListData.class);
        return singleRecomData;
    }

    private HomePositionResponseData getHomePositionCacheData() {
        // Cached advert positions under "home_data_position"; updateNewHomeOpsition returns early
        // on null, and a null here also makes the loader show its blocking dialog.
        HomePositionResponseData homeOpsitionData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(getActivity(), "cache_home", Context.MODE_PRIVATE).getString(
                "home_data_position", ""), HomePositionResponseData.class);
        return homeOpsitionData;
    }

    private FreeWalkResponseData getRecommendFreeWalkCacheData() {

        // Cached free-walk list under "home_data_freewalk", parsed into FreeWalkResponseData.
        FreeWalkResponseData freeWalkData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(getActivity(), "cache_home", Context.MODE_PRIVATE).getString(
                "home_data_freewalk", ""), FreeWalkResponseData.class);
        return freeWalkData;
    }

    private FreeWalkResponseData getRecommendGroupCacheData() {

        // Cached group-tour list under its own key "home_data_group" but parsed into the same
        // FreeWalkResponseData type as the free-walk cache.
        FreeWalkResponseData freeWalkData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(getActivity(), "cache_home", Context.MODE_PRIVATE).getString(
                "home_data_group", ""), FreeWalkResponseData.class);
        return freeWalkData;
    }

    private HomeBannerResponseData getHomeBannerCacheData() {

        // Cached banner under "home_data_banner"; a null result makes getMosHomeBanner show its
        // blocking dialog.
        HomeBannerResponseData mHomeBannnerResponseData = Json_U.parseJsonToObj(Sharedpreference_U.getInstance(getActivity(), "cache_home", Context.MODE_PRIVATE).getString(
                "home_data_banner", ""), HomeBannerResponseData.class);

        return mHomeBannnerResponseData;
    }

    /**
     * Turns cached banner items into MainItemData with image, title, item id and trade type.
     * Unlike the network path in onResponse, the link URL is not copied, so startProductDetail
     * sees an empty link for these cached items.
     */
    private void updateBannerData(HomeBannerResponseData homeBannerResponseData) {
        if (homeBannerResponseData != null && homeBannerResponseData != null) {
            ArrayList<HomeBannerResponseItem> homeBannerResponseList = homeBannerResponseData.getMosImageBanner();
            if (homeBannerResponseList != null) {
                ArrayList<MainItemData> itemDataList = new ArrayList<MainItemData>();

                for (HomeBannerResponseItem item : homeBannerResponseList) {
                    MainItemData mainItemData = new MainItemData();
                    mainItemData.setImage(item.getImageUrl());
                    mainItemData.setTitle(item.getImageDec());
                    mainItemData.setItem_id(item.getProductLinkID());
                    mainItemData.setTrade_type(item.getProductType());
                    itemDataList.add(mainItemData);
                }
                // A null banner list leaves the carousel untouched; an empty one is ignored by
                // updateBanner.
                updateBanner(itemDataList);
            }
        }
    }

    /**
     * A null or empty list keeps whatever the carousel already shows. With more than one banner
     * the indicator is sized to the 35 dp dimension times the count, so 4 banners give a width of
     * 140 dp in pixels, placed bottom-centre 8 dp above the edge, and the carousel auto-advances
     * every 3000 ms from item 0; a single banner hides the indicator and starts no timer.
     */
    private void updateBanner(ArrayList<MainItemData> mBanners) {
        if (mBanners == null || mBanners.size() == 0)
            return;

        ImageAdapter mAdapter = new ImageAdapter(getActivity(), mBanners);
        viewFlow.setAdapter(mAdapter);
        // The side buffer is set to the banner count, so every banner can be kept around as a
        // page.
        viewFlow.setmSideBuffer(mBanners.size());
        // The carousel is handed the page's scroll container.
        viewFlow.setViewGroup(scrollView);

        if (mBanners.size() > 1) {
            int width = (int) getResources().getDimension(R.dimen.devide_line_width_35dp) * mBanners.size();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, DensityUtils.dip2px(getActivity(), 8));

            indic.setLayoutParams(params);
            viewFlow.setFlowIndicator(indic);
            indic.requestLayout();

            viewFlow.setTimeSpan(3000L);
            viewFlow.setSelection(0);
            viewFlow.startAutoFlowTimer();
        } else {
            indic.setVisibility(View.GONE);
        }

    }

    /**
     * A null list leaves the pager as it was. Each call installs a new adapter, so all page views
     * are rebuilt, and two pages on each side stay alive. The listener also drives the title text
     * and the arrow visibility.
     */
    private void updateVisaRoomViewPager(final ArrayList<HomeVisaRoomProcessResponseItem> progressList) {
        if (progressList != null) {

            visa_process_viewpager.setOffscreenPageLimit(2);

            VisaRoomPageAdapter visaRoomPagerAdapter = new VisaRoomPageAdapter(getActivity(), progressList);
            visa_process_viewpager.setAdapter(visaRoomPagerAdapter);

            visa_process_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    mVisaSelectPosition = position;
                    HomeVisaRoomProcessResponseItem homeVisaRoomProcessItem = progressList.get(position);
                    // Pages whose country code equals "TW" use a different title string from all
                    // other pages.
                    if (String_U.equal(homeVisaRoomProcessItem.getCountryCode(), "TW")) {
                        homeprocess_title_view.setText(R.string.home_fragment_me_loading);
                    } else {
                        homeprocess_title_view.setText(R.string.home_fragment_my_visa_);
                    }

                    // Arrow rules by page: with 3 pages, position 0 shows only the right arrow,
                    // position 1 shows both and position 2 shows only the left; a single page
                    // hides both.
                    if (progressList.size() == 1) {
                        rightimg.setVisibility(View.INVISIBLE);
                        leftimg.setVisibility(View.INVISIBLE);
                    } else if (progressList.size() - 1 == position) {
                        rightimg.setVisibility(View.INVISIBLE);
                        leftimg.setVisibility(View.VISIBLE);
                    } else if (position == 0) {
                        rightimg.setVisibility(View.VISIBLE);
                        leftimg.setVisibility(View.INVISIBLE);
                    } else {
                        rightimg.setVisibility(View.VISIBLE);
                        leftimg.setVisibility(View.VISIBLE);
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
    }

    /**
     * Reuses the list's existing adapter by swapping in the new list, or creates one on first use.
     * The click listener is set again on each call.
     */
    private void updateZiYouList(FreeWalkResponseData freeWalkResponseData) {
        if (freeWalkResponseData != null) {
            ArrayList<SingleCommand> mProductList = freeWalkResponseData.getProductList();
            if (mProductList != null) {
                ZiYouAdpter ziyouAdapter = (ZiYouAdpter) ziyou_listview.getAdapter();
                if (ziyouAdapter == null) {
                    ziyouAdapter = new ZiYouAdpter(getActivity(), mProductList);
                    ziyou_listview.setAdapter(ziyouAdapter);
                } else {
                    ziyouAdapter.updateZiYou(mProductList);
                }

                ziyou_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapter, View arg1,
                                            int position, long arg3) {
                        // The item is read from the adapter at click time, so it matches whatever
                        // list the latest updateZiYou installed.
                        ZiYouAdpter ziyouAdapter = (ZiYouAdpter) adapter.getAdapter();
                        SingleCommand singleCommand = (SingleCommand) ziyouAdapter
                                .getItem(position);
                        if (singleCommand != null) {
                            // The new holiday detail screen is opened with true for these
                            // free-walk items; otherwise the web detail gets the product id and
                            // title as extras.
                            if (Constants.isNewHolidayGoodsDetail) {
                                startActivity(HolidayGoodsDetailsActivity.createIntent(getActivity(), singleCommand.getProductId(), true));
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), DuJiaZiYouDetailWebActivity.class);
                                intent.putExtra("productId", singleCommand.getProductId());
                                intent.putExtra("title", singleCommand.getProductTitle());
                                ((BaseFragmentActivity)getActivity()).startActivity(intent);
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps a fresh GenTuanGridAdpter in a three-column GridAdapter on every call instead of
     * updating the existing one. A null payload or list leaves the grid unchanged, and item clicks
     * are wired inside GenTuanGridAdpter.getView.
     */
    private void updateGenTuan(FreeWalkResponseData freeWalkResponseData) {
        if (freeWalkResponseData != null) {
            ArrayList<SingleCommand> mProductList = freeWalkResponseData.getProductList();
            if (mProductList != null) {
                if (mProductList == null) return;
                GridAdapter<GenTuanGridAdpter> mAdapter = new GridAdapter<GenTuanGridAdpter>(
                        getActivity(), new GenTuanGridAdpter(getActivity(), mProductList));
                mAdapter.setNumColumns(3);
                gentuan_listview.setAdapter(mAdapter);
            }
        }
    }

    /*** Update the recommended products list **/
    private void updateDestationList(SingleCommandListData singleCommandListData) {
        // Reuses or creates the adapter as updateZiYouList does. A click reports the product id,
        // or "" when the item is null, then routes by type: "4" opens the free-walk detail, "5"
        // the group detail, "21" the insurance screen with the product id as group id, and any
        // other type the commodity detail with the type passed as traveler_status.
        if (singleCommandListData != null) {
            ArrayList<SingleCommand> recommandList = singleCommandListData.getRecommandList();
            if (recommandList != null) {
                SingleCommandAdpter singleCommAdapter = (SingleCommandAdpter) destination_listview.getAdapter();
                if (singleCommAdapter == null) {
                    singleCommAdapter = new SingleCommandAdpter(getActivity(), recommandList);
                    destination_listview.setAdapter(singleCommAdapter);
                } else {
                    singleCommAdapter.updateSingleCommand(recommandList);
                }

                destination_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapter, View arg1,
                                            int position, long arg3) {
                        SingleCommandAdpter singleCommandAdpter = (SingleCommandAdpter) adapter.getAdapter();
                        SingleCommand recommendItem = (SingleCommand) singleCommandAdpter.getItem(position);
                        // The analytics event is sent before the null check, so a null item still
                        // reports a click with an empty id.
                        GoogleGTM_U.sendV3event("home_chief", "home_good_id", recommendItem != null ? recommendItem.getProductId() : "",0);

                        if (recommendItem != null) {
                            String mType = recommendItem.getType();
                            if (String_U.equal(mType, "4")) {
                                // Type "4" opens the new detail screen with true and type "5" with
                                // false, the same flags used by the free-walk list and the group
                                // grid.
                                if (Constants.isNewHolidayGoodsDetail) {
                                    startActivity(HolidayGoodsDetailsActivity.createIntent(getActivity(), recommendItem.getProductId(), true));
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), DuJiaZiYouDetailWebActivity.class);
                                    intent.putExtra("productId", recommendItem.getProductId());
                                    intent.putExtra("title", recommendItem.getProductTitle());
                                    ((BaseFragmentActivity)getActivity()).startActivity(intent);
                                }
                            } else if (String_U.equal(mType, "5")) {
                                if (Constants.isNewHolidayGoodsDetail) {
                                    startActivity(HolidayGoodsDetailsActivity.createIntent(getActivity(), recommendItem.getProductId(), false));
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), DuJiaGenTuanDetailWebActivity.class);
                                    intent.putExtra("productId", recommendItem.getProductId());
                                    intent.putExtra("title", recommendItem.getProductTitle());
                                    ((BaseFragmentActivity)getActivity()).startActivity(intent);
                                }
                            } else if (String_U.equal(mType, "21")) {
                                Intent insurancIntent = new Intent(getActivity(), PingAnInsuranceActivity.class);
                                insurancIntent.putExtra("insurance_groupid", recommendItem.getProductId());
                                ((BaseFragmentActivity) getActivity()).startActivity(insurancIntent);
                            } else {
                                Intent intent = new Intent(getActivity(), SingleCommodityDetailsActivity.class);
                                intent.putExtra("traveler_status", recommendItem.getType());
                                intent.putExtra("item_id", recommendItem.getProductId());
                                ((BaseFragmentActivity) getActivity()).startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Routes a tapped banner item. Links recognised by Utils.is1Migree are checked first, then
     * trade type "1". Type-specific routes run only when the trade type is non-empty, the link URL
     * is empty and the type is not "-1"; every other item, including any with a link URL, falls to
     * the final web view with isSpecialtopic set.
     */
    private void startProductDetail(MainItemData mMainItemData) {
        Intent intent = new Intent();
        if (Utils.is1Migree(mMainItemData.getProductLinkUrl())) {
            MigreeWebViewActivity.createIntent(mContext);
        } else if (String_U.equal(mMainItemData.getTrade_type(), "1")) {
            // Trade type "1": a real item id (non-empty and not "0") opens the visa package detail
            // with its country; without one, an empty country code opens the visa list and a
            // present one opens country selection.
            if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal(mMainItemData.getItem_id(), "0")) {
                intent.setClass(getActivity(), NewestVisaDetailWebActivity.class);
                intent.putExtra("pack_id", mMainItemData.getItem_id());
                intent.putExtra("country_code", mMainItemData.getCountryCode());
                intent.putExtra("country", mMainItemData.getCountryName());

            } else {
                if (TextUtils.isEmpty(mMainItemData.getCountryCode())) {
                    intent.setClass(getActivity(), NewVisaActivity.class);
                } else {
                    intent.setClass(getActivity(), VisaSelectWebActivity.class);
                    intent.putExtra("country_code", mMainItemData.getCountryCode());
                    intent.putExtra("country", mMainItemData.getCountryName());

                }
            }
            ((BaseFragmentActivity) getActivity()).startActivity(intent);
        } else if (!TextUtils.isEmpty(mMainItemData.getTrade_type()) && TextUtils.isEmpty(mMainItemData.getProductLinkUrl()) && !String_U.equal("-1", mMainItemData.getTrade_type())) {
            // Trade type "4": a destination code opens the destination list, otherwise a real item
            // id opens the product detail, otherwise the free-walk home opens, via
            // HolidayHomeActivity when isDuJiaIn330 is set or the web page when it is not.
            if (String_U.equal(mMainItemData.getTrade_type(), "4")) {
                if (!TextUtils.isEmpty(mMainItemData.getDetination_code())) {
                    intent.setClass(getActivity(), DuJiaZiYouAllListWebActivity.class);
                    intent.putExtra("detination_code", mMainItemData.getDetination_code());
                    intent.putExtra("detinationtype", mMainItemData.getDetination_type());
                    intent.putExtra("title", mMainItemData.getCountryName());
                } else if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal(mMainItemData.getItem_id(), "0")) {
                    if (Constants.isNewHolidayGoodsDetail) {
                        // The helper's intent replaces the one prepared above, so only the extras
                        // it adds reach the detail screen.
                        intent = HolidayGoodsDetailsActivity.createIntent(getActivity(), mMainItemData.getItem_id(), true);
                    } else {
                        intent.setClass(getActivity(), DuJiaZiYouDetailWebActivity.class);
                        intent.putExtra("productId", mMainItemData.getItem_id());
                        intent.putExtra("title", mMainItemData.getTitle());
                    }
                } else {// Free walk home
                    if (Constants.isDuJiaIn330) {
                        intent = HolidayHomeActivity.createIntentFree(getActivity());
                    } else {
                        intent.setClass(getActivity(), DuJiaZiYouWebActivity.class);
                    }
                }
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            } else if (String_U.equal(mMainItemData.getTrade_type(), "5")) {
                // Trade type "5" mirrors the type "4" rules with the group-tour screens and false
                // for the new detail screen.
                if (!TextUtils.isEmpty(mMainItemData.getDetination_code())) {
                    intent.setClass(getActivity(), DuJiaGenTuanAllListWebActivity.class);
                    intent.putExtra("detination_code", mMainItemData.getDetination_code());
                    intent.putExtra("detinationtype", mMainItemData.getDetination_type());
                    intent.putExtra("title", mMainItemData.getCountryName());
                } else if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal(mMainItemData.getItem_id(), "0")) {
                    if (Constants.isNewHolidayGoodsDetail) {
                        intent = HolidayGoodsDetailsActivity.createIntent(getActivity(), mMainItemData.getItem_id(), false);
                    } else {
                        intent.setClass(getActivity(), DuJiaGenTuanDetailWebActivity.class);
                        intent.putExtra("productId", mMainItemData.getItem_id());
                        intent.putExtra("title", mMainItemData.getTitle());
                    }
                } else {
                    // Group tour home
                    if (Constants.isDuJiaIn330) {
                        intent = HolidayHomeActivity.createIntentGroup(getActivity());
                    } else {
                        intent.setClass(getActivity(), DuJiaGenTuanWebActivity.class);
                    }
                }
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            } else if (String_U.equal(mMainItemData.getTrade_type(), "50") || String_U.equal(mMainItemData.getTrade_type(), "29") || String_U.equal(mMainItemData.getTrade_type(), "56") ||
                    String_U.equal(mMainItemData.getTrade_type(), "27")) {
                // For these four store types a real item id opens the commodity detail; otherwise
                // the store opens filtered to the type, with the display name from
                // Tools_U.getTradeType.
                if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal("0", mMainItemData.getItem_id())) {
                    intent.setClass(getActivity(), SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", mMainItemData.getTrade_type());
                    intent.putExtra("item_id", mMainItemData.getItem_id());
                } else {
                    // Store list of this trade type
                    TypeItems typeItems = new TypeItems();
                    typeItems.setTrade_name(Tools_U.getTradeType(mMainItemData.getTrade_type()));
                    typeItems.setTrade_type(mMainItemData.getTrade_type());
                    intent.setClass(getActivity(), NewStoreActivity.class);
                    intent.putExtra("typeItems", typeItems);
                }
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            } else if (String_U.equal(mMainItemData.getTrade_type(), "21")) {
                // Trade type "21": a real item id opens the insurance detail with it as group id;
                // otherwise the insurance flag picks the insurance home or the list screen.
                if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal("0", mMainItemData.getItem_id())) {
                    // Jump  Details page 
                    Intent insurancIntent = new Intent(getActivity(), PingAnInsuranceActivity.class);
                    insurancIntent.putExtra("insurance_groupid", mMainItemData.getItem_id());
                    ((BaseFragmentActivity) getActivity()).startActivity(insurancIntent);
                } else {
                    if (Constants.insuranceList) {
                        InsuranceHomeActivity.launchActivity(mContext);
                    } else {
                        // Jump  The list page 
                        Intent insuranceintent = new Intent(mContext, InsuranceListsActivity.class);
                        insuranceintent.putExtra("Chaneiterm", "thelist");
                        startActivity(insuranceintent);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(mMainItemData.getProductLinkUrl())) {
                    String url = mMainItemData.getProductLinkUrl();
                    // The link is matched by substring; the first pattern found wins, in the order
                    // package list, package detail, group list, group detail.
                    if (url.indexOf("package/product-list") != -1) {
                        String myCode = "";
                        String myType = "";
                        // Splitting ".../package/product-list?detination_country_code=JP" around
                        // the marker gives a tail of "?detination_country_code=JP"; a link with
                        // the marker twice or at its very end does not give exactly two parts, so
                        // code and type stay empty.
                        String[] splitStr = url.split("package/product-list");
                        if (splitStr != null && splitStr.length == 2) {
                            if (splitStr[1] != null && splitStr[1].indexOf("detination_country_code") != -1) {
                                // For the tail above the second split gives "JP" as code and type
                                // "2"; extra parameters after the code stay part of it.
                                String[] codeSplit = splitStr[1].split("detination_country_code=");
                                if (codeSplit != null && codeSplit.length == 2) {
                                    myCode = codeSplit[1];
                                }
                                myType = "2";
                            } else if (splitStr[1] != null && splitStr[1].indexOf("destination_city_code") != -1) {
                                // Splits on every "=", so "?destination_city_code=123" yields code
                                // "123" with type "1", while a tail with a second parameter yields
                                // three parts and leaves the code empty.
                                String[] codeSplit = splitStr[1].split("=");
                                if (codeSplit != null && codeSplit.length == 2) {
                                    myCode = codeSplit[1];
                                }
                                myType = "1";
                            }
                        }
                        Intent ziYouintent = new Intent(getActivity(), DuJiaZiYouAllListWebActivity.class);
                        ziYouintent.putExtra("detinationtype", myType);
                        ziYouintent.putExtra("detination_code", myCode);
                        ziYouintent.putExtra("title", "");
                        startActivity(ziYouintent);
                    } else if (url.indexOf("package/product-detail") != -1) {
                        // For ".../package/product-detail/98765?flag=1" the tail "98765?flag=1"
                        // loses its "?flag=1" suffix and gives "98765"; a tail "98765?" loses its
                        // "?" and gives the same id.
                        String[] splitStr = url.split("package/product-detail/");
                        if (splitStr != null && splitStr.length == 2 && splitStr[1] != null) {
                            String productId;
                            if (splitStr[1].indexOf("?flag=1") != -1) {
                                productId = splitStr[1].replace("?flag=1", "");
                            } else {
                                productId = splitStr[1].replace("?", "");
                            }
                            // An empty id after trimming opens nothing.
                            if (!TextUtils.isEmpty(productId)) {
                                if (Constants.isNewHolidayGoodsDetail) {
                                    startActivity(HolidayGoodsDetailsActivity.createIntent(getActivity(), mMainItemData.getItem_id(), true));
                                } else {
                                    Intent ziyouintent = new Intent(getActivity(), DuJiaZiYouDetailWebActivity.class);
                                    ziyouintent.putExtra("productId", productId);
                                    startActivity(ziyouintent);
                                }
                            }
                        }
                    } else if (url.indexOf("group/product-list") != -1) {
                        String myCode = "";
                        String myType = "";
                        // Same parsing as the package list, but the result opens the group-tour
                        // destination list.
                        String[] splitStr = url.split("group/product-list");
                        if (splitStr != null && splitStr.length == 2) {
                            if (splitStr[1] != null && splitStr[1].indexOf("detination_country_code") != -1) {
                                String[] codeSplit = splitStr[1].split("detination_country_code=");
                                if (codeSplit != null && codeSplit.length == 2) {
                                    myCode = codeSplit[1];
                                }
                                myType = "2";
                            } else if (splitStr[1] != null && splitStr[1].indexOf("destination_city_code") != -1) {
                                String[] codeSplit = splitStr[1].split("=");
                                if (codeSplit != null && codeSplit.length == 2) {
                                    myCode = codeSplit[1];
                                }
                                myType = "1";
                            }
                        }
                        Intent groupintent = new Intent(getActivity(), DuJiaGenTuanAllListWebActivity.class);
                        groupintent.putExtra("detinationtype", myType);
                        groupintent.putExtra("detination_code", myCode);
                        groupintent.putExtra("title", "");
                        startActivity(groupintent);
                    } else if (url.indexOf("group/product-detail") != -1) {
                        // Same id extraction as the package detail; the id opens the group detail,
                        // with false for the new detail screen.
                        String[] splitStr = url.split("group/product-detail/");
                        if (splitStr != null && splitStr.length == 2 && splitStr[1] != null) {
                            String productId;
                            if (splitStr[1].indexOf("?flag=1") != -1) {
                                productId = splitStr[1].replace("?flag=1", "");
                            } else {
                                productId = splitStr[1].replace("?", "");
                            }
                            if (!TextUtils.isEmpty(productId)) {
                                if (Constants.isNewHolidayGoodsDetail) {
                                    startActivity(HolidayGoodsDetailsActivity.createIntent(getActivity(), productId, false));
                                } else {
                                    Intent groupintent = new Intent(getActivity(), DuJiaGenTuanDetailWebActivity.class);
                                    groupintent.putExtra("productId", productId);
                                    startActivity(groupintent);
                                }
                            }
                        }
                    } else {
                        // Links matching none of the four patterns open in the in-app web view
                        // with the item title as its source label.
                        intent.setClass(getActivity(), HomeMainWebViewActivity.class);
                        intent.putExtra("from", mMainItemData.getTitle());
                        intent.putExtra("web_url", mMainItemData.getProductLinkUrl());
                        ((BaseFragmentActivity) getActivity()).startActivity(intent);
                    }
                }
            }
        } else {
            // Reached for items with no trade type, with type "-1" or with any link URL; the
            // isSpecialtopic extra is set only on this path.
            intent.setClass(getActivity(), HomeMainWebViewActivity.class);
            intent.putExtra("from", mMainItemData.getTitle());
            intent.putExtra("web_url", mMainItemData.getProductLinkUrl());
            intent.putExtra("isSpecialtopic", true);
            ((BaseFragmentActivity) getActivity()).startActivity(intent);
        }
    }

    /**
     * Refreshes the unread badge, subscribes to location changes and resumes location updates;
     * onPause undoes the subscription, so fixes arrive only while the fragment is resumed. The
     * recommendation block is reinitialised when it has been created.
     */
    @Override
    public void onResume() {
        super.onResume();
        pushMessageCountNumber();
        UPLocationUtils.getInstance().addObserver(this);
        UPLocationUtils.getInstance().resume();
        if (recommendView != null) {
            recommendView.init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes before pausing, the reverse of onResume.
        UPLocationUtils.getInstance().deleteObserver(this);
        UPLocationUtils.getInstance().pause();
    }

    /**
     * Expects the location data as a Map with "position" and "address" entries. A city from the
     * address is shown at once; once a position is present the fragment unsubscribes and pauses
     * location, so later fixes are ignored until the next onResume, and GetCityByPositionLoader
     * resolves the city for that position.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof UPLocationUtils) {
            if (data != null) {
                // Unchecked cast: any non-null data from UPLocationUtils is assumed to be this map
                // type.
                Map<String, Object> mHashMap = (Map<String, Object>) data;
                Position position = (Position) mHashMap.get("position");
                Address address = (Address) mHashMap.get("address");
                if (address != null) {
                    String cityName = address.getCity();
                    if (!TextUtils.isEmpty(cityName)) {
                        fragnentAddressLinear.setVisibility(View.VISIBLE);
                        // Same shortening as setDefaultCityName: more than three characters become
                        // first character, "...", last character.
                        if (cityName.length() > 3) {
                            cityName = cityName.charAt(0) + "..." + cityName.charAt(cityName.length() - 1);
                            fragmentHomeAddressText.setText(cityName);
                        } else {
                            fragmentHomeAddressText.setText(cityName);
                        }
                    }
                }
                if (position != null) {
                    // Stop listening once a position is known
                    UPLocationUtils.getInstance().deleteObserver(this);
                    UPLocationUtils.getInstance().pause();
                    GetCityByPositionLoader getCityByPositionLoader = new GetCityByPositionLoader(new GetCityByPositionLoader.OnLoadCityFinish() {
                        @Override
                        public void onCityLoadFinish(City city) {
                            if (city != null) {
                                Position p = city.getPosition();
                                if (p != null) {
                                    // The resolved city is stored only when its coordinates fall
                                    // outside China by the WGS84 check; its name is shown in both
                                    // cases.
                                    boolean cityIsChina = RegionUtil.isInsideChinaByWGS84(p.getLatitude(), p.getLongitude());
                                    if (!cityIsChina) {
                                        mCity = city;
                                    }
                                    String cityName = city.getCityName();
                                    if (!TextUtils.isEmpty(cityName)) {
                                        fragnentAddressLinear.setVisibility(View.VISIBLE);
                                        // This path shortens names longer than two characters, so
                                        // "Rom" shows "R...m" here but is shown whole by the
                                        // address path above.
                                        if (cityName.length() > 2) {
                                            cityName = cityName.charAt(0) + "..." + cityName.charAt(cityName.length() - 1);
                                            fragmentHomeAddressText.setText(cityName);
                                        } else {
                                            fragmentHomeAddressText.setText(cityName);
                                        }
                                    }
                                }
                            }
                        }
                    });
                    getCityByPositionLoader.getCityByPosition(getActivity(), position);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One TypeItems per click, filled only by the cases that need it and passed on to
        // onHomePositionClick for the rest.
        TypeItems typeItems = new TypeItems();

        switch (v.getId()) {
            case R.id.fragmentHomeSearch:
                GoogleGTM_U.sendV3event("home_chief", "home_search", "search",0);
                Intent intent = new Intent(getActivity(),
                        DestinationSearchActivity.class);
                // The search screen is opened with the action "DestinationMainFragment" and the
                // home search hint.
                intent.setAction("DestinationMainFragment");
                intent.putExtra("editTextHint",
                        getString(R.string.home_search_text));
                startActivityForResult(intent, -1);
                break;
            case R.id.fragmentHomePushCountLinear:
                Intent intent1 = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent1);
                break;
            case R.id.vip_visa:
            case R.id.gold_sale:
            case R.id.num:
                // All three advert slots share this branch: the title comes from the slot's second
                // child and the URL from its tag, both set by updateNewHomeOpsition.
                Intent webIntent = new Intent(getActivity(),HomeMainWebViewActivity.class);
                RelativeLayout rootLayout = (RelativeLayout)v;
                webIntent.putExtra("from", ((TextView)rootLayout.getChildAt(1)).getText().toString());
                // The tag is turned into text with String.valueOf, so whatever object the slot
                // holds as its tag is passed as the URL.
                webIntent.putExtra("web_url", String.valueOf(rootLayout.getTag()));
                getActivity().startActivity(webIntent);
                break;
            case R.id.topvisalinearlayout://visa
                GoogleGTM_U.sendV3event("home_chief", "home_visa", "country_all",0);
                Intent intentvisa = new Intent(getActivity(), NewVisaActivity.class);
                startActivity(intentvisa);
                break;
            case R.id.leftimg:
                int currentItem = visa_process_viewpager.getCurrentItem();
                // Moves back one page only when not already on the first page.
                if (currentItem > 0) {
                    visa_process_viewpager.setCurrentItem(currentItem - 1);
                }
                break;
            case R.id.rightimg:
                int currentItemX = visa_process_viewpager.getCurrentItem();
                VisaRoomPageAdapter visaRoomPagerAdapter = (HomeFragment2.VisaRoomPageAdapter) visa_process_viewpager.getAdapter();
                // Moves forward only when an adapter exists and the current page is not the last,
                // so on 3 pages index 2 stays put.
                if (visaRoomPagerAdapter != null && currentItemX < visaRoomPagerAdapter.getCount() - 1) {
                    visa_process_viewpager.setCurrentItem(currentItemX + 1);
                }
                break;
            case R.id.dianpinrelativelayout:
                Intent userComment = new Intent(getActivity(), UserCommentActivity.class);
                getActivity().startActivity(userComment);
                break;
            case R.id.wendarelativelayout:
                Intent intent2 = new Intent(getActivity(), BaiWenDaActivity.class);
                getActivity().startActivity(intent2);
                break;
            // jump  Free walk  list 
            case R.id.topziyoulinearlayout:
                // Depending on isDuJiaIn330 the free-walk list opens through HolidayHomeActivity
                // or the older web page.
                if (Constants.isDuJiaIn330) {
                    HolidayHomeActivity.launchFree(getActivity());
                } else {
                    Intent ziyouintent = new Intent(getActivity(), DuJiaZiYouWebActivity.class);
                    getActivity().startActivity(ziyouintent);
                }
                break;
            // jump  group tour  list 
            case R.id.topgentuanlinearlayout:
                if (Constants.isDuJiaIn330) {
                    HolidayHomeActivity.launchGroup(getActivity());
                } else {
                    Intent gentuanintent = new Intent(getActivity(), DuJiaGenTuanWebActivity.class);
                    getActivity().startActivity(gentuanintent);
                }
                break;
            case R.id.topDeationlinearlayout:
                typeItems.setTrade_name(Tools_U.getTradeType("27"));
                typeItems.setTrade_type("27");
                // Instead of starting an activity, hands the type "27" item to the bottom-tab
                // listener, which must already have been set through setOnTabChange.
                mOnBottomTabChangeListener.setProductType(typeItems);
                break;
            default:
                // Every id not listed above, including the entry buttons wired in initBannerView,
                // goes to onHomePositionClick.
                onHomePositionClick(v.getId(), typeItems);
                break;
        }
    }

    /**
     * Handles the entry buttons wired in initBannerView; the store buttons fill the shared
     * TypeItems with a type code and its display name and open NewStoreActivity, the rest open
     * their own screens and send an analytics event.
     */
    private void onHomePositionClick(int id, TypeItems typeItems) {
        switch (id) {
            case R.id.visa_layout: {
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "visa",0);
                Intent intent1 = new Intent(getActivity(),
                        NewVisaActivity.class);
                startActivity(intent1);
                break;
            }
            case R.id.btn_visa_progress: {
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "visa_process",0);
                LoginServer_U.getInstance(getActivity())
                        .getUserId();
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(),
                        VisaProgressQueryActivity.class);
                mIntent.putExtra("from", "home");
                startActivity(mIntent);
                break;
            }
            case R.id.btn_visa_service: {
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "photo_print",0);
                // The photo print page is opened with the PRINTPHOTO address and the photo print
                // title.
                final Intent intent2 = PhotoPrintWebViewActivity.createIntent(getActivity(),
                        Constants.PRINTPHOTO,
                        getString(R.string.home_fragment_photo_dayin));
                startActivity(intent2);
                break;
            }
            case R.id.btn_visa_comment: {
                Intent signIntent = new Intent(getActivity(), SignOutEvaluatorActivity.class);
                startActivity(signIntent);
                GoogleGTM_U.sendV3event("chief_home", "test result", "click", 0);
                break;
            }
            case R.id.btn_visa_wenda:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "special_visa",0);
                // Started on the stored context rather than through the fragment, like the flight
                // and destination buttons.
                final Intent intent = FeaturesVisaListActivity.createIntent(mContext, null, 0);
                mContext.startActivity(intent);
                break;
            case R.id.btn_ticket_layout:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "ticket",0);
                typeItems.setTrade_name(Tools_U
                        .getTradeType("29"));
                typeItems.setTrade_type("29");
                Intent ticketsIntent = new Intent(getActivity(), NewStoreActivity.class);
                ticketsIntent.putExtra("typeItems", typeItems);
                getActivity().startActivity(ticketsIntent);
                break;
            case R.id.btn_ticket_daytour:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "daytrip",0);
                typeItems.setTrade_name(Tools_U
                        .getTradeType("50"));
                typeItems.setTrade_type("50");
                Intent daytoursIntent = new Intent(getActivity(), NewStoreActivity.class);
                daytoursIntent.putExtra("typeItems", typeItems);
                getActivity().startActivity(daytoursIntent);
                break;
            case R.id.btn_ticket_pickup:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "airtrans",0);
                typeItems.setTrade_name(Tools_U
                        .getTradeType("56"));
                typeItems.setTrade_type("56");
                Intent trafficIntent = new Intent(getActivity(), NewStoreActivity.class);
                trafficIntent.putExtra("typeItems", typeItems);
                getActivity().startActivity(trafficIntent);
                break;
            case R.id.btn_ticket_shopping:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "shop",0);
                Intent shoppingIntent = new Intent(getActivity(), ShoppingHomeActivity.class);
                getActivity().startActivity(shoppingIntent);
                break;
            case R.id.btn_ticket_inst:
                // The insurance flag picks the new insurance home or the list screen, as in
                // startProductDetail's type "21" path.
                if (Constants.insuranceList) {
                    InsuranceHomeActivity.launchActivity(mContext);
                } else {
                    // Jump  The list page 
                    Intent insuranceintent = new Intent(mContext, InsuranceListsActivity.class);
                    insuranceintent.putExtra("Chaneiterm", "thelist");
                    startActivity(insuranceintent);
                }
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "insurance",0);
                break;
            case R.id.btn_flight_layout:
                Intent flightIntent = new Intent(mContext, FlightHomeActivity.class);
                mContext.startActivity(flightIntent);
                break;
            case R.id.btn_free_layout:
                // Same switch on isDuJiaIn330 as the free-walk header in onClick.
                if (Constants.isDuJiaIn330) {
                    HolidayHomeActivity.launchFree(getActivity());
                } else {
                    Intent ziyouintent = new Intent(getActivity(), DuJiaZiYouWebActivity.class);
                    getActivity().startActivity(ziyouintent);
                }
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "DIY_tour",0);
                break;
            case R.id.btn_free_hotel:
                getActivity().startActivity(new Intent(getActivity(), HotelMainActivity.class));
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "hotel",0);
                break;
            case R.id.btn_free_flight:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "air_ticket",0);
                // Opens the custom travel service screen with inType 1 and sends two analytics
                // events, one before and one after the start.
                Intent intentTravel = new Intent();
                intentTravel.setClass(getActivity(), TravelCustomServiceActivity.class);
                intentTravel.putExtra("inType", 1);
                getActivity().startActivity(intentTravel);
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "custom",0);
                break;
            // Opens the store filtered to type "27", the same type the destination header hands to
            // the tab listener.
            case R.id.btn_free_travel:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "air_ticket",0);
                typeItems.setTrade_name(Tools_U
                        .getTradeType("27"));
                typeItems.setTrade_type("27");
                Intent wifiIntent = new Intent(getActivity(), NewStoreActivity.class);
                wifiIntent.putExtra("typeItems", typeItems);
                getActivity().startActivity(wifiIntent);
                break;
            case R.id.btn_free_group:
                if (Constants.isDuJiaIn330) {
                    HolidayHomeActivity.launchGroup(getActivity());
                } else {
                    Intent gentuanintent = new Intent(getActivity(), DuJiaGenTuanWebActivity.class);
                    getActivity().startActivity(gentuanintent);
                }
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "package_tour",0);
                break;
            case R.id.btn_journey_journey:
                getActivity().startActivity(IntelligentStrategyActivity.createIntent(getActivity()));
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "smart_strategy",0);
                break;
            case R.id.btn_journey_:
                startActivity(CountryChoiceActivity.createIntent(getActivity(), null));
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "journey_assistant",0);
                break;
            case R.id.btn_destionation_play:
                GoogleGTM_U.sendV3event("home_chief", "home_chief_entrance", "termini_content",0);
                Intent dIntent = new Intent(mContext, ChangeDestinationFragmentActivity.class);
                // The destination screen is opened with fromHome false and from "second".
                dIntent.putExtra("fromHome", false);
                dIntent.putExtra("from", "second");
                mContext.startActivity(dIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the loading dialog for every reply, then dispatches on the response class. Apart
     * from the visa card's -2 case, data is applied only when the code is 100000, and each branch
     * calls update(getActivity()) on the response before rendering through the same methods used
     * for the cached data.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        if (responseVo instanceof HomeBannerResponseVo) {
            HomeBannerResponseVo homeBannerResponseVo = (HomeBannerResponseVo) responseVo;
            if (homeBannerResponseVo.getCode() == 100000) {
                HomeBannerResponseData homeBannerResponeData = homeBannerResponseVo.getData();
                if (homeBannerResponeData != null) {
                    // Unlike the cached path, the link URL is copied here, so fresh banners can
                    // route by link in startProductDetail.
                    homeBannerResponseVo.update(getActivity());
                    ArrayList<HomeBannerResponseItem> homeBannerResponseList = homeBannerResponeData.getMosImageBanner();
                    if (homeBannerResponseList != null) {
                        ArrayList<MainItemData> itemDataList = new ArrayList<MainItemData>();
                        for (HomeBannerResponseItem item : homeBannerResponseList) {
                            MainItemData mainItemData = new MainItemData();
                            mainItemData.setImage(item.getImageUrl());
                            mainItemData.setTitle(item.getImageDec());
                            mainItemData.setItem_id(item.getProductLinkID());

                            mainItemData.setTrade_type(item.getProductType());
                            mainItemData.setProductLinkUrl(item.getProductLinkUrl());
                            itemDataList.add(mainItemData);
                        }
                        updateBanner(itemDataList);
                    }
                }
            }
        } else if (responseVo instanceof HomeVisaRoomProcessResponseVo) {
            // The spinner is hidden before the code check, so any visa reply, whatever its code,
            // stops it.
            load_homeprocess_bar.setVisibility(View.GONE);

            HomeVisaRoomProcessResponseVo homeVisaRoomProcessResponseVo = (HomeVisaRoomProcessResponseVo) responseVo;
            if (homeVisaRoomProcessResponseVo.getCode() == 100000) {
                HomeVisaRoomProcessResponseData homeVisaRoomProcessResponseData = homeVisaRoomProcessResponseVo
                        .getData();

                if (homeVisaRoomProcessResponseData != null) {
                    // The payload is kept even if its list turns out to be empty.
                    mVisaRoomProcessResponseData = homeVisaRoomProcessResponseData;
                    ArrayList<HomeVisaRoomProcessResponseItem> progressList = homeVisaRoomProcessResponseData
                            .getProgressList();

                    if (progressList != null && progressList.size() != 0) {

                        // With several orders the right arrow appears at once, since the pager
                        // opens on its first page and no page-change event fires for it.
                        if (progressList.size() != 1) {
                            rightimg.setVisibility(View.VISIBLE);
                        } else {
                            rightimg.setVisibility(View.INVISIBLE);
                        }

                        if (!visa_process_viewpager.isShown()) {
                            visa_process_viewpager.setVisibility(View.VISIBLE);
                        }
                        // The title is set from the first order before the adapter is installed;
                        // the page-change listener sets it on later page changes.
                        HomeVisaRoomProcessResponseItem homeVisaRoomProcessItem = progressList.get(0);
                        if (String_U.equal(homeVisaRoomProcessItem.getCountryCode(), "TW")) {
                            homeprocess_title_view.setText(R.string._my_process);
                        } else {
                            homeprocess_title_view.setText(R.string.my_process_visa);
                        }
                        updateVisaRoomViewPager(progressList);
                    } else {
                        // An empty list shows the no-order state: both texts open the progress
                        // query and the title row's click is cleared, replacing the login popup
                        // wired in the signed-out state.
                        visa_process_viewpager.setVisibility(View.GONE);
                        if (!homeprocessidview.isShown()) {
                            homeprocessidview.setVisibility(View.VISIBLE);
                        }
                        presstitle_layout.setBackgroundResource(R.drawable.countdown_press_bg);
                        homeprocess_title_view.setText(R.string.visa_no_buy);
                        countdownTextView.setText(R.string.no_order);
                        visa_country_name_txt.setText(R.string.order_new_by);
                        visa_country_name_txt.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
                        visa_country_name_txt.setBackgroundResource(R.drawable.item_round_gray_no_stroke_radius_home_selector);
                        visa_country_name_txt.setPadding(35, 10, 35, 10);

                        leftimg.setVisibility(View.INVISIBLE);
                        rightimg.setVisibility(View.INVISIBLE);

                        presstitle_layout.setOnClickListener(null);
                        countdownTextView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent mIntent = new Intent();
                                mIntent.setClass(getActivity(),
                                        VisaProgressQueryActivity.class);
                                mIntent.putExtra("from", "home");
                                startActivity(mIntent);
                            }
                        });
                        visa_country_name_txt.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent();
                                mIntent.setClass(getActivity(),
                                        VisaProgressQueryActivity.class);
                                mIntent.putExtra("from", "home");
                                startActivity(mIntent);
                            }
                        });
                    }
                }
            } else if (homeVisaRoomProcessResponseVo.getCode() == -2) {
                // Code -2 gets the same no-order state as an empty list, with the same click
                // targets.
                visa_process_viewpager.setVisibility(View.GONE);
                if (!homeprocessidview.isShown()) {
                    homeprocessidview.setVisibility(View.VISIBLE);
                }
                presstitle_layout.setBackgroundResource(R.drawable.countdown_press_bg);
                homeprocess_title_view.setText(R.string.visa_no_buy);
                countdownTextView.setText(R.string.no_order);
                visa_country_name_txt.setText(R.string.order_new_by);
                visa_country_name_txt.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
                visa_country_name_txt.setBackgroundResource(R.drawable.item_round_gray_no_stroke_radius_home_selector);
                visa_country_name_txt.setPadding(35, 10, 35, 10);

                leftimg.setVisibility(View.INVISIBLE);
                rightimg.setVisibility(View.INVISIBLE);

                presstitle_layout.setOnClickListener(null);
                countdownTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(getActivity(),
                                VisaProgressQueryActivity.class);
                        mIntent.putExtra("from", "home");
                        startActivity(mIntent);
                    }
                });
                visa_country_name_txt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(getActivity(),
                                VisaProgressQueryActivity.class);
                        mIntent.putExtra("from", "home");
                        startActivity(mIntent);
                    }
                });
            }
            ((BaseFragmentActivity) getActivity()).dismissDialog();
        } else if (responseVo instanceof HomePositionResponseVo) {

            HomePositionResponseVo homePositionResponseVo = (HomePositionResponseVo) responseVo;
            // The response's update is called before the slots are filled; updateNewHomeOpsition
            // itself returns on null data.
            if (homePositionResponseVo.getCode() == 100000) {
                HomePositionResponseData homePositionData = homePositionResponseVo.getData();
                homePositionResponseVo.update(getActivity());
                updateNewHomeOpsition(homePositionData);
            }

        } else if (responseVo instanceof FreeWalkResponseVo) {
            FreeWalkResponseVo freeWalkResponseVo = (FreeWalkResponseVo) responseVo;
            if (freeWalkResponseVo.getCode() == 100000) {
                FreeWalkResponseData freeWalkResponseData = freeWalkResponseVo.getData();
                freeWalkResponseVo.update(getActivity());
                updateZiYouList(freeWalkResponseData);
            }
        } else if (responseVo instanceof GroupResponseVo) {
            GroupResponseVo groupResponseVo = (GroupResponseVo) responseVo;
            if (groupResponseVo.getCode() == 100000) {
                FreeWalkResponseData freeWalkResponseData = groupResponseVo.getData();
                groupResponseVo.update(getActivity());
                updateGenTuan(freeWalkResponseData);
            }
        } else if (responseVo instanceof HomeWenDaDianPinResponseVo) {
            HomeWenDaDianPinResponseVo commentAskResponseVo = (HomeWenDaDianPinResponseVo) responseVo;
            if (commentAskResponseVo.getCode() == 100000) {
                HomeWenDaDianPinResponseData commentAskResponseData = commentAskResponseVo.getData();
                if (commentAskResponseData != null) {
                    commentAskResponseVo.update(getActivity());
                    // Fresh counts use format strings, unlike the concatenated text used for the
                    // cached counts.
                    commtext.setText(getString(
                            R.string.visa_dianping_text,
                            commentAskResponseData.getCommentCount()));
                    asktext.setText(getString(
                            R.string.visa_chuqian_text,
                            commentAskResponseData.getAskedCount()));
                }
            }
        } else if (responseVo instanceof SingleCommandListResonseVo) {
            SingleCommandListResonseVo singleCommandListVo = (SingleCommandListResonseVo) responseVo;
            if (singleCommandListVo.getCode() == 100000) {
                SingleCommandListData singleCommandListData = singleCommandListVo.getData();
                if (singleCommandListData != null) {
                    singleCommandListVo.update(getActivity());
                    updateDestationList(singleCommandListData);
                }
            }
        } else if (responseVo instanceof HomeBarginDialogInfoResVo) {
            HomeBarginDialogInfoResVo dialogInfoResVo = (HomeBarginDialogInfoResVo) responseVo;
            if (dialogInfoResVo.getCode() == 100000 && dialogInfoResVo.getData() != null) {
                // An empty exist flag is skipped; "1" shows the bargain dialog and every other
                // value, including "2", shows nothing.
                if (!dialogInfoResVo.getData().getExist().isEmpty()) {
                    HomeBarginDialogInfoResVo.DataBean data = dialogInfoResVo.getData();
                    if (dialogInfoResVo.getData().getExist().equals("1")) {
                        showBragainDialog(data);
                    } else if (dialogInfoResVo.getData().getExist().equals("2")) {
                        //  not show  Dialog  box  and   don't to   deal with 
                    }
                }
            }
        }
    }

    /**
     * 展示弹窗
     */
    private void showBragainDialog(HomeBarginDialogInfoResVo.DataBean data) {
        // Shows a non-cancelable dialog, so the back key cannot close it; only the cancel or
        // confirm button does. A remaining favour of exactly "0.00" or "0" picks the buy-now and
        // bargained texts, while any other string, including "0.0", picks the continue and
        // in-progress texts; confirm opens the bargain order list and then closes the dialog.
        Dialog dialog = new Dialog(mContext, R.style.hotel_fee_dialog);
        dialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.kanjia_dialog_view, null);
        dialog.setContentView(view);
        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView cancleText = (TextView) view.findViewById(R.id.cancle_text);
        TextView sureText = (TextView) view.findViewById(R.id.sure_text);
        if (data.getRemainBargainFavour().equals("0.00") || data.getRemainBargainFavour().equals("0")) {
            mSuretextMsg = R.string.shopping_bye_immediately;
            mMessageTextMsg = R.string.bragained;
        } else {
            mSuretextMsg = R.string.goon_bragain;
            mMessageTextMsg = R.string.isBragaining;
        }
        sureText.setText(mSuretextMsg);
        messageText.setText(mMessageTextMsg);
        cancleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyBragainOrdetlistActivity.class);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the advert slots from the advert list in order: the first item goes to vip_visa, the
     * second to gold_sale, the third to num. Items after the third match no case, and a shorter
     * list leaves the remaining slots as they were. Each filled slot gets its title, its logo with
     * a placeholder drawable, its URL as tag, and is made visible.
     */
    private void updateNewHomeOpsition(HomePositionResponseData homePositionData) {
        if (homePositionData == null) {
            return;
        }
        ArrayList<HomeAdvResponse> homeAdvResponseArrayList = homePositionData.getAdvertList();
        if (homeAdvResponseArrayList == null || homeAdvResponseArrayList.isEmpty()) {
            return;
        }
        HomeAdvResponse homeAdvResponse;
        for (int i = 0; i < homeAdvResponseArrayList.size(); i++) {
            homeAdvResponse = homeAdvResponseArrayList.get(i);
            switch (i) {
                case 0: {
                    TextView ziyou_title_txt = (TextView) vip_visa.findViewById(R.id.vipvisa_text);
                    ImageView ziyou_img = (ImageView) vip_visa.findViewById(R.id.vip_visa_img);
                    ziyou_title_txt.setText(homeAdvResponse.getTitle());
                    // The logo loads with FIT_XY scaling and the slot's own placeholder until it
                    // arrives.
                    mDataTransfer.requestImage(ziyou_img, homeAdvResponse.getLogo(), R.drawable.home2_vipvisa, ScaleType.FIT_XY);
                    vip_visa.setTag(homeAdvResponse.getAdverturl());
                    vip_visa.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    TextView ziyou_title_txt = (TextView) gold_sale.findViewById(R.id.sale_text);
                    ImageView ziyou_img = (ImageView) gold_sale.findViewById(R.id.sale_img);
                    ziyou_title_txt.setText(homeAdvResponse.getTitle());
                    mDataTransfer.requestImage(ziyou_img, homeAdvResponse.getLogo(), R.drawable.home2_sale, ScaleType.FIT_XY);
                    gold_sale.setTag(homeAdvResponse.getAdverturl());
                    gold_sale.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    TextView ziyou_title_txt = (TextView) num.findViewById(R.id.num_text);
                    ImageView ziyou_img = (ImageView) num.findViewById(R.id.num_img);
                    ziyou_title_txt.setText(homeAdvResponse.getTitle());
                    mDataTransfer.requestImage(ziyou_img, homeAdvResponse.getLogo(), R.drawable.home2_num, ScaleType.FIT_XY);
                    num.setTag(homeAdvResponse.getAdverturl());
                    num.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }


    /**
     * Only dismisses the loading dialog; whatever cached content was rendered stays on screen.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
    }

    /**
     * Set by the host activity; the listener is used for the destination header and for the result
     * of the search screen.
     */
    public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener onTabChange) {
        this.mOnBottomTabChangeListener = onTabChange;
    }

    /********** Adaptation class  start  **********/
    //cell
    private static class VisaDataHolder {
        /**
         * View holder for GenTuanGridAdpter cells.
         */
        private ImageView visa_image_imageview;
        private TextView visa_text_textview, pricetext, descText;
    }

    /**
     * Inflates one page view per order up front and keeps them, so getCount equals the order count
     * and instantiateItem rebinds and adds the stored view for a position. destroyItem removes
     * that same stored view, and changes to the data need a new adapter, which is what
     * updateVisaRoomViewPager installs.
     */
    private class VisaRoomPageAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater mInflater;
        private ArrayList<HomeVisaRoomProcessResponseItem> mProgressList;
        private ArrayList<View> mPageViewList = new ArrayList<View>();

        public VisaRoomPageAdapter(Context context, ArrayList<HomeVisaRoomProcessResponseItem> progressList) {
            this.mProgressList = progressList;
            this.context = context;
            this.mInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int size = progressList.size();
            // The list is always non-null thanks to its initialiser, so this only clears it.
            if (mPageViewList != null) {
                mPageViewList.clear();
            }
            for (int i = 0; i < size; i++) {
                View view = mInflater.inflate(R.layout.home_procress_layout,
                        null);
                mPageViewList.add(view);
            }

        }

        @Override
        public int getCount() {
            return mPageViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The order data and its page view share the same index in their two lists.
            HomeVisaRoomProcessResponseItem homeVisaRoomProcessItem = mProgressList
                    .get(position);
            View view = mPageViewList.get(position);
            if (homeVisaRoomProcessItem != null) {
                TextView visa_country_name_txt = (TextView) view
                        .findViewById(R.id.visa_country_name_txt);
                visa_country_name_txt.setText(homeVisaRoomProcessItem
                        .getCountry());
                TextView visa_foot_txt = (TextView) view
                        .findViewById(R.id.visa_foot_txt);
                // Pages whose country code equals "TW" use a different footer string.
                if (String_U.equal(homeVisaRoomProcessItem.getCountryCode(), "TW")) {
                    visa_foot_txt.setText(R.string.home_fragment_tips5);
                } else {
                    visa_foot_txt.setText(R.string.home_fragment_visa1);
                }
                // The limit time and node text decide the countdown layout in setUnitDayView.
                setUnitDayView(homeVisaRoomProcessItem.getOrderId(),
                        homeVisaRoomProcessItem.getLimitTime(),
                        homeVisaRoomProcessItem.getNode(), view);
            }
            // Every page, whatever its state, opens the progress query screen.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(),
                            VisaProgressQueryActivity.class);
                    mIntent.putExtra("from", "home");
                    startActivity(mIntent);
                }
            });
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, as instantiateItem returns the view.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The position guard keeps removal inside the stored list of page views.
            if (position < mPageViewList.size()) {
                ((ViewPager) container).removeView(mPageViewList.get(position));
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // The library default reports every page as unchanged, so notifyDataSetChanged would
            // not rebuild pages; that is why a new adapter is used instead.
            return super.getItemPosition(object);
        }

        /**
         * Lays out one page from its node text, compared against localised strings: the finished
         * state shows a month/day date, the countdown state shows a day count with a numbered
         * background, and any other node shows the node text itself in a colour picked by the
         * node. An empty node leaves the page as inflated.
         */
        private void setUnitDayView(String subOrderId, String count_down_days,
                                    String count_down_unit, View view) {
            TextView countdownTextView = (TextView) view
                    .findViewById(R.id.countdownTextView);
            TextView countdown_unitTextView = (TextView) view
                    .findViewById(R.id.countdown_unitTextView);
            TextView visa_foot_txt = (TextView) view
                    .findViewById(R.id.visa_foot_txt);
            LinearLayout top_linearlayout = (LinearLayout) view
                    .findViewById(R.id.top_linearlayout);
            LinearLayout presstitle_layout = (LinearLayout) view
                    .findViewById(R.id.presstitle_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_linearlayout
                    .getLayoutParams();
            if (!TextUtils.isEmpty(count_down_unit)) {
                if (count_down_unit.equals(getString(R.string.home_fragment_finish))) {
                    // The limit time is expected as a full timestamp and is shown as month and day
                    // only.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd");
                    try {
                        Date date = simpleDateFormat.parse(count_down_days);
                        count_down_days = simpleDateFormat2.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    countdownTextView.setText(count_down_days);
                    countdownTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    countdownTextView.setTextColor(getResources()
                            .getColor(R.color.light_purple_color));
                    presstitle_layout
                            .setBackgroundResource(R.drawable.countdown_ok);
                    // The finished and other states use a 15 dp top margin from resources; the
                    // countdown state uses a raw 10 px.
                    params.setMargins(params.leftMargin, getResources()
                                    .getDimensionPixelSize(R.dimen.vertical_margin_15dp),
                            params.rightMargin, params.bottomMargin);
                    countdown_unitTextView.setVisibility(View.GONE);
                    visa_foot_txt.setVisibility(View.VISIBLE);
                    visa_foot_txt.setText(count_down_unit);
                } else if (count_down_unit.equals(getString(R.string.home_fragment_banlidaojishi))) {
                    try {
                        // "7" selects countDownDraws[7], "15" is clamped to 9, "-2" keeps the
                        // current background, and a non-number throws and is swallowed, keeping
                        // the background too; in every case the raw text is still shown.
                        int countDays = Integer.parseInt(count_down_days);
                        if (countDays > 9) {
                            countDays = 9;
                        }
                        if (countDays >= 0) {
                            presstitle_layout.setBackgroundResource(countDownDraws[countDays]);
                        }
                    } catch (Exception e) {
                    }
                    params.setMargins(params.leftMargin, 10, params.rightMargin,
                            params.bottomMargin);
                    countdownTextView.setText(count_down_days);
                    countdownTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                    countdownTextView.setTextColor(getResources()
                            .getColor(R.color.light_purple_color));
                    countdown_unitTextView.setText(R.string.home_fragment_day);
                    countdown_unitTextView.setVisibility(View.VISIBLE);
                    visa_foot_txt.setVisibility(View.VISIBLE);
                } else {
                    countdownTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    countdownTextView.setGravity(Gravity.CENTER);
                    // Nodes matching either rejection string show red, the in-review string
                    // purple, any other node grey.
                    if (count_down_unit.equals(getString(R.string.home_fragment_shenhe_no)) || count_down_unit.equals(getString(R.string.home_fragment_hedui_no))) {
                        countdownTextView.setTextColor(getResources().getColor(R.color.red_visa_order));
                    } else if (count_down_unit.equals(getString(R.string.home_fragment_shenhe_ing))) {
                        countdownTextView.setTextColor(getResources().getColor(R.color.light_purple_color));
                    } else {
                        countdownTextView.setTextColor(getResources().getColor(R.color.gray_user_gift));
                    }
                    presstitle_layout
                            .setBackgroundResource(R.drawable.countdown_press_bg);
                    params.setMargins(params.leftMargin, getResources()
                                    .getDimensionPixelSize(R.dimen.vertical_margin_15dp),
                            params.rightMargin, params.bottomMargin);
                    // The leading line break moves the node text to the second line of the
                    // countdown view.
                    countdownTextView.setText("\n" + count_down_unit);
                    countdown_unitTextView.setVisibility(View.GONE);
                    visa_foot_txt.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Adapter for the free-walk list with its own image loader; updateZiYou swaps the list and
     * refreshes, while the click handling lives in updateZiYouList.
     */
    private class ZiYouAdpter extends BaseAdapter {

        private ArrayList<SingleCommand> mProductList;
        private Context context1;
        private LayoutInflater mLayoutInflater;
        private DataTransfer mDataTransfer;

        public ZiYouAdpter(Context context, ArrayList<SingleCommand> productList) {
            this.mProductList = productList;
            this.context1 = context;
            mLayoutInflater = LayoutInflater.from(context1);
            mDataTransfer = DataTransfer.getDataTransferInstance(context1);
        }

        @Override
        public int getCount() {
            // Callers pass only non-null lists, since updateZiYouList checks for null before
            // creating or updating this adapter.
            return mProductList.size();
        }

        @Override
        public SingleCommand getItem(int arg0) {
            return mProductList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            RecommendDataHolder viewHolder;
            // Views are inflated only when none is recycled; later rows reuse the holder stored in
            // the tag.
            if (convertView == null) {
                viewHolder = new RecommendDataHolder();
                convertView = mLayoutInflater.inflate(R.layout.home_ziyoulist_item, null);
                viewHolder.productimg = (ImageView) convertView.findViewById(R.id.productimg);
                viewHolder.type_iconimg = (ImageView) convertView.findViewById(R.id.type_iconimg);
                viewHolder.type_text = (TextView) convertView.findViewById(R.id.type_text);
                viewHolder.startCityText = (TextView) convertView.findViewById(R.id.startCityText);
                viewHolder.title_text = (TextView) convertView.findViewById(R.id.title_text);
                viewHolder.desc_text = (TextView) convertView.findViewById(R.id.desc_text);
                viewHolder.pricetext = (TextView) convertView.findViewById(R.id.pricetext);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RecommendDataHolder) convertView.getTag();
            }
            SingleCommand productsData = mProductList.get(arg0);
            if (productsData != null) {
                // A result of -1 from Tools_U.getFreeWalkBg hides the type badge; any other value
                // is used as the badge image.
                int bg = Tools_U.getFreeWalkBg(productsData.getType());
                if (bg == -1) {
                    viewHolder.type_iconimg.setVisibility(View.GONE);
                } else {
                    viewHolder.type_iconimg.setImageResource(bg);
                    viewHolder.type_iconimg.setVisibility(View.VISIBLE);
                }
                viewHolder.type_text.setText(Tools_U.getFreeWalk(productsData.getType()));
                viewHolder.startCityText.setText(productsData.getDepartureCity());
                // Null or empty titles and subtitles show as empty text; others are trimmed.
                viewHolder.title_text
                        .setText(TextUtils.isEmpty(productsData.getProductTitle()) ? "" : productsData
                                .getProductTitle().trim());
                viewHolder.desc_text.setText(TextUtils.isEmpty(productsData.getSubTitle()) ? "" : productsData
                        .getSubTitle().trim());
                // The price is passed through String_U.cutLitle before display.
                viewHolder.pricetext.setText(String_U.cutLitle(productsData.getPrice()));
                mDataTransfer.requestImage(viewHolder.productimg,
                        productsData.getProductimg(),
                        R.drawable.default_order_recommend);
            }
            return convertView;
        }

        /**
         * Swaps in a new list and refreshes the list in place, keeping scroll state.
         */
        public void updateZiYou(ArrayList<SingleCommand> productList) {
            this.mProductList = productList;
            this.notifyDataSetChanged();
        }

    }

    /**
     * Grid cell adapter for group tours, wrapped by GridAdapter with three columns in
     * updateGenTuan; it uses the fragment's image loader and sets each cell's click handler during
     * binding.
     */
    public class GenTuanGridAdpter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;

        private ArrayList<SingleCommand> mproductList;

        public GenTuanGridAdpter(Context mContext,
                                 ArrayList<SingleCommand> productList) {
            this.mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mproductList = productList;
        }

        @Override
        public int getCount() {
            return mproductList.size();
        }

        @Override
        public SingleCommand getItem(int position) {
            return mproductList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            VisaDataHolder viewHolder;
            if (view == null) {
                viewHolder = new VisaDataHolder();
                // Inflated against the parent with attach false so the cell's layout params come
                // from the layout.
                view = mLayoutInflater.inflate(R.layout.item_home_visa2, arg2,
                        false);
                viewHolder.visa_image_imageview = (ImageView) view
                        .findViewById(R.id.visa_image_imageview);
                viewHolder.visa_text_textview = (TextView) view
                        .findViewById(R.id.visa_text_textview);
                viewHolder.pricetext = (TextView) view
                        .findViewById(R.id.pricetext);
                viewHolder.descText = (TextView) view
                        .findViewById(R.id.descText);
                view.setTag(viewHolder);
            } else {
                viewHolder = (VisaDataHolder) view.getTag();
            }
            // The description is made visible on every bind, so a recycled cell cannot keep a
            // hidden description.
            viewHolder.descText.setVisibility(View.VISIBLE);
            SingleCommand singleCommand = getItem(position);
            if (singleCommand != null) {
                // The item is kept as the image's tag.
                viewHolder.visa_image_imageview.setTag(singleCommand);
                String imageUrl = singleCommand.getProductimg();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";// If empty , Replace directly   It   will default   provide   images 
                }
                Log_U.Log_v("AuditPhotoItemGridAdpter", "imageUrl" + imageUrl);

                mDataTransfer.requestImage(viewHolder.visa_image_imageview,
                        imageUrl, R.drawable.default_order_recommend);

                viewHolder.visa_text_textview.setText(singleCommand
                        .getProductTitle());

                viewHolder.pricetext.setText(String_U.cutLitle(singleCommand.getPrice()));

                viewHolder.descText.setText(singleCommand.getSubTitle());
            }

            // The listener is replaced on every bind and captures this position's item, so a
            // recycled cell opens the item now shown in it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (Constants.isNewHolidayGoodsDetail) {
                        startActivity(HolidayGoodsDetailsActivity.createIntent(getActivity(), singleCommand.getProductId(), false));
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(),
                                DuJiaGenTuanDetailWebActivity.class);
                        intent.putExtra("productId",
                                singleCommand.getProductId());
                        intent.putExtra("title", singleCommand.getProductTitle());
                        ((BaseFragmentActivity) getActivity())
                                .startActivity(intent);
                    }


                }
            });
            return view;
        }

        /**
         * Swaps the list and refreshes the grid in place.
         */
        public void updateData(ArrayList<SingleCommand> productList) {
            this.mproductList = productList;
            this.notifyDataSetChanged();
        }

    }

    //cell  Home recommended list item
    private static class RecommendDataHolder {
        /**
         * Shared by ZiYouAdpter and SingleCommandAdpter; only SingleCommandAdpter fills the
         * destination and type rows.
         */
        private ImageView productimg, type_iconimg;
        private TextView type_text, startCityText, title_text, desc_text, pricetext;
        private LinearLayout deslinearlayout, typelinearlayout;
    }

    /**
     * Adapter for the recommended products list; the type decides the label and the row colour,
     * and updateSingleCommand swaps the list in place.
     */
    private class SingleCommandAdpter extends BaseAdapter {

        private ArrayList<SingleCommand> mRecommandList;
        private Context context1;
        private LayoutInflater mLayoutInflater;
        private DataTransfer mDataTransfer;

        public SingleCommandAdpter(Context context,
                                   ArrayList<SingleCommand> recommandList) {
            this.mRecommandList = recommandList;
            this.context1 = context;
            mDataTransfer = DataTransfer.getDataTransferInstance(context1);
            mLayoutInflater = LayoutInflater.from(context1);
        }

        @Override
        public int getCount() {
            return mRecommandList.size();
        }

        @Override
        public SingleCommand getItem(int arg0) {
            return mRecommandList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            RecommendDataHolder viewHolder;
            if (convertView == null) {
                viewHolder = new RecommendDataHolder();
                convertView = mLayoutInflater.inflate(R.layout.home_ziyoulist_item, null);
                viewHolder.productimg = (ImageView) convertView.findViewById(R.id.productimg);
                viewHolder.type_iconimg = (ImageView) convertView.findViewById(R.id.type_iconimg);
                viewHolder.type_text = (TextView) convertView.findViewById(R.id.type_text);
                viewHolder.startCityText = (TextView) convertView.findViewById(R.id.startCityText);
                viewHolder.title_text = (TextView) convertView.findViewById(R.id.title_text);
                viewHolder.desc_text = (TextView) convertView.findViewById(R.id.desc_text);
                viewHolder.pricetext = (TextView) convertView.findViewById(R.id.pricetext);
                viewHolder.deslinearlayout = (LinearLayout) convertView.findViewById(R.id.deslinearlayout);
                viewHolder.typelinearlayout = (LinearLayout) convertView.findViewById(R.id.typelinearlayout);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RecommendDataHolder) convertView.getTag();
            }

            // The type badge is always hidden in this list; the type is shown as text instead.
            viewHolder.type_iconimg.setVisibility(View.GONE);

            SingleCommand singleCommand = mRecommandList.get(position);
            if (singleCommand != null) {


                viewHolder.type_text.setText(Tools_U.getTradeType(singleCommand.getType()));
                // The destination row is hidden when the product has no destination.
                if (TextUtils.isEmpty(singleCommand.getDestination())) {
                    viewHolder.deslinearlayout.setVisibility(View.GONE);
                } else {
                    viewHolder.startCityText.setText(singleCommand.getDestination());
                    viewHolder.deslinearlayout.setVisibility(View.VISIBLE);
                }

                viewHolder.title_text.setText(TextUtils.isEmpty(singleCommand.getProductTitle()) ? ""
                        : singleCommand.getProductTitle().trim());

                viewHolder.desc_text.setText(TextUtils.isEmpty(singleCommand.getSubTitle()) ? ""
                        : singleCommand.getSubTitle().trim());

                viewHolder.pricetext.setText(String_U.cutLitle(singleCommand.getPrice()));

                // Tools_U returns a colour resource id for the type, which is resolved here to the
                // row background.
                int Color = Tools_U.getDestiantionProdDrawable(singleCommand.getType());
                viewHolder.typelinearlayout.setBackgroundColor(context1.getResources().getColor(Color));

                mDataTransfer.requestImage(viewHolder.productimg,
                        singleCommand.getProductimg(),
                        R.drawable.default_order_recommend);
            }
            return convertView;
        }

        public void updateSingleCommand(ArrayList<SingleCommand> recommandList) {
            this.mRecommandList = recommandList;
            this.notifyDataSetChanged();
        }


    }

    /**
     * Banner adapter that repeats its items to look endless; taps open the item through
     * startProductDetail.
     */
    public class ImageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<MainItemData> mItemDataList;

        public ImageAdapter(Context context, ArrayList<MainItemData> data) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mItemDataList = data;
        }

        @Override
        public int getCount() {
            // With two or more banners the count is Integer.MAX_VALUE so the carousel can keep
            // flowing; with one or zero it is the real size.
            return mItemDataList.size() > 1 ? Integer.MAX_VALUE : mItemDataList
                    .size();
        }

        @Override
        public MainItemData getItem(int position) {
            // Positions wrap by modulo: with 3 banners, position 7 maps to item 1.
            return mItemDataList.size() == 0 ? null : mItemDataList
                    .get(position % mItemDataList.size());
        }

        @Override
        public long getItemId(int position) {
            // Ids wrap the same way, so repeated positions share an id.
            return position % mItemDataList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep their inflated layout; image and click listener are replaced for
            // the new item.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_banner, null);
            }
            ImageView item_banner_imageview = (ImageView) convertView
                    .findViewById(R.id.item_banner_imageview);
            final MainItemData mMainItemData = getItem(position);
            if (mMainItemData != null) {
                String imageUrl = mMainItemData.getImage();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";// If empty , Replace directly   It   will default   provide   images 
                }
                mDataTransfer.requestImage(item_banner_imageview, imageUrl,
                        R.drawable.default_banner, ScaleType.CENTER_CROP);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("chief_home", "chief_home_banner", "banner", 0);
                        startProductDetail(mMainItemData);
                    }
                });
            }
            return convertView;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a request and result code pair of 101 switches the bottom tab, to index 3, through
        // the listener set by setOnTabChange.
        if (requestCode == 101 && resultCode == 101) {
            mOnBottomTabChangeListener.setOnTabChange(3);
        }
    }

}
