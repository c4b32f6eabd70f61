/*
 * Builds the account ("my info") screen. It shows the user's avatar and masked name and keeps
 * unread-message, coupon, order and bargain badges current by sending network requests on create,
 * resume, reveal and login broadcasts. Every request reports back to the single onResponse, which
 * branches on the response's runtime type to update badges or navigate. A lazily built popup lists
 * the user's travel managers, lets the user delete one after a confirm dialog, and reloads itself
 * after a delete succeeds. Two broadcast receivers are registered in onCreate and unregistered in
 * onDestroy: one refreshes login-dependent views and the other closes the popup.
 */
package com.taldator.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DouLiBeanResponseVo;
import com.taldator.bean.DouLitResponseData;
import com.taldator.bean.DouLitResponseVo;
import com.taldator.coupon.CouponPackageView;
import com.taldator.main.R;
import com.taldator.main.activity.MyBragainOrdetlistActivity;
import com.taldator.main.activity.SettingCenterActivity;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.holiday.BookingManagementActivity;
import com.taldator.main.activity.journey.JourneyCenterActivity;
import com.taldator.main.activity.push.MessageListActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.coupon.MyCouponActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.mybaicheng.ui.PassengerInformationActivity;
import com.taldator.main.newlogin.ui.MyDataActivity2;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.order.ui.ReceiptlOrderListFragmentActivity;
import com.taldator.main.order.ui.WebViewWithoutTitleActivity;
import com.taldator.main.util.message.MessageInfoBoxUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CouponNumberRequestData;
import com.taldator.net.request.CouponNumberRequestVo;
import com.taldator.net.request.HomeBarginDialogInfoData;
import com.taldator.net.request.HomeBarginDialogInfoVo;
import com.taldator.net.request.OrderNumberByTypeRequestVo;
import com.taldator.net.request.TravelManagerDetailData;
import com.taldator.net.request.TravelManagerDetialRequestVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.CouponNumberResponseData;
import com.taldator.net.response.CouponNumberResponseVo;
import com.taldator.net.response.MyInfoMyBragaincount;
import com.taldator.net.response.OrderNumberByTypeResponseData;
import com.taldator.net.response.OrderNumberByTypeResponseVo;
import com.taldator.net.response.TravelListsResponseData;
import com.taldator.net.response.TravelListsResponseItem;
import com.taldator.net.response.TravelListsResponseItemCountry;
import com.taldator.net.response.TravelListsResponseVo;
import com.taldator.net.response.UserAlcDataResponseVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.shopping.NewMyCouponListActivity;
import com.taldator.shopping.req.GetCouponNumberReqData;
import com.taldator.shopping.req.GetCouponNumberReqVo;
import com.taldator.shopping.resp.GetCouponNumberRespData;
import com.taldator.shopping.resp.GetCouponNumberRespVo;
import com.taldator.travelmanager.CreateEmptyTravelManagerActivity;
import com.taldator.travelmanager.CreateTravelManagerActivity;
import com.taldator.travelmanager.TravelManagerActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.RoundImageView;
import com.taldator.visaroom3.DataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the click listener for every entry row and the response listener for most
 * requests. The view fields below are assigned in initView, so any method that touches them needs
 * onCreateView to have run first.
 */
public class MyInfoFragment2 extends BaseFragment implements View.OnClickListener, ResponseListener {

    private LinearLayout mMyBragainLine;
    /**
     * Keeps the most recent bargain-count response. It is assigned whenever such a response
     * arrives, whatever its code.
     */
    private MyInfoMyBragaincount mMyInfoMyBragaincount;


    private RoundImageView mUserIconImg;
    private TextView mUserNameTxtv;
    private TextView mTvMybragainNumber;
    protected TextView btnMailBoxCountTxtv;
    protected TextView mCouponNumber;
    /**
     * Singleton login helper. It is assigned in initView, and every login check in this class
     * reads it, so those checks need initView to have run first.
     */
    private LoginServer_U loginServer_U;
    /**
     * Travel-manager popup. It is built once by initPopWindow and then reused; it stays null until
     * the first non-empty list arrives.
     */
    private PopupWindowsView popWindow;
    /**
     * List inside the popup. Its adapter is created by the first initTravelAdapter call and reused
     * after that.
     */
    private NoFadingListView popListViewLayout;
    private DataTransfer dataTransfer;
    private View mBtnMailBox;
    /**
     * The host activity, cast once in onCreate. Request builders, dialogs and receiver
     * registration all go through it, so it must be set before initReceiver runs.
     */
    private BaseFragmentActivity mActivity;
    protected TextView tvOrderNoPayNumber;
    protected TextView tvOrderNoPingNumber;
    private TextView tv_douli_member;

    protected TextView mShoppingCouponNumber;
    /**
     * Stays null until initReceiver creates it. onDestroy unregisters it only when it is non-null.
     */
    private LoginBroadCastReceiver mLoginBroadCastReceiver;

    private LinearLayout ll_my_receipt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initReceiver and before initView's LoginServer_U lookup, because
        // both of them use mActivity.
        mActivity = (BaseFragmentActivity) getActivity();
        dataTransfer = DataTransfer.getDataTransferInstance(getActivity());

        // Both receivers are registered here and unregistered in onDestroy. Keeping them in this
        // create/destroy pair avoids registering them twice and avoids unregistering a receiver
        // that was never registered.
        initReceiver();
        initDissDialog();
    }

    private void initReceiver() {
        // The guard lets the login receiver be created and registered only once per fragment
        // instance.
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // Login state changes trigger this action. The receiver then either resets the screen
            // to its logged-out look or reloads every badge.
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            // On this action the receiver only reloads the avatar image.
            intentFilter.addAction("com.taldator.main.updateavatar");
            mActivity.registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    private void initDissDialog() {
        // Any broadcast with the action "finish" reaches finishBroadReceiver, which closes the
        // travel-manager popup if it exists.
        IntentFilter filter = new IntentFilter("finish");
        getActivity().registerReceiver(finishBroadReceiver, filter);
    }

    /**
     * Dismisses the popup only if initPopWindow has already built it; before that, the broadcast
     * has no effect.
     */
    BroadcastReceiver finishBroadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (popWindow != null) {
                popWindow.dismiss();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_infomation_fragment2, container, false);

        // initView has to run first, because it assigns loginServer_U and the badge views that the
        // request methods below read.
        initView(view);
        getCouponNumber();
        getShoppingCouponNumber();
        getOrderNumberByType();
        // Requests a coupon package for the key "13" through CouponPackageView. Its result does
        // not come back through this fragment's onResponse.
        new CouponPackageView(getActivity()).getCouponPackage("13");

        // The bargain count is only requested for a logged-in user. When nobody is logged in, the
        // row keeps the visibility set by its layout.
        if (loginServer_U.isLogin()){
            getBraginNumber();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reports a screen view for analytics each time the fragment starts.
        GoogleGTM_U.sendV3Screen("my_home");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reads isHidden() rather than the hidden argument. The bargain badge is refreshed only
        // when the fragment becomes visible to a logged-in user.
        if (!isHidden()) {
            if (loginServer_U.isLogin()) {
                getBraginNumber();
            }
        }
    }

    /**
     * Requests the bargain-order count for the current user id. The answer arrives in onResponse
     * as MyInfoMyBragaincount. When there is no network, a toast is shown and no request is sent.
     */
    private void getBraginNumber() {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            HomeBarginDialogInfoVo mHomeBarginDialogInfoVo = new HomeBarginDialogInfoVo();
            HomeBarginDialogInfoData homeBarginDialogInfoData = new HomeBarginDialogInfoData();
            homeBarginDialogInfoData.setUid(LoginServer_U.getInstance(mActivity).getUserId());
            mHomeBarginDialogInfoVo.setHomeBarginDialogInfoData(homeBarginDialogInfoData);

            // The URL carries the serialized request and the app key. The trailing argument 2 is
            // also handed to the response handler below.
            String url = URL_U.assemURLPlusStringAppKey(mActivity, mHomeBarginDialogInfoVo,
                    Constants.GET_BARGAIN_ORDER_COUNT, 2);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
                    mActivity, this, MyInfoMyBragaincount.class, 2);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * Loads the avatar URL for the logged-in user. The response handler passes that URL to
     * dataTransfer.requestImage, which fills the round icon.
     */
    private void getHeaderImg() {

        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {

            UserBaseDataRequestVo userBaseDataRequesVo = new UserBaseDataRequestVo();
            UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
            userBaseDataRequesData.setUid(LoginServer_U.getInstance(mActivity).getUserId());
            userBaseDataRequesVo.setData(userBaseDataRequesData);

            String url = URL_U.assemURL(mActivity, userBaseDataRequesVo, Constants.GET_AVATAR);

            // The OnUpdateUrlListener rebuilds the same URL from the same request object.
            // GeneralResponseImpl can call it whenever it needs a fresh URL instead of reusing the
            // one passed to startNet.
            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(mActivity, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {

                    return URL_U.assemURL(mActivity, userBaseDataRequesVo, Constants.GET_AVATAR);
                }
            }, UserBaseDataResponseVo.class);

            mGeneralResponseImpl.startNet(url);
        } else {

            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * When logged out, the coupon badge is hidden and nothing is sent. When logged in without a
     * network, nothing happens and no toast is shown.
     */
    private void getCouponNumber() {
        if (!loginServer_U.isLogin()) {
            mCouponNumber.setVisibility(View.GONE);
        } else {
            if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
                CouponNumberRequestVo couponNumberRequestVo = createNumberRequestVo();
                String url = URL_U.assemURLPlusStringAppKey(getActivity(),
                        couponNumberRequestVo, Constants.COUPON_NUMBER);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
                        getActivity(), this, CouponNumberResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            }
        }
    }

    /**
     * Works like getCouponNumber, but asks for the shopping coupon total under the user's account
     * id. The answer arrives as GetCouponNumberRespVo.
     */
    private void getShoppingCouponNumber() {
        if (!loginServer_U.isLogin()) {
            mShoppingCouponNumber.setVisibility(View.GONE);
        } else {
            if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
                GetCouponNumberReqVo couponNumberRequestVo = new GetCouponNumberReqVo();


                GetCouponNumberReqData data = new GetCouponNumberReqData();

                data.setAccount_id(loginServer_U.getUserId());

                couponNumberRequestVo.setData(data);
                String url = URL_U.assemURLPlusStringAppKey(getActivity(), couponNumberRequestVo, Constants.SHOPPING_COUPON_NUMBER);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
                        getActivity(), this, GetCouponNumberRespVo.class);
                mUpdateResponseImpl.startNet(url);
            }

        }
    }

    /**
     * Wraps the current user id into the request envelope used by the coupon-count call.
     */
    @NonNull
    private CouponNumberRequestVo createNumberRequestVo() {
        CouponNumberRequestVo couponNumberRequestVo = new CouponNumberRequestVo();
        CouponNumberRequestData couponNumberRequestData = new CouponNumberRequestData();
        couponNumberRequestData.setUid(loginServer_U.getUserId());
        couponNumberRequestVo.setData(couponNumberRequestData);
        return couponNumberRequestVo;
    }

    /**
     * Requests counts for order types "2" and "4" in one call. onResponse maps "2" to the unpaid
     * badge and "4" to the pending-review badge.
     */
    private void getOrderNumberByType() {
        if (!loginServer_U.isLogin()) {
            tvOrderNoPayNumber.setVisibility(View.GONE);
            tvOrderNoPingNumber.setVisibility(View.GONE);
        } else {
            if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
                OrderNumberByTypeRequestVo requestVo = new OrderNumberByTypeRequestVo();
                OrderNumberByTypeRequestVo.OrderNumberByTypeData orderNumberByTypeData = new OrderNumberByTypeRequestVo.OrderNumberByTypeData();
                // The type list here has to match the cases handled in the onResponse switch. A
                // type the switch does not handle would be returned but ignored.
                orderNumberByTypeData.setTypes("2,4");
                orderNumberByTypeData.setUid(loginServer_U.getUserId());
                requestVo.setData(orderNumberByTypeData);
                String url = URL_U.assemURLPlusStringAppKey(getActivity(),
                        requestVo, Constants.GET_ORDER_NUMBER_BY_TYPE);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(
                        getActivity(), this, OrderNumberByTypeResponseVo.class);
                mUpdateResponseImpl.startNet(url);
            }
        }
    }

    /**
     * Binds views and click targets, sets up the user header, and starts the unread-message count.
     * Badges begin hidden, and the request callbacks later show only the ones with counts above
     * zero.
     */
    private void initView(View mainView) {

        mShoppingCouponNumber = (TextView) mainView.findViewById(R.id.tvShoppingCouponNumber);
        mCouponNumber = (TextView) mainView.findViewById(R.id.tvCouponNumber);

        // Both coupon badges start hidden, so that a count of zero or a failed request never
        // leaves a stale number on screen.
        mShoppingCouponNumber.setVisibility(View.GONE);
        tv_douli_member = (TextView) mainView.findViewById(R.id.douli_member);


        mCouponNumber.setVisibility(View.GONE);

        mUserIconImg = (RoundImageView) mainView.findViewById(R.id.imageView_icon);
        mUserNameTxtv = (TextView) mainView.findViewById(R.id.tv_user_name);
        // This is the first assignment of loginServer_U. The badge request methods called after
        // initView depend on it.
        loginServer_U = LoginServer_U.getInstance(mActivity);
        String userId = loginServer_U.getUserId();

        // An empty user id means logged out. In that case the header shows the default portrait
        // and a login prompt, and no avatar request is sent.
        if (!TextUtils.isEmpty(userId)) {
            setUserName(loginServer_U.getUserName());
            getHeaderImg();
        } else {
            mUserIconImg.setImageResource(R.drawable.icon_head_portrait);
            mUserNameTxtv.setText(R.string.my_info_fragment_btn_login);
        }
        mainView.findViewById(R.id.btnLogin).setOnClickListener(this);

        btnMailBoxCountTxtv = (TextView) mainView.findViewById(R.id.btnMailBoxCount);

        mBtnMailBox = mainView.findViewById(R.id.btnMailBox);
        mBtnMailBox.setOnClickListener(this);

        // The mail box and its count view must be bound above before this call.
        messageCount();

        mainView.findViewById(R.id.btnSetting).setOnClickListener(this);

        //全部订单
        mainView.findViewById(R.id.orderLinearBtnAll).setOnClickListener(this);
        //待付款
        mainView.findViewById(R.id.orderLinearBtnPayment).setOnClickListener(this);
        //未出行
        mainView.findViewById(R.id.orderLinearBtnTraveling).setOnClickListener(this);
        //待评价
        mainView.findViewById(R.id.orderLinearBtnEvaluate).setOnClickListener(this);
        //待付款数量
        tvOrderNoPayNumber = (TextView) mainView.findViewById(R.id.tvOrderNoPayNumber);
        tvOrderNoPayNumber.setVisibility(View.GONE);
        //待评价数量
        tvOrderNoPingNumber = (TextView) mainView.findViewById(R.id.tvOrderNoPingNumber);
        tvOrderNoPingNumber.setVisibility(View.GONE);

        //我的预订
        mainView.findViewById(R.id.booking_management).setOnClickListener(this);
        // Forces the booking row visible, whatever visibility the layout gives it.
        mainView.findViewById(R.id.booking_management).setVisibility(View.VISIBLE);


        //在线客服
        mainView.findViewById(R.id.service_online).setOnClickListener(this);

        //我的旅程
        mainView.findViewById(R.id.ll_route).setOnClickListener(this);

        //我的优惠券

        mainView.findViewById(R.id.iv_xnonline).setOnClickListener(this);
        mainView.findViewById(R.id.ll_coupon).setOnClickListener(this);

        //优惠代金券
        mainView.findViewById(R.id.ll_voucher).setOnClickListener(this);

        //我的同行人
        mainView.findViewById(R.id.ll_travle_manager).setOnClickListener(this);

        //注销
        mainView.findViewById(R.id.ll_unsubscribe).setOnClickListener(this);

        //我的联系人
        mainView.findViewById(R.id.ll_contacter).setOnClickListener(this);

        //旅客信息列表
        mainView.findViewById(R.id.ll_passenger).setOnClickListener(this);

        //我的发票
        ll_my_receipt = (LinearLayout) mainView.findViewById(R.id.ll_my_receipt);
        ll_my_receipt.setOnClickListener(this);


        //我的杀价
        mMyBragainLine = (LinearLayout) mainView.findViewById(R.id.my_bragain);
        mTvMybragainNumber = (TextView) mainView.findViewById(R.id.tv_my_bragain_Number);
        // INVISIBLE keeps the badge's space in the layout until a bargain count arrives.
        mTvMybragainNumber.setVisibility(View.INVISIBLE);
        mMyBragainLine.setOnClickListener(this);


    }

    /**
     * Re-applies the membership banner from the shared DataHolder flag and then refreshes every
     * badge. Counts that changed on other screens show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DataHolder.getInstance().getDouLi()) {
            tv_douli_member.setVisibility(View.VISIBLE);
            // The banner text is HTML, so the enlarged part of the message is rendered through
            // Html.fromHtml.
            tv_douli_member.setText(Html.fromHtml("兜礼会员，您好！您在本站所有商品均享受<font><big>98折</big></font>优惠，请您选择好商品后直接下单，在订单付款页面会直减优惠!"));
            // Underlines the whole banner through its paint flags rather than through markup.
            tv_douli_member.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tv_douli_member.setVisibility(View.GONE);
        }
        getOrderNumberByType();
        getShoppingCouponNumber();
        getOrderNumberByType();
        getCouponNumber();
        messageCount();
    }

    /**
     * Fetches the unread message count through MessageInfoBoxUtils and shows it on the mail-box
     * badge.
     */
    private void messageCount() {
        if (mBtnMailBox == null || btnMailBoxCountTxtv == null) {
            mBtnMailBox.setVisibility(View.GONE);
        } else {
            // The badge is hidden until the count loads, so an old value is not shown while the
            // request is in flight.
            mBtnMailBox.setVisibility(View.VISIBLE);
            btnMailBoxCountTxtv.setVisibility(View.GONE);

            new MessageInfoBoxUtils().getUnReadCount(new MessageInfoBoxUtils.OnInfoBoxUnReadCountLoadFinish() {
                @Override
                public void onLoadFinish(int number) {
                    // Below 1 the badge is hidden, above 999 it is capped, and any other count is
                    // shown as it is. For example, 1500 shows "999" and 42 shows "42".
                    if (number < 1) {
                        btnMailBoxCountTxtv.setVisibility(View.GONE);
                    } else if (number > 999) {
                        btnMailBoxCountTxtv.setVisibility(View.VISIBLE);
                        btnMailBoxCountTxtv.setText("999");
                    } else {
                        btnMailBoxCountTxtv.setVisibility(View.VISIBLE);
                        btnMailBoxCountTxtv.setText("" + number);
                    }
                }
            });
        }
    }

    /**
     * Masks the user name before showing it in the account string. A mobile number has its middle
     * digits starred, and an e-mail keeps only the first and last characters of its local part.
     * Any other name is shown unchanged, and an empty name leaves the text as it is.
     */
    private void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {

            if (String_U.isMobileNum(userName)) {
                // Characters 3 to 6 are replaced with "****". For example, "13812345678" gives
                // "1234" here and is displayed as "138****5678".
                String subMobileNumber = (String) userName.subSequence(3, 7);
                String s = userName.replace(subMobileNumber, "****");
                mUserNameTxtv.setText(String.format(getString(R.string.acount_str), s));
            } else if (String_U.isEmail(userName)) {
                //邮箱的隐藏方法
                String email = userName;

                // index is the position of "@", so startPart is the whole local part and its
                // length equals index.
                int index = email.indexOf("@");

                String startPart = email.substring(0, index);
                if (startPart.length() > 2) {
                    // Because startPart has length index, substring(index - 1) is its last
                    // character. For example, "alice@…" gives "a" + "e" = "ae", and after the
                    // insert below it reads "a***e".
                    String temp = startPart.substring(0, 1) + startPart.substring(index - 1);

                    StringBuffer stringBuffer = new StringBuffer(temp).insert(1, "***");

                    mUserNameTxtv.setText(String.format(getString(R.string.acount_str), stringBuffer));

                } else {
                    // Local parts of up to two characters keep all their characters with the stars
                    // placed after the first. For example, "ab" becomes "a***b".
                    StringBuffer sb = new StringBuffer(startPart);
                    sb.insert(1, "***");
                    mUserNameTxtv.setText(String.format(getString(R.string.acount_str), sb));
                }
            } else {
                mUserNameTxtv.setText(String.format(getString(R.string.acount_str), userName));
            }
        }

    }

    /**
     * Routes each tapped row to its screen. Most targets first check for a non-empty user id and
     * open the login popup instead when none is present. Analytics events are sent before the
     * check.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            /**
             *  我的优惠券
             */
            case R.id.ll_coupon:// 我的优惠券

                GoogleGTM_U.sendV3event("my_home","my_wallet","coupon", 0);

                // Coupons are not opened directly. gotoMyCoupon first checks the login token on
                // the server, and the coupon screen opens from onResponse.
                gotoMyCoupon();
                break;

            /**
             * 消息盒子
             */
            case R.id.btnMailBox:

                if (!TextUtils.isEmpty(loginServer_U.getUserId())) {

                    Intent intent = new Intent(mActivity, MessageListActivity.class);
                    startActivity(intent);

                    GoogleGTM_U.sendV3event("my_home","my_home_message_entrance","message_entrance", 0);
                } else {
                    initLoginPopupWindow();
                }
                break;



            /**
             * 设置
             */
            case R.id.btnSetting:
                GoogleGTM_U.sendV3event("my_home","my_setting","my_setting", 0);
                startActivity(new Intent(getActivity(), SettingCenterActivity.class));

                break;



            //IM聊天界面
            case R.id.iv_xnonline:
                GoogleGTM_U.sendV3event("user_center", "my_home", "voucher", 0);
                Intent xnActivity = new Intent(mActivity, XNActivity.class);
                mActivity.startActivity(xnActivity);
                break;
            /**
             * 编辑个人资料
             */
            case R.id.btnLogin:
                if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
                    gotoModifyInfo();

                } else {
                    initLoginPopupWindow();
                }
                break;

            /**
             * 全部订单
             */
            case R.id.orderLinearBtnAll:

                GoogleGTM_U.sendV3event("my_home","my_order","all", 0);

                // The number passed here becomes the "selectIndex" extra of the order list: 0 for
                // all orders, 1 for unpaid, 2 for not yet travelled and 3 for awaiting review.
                gotoMyOrder(0);

                break;

            /**
             * 待付款订单
             */
            case R.id.orderLinearBtnPayment:
                GoogleGTM_U.sendV3event("my_home","my_order","waitpay", 0);
                gotoMyOrder(1);

                break;

            /**
             * 未出行订单
             */
            case R.id.orderLinearBtnTraveling:
                GoogleGTM_U.sendV3event("my_home","my_order","paid", 0);
                gotoMyOrder(2);

                break;

            /**
             * 待评价订单
             */
            case R.id.orderLinearBtnEvaluate:
                GoogleGTM_U.sendV3event("my_home","my_order","waitcomment", 0);
                gotoMyOrder(3);

                break;

            /**
             * 优惠代金券
             */
            case R.id.ll_voucher:
                GoogleGTM_U.sendV3event("my_home","my_wallet","voucher", 0);

                gotoMyVoucher();
                break;

            /**
             * 我的砍价
             */
            case R.id.my_bragain:
                if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
                    mActivity.startActivity(new Intent(mActivity, MyBragainOrdetlistActivity.class));
                } else {
                    initLoginPopupWindow();
                }


                break;

            /**
             * 我的预订
             */

            case R.id.booking_management:
                if(!TextUtils.isEmpty(loginServer_U.getUserId())){
                    mActivity.startActivity(BookingManagementActivity.createIntent(mActivity));
                }else{
                    initLoginPopupWindow();
                }
                break;

            case R.id.ll_route:
                GoogleGTM_U.sendV3event("my_home","my_journey","my_journey", 0);

                Intent journeyCenterActivity = new Intent(mActivity, JourneyCenterActivity.class);
                // Asks the journey screen to handle the back action itself through its
                // KEY_INTERCEPT_BACK extra.
                journeyCenterActivity.putExtra(JourneyCenterActivity.KEY_INTERCEPT_BACK,true);
                mActivity.startActivity(journeyCenterActivity);
                break;

            /**
             * 在线客服
             */
            case R.id.service_online:
                GoogleGTM_U.sendV3event("IM","my_home_entrance","my_home_entrance", 0);
                Intent xnIntent = new Intent(mActivity, XNActivity.class);
                mActivity.startActivity(xnIntent);
                break;

            case R.id.ll_my_receipt:
                GoogleGTM_U.sendV3event("my_home","my_home_invoice","link", 0);
                gotoReceipt();
                break;

            case R.id.ll_passenger:
                GoogleGTM_U.sendV3event("user_center", "my_home", "traveler", 0);
                gotoPassenger();
                break;

            /**
             * 我的联系人
             */
            case R.id.ll_contacter:
                GoogleGTM_U.sendV3event("user_center", "my_file", "contact", 0);
                gotoContacter();
                break;

            case R.id.ll_travle_manager:
                // The event is sent even when the user is not logged in, because the login check
                // comes after it.
                GoogleGTM_U.sendV3event("my_home","travel_manager","click", 0);

                if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
                    // Loads the travel-manager list. The response either opens the popup or goes
                    // to the empty-state creation screen.
                    getTravelManagersByUid();
                }else{
                    initLoginPopupWindow();
                }
                break;

            /**
             * 注销账号
             */
            case R.id.ll_unsubscribe:
                // Opens a web page built from Constants.WEBVIEW_URL in a title-less web view,
                // tagging the intent with from=logout. No login check is made here.
                Intent intent = new Intent(mActivity, WebViewWithoutTitleActivity.class);
                intent.putExtra("web_url", Constants.WEBVIEW_URL + "zhuxiaozhanghao.html?flag=app");
                intent.putExtra("from", "logout");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /****
     * @Description: 我的出行人pop
     */
    private void initPopWindow() {
        // The popup, its list listeners and its create button are built only once. Later calls
        // reuse them and just show the popup again.
        if (popWindow == null) {
            View view = View.inflate(getActivity(), R.layout.travelmanager_popwindow_layout, null);

            popListViewLayout = (NoFadingListView) view.findViewById(R.id.common_listView);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
            popListViewLayout.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view,
                                               final int position, long id) {
                    // Gets the row's item through the adapter so the delete targets the id of the
                    // row that was pressed.
                    TravelAdapter travelAdapter = (TravelAdapter) parent.getAdapter();
                    final TravelListsResponseItem travelListsResponseItem = travelAdapter.getItem(position);

                    ImageView removeImageView = (ImageView) view.findViewById(R.id.removeImageView);
                    // A long press reveals the remove icon on that row only. getView hides it
                    // again whenever the row is rebound.
                    removeImageView.setVisibility(View.VISIBLE);
                    removeImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            final MyDialog myDialog = Dialog_U.showHintDialog(getActivity(),
                                    getString(R.string.xiaobaitishi),
                                    getString(R.string.my_info_fragment_tip1),
                                    getString(R.string.express_calcle),
                                    getString(R.string.passengerinformationactivity_sure));

                            // The left button only closes the dialog. The right button closes it
                            // and sends the delete request for this row's id.
                            myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                                @Override
                                public void setOnLeftClickListener(MyDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void setOnRightClickListener(MyDialog dialog) {
                                    dialog.dismiss();
                                    deleteTravelManager(travelListsResponseItem.getId());
                                }
                            });

                            myDialog.show();
                        }
                    });
                    // Returning true consumes the long press, so the item click that opens the
                    // detail screen does not fire as well.
                    return true;
                }
            });

            LinearLayout createLinearLayout = (LinearLayout) view.findViewById(R.id.createManagerLinearLayout);
            createLinearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), CreateTravelManagerActivity.class);
                    ((BaseFragmentActivity) getActivity()).startActivity(intent);
                }
            });
            // Wraps the inflated layout in the full-height dialog style. The popup is only shown
            // once onResponse has a non-empty list.
            popWindow = new PopupWindowsView(getActivity(), view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    false, R.style.full_height_dialog);
        }

        LinearLayout dialog_main_layout = (LinearLayout) popWindow.findViewById(R.id.dialog_main_layout);
        // A tap on the main layout of the dialog closes the popup.
        dialog_main_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                popWindow.dismiss();
            }
        });

        popWindow.show();
    }

    /****
     * @param travel_manager_id 出行人id
     * @Description: 删除出行人
     */
    private void deleteTravelManager(String travel_manager_id) {

        ((BaseFragmentActivity) getActivity()).showDialog();
        // Sends the user id together with the travel manager id. A plain ResponseVo comes back and
        // is handled by the final else branch of onResponse, which reloads the list on success.
        TravelManagerDetialRequestVo travelManagerDetailRequestVo = new TravelManagerDetialRequestVo();
        TravelManagerDetailData travelManagerDetailData = new TravelManagerDetailData();
        travelManagerDetailData.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
        travelManagerDetailData.setTravel_manager_id(travel_manager_id);
        travelManagerDetailRequestVo.setData(travelManagerDetailData);
        String url = URL_U.assemURLPlusStringAppKey(getActivity(), travelManagerDetailRequestVo,
                Constants.DELETETRAVELMANAGER);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /****
     * @param travelList
     * @Description:填充 popwindow
     */
    private void initTravelAdapter(ArrayList<TravelListsResponseItem> travelList) {
        // A null list is replaced with an empty one, so the adapter's getCount and getItem never
        // see null.
        if (travelList == null) {
            travelList = new ArrayList<TravelListsResponseItem>();
        }
        // This reads popListViewLayout, so initPopWindow has to run first; onResponse calls the
        // two in that order.
        TravelAdapter mVisaOrderAdapter = (TravelAdapter) popListViewLayout.getAdapter();

        // The first call installs a new adapter. Later calls swap the list in the existing one and
        // notify it, so scroll state and the adapter instance are kept.
        if (mVisaOrderAdapter == null) {
            popListViewLayout.setAdapter(new TravelAdapter(getActivity(), travelList));
        } else {
            mVisaOrderAdapter.updateAdapter(travelList);
        }
    }

    /**
     * 出行人点击事件
     */
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TravelAdapter travelAdapter = (TravelAdapter) parent.getAdapter();
            TravelListsResponseItem travelListsResponseItem = travelAdapter.getItem(position);

            // Opens the detail screen with the item's id as the "travel_manager_id" extra.
            if (travelListsResponseItem != null) {
                String travel_manager_id = travelListsResponseItem.getId();

                Intent intent = new Intent(getActivity(),
                        TravelManagerActivity.class);
                intent.putExtra("travel_manager_id", travel_manager_id);
                ((BaseFragmentActivity) getActivity()).startActivity(intent);
            }

            // The popup is dismissed 500 ms later rather than at once, which gives the detail
            // activity time to start before the popup goes away.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                }
            }, 500);

        }
    };

    /**
     * 跳转至编辑界面
     */
    private void gotoModifyInfo() {
        Intent intent = new Intent(mActivity, MyDataActivity2.class);
        mActivity.startActivity(intent);
    }

    /**
     * Shows the membership banner only when the argument and the stored DouLi flag are both true.
     * In every other case the view is left as it is.
     */
    public void isDouLiVisibility(Boolean istext) {

        if (istext) {
            if (DataHolder.getInstance().getDouLi()) {
                if (tv_douli_member != null) {
                    tv_douli_member.setVisibility(View.VISIBLE);
                    tv_douli_member.setText(Html.fromHtml("兜礼会员，您好！您在本站所有商品均享受<font><big>98折</big></font>优惠，请您选择好商品后直接下单，在订单付款页面会直减优惠!"));
                    tv_douli_member.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    tv_douli_member.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * 跳转至我的联系人
     */
    private void gotoContacter() {
        if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
            Intent mIntent = new Intent(mActivity, FrequentContactsListActivity.class);
            mIntent.putExtra("contact_tag", 1);
            mActivity.startActivity(mIntent);
        } else {
            initLoginPopupWindow();
        }
    }

    //我的旅客信息列表
    private void gotoPassenger() {
        if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
            Intent mIntent = new Intent(mActivity, PassengerInformationActivity.class);
            mActivity.startActivity(mIntent);
        } else {
            initLoginPopupWindow();
        }
    }

    /**
     * 跳转至发票管理
     */
    private void gotoReceipt() {
        if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
            Intent mIntent = new Intent(mActivity, ReceiptlOrderListFragmentActivity.class);
            mActivity.startActivity(mIntent);
        } else {
            initLoginPopupWindow();
        }
    }

    /**
     * 跳转至我的优惠券
     */
    private void gotoMyCoupon() {
        // A non-empty user id is not enough here. The server must confirm the stored alc token,
        // and onResponse decides between the coupon screen and the login popup.
        if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
            getUserDataByAlc();
        } else {
            initLoginPopupWindow();
        }
    }

    /****
     * @Description: 调起login popupWindow
     */
    public void initLoginPopupWindow() {
        // The true argument and setFromMyInfo(true) mark this popup as opened from the account
        // screen.
        NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(mActivity, true);
        showLoginPopwindow.setFromMyInfo(true);
        showLoginPopwindow.showLoginPopwindow();
    }


    /**
     * Asks the server which user the stored alc token belongs to. A progress dialog is shown
     * first, and the UserAlcDataResponseVo branch of onResponse dismisses it.
     */
    private void getUserDataByAlc() {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {

            mActivity.showDialog();
            UserBaseDataRequestVo userBaseDataRequesVo = new UserBaseDataRequestVo();
            UserBaseDataRequest userBaseDataRequesData = new UserBaseDataRequest();
            userBaseDataRequesData.setAlc(LoginServer_U.getInstance(mActivity).getUserAlc());
            userBaseDataRequesVo.setData(userBaseDataRequesData);

            String url = URL_U.assemURL(mActivity, userBaseDataRequesVo, Constants.GET_ALC);

            GeneralResponseImpl mGeneralResponseImpl = new GeneralResponseImpl(mActivity, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {

                    return URL_U.assemURL(mActivity, userBaseDataRequesVo, Constants.GET_ALC);
                }
            }, UserAlcDataResponseVo.class);

            mGeneralResponseImpl.startNet(url);
        } else {

            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * 跳转至优惠代金券
     */
    private void gotoMyVoucher() {
        if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
            Intent couponIntent = new Intent(mActivity, NewMyCouponListActivity.class);
            mActivity.startActivity(couponIntent);
        } else {
            initLoginPopupWindow();
        }
    }


    /**
     * 跳转至订单
     *
     * @param type 订单类型
     */
    private void gotoMyOrder(int type) {
        // Passes the tab index as "selectIndex" to the order list when the user is logged in, and
        // opens the login popup otherwise.
        if (!TextUtils.isEmpty(loginServer_U.getUserId())) {
            Intent iOrderHistoryActivity = new Intent(mActivity, ChannelOrderListFragmentActivity.class);
            iOrderHistoryActivity.putExtra("selectIndex", type);
            mActivity.startActivity(iOrderHistoryActivity);
        } else {
            initLoginPopupWindow();
        }

    }

    /****
     * @Description: 获取用户下所有的出行人
     */
    private void getTravelManagersByUid() {

        ((BaseFragmentActivity) getActivity()).showDialog();

        // Requests every travel manager for the current user behind a progress dialog. The
        // TravelListsResponseVo branch dismisses the dialog on every path.
        TravelManagerDetialRequestVo travelManagerDetialRequestVo = new TravelManagerDetialRequestVo();
        TravelManagerDetailData travelManagerDetailData = new TravelManagerDetailData();
        travelManagerDetailData.setUid(LoginServer_U.getInstance(getActivity()).getUserId());

        travelManagerDetialRequestVo.setData(travelManagerDetailData);

        String url = URL_U.assemURLPlusStringAppKey(getActivity(), travelManagerDetialRequestVo,
                Constants.GETTRAVELMANAGERSBYUID);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this,
                TravelListsResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    /**
     * One entry point handles all responses, branching on runtime type. Each specific type is
     * checked before the final else, so that branch sees only other ResponseVo objects, such as
     * the one returned by deleteTravelManager. Only code 100000 leads to updated data.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof UserBaseDataResponseVo) {

            if (100000 == responseVo.getCode()) {
                UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo) responseVo;


                UserBaseDataResponse userBaseDataResponse = userBaseDataResponseVo.getData();

                if (userBaseDataResponse != null) {
                    // Loads the avatar into the round icon, with mybyecity_headerimg as the
                    // fallback image.
                    dataTransfer.requestImage(mUserIconImg, userBaseDataResponse.getAvatar_url(), R.drawable.mybyecity_headerimg);
                }
            }
        } else if (responseVo instanceof UserAlcDataResponseVo) {
            // Closes the dialog opened by getUserDataByAlc before any result is checked, so it
            // also closes when the code is not 100000.
            mActivity.dismissDialog();
            if (100000 == responseVo.getCode()) {
                UserAlcDataResponseVo userAlcDataResponseVo = (UserAlcDataResponseVo) responseVo;

                UserBaseDataResponse userBaseDataResponse = userAlcDataResponseVo.getData();

                if (userBaseDataResponse != null) {
                    // An empty uid or "0" means the token did not resolve to a user. The user is
                    // told and asked to log in again; any other uid opens the coupon screen.
                    if (TextUtils.isEmpty(userBaseDataResponse.getUid()) || "0".equals(userBaseDataResponse.getUid())) {
                        Toast_U.showToast(getActivity(), getString(R.string.my_info_fragment_login_2));
                        initLoginPopupWindow();
                    } else {
                        Intent couponIntent = new Intent(mActivity, MyCouponActivity.class);
                        mActivity.startActivity(couponIntent);
                    }
                } else {
                    Toast_U.showToast(getActivity(), getString(R.string.my_info_fragment_login_2));
                    initLoginPopupWindow();
                }

            }
        } else if (responseVo instanceof TravelListsResponseVo) {
            ((BaseFragmentActivity) getActivity()).dismissDialog();

            if (responseVo.getCode() == 100000) {

                TravelListsResponseVo travelListsResponseVo = (TravelListsResponseVo) responseVo;

                TravelListsResponseData travelListsResponseData = travelListsResponseVo.getData();

                if (travelListsResponseData != null) {

                    ArrayList<TravelListsResponseItem> travelLists = travelListsResponseData.getList();

                    // A non-empty list builds or reuses the popup and fills it. An empty or
                    // missing list, or an error code, closes any open popup and opens the empty
                    // creation screen instead.
                    if (travelLists != null && travelLists.size() > 0) {
                        initPopWindow();
                        initTravelAdapter(travelLists);
                    } else {
                        // After the last entry is deleted, the reload comes back empty, so the
                        // popup still showing the old list is closed here.
                        if (popWindow != null) {
                            popWindow.dismiss();
                        }
                        Intent intent = new Intent(getActivity(), CreateEmptyTravelManagerActivity.class);
                        startActivity(intent);
                    }
                } else {

                    if (popWindow != null) {
                        popWindow.dismiss();
                    }

                    Intent intent = new Intent(getActivity(), CreateEmptyTravelManagerActivity.class);
                    startActivity(intent);
                }

            } else {

                if (popWindow != null) {
                    popWindow.dismiss();
                }

                Intent intent = new Intent(getActivity(), CreateEmptyTravelManagerActivity.class);
                startActivity(intent);
            }

        } else if (responseVo instanceof GetCouponNumberRespVo) {
            if (100000 == responseVo.getCode()) {
                GetCouponNumberRespVo shoppingNumber = (GetCouponNumberRespVo) responseVo;
                if (shoppingNumber != null) {
                    GetCouponNumberRespData data = shoppingNumber.getData();
                    if (data != null) {
                        String shopCouponNumber = data.getTotal();

                        if (!TextUtils.isEmpty(shopCouponNumber)) {
                            // A positive total shows the badge with the server's string. For
                            // example, "12" shows "12", while "0" hides the badge and an empty
                            // total leaves it as it was.
                            if (Long.parseLong(shopCouponNumber) > 0) {
                                mShoppingCouponNumber.setVisibility(View.VISIBLE);
                                mShoppingCouponNumber.setText(shopCouponNumber);
                            } else {
                                mShoppingCouponNumber.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        } else if (responseVo instanceof CouponNumberResponseVo) {
            if (100000 == responseVo.getCode()) {
                CouponNumberResponseVo couponNumber = (CouponNumberResponseVo) responseVo;
                if (couponNumber != null) {
                    CouponNumberResponseData data = couponNumber.getData();
                    if (data != null) {
                        String number = data.getCouponNumber();
                        if (!TextUtils.isEmpty(number)) {
                            // Follows the same rule as the shopping coupon badge: a positive count
                            // shows the number, zero hides the badge, and an empty value leaves it
                            // unchanged.
                            if (Long.parseLong(number) > 0) {
                                mCouponNumber.setVisibility(View.VISIBLE);
                                mCouponNumber.setText(number);
                            } else {
                                mCouponNumber.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        } else if (responseVo instanceof OrderNumberByTypeResponseVo) {
            if (100000 == responseVo.getCode()) {
                OrderNumberByTypeResponseVo orderNumberByTypeResponseVo = (OrderNumberByTypeResponseVo) responseVo;
                if (orderNumberByTypeResponseVo != null) {
                    OrderNumberByTypeResponseData orderNumberByTypeResponseData = orderNumberByTypeResponseVo.getData();
                    if (orderNumberByTypeResponseData != null) {
                        List<OrderNumberByTypeResponseData.Types> types = orderNumberByTypeResponseData.getTypes();
                        if (types != null) {
                            for (OrderNumberByTypeResponseData.Types t : types) {
                                if (t != null) {
                                    String type = t.getType();
                                    String count = t.getCount();
                                    // A count that fails to parse, such as null or non-numeric
                                    // text, stays 0, so its badge is hidden instead of throwing.
                                    long parseLong = 0;
                                    try {
                                        parseLong = Long.parseLong(count);
                                    } catch (Exception e) {
                                    }
                                    // Each returned type updates its own badge, and a type missing
                                    // from the response leaves its badge unchanged. For example,
                                    // [{"2","3"}] shows 3 on the unpaid badge and leaves the
                                    // review badge alone.
                                    switch (type) {
                                        case "2":// 待付款
                                            if (parseLong > 0) {
                                                tvOrderNoPayNumber.setVisibility(View.VISIBLE);
                                                tvOrderNoPayNumber.setText(parseLong + "");
                                            } else {
                                                tvOrderNoPayNumber.setVisibility(View.GONE);
                                            }
                                            break;
                                        case "4":// 待评价
                                            if (parseLong > 0) {
                                                tvOrderNoPingNumber.setVisibility(View.VISIBLE);
                                                tvOrderNoPingNumber.setText(parseLong + "");
                                            } else {
                                                tvOrderNoPingNumber.setVisibility(View.GONE);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        } else

        if (responseVo instanceof MyInfoMyBragaincount) {

            MyInfoMyBragaincount responseVo1 = (MyInfoMyBragaincount) responseVo;
            mMyInfoMyBragaincount = responseVo1;
            if (mMyInfoMyBragaincount.getCode() == 100000) {
                MyInfoMyBragaincount.DataBean data = mMyInfoMyBragaincount.getData();
                if (data != null) {
                    String count = data.getCount();
                    // A count of "0" hides the whole bargain row while keeping its space. Any
                    // other value shows the row and its number, and a missing data block also
                    // hides the row.
                    if (count.equals("0")) {
                        mMyBragainLine.setVisibility(View.INVISIBLE);
                    } else {
                        mMyBragainLine.setVisibility(View.VISIBLE);
                        mTvMybragainNumber.setVisibility(View.VISIBLE);
                        mTvMybragainNumber.setText(count);
                    }
                } else {
                    mMyBragainLine.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            // Reaching this branch means a delete finished. On success the user gets a toast and
            // the list is reloaded, which refreshes or closes the popup.
            if (responseVo.getCode() == 100000) {

                Toast_U.showToast(getActivity(), getString(R.string.my_info_fragment_delect_success));
                getTravelManagersByUid();

            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

        // A failed request closes any progress dialog and shows the error toast. No badge
        // changes.
        mActivity.dismissDialog();
        toastError();
    }

    @Override
    public void onDestroy() {

        // Unregisters in the same pairing that onCreate registered with, so no receiver outlives
        // the fragment.
        if (mLoginBroadCastReceiver != null) {
            mActivity.unregisterReceiver(mLoginBroadCastReceiver);
        }
        getActivity().unregisterReceiver(finishBroadReceiver);
        super.onDestroy();
    }

    /**
     * Reacts to login and avatar broadcasts. It also acts as the listener for the DouLi membership
     * request, so that response goes to this class and not to the fragment's onResponse.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver implements ResponseListener {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                String userId = loginServer_U.getUserId();
                // No user id means logout. Every login-dependent badge is hidden and the header
                // goes back to the default portrait and login prompt.
                if (TextUtils.isEmpty(userId)) {

                    mCouponNumber.setVisibility(View.GONE);
                    mShoppingCouponNumber.setVisibility(View.GONE);
                    tvOrderNoPayNumber.setVisibility(View.GONE);
                    tvOrderNoPingNumber.setVisibility(View.GONE);
                    mUserIconImg.setImageResource(R.drawable.icon_head_portrait);
                    mUserNameTxtv.setText(getString(R.string.my_info_fragment_btn_login));
                    mMyBragainLine.setVisibility(View.INVISIBLE);
                } else {

                    // After a login, the header and every badge request are refreshed, and then
                    // membership status is checked.
                    String uerName = loginServer_U.getUserName();
                    setUserName(uerName);
                    getHeaderImg();
                    getCouponNumber();
                    getShoppingCouponNumber();
                    getOrderNumberByType();
                    getBraginNumber();
                    if (NetWorkInfo_U.isNetworkAvailable(context)) {
                        DouLitResponseVo requestvo = new DouLitResponseVo();
                        DouLitResponseData data = new DouLitResponseData();
                        if (!TextUtils.isEmpty(userId)) {
                            // The uid is sent as an Integer, so it is converted from the stored
                            // string before being set.
                            data.setUid(Integer.valueOf(userId));
                        }

                        String localIpAddress = Environment_U.getLocalIpAddress();
                        data.setIp(localIpAddress);
                        requestvo.setData(data);
                        String url = URL_U.assemURLCheckUpdate(requestvo, Constants.GET_DOULI_LIST);

                        // Passes this receiver as the listener, so the DouLi answer lands in the
                        // onResponse below.
                        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, DouLiBeanResponseVo.class, 2);
                        mUpdateResponseImpl.startNet(url);

                    }

                }

            } else if ("com.taldator.main.updateavatar".equals(action)) {
                getHeaderImg();
            }

        }


        @Override
        public void onResponse(ResponseVo responseVo) {
            // Stores the membership flag in the shared DataHolder, where onResume reads it. The
            // flag is set true only for a 100000 code whose base douli value is 1; any other code
            // sets it false.
            if (responseVo instanceof DouLiBeanResponseVo) {
                if (responseVo.getCode() == 100000) {
                    DouLiBeanResponseVo urgentResponseVo = (DouLiBeanResponseVo) responseVo;
                    if (urgentResponseVo.getData().getBase().getDouli() == 1) {//代表是兜礼会员
                        DataHolder.getInstance().setDouLi(true);
                        // Shows the banner right away, without waiting for the next onResume.
                        isDouLiVisibility(true);
                    } else {
                        DataHolder.getInstance().setDouLi(false);
                    }
                } else {
                    DataHolder.getInstance().setDouLi(false);
                }


            }
        }

        @Override
        public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

        }
    }

    /**
     * Backs the popup list with the travel-manager items. updateAdapter swaps the whole list and
     * notifies the list view.
     */
    private class TravelAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private ArrayList<TravelListsResponseItem> mTravelList;

        public TravelAdapter(Context mContext, ArrayList<TravelListsResponseItem> travelList) {
            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mTravelList = travelList;
        }

        public void updateAdapter(ArrayList<TravelListsResponseItem> travelList) {
            mTravelList = travelList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTravelList.size();
        }

        @Override
        public TravelListsResponseItem getItem(int position) {
            return mTravelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Recycles rows through a ViewHolder stored in the view tag, so findViewById runs once
            // per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_select_travel_manager, parent, false);
                viewHolder.travel_title_txt = (TextView) convertView.findViewById(R.id.travel_title_txt);
                viewHolder.removeImageView = (ImageView) convertView.findViewById(R.id.removeImageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A recycled row may still show the remove icon from an earlier long press, so the
            // icon is hidden each time a row is bound.
            viewHolder.removeImageView.setVisibility(View.GONE);

            TravelListsResponseItem travelItem = getItem(position);
            if (travelItem != null) {
                TravelListsResponseItemCountry travelItemCountry = travelItem.getCountry();
                if (travelItemCountry != null) {
                    // The title is built as tip2 + country + travel days + tip3. It is set only
                    // when the item has a country, so a row without one keeps its recycled text.
                    viewHolder.travel_title_txt.setText(getString(R.string.my_info_fragment_tip2) +
                            travelItemCountry.getCountry() + travelItem.getTravel_days() + getString(R.string.my_info_fragment_tip3));
                }
            }

            return convertView;
        }

        private class ViewHolder {
            private TextView travel_title_txt;
            private ImageView removeImageView;
        }

    }
}
