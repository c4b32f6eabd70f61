/*
 * Builds a home screen with a three-page tab pager and a header that shows either a login entry or
 * an inbox badge with an unread count. Login state is read from the LoginServer_U singleton when
 * the view is created and again in its login and logout callbacks, and it sets LoginStatus. When
 * the user is logged in, a current-order request runs first, and its response or failure rebuilds
 * the tabs, so each page gets the status and the order data as arguments. All network requests
 * report to the shared onResponse and onErrorResponse, which branch on the response class.
 * Separate requests can open a discount popup or a bargain dialog, and a delayed check can prompt
 * the user to turn on push notifications.
 */
package com.taldator.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DouLiBeanResponseVo;
import com.taldator.bean.DouLitResponseData;
import com.taldator.bean.DouLitResponseVo;
import com.taldator.coupon.CouponPackageView;
import com.taldator.library.AsymmetricGridView.Utils;
import com.taldator.main.R;
import com.taldator.main.activity.MyBragainOrdetlistActivity;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.push.MessageListActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.destination.ui.DestinationSearchActivity;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.message.MessageInfoBoxUtils;
import com.taldator.main.view.dialog.SettingPushDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BaseUidRequestData;
import com.taldator.net.request.BaseUidRequestVo;
import com.taldator.net.request.HomeBarginDialogInfoData;
import com.taldator.net.request.HomeBarginDialogInfoVo;
import com.taldator.net.response.HomeBarginDialogInfoResVo;
import com.taldator.net.response.VisaNewestOrderCountryResponseData;
import com.taldator.net.response.VisaNewestOrderCountryResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.PagerSlidingTabStrip;
import com.taldator.visaroom3.DataHolder;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 首页
 *
 */
@SuppressLint("HomeFragment2")
public class HomeFragment3 extends BaseFragment implements ResponseListener, View.OnClickListener, Observer {

    private ViewPager home_main_viewpager;
    private PagerSlidingTabStrip home_main_indicator;
    /**
     * Index of the last page the user selected; onPageSelected updates it, and updateViewIndicator
     * reselects it after the pager is rebuilt.
     */
    private int selectIndex = 0;
    private PopupWindow popupWindow;
    private LinearLayout ll_kefu_main, Lin_backg;
    private RelativeLayout rl_login_main;
    private TextView tv_kefu_main,tv_login_main;
    /**
     * Status string passed to every tab as "main_status": "1" when logged out, "2" when logged in,
     * and "3" when logged in with at least one open order from the current-order request.
     */
    private String LoginStatus  = "1";
    private TextView fragmentHomePushCount;
    private RelativeLayout fragmentHomePushCountLinear;
    private LinearLayout fragmentHomeSearch;
    private boolean isshow = false;
    private Context  mContext;
    /**
     * Holds the delayed push-prompt Runnable so that onDetach can cancel it.
     */
    private final Handler dialogHandler = new Handler();
    private LoginServer_U.LoginServerListener mLoginServerListener;
    private LoginServer_U.LogoutServerListener mLogoutServerListener;
    /**
     * Last order data from the current-order response; it stays null until that response arrives
     * and is passed to each tab as "fragment_data".
     */
    VisaNewestOrderCountryResponseData newestOrderCountryResponseData;
    /**
     * Keeps the context for later network calls, dialogs and casts. Those casts require the host
     * to be a BaseFragmentActivity, and mContext is set before onCreate runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;

    @Override
    public void setCurrentFragmentLogicDesInfo() {
    }

    /**
     * The support library's onAttach(Context) calls this overload, so the push check runs on every
     * attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final Activity attachedActivity = activity;
        boolean pushTurnedOn = PushMessageManager.getInstance().isPushOn();

        if (!pushTurnedOn) {//未开启通知
            //10秒后仍未开启通知则弹出设置提示
            // Push status is checked again when the 10000 ms delay fires. A user who turns
            // notifications on within those ten seconds never sees the dialog. The captured
            // activity is used because the Runnable outlives this call.
            dialogHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    {
                        boolean pushTurnedOn = PushMessageManager.getInstance().isPushOn();
                        if (!pushTurnedOn && !attachedActivity.isFinishing()) {
                            SettingPushDialog settingPushDialog = new SettingPushDialog(attachedActivity);
                            settingPushDialog.show();
                            GoogleGTM_U.sendV3Screen("remind_message");
                        }
                    }
                }
            }, 10000);
        }
    }

    /**
     * Removes the pending push-prompt Runnable so that no dialog is built against an activity this
     * fragment has left.
     */
    @Override
    public void onDetach() {
        dialogHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    /**
     * The bargain check runs only for a logged-in user, once per fragment creation; a logged-out
     * user never gets the dialog from this path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(LoginServer_U.getInstance(mContext).isLogin()) {
            getDialogInfo();
        }
    }
    /**
     * Each time the view is created, this sends the screen event, binds the views, starts the
     * discount-status request and refreshes the coupon package. The tabs themselves are built
     * later, either in initView or when a response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_main_layout,null,false);
        GoogleGTM_U.sendV3Screen("chief_visa");
        initView(view);
        getIsDouLi(mContext);
        initListener();
        //刷新优惠券
        CouponPackageView mPackageView = new CouponPackageView(mContext);
        mPackageView.getCouponPackage("1");
        return view;
    }

    public HomeFragment3() {
        super();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 获取砍价信息
     *
     */
    private void getDialogInfo() {
        // The request carries the user id and the extra flag 2. Its HomeBarginDialogInfoResVo
        // response comes back to onResponse. Without a network connection only a toast is shown
        // and nothing is requested.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            HomeBarginDialogInfoVo homeBarginDialogInfoVo = new HomeBarginDialogInfoVo();
            HomeBarginDialogInfoData homeBarginDialogInfoData = new HomeBarginDialogInfoData();
            homeBarginDialogInfoData.setUid(LoginServer_U.getInstance(mContext).getUserId());
            homeBarginDialogInfoVo.setHomeBarginDialogInfoData(homeBarginDialogInfoData);
            String url = URL_U.assemURLPlusStringAppKey(mContext, homeBarginDialogInfoVo, Constants.CHECK_BARGAIN_PROCESS, 2);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, HomeBarginDialogInfoResVo.class, 2);
            updateResponse.startNet(url);
        } else Toast_U.showToast(mContext, R.string.net_work_error_str);
    }

    /**
     * The login branch defers building the tabs until the current-order request finishes, because
     * the tabs need LoginStatus and the order data. The logged-out branch builds them straight
     * away with status "1".
     */
    private void initView(View view) {
        home_main_indicator = (PagerSlidingTabStrip) view.findViewById(R.id.home_main_indicator);
        home_main_viewpager = (ViewPager) view.findViewById(R.id.home_main_viewpager);
        tv_login_main = (TextView) view.findViewById(R.id.tv_login_main);
        rl_login_main = (RelativeLayout) view.findViewById(R.id.rl_login_main);
        fragmentHomePushCount = (TextView) view.findViewById(R.id.fragmentHomePushCount);
        ll_kefu_main = (LinearLayout) view.findViewById(R.id.ll_kefu_main);
        Lin_backg = (LinearLayout) view.findViewById(R.id.Lin_backg);
        tv_kefu_main = (TextView)view.findViewById(R.id.tv_kefu_main);
        fragmentHomePushCountLinear = (RelativeLayout) view.findViewById(R.id.fragmentHomePushCountLinear);
        fragmentHomeSearch = (LinearLayout) view.findViewById(R.id.fragmentHomeSearch);

        if(LoginServer_U.getInstance(mContext).isLogin()){
            getNewestOrderCountry();
            rl_login_main.setVisibility(View.GONE);
            fragmentHomePushCountLinear.setVisibility(View.VISIBLE);
            //设置推送数
            pushMessageCountNumber();
            LoginStatus = "2";
        }else{
            rl_login_main.setVisibility(View.VISIBLE);
            fragmentHomePushCountLinear.setVisibility(View.GONE);
            initIndicator();
            LoginStatus = "1";
        }
        loginStatusChange();
    }

    /**
     * Refreshes the unread badge each time the fragment resumes, so counts that changed on other
     * screens show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(LoginServer_U.getInstance(mContext).isLogin()) {
            //设置推送数
            pushMessageCountNumber();
        }
    }

    /**
     * Both listeners re-read isLogin() instead of trusting which event fired. They are added to
     * the singleton here and must be removed in onDestroyView, or they would keep touching views
     * that no longer exist.
     */
    private void loginStatusChange(){
        LoginServer_U loginServer_u = LoginServer_U.getInstance(getActivity());
        mLoginServerListener = new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo mResponseVo) {
                // In the logged-in case the tabs are rebuilt only indirectly, when the
                // current-order response or error calls initIndicator. In the logged-out case this
                // listener switches the header only and leaves the existing tabs in place.
                if(LoginServer_U.getInstance(mContext).isLogin()){
                    LoginStatus = "2";
                    getNewestOrderCountry();
                    rl_login_main.setVisibility(View.GONE);
                    fragmentHomePushCountLinear.setVisibility(View.VISIBLE);
                    //设置推送数
                    pushMessageCountNumber();

                }else{
                    rl_login_main.setVisibility(View.VISIBLE);
                    fragmentHomePushCountLinear.setVisibility(View.GONE);
                    LoginStatus = "1";
                }
            }

            @Override
            public void error(VolleyError error, ResponseVo mResponseVo) {
            }
        };
        loginServer_u.addLoginServerListener(mLoginServerListener);

        mLogoutServerListener = new LoginServer_U.LogoutServerListener() {
            @Override
            public void success(ResponseVo mResponseVo) {
                // Unlike the login listener, the logged-out branch here rebuilds the tabs at once,
                // so the pages receive status "1".
                if (LoginServer_U.getInstance(getActivity()).isLogin()) {
                    LoginStatus = "2";
                    getNewestOrderCountry();
                    rl_login_main.setVisibility(View.GONE);
                    fragmentHomePushCountLinear.setVisibility(View.VISIBLE);
                    //设置推送数
                    pushMessageCountNumber();
                }else{
                    rl_login_main.setVisibility(View.VISIBLE);
                    fragmentHomePushCountLinear.setVisibility(View.GONE);
                    LoginStatus ="1";
                    initIndicator();
                }
            }

            @Override
            public void error(VolleyError error, ResponseVo mResponseVo) {

            }
        };
        loginServer_u.addLogoutServerListener(mLogoutServerListener);
    }

    /**
     * Removes the listeners added in loginStatusChange before the views they update are released.
     */
    @Override
    public void onDestroyView() {
        LoginServer_U loginServer_u = LoginServer_U.getInstance(getActivity());
        loginServer_u.removeLoginServerListener(mLoginServerListener);
        loginServer_u.removeLogoutServerListener(mLogoutServerListener);
        super.onDestroyView();
    }

    /**
     * All four views route to onClick, which tells them apart by view id.
     */
    private void initListener() {
        ll_kefu_main.setOnClickListener(this);
        rl_login_main.setOnClickListener(this);
        fragmentHomeSearch.setOnClickListener(this);
        fragmentHomePushCountLinear.setOnClickListener(this);
    }

    //获取用户正在签证的订单
    private void getNewestOrderCountry(){
        ((BaseFragmentActivity)mContext).showDialog();
        // Shows the host's loading dialog first; onResponse dismisses it after a delay and
        // onErrorResponse dismisses it at once. The result decides between LoginStatus "2" and "3"
        // and then rebuilds the tabs.
        BaseUidRequestVo mRequestVo = new BaseUidRequestVo();
        BaseUidRequestData data =new BaseUidRequestData();
        data.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
        mRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(getActivity(), mRequestVo, Constants.GET_CURRENT_VISA_ORDER_INFO);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, VisaNewestOrderCountryResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * Every response, whichever of the three requests it came from, schedules dismissal of the
     * host's loading dialog 1000 ms later. The branches then decide what to do by the response
     * class.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载完数据后，延迟1s关闭加载框
                ((BaseFragmentActivity) mContext).dismissDialog();
            }
        }, 1000);

        if (responseVo instanceof VisaNewestOrderCountryResponseVo) { //判断该用户是否有未完成的订单
            VisaNewestOrderCountryResponseVo orderCountryResponseVo = (VisaNewestOrderCountryResponseVo) responseVo;
             newestOrderCountryResponseData  = orderCountryResponseVo.getData();
            // order_count must be an integer string. For example "2" sets status "3", while "0" or
            // a missing count leaves the status as it was. Both paths rebuild the tabs.
            if (newestOrderCountryResponseData != null && newestOrderCountryResponseData.getOrder_count() != null && Integer.parseInt(newestOrderCountryResponseData.getOrder_count()) > 0) {//有未完成订单
                LoginStatus = "3";
                initIndicator();
            } else {//没有未完成订单
                initIndicator();
            }
        }else if(responseVo instanceof DouLiBeanResponseVo){
            // 100000 is the success code. On any other code the flag in DataHolder is left as it
            // was and no popup appears.
            if(responseVo.getCode() == 100000) {
                DouLiBeanResponseVo urgentResponseVo = (DouLiBeanResponseVo) responseVo;
                if (urgentResponseVo.getData().getBase().getDouli() == 1) {
                    DataHolder.getInstance().setDouLi(true);
                    setPopupWindow(true);

                } else
                    DataHolder.getInstance().setDouLi(false);
            }
        }else if (responseVo instanceof HomeBarginDialogInfoResVo) {
            HomeBarginDialogInfoResVo dialogInfoResVo = (HomeBarginDialogInfoResVo) responseVo;
            // exist "1" opens the bargain dialog and "2" does nothing. An empty exist string or a
            // non-success code skips both.
            if (dialogInfoResVo.getCode() == 100000 && dialogInfoResVo.getData() != null && !dialogInfoResVo.getData().getExist().isEmpty()) {
                HomeBarginDialogInfoResVo.DataBean data = dialogInfoResVo.getData();
                if (dialogInfoResVo.getData().getExist().equals("1")) {
                    showBragainDialog(data);
                } else if (dialogInfoResVo.getData().getExist().equals("2")) {
                }
            }
        }
    }
    /**
     * Dismisses the discount popup if it is showing and clears the reference, so a second call
     * does nothing.
     */
    public void isHind(){
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    /**
     * The popup covers the whole window, cannot take focus and ignores outside touches. DataHolder
     * records that it has been shown, and the window is dimmed to 0.5 alpha. Passing false does
     * nothing.
     */
    public void setPopupWindow(boolean bo) {
        if(bo==true) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_douli, null);
            popupWindow = new PopupWindow(view);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
            DataHolder.getInstance().setHindPop(true);
            setBackgroundAlpha(0.5f, mContext);

            LinearLayout lin_pop = (LinearLayout) view.findViewById(R.id.lin_pop);
            // Registering a listener makes the content view clickable, so taps on the panel are
            // consumed there.
            lin_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            TextView bt_dismiss = (TextView) view.findViewById(R.id.bt_dismiss);
            TextView tv_youhui = (TextView) view.findViewById(R.id.tv_youhui);
            tv_youhui.setText(Html.fromHtml("您在本站所有商品均享受" + "<font  color='#F95861'>" + "<big>" + "98折" + "</big></font>" + "优惠,"));
            // Only this button restores the window alpha to 1.0 and clears the field.
            bt_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    setBackgroundAlpha(1.0f, mContext);
                    popupWindow = null;
                }
            });
        }
    }

    /**
     * 设置背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha, Context mContext) {
        // mContext must be an Activity because of the cast. The value replaces the window's alpha,
        // so 0.5f makes the whole window half transparent and 1.0f makes it opaque again.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
    /**
     * Any failed request, including the discount and bargain checks, dismisses the loading dialog
     * at once and rebuilds the tabs with the current LoginStatus and whatever order data is
     * already held.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        ((BaseFragmentActivity) mContext).dismissDialog();

        initIndicator();
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The remaining favour is
     * compared as an exact string: "0" or "0.00" shows the finished-bargain texts, while anything
     * else, such as "12.50" or even "0.0", shows the continue-bargaining texts. The confirm button
     * opens the bargain order list before the dialog is dismissed.
     */
    private void showBragainDialog(final HomeBarginDialogInfoResVo.DataBean data){
        final Dialog dialog = new Dialog(mContext, R.style.hotel_fee_dialog);
        dialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.kanjia_dialog_view, null);
        dialog.setContentView(view);
        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        TextView cancleText = (TextView) view.findViewById(R.id.cancle_text);
        TextView sureText = (TextView) view.findViewById(R.id.sure_text);
        int mSuretextMsg,mMessageTextMsg;
        if (data.getRemainBargainFavour().equals("0.00") || data.getRemainBargainFavour().equals("0")){
            mSuretextMsg = R.string.shopping_bye_immediately;
            mMessageTextMsg = R.string.bragained;
        }else {
            mSuretextMsg = R.string.goon_bragain;
            mMessageTextMsg = R.string.isBragaining;
        }
        sureText.setText(mSuretextMsg);
        messageText.setText(mMessageTextMsg);
        cancleText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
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
     * 初始化指示条
     */
    private void initIndicator() {
        // The listener is replaced on every rebuild. It records the selected page and sends one
        // screen event each for pages 0, 1 and 2.
        home_main_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                selectIndex = arg0;
                if (arg0 == 0) {
                    GoogleGTM_U.sendV3Screen("chief_visa");
                } else if (arg0 == 1) {
                    GoogleGTM_U.sendV3Screen("chief_outbound");
                } else if (arg0 == 2) {
                    GoogleGTM_U.sendV3Screen("chief_member");
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // A limit of 3 covers all three pages, so the pager keeps every page alive instead of
        // recreating them while the user swipes.
        home_main_viewpager.setOffscreenPageLimit(3);

        setTabsValue();
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    @SuppressLint("ResourceAsColor")
    private void setTabsValue() {// Set attribute
        // Sizes are converted to pixels for the current display metrics. On a density-2.0 screen,
        // for example, the 3 dp indicator becomes 6 px, the 11 dp tab padding becomes 22 px, and
        // the 16 sp text becomes 32 px at default font scale. The int casts truncate fractions.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        home_main_indicator.setShouldExpand(true);// 设置Tab是自动填充满屏幕的
        home_main_indicator.setDividerColor(getResources().getColor(R.color.white));// 设置Tab标签分割线的颜色
        home_main_indicator.setDividerPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm));// 设置分割线距离顶部和底部的距离
        home_main_indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));// 设置Tab底部分隔线的高度
        home_main_indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));// 设置指示条的高度
        home_main_indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));// 设置Tab标题文字的大小
        home_main_indicator.setTextBold(true);// 设置Tab标题文字是否默认为加粗,fase通常,true加粗
        home_main_indicator.setTextColor(R.color.indicator_tab_home_text_color); // 设置Tab标题文字的颜色
        home_main_indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));// 设置Tab底部线的颜色
        home_main_indicator.setLinePaddingLeft(Utils.dpToPx(mContext,30));
        home_main_indicator.setLinePaddingRight(Utils.dpToPx(mContext,30));
        home_main_indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm));// 设置Tab的左右间距
        updateViewIndicator();// 更新所有视图
    }

    /**
     * 设置PagerSlidingTabStrip中具体内容
     */
    private void updateViewIndicator() {
        // Each call builds three new page fragments, pairing the titles with order_status "0", "1"
        // and "3" by index: index 0 is HomeVisaFragment, 1 is HomeOutboundTeavaelFragment and 2 is
        // HomeVipActiveFragment. All three receive the same LoginStatus and order data, so these
        // must be set before the call.
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        String[] text = {"签证", "出境游", "会员"};
        String[] status = {"0", "1", "3"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < text.length; i++) {
            Fragment fragment;
            if (i == 2)
                fragment = new HomeVipActiveFragment();
            else if (i == 1)
                fragment = new HomeOutboundTeavaelFragment();
            else
                fragment = new HomeVisaFragment();
            mFragmentTransaction.add(fragment, text[i]);
            Bundle args = new Bundle();
            args.putString("order_status", status[i]);
            args.putString("main_status", LoginStatus);
            args.putSerializable("fragment_data",newestOrderCountryResponseData);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // A new adapter replaces the previous one, so the pages pick up the latest arguments after
        // a login change.
        TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(this.getChildFragmentManager(), getActivity(), fragments, text, null, 1);
        home_main_viewpager.setAdapter(madapter);// 给ViewPager设置适配器
        home_main_indicator.setViewPager(home_main_viewpager);// 将ViewPager和PagerSlidingTabStrip绑定
        // The pager is first reset to page 0, then the tab strip is moved to the last selected
        // index, so a rebuild keeps the user's tab.
        home_main_viewpager.setCurrentItem(0);// 设置当前页为第一个标签，索引值为0
        home_main_indicator.setCurrentItem(selectIndex);// 选中上次选择的标签
    }


    /**
     * 设置底部Tab切换监听
     *
     * @param listener
     */
    public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener listener) {
        // Only stores the listener; nothing in this class invokes it.
        mOnBottomTabChangeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each branch first sends an analytics event and then opens its screen: customer service,
        // the login popup, destination search with a hint text, or the message inbox.
        switch (view.getId()) {
            case R.id.ll_kefu_main:
                GoogleGTM_U.sendV3event("chief_home","chief_home_news","link",0);
                Intent intent = new Intent(getActivity(), XNActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_login_main:
                GoogleGTM_U.sendV3event("chief_home","chief_home_sign_in","link",0);
                NewLoginPopupWindow newLoginPopupWindow = new NewLoginPopupWindow((BaseFragmentActivity) getActivity(), true);
                newLoginPopupWindow.showLoginPopwindow();
                break;
            case R.id.fragmentHomeSearch://搜索
                GoogleGTM_U.sendV3event("chief_home","chief_home_search","link",0);
                Intent searchIntent = new Intent(getActivity(), DestinationSearchActivity.class);
                searchIntent.setAction("DestinationMainFragment");
                searchIntent.putExtra("editTextHint", getString(R.string.home_search_text));
                startActivityForResult(searchIntent, -1);
                break;
            case R.id.fragmentHomePushCountLinear: //跳转到收件箱页面
                GoogleGTM_U.sendV3event("chief_home","chief_home_search","link",0);
                Intent intent1 = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * The badge is hidden until the unread count loads. Example: 0 keeps it hidden, 42 shows "42",
     * and 1500 is capped to "999".
     */
    private void pushMessageCountNumber(){
        if(fragmentHomePushCountLinear!=null&&fragmentHomePushCount!=null){
            fragmentHomePushCountLinear.setVisibility(View.VISIBLE);
            fragmentHomePushCount.setVisibility(View.GONE);
            new MessageInfoBoxUtils().getUnReadCount(new MessageInfoBoxUtils.OnInfoBoxUnReadCountLoadFinish() {
                @Override
                public void onLoadFinish(int number) {
                    if(number<1){
                        fragmentHomePushCount.setVisibility(View.GONE);
                    }else if(number>999 ){
                        fragmentHomePushCount.setVisibility(View.VISIBLE);
                        fragmentHomePushCount.setText("999");
                    }else{
                        fragmentHomePushCount.setVisibility(View.VISIBLE);
                        fragmentHomePushCount.setText(number+"");
                    }
                }
            });
        }else{
            fragmentHomePushCountLinear.setVisibility(View.GONE);
        }
    }


    /**
     * Checks the action string of an incoming broadcast; the matching branch has no statements.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
           if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
            }
        }
    }

    //获取是否是逗粒用户
    public void getIsDouLi(Context mContext){
        // The uid is sent only when the stored id is not empty, and then it must parse as an
        // integer. The local IP is always included. The response arrives in onResponse as a
        // DouLiBeanResponseVo, which sets the DataHolder flag and can show the discount popup.
        // Without a network connection this method does nothing.
        String userId = LoginServer_U.getInstance(mContext).getUserId();
        if(NetWorkInfo_U.isNetworkAvailable(mContext)){
            DouLitResponseVo requestvo = new DouLitResponseVo();
            DouLitResponseData data=new DouLitResponseData();
            if(!TextUtils.isEmpty(userId)){
                data.setUid(Integer.valueOf(userId));
            }
            String localIpAddress = Environment_U.getLocalIpAddress();
            data.setIp(localIpAddress);
            requestvo.setData(data);
            String url = URL_U.assemURLCheckUpdate(requestvo,Constants.GET_DOULI_LIST);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, HomeFragment3.this, DouLiBeanResponseVo.class, 2);
            mUpdateResponseImpl.startNet(url);
        }
    }

}
