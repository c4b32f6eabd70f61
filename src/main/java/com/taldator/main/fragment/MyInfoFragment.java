/*
 * Drives the user-centre tab. It shows either a login prompt or a greeting depending on whether a
 * user id is stored, loads the avatar from the server, opens orders, coupons, vouchers, travelers,
 * feedback and contact pages, runs an update check and offers a push on/off switch. onCreate
 * registers a broadcast receiver on the host activity and onDestroy unregisters it. onCreateView
 * wires up the views and then starts the avatar request and the update check. Replies to the
 * avatar request and to the coupon login check both arrive in onResponse, where they are told
 * apart by response class.
 */
package com.taldator.main.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.coupon.MyCouponActivity;
import com.taldator.main.more.ui.CheckUpdateActivity;
import com.taldator.main.more.ui.FeedbackActivity;
import com.taldator.main.mybaicheng.ui.MyContactUsActivity;
import com.taldator.main.mybaicheng.ui.MyCouponListActivity;
import com.taldator.main.mybaicheng.ui.MyDataActivity;
import com.taldator.main.mybaicheng.ui.PassengerInformationActivity;
import com.taldator.main.mybaicheng.ui.SelectAvatarActivity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.net.response.UserAlcDataResponseVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;
import com.taldator.views.RoundImageView;
import com.taldator.views.SlipSwitch;
import com.igexin.sdk.PushManager;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener, ResponseListener {
    private RoundImageView avatarImage;
    private TextView loginText;

    private LinearLayout userInfoLayout;
    private TextView userNameText;

    private TextView orderText;
    private TextView couponText;
    private TextView voucherText;
    private TextView travelerText;
    private TextView feedbackText;
    private TextView contactUsText;
    private LoginServer_U loginServer;
    private UserDataReceiver userDataReceiver;
    BaseFragmentActivity activity;
    private DataTransfer dataTransfer;
    private SlipSwitch pushSwitch;
    CheckUpdateResponseData updateData;
    ImageView updateBadge;

    /**
     * These static accessors let outside code, such as the receiver built with this fragment in
     * registerUserDataReceiver, reach private members. The views they return are null until
     * onCreateView has run.
     */
    public static LoginServer_U getLoginServer(MyInfoFragment f) {
        return f.loginServer;
    }

    public static TextView getLoginText(MyInfoFragment f) {
        return f.loginText;
    }

    public static LinearLayout getUserInfoLayout(MyInfoFragment f) {
        return f.userInfoLayout;
    }

    public static TextView getUserNameText(MyInfoFragment f) {
        return f.userNameText;
    }

    public static void refreshAvatar(MyInfoFragment f) {
        f.loadAvatar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseFragmentActivity. The cached activity is used by the
        // receiver registration, loadAvatar, the login popups and onDestroy.
        activity = (BaseFragmentActivity) getActivity();
        dataTransfer = DataTransfer.getDataTransferInstance(getActivity());
        // Registering here rather than in onCreateView ties one registration to each fragment
        // instance, and onDestroy undoes it.
        registerUserDataReceiver();
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is reported each time the fragment starts, not only when it is first created.
        GoogleGTM_U.sendV3Screen("my_home");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myinfo, container, false);

        avatarImage = (RoundImageView) view.findViewById(R.id.round_piv);
        avatarImage.setOnClickListener(this);
        loginText = (TextView) view.findViewById(R.id.text_login);
        loginText.setOnClickListener(this);

        userInfoLayout = (LinearLayout) view.findViewById(R.id.layout_userinfo);
        userInfoLayout.setOnClickListener(this);
        userNameText = (TextView) view.findViewById(R.id.text_user_name);

        orderText = (TextView) view.findViewById(R.id.text_order);
        orderText.setOnClickListener(this);
        couponText = (TextView) view.findViewById(R.id.text_coupon);
        couponText.setOnClickListener(this);

        couponText.setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_coupon).setVisibility(View.VISIBLE);

        voucherText = (TextView) view.findViewById(R.id.text_voucher);
        voucherText.setOnClickListener(this);

        travelerText = (TextView) view.findViewById(R.id.text_traveler);
        travelerText.setOnClickListener(this);

        feedbackText = (TextView) view.findViewById(R.id.text_feedback);
        feedbackText.setOnClickListener(this);

        contactUsText = (TextView) view.findViewById(R.id.text_contact_us);
        contactUsText.setOnClickListener(this);

        // The login state is read only while the view is being built. An empty user id shows the
        // login text; otherwise the greeting is filled with the user name and the user-info row is
        // shown. When logged out, the user-info row keeps whatever visibility the layout gives it.
        loginServer = LoginServer_U.getInstance(activity);
        if (TextUtils.isEmpty(loginServer.getUserId())) {
            loginText.setVisibility(View.VISIBLE);
        } else {
            userNameText.setText(String.format(getString(R.string.str_today), loginServer.getUserName()));
            loginText.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
        }

        // This must run before checkAppUpdate, because the update listener writes to updateBadge,
        // which is assigned here.
        initSettingViews(view);
        // The avatar request is sent even when no user is logged in; it then carries whatever
        // getUserId returns.
        loadAvatar();

	    checkAppUpdate();
        return view;
    }
	
	/**
	 * Any reply is stored in updateData, even an incomplete one, and the check_update_rl click
	 * reads it later. The badge appears only when the reply has both a download URL and a version.
	 */
	private void checkAppUpdate(){
		Update_U update = new Update_U(getActivity(), null);
		update.checkUpdate();
		update.setOnUpdateListener(new Update_U.UpdateListener(){
			
			@Override
			public void onUpdateListener(CheckUpdateResponseData data) {
				updateData = data;
				if (TextUtils.isEmpty(updateData.getDownload_url()) || TextUtils.isEmpty(updateData.getVersion())) {
					return;
				}
				updateBadge.setVisibility(View.VISIBLE);
			}
		});
	}

    private void initSettingViews(View view) {
        updateBadge = (ImageView) view.findViewById(R.id.text_update_badge);
        ((TextView) view.findViewById(R.id.text_version)).setText(PhoneInfo_U.getVersonName(getActivity()));
        ((RelativeLayout) view.findViewById(R.id.check_update_rl)).setOnClickListener(this);

        pushSwitch = (SlipSwitch) view.findViewById(R.id.slip_switch);
        // The three drawables are the on background, the off background and the slider image.
        pushSwitch.setImageResource(R.drawable.switch_bg_on_am, R.drawable.switch_bg_off_am, R.drawable.switch_slip_null_am);
        // The switch starts in the state the push service currently holds.
        pushSwitch.updateSwitchState(PushManager.getInstance().isPushTurnedOn(getActivity()));
        pushSwitch.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isSwitchOn) {
                // The same event is sent whether push is being turned on or off.
                GoogleGTM_U.sendV3event("user_center", "my_home_push_status", "open/close", 0L);
                // The toast is shown first, and then the push service is switched to match the new
                // position of the switch.
                if (isSwitchOn) {
                    Toast_U.showToast(getActivity(), "消息推送已经开启");
                    PushManager.getInstance().turnOnPush(getActivity());
                } else {
                    Toast_U.showToast(getActivity(), "消息推送已经关闭");
                    PushManager.getInstance().turnOffPush(getActivity());
                }
            }
        });
        Log_U.Log_v("", "开关状态 = " + pushSwitch.getSwitchState());
    }

    /**
     * The null check means repeated calls register at most one receiver.
     */
    private void registerUserDataReceiver() {
        if (userDataReceiver == null) {
            userDataReceiver = new UserDataReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            // The receiver listens for both a user-data refresh action and an avatar update
            // action.
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            intentFilter.addAction("com.taldator.main.updateavatar");
            activity.registerReceiver(userDataReceiver, intentFilter);
        }
    }

    /**
     * Builds a request that carries the stored user id, assembles the GET_AVATAR URL and starts
     * it; the reply reaches onResponse as a UserBaseDataResponseVo. The OnUpdateUrlListener
     * rebuilds the same URL from sendData, which is why sendData is final.
     */
    private void loadAvatar() {
        if (NetWorkInfo_U.isNetworkAvailable(activity)) {
            final UserBaseDataRequestVo sendData = new UserBaseDataRequestVo();

            UserBaseDataRequest data = new UserBaseDataRequest();
            data.setUid(LoginServer_U.getInstance(activity).getUserId());

            sendData.setData(data);

            final String url = URL_U.assemURL(activity, sendData, Constants.GET_AVATAR);

            GeneralResponseImpl response = new GeneralResponseImpl(activity, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(activity, sendData, Constants.GET_AVATAR);
                }
            }, UserBaseDataResponseVo.class);

            response.startNet(url);

        } else {
            // With no network, a toast is shown and the avatar keeps its current image.
            Toast_U.showToast(activity, R.string.toast_no_net);
        }
    }

    /**
     * Before coupons open, the stored alc value is checked with the server. The progress dialog
     * shown here is dismissed in onResponse or onErrorResponse.
     */
    private void checkUserAlc() {
        if (NetWorkInfo_U.isNetworkAvailable(activity)) {
            ((BaseFragmentActivity) getActivity()).showDialog();
            final UserBaseDataRequestVo sendData = new UserBaseDataRequestVo();

            UserBaseDataRequest data = new UserBaseDataRequest();
            data.setAlc(LoginServer_U.getInstance(activity).getUserAlc());

            sendData.setData(data);

            final String url = URL_U.assemURL(activity, sendData, Constants.GET_ALC);

            GeneralResponseImpl response = new GeneralResponseImpl(activity, this, new OnUpdateUrlListener() {

                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(activity, sendData, Constants.GET_ALC);
                }
            }, UserAlcDataResponseVo.class);

            response.startNet(url);

        } else {
            Toast_U.showToast(activity, R.string.toast_no_net);
        }
    }


    /**
     * Order, coupon, voucher, traveler and feedback entries log an event first. The first four
     * then go through a login check, while user info, avatar, contact and feedback open their
     * screens directly.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.text_login:
                // The login popup opens even when a user is already stored; this text is hidden in
                // that case anyway.
                new NewLoginPopupWindow(activity, true).showLoginPopwindow();
                break;
            case R.id.layout_userinfo: {
                Intent it = new Intent(activity, MyDataActivity.class);
                ((BaseFragmentActivity) getActivity()).startActivity(it);

            }
            break;

            case R.id.round_piv: {
                Intent it = new Intent();
                it.setClass(activity, SelectAvatarActivity.class);
                ((BaseFragmentActivity) getActivity()).startActivity(it);
            }
            break;

            case R.id.text_order:
                GoogleGTM_U.sendV3event("user_center", "my_home", "order", 0L);
                openOrders();
                break;
            case R.id.text_coupon:
                GoogleGTM_U.sendV3event("user_center", "my_home", "coupon", 0L);
                openCoupons();
                break;
            case R.id.text_voucher:
                GoogleGTM_U.sendV3event("user_center", "my_home", "voucher", 0L);
                openVouchers();
                break;
            case R.id.text_traveler:
                GoogleGTM_U.sendV3event("user_center", "my_home", "traveler", 0L);
                openTravelers();
                break;

            case R.id.text_contact_us: {
                Intent it = new Intent(getActivity(), MyContactUsActivity.class);
                ((BaseFragmentActivity) getActivity()).startActivity(it);
            }
            break;
            // With no stored update reply, or a reply without a download URL, the user is told the
            // app is already up to date. Otherwise the reply is passed to CheckUpdateActivity
            // under the "update_info" extra.
            case R.id.check_update_rl: {
                GoogleGTM_U.sendV3event("user_center", "my_home_check_update", PhoneInfo_U.getVersonNameNoV(getActivity()), 0L);
                if (updateData == null) {
                    Toast_U.showToast(getActivity(), R.string.is_last_versoin);
                } else {
                    if (!TextUtils.isEmpty(updateData.getDownload_url())) {
                        Intent it = new Intent();
                        it.setClass(getActivity(), CheckUpdateActivity.class);
                        it.putExtra("update_info", updateData);
                        ((BaseFragmentActivity) getActivity()).startActivity(it);

                    } else {
                        Toast_U.showToast(getActivity(), R.string.is_last_versoin);
                    }

                }
                break;
            }
            case R.id.text_feedback: {
                GoogleGTM_U.sendV3event("user_center", "my_home", "feedback", 0L);
                Intent it = new Intent();
                it.setClass(activity, FeedbackActivity.class);
                ((BaseFragmentActivity) getActivity()).startActivity(it);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Each guarded entry opens its screen only when the stored user id is non-empty; otherwise it
     * opens the login popup.
     */
    private void openOrders() {
        if (!TextUtils.isEmpty(loginServer.getUserId())) {
            Intent it = new Intent(activity, ChannelOrderListFragmentActivity.class);
            ((BaseFragmentActivity) getActivity()).startActivity(it);
        } else {
            new NewLoginPopupWindow(activity, true).showLoginPopwindow();
        }
    }

    private void openVouchers() {
        if (!TextUtils.isEmpty(loginServer.getUserId())) {
            Intent it = new Intent(activity, MyCouponListActivity.class);
            ((BaseFragmentActivity) getActivity()).startActivity(it);
        } else {
            new NewLoginPopupWindow(activity, true).showLoginPopwindow();
        }
    }

    /**
     * Unlike the other guarded entries, coupons do not open directly. A stored user id only starts
     * checkUserAlc, and MyCouponActivity is opened from onResponse.
     */
    private void openCoupons() {
        if (!TextUtils.isEmpty(loginServer.getUserId())) {
            checkUserAlc();
        } else {
            new NewLoginPopupWindow(activity, true).showLoginPopwindow();
        }
    }

    private void openTravelers() {
        if (!TextUtils.isEmpty(loginServer.getUserId())) {
            Intent it = new Intent(activity, PassengerInformationActivity.class);
            ((BaseFragmentActivity) getActivity()).startActivity(it);
        } else {
            new NewLoginPopupWindow(activity, true).showLoginPopwindow();
        }
    }

    /**
     * Both network requests share this callback, and the response class tells them apart. Only
     * code 100000 counts as success. Any other code leaves the avatar unchanged, and for the alc
     * check it only dismisses the dialog.
     */
    @Override
    public void onResponse(ResponseVo response) {
        if (response instanceof UserBaseDataResponseVo) {
            if (100000 == response.getCode()) {
                UserBaseDataResponse data = ((UserBaseDataResponseVo) response).getData();

                if (data != null) {
                    // The app icon is used as the placeholder image while the avatar URL loads.
                    dataTransfer.requestImage(avatarImage, data.getAvatar_url(), R.drawable.ic_launcher);
                }
            }
        } else if (response instanceof UserAlcDataResponseVo) {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            if (100000 == response.getCode()) {
                UserBaseDataResponse data = ((UserAlcDataResponseVo) response).getData();
                if (data != null) {
                    // An empty uid or "0" means the alc no longer maps to a user, so the user is
                    // told the session has expired and the login popup opens.
                    if (TextUtils.isEmpty(data.getUid()) || "0".equals(data.getUid())) {
                        Toast_U.showToast(getActivity(), "已过期，请重新登录");
                        new NewLoginPopupWindow(activity, true).showLoginPopwindow();
                    } else {
                        Intent it = new Intent(activity, MyCouponActivity.class);
                        ((BaseFragmentActivity) getActivity()).startActivity(it);
                    }
                } else {
                    // A success code with no data is handled the same way as an expired session.
                    Toast_U.showToast(getActivity(), "已过期，请重新登录");
                    new NewLoginPopupWindow(activity, true).showLoginPopwindow();
                }
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        Toast_U.showToast(activity, R.string.toast_no_net);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only if one was registered in onCreate, and the activity
        // cached there is the one used for the call.
        if (userDataReceiver != null) {
            activity.unregisterReceiver(userDataReceiver);
        }
        super.onDestroy();
    }
}
