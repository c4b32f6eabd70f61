package com.taldator.main.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.request.GetXNInfoRequestData;
import com.taldator.net.request.GetXNInfoRequestVo;
import com.taldator.net.response.GetXNInfoInfoResponseVo;
import com.taldator.net.response.OrderListServiceGoingResponseData;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;
import com.up.freetrip.domain.param.request.HighVisitRateCountriesRequestVo;
import com.up.freetrip.domain.param.response.HighVisitRateCountriesResponseVo;
import java.util.ArrayList;

/**
 * Order-service tab. It switches between the logged-out and logged-in layouts when the user data
 * refreshes, masks the shown account name, and opens the ticket, hotel and visa tip dialogs.
 */
public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener, OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener {

    LinearLayout linearlayout_all_top, ll_list_order_service, ll_all_layout_nologin;

    TextView text_order_service_tips, text_no_order_tips, text_find_more;
    private TextView text_top_right_menu;
    TotalListViewAdapter totalListViewAdapter;
    private RelativeLayout relative_top_layout;
    private LinearLayout ll_login_check_order;
    private TextView text_login_check;
    private TextView text_login_username;
    private Dialog dialog;
    LinearLayout ll_no_order_service;
    private LoginBroadCastReceiver mLoginBroadCastReceiver;
    private LoginServer_U loginServer_U;

    class TotalListViewAdapter extends BaseAdapter {

        private ArrayList<TradeInfo> mvalues;
        SubOrderInfo subinfo;
        private boolean IschangePayWating;

        public TotalListViewAdapter(ArrayList<TradeInfo> mvalues, final SubOrderInfo subOrderInfo) {
            this.mvalues = mvalues;
            this.subinfo = subOrderInfo;
        }

        /**
         * Keeps the caller's list by reference rather than copying it. The refresh is sent through
         * the fragment's totalListViewAdapter field.
         */
        public void updateData(ArrayList<TradeInfo> mvalues) {
            this.mvalues = mvalues;
            totalListViewAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // mvalues must be non-null, or this throws when the list view asks for the count.
            return mvalues.size();
        }

        @Override
        public Object getItem(int position) {
            return mvalues.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they do not stay with an item after updateData reorders
            // the list.
            return position;
        }

    }

    /**
     * Pickup-ticket dialog, using the layout's own text, sized to 80% of the screen width and 22%
     * of its height.
     */
    private void ChangeTakeTicket() {

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_info_take_ticket, null);
        dialog.setCanceledOnTouchOutside(true);
        // Cancelling by back or an outside tap puts the host window's alpha back to fully opaque.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp2);
            }
        });
        // The dialog is shown before its content and size are set. The window attributes below are
        // applied to the live dialog window.
        dialog.show();

        dialog.setContentView(dialogview);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Sizes come from the screen in pixels. On a 1080x1920 screen this gives 864 wide and 422
        // high (1920 * 0.22 = 422.4, truncated).
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.heightPixels * 0.22);
        dialogWindow.setAttributes(lp);

    }

    private void HowToUseTicket() {

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_info_take_ticket, null);
        TextView txv_buy_other_ticket = (TextView) dialogview.findViewById(R.id.txv_buy_other_ticket);
        txv_buy_other_ticket.setText(R.string.order_list_how_to_use_ticket);
        TextView text_one_content = (TextView) dialogview.findViewById(R.id.text_one_content);
        TextView text_two_content = (TextView) dialogview.findViewById(R.id.text_two_content);
        // Reuses the take-ticket layout. Only the title and the first two lines are replaced, so
        // any third line keeps its layout text.
        text_one_content.setText(R.string.order_list_into_park);
        text_two_content.setText(R.string.order_list_children_use_adult);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp2);
            }
        });
        dialog.show();

        dialog.setContentView(dialogview);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.heightPixels * 0.22);
        dialogWindow.setAttributes(lp);

    }

    public void getXNInfo(final String countrycode, final String type) {

        // With no network the loading dialog is dismissed instead of shown, and a toast reports
        // the error.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
            ((BaseFragmentActivity) getActivity()).showDialog();

            GetXNInfoRequestVo xnInfoRequestVo = new GetXNInfoRequestVo();
            GetXNInfoRequestData xnInfoRequestData = new GetXNInfoRequestData();
            xnInfoRequestData.setDomicileId("1");
            xnInfoRequestData.setPtype(type);
            xnInfoRequestData.setCountryCode(countrycode);
            xnInfoRequestVo.setData(xnInfoRequestData);
            String requestURL = URL_U.assemURLPlusStringAppKey(getActivity(), xnInfoRequestVo, Constants.GET_XIAONENG_KEY);
            // Results come back to this fragment through its ResponseListener callbacks.
            UpdateResponseImpl getXNInfoResponse = new UpdateResponseImpl(getActivity(), this, GetXNInfoInfoResponseVo.class, 2);
            getXNInfoResponse.startNet(requestURL);
        } else {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }

    private void UpLoadVisaFolderTips() {

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_visa_tips, null);
        Button btn_quxiao = (Button) dialogview.findViewById(R.id.btn_quxiao);
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
                lp1.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp1);
                // dismiss() goes through the dialog field, not a local, so it closes whichever
                // dialog this fragment created most recently.
                dialog.dismiss();
            }
        });
        Button btn_sure = (Button) dialogview.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the visa collection screen, then restores the host window's alpha and
                // closes the prompt.
                Intent intent_visa = new Intent();
                intent_visa.setClass(getActivity(), VisaRoomCollectFragmentActivity.class);
                startActivity(intent_visa);
                WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
                lp1.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp1);
                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.setContentView(dialogview);

        DisplayMetrics d = getActivity().getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        // The visa-folder prompt is 0.25 of the screen height, taller than the other dialogs.
        lp.height = (int) (d.heightPixels * 0.25);
        dialogWindow.setAttributes(lp);

    }

    private void HotelCheckInTips() {
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.order_info_take_ticket, null);
        TextView txv_buy_other_ticket = (TextView) dialogview.findViewById(R.id.txv_buy_other_ticket);
        txv_buy_other_ticket.setText(R.string.order_list_hotel_check_in);
        TextView text_one_content = (TextView) dialogview.findViewById(R.id.text_one_content);
        TextView text_two_content = (TextView) dialogview.findViewById(R.id.text_two_content);
        TextView text_three_content = (TextView) dialogview.findViewById(R.id.text_three_content);
        text_one_content.setText(R.string.order_list_hotel_tips);
        // setPadding takes raw pixels, so this 35 px top gap looks smaller on denser screens.
        text_one_content.setPadding(0, 35, 0, 0);
        // Reuses the take-ticket layout with only the first line filled. The second and third
        // lines are cleared so the layout's default text does not show.
        text_two_content.setText(null);
        text_three_content.setText(null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 1f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp2);
            }
        });
        dialog.show();

        dialog.setContentView(dialogview);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        getActivity().getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        // This dialog is a little shorter than the ticket dialogs: 0.2 of the screen height
        // instead of 0.22.
        lp.height = (int) (d.heightPixels * 0.2);
        dialogWindow.setAttributes(lp);
    }

    private void initReceiver() {
        // The null check registers the receiver only once, however often this is called.
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            // This action is registered, but onReceive only logs it and makes no layout change.
            intentFilter.addAction("com.taldator.main.updateavatar");
            getActivity().registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    private class LoginBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
            // Only the user-data refresh action changes the layout. An empty user id means the
            // user is logged out.
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                // 刷新用户数据
                String userId = loginServer_U.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    // The logged-out state shows the login prompt and the explore footer, and
                    // hides the top-right menu.
                    GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_not_logged_in", "Login", 0L);
                    text_login_check.setText(R.string.login_check_order);
                    ll_login_check_order.setVisibility(View.VISIBLE);
                    text_order_service_tips.setVisibility(View.VISIBLE);
                    text_find_more.setText("- 探索新的旅程 -");
                    text_no_order_tips.setText("订单服务将为你同步订单行程信息、出游攻略");
                    ll_no_order_service.setBackgroundResource(R.drawable.bg_trip_top);
                    text_top_right_menu.setVisibility(View.GONE);
                    text_login_username.setText("");
                    ll_all_layout_nologin.setVisibility(View.VISIBLE);
                    linearlayout_all_top.setVisibility(View.VISIBLE);
                } else {
                    GoogleGTM_U.sendV3event("order_service_initial", "order_service_initial_already_logged_in", "all", 0L);
                    ll_no_order_service.setBackgroundResource(R.drawable.bg_trip_top_new);
                    String uerName = loginServer_U.getUserName();
                    setUserName(uerName);
                    OrderListServiceGoingResponseData request = new OrderListServiceGoingResponseData();
                    if (request == null) {
                        text_no_order_tips.setText("暂无进行中的订单，查看全球攻略，开启新旅程");
                        ll_login_check_order.setVisibility(View.GONE);
                        ll_list_order_service.setVisibility(View.GONE);
                        text_order_service_tips.setVisibility(View.GONE);
                        ll_all_layout_nologin.setVisibility(View.VISIBLE);
                        relative_top_layout.setVisibility(View.GONE);
                        text_find_more.setText("- 全球目的地 -");
                        text_login_username.setVisibility(View.VISIBLE);
                        String userName = LoginServer_U.getInstance(getActivity()).getUserName();
                        setUserName(userName);
                        linearlayout_all_top.setVisibility(View.VISIBLE);
                    } else {

                        // The logged-in path starts the ongoing-order request and shows the order
                        // list in place of the logged-out block.
                        OrderServiceGoingRequest();
                        relative_top_layout.setVisibility(View.VISIBLE);
                        ll_all_layout_nologin.setVisibility(View.GONE);
                        ll_list_order_service.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    private void setUserName(String userName) {
        // A null or empty name leaves the username label as it was.
        if (!TextUtils.isEmpty(userName)) {
            if (String_U.isMobileNum(userName)) {
                // Masks the middle four digits of a mobile number, e.g. "13812345678" takes "1234"
                // from indices 3 to 6 and shows "138****5678". String.replace swaps every
                // occurrence of those four digits, not only the one at index 3.
                String subMobileNumber = (String) userName.subSequence(3, 7);
                String replace = userName.replace(subMobileNumber, "****");
                text_login_username.setText(String.format(getString(R.string.acount_str), replace));
            } else if (String_U.isEmail(userName)) {
                int index = userName.indexOf("@");
                String startPart = userName.substring(0, index);
                if (startPart.length() > 2) {
                    String temp=startPart.substring(0,1)+startPart.substring(index-1);
                    StringBuffer stringBuffer = new StringBuffer(temp);
                    stringBuffer.insert(1, "***");
                    text_login_username.setText(String.format(getString(R.string.acount_str), stringBuffer));
                } else {
                    // Local parts of one or two characters keep all their letters: "ab" becomes
                    // "a***b" and "a" becomes "a***".
                    StringBuffer sb = new StringBuffer(startPart);
                    sb.insert(1,"***");
                    text_login_username.setText(String.format(getString(R.string.acount_str), sb));
                }
            } else {
                text_login_username.setText(String.format(getString(R.string.acount_str), userName));
            }
        }
    }

    private void getHotCountriesData() {
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {

            HighVisitRateCountriesRequestVo requestVo = new HighVisitRateCountriesRequestVo();
            HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData requestData = new HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData();
            requestVo.data = requestData;
            // Requests the first five high-visit-rate countries, starting at offset 0.
            requestData.start = 0l;
            requestData.count = 5;

            String url = null;
            // A non-empty mth selects the encrypted URL builder. Otherwise the plain free-trip URL
            // is used.
            if (requestVo.mth != null && !requestVo.mth.equals("")) {
                url = URL_U.assemURLFreeTripWithEncrypt(getActivity(), requestVo, requestVo.uri);
            } else {
                url = URL_U.assemURLFreeTrip(getActivity(), requestVo, requestVo.uri);
            }

            FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(getActivity(), this, HighVisitRateCountriesResponseVo.class, requestVo);
            freeTripResponse.startNet(url);
        } else {
            // Offline, this only shows a toast. No loading dialog was shown on this path, so none
            // is dismissed.
            Toast_U.showToast(getActivity(), R.string.net_work_error_str);
        }
    }
}
