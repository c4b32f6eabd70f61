/*
 * Drives the day-trip hall screen for one order. The screen is a pull-to-refresh column of five
 * step cards (booking, ordering, certificate, play, complete) plus optional insurance and
 * recommendation blocks, filled from network requests keyed by the intent's tradeId, product_id
 * and sub_order_sn extras. Each load starts with the process-log request; its response builds the
 * step cards and then requests the trade info, whose response stores country_code and product_num.
 * Three Timers poll every 200 ms until those fields are set and then fire the recommendation,
 * insurance and traveller-radio requests. All responses come back through onResponse, which
 * dispatches on the response class, and the same reload sequence runs on first entry, on
 * pull-to-refresh and on the Refresh_New_Data broadcast.
 */
package com.taldator.riyouroom;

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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.VisaRoomRecommendFragment;
import com.taldator.fragment.shopping.ShoppingFragmentPagerAdapter;
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.insurance.StarrInsuranceActivity;
import com.taldator.jiesongjiroom.JieSongJiCertificateWebView;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HallPhotoRequestData;
import com.taldator.net.request.HallPhotoRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.RiYouRoomRequestData;
import com.taldator.net.request.RiYouRoomRequestVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.DomesticEmergency;
import com.taldator.net.response.ForeignEmergency;
import com.taldator.net.response.GetTradeInfoForTourResponseData;
import com.taldator.net.response.GetTradeInfoForTourResponseVo;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.NewVisaRoomInsuranceInfo;
import com.taldator.net.response.NewVisaRoomInsuranceResponse;
import com.taldator.net.response.NewVisaRoomInsuranceResponseVo;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.net.response.NewVisaRoomRecommandResponseVo;
import com.taldator.net.response.RiYouProcessNode;
import com.taldator.net.response.RiYouProcessResonseData;
import com.taldator.net.response.RiYouProcessResonseVo;
import com.taldator.net.response.RiYouRoomConfirmInfo;
import com.taldator.net.response.RiYouRoomTrafficInfo;
import com.taldator.net.response.RiYouRoomTraveller;
import com.taldator.net.response.ServiceProviderInfo;
import com.taldator.net.response.SkuData;
import com.taldator.net.response.TravellerRourRadioResponseVo;
import com.taldator.net.response.TravellerRourRadioResponseVoData;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.JieSongJiWelcomeDialog;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ColumnHorizontalScrollView;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own ResponseListener for every request it starts and as the click listener for the
 * title buttons and the certificate and security links, so onResponse switches on the response
 * class and onClick switches on the view id.
 */
public class RiYouRoomActivity extends BaseFragmentActivity implements ResponseListener, View.OnClickListener {
    private LayoutInflater mInflater;

    private RoundImageView myHeaderImg;
    private PullToRefreshScrollView myscrollview;
    private LinearLayout contentlinearlayout;
    private TextView tv_product_name;
    private LinearLayout sku_layout;

    /**
     * topTitle2View is a second copy of the title bar; the scroll listener shows it whenever
     * topTitleView is no longer visible on screen and hides it again once topTitleView reappears.
     */
    private View topTitleView;
    private View topTitle2View;

    /**
     * The five step cards are inflated once in initView and then reused: reloads detach them with
     * removeAllViews and re-add the same instances, so texts, listeners and visibilities set on
     * them carry over from one load to the next.
     */
    private View fillInfoView;
    private View orderingView;
    private View certificateView;
    private View playView;
    private View completeView;
    /**
     * Unlike the step cards, these two are inflated anew whenever their id is missing from
     * contentlinearlayout, so after each removeAllViews they start from their layout defaults with
     * no adapter set.
     */
    private View recommendView;
    private View mInsuranceView;

    /**
     * Latest trade info from the server, null until the first successful trade-info response.
     * Click handlers pass it as the "riyou_order" extra, and several UI timers wait for it to
     * become non-null before acting.
     */
    private GetTradeInfoForTourResponseData tradeInfoForDestinationData;

    /**
     * Replaced by each successful traveller-radio response and passed to the detail screens as the
     * "riyou_traveltourradio" extra.
     */
    private TravellerRourRadioResponseVoData travellerRadioData;

    private DataTransfer dataTransfer;
    /**
     * Process log stored by updateMainProcess; updateTradeInfoForContact reads its third list only
     * when it is non-null and falls back to the modify label otherwise.
     */
    private RiYouProcessResonseData mRiYouProcessResponseData;

    private int mScreenWidth;

    /**
     * Both are passed as the "isModify" extra to ModifyDataActivity: isSecondModify by the
     * ordering card (set in updateBookInfo from refuse_status), isThridModify by the certificate
     * and play cards (set in updateTradeInfoForContact).
     */
    private boolean isSecondModify;
    private boolean isThridModify;
    /**
     * Set to true when the last certificate-step log contains the riyou_xiugairiyouxinix text; the
     * shown code never resets it.
     */
    private boolean auditing;

    /**
     * Ids given to the card views so each updateXxx method can test with findViewById whether its
     * card is already attached; that lookup searches the whole subtree of contentlinearlayout, not
     * only its direct children.
     */
    private final int first_view_id = 1;
    private final int second_view_id = 2;
    private final int three_view_id = 3;
    private final int four_view_id = 4;
    private final int five_view_id = 5;
    private final int seven_view_id = 7;
    private final int nine_view_id = 9;
    /**
     * Empty until a trade-info response supplies it; the recommendation and insurance timers keep
     * polling while it is null or empty.
     */
    private String country_code;
    /**
     * Taken from the trade info's product_id; the traveller timer in updateMainProcess waits for
     * it before requesting the traveller radio data.
     */
    private String product_num;
    /**
     * Broadcast action registered in onCreate; receiving it makes this screen reload everything
     * with the progress dialog.
     */
    public static final String Refresh_New_Data = "refreshRiYouRoomData";
    /**
     * Set from the trade info; the certificate link in onClick uses the file name to choose
     * between the in-app voucher page and opening cretificate_filepath through UploadFile.
     */
    private String cretificate_filename;
    private String cretificate_filepath;
    /**
     * Gates showDialog in the request methods: true for the first load and for broadcast reloads,
     * false during pull-to-refresh, where the pulled header already shows progress.
     */
    private boolean isShowDialog = true;

    /**
     * One VisaRoomRecommendFragment per recommendation tab, rebuilt by initFragment; the page
     * listener compares page positions against its size.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * The trade info's use_date with slashes turned into dashes, or null; both insurance buttons
     * send it as "travel_data".
     */
    private String outTime;
    private String safePdfPath;
    /**
     * Each holds the latest polling Timer of its kind, so a new load can cancel the previous one
     * and onDestroy can cancel any still running; a Timer's thread keeps ticking until it is
     * cancelled.
     */
    private Timer recommendTimer;
    private Timer insuranceTimer;
    private Timer travellerTimer;
    /**
     * Reload on broadcast: isShowDaoYou is reset before the cards are rebuilt, so the guide row
     * stays hidden until the certificate timer decides again. The trade info is not requested here
     * directly; it follows from the process-log response.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isShowDialog = true;
            isShowDaoYou = false;
            // Detaching every card lets the update methods re-add them in a fixed order and forces
            // fresh insurance and recommendation views to be inflated.
            contentlinearlayout.removeAllViews();
            updateBookInfoView();
            updateOrdering();
            updateCertificate();
            updatePlay();
            updateComplete();
            getHallTourLogList();
            updateVisaroomInsurance();
            updateVisaroomRecomendProducts();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width is kept for centring recommendation tabs in selectTab and for
        // ColumnHorizontalScrollView.setParam.
        mScreenWidth = PhoneInfo_U.getScreenWidth(this);
        dataTransfer = DataTransfer.getDataTransferInstance(this);
        setContentView(R.layout.activity_riyouroomprocess_new_main);
        // The receiver is registered before initView runs, but onReceive is delivered on the main
        // thread after onCreate returns, so contentlinearlayout is already set when a broadcast is
        // handled. onDestroy unregisters it.
        registerReceiver(receiver,new IntentFilter(Refresh_New_Data));
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics screen hit is sent on every start, including returns from the detail
        // screens this activity opens.
        GoogleGTM_U.sendV3Screen("daytrip_hall_home");
    }

    /**
     * Finds the views, inflates the five step cards without attaching them, starts the avatar
     * request, and then either goes through the welcome flow (when the "from" extra equals
     * "welcome") or runs the standard load sequence directly.
     */
    private void initView() {
        topTitleView = findViewById(R.id.topTitleView);
        topTitle2View = findViewById(R.id.topTitle2View);
        initTitleView();

        myHeaderImg = (RoundImageView) findViewById(R.id.myHeaderImg);
        TextView myHeaderTextView = (TextView) findViewById(R.id.myHeaderTextView);
        myHeaderTextView.setText(LoginServer_U.getInstance(this).getUserName());
        mInflater = LayoutInflater.from(this);

        myscrollview = (PullToRefreshScrollView) findViewById(R.id.myscrollview);
        // Pull-to-refresh repeats the standard reload with isShowDialog false; onResponse and
        // onErrorResponse end the refresh animation.
        myscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NoFadingScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NoFadingScrollView> refreshView) {
                contentlinearlayout.removeAllViews();
                isShowDialog = false;
                updateBookInfoView();
                updateOrdering();
                updateCertificate();
                updatePlay();
                updateComplete();
                getHallTourLogList();
                updateVisaroomInsurance();
                updateVisaroomRecomendProducts();
            }
        });
        myscrollview.getmScrollView().setScrollViewInterface(new NoFadingScrollView.ScrollViewInterface() {
            @Override
            public void scrollBottom(boolean isBottom) {
            }

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Runs on every scroll step; the isShown checks avoid setting a visibility that is
                // already correct.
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

        // Each card is inflated with contentlinearlayout only to supply layout params and is not
        // attached; updateBookInfoView and its siblings attach the cards later.
        fillInfoView = mInflater.inflate(R.layout.activity_riyouroomprocess_first_layout, contentlinearlayout, false);
        fillInfoView.setId(first_view_id);

        orderingView = mInflater.inflate(R.layout.activity_riyouroomprocess_second_layout, contentlinearlayout, false);
        orderingView.setId(second_view_id);

        certificateView = mInflater.inflate(R.layout.activity_riyouroomprocess_third_layout, contentlinearlayout, false);
        certificateView.setId(three_view_id);

        playView = mInflater.inflate(R.layout.activity_riyouroomprocess_four_layout, contentlinearlayout, false);
        playView.setId(four_view_id);

        completeView = mInflater.inflate(R.layout.activity_riyouroomprocess_five_layout, contentlinearlayout, false);
        completeView.setId(five_view_id);

        isShowDialog = true;

        getHeaderImg();

        // Only an intent whose "from" extra equals "welcome" goes through showWelcomeDialog; any
        // other value, including none, loads at once.
        String from = getIntent().getStringExtra("from");
        if (String_U.equal(from, "welcome")) {
            String notice_str = getString(R.string.riyou_goin_hall);
            showWelcomeDialog(notice_str);
        } else {
            updateBookInfoView();
            updateOrdering();
            updateCertificate();
            updatePlay();
            updateComplete();
            getHallTourLogList();
            updateVisaroomInsurance();
            updateVisaroomRecomendProducts();
        }
    }

    /**
     * Shows the progress dialog, then on the first visit ever (the "isFrist" flag in the
     * riyouroominfo preferences) shows the welcome dialog and waits for its enter button before
     * loading; on later visits it loads at once. The flag is cleared before the dialog is shown,
     * so a first visit that is closed with back still counts as done.
     */
    private void showWelcomeDialog(String str) {
        showDialog();

        boolean flag = Sharedpreference_U.getInstance(this, "riyouroominfo", Context.MODE_PRIVATE).getBoolean("isFrist", true);
        if (flag) {
            Sharedpreference_U.getInstance(this, "riyouroominfo", Context.MODE_PRIVATE).putBoolean("isFrist", false);
            final JieSongJiWelcomeDialog dialog = Dialog_U.showHallWelcomeDialog(this, str, R.drawable.riyouwelcome, getResources().getColor(R.color.white_transparent_white), R.drawable.riyou_button_red_corner);
            dialog.show();
            dialog.setOnDialogButtonClickListener(new JieSongJiWelcomeDialog.OnDialogButtonClickListener() {
                // The enter button is the only path that starts loading on a first visit. This
                // path and the later-visit branch also call getTradeInfoForTour directly, in
                // addition to the call that follows the process-log response, so the trade info
                // can be requested twice here.
                @Override
                public void setOnEnterClickListener(JieSongJiWelcomeDialog dialog) {
                    isShowDialog = true;
                    updateBookInfoView();
                    updateOrdering();
                    updateCertificate();
                    updatePlay();
                    updateComplete();
                    getTradeInfoForTour();
                    getHallTourLogList();
                    updateVisaroomInsurance();
                    updateVisaroomRecomendProducts();
                }
            });
            // Back on the welcome dialog finishes the whole activity; every other key returns
            // false and is left to the dialog's default handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean flag = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        RiYouRoomActivity.this.finish();
                        flag = true;
                    }
                    return flag;
                }
            });

        } else {
            if (isShowDialog) {
                showDialog();
            }
            updateBookInfoView();
            updateOrdering();
            updateCertificate();
            updatePlay();
            updateComplete();
            getTradeInfoForTour();
            getHallTourLogList();
            updateVisaroomInsurance();
            updateVisaroomRecomendProducts();
        }
    }

    /**
     * Fills the header's product name and rebuilds one row per SKU; sku_layout is cleared first so
     * repeated trade-info responses don't stack rows, and a null or empty SKU list leaves it
     * empty.
     */
    private void updateMainInfoView(GetTradeInfoForTourResponseData tradeInfoForDestinationData) {
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_product_name.setText(tradeInfoForDestinationData.getProduct_name());

        sku_layout = (LinearLayout) findViewById(R.id.sku_layout);
        sku_layout.removeAllViews();
        ArrayList<SkuData> skuDatas = tradeInfoForDestinationData.getSku_info();
        if (skuDatas != null && skuDatas.size() > 0) {

            for (SkuData sku : skuDatas) {
                View itemView = mInflater.inflate(R.layout.item_riyouroom_sku_layout, sku_layout, false);

                TextView sku_name = (TextView) itemView.findViewById(R.id.sku_name);
                sku_name.setText(sku.getSku_name());
                TextView sku_num = (TextView) itemView.findViewById(R.id.sku_num);
                // Example: a sku_num of 2 is shown as 2 followed by a fixed unit character.
                sku_num.setText(sku.getSku_num() + "人");
                sku_layout.addView(itemView);
            }
        }
    }

    /**
     * Each of the five card methods attaches its pre-inflated card only when no view with its id
     * is found, so calling them again without a removeAllViews leaves the layout unchanged; the
     * order they are called in is the order the cards appear in.
     */
    private void updateBookInfoView() {
        View fillView = contentlinearlayout.findViewById(first_view_id);
        if (fillView == null) {
            contentlinearlayout.addView(fillInfoView);
        }
    }

    private void updateOrdering() {
        View threeView = contentlinearlayout.findViewById(second_view_id);
        if (threeView == null) {
            contentlinearlayout.addView(orderingView);
        }
    }

    private void updateCertificate() {
        View secondView = contentlinearlayout.findViewById(three_view_id);
        if (secondView == null) {
            contentlinearlayout.addView(certificateView);
        }
    }

    private void updatePlay() {
        View threeView = contentlinearlayout.findViewById(four_view_id);
        if (threeView == null) {
            contentlinearlayout.addView(playView);
        }
    }

    private void updateComplete() {
        View fourView = contentlinearlayout.findViewById(five_view_id);
        if (fourView == null) {
            contentlinearlayout.addView(completeView);
        }
    }

    /**
     * Attaches a freshly inflated recommendation block if absent, then replaces any earlier
     * polling timer with one that checks country_code every 200 ms from time zero. It sends the
     * recommendation request from the timer thread once the code is set and cancels itself, so
     * each call leads to at most one request.
     */
    private void updateVisaroomRecomendProducts() {
        View recomendProductsView = contentlinearlayout.findViewById(seven_view_id);
        if (recomendProductsView == null) {
            recommendView = mInflater.inflate(R.layout.activity_jiesonjiroomprocess_products_layout, contentlinearlayout, false);
            recommendView.setId(seven_view_id);
            contentlinearlayout.addView(recommendView);
        }
        // Cancelling first keeps an older timer from firing a second request after a reload.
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
                    timer.cancel();

                }
            }
        }, 0, 200);

    }

    /**
     * Same polling pattern as the recommendation block. The insurance block starts hidden and only
     * becomes visible when a response has something to list.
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
                    // Constants.isStarrInsurances chooses the first request: getStarrInfo, which
                    // can itself fall back to hall_GetInsurance, or hall_GetInsurance directly.
                    if(Constants.isStarrInsurances){
                        getStarrInfo();
                    }else {
                        hall_GetInsurance();
                    }
                    timer.cancel();

                }
            }
        }, 0, 200);

    }


    /**
     * Both title bars get the same back and service buttons and the same title text; the buttons
     * share ids, so onClick treats a tap on either bar the same way.
     */
    private void initTitleView() {
        ImageButton top_title_back_left_imageButton = (ImageButton) topTitleView.findViewById(R.id.top_title_back_left_imageButton);
        top_title_back_left_imageButton.setVisibility(View.VISIBLE);
        top_title_back_left_imageButton.setImageResource(R.drawable.back_white);
        top_title_back_left_imageButton.setOnClickListener(this);

        ImageButton top_title_right_imageButton = (ImageButton) topTitleView.findViewById(R.id.top_title_right_imageButton);
        top_title_right_imageButton.setVisibility(View.VISIBLE);
        top_title_right_imageButton.setImageResource(R.drawable.tq_icon);
        top_title_right_imageButton.setOnClickListener(this);

        TextView topTitleTextView = (TextView) topTitleView.findViewById(R.id.top_title_center_textView);
        String note = getString(R.string.riyou_hall);
        topTitleTextView.setText(note);
        topTitleTextView.setTextColor(getResources().getColor(android.R.color.white));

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
     * Requests the user's avatar; the reply reaches onResponse as a UserBaseDataResponseVo.
     * GeneralResponseImpl also gets a callback that rebuilds the URL from the same request object.
     */
    private void getHeaderImg() {
        UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();

        UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
        userBaseDataRequesData.setUid(LoginServer_U.getInstance(this).getUserId());
        userBaseDataRequestVo.setData(userBaseDataRequesData);

        String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_AVATAR);

        GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(RiYouRoomActivity.this, userBaseDataRequestVo, Constants.GET_AVATAR);
            }
        }, UserBaseDataResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Cancels every stored polling Timer; otherwise a timer whose country_code or product_num
     * never arrives would keep ticking every 200 ms after the screen is gone.
     */
    @Override
    protected void onDestroy() {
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
     * Returns whether any part of childView is visible. getLocalVisibleRect overwrites
     * scrollBounds with the child's own visible rect, so its return value alone decides the
     * result.
     */
    private boolean isScrollShowChildView(View childView) {
        Rect scrollBounds = new Rect();
        myscrollview.getHitRect(scrollBounds);
        if (childView.getLocalVisibleRect(scrollBounds)) {
            Log_U.SystemOut("=======top_y=====show===");
            return true;
        } else {
            Log_U.SystemOut("=======top_y=====hidden===");
            return false;
        }
    }

    /**
     * First request of every load. Its response, a RiYouProcessResonseVo, goes to
     * updateMainProcess and then triggers getTradeInfoForTour, so a successful process-log load is
     * always followed by a trade-info request.
     */
    private void getHallTourLogList() {
        if (isShowDialog) {
            showDialog();
        }
        RiYouRoomRequestVo riyouRequestVo = new RiYouRoomRequestVo();

        RiYouRoomRequestData riyouData = new RiYouRoomRequestData();
        riyouData.setTrade_id(getIntent().getStringExtra("tradeId"));
        riyouData.setProduct_id(getIntent().getStringExtra("product_id"));
        riyouData.setUid(LoginServer_U.getInstance(this).getUserId());
        riyouRequestVo.setData(riyouData);

        String url = URL_U.assemURLPlusStringAppKey(this, riyouRequestVo, Constants.GETHALLTOURLOGLIST);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, RiYouProcessResonseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Sent only from the traveller timer once product_num is known; it carries just the product_id
     * extra, and its response feeds updateTravelerData.
     */
    private void getTravellerRadio() {
        RiYouRoomRequestVo riyouRequestVo = new RiYouRoomRequestVo();

        RiYouRoomRequestData riyouData = new RiYouRoomRequestData();
        riyouData.setProduct_id(getIntent().getStringExtra("product_id"));
        riyouRequestVo.setData(riyouData);

        String url = URL_U.assemURLPlusStringAppKey(this, riyouRequestVo, Constants.GETTRAVELLERTOURRADIO);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravellerRourRadioResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Fetches the order details. The response sets country_code and product_num, which release the
     * polling timers, and fills the header and the step cards.
     */
    private void getTradeInfoForTour() {
        if (isShowDialog) {
            showDialog();
        }
        RiYouRoomRequestVo riyouRequestVo = new RiYouRoomRequestVo();

        RiYouRoomRequestData riyouData = new RiYouRoomRequestData();
        riyouData.setTrade_id(getIntent().getStringExtra("tradeId"));
        riyouData.setProduct_id(getIntent().getStringExtra("product_id"));
        riyouData.setUid(LoginServer_U.getInstance(this).getUserId());
        riyouRequestVo.setData(riyouData);

        String url = URL_U.assemURLPlusStringAppKey(this, riyouRequestVo, Constants.RIYOUROOM_GETTRADEINFOFORTOUR_URL);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetTradeInfoForTourResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Product-list entry of type 21 from the hall photo response. While
     * Constants.isStarrInsurances is set and this is non-null, the insurance list shows only this
     * one product.
     */
    private HallPhotoResponseVo.DataBean.ProductlistBean mStarr;

    /**
     * Asks the hall photo endpoint with request type 3 for the product list; onResponse falls back
     * to hall_GetInsurance when no entry of type 21 comes back.
     */
    private void getStarrInfo(){
        HallPhotoRequestVo hallPhotoRequestVo = new HallPhotoRequestVo();
        HallPhotoRequestData hallPhotoRequestData = new HallPhotoRequestData();
        hallPhotoRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        hallPhotoRequestData.setProduct_id(getIntent().getStringExtra("product_id"));
        hallPhotoRequestData.setOrder_id(getIntent().getStringExtra("sub_order_sn"));
        hallPhotoRequestData.setType(3);
        hallPhotoRequestVo.setData(hallPhotoRequestData);

        String url = URL_U.assemURLPlusStringAppKey(this, hallPhotoRequestVo, Constants.GET_HALL_PHOTO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this,HallPhotoResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
    /**
     * Requests the insurance groups for the current country_code and sub order; apply is fixed to
     * "2" here, as in the recommendation request.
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

    /**
     * The country is sent in the countrycode field here, not in country_code as in
     * hall_GetInsurance.
     */
    private void hall_GetRecommendByCountry() {
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();

        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = getIntent().getStringExtra("sub_order_sn");
        orderDetailListRequestData.countrycode = country_code;
        orderDetailListRequestData.apply = "2";

        timeAxisInfoVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETRECOMMENDBYCOUNTRY);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomRecommandResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Handles the back and service buttons of both title bars plus the certificate and security
     * links, which updateMainProcess binds to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                GoogleGTM_U.sendV3event("daytrip_hall", "home", "service", 0);
                // Opens customer chat through Utils.startChatActivity when
                // Constants.ChatIsOpenLogin is set, otherwise by starting ChatActivity directly.
                XNTalker_U.noProductParams(this, "shouhou", "");
                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(this);
                } else {
                    startActivity(new Intent(RiYouRoomActivity.this, ChatActivity.class));
                }
                break;
            case R.id.pingz_textview:
                GoogleGTM_U.sendV3event("daytrip_hall", "home", "certificate", 0);
                String trade_type = getIntent().getStringExtra("trade_type");
                String order_id = getIntent().getStringExtra("sub_order_sn");

                String tradeid = getIntent().getStringExtra("tradeId");

                String from_name = "日游凭证";

                // The voucher page URL carries flag=1 plus the tradeId, product_id and logged-in
                // uid; only the two in-app branches below use it.
                String url = Constants.WEBVIEW_URL + "ryVoucher?flag=1&trade_id="+tradeid+"&product_id="+getIntent().getStringExtra("product_id")+"&uid="+LoginServer_U.getInstance(this).getUserId();

                // An empty file name, or one containing "norvenia_supplier", opens the in-app
                // voucher page. Any other file name opens cretificate_filepath through UploadFile.
                if (cretificate_filename!=null&&!TextUtils.isEmpty(cretificate_filename)){
                    if (cretificate_filename.contains("norvenia_supplier")){
                        Intent intent = new Intent(this, JieSongJiCertificateWebView.class);
                        intent.putExtra("from", from_name);
                        intent.putExtra("web_url", url);
                        intent.putExtra("isHideTitle", true);
                        startActivity(intent);
                    }else {
                        UploadFile(cretificate_filepath);
                    }

                }else {
                    Intent intent = new Intent(this, JieSongJiCertificateWebView.class);
                    intent.putExtra("from", from_name);
                    intent.putExtra("web_url", url);
                    intent.putExtra("isHideTitle", true);
                    startActivity(intent);
                }

                break;
            case R.id.security_textview:
                String title = getString(R.string.riyou_safe_book);
                // Nothing happens when no trade info has arrived yet or safe_pdf is empty;
                // otherwise the PDF URL is handed to whichever app handles ACTION_VIEW.
                String safeUrl = tradeInfoForDestinationData != null ? tradeInfoForDestinationData.getSafe_pdf() : null;
                if (!TextUtils.isEmpty(safeUrl)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(safeUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * When the screen was opened with a getui_tag of "1", the main tab activity is started with
     * SINGLE_TOP before this activity finishes, so back lands on the main tabs.
     */
    @Override
    public void onBackPressed() {
        if(String_U.equal(getIntent().getStringExtra("getui_tag"), "1")){
            Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(iBackMain);
        }
        super.onBackPressed();
    }

    /**
     * Single callback for all requests, dispatched by the concrete response class. Each branch
     * acts only when the code equals 100000; other codes get only the shared cleanup at the top.
     */
    @Override
    public void onResponse(final ResponseVo responseVo) {
        // Every response, successful or not, ends the pull-to-refresh after 300 ms and dismisses
        // the progress dialog, even while other requests of the same load are still pending.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                myscrollview.onRefreshComplete();
            }
        }, 300);
        dismissDialog();

        if (responseVo instanceof UserBaseDataResponseVo) {
            if (100000 == responseVo.getCode()) {
                UserBaseDataResponse userBaseDataResponse = ((UserBaseDataResponseVo) responseVo).getData();

                if (userBaseDataResponse != null) {
                    dataTransfer.requestImage(myHeaderImg, userBaseDataResponse.getAvatar_url(), R.drawable.mybyecity_headerimg);
                }
            }
        } else if (responseVo instanceof NewVisaRoomRecommandResponseVo) {
            if (100000 == responseVo.getCode()) {
                // An empty or missing recommendation list removes the whole block rather than
                // leaving an empty pager.
                ArrayList<NewVisaRoomRecommandInfo> recommand_list = ((NewVisaRoomRecommandResponseVo) responseVo).getData().getRecommand_list();
                if (recommand_list != null && recommand_list.size() != 0) {
                    initTabColumn(recommand_list);
                } else {
                    View recomendProductsView = contentlinearlayout.findViewById(seven_view_id);
                    if (recomendProductsView != null) {
                        contentlinearlayout.removeView(recomendProductsView);
                    }
                }
            }
        } else if (responseVo instanceof NewVisaRoomInsuranceResponseVo) {
            if (100000 == responseVo.getCode()) {
                NewVisaRoomInsuranceResponse insuranceData = ((NewVisaRoomInsuranceResponseVo) responseVo).getData();
                // The block is shown only when at least one insurance group came back; null data
                // or an empty list hides it.
                if(insuranceData != null && insuranceData.getInsurance_group_list()!=null && insuranceData.getInsurance_group_list().size()!=0){
                    mInsuranceView.setVisibility(View.VISIBLE);
                    updateInsuranceView(insuranceData);
                }else{
                    mInsuranceView.setVisibility(View.GONE);
                }
            }
        } else if (responseVo instanceof TravellerRourRadioResponseVo) {
            if (100000 == responseVo.getCode()) {
                travellerRadioData = ((TravellerRourRadioResponseVo) responseVo).getData();

                if (travellerRadioData != null) {
                    updateTravelerData(travellerRadioData);
                }
            }
        } else if (responseVo instanceof GetTradeInfoForTourResponseVo) {
            if (100000 == responseVo.getCode()) {
                // Fields are copied before the views are updated because the timers and click
                // handlers read country_code, product_num and the certificate fields from the
                // activity.
                tradeInfoForDestinationData = ((GetTradeInfoForTourResponseVo) responseVo).getData();

                if (tradeInfoForDestinationData != null) {
                    // outTime is null when confirm_info or use_date is missing. Slashes
                    // become dashes, so yyyy/MM/dd turns into yyyy-MM-dd. outTime is passed on as
                    // "travel_data" by the Starr insurance button.
                    RiYouRoomConfirmInfo confirmInfo = tradeInfoForDestinationData.getConfirm_info();
                    outTime = confirmInfo != null && confirmInfo.getUse_date() != null ? confirmInfo.getUse_date().replaceAll("/", "-") : null;
                    country_code = tradeInfoForDestinationData.getCountry_code();
                    product_num = tradeInfoForDestinationData.getProduct_id();
                    cretificate_filename = tradeInfoForDestinationData.getCretificate_filename();
                    cretificate_filepath = tradeInfoForDestinationData.getCretificate_filepath();
                    safePdfPath = tradeInfoForDestinationData.getSafe_pdf();

                    // updateTradeInfoForDestination and updateTradeInfoForContact each run for
                    // both the certificate and the play card, looking up the same view ids in
                    // each.
                    updateMainInfoView(tradeInfoForDestinationData);
                    updateBookInfo(tradeInfoForDestinationData, orderingView);
                    updateTradeInfoForDestination(tradeInfoForDestinationData, certificateView);
                    updateTradeInfoForDestination(tradeInfoForDestinationData, playView);
                    updateTradeInfoForContact(tradeInfoForDestinationData, certificateView);
                    updateTradeInfoForContact(tradeInfoForDestinationData, playView);
                }
            }

        } else if (responseVo instanceof RiYouProcessResonseVo) {

            if (100000 == responseVo.getCode()) {
                RiYouProcessResonseData mRiYouProcessResonseData = ((RiYouProcessResonseVo) responseVo).getData();

                // The trade-info request is sent after updateMainProcess has stored the process
                // data, which updateTradeInfoForContact reads when that response arrives.
                updateMainProcess(mRiYouProcessResonseData);

                getTradeInfoForTour();

            }

        }else if (responseVo instanceof HallPhotoResponseVo){
            HallPhotoResponseVo mHallPhotoResponseVo = (HallPhotoResponseVo) responseVo;
            if (mHallPhotoResponseVo.getCode() == 100000){
                HallPhotoResponseVo.DataBean mDataBean = mHallPhotoResponseVo.getData();
                if (mDataBean != null && mDataBean.getProductlist() != null && mDataBean.getProductlist().size() > 0){
                    // Every entry is scanned, so if several have type 21 the last one wins. mStarr
                    // is only assigned here and never reset, so an entry found on an earlier load
                    // stays.
                    for (HallPhotoResponseVo.DataBean.ProductlistBean productlistBean : mDataBean.getProductlist()){
                        if (productlistBean.getType() == 21){
                            mStarr= productlistBean;
                        }
                    }
                    if(mStarr == null){
                        hall_GetInsurance();
                    }else{
                        // Passing null works because mStarr is now set and getStarrInfo runs only
                        // under Constants.isStarrInsurances, so updateInsuranceView takes its
                        // single-product branch and never reads the argument.
                        updateInsuranceView(null);
                        mInsuranceView.setVisibility(View.VISIBLE);
                    }
                }else {
                    hall_GetInsurance();
                }
            }
        }
    }

    /**
     * Reflects refuse_status on the ordering card: any non-null value other than "0" shows
     * refuse_memo, switches the button to riyou_editinfo, hides the description and sets
     * isSecondModify; null or "0" hides the note and clears the flag. Example: a refuse_status of
     * "2" gives the edit state.
     */
    private void updateBookInfo(GetTradeInfoForTourResponseData tradeInfoForDestinationData, View bookinfoView) {
        TextView tv_riyou_bookinfo_btn = (TextView) bookinfoView.findViewById(R.id.tv_riyou_bookinfo_btn);
        TextView tv_aduitnote = (TextView) bookinfoView.findViewById(R.id.tv_aduitnote);
        LinearLayout layout = (LinearLayout) bookinfoView.findViewById(R.id.riyouordering_desc_layout);
        TextView riyouordering_desc_txt = (TextView) bookinfoView.findViewById(R.id.riyouordering_desc_txt);
        String status = tradeInfoForDestinationData.getRefuse_status();
        if (status != null && !status.equals("0")) {
            tv_aduitnote.setVisibility(View.VISIBLE);
            tv_aduitnote.setText(tradeInfoForDestinationData.getRefuse_memo());
            tv_riyou_bookinfo_btn.setText(R.string.riyou_editinfo);
            riyouordering_desc_txt.setVisibility(View.GONE);

            isSecondModify = true;
        } else {
            tv_aduitnote.setVisibility(View.GONE);
            tv_riyou_bookinfo_btn.setText(R.string.riyou_showinfo);
            isSecondModify = false;
        }
    }

    /**
     * Sets the audit note, the travel-info label and isThridModify on the given card, choosing in
     * this order: examine_status "1", a daysBetween result of 2 or less, the last certificate-step
     * log, and finally the modify label. When confirm_info or its use_date is missing, only the
     * examine_status "3" note is applied and isThridModify keeps its previous value.
     */
    private void updateTradeInfoForContact(GetTradeInfoForTourResponseData tradeInfoForDestinationData, View certificateView) {
        LinearLayout contact_layout = (LinearLayout) certificateView.findViewById(R.id.contact_layout);
        ImageView image_edit = (ImageView) certificateView.findViewById(R.id.image_edit);
        TextView tv_contact_mobile = (TextView) certificateView.findViewById(R.id.tv_contact_mobile);
        TextView riyou_travel_View = (TextView) certificateView.findViewById(R.id.riyou_travel_View);
        TextView tv_aduitnote = (TextView) certificateView.findViewById(R.id.tv_aduitnote);

        String examine_status = tradeInfoForDestinationData.getExamine_status();
        if (examine_status != null && String_U.equal(examine_status, "3")) {
            String auditNote = tradeInfoForDestinationData.getAuditlostcause();
            if (auditNote != null && !TextUtils.isEmpty(auditNote)) {
                tv_aduitnote.setText(getString(R.string.riyou_not_pass)+auditNote);
            }
        }

        int between_days = 0;
        // Today is formatted as yyyy-MM-dd for Tools_U.daysBetween. A ParseException leaves
        // between_days at 0, which then takes the two-day branch.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String current_date = df.format(new Date());// new Date()为获取当前系统时间
        if (tradeInfoForDestinationData != null && tradeInfoForDestinationData.getConfirm_info() != null && tradeInfoForDestinationData.getConfirm_info().getUse_date() != null) {
            String useDate = tradeInfoForDestinationData.getConfirm_info().getUse_date();
            try {
                between_days = Tools_U.daysBetween(current_date, useDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String status = tradeInfoForDestinationData.getExamine_status();

            if (status != null && !TextUtils.isEmpty(status) && String_U.equal(status, "1")) {
                tv_aduitnote.setText(R.string.riyou_shenhezhong);
            }
            if (status != null && !TextUtils.isEmpty(status) && String_U.equal(status, "1")) {
                riyou_travel_View.setText(R.string.riyou_chakanxinxi);
                isThridModify = false;
            } else if (between_days <= 2) {
                riyou_travel_View.setText(R.string.riyou_chakanxinxi);
                isThridModify = false;
                contact_layout.setVisibility(View.VISIBLE);
                tv_aduitnote.setText(R.string.riyou_please_choice_contact);
                tv_contact_mobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RiYouRoomActivity.this, RiYouRoomContactActivity.class);
                        intent.putExtra("riyou_order", tradeInfoForDestinationData);
                        startActivity(intent);
                    }
                });
                image_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RiYouRoomActivity.this, RiYouRoomContactActivity.class);
                        intent.putExtra("riyou_order", tradeInfoForDestinationData);
                        startActivity(intent);
                    }
                });
            } else if (mRiYouProcessResponseData != null) {
                ArrayList<RiYouProcessNode> ThirdNode_list = mRiYouProcessResponseData.getThird();
                if (ThirdNode_list != null && ThirdNode_list.size() > 0) {

                    RiYouProcessNode last = ThirdNode_list.get(ThirdNode_list.size() - 1);
                    if (!String_U.equal("3", status) && last != null && last.getLog_content().contains(getString(R.string.riyou_edit_riyouxinxi))) {
                        riyou_travel_View.setText(R.string.riyou_showxinxi);
                        isThridModify = false;
                    } else if (!String_U.equal("3", status) && last != null && last.getLog_content().contains(getString(R.string.riyou_editsuccess))) {
                        riyou_travel_View.setText(R.string.riyou_showxinxi);
                        isThridModify = false;
                    } else {
                        riyou_travel_View.setText(R.string.riyou_xiugaixinxi);
                        isThridModify = true;
                    }
                }

            } else {
                riyou_travel_View.setText(R.string.riyou_xiugaixinxi);
                isThridModify = true;
            }
        }
    }

    /**
     * Written by the certificate-step UI timer in updateMainProcess and by the broadcast reload,
     * and read by the timer in updateTradeInfoForDestination to show or hide the type "8" provider
     * row; all three run on the main thread.
     */
    private boolean isShowDaoYou;

    /**
     * Renders the five-step progress from the process log, where getFirst through getFifth give
     * each step's logs. Steps are applied in order, and each later non-empty step hides the detail
     * panel of the one before it, so only the furthest reached step keeps its details open. A null
     * argument or an empty first list only shows the booking description.
     */
    private void updateMainProcess(RiYouProcessResonseData riYouProcessResonseData) {
        mRiYouProcessResponseData = riYouProcessResonseData;
        TextView pingz_textview = (TextView) findViewById(R.id.pingz_textview);
        TextView security_textview = (TextView) findViewById(R.id.security_textview);

        if (riYouProcessResonseData != null) {
            // The certificate and security links show once the third or fourth step has logs, and
            // hide again as soon as the fifth step has any.
            if ((riYouProcessResonseData.getFourth() != null && riYouProcessResonseData.getFourth().size() > 0) || (riYouProcessResonseData.getThird() != null && riYouProcessResonseData.getThird().size() > 0)) {
                if (riYouProcessResonseData.getFifth() != null && riYouProcessResonseData.getFifth().size() != 0) {
                    pingz_textview.setVisibility(View.GONE);
                    security_textview.setVisibility(View.GONE);

                } else {
                    pingz_textview.setVisibility(View.VISIBLE);
                    pingz_textview.setOnClickListener(this);
                    security_textview.setVisibility(View.VISIBLE);
                    security_textview.setOnClickListener(this);
                }
            } else {
                pingz_textview.setVisibility(View.GONE);
                security_textview.setVisibility(View.GONE);
            }
        }

        // Traveller data needs product_num from the trade-info response, which is requested right
        // after this method returns, so this timer polls for it. On later loads product_num is
        // already set and the first tick sends the request at once.
        if (travellerTimer != null) {
            travellerTimer.cancel();
        }
        final Timer timer = new Timer();
        travellerTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (!TextUtils.isEmpty(product_num)) {
                    getTravellerRadio();
                    timer.cancel();
                }
            }
        }, 0, 200);

        // With booking logs present, the booking card swaps its description for the log timeline
        // and is highlighted through setSelected.
        if (riYouProcessResonseData != null && riYouProcessResonseData.getFirst() != null && riYouProcessResonseData.getFirst().size() > 0) {
            LinearLayout bookinfo_desc_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfo_desc_linearlayout);
            bookinfo_desc_linearlayout.setVisibility(View.GONE);
            TextView bookinfo_desc_txt = (TextView) fillInfoView.findViewById(R.id.bookinfo_desc_txt);
            bookinfo_desc_txt.setVisibility(View.GONE);

            LinearLayout bookinfo_time_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfo_time_linearlayout);
            bookinfo_time_linearlayout.setVisibility(View.VISIBLE);

            ImageView bookinfo_img_icon = (ImageView) fillInfoView.findViewById(R.id.bookinfo_img_icon);
            bookinfo_img_icon.setSelected(true);
            TextView bookinfo_title_txt = (TextView) fillInfoView.findViewById(R.id.bookinfo_title_txt);
            bookinfo_title_txt.setSelected(true);

            // Rows are cleared before being re-added so reloads don't duplicate them; each node
            // gives one row with its log_content and time.
            bookinfo_time_linearlayout.removeAllViews();
            ArrayList<RiYouProcessNode> oneNode_list = riYouProcessResonseData.getFirst();
            for (RiYouProcessNode item : oneNode_list) {
                View itemView = mInflater.inflate(R.layout.activity_riyouroomprocess_first_item, bookinfo_time_linearlayout, false);

                ImageView view1 = (ImageView) itemView.findViewById(R.id.iconimg);

                TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                certificate_item_textview.setText(item.getLog_content());

                TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                certificate_item_time_textview.setText(item.getTime());

                bookinfo_time_linearlayout.addView(itemView);
            }

            ArrayList<RiYouProcessNode> secondNode_list = riYouProcessResonseData.getSecond();

            LinearLayout ordering_content_linearlayout = (LinearLayout) orderingView.findViewById(R.id.ordering_content_linearlayout);
            ordering_content_linearlayout.setVisibility(View.VISIBLE);

            ImageView img_icon = (ImageView) orderingView.findViewById(R.id.certificate_img_icon);
            img_icon.setSelected(true);
            TextView riyouodering_title_txt = (TextView) orderingView.findViewById(R.id.riyouodering_title_txt);
            riyouodering_title_txt.setSelected(true);

            LinearLayout riyou_tour_layout = (LinearLayout) orderingView.findViewById(R.id.riyou_tour_layout);
            TextView view1 = (TextView) orderingView.findViewById(R.id.tv_riyou_bookinfo_btn);
            // The ordering card opens ModifyDataActivity with notitle set and with isSecondModify
            // as it stands at tap time.
            riyou_tour_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("daytrip_hall", "home", "check_info", 0);
                    Intent intent = new Intent(RiYouRoomActivity.this, ModifyDataActivity.class);
                    intent.putExtra("riyou_order", tradeInfoForDestinationData);
                    intent.putExtra("riyou_traveltourradio", travellerRadioData);
                    intent.putExtra("notitle", true);
                    intent.putExtra("isModify", isSecondModify);
                    startActivity(intent);
                }
            });

            if (secondNode_list != null && secondNode_list.size() > 0) {

                LinearLayout ordering_time_linearlayout = (LinearLayout) orderingView.findViewById(R.id.ordering_time_linearlayout);
                ordering_time_linearlayout.setVisibility(View.VISIBLE);
                ordering_time_linearlayout.removeAllViews();
                for (RiYouProcessNode item : secondNode_list) {
                    View itemView = mInflater.inflate(R.layout.activity_riyouroomprocess_first_item, ordering_time_linearlayout, false);

                    TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                    certificate_item_textview.setText(item.getLog_content());

                    TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                    certificate_item_time_textview.setText(item.getTime());

                    ordering_time_linearlayout.addView(itemView);
                }
            } else {
                // With no ordering logs the card shows riyou_waiting instead of a timeline.
                TextView riyouordering_desc_txt = (TextView) orderingView.findViewById(R.id.riyouordering_desc_txt);
                riyouordering_desc_txt.setText(R.string.riyou_waiting);
            }

            TextView tv_aduitnote = (TextView) certificateView.findViewById(R.id.tv_aduitnote);

            ArrayList<RiYouProcessNode> ThirdNode_list = riYouProcessResonseData.getThird();

            if (ThirdNode_list != null && ThirdNode_list.size() > 0) {
                // Reaching the certificate step hides the ordering card's content panel.
                ordering_content_linearlayout.setVisibility(View.GONE);
                LinearLayout certificate_data_linearlayout = (LinearLayout) certificateView.findViewById(R.id.certificate_data_linearlayout);
                certificate_data_linearlayout.setVisibility(View.VISIBLE);

                LinearLayout riyou_travel_layout = (LinearLayout) certificateView.findViewById(R.id.riyou_travel_layout);
                riyou_travel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("daytrip_hall", "home", "modify_info", 0);
                        Intent intent = new Intent(RiYouRoomActivity.this, ModifyDataActivity.class);
                        intent.putExtra("riyou_order", tradeInfoForDestinationData);
                        intent.putExtra("riyou_traveltourradio", travellerRadioData);
                        intent.putExtra("isModify", isThridModify);
                        startActivity(intent);
                    }
                });
                ImageView certificate_img_icon = (ImageView) certificateView.findViewById(R.id.certificate_img_icon);
                certificate_img_icon.setSelected(true);
                LinearLayout certificate_time_linearlayout = (LinearLayout) certificateView.findViewById(R.id.certificate_time_linearlayout);
                certificate_time_linearlayout.setVisibility(View.VISIBLE);
                certificate_time_linearlayout.removeAllViews();
                TextView certificate_title_txt = (TextView) certificateView.findViewById(R.id.certificate_title_txt);
                certificate_title_txt.setSelected(true);
                for (RiYouProcessNode item : ThirdNode_list) {
                    View itemView = mInflater.inflate(R.layout.activity_riyouroomprocess_first_item, certificate_time_linearlayout, false);
                    TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                    TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                    ImageView iconimg = (ImageView) itemView.findViewById(R.id.iconimg);

                    // A log containing the riyou_zhipaiwancheng text is drawn with the red
                    // indicator and a red bubble with white text.
                    if (item.getLog_content() != null && item.getLog_content().contains(getString(R.string.riyou_zhipaiwancheng))) {
                        iconimg.setImageResource(R.drawable.indicator_circle_red_shape);
                        certificate_item_textview.setBackgroundResource(R.drawable.jiesongji_process_red);
                        certificate_item_textview.setTextColor(getResources().getColor(R.color.white_transparent_white));
                    }
                    certificate_item_textview.setText(item.getLog_content());
                    certificate_item_time_textview.setText(item.getTime());

                    certificate_time_linearlayout.addView(itemView);
                }

                final LinearLayout siji_layout = (LinearLayout) certificateView.findViewById(R.id.siji_layout);
                final LinearLayout territoryLinearlayout = (LinearLayout) certificateView.findViewById(R.id.territoryLinearlayout);
                final LinearLayout overseasLinearlayout = (LinearLayout) certificateView.findViewById(R.id.overseasLinearlayout);

                // The last log decides the audit note. riyou_zhizuowancheng,
                // riyou_xiugairiyouxinix (which sets auditing and leaves the note),
                // riyou_editsuccess2 and riyou_zhipaihaol are checked in that order, and only the
                // first match applies.
                final RiYouProcessNode last = ThirdNode_list.get(ThirdNode_list.size() - 1);
                if (last != null && last.getLog_content() != null) {
                    if (last.getLog_content().contains(getString(R.string.riyou_zhizuowancheng))) {
                        tv_aduitnote.setText(R.string.riyou_anpaiwancheng);
                    } else if (last.getLog_content().contains(getString(R.string.riyou_xiugairiyouxinix))) {
                        auditing = true;
                    } else if (last.getLog_content().contains(getString(R.string.riyou_editsuccess2))) {
                        tv_aduitnote.setText(R.string.riyou_please_waiting);
                    } else if (last.getLog_content().contains(getString(R.string.riyou_zhipaihaol))) {
                        tv_aduitnote.setText(R.string.riyou_chashou_);
                    }

                    // Re-checks every 200 ms on the UI thread until the trade info exists, then
                    // sets the certificate card's visibilities once and cancels itself. The trade
                    // info is requested after this method, so the timer waits for that response.
                    final Timer timer1 = new Timer();
                    timer1.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            RiYouRoomActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tradeInfoForDestinationData != null) {
                                        String status = tradeInfoForDestinationData.getExamine_status();
                                        boolean isFlag = false;
                                        if (last != null && last.getLog_content().contains(getString(R.string.riyou_xiugaixinxi3)) && !String_U.equal(status, "1")) {
                                            isFlag = true;
                                        }

                                        // Details are shown when the last log contains
                                        // riyou_xiugaixinxi3 while examine_status is neither "1"
                                        // nor "3", or when it contains neither riyou_xiugaixinxi4
                                        // nor riyou_xiugaichenggong2. Otherwise the links, the
                                        // provider row and both emergency lists are hidden.
                                        if ((isFlag && !String_U.equal("3", status)) ||
                                                (last != null && !last.getLog_content().contains(getString(R.string.riyou_xiugaixinxi4)) && !last.getLog_content().contains(getString(R.string.riyou_xiugaichenggong2)))) {
                                            pingz_textview.setVisibility(View.VISIBLE);
                                            security_textview.setVisibility(View.VISIBLE);
                                            certificate_data_linearlayout.setVisibility(View.VISIBLE);
                                            ServiceProviderInfo service_provider_info = tradeInfoForDestinationData.getService_provider_info();
                                            // The provider row needs both a tel and a name; the
                                            // outcome is also stored in isShowDaoYou for the
                                            // contact-card timer.
                                            if (service_provider_info != null && !TextUtils.isEmpty(service_provider_info.getTel()) && !TextUtils.isEmpty(service_provider_info.getName())) {
                                                isShowDaoYou = true;
                                                siji_layout.setVisibility(View.VISIBLE);
                                            } else {
                                                isShowDaoYou = false;
                                                siji_layout.setVisibility(View.GONE);
                                            }

                                            territoryLinearlayout.setVisibility(View.VISIBLE);
                                            overseasLinearlayout.setVisibility(View.VISIBLE);
                                        } else {
                                            isShowDaoYou = false;
                                            pingz_textview.setVisibility(View.GONE);
                                            security_textview.setVisibility(View.GONE);
                                            certificate_data_linearlayout.setVisibility(View.VISIBLE);
                                            siji_layout.setVisibility(View.GONE);
                                            territoryLinearlayout.setVisibility(View.GONE);
                                            overseasLinearlayout.setVisibility(View.GONE);
                                        }

                                        timer1.cancel();
                                    }
                                }
                            });
                        }
                    }, 0, 200);
                }
            }

            ArrayList<RiYouProcessNode> fourthNode_list = riYouProcessResonseData.getFourth();

            // Reaching the play step hides the certificate detail panel and shows one fixed
            // riyou_kaishiyouwan row timed from the trade info; the row list is cleared first, and
            // the fourth step's own logs are not listed.
            if (fourthNode_list != null && fourthNode_list.size() > 0) {
                LinearLayout certificate_data_linearlayout = (LinearLayout) certificateView.findViewById(R.id.certificate_data_linearlayout);
                certificate_data_linearlayout.setVisibility(View.GONE);

                LinearLayout play_data_linearlayout = (LinearLayout) playView.findViewById(R.id.play_data_linearlayout);
                play_data_linearlayout.setVisibility(View.VISIBLE);

                LinearLayout play_travel_layout = (LinearLayout) playView.findViewById(R.id.play_travel_layout);
                play_travel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(RiYouRoomActivity.this, ModifyDataActivity.class);
                        intent.putExtra("riyou_order", tradeInfoForDestinationData);
                        intent.putExtra("riyou_traveltourradio", travellerRadioData);
                        intent.putExtra("isModify", isThridModify);
                        startActivity(intent);
                    }
                });

                ImageView play_img_icon = (ImageView) playView.findViewById(R.id.play_img_icon);
                play_img_icon.setSelected(true);

                LinearLayout play_time_linearlayout = (LinearLayout) playView.findViewById(R.id.play_time_linearlayout);
                play_time_linearlayout.setVisibility(View.VISIBLE);
                play_time_linearlayout.removeAllViews();

                TextView play_title_txt = (TextView) playView.findViewById(R.id.play_title_txt);
                play_title_txt.setSelected(true);

                View itemView = mInflater.inflate(R.layout.activity_riyouroomprocess_first_item, play_time_linearlayout, false);
                TextView certificate_item_textview = (TextView) itemView.findViewById(R.id.certificate_item_textview);
                certificate_item_textview.setText(R.string.riyou_kaishiyouwan);

                TextView certificate_item_time_textview = (TextView) itemView.findViewById(R.id.certificate_item_time_textview);
                // Example: a use_date U with number_time T shows "U T", and without a number_time
                // just U. With no trade info, no confirm_info or no use_date, the time is empty.
                String date = "";
                if (tradeInfoForDestinationData != null) {
                    RiYouRoomConfirmInfo confirmInfo = tradeInfoForDestinationData.getConfirm_info();
                    if (confirmInfo != null) {
                        date = confirmInfo.getUse_date();
                        if (date != null && !TextUtils.isEmpty(date)) {
                            if (confirmInfo.getNumber_time() != null && !TextUtils.isEmpty(confirmInfo.getNumber_time())) {
                                date = date + " " + confirmInfo.getNumber_time();
                            }
                        } else
                            date = "";
                    }
                }
                certificate_item_time_textview.setText(date);
                play_time_linearlayout.addView(itemView);

            }

            ArrayList<RiYouProcessNode> fiveNode_list = riYouProcessResonseData.getFifth();

            // Reaching the complete step hides the play detail panel, highlights the complete card
            // and shows its data panel.
            if (fiveNode_list != null && fiveNode_list.size() > 0) {
                LinearLayout play_data_linearlayout = (LinearLayout) playView.findViewById(R.id.play_data_linearlayout);
                play_data_linearlayout.setVisibility(View.GONE);

                ImageView finish_img_icon = (ImageView) completeView.findViewById(R.id.finish_img_icon);
                finish_img_icon.setSelected(true);
                TextView riyoufinish_title_txt = (TextView) completeView.findViewById(R.id.riyoufinish_title_txt);
                riyoufinish_title_txt.setSelected(true);

                LinearLayout finish_data_linearlayout = (LinearLayout) completeView.findViewById(R.id.finish_data_linearlayout);

                finish_data_linearlayout.setVisibility(View.VISIBLE);
                LinearLayout layout = (LinearLayout) completeView.findViewById(R.id.finish_content_linearlayout);

            }
        } else {
            // Null data or no booking logs: only the booking description is shown, and the booking
            // card is still highlighted.
            LinearLayout bookinfo_desc_linearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfo_desc_linearlayout);
            bookinfo_desc_linearlayout.setVisibility(View.VISIBLE);

            ImageView bookinfo_img_icon = (ImageView) fillInfoView.findViewById(R.id.bookinfo_img_icon);
            bookinfo_img_icon.setSelected(true);
            TextView bookinfo_title_txt = (TextView) fillInfoView.findViewById(R.id.bookinfo_title_txt);
            bookinfo_title_txt.setSelected(true);

        }
    }

    /**
     * Fills a card's contact, service-provider and emergency-contact sections from the trade info;
     * only the first traveller is shown. Everything after the traveller lines runs only when
     * service_provider_info is present, so without it those sections keep whatever an earlier call
     * left.
     */
    private void updateTradeInfoForDestination(GetTradeInfoForTourResponseData tradeInfoForDestinationData, View includeView) {
        TextView tv_contact_name = (TextView) includeView.findViewById(R.id.tv_contact_name);
        TextView tv_contact_mobile = (TextView) includeView.findViewById(R.id.tv_contact_mobile);
        ArrayList<RiYouRoomTraveller> list = tradeInfoForDestinationData.getTraveller_info();
        if (list != null && list.size() > 0) {
            RiYouRoomTraveller item = list.get(0);
            if (item != null) {
                tv_contact_name.setText(item.getTraveller_name_cn());
                tv_contact_mobile.setText(item.getTraveller_foreign_tel());
            }
        }

        ServiceProviderInfo service_provider_info = tradeInfoForDestinationData.getService_provider_info();

        if (service_provider_info != null) {
            TextView typetextview = (TextView) includeView.findViewById(R.id.typetextview);
            final String type = service_provider_info.getType();
            // Provider types "1" to "5" and "8" each pick a label; any other value leaves
            // typetextview unchanged.
            if (String_U.equal("1", type)) {
                typetextview.setText(R.string.riyou_lianxiren);
            } else if (String_U.equal("2", type)) {
                typetextview.setText(R.string.riyou_jiejieren);
            } else if (String_U.equal("3", type)) {
                typetextview.setText(R.string.riyou_songjiren);
            } else if (String_U.equal("4", type)) {
                typetextview.setText(R.string.riyou_siji);
            } else if (String_U.equal("5", type)) {
                typetextview.setText(R.string.riyou_zigongyingshang);
            } else if (String_U.equal("8", type)) {
                typetextview.setText(R.string.riyou_daoyou);
            }
            LinearLayout riyou_guiderTel_layout = (LinearLayout) includeView.findViewById(R.id.riyou_guiderTel_layout);
            String tels = service_provider_info.getTel();
            if (tels != null && !TextUtils.isEmpty(tels)) {
                riyou_guiderTel_layout.removeAllViews();
                // Numbers are comma separated, and each gets its own row and call button.
                // ACTION_CALL needs the CALL_PHONE permission, which is asked for first.
                String[] arr = tels.split(",");

                for (final String telNumber : arr) {
                    final String tel = telNumber;
                    View tel_item = mInflater.inflate(R.layout.riyou_guidertel_item, riyou_guiderTel_layout, false);

                    TextView phonenumbertext = (TextView) tel_item.findViewById(R.id.phonenumbertext);
                    phonenumbertext.setText(telNumber);

                    ImageView callimg = (ImageView) tel_item.findViewById(R.id.callimg);
                    callimg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Only a type "8" provider sends an analytics event before the call.
                            if (String_U.equal("8", type)) {
                                GoogleGTM_U.sendV3event("daytrip_hall", "home", getString(R.string.riyou_daoyou2), 0);
                            }
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tel));
                            Tools_U.startCallOnceGranted(RiYouRoomActivity.this, intent);
                        }
                    });

                    riyou_guiderTel_layout.addView(tel_item);
                }

            }

            TextView nametext = (TextView) includeView.findViewById(R.id.namecntext);
            nametext.setText(service_provider_info.getName());

            // For a type "8" provider with a tel and a name, the row follows isShowDaoYou. The
            // timer only defers the change to a UI-thread post: this method's trade-info argument
            // is non-null, so the first tick posts and cancels, and the post reads isShowDaoYou as
            // it stands when it runs.
            if (!TextUtils.isEmpty(service_provider_info.getTel()) && !TextUtils.isEmpty(service_provider_info.getName()) && String_U.equal(type, "8")) {
                final LinearLayout siji_layout = (LinearLayout) includeView.findViewById(R.id.siji_layout);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (tradeInfoForDestinationData != null) {
                            RiYouRoomActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isShowDaoYou) {
                                        siji_layout.setVisibility(View.VISIBLE);
                                    } else {
                                        siji_layout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            timer.cancel();
                        }
                    }
                }, 0, 200);
            } else {
                LinearLayout siji_layout = (LinearLayout) includeView.findViewById(R.id.siji_layout);
                siji_layout.setVisibility(View.GONE);
            }

            final LinearLayout overseasLinearlayout = (LinearLayout) includeView.findViewById(R.id.overseasLinearlayout);

            ArrayList<ForeignEmergency> foreign_emergency_list = tradeInfoForDestinationData.getForeign_emergency_list();

            overseasLinearlayout.removeAllViews();

            // Rows are rebuilt from scratch and a null list leaves the section empty. Full-width
            // commas are turned into ASCII ones so either separator splits numbers, e.g. "123，456"
            // gives two call rows.
            if (foreign_emergency_list != null)
                for (ForeignEmergency foreignEmergency : foreign_emergency_list) {
                    View overseas_item_View = mInflater.inflate(R.layout.overseas_item, overseasLinearlayout, false);
                    TextView type_title_text = (TextView) overseas_item_View.findViewById(R.id.type_title_text);
                    TextView overseanametext = (TextView) overseas_item_View.findViewById(R.id.overseanametext);
                    LinearLayout overseas_linerlayout = (LinearLayout) overseas_item_View.findViewById(R.id.overseas_linerlayout);
                    String telStr = foreignEmergency.getForeign_emergency_contact_tel();
                    if (!TextUtils.isEmpty(telStr)) {
                        overseas_linerlayout.removeAllViews();
                        telStr = telStr.replaceAll("，", ",");
                        String[] telStrArray = telStr.split(",");

                        // String.split drops trailing empty strings, so a value made only of
                        // commas, such as ",,", yields an empty array and falls to the branch that
                        // shows the whole string as one row.
                        if (telStrArray != null && telStrArray.length > 0) {
                            for (String tel : telStrArray) {
                                final String finalTel = tel;
                                View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);

                                TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                                overseasNumbertext.setText(tel);

                                ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                                overseasCallimg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        GoogleGTM_U.sendV3event("daytrip_hall", "home", getString(R.string.riyou_jingwanlianxiren), 0);
                                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + finalTel));
                                        Tools_U.startCallOnceGranted(RiYouRoomActivity.this, intent);
                                    }
                                });

                                overseas_linerlayout.addView(itemView);
                            }
                        } else {
                            final String finalTelStr = telStr;
                            View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);

                            TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                            overseasNumbertext.setText(telStr);

                            ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                            overseasCallimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    GoogleGTM_U.sendV3event("daytrip_hall", "home", getString(R.string.riyouI_jingwailianxiren2), 0);
                                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + finalTelStr));
                                    Tools_U.startCallOnceGranted(RiYouRoomActivity.this, intent);
                                }
                            });

                            overseas_linerlayout.addView(itemView);
                        }

                    }

                    // Title and name are set even when the tel is empty; no call rows are added in
                    // that case.
                    type_title_text.setText(R.string.riyou_jhingwailianxiren);
                    overseanametext.setText(foreignEmergency.getForeign_emergency_contact_name());
                    overseasLinearlayout.addView(overseas_item_View);

                }


            // Built the same way as the foreign list, with the domestic title and analytics label.
            final LinearLayout territoryLinearlayout = (LinearLayout) includeView.findViewById(R.id.territoryLinearlayout);
            ArrayList<DomesticEmergency> domestic_emergency_list = tradeInfoForDestinationData.getDomestic_emergency_list();
            territoryLinearlayout.removeAllViews();
            if (domestic_emergency_list != null)
                for (DomesticEmergency domesticEmergency : domestic_emergency_list) {
                    View overseas_item_View = mInflater.inflate(R.layout.overseas_item, territoryLinearlayout, false);
                    TextView type_title_text = (TextView) overseas_item_View.findViewById(R.id.type_title_text);
                    TextView overseanametext = (TextView) overseas_item_View.findViewById(R.id.overseanametext);
                    LinearLayout overseas_linerlayout = (LinearLayout) overseas_item_View.findViewById(R.id.overseas_linerlayout);
                    String telStr = domesticEmergency.getDomestic_emergency_contact_tel();
                    if (!TextUtils.isEmpty(telStr)) {
                        overseas_linerlayout.removeAllViews();
                        telStr = telStr.replaceAll("，", ",");
                        String[] telStrArray = telStr.split(",");

                        if (telStrArray != null && telStrArray.length > 0) {
                            for (String tel : telStrArray) {
                                final String finalTel = tel;
                                View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);

                                TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                                overseasNumbertext.setText(tel);

                                ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                                overseasCallimg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + finalTel));
                                        Tools_U.startCallOnceGranted(RiYouRoomActivity.this, intent);
                                        GoogleGTM_U.sendV3event("daytrip_hall", "home", getString(R.string.riyou_jingneilianxiren), 0);
                                    }
                                });

                                overseas_linerlayout.addView(itemView);
                            }
                        } else {
                            final String finalTelStr = telStr;
                            View itemView = mInflater.inflate(R.layout.overseas_item_item, overseas_linerlayout, false);

                            TextView overseasNumbertext = (TextView) itemView.findViewById(R.id.overseasNumbertext);
                            overseasNumbertext.setText(telStr);

                            ImageView overseasCallimg = (ImageView) itemView.findViewById(R.id.overseasCallimg);
                            overseasCallimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    GoogleGTM_U.sendV3event("daytrip_hall", "home", getString(R.string.riyou_jingneilianxiren), 0);
                                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + finalTelStr));
                                    Tools_U.startCallOnceGranted(RiYouRoomActivity.this, intent);
                                }
                            });

                            overseas_linerlayout.addView(itemView);
                        }

                    }

                    type_title_text.setText(R.string.riyou_jingnei_contact);
                    overseanametext.setText(domesticEmergency.getDomestic_emergency_contact_name());
                    territoryLinearlayout.addView(overseas_item_View);
                }

        }

    }

    /**
     * Binds the three booking rows (confirmation, traffic, travellers) to their detail activities
     * and shows each one only when the traveller radio data has that part. It then marks the rows
     * still to fill, unlocking them in order: while the confirmation is empty LockStep(2) disables
     * traffic and travellers, and while traffic is empty LockStep(1) disables travellers.
     */
    private void updateTravelerData(TravellerRourRadioResponseVoData travellerRadioData) {

        if (isShowDialog) {
            showDialog();
        }

        final LinearLayout bookinfodatalinearlayout = (LinearLayout) fillInfoView.findViewById(R.id.bookinfodatalinearlayout);
        bookinfodatalinearlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GoogleGTM_U.sendV3event("daytrip_hall", "home", "daytrip_info", 0);
                Intent intent = new Intent(RiYouRoomActivity.this, RiYouRoomConfirmActivity.class);
                intent.putExtra("riyou_order", tradeInfoForDestinationData);
                intent.putExtra("riyou_traveltourradio", travellerRadioData);
                startActivity(intent);
            }
        });

        LinearLayout travelinearlayout = (LinearLayout) fillInfoView.findViewById(R.id.travel_linearlayout);
        travelinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("daytrip_hall", "home", "traffic_info", 0);
                Intent intent = new Intent(RiYouRoomActivity.this, RiYouRoomTrafficActivity.class);
                intent.putExtra("riyou_order", tradeInfoForDestinationData);
                intent.putExtra("riyou_traveltourradio", travellerRadioData);
                startActivity(intent);
            }
        });

        LinearLayout triplinearlayout = (LinearLayout) fillInfoView.findViewById(R.id.trip_linearlayout);
        triplinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("daytrip_hall", "home", "travellers_info", 0);
                Intent intent = new Intent(RiYouRoomActivity.this, RiYouRoomPersonActivity.class);
                intent.putExtra("riyou_order", tradeInfoForDestinationData);
                intent.putExtra("riyou_traveltourradio", travellerRadioData);
                startActivity(intent);
            }
        });
        RiYouRoomTrafficInfo riYouRoomTrafficInfo = travellerRadioData.getTraffic_info();

        /*  show info tab   */
        if (riYouRoomTrafficInfo != null) {
            travelinearlayout.setVisibility(View.VISIBLE);
        } else {
            travelinearlayout.setVisibility(View.GONE);
        }

        RiYouRoomConfirmInfo confirmInfo = travellerRadioData.getConfirm_info();
        if (confirmInfo != null) {
            bookinfodatalinearlayout.setVisibility(View.VISIBLE);
        } else {
            bookinfodatalinearlayout.setVisibility(View.GONE);
        }

        RiYouRoomTraveller traveller = travellerRadioData.getForeign_traveller();
        if (traveller != null) {
            triplinearlayout.setVisibility(View.VISIBLE);
        } else {
            triplinearlayout.setVisibility(View.GONE);
        }


        final TextView bookinfo_state_textview = (TextView) fillInfoView.findViewById(R.id.bookinfo_state_textview);
        final TextView travel_state_textview = (TextView) fillInfoView.findViewById(R.id.travel_state_textview);
        final TextView trip_state_textview = (TextView) fillInfoView.findViewById(R.id.trip_state_textview);

        // The emptiness checks compare against tradeInfoForDestinationData, so no row is marked
        // before the trade info exists.
        if (tradeInfoForDestinationData != null) {

            // isShown is false not only for a GONE row but also while fillInfoView or an ancestor
            // is detached or hidden, and that case takes the branch that skips the confirmation
            // check.
            if (bookinfodatalinearlayout.isShown()) {


                if (isEmptyRiYuoInfo(travellerRadioData)) {
                    bookinfo_state_textview.setText(R.string.riyou_mustfill);
                    LockStep(2, fillInfoView, travelinearlayout, triplinearlayout);
                } else {
                    bookinfo_state_textview.setText(R.string.riyou_chakan);
                    TextView bookinfo_textview = (TextView) fillInfoView.findViewById(R.id.bookinfo_textview);
                    bookinfo_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));
                    TextView travel_textview = (TextView) fillInfoView.findViewById(R.id.travel_textview);
                    travel_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

                    travelinearlayout.setClickable(true);


                    if (travelinearlayout.isShown()) {

                        if (isEmptyTrafficInfo(travellerRadioData)) {
                            travel_state_textview.setText(R.string.riyou_mustfill);
                            LockStep(1, fillInfoView, travelinearlayout, triplinearlayout);

                        } else {
                            travel_state_textview.setText(R.string.riyou_chakan);
                            TextView trip_textview = (TextView) fillInfoView.findViewById(R.id.trip_textview);
                            trip_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

                            triplinearlayout.setClickable(true);

                            if (isEmptyTravellerInfo(travellerRadioData)) {
                                trip_state_textview.setText(R.string.riyou_mustfill);
                            } else {
                                trip_state_textview.setText(R.string.riyou_chakan);
                            }

                        }
                    } else {
                        TextView trip_textview = (TextView) fillInfoView.findViewById(R.id.trip_textview);
                        trip_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

                        triplinearlayout.setClickable(true);
                        if (isEmptyTravellerInfo(travellerRadioData)) {
                            trip_state_textview.setText(R.string.riyou_mustfill);
                        } else {
                            trip_state_textview.setText(R.string.riyou_chakan);
                        }
                    }
                }

            } else {
                TextView travel_textview = (TextView) fillInfoView.findViewById(R.id.travel_textview);
                travel_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

                travelinearlayout.setClickable(true);

                if (travelinearlayout.isShown()) {

                    if (isEmptyTrafficInfo(travellerRadioData)) {
                        travel_state_textview.setText(R.string.riyou_mustfill);
                        LockStep(1, fillInfoView, travelinearlayout, triplinearlayout);

                    } else {
                        travel_state_textview.setText(R.string.riyou_chakan);
                        TextView trip_textview = (TextView) fillInfoView.findViewById(R.id.trip_textview);
                        trip_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

                        triplinearlayout.setClickable(true);

                        if (isEmptyTravellerInfo(travellerRadioData)) {
                            trip_state_textview.setText(R.string.riyou_mustfill);
                        } else {
                            trip_state_textview.setText(R.string.riyou_chakan);
                        }

                    }
                } else {
                    TextView trip_textview = (TextView) fillInfoView.findViewById(R.id.trip_textview);
                    trip_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

                    triplinearlayout.setClickable(true);
                    if (isEmptyTravellerInfo(travellerRadioData)) {
                        trip_state_textview.setText(R.string.riyou_mustfill);
                    } else {
                        trip_state_textview.setText(R.string.riyou_chakan);
                    }

                }
            }

        }

        // Hides the dialog shown at the start of this method, even if other requests of the load
        // are still running.
        dismissDialog();
    }

    /**
     * True when the trade info lists no travellers; the radio-data argument is not consulted.
     */
    private boolean isEmptyTravellerInfo(TravellerRourRadioResponseVoData travellerRadioData) {
        boolean editable = true;
        ArrayList<RiYouRoomTraveller> travellers = tradeInfoForDestinationData.getTraveller_info();
        if (travellers != null && travellers.size() > 0) {
            editable = false;
        }

        return editable;
    }

    /**
     * True when either side has no traffic info, or when getCheck reports every listed field as
     * unfilled; a single filled field, such as a ship_num present on both sides, makes it false.
     */
    private boolean isEmptyTrafficInfo(TravellerRourRadioResponseVoData travellerRadioData) {
        boolean editable = true;
        RiYouRoomTrafficInfo trafficInfo = travellerRadioData.getTraffic_info();
        RiYouRoomTrafficInfo morder_traffic = tradeInfoForDestinationData.getTraffic_info();
        if (trafficInfo != null && morder_traffic != null) {
            if (getCheck(trafficInfo.getShip_date(), morder_traffic.getShip_date()) && getCheck(trafficInfo.getShip_num(), morder_traffic.getShip_num())
                    && getCheck(trafficInfo.getShip_start(), morder_traffic.getShip_start()) && getCheck(trafficInfo.getShip_arrival(), morder_traffic.getShip_arrival())
                    && getCheck(trafficInfo.getReservation_name_cn(), morder_traffic.getReservation_name_cn())
                    && getCheck(trafficInfo.getDeparture_flight_num(), morder_traffic.getDeparture_flight_num()) && getCheck(trafficInfo.getDeparture_go_city(), morder_traffic.getDeparture_go_city())
                    && getCheck(trafficInfo.getDeparture_back_city(), morder_traffic.getDeparture_back_city()) && getCheck(trafficInfo.getDeparture_back_time(), morder_traffic.getDeparture_back_time())
                    && getCheck(trafficInfo.getArrival_back_city(), morder_traffic.getArrival_back_city()) && getCheck(trafficInfo.getArrival_back_time(), morder_traffic.getArrival_back_time())
                    && getCheck(trafficInfo.getArrival_flight_num(), morder_traffic.getArrival_flight_num()) && getCheck(trafficInfo.getArrival_go_city(), morder_traffic.getArrival_go_city())
                    && getCheck(trafficInfo.getArrival_go_time(), morder_traffic.getArrival_go_time())
                    ) {
                editable = true;
            } else {
                editable = false;
            }
        }
        return editable;
    }

    /**
     * Same rule as isEmptyTrafficInfo, over the confirmation fields; transfer_service is read from
     * the radio data itself rather than from its confirm_info.
     */
    private boolean isEmptyRiYuoInfo(TravellerRourRadioResponseVoData travellerRadioData) {
        boolean editable = true;
        RiYouRoomConfirmInfo confirmInfo = travellerRadioData.getConfirm_info();
        RiYouRoomConfirmInfo mconfirm = tradeInfoForDestinationData.getConfirm_info();
        if (confirmInfo != null && mconfirm != null) {
            if (getCheck(confirmInfo.getBack_date(), mconfirm.getBack_date())
                    && getCheck(confirmInfo.getPick_human_hotel_cn(), mconfirm.getPick_human_hotel_cn())
                    && getCheck(confirmInfo.getPick_human_hotel_en(), mconfirm.getPick_human_hotel_en())
                    && getCheck(confirmInfo.getPick_human_hotel_address(), mconfirm.getPick_human_hotel_address())
                    && getCheck(confirmInfo.getPick_human_hotel_phone(), mconfirm.getPick_human_hotel_phone())
                    && getCheck(confirmInfo.getSend_human_hotel_address(), mconfirm.getSend_human_hotel_address())
                    && getCheck(confirmInfo.getSend_human_hotel_cn(), mconfirm.getSend_human_hotel_cn())
                    && getCheck(confirmInfo.getSend_human_hotel_en(), mconfirm.getSend_human_hotel_en())
                    && getCheck(confirmInfo.getSend_human_hotel_phone(), mconfirm.getSend_human_hotel_phone())
                    && getCheck(confirmInfo.getIsland_hotel_name(), mconfirm.getIsland_hotel_name())
                    && getCheck(travellerRadioData.getTransfer_service(), mconfirm.getTransfer_service())
                    ) {
                editable = true;
            } else {
                editable = false;
            }
        }
        return editable;
    }

    /**
     * Returns false, meaning filled, only when the radio field is non-null and the order's value
     * is non-empty. Examples: ("x", "abc") gives false; (null, "abc"), ("x", "") and ("x", null)
     * give true.
     */
    private boolean getCheck(String filedName, String filedValue) {
        boolean editable = true;
        if (filedName != null && filedValue != null && !TextUtils.isEmpty(filedValue)) {
            editable = false;
        }
        return editable;
    }

    /**
     * flag locks rows from the end: 2 greys out and disables both traffic and travellers, 1 only
     * travellers, and 0 enables both. Example: LockStep(1) leaves traffic clickable in the dark
     * colour and greys out travellers.
     */
    private void LockStep(int flag, View fillInfoView, LinearLayout travelinearlayout, LinearLayout triplinearlayout) {
        TextView view = (TextView) fillInfoView.findViewById(R.id.bookinfo_textview);
        TextView travel_state_textview = (TextView) fillInfoView.findViewById(R.id.travel_textview);
        TextView trip_state_textview = (TextView) fillInfoView.findViewById(R.id.trip_textview);

        if (flag >= 2) {
            travelinearlayout.setClickable(false);
            travel_state_textview.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
        } else {
            travelinearlayout.setClickable(true);
            travel_state_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));

        }

        if (flag >= 1) {
            triplinearlayout.setClickable(false);
            trip_state_textview.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
        } else {
            triplinearlayout.setClickable(true);
            trip_state_textview.setTextColor(getResources().getColor(R.color.text_more_black_color));
        }

    }

    /**
     * Errors dismiss the dialog and close the pull-to-refresh header.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        myscrollview.onRefreshComplete();

    }


    /**
     * Builds the recommendation tabs. It keeps only categories whose category_id is "29", "56" or
     * "0", creates their fragments, then adds one selectable TextView per kept category with its
     * index as id, the first one selected. Tab order, child index and pager page line up, and the
     * click handler relies on that.
     */
    @SuppressLint("ResourceAsColor")
    private void initTabColumn(ArrayList<NewVisaRoomRecommandInfo> newrecommand_list) {
        ArrayList<NewVisaRoomRecommandInfo> recommand_list = new ArrayList<NewVisaRoomRecommandInfo>();

        if (newrecommand_list != null) {
            for (NewVisaRoomRecommandInfo newVisaRoomRecommandInfo : newrecommand_list) {
                if (String_U.equal(newVisaRoomRecommandInfo.getCategory_id(), "29") || String_U.equal(newVisaRoomRecommandInfo.getCategory_id(), "56") || String_U.equal(newVisaRoomRecommandInfo.getCategory_id(), "0")) {
                    recommand_list.add(newVisaRoomRecommandInfo);
                }
            }
        }

        final LinearLayout mRadioGroup_content = (LinearLayout) recommendView.findViewById(R.id.mRadioGroup_content);
        ColumnHorizontalScrollView mColumnHorizontalScrollView = (ColumnHorizontalScrollView) recommendView.findViewById(R.id.mColumnHorizontalScrollView);
        RelativeLayout rl_column = (RelativeLayout) recommendView.findViewById(R.id.rl_column);
        ImageView shade_left = (ImageView) recommendView.findViewById(R.id.shade_left);
        ImageView shade_right = (ImageView) recommendView.findViewById(R.id.shade_right);
        final ViewPager mViewPager = (ViewPager) recommendView.findViewById(R.id.mViewPager);
        // initFragment runs before the tabs exist; it only keeps the tab container reference for
        // its page listener.
        initFragment(mColumnHorizontalScrollView, mRadioGroup_content, mViewPager, recommand_list);

        mRadioGroup_content.removeAllViews();
        int count = recommand_list.size();

        mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, null, rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            final TextView columnTextView = new TextView(this);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(10, 5, 10, 5);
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
            columnTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The analytics label is chosen by comparing the tab text with the
                    // riyou_tujian and riyou_ticket strings; any other text counts as daytrip.
                    if (String_U.equal(columnTextView.getText().toString(), getString(R.string.riyou_tujian))) {
                        GoogleGTM_U.sendV3event("daytrip_hall", "home", "recommend", 0);
                    } else if (String_U.equal(columnTextView.getText().toString(), getString(R.string.riyou_ticket))) {
                        GoogleGTM_U.sendV3event("daytrip_hall", "home", "ticket", 0);
                    } else {
                        GoogleGTM_U.sendV3event("daytrip_hall", "home", "daytrip", 0);
                    }

                    // The tapped tab's child index becomes the pager page, and every other tab is
                    // deselected.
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
     * Replaces fragments with one VisaRoomRecommendFragment per category. Each gets its category,
     * with items narrowed to category_id "29" or "56" through setItems, which changes the passed
     * object, plus a reference to the pager. A new adapter is set on every call.
     */
    private void initFragment(final ColumnHorizontalScrollView mColumnHorizontalScrollView, final LinearLayout mRadioGroup_content, final ViewPager mViewPager, ArrayList<NewVisaRoomRecommandInfo> recommand_list) {
        fragments.clear();
        int count = recommand_list.size();


        for (int i = 0; i < count; i++) {
            Bundle args = new Bundle();
            NewVisaRoomRecommandInfo visaRoomRecommandInfo = recommand_list.get(i);
            ArrayList<NewVisaRoomRecommandItemInfo> temp_items = visaRoomRecommandInfo.getItems();
            ArrayList<NewVisaRoomRecommandItemInfo> items = new ArrayList<NewVisaRoomRecommandItemInfo>();
            if (temp_items != null) {
                for (NewVisaRoomRecommandItemInfo newVisaRoomRecommandItemInfo : temp_items) {
                    if (String_U.equal(newVisaRoomRecommandItemInfo.getCategory_id(), "29") || String_U.equal(newVisaRoomRecommandItemInfo.getCategory_id(), "56")) {
                        items.add(newVisaRoomRecommandItemInfo);
                    }
                }
            }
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Page changes from swiping move the highlight to the matching tab and scroll it
                // toward the centre.
                if (position < fragments.size()) {
                    mViewPager.setCurrentItem(position);
                    selectTab(mColumnHorizontalScrollView, mRadioGroup_content, position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Scrolls the tab strip so the chosen tab is centred and marks only that tab selected. offset
     * = left + width/2 - screenWidth/2; e.g. a tab at left 500 and 120 wide on a 720-pixel screen
     * gives 500 + 60 - 360 = 200. The first loop requests that same offset once per child.
     */
    private void selectTab(ColumnHorizontalScrollView mColumnHorizontalScrollView, LinearLayout mRadioGroup_content, int tab_postion) {
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            if (checkView != null) {
                int width = checkView.getMeasuredWidth();
                int left = checkView.getLeft();
                int offset = (left + (width / 2) - (mScreenWidth / 2));
                mColumnHorizontalScrollView.smoothScrollTo(offset, 0);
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
     * Appends the path to Constants.RIYOU_UPLOAD_FILE_URL and opens it with ACTION_VIEW; an empty
     * path only shows a toast.
     */
    private void UploadFile(String s) {
        if (!TextUtils.isEmpty(s)) {
            s = Constants.RIYOU_UPLOAD_FILE_URL + s;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(s);
            intent.setData(content_url);
            startActivity(intent);
        } else {
            Toast_U.showToast(this, "抱歉,暂无下载路径!");
        }

    }

    /**
     * Reuses the list's adapter if one is set and swaps its data, otherwise creates one. The
     * single-product branch needs Constants.isStarrInsurances and mStarr; in any other case
     * insuranceData must be non-null, and a null group list leaves the list unchanged.
     */
    private void updateInsuranceView(NewVisaRoomInsuranceResponse insuranceData) {
        CompanyListView insuraceListView = (CompanyListView) mInsuranceView.findViewById(R.id.visaroom_insurance_listview);
        if(Constants.isStarrInsurances && mStarr != null){
            InsuranceAdapter minsuranceAdapter = (InsuranceAdapter) insuraceListView.getAdapter();
            if (minsuranceAdapter == null) {
                InsuranceAdapter insuranceAdapter = new InsuranceAdapter(this, mStarr);
                insuraceListView.setAdapter(insuranceAdapter);
            } else {
                minsuranceAdapter.updateData(mStarr);
            }
        }else {
            ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list = insuranceData.getInsurance_group_list();
            if (insurance_group_list != null) {

                InsuranceAdapter minsuranceAdapter = (InsuranceAdapter) insuraceListView.getAdapter();
                if (minsuranceAdapter == null) {
                    InsuranceAdapter insuranceAdapter = new InsuranceAdapter(this, insurance_group_list);
                    insuraceListView.setAdapter(insuranceAdapter);
                } else {
                    minsuranceAdapter.updateData(insurance_group_list);
                }
            }
        }
    }

    /**
     * Adapter with two modes chosen by constructor: one product built from mStarr, or one row per
     * insurance group. The mode is re-checked on every call through Constants.isStarrInsurances
     * and the adapter's own mStarr.
     */
    private class InsuranceAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<NewVisaRoomInsuranceInfo> mInsurance_group_list;

        private DataTransfer mDataTransfer;
        /**
         * Shadows the activity's mStarr; inside the adapter only this copy is used, set by the
         * constructor or by updateData.
         */
        private HallPhotoResponseVo.DataBean.ProductlistBean mStarr;

        public InsuranceAdapter(Context context, HallPhotoResponseVo.DataBean.ProductlistBean starr) {
            mContext = context;
            this.mStarr = starr;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        public InsuranceAdapter(Context context, ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
            mContext = context;
            this.mInsurance_group_list = insurance_group_list;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        @Override
        public int getCount() {
            // Example: in single-product mode the count is 1 whatever the list holds; otherwise
            // three groups give 3.
            if (Constants.isStarrInsurances && mStarr!=null){
                return 1;
            }
            return mInsurance_group_list.size();
        }

        @Override
        public Object getItem(int position) {
            if (Constants.isStarrInsurances && mStarr!=null){
                return mStarr;
            }
            return mInsurance_group_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows keep their ViewHolder in the tag, so the findViewById calls run once
            // per inflated row.
            if (null == convertView) {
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

            if (Constants.isStarrInsurances && mStarr!=null){
                viewHolder.insurance_title_textview.setText(mStarr.getTitle());
                viewHolder.insurance_sub_title_textview.setText(mStarr.getSimpledesc());
                viewHolder.insurance_money_textview.setText(mStarr.getPrice());
                viewHolder.line_view.setVisibility(View.INVISIBLE);
                mDataTransfer.requestImage(viewHolder.insurance_imageview, "imageUrl.trim()", R.drawable.satp, ImageView.ScaleType.CENTER_CROP);
                // fromActivity is fixed to "visaRoom3", and country_code and travel_data come from
                // the activity fields as they stand at tap time.
                viewHolder.insurance_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        GoogleGTM_U.sendV3event("daytrip_hall", "home", "insurance", 0);
                        Intent intent = new Intent(RiYouRoomActivity.this, StarrInsuranceActivity.class);
                        intent.putExtra("starr_info", mStarr);
                        intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                        intent.putExtra("travel_data", outTime);
                        intent.putExtra("visa_products_id", getIntent().getStringExtra("product_id"));
                        intent.putExtra("country_code", country_code);
                        intent.putExtra("fromActivity", "visaRoom3");
                        startActivity(intent);
                    }
                });
            }else {
                NewVisaRoomInsuranceInfo insuranceInfo = (NewVisaRoomInsuranceInfo) getItem(position);
                if (insuranceInfo != null) {
                    final String insurance_group_id = insuranceInfo.getInsurance_group_id();
                    viewHolder.insurance_title_textview.setText(insuranceInfo.getInsurance_group_name());
                    viewHolder.insurance_sub_title_textview.setText(insuranceInfo.getInsurance_group_subname());
                    viewHolder.insurance_money_textview.setText(insuranceInfo.getInsurance_group_price());
                    // The big image is preferred; an empty one falls back to the small image, and
                    // a null result becomes an empty string before trimming.
                    String s = TextUtils.isEmpty(insuranceInfo.getInsurance_group_bigimg()) ? insuranceInfo.getInsurance_group_smallimg() : insuranceInfo.getInsurance_group_bigimg();
                    mDataTransfer.requestImage(viewHolder.insurance_imageview, s == null ? "" : s.trim(), R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                    viewHolder.insurance_btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            GoogleGTM_U.sendV3event("daytrip_hall", "home", "insurance", 0);
                            Intent intent = new Intent();
                            intent.setClass(RiYouRoomActivity.this, PingAnInsuranceActivity.class);
                            intent.putExtra("Chaneiterm", "thehall");
                            // traveler_count is always 0 from here, and insurance_groupid
                            // identifies the tapped group.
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

                // Only the last row hides its divider; e.g. with three groups, position 2 hides
                // it.
                if (position == mInsurance_group_list.size() - 1) {
                    viewHolder.line_view.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.line_view.setVisibility(View.VISIBLE);
                }
            }


            return convertView;
        }

        /**
         * Both overloads ignore null, so a missing payload keeps the current rows.
         */
        private void updateData(ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
            if (insurance_group_list != null) {
                mInsurance_group_list = insurance_group_list;
                notifyDataSetChanged();
            }
        }
        private void updateData(HallPhotoResponseVo.DataBean.ProductlistBean starr) {
            if (starr != null) {
                mStarr = starr;
                notifyDataSetChanged();
            }
        }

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
