/*
 * Shows one insurance sub-order, identified by the "sub_order_sn" extra, and lets the user pay for
 * it, change the policy start date, edit the contact, request a refund or open the policy PDF.
 * Every server call reports back to onResponse. onResponse picks the handler by the runtime type
 * of the response: details go to the refund setup and then getData, a date change updates the date
 * text, and a policy file goes to UploadInsuranceFile. Loaded values are kept in fields that later
 * clicks read. These include trade_id, ShouldPay, current_select_date and day, plus mNoHandleDays
 * and endDateStr, which a worker thread fills in. Payment success, a reload request from another
 * screen and the "refreshOrderData" broadcast all feed back into the same views. isStatusChange
 * makes the back press return RESULT_OK.
 */
package com.taldator.insurance;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.order.ui.OrderInfoDetailsModifyContactActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ChangeInsuEffecTimeRequestData;
import com.taldator.net.request.ChangeInsuEffecTimeRequestVo;
import com.taldator.net.request.GetInsuranceFileRequestData;
import com.taldator.net.request.GetInsuranceFileRequestVo;
import com.taldator.net.request.GetInsuranceOrderDetailsRequestData;
import com.taldator.net.request.GetInsuranceOrderDetailsRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.ChangeInsuEffecTimeResponseData;
import com.taldator.net.response.ChangeInsuEffecTimeResponseVo;
import com.taldator.net.response.GetInsuranceDetailsResponseData;
import com.taldator.net.response.GetInsuranceDetailsResponseVo;
import com.taldator.net.response.GetInsuranceFileResponseData;
import com.taldator.net.response.GetInsuranceFileResponseVo;
import com.taldator.net.response.InsuranceContactData;
import com.taldator.net.response.InsuranceData;
import com.taldator.net.response.InsuranceGuestData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderMainInfoContactData2;
import com.taldator.net.response.SuborderModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.refund.RefundActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 保险订单详情
 */
public class InsuranceOrderInfoDetailActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    private TextView insuranceorder_info_title_textview;                    //保险名
    private TextView insuranceorder_info_number_value_textview;            //单号
    private TextView insuranceorder_info_price_value_textview;                //价格
    private TextView insuranceorder_info_status_value_textview;            //状态
    private TextView insuranceorder_info_time_value_textview;                //下单时间
    private TextView insuranceorder_insurance_effdate_value_textview;        //生效时间
    private TextView insuranceorder_insurance_personnum_value_textview;    //保险总人数
    private TextView insuranceorder_username_textview;                    //联系人
    private TextView insuranceorder_phone_textview;                        //电话
    private TextView insuranceorder_email_textview;


    /**
     * Filled only for points-enabled, unpaid orders that were not opened from the shopping cart.
     * It repeats the displayed price after a fixed label.
     */
    private TextView tv_douli_pay;
    /**
     * Made visible together with tv_douli_pay under the same unpaid, non-cart condition.
     */
    private ImageView iv_douli;
    private TextView tv_douli;                    //豆粒
    private TextView tv_youhui;                    //优惠价
    private TextView insurance_display_poliy_button;                        //查看保单
    private RelativeLayout insurance_modifycontactRelativelayout;
    private RelativeLayout insuranceorder_insurance_effdate_relativelayout;

    private TextView tv_refund;//退款字样或申请退款

    private LinearLayout insuranceperson_linearlayout;                    //被保险人
    private LinearLayout insurance_display_next_button;
    private View insuranceorder;

    /**
     * Obtained in initView and used to inflate one row per insured person in
     * GetInsuranceGuestView.
     */
    private LayoutInflater mLayoutInflater;

    private String sub_order_sn;//订单编号
    private String trade_id;    //主订单编号
    /**
     * Creation time as sent by the server, shown as-is in the order time row.
     */
    private String order_date;
    /**
     * Raw server status code. "1" is treated as awaiting payment and enables the pay button. "3",
     * together with insurance_status "1", enables the policy button.
     */
    private String trade_status;
    private String trade_name;    //订单中显示的名字

    private String mAmount;        //应支付价格

    /**
     * Rebuilt from the server contact on each successful load and passed to the contact edit
     * screen. It stays null if no load has succeeded or the server sent no contact.
     */
    private OrderMainInfoContactData2 contactInfoData;

    /**
     * Amount handed to the payment flow. It equals the order amount whichever trade_type arrives;
     * only the payment name differs.
     */
    private String ShouldPay;
    /**
     * "1" makes the payment name the main trade name; any other non-null value uses the sub-order
     * name.
     */
    private String trade_type;
    private String pay_trade_name;
    /**
     * Read only when the order is not payable; it decides, together with trade_status, whether the
     * policy button is offered.
     */
    private String insurance_status;

    private static final int FILE_SELECT_CODE = 123;    //选择文件回调标识
    /**
     * Policy length in days, parsed from the server. If parsing fails it keeps its previous value,
     * 0 on the first load. End dates are computed as start plus day minus one.
     */
    private int day = 0;                                        //保险天数
    /**
     * Start date the server currently holds. It is sent to the date picker and compared with the
     * picked date. It changes only after the server confirms a new date.
     */
    private String current_select_date;                            //生效日期
    /**
     * Date picked in the date picker, held until the change request succeeds. It is then copied
     * into current_select_date.
     */
    private String TempStart;
    private boolean isInsuranceFinish = false;
    /**
     * "1" makes the effective-date row clickable. "0" strips the row's drawables. Any other value
     * leaves the row as the layout defines it.
     */
    private String insuranceEditable;
    /**
     * Computed on a worker thread by getTravelTime and passed to the date picker as
     * "no_handle_days".
     */
    private int mNoHandleDays;
    /**
     * Always reset to 0 by getTravelTime and passed to the picker as "urgent_handle_days".
     */
    private int mUrgentHanleDays;
    /**
     * Latest date the picker may offer: 90 days after the effective start. It is set in getData
     * and set again by the worker thread.
     */
    private String endDateStr;

    /**
     * Taken from the launching intent and copied into the payment order data.
     */
    private String productId;

    private boolean isStatusChange; //订单状态是否改变 如果改变返回时设置结果

    /**
     * Last successful details payload. It is null until the first load succeeds, and payment code
     * reads amounts and insurance type from it.
     */
    private GetInsuranceDetailsResponseData mGetInsuranceDetailsData;

    /**
     * Shown only when the order is linked to a visa order, and only when refund handling is
     * enabled.
     */
    private OrderProductRecommendView mOrderProductRecommendView;

    /**
     * Used both as the request code for the date picker and as the result code it must return for
     * the picked date to be accepted.
     */
    private static final int REQUEST_CODE_ORDER_DETAIL = 102;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls stay paired over the
     * activity's life.
     */
    private MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initData, because the server response writes straight into the
        // views that initView looks up.
        initView();
        initData();

        // Registered after the first load has started; broadcasts only touch the refund button,
        // which initView has already found.
        registerMyReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both screen names are reported each time the activity becomes visible, including on
        // return from payment or other screens.
        GoogleGTM_U.sendV3Screen("visa/order/detail/insurance/total");
        GoogleGTM_U.sendV3Screen("visa/order/detail/insurance/total/new");
    }

    private void registerMyReceiver() {
        // Listens only for the "refreshOrderData" action that the refund flow broadcasts.
        IntentFilter intentFilter = new IntentFilter("refreshOrderData");
        myBroadcastReceiver = new MyBroadcastReceiver();
        // From API 33 a flag is required for runtime receivers. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Also called again after payment succeeds and after the contact screen returns, so it
     * re-reads the extras each time. When offline it only shows a toast, and the views keep
     * whatever they showed before.
     */
    private void initData() {
        sub_order_sn = getIntent().getStringExtra("sub_order_sn");
        productId = getIntent().getStringExtra("productId");

        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            getDataFromServer();
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * The progress dialog shown here is closed in onResponse or onErrorResponse. The response
     * class passed in is what lets onResponse route the result to getData.
     */
    private void getDataFromServer() {
        showDialog();

        GetInsuranceOrderDetailsRequestVo mGetInsuranceOrderDetailsRequestVo = new GetInsuranceOrderDetailsRequestVo();
        GetInsuranceOrderDetailsRequestData mGetInsuranceOrderDetailsRequestData = new GetInsuranceOrderDetailsRequestData();
        mGetInsuranceOrderDetailsRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mGetInsuranceOrderDetailsRequestData.setOrder_id(sub_order_sn);
        mGetInsuranceOrderDetailsRequestVo.setData(mGetInsuranceOrderDetailsRequestData);

        String url = URL_U.assemURLPlusStringAppKey(this, mGetInsuranceOrderDetailsRequestVo, Constants.INSURANCE_GETINSURANCEDETAILS_URL);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetInsuranceDetailsResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Fills every section of the screen from the details payload and decides which action buttons
     * show. Later blocks overwrite the visibility set by earlier ones, so their order matters. A
     * null payload leaves the screen unchanged.
     */
    private void getData(GetInsuranceDetailsResponseVo mGetInsuranceDetailsResponseVo) {
        mGetInsuranceDetailsData = mGetInsuranceDetailsResponseVo.getData();
        if (mGetInsuranceDetailsData != null) {
            trade_id = mGetInsuranceDetailsData.getTrade_id();
            order_date = mGetInsuranceDetailsData.getCreate_time();
            trade_type = mGetInsuranceDetailsData.getTrade_type();
            trade_status = mGetInsuranceDetailsData.getTrade_status();
            trade_name = mGetInsuranceDetailsData.getSub_name();

            mAmount = mGetInsuranceDetailsData.getAmount();
            if (trade_type != null) {
                if (trade_type.equals("1")) {
                    ShouldPay = mGetInsuranceDetailsData.getAmount();
                    pay_trade_name = mGetInsuranceDetailsData.getTrade_name();
                } else {
                    ShouldPay = mGetInsuranceDetailsData.getAmount();
                    pay_trade_name = mGetInsuranceDetailsData.getSub_name();
                }

            }

            insuranceorder_info_title_textview.setText(trade_name);
            insuranceorder_info_number_value_textview.setText(trade_id);
            // The helper sets the status text first; the partial-payment check below may then
            // replace it.
            Tools_U.setOrderStatusNotBackground(this, insuranceorder_info_status_value_textview, trade_status);
            // Partial payment means second payment is enabled, the paid money is not zero, and the
            // paid text differs from the amount text. The two amounts are compared as strings, not
            // as numbers.
            if (Constants.isScondPay && !Tools_U.GetMoney(mGetInsuranceDetailsData.getPaidmoney()).equals("0") && (!(mGetInsuranceDetailsData.getPaidmoney().equals(mGetInsuranceDetailsData.getAmount())))) {
                insuranceorder_info_status_value_textview.setText("部分付款");
            }

            insuranceorder_info_time_value_textview.setText(order_date);

            // In points mode the status is read back from the view. So a "部分付款" label set just
            // above counts as unpaid here.
            if (DataHolder.getInstance().getDouLi()) {
                //这里只显示已支付和未支付的状态，其他的全按未支付显示
                if (insuranceorder_info_status_value_textview.getText().toString().equals("已付款")) {
                    tv_douli.setVisibility(View.GONE);

                    // Paid orders show the plain amount and hide the discount, points label and
                    // pay button.
                    insuranceorder_info_price_value_textview.setText("￥ " + mAmount);
                    tv_youhui.setVisibility(View.GONE);
                    insurance_display_next_button.setVisibility(View.GONE);

                } else {
                    tv_douli.setVisibility(View.VISIBLE);
                    tv_youhui.setVisibility(View.VISIBLE);
                    tv_youhui.setText(String_U.youhui(mAmount));

                    insuranceorder_info_price_value_textview.setText("￥ " + String_U.sum(mAmount));

                    // Orders opened from the shopping cart skip the points-payment line; their
                    // payment goes through the cart screen instead.
                    if (TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))) {
                        tv_douli_pay.setText("兜礼积分:   " + insuranceorder_info_price_value_textview.getText().toString());
                        insurance_display_next_button.setVisibility(View.VISIBLE);
                        iv_douli.setVisibility(View.VISIBLE);
                    }

                }

                // Runs for paid and unpaid orders alike. It replaces the unprefixed discount text
                // from the unpaid branch with a currency-prefixed one.
                tv_youhui.setText("￥ " + String_U.youhui(mAmount));
            } else {
                insuranceorder_info_price_value_textview.setText("￥" + mAmount);
            }


            // Sets a first value right away. The worker thread started just below computes the
            // same 90-day limit and writes it again.
            endDateStr = getAfterNumberDate(mGetInsuranceDetailsData.getEffective_startdate(), 90);


            // Starts a background computation; its results are not yet available when getData
            // returns.
            getTravelTime(mGetInsuranceDetailsData.getEffective_startdate(), "0");


            InsuranceData mInsuranceData = mGetInsuranceDetailsData.getInsurance();
            if (mInsuranceData != null) {
                //总人数
                insuranceorder_insurance_personnum_value_textview.setText(mInsuranceData.getCount());

                //生效时间
                current_select_date = mInsuranceData.getStart_date();

                mInsuranceData.getStart_date();

                try {

                    // A missing or non-numeric day count is caught and only logged, so a bad value
                    // does not abort the rest of the screen setup.
                    int result = Integer.parseInt(mInsuranceData.getDay());
                    day = result;
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Type "5" shows full-day bounds, midnight to 23:59:59; other types show the bare
                // dates.
                if (mGetInsuranceDetailsData.getInsuranceType().equals("5")) {
                    insuranceorder_insurance_effdate_value_textview.setText(mGetInsuranceDetailsData.getEffective_startdate() + " 00:00:00至" + mGetInsuranceDetailsData.getEffective_enddate() + " 23:59:59");
                } else {
                    insuranceorder_insurance_effdate_value_textview.setText(mGetInsuranceDetailsData.getEffective_startdate() + "至" + mGetInsuranceDetailsData.getEffective_enddate());
                }
            }
            //被保险人
            ArrayList<InsuranceGuestData> guestList = mGetInsuranceDetailsData.getVisa_persons();
            // Rows are rebuilt only when the list has entries; see GetInsuranceGuestView.
            GetInsuranceGuestView(guestList);

            InsuranceContactData mInsuranceContactData = mGetInsuranceDetailsData.getContact();
            if (mInsuranceContactData != null) {

                // A fresh object each load, so the contact screen always receives the latest
                // server values rather than edits from a previous visit.
                contactInfoData = new OrderMainInfoContactData2();

                contactInfoData.setAddress(mInsuranceContactData.getAddress());
                contactInfoData.setEmail(mInsuranceContactData.getEmail());
                contactInfoData.setMobile(mInsuranceContactData.getMobile());
                contactInfoData.setName(mInsuranceContactData.getName());

                insuranceorder_username_textview.setText(mInsuranceContactData.getName());
                insuranceorder_phone_textview.setText(mInsuranceContactData.getMobile());
                insuranceorder_email_textview.setText(mInsuranceContactData.getEmail());
            }

            mGetInsuranceDetailsData.getCanonlinepay();
            String isThirdOrder = mGetInsuranceDetailsData.getIsThirdOrder();
//            0：不是三方票务 [默认]
//            1：三方票务
//            如果订单状态待支付，且不是三方订单
            if (trade_status.equals("1") && String_U.equal("0", isThirdOrder)) {
                insurance_display_next_button.setVisibility(View.VISIBLE);
                insurance_display_next_button.setOnClickListener(this);

                insurance_display_poliy_button.setVisibility(View.GONE);
            } else {
                // For non-payable orders the policy button is enabled only when the order is
                // status "3" and the insurance is status "1". A null insurance_status leaves both
                // buttons as they were.
                insurance_status = mGetInsuranceDetailsData.getInsurance_status();
                if (insurance_status != null) {
                    if (trade_status.equals("3") && insurance_status.equals("1")) {
                        insurance_display_poliy_button.setText("查看保单");
                        insurance_display_next_button.setVisibility(View.GONE);
                        insurance_display_poliy_button.setOnClickListener(this);
                    } else {

                        insurance_display_poliy_button.setVisibility(View.GONE);
                        insurance_display_next_button.setVisibility(View.GONE);
                    }
                }
            }

            // Checked after the status-based block so that, for a partly paid order, the pay
            // button is shown again and the refund button hidden, overriding earlier choices.
            if (Constants.isScondPay && !Tools_U.GetMoney(mGetInsuranceDetailsData.getPaidmoney()).equals("0") && (!(mGetInsuranceDetailsData.getPaidmoney().equals(mGetInsuranceDetailsData.getAmount())))) {
                insurance_display_next_button.setVisibility(View.VISIBLE);
                insurance_display_next_button.setOnClickListener(this);
                tv_refund.setVisibility(View.GONE);
            }


            // Only a "1" here attaches the click that opens the date picker. initView never
            // attaches it.
            insuranceEditable = mGetInsuranceDetailsData.getInsurance_start_editable();
            if ("1".equals(insuranceEditable)) {
                insuranceorder_insurance_effdate_relativelayout.setOnClickListener(this);
            } else if ("0".equals(insuranceEditable)) {
                insuranceorder_insurance_effdate_value_textview.setCompoundDrawables(null, null, null, null);
            }
        }

    }

    /**
     * 保险被保人
     *
     * @param guestList
     */
    private void GetInsuranceGuestView(ArrayList<InsuranceGuestData> guestList) {
        // Returns before removeAllViews, so an empty or null list leaves the rows from an earlier
        // load on screen.
        if (guestList == null || guestList.size() == 0) {
            return;
        }
        // Cleared before rebuilding so that a reload after payment or a contact edit does not
        // append duplicate rows.
        insuranceperson_linearlayout.removeAllViews();
        int length = guestList.size();
        for (int i = 0; i < length; i++) {
            View childView = mLayoutInflater.inflate(R.layout.item_insurance_order_guest_data, insuranceperson_linearlayout, false);
            TextView tv_insuranceorder_personname = (TextView) childView.findViewById(R.id.tv_insuranceorder_personname);
            TextView tv_insuranceorder_persondata = (TextView) childView.findViewById(R.id.tv_insuranceorder_persondata);
            // With several people, rows are numbered from 1 and the divider is hidden only on the
            // last row. For example, three guests get labels 1, 2 and 3, with dividers under the
            // first two. A single guest gets an unnumbered label and no divider.
            if (length != 1) {      //保单多个人
                tv_insuranceorder_personname.setText("被保险人" + (i + 1));
                childView.findViewById(R.id.line_insuranceorder).setVisibility((i == length - 1) ? View.GONE : View.VISIBLE);
            } else {
                tv_insuranceorder_personname.setText("被保险人");

                childView.findViewById(R.id.line_insuranceorder).setVisibility(View.GONE);
            }

            InsuranceGuestData data = guestList.get(i);
            if (data != null) {


                String sex = "";
                // Sex code "1" maps to 男 and "2" to 女; any other or empty code leaves the sex part
                // blank.
                if (data.getSex() != null && !TextUtils.isEmpty(data.getSex())) {
                    if (data.getSex().equals("1")) {
                        sex = "男";
                    } else if (data.getSex().equals("2")) {
                        sex = "女";
                    }
                }

                tv_insuranceorder_persondata.setText(data.getName_cn() + " " + data.getName_en() + " " + sex + " " + data.getBirthday() + " " + data.getPassport_number());

                // When all five fields are empty the joined text would be just spaces, so it is
                // replaced by a numbered placeholder. For example, the second person becomes
                // "办签人2".
                if (TextUtils.isEmpty(data.getName_cn()) && TextUtils.isEmpty(data.getName_en()) && TextUtils.isEmpty(data.getSex()) && TextUtils.isEmpty(data.getBirthday()) && TextUtils.isEmpty(data.getPassport_number())) {
                    tv_insuranceorder_persondata.setText("办签人" + (i + 1));
                }
            }
            insuranceperson_linearlayout.addView(childView);
        }
    }

    /**
     * Looks up every view once. Click listeners for the pay button and the date row are attached
     * later in getData, depending on server data.
     */
    private void initView() {
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout must be set before any findViewById call below, or the lookups would return
        // null.
        setContentView(R.layout.activity_insurance_order_info);
        TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        insuranceorder_info_title_textview = (TextView) findViewById(R.id.insuranceorder_info_title_textview);
        insuranceorder_info_number_value_textview = (TextView) findViewById(R.id.insuranceorder_info_number_value_textview);
        insuranceorder_info_price_value_textview = (TextView) findViewById(R.id.insuranceorder_info_price_value_textview);
        insuranceorder_info_status_value_textview = (TextView) findViewById(R.id.insuranceorder_info_status_value_textview);
        insuranceorder_info_time_value_textview = (TextView) findViewById(R.id.insuranceorder_info_time_value_textview);
        insuranceorder_insurance_personnum_value_textview = (TextView) findViewById(R.id.insuranceorder_insurance_personnum_value_textview);
        insuranceorder_insurance_effdate_value_textview = (TextView) findViewById(R.id.insuranceorder_insurance_effdate_value_textview);

        tv_douli_pay = (TextView) findViewById(R.id.tv_douli_pay);

        iv_douli = (ImageView) findViewById(R.id.iv_douli);

        tv_douli = (TextView) findViewById(R.id.tv_douli);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);

        insuranceorder = findViewById(R.id.insuranceorder);
        insuranceperson_linearlayout = (LinearLayout) findViewById(R.id.insuranceperson_linearlayout);

        insuranceorder_username_textview = (TextView) findViewById(R.id.insuranceorder_username_textview);
        insuranceorder_phone_textview = (TextView) findViewById(R.id.insuranceorder_phone_textview);
        insuranceorder_email_textview = (TextView) findViewById(R.id.insuranceorder_email_textview);

        insurance_display_next_button = (LinearLayout) findViewById(R.id.insurance_display_next_button);
        insurance_display_poliy_button = (TextView) findViewById(R.id.insurance_display_poliy_button);
        // The policy button is wired here unconditionally, and getData may wire it again.
        insurance_display_poliy_button.setOnClickListener(this);

        insurance_modifycontactRelativelayout = (RelativeLayout) findViewById(R.id.insurance_modifycontactRelativelayout);
        insurance_modifycontactRelativelayout.setOnClickListener(this);

        insuranceorder_insurance_effdate_relativelayout = (RelativeLayout) findViewById(R.id.insuranceorder_insurance_effdate_relativelayout);

        mOrderProductRecommendView = (OrderProductRecommendView) findViewById(R.id.recommend);
        tv_refund = (TextView) findViewById(R.id.tv_refund);
    }

    /**
     * 退款、申请退款
     *
     * @param data
     */
    private void setRefundStatus(GetInsuranceDetailsResponseData data) {
        // Called from onResponse before getData, so getData may change the same buttons
        // afterwards. For orders that are not third-party, it looks for the first sub-order of
        // type "21", the trade type used for insurance payments below. It shows a refund button
        // only when the refund status is not "0" and the order is not awaiting payment.
        if (data == null) {
            return;
        }
        if (!String_U.equal(data.getIsThirdOrder(), "1")) {
            ArrayList<SuborderModel> subOrderModels = data.getSuborders();
            SuborderModel suborderModel = null;

            for (SuborderModel model : subOrderModels) {
                if (String_U.equal(model.getType(), "21")) {
                    suborderModel = model;
                    break;
                }
            }
            if (suborderModel != null) {
                String refundStatus = data.getRefundStatus();
                if (!String_U.equal(refundStatus, "0") && !String_U.equal(data.getTrade_status(), "1")) {
                    // The order number for the refund screen comes from the launching intent, not
                    // from the payload.
                    String order_sn = getIntent().getStringExtra("sub_order_sn");
                    String shouldPay = suborderModel.getShouldpay();
                    setRefundStatus(refundStatus, order_sn, shouldPay);
                }
            }
        } else {
            // 三方订单隐藏支付按钮
            insurance_display_next_button.setVisibility(View.GONE);
        }
    }

    /**
     * Also called by the broadcast receiver with values from the refund screen. Statuses 1, 2 and
     * 3 set the label. Any other value keeps the previous label, but the button is still styled,
     * shown and wired.
     */
    private void setRefundStatus(String refundStatus, String order_sn, String shouldPay) {
        if (String_U.equal("1", refundStatus)) {
            tv_refund.setText("申请退款");

        } else if (String_U.equal("2", refundStatus)) {
            tv_refund.setText("正在退款");

        } else if (String_U.equal("3", refundStatus)) {
            tv_refund.setText("退款完成");
        }

        tv_refund.setBackgroundResource(R.drawable.item_round_green_no_stroke_radius2_selector);
        tv_refund.setVisibility(View.VISIBLE);
        // The listener captures the values given here, so a later broadcast replaces it with one
        // carrying the new status.
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = setIntentData(order_sn, shouldPay, refundStatus);
                startActivityForResult(intent, 100);
            }
        });

    }

    /**
     * Packs the three values the refund screen reads under fixed extra names.
     */
    private Intent setIntentData(String order_sn, String shouldPay, String refundStatus) {
        Intent intent = new Intent(this, RefundActivity.class);
        intent.putExtra("sub_order_sn", order_sn);
        intent.putExtra("shouldPay", shouldPay);
        intent.putExtra("refundStatus", refundStatus);
        return intent;
    }

    /**
     * Parses a yyyy-MM-dd date and adds days through DAY_OF_MONTH. The default lenient Calendar
     * rolls overflow into later months. For example, day 25 of a 30-day month plus 10 sets day 35,
     * which resolves to day 5 of the next month. If parsing fails or the input is null, the
     * Calendar keeps the current time, so the result counts from today.
     */
    private String getAfterNumberDate(String startdate, int afterNumber) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(startdate));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        int mCurrentDay = c.get(Calendar.DAY_OF_MONTH);

        c.set(Calendar.DAY_OF_MONTH, mCurrentDay + afterNumber);
        Date nowDay = c.getTime();
        String nowDayStr = format.format(nowDay.getTime());
        return nowDayStr;
    }

    /**
     * 获取保险生效时间
     *
     * @param start_date
     * @param day
     * @return
     */
    private String GetInsuranceEffdate(String start_date, int day) {
        String date = "";
        if (!TextUtils.isEmpty(start_date)) {
            String afterDateStr = getAfterNumberDate(start_date, day - 1);
            date = start_date + " 至 " + afterDateStr;
        }
        return date;
    }

    private void showCancelOrderDialog() {
        // The dialog is shown before its content is set, and its buttons are looked up only after
        // setContentView.
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);

        TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));

        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The dialog is dismissed first, so the progress dialog from cancelOrder is not
                // stacked on top of it.
                cancelOrder();
            }
        });

    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        showDialog();

        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();

        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.trade_id = trade_id;

        getOrderDetailListRequestVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.CANCEL_ORDER_URL);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * A single handler serves every clickable view in the screen, dispatching by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.insurance_modifycontactRelativelayout:
                // Request code 103 pairs with the result code 103 checked in onActivityResult,
                // which triggers a reload.
                Intent intent = new Intent(this, OrderInfoDetailsModifyContactActivity.class);
                intent.putExtra("contactInfoData", contactInfoData);
                intent.putExtra("mdeliveryType", "2");
                // The trade id here comes from the launching intent's "tradeId" extra, not from
                // the loaded trade_id.
                intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                startActivityForResult(intent, 103);
                break;
            case R.id.tv_cancel:
                showCancelOrderDialog();
                break;
            case R.id.insuranceorder_insurance_effdate_relativelayout:
                // Passes the values the worker thread computed. If the thread has not finished
                // yet, the previous values, 0 and null on the first load, are sent.
                Intent dateIntent = new Intent(this, VisaSelcetNewActivity.class);
                dateIntent.putExtra("no_handle_days", mNoHandleDays);
                dateIntent.putExtra("urgent_handle_days", mUrgentHanleDays);
                dateIntent.putExtra("current_select_date", current_select_date);
                dateIntent.putExtra("endDateStr", endDateStr);
                startActivityForResult(dateIntent, REQUEST_CODE_ORDER_DETAIL);
                break;
            // Three payment paths are tried in order: the shopping cart, then points, then the
            // payment method dialog. The first two return early.
            case R.id.insurance_display_next_button:

                boolean isHideWeixin = false;

                // For insurance types "5" and "3" the payment dialog is told to hide the WeChat
                // option. The null check covers both comparisons through short-circuit evaluation.
                if (mGetInsuranceDetailsData != null && (mGetInsuranceDetailsData.getInsuranceType().equals("5") || mGetInsuranceDetailsData.getInsuranceType().equals("3"))) {
                    isHideWeixin = true;
                }

                //假如是从购物车过来的
                if (!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))) {
                    Intent payintent = new Intent(InsuranceOrderInfoDetailActivity.this, ShoppingCarUnionPayActivity.class);
                    payintent.putExtra("order_sn", getIntent().getStringExtra("tradeId"));
                    payintent.putExtra("is_shoppingcar", getIntent().getStringExtra("is_shoppingcar"));
                    payintent.putExtra("photofileTitle", "批次支付");
                    payintent.putExtra("from", "Order");
                    startActivityForResult(payintent, 1001);
                    return;
                }

                // Points payment uses the full order amount and main trade name with an empty
                // third argument, and returns without opening the method dialog.
                if (DataHolder.getInstance().getDouLi()) {
                    Payment_U mPayment_U = new Payment_U(this);
                    mPayment_U.getNewDouLiPayParams(mGetInsuranceDetailsData.getAmount(),
                            mGetInsuranceDetailsData.getTrade_name(),
                            "", mGetInsuranceDetailsData.getTrade_id());

                    return;
                }

                // The title shown on screen is used only as a check that details were loaded; the
                // name actually sent is pay_trade_name.
                String trade_name = insuranceorder_info_title_textview.getText().toString();
                if (TextUtils.isEmpty(trade_name)) {
                    Toast_U.showToast(this, "获取商品名称失败！");
                    return;
                }

                PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, isHideWeixin, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String paymentType = "";
                        // List positions map to payment type codes 0 → "1", 1 → "6", 2 → "15". Any
                        // other position leaves the code empty.
                        switch (position) {
                            case 0:
                                paymentType = "1";
                                break;
                            case 1:
                                paymentType = "6";
                                break;
                            case 2:
                                paymentType = "15";
                                break;
                            default:
                                break;
                        }

                        OrderData orderData = new OrderData();
                        orderData.bMyOrderRoute = true;
                        orderData.setOrder_sn(trade_id);
                        orderData.setSub_order_sn("");
                        // Starts with the full amount; a partly paid order may replace it with the
                        // remainder below.
                        orderData.setAmount(ShouldPay);

                        if (Constants.isScondPay && !Tools_U.GetMoney(mGetInsuranceDetailsData.getPaidmoney()).equals("0") && (!(mGetInsuranceDetailsData.getPaidmoney().equals(mGetInsuranceDetailsData.getAmount())))) {

                            // Remainder is the amount minus the paid money, going through doubles
                            // into BigDecimal. For example, amount "300" and paid "100" give
                            // 200.0, sent as "200.0". A zero or negative remainder keeps the full
                            // amount.
                            BigDecimal money = BigDecimal.valueOf(Double.valueOf(mGetInsuranceDetailsData.getAmount())).subtract(BigDecimal.valueOf(Double.valueOf(mGetInsuranceDetailsData.getPaidmoney())));

                            if (money.signum() > 0) {
                                orderData.setAmount(String.valueOf(money.doubleValue()));
                            }
                        }

                        orderData.setTrade_name(pay_trade_name);
                        orderData.setAccount_id(LoginServer_U.getInstance(InsuranceOrderInfoDetailActivity.this).getUserId());
                        orderData.setTrade_detail(pay_trade_name);
                        orderData.setProductId(productId);
                        // "21" is the insurance trade type, the same type setRefundStatus looks
                        // for among sub-orders.
                        orderData.setTrade_type("21");

                        String source = "Insurance";
                        String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_INSURANCE;
                        // Type "5" orders get an extra marker on the order data; other types leave
                        // it unset.
                        if (mGetInsuranceDetailsData.getInsuranceType().equalsIgnoreCase("5")) {
                            orderData.setPingAnCai("pingancaixian");
                        }

                        Payment_U mPayment_U = new Payment_U(InsuranceOrderInfoDetailActivity.this, orderData);
                        // The listener is attached after the payment request is started; on
                        // success it reloads the details and marks the status changed.
                        mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(InsuranceOrderInfoDetailActivity.this).getUserId());
                        //支付成功回调
                        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
                    }
                });


                break;
            case R.id.insurance_display_poliy_button:
                // Only requests the file; opening or downloading happens when the response reaches
                // UploadInsuranceFile.
                GetInsuranceFile();

                break;
            default:
                break;
        }
    }

    /**
     * 在子线程中计算不可办理天数及可选结束日期
     */
    private void getTravelTime(String availableDataStr, String JiajikeyongStr) {
        Thread_U thread_u = new Thread_U();
        thread_u.setOnThreadTask(new ThreadTask() {

            @Override
            public void onThreadStart() {
                String noHandleDataStr = availableDataStr;

                String endSelectDataStr = getAfterNumberDate(noHandleDataStr, 90);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                long noHandleDataLong = 0;
                try {
                    Date date = format.parse(noHandleDataStr);
                    noHandleDataLong = date.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long endDataLong = 0;
                try {
                    Date date = format.parse(endSelectDataStr);
                    endDataLong = date.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // One is added to the value Date_U returns for the start timestamp.
                mNoHandleDays = Date_U.getTodayDays(noHandleDataLong) + 1;

                endDateStr = endSelectDataStr;
                // Always 0, so the picker gets no urgent-handling window.
                mUrgentHanleDays = 0;
            }
        });
        thread_u.start();
    }


    /**
     * 编辑保险生效日期确认框
     *
     * @param currentDate
     */
    private void showEditDateDialog(final String currentDate, final int day) {
        // Confirming an unchanged date is skipped entirely, so no request is sent when the user
        // picks the current start date.
        if (!current_select_date.equals(currentDate)) {
            final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
            myDialog.show();
            myDialog.setContentView(R.layout.mydialog_twobutton_layout);

            TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
            contentTextView.setText("保险生效日期修改至" + currentDate + "？");

            myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();

                }
            });

            myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                    // The new end keeps the policy length: picked start plus day minus one, the
                    // same rule as GetInsuranceEffdate.
                    String endDate = getAfterNumberDate(currentDate, day - 1);
                    changeInsuEffecTime(endDate, currentDate);
                }
            });
        }
    }

    /**
     * 修改保险生效日期
     *
     * @param effective_enddate   结束时间
     * @param effective_startdate 开始时间
     */
    private void changeInsuEffecTime(String effective_enddate, String effective_startdate) {
        // Sends both new bounds for this sub-order. current_select_date is updated only if the
        // response reports success.
        showDialog();

        ChangeInsuEffecTimeRequestVo mChangeInsuEffecTimeRequestVo = new ChangeInsuEffecTimeRequestVo();
        ChangeInsuEffecTimeRequestData mChangeInsuEffecTimeRequestData = new ChangeInsuEffecTimeRequestData();
        mChangeInsuEffecTimeRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mChangeInsuEffecTimeRequestData.setEffective_enddate(effective_enddate);
        mChangeInsuEffecTimeRequestData.setEffective_startdate(effective_startdate);
        mChangeInsuEffecTimeRequestData.setOrder_id(sub_order_sn);
        mChangeInsuEffecTimeRequestVo.setData(mChangeInsuEffecTimeRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, mChangeInsuEffecTimeRequestVo, Constants.INSURANCE_CHANGEINSUEFFECTTIME_URL);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ChangeInsuEffecTimeResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 获取保险文件
     */
    private void GetInsuranceFile() {
        // The response may carry either a download URL or a base64 file body; UploadInsuranceFile
        // handles both.
        showDialog();

        GetInsuranceFileRequestVo mGetInsuranceFileRequestVo = new GetInsuranceFileRequestVo();
        GetInsuranceFileRequestData mGetInsuranceFileRequest = new GetInsuranceFileRequestData();
        mGetInsuranceFileRequest.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mGetInsuranceFileRequest.setSub_order_id(sub_order_sn);
        mGetInsuranceFileRequestVo.setData(mGetInsuranceFileRequest);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetInsuranceFileRequestVo, Constants.INSURANCE_GETINSURANCEFILE_URL);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetInsuranceFileResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 下载保险文件
     */
    private void UploadInsuranceFile(GetInsuranceFileResponseData data) {
        // Type "1" hands a URL to Update_U for download as "保单<order>.pdf". Type "2" decodes a
        // base64 body on a worker thread, writes it to the cache folder and asks the handler to
        // open it. A null payload, an unknown type or an empty value only shows a toast.
        if (data != null) {
            if (data.getType().equals("1")) {//1:文件路径
                if (!TextUtils.isEmpty(data.getFilesurl())) {
                    Update_U update_U = new Update_U(this, new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {

                        }
                    });
                    update_U.setPdfName("保单" + sub_order_sn + ".pdf");
                    update_U.download(data.getFilesurl());
                } else {
                    Toast_U.showToast(this, "抱歉,暂无保单下载路径!");
                }
            } else if (data.getType().equals("2")) {//2:文件流
                if (!TextUtils.isEmpty(data.getFilestream())) {
                    Thread_U thread_u = new Thread_U();
                    thread_u.setOnThreadTask(new ThreadTask() {

                        @Override
                        public void onThreadStart() {
                            //将base64编码的字符转成byte[]
                            byte[] fileByte = Base64.decode(data.getFilestream(), Base64.DEFAULT);
                            String strFileName = "保单" + sub_order_sn;
                            // The file goes to this app's own cache. filePath must be set
                            // before message 2 is sent, because the handler reads it.
                            filePath = getCacheDir() + "/" + strFileName + ".pdf";
                            // The write happens on the worker thread so decoding and disk I/O stay
                            // off the main thread.
                            Download_U download_U = new Download_U(InsuranceOrderInfoDetailActivity.this);
                            download_U.WriteFile(fileByte, filePath);
                            //通知主线程打开文件
                            Message message = new Message();
                            // Code 2 is the case in mHandler that opens the written file.
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    });
                    thread_u.start();
                } else {
                    Toast_U.showToast(this, "抱歉,暂无保单下载路径!");
                }
            } else {
                Toast_U.showToast(this, "未能取得该保单查看地址，可稍后再试，或者直接拨打客服索要");
            }

        } else {
            Toast_U.showToast(this, "未能取得该保单查看地址，可稍后再试，或者直接拨打客服索要");
        }

    }

    @Override
    public void onBackPressed() {
        // A payment or a finished child flow sets this, so the caller gets RESULT_OK and can
        // refresh its list.
        if (isStatusChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Reloads the details after a successful payment and records the change for onBackPressed.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            initData();

            isStatusChange = true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerMyReceiver in onCreate.
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Written by the worker thread in UploadInsuranceFile before it posts message 2, and read by
     * the handler.
     */
    protected String filePath;
    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage can touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast_U.showToast(InsuranceOrderInfoDetailActivity.this, "生成文件路径有误!");
                    break;

                case 2:
                    Download_U download_U = new Download_U(InsuranceOrderInfoDetailActivity.this);
                    File file = new File(filePath);
                    Uri path;
                    if (Build.VERSION.SDK_INT >= 24) {
                        path = FileProvider.getUriForFile(
                                mActivity,
                                mActivity.getPackageName() + ".fileprovider",
                                file);
                    } else {
                        path = Uri.fromFile(file);
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(path, "application/pdf");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If no app can view PDFs, a toast is shown and Download_U shows the saved
                    // path instead.
                    try {
                        InsuranceOrderInfoDetailActivity.this.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Toast_U.showToast(InsuranceOrderInfoDetailActivity.this, "没有找到可以查看PDF格式的应用");
                        download_U.showFilePathDialog(filePath);
                    }

                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker must return result code 102 as well as carry data. Other result codes, such
        // as a cancel, are ignored.
        if (requestCode == REQUEST_CODE_ORDER_DETAIL && resultCode == REQUEST_CODE_ORDER_DETAIL && data != null) {
            String start = data.getExtras().getString("current_select_date");
            showEditDateDialog(start, day);
            // Set after the dialog opens but before the user can confirm, so it always holds the
            // picked date when the change response arrives.
            TempStart = start;
        } else if (requestCode == 103 && resultCode == 103 && data != null) {
            initData();
        } else if (requestCode == 1234) {
            isStatusChange = true;
            onBackPressed();
        }

    }


    @Override
    public void onResponse(ResponseVo responseVo) {
        // The progress dialog is dismissed for every response type before dispatching by the
        // runtime type.
        dismissDialog();
        if (responseVo instanceof GetInsuranceDetailsResponseVo) {
            GetInsuranceDetailsResponseVo mGetInsuranceDetailsResponseVo = (GetInsuranceDetailsResponseVo) responseVo;
            // Code 100000 marks success. Other codes on the details request show a generic error;
            // the other two requests stay silent.
            if (mGetInsuranceDetailsResponseVo.getCode() == 100000) {
                // When refund handling is on, the refund button and recommendations are set up
                // before getData runs.
                if (Constants.isRefund) {

                    GetInsuranceDetailsResponseData data = mGetInsuranceDetailsResponseVo.getData();
                    setRefundStatus(data);
                    if (data.getVisa_order_id() != null && !data.getVisa_order_id().equals("")) {
                        mOrderProductRecommendView.setVisibility(View.VISIBLE);
                        // The recommendation view gets the fixed value 2, the sub-order number
                        // from the intent and the payload's country code.
                        mOrderProductRecommendView.initData(2, getIntent().getStringExtra("sub_order_sn"), data.getCountryCode());
                    } else {
                        mOrderProductRecommendView.setVisibility(View.GONE);
                    }
                }

                getData(mGetInsuranceDetailsResponseVo);

            } else {
                toastError();
            }
        } else if (responseVo instanceof ChangeInsuEffecTimeResponseVo) {
            ChangeInsuEffecTimeResponseVo mChangeInsuEffecTimeResponseVo = (ChangeInsuEffecTimeResponseVo) responseVo;
            if (mChangeInsuEffecTimeResponseVo.getCode() == 100000) {
                ChangeInsuEffecTimeResponseData data = mChangeInsuEffecTimeResponseVo.getData();
                // Only an "1" answer updates the shown range, rebuilt from the picked start and
                // the stored day count.
                if (data.getIsok().equals("1")) {
                    Toast_U.showToast(this, "保险生效日期更改成功!");

                    current_select_date = TempStart;
                    insuranceorder_insurance_effdate_value_textview.setText(GetInsuranceEffdate(current_select_date, day));
                }
            }
        } else if (responseVo instanceof GetInsuranceFileResponseVo) {
            GetInsuranceFileResponseVo mGetInsuranceFileResponseVo = (GetInsuranceFileResponseVo) responseVo;
            if (mGetInsuranceFileResponseVo.getCode() == 100000) {
                GetInsuranceFileResponseData data = mGetInsuranceFileResponseVo.getData();
                // Hands the file payload over even if it is null; UploadInsuranceFile shows a
                // toast in that case.
                UploadInsuranceFile(data);
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Any network failure closes the progress dialog and shows one generic message, whichever
        // request failed.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    //广播接收者
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits the action; the check still guards against a mismatched
            // intent.
            if (String_U.equal(intent.getAction(), "refreshOrderData")) {
                String refundStatus = intent.getStringExtra("refundStatus");
                String shouldPay = intent.getStringExtra("shouldPay");
                String order_sn = intent.getStringExtra("sub_order_sn");
                setRefundStatus(refundStatus, order_sn, shouldPay);
            }
        }
    }

}
