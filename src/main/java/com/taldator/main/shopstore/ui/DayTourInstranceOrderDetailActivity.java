/*
 * Shows one insurance order, picked by the "sub_order_sn" intent extra, and lets the user pay it,
 * open the policy PDF, change the policy start date, edit the contact or follow a refund. onCreate
 * binds the views, then initData sends the details request. Every network reply comes back through
 * onResponse, which routes it by response class to getData, to the date-change result or to
 * UploadInsuranceFile. getData fills shared fields such as trade_id, mAmount, ShouldPay, day,
 * current_select_date and mGetInsuranceDetailsData, and the click handlers read them, so those
 * actions rely on a details load having succeeded. A receiver registered in onCreate and
 * unregistered in onDestroy updates the refund button when a "refreshOrderData" broadcast arrives.
 */
package com.taldator.main.shopstore.ui;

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
import com.taldator.insurance.ProtectorInfoLookActivity;
import com.taldator.main.R;
import com.taldator.main.adapter.base.BaseAdapter;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.adapter.base.holder.AutoInjectViewHolder;
import com.taldator.main.adapter.base.holder.BaseViewHolder;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.order.ui.OrderInfoDetailsModifyContactActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AnInsuredData;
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
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.refund.RefundActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Download_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is the click listener for its own views and the ResponseListener of every
 * UpdateResponseImpl it creates, so all request results arrive in onResponse or onErrorResponse.
 */
public class DayTourInstranceOrderDetailActivity extends BaseActivity implements View.OnClickListener, ResponseListener
{
    /**
     * Filled by getData from the details response; tv_douli and tv_douli_pay are only shown while
     * the DataHolder getDouLi flag is true.
     */
    private TextView
            insuranceorder_info_title_textview,
            insuranceorder_info_number_value_textview,
            insuranceorder_info_price_value_textview,//商品价格
            insuranceorder_info_status_value_textview,//订单状态
            insuranceorder_info_time_value_textview,//下单时间
            insuranceorder_insurance_personnum_value_textview,
            insuranceorder_insurance_effdate_value_textview,

            tv_douli,
            tv_douli_pay
    ;
    private LinearLayout lin_bt_pay;
    private ImageView iv_douli;
    /**
     * Hidden whenever the getDouLi flag is true.
     */
    private View insuranceorde;
    private TextView mToubaorenName;
    private TextView
            insuranceorder_username_textview,
            insuranceorder_phone_textview,
            insuranceorder_email_textview
    ;
    /**
     * The next button starts payment, the poliy button requests the policy file, and tv_refund
     * shows the refund state and opens RefundActivity.
     */
    private TextView insurance_display_next_button,insurance_display_poliy_button,tv_refund;
    private RelativeLayout insurance_modifycontactRelativelayout,insuranceorder_insurance_effdate_relativelayout;

    private LinearLayout
            insuranceperson_linearlayout//被保险人
    ;

    /**
     * sub_order_sn and productId are read from the intent on every initData call; the rest are
     * copied from the details response in getData, and trade_id becomes the order number for
     * cancel and pay requests.
     */
    private String
            order_date,
            trade_id,
            trade_name,
            trade_type,
            trade_status,
            pay_trade_name,
            insurance_status,
            sub_order_sn,
            productId,
            mAmount
    ;

    /**
     * The default amount handed to payment; the pay handler replaces it with amount minus paid
     * money when part of the order is already paid.
     */
    private String ShouldPay;

    private LayoutInflater mLayoutInflater;

    /**
     * Rebuilt from the response contact on each load and passed to the modify-contact screen; it
     * stays null if no response carried a contact.
     */
    private OrderMainInfoContactData2 contactInfoData;

    private CompanyListView mOrderPersons;

    /**
     * Insurance day count from the response. If the value is not a number, it keeps its previous
     * value, starting at 0. It is used to derive the end date when the start date changes.
     */
    private int day = 0;

    private GetInsuranceDetailsResponseData mGetInsuranceDetailsData;

    /**
     * "1" makes the effective-date row open the date picker, "0" strips that row's drawables, and
     * any other value leaves the row unchanged.
     */
    private String insuranceEditable;

    private boolean isInsuranceFinish = false;

    private OrderProductRecommendView mOrderProductRecommendView;

    private static final int REQUEST_CODE_ORDER_DETAIL = 102;//查询保险起述日期返回
    /**
     * current_select_date is the start date in effect. TempStart holds the date picked in the
     * picker until the server confirms the change in onResponse, and only then is it copied into
     * current_select_date.
     */
    private String current_select_date, TempStart;

    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Set after a payment refresh or a result for request 1234, so that onBackPressed returns
     * RESULT_OK to the caller.
     */
    private boolean isStatusChange;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // initView must run before initData, because the load path writes into the bound views and
        // calls mOrderProductRecommendView, which would still be null otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daytour_insurance_order_detail);
        initView();
        initData();
        registerMyReceiver();
    }

    /*-------------------------------------------刷新支付状态--------------------------------------------*/
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        // Attached to each Payment_U built on the normal pay path; when payment reports an update
        // it reloads the order and marks the status as changed for the caller.
        @Override
        public void onUpdate() {
            //做刷新支付状态的操作
            initData();
            isStatusChange = true;
        }
    };
    /*-------------------------------------------刷新支付状态 code end-----------------------------------*/

    private void registerMyReceiver()
    {
        //动态注册广播，刷新订单
        IntentFilter intentFilter = new IntentFilter("refreshOrderData");
        myBroadcastReceiver = new MyBroadcastReceiver();
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else
        {
            registerReceiver(myBroadcastReceiver, intentFilter);
        }
    }

    /**
     * It rereads the intent extras each time, so it can be called again after payment or a contact
     * edit to reload the whole screen. With no network it only shows a toast and leaves the views
     * as they are.
     */
    private void initData()
    {
        sub_order_sn = getIntent().getStringExtra("sub_order_sn");
        productId = getIntent().getStringExtra("productId");
        if (NetWorkInfo_U.isNetworkAvailable(mActivity))
        {
            getDataFromServer();

            //通过接口动态获取商品相关信息
            mOrderProductRecommendView.initData(2,getIntent().getStringExtra("sub_order_sn"),getIntent().getStringExtra("country_code"));

        } else
        {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * The progress dialog shown here is dismissed in onResponse or onErrorResponse. The request
     * carries the account id and sub_order_sn, and the reply is parsed as
     * GetInsuranceDetailsResponseVo so that onResponse hands it to getData.
     */
    private void getDataFromServer()
    {
        showDialog();

        GetInsuranceOrderDetailsRequestVo mGetInsuranceOrderDetailsRequestVo = new GetInsuranceOrderDetailsRequestVo();
        GetInsuranceOrderDetailsRequestData mGetInsuranceOrderDetailsRequestData = new GetInsuranceOrderDetailsRequestData();

        mGetInsuranceOrderDetailsRequestData.setAccount_id(LoginServer_U.getInstance(mActivity).getUserId());
        mGetInsuranceOrderDetailsRequestData.setOrder_id(sub_order_sn);
        mGetInsuranceOrderDetailsRequestVo.setData(mGetInsuranceOrderDetailsRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mActivity, mGetInsuranceOrderDetailsRequestVo, Constants.INSURANCE_GETINSURANCEDETAILS_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mActivity, this, GetInsuranceDetailsResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 取时间字符串中空格前的日期部分
     */
    private String coverTime(String time){
        // Null or empty input gives "". A value such as "yyyy-MM-dd HH:mm:ss" gives its
        // "yyyy-MM-dd" part. A string of only spaces splits into an empty array and is returned
        // unchanged by the last line.
        if (TextUtils.isEmpty(time)) {
            return "";
        }else{
            String[] split = time.split(" ");
            if(split!=null&&split.length>0){
                return split[0];
            }
        }
        return time;
    }

    private void getData(GetInsuranceDetailsResponseVo mGetInsuranceDetailsResponseVo)
    {
        // Everything below reads from this object, and the click handlers reuse it later, so it
        // must be kept even after the views are filled.
        mGetInsuranceDetailsData = mGetInsuranceDetailsResponseVo.getData();
        if (mGetInsuranceDetailsData != null)
        {
            trade_id = mGetInsuranceDetailsData.getTrade_id();
            order_date = mGetInsuranceDetailsData.getCreate_time();
            trade_type = mGetInsuranceDetailsData.getTrade_type();
            trade_status = mGetInsuranceDetailsData.getTrade_status();
            trade_name = mGetInsuranceDetailsData.getSub_name();

            mAmount=mGetInsuranceDetailsData.getAmount();

            // ShouldPay and pay_trade_name are only set when trade_type is present; otherwise they
            // keep the values from an earlier load.
            if (null != trade_type)
            {
                if (trade_type.equals("1"))
                {
                    ShouldPay = mGetInsuranceDetailsData.getAmount();
                    pay_trade_name = mGetInsuranceDetailsData.getTrade_name();
                } else
                {
                    ShouldPay = mGetInsuranceDetailsData.getAmount();
                    pay_trade_name = mGetInsuranceDetailsData.getTrade_name();
                }
            }

            insuranceorder_info_title_textview.setText(trade_name);

            // When the flag is set and the status view shows the paid label, the point views and
            // the pay bar are hidden and the plain amount is shown. Otherwise they are shown, the
            // price goes through String_U.sum, and the pay button text repeats that price.
            if (DataHolder.getInstance().getDouLi()){
                if (insuranceorder_info_status_value_textview.getText().toString().equals("已付款")) {
                    tv_douli.setVisibility(View.GONE);
                    insuranceorder_info_price_value_textview.setText("￥ " + mAmount);

                    tv_douli_pay.setVisibility(View.GONE);

                    lin_bt_pay.setVisibility(View.GONE);
                }else{
                    tv_douli.setVisibility(View.VISIBLE);

                    tv_douli_pay.setVisibility(View.VISIBLE);

                    insuranceorder_info_price_value_textview.setText("￥ " + String_U.sum(mAmount));
                    iv_douli.setVisibility(View.VISIBLE);
                    insurance_display_next_button.setText("兜礼积分:  " + insuranceorder_info_price_value_textview.getText().toString());

                    lin_bt_pay.setVisibility(View.VISIBLE);
                }

                tv_douli_pay.setText("￥" + String_U.youhui(mAmount));
            }else{
                insuranceorder_info_price_value_textview.setText("￥" + mAmount);
            }

            // This second flag block runs after the one above and overrides it: tv_douli and
            // tv_douli_pay are always shown again, the price always uses String_U.sum, and the pay
            // button text is reset to the bare label.
            if (DataHolder.getInstance().getDouLi()) {
                insuranceorde.setVisibility(View.GONE);

                tv_douli.setVisibility(View.VISIBLE);

                tv_douli_pay.setVisibility(View.VISIBLE);

                tv_douli_pay.setText("￥" + String_U.youhui(mAmount));
                insuranceorder_info_price_value_textview.setText("￥" + String_U.sum(mAmount));
                insurance_display_next_button.setText("兜礼积分");
            }

            // The status label is first set from trade_status. It is then replaced by the
            // partial-payment label when Constants.isScondPay is on, the paid money is not "0" and
            // it differs from the amount; for example an amount of "300" with paid money of "100"
            // shows the partial label. These checks compare strings, so "300.00" and "300" count
            // as different.
            Tools_U.setOrderStatusNotBackground(mActivity,insuranceorder_info_status_value_textview,trade_status);
            //分期支付
            if(Constants.isScondPay && !Tools_U.GetMoney(mGetInsuranceDetailsData.getPaidmoney()).equals("0") && !mGetInsuranceDetailsData.getPaidmoney().equals(mGetInsuranceDetailsData.getAmount())){
                insuranceorder_info_status_value_textview.setText("部分付款");
            }

            insuranceorder_info_time_value_textview.setText(order_date);

            // A 90-day window after the effective start date, passed to the date picker.
            // getTravelTime computes the same value again on a worker thread and also sets
            // mNoHandleDays.
            endDateStr = getAfterNumberDate(mGetInsuranceDetailsData.getEffective_startdate(), 90);
            getTravelTime(mGetInsuranceDetailsData.getEffective_startdate(), "0");

            InsuranceData mInsuranceData = mGetInsuranceDetailsData.getInsurance();
            if (mInsuranceData != null)
            {
                insuranceorder_insurance_personnum_value_textview.setText(mInsuranceData.getCount());
                // The server's current start date; showEditDateDialog compares the picked date
                // with it to decide whether a change is needed.
                current_select_date = mInsuranceData.getStart_date();
                mInsuranceData.getStart_date();

                //获取保险天数
                try {
                    // getDay may hold something that is not a number; the exception is swallowed
                    // and day keeps its old value.
                    day = Integer.parseInt(mInsuranceData.getDay());
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The effective period is shown with whole-day bounds, as "start 00:00:00至end
                // 23:59:59", using only the date part of each server value.
                insuranceorder_insurance_effdate_value_textview.setText(coverTime(mGetInsuranceDetailsData.getEffective_startdate())+" 00:00:00"
                        +"至"
                        +coverTime(mGetInsuranceDetailsData.getEffective_enddate())+" 23:59:59");
            }

            ArrayList<InsuranceGuestData> guestList = mGetInsuranceDetailsData.getVisa_persons();
            GetInsuranceGuestView(guestList);

            //联系人信息
            InsuranceContactData mInsuranceContactData = mGetInsuranceDetailsData.getContact();
            if (null != mInsuranceContactData)
            {
                // A new contact object is built on each load, so the modify screen always receives
                // the latest server values.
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
            // The pay button is offered only for trade_status "1" on an order whose isThirdOrder
            // is "0". Otherwise the policy button appears only for trade_status "3" with
            // insurance_status "1". When insurance_status is null, neither button's visibility is
            // changed here.
            if (trade_status.equals("1") && String_U.equal("0",isThirdOrder))
            {
                insurance_display_next_button.setVisibility(View.VISIBLE);
                insurance_display_next_button.setOnClickListener(this);
                insurance_display_poliy_button.setVisibility(View.GONE);
            } else
            {
                insurance_status = mGetInsuranceDetailsData.getInsurance_status();
                if (insurance_status != null)
                {
                    if (trade_status.equals("3") && insurance_status.equals("1"))
                    {
                        insurance_display_poliy_button.setText("查看保单");
                        insurance_display_next_button.setVisibility(View.GONE);
                        insurance_display_poliy_button.setOnClickListener(this);
                        insurance_display_poliy_button.setVisibility(View.VISIBLE);
                    }else{
                        insurance_display_poliy_button.setVisibility(View.GONE);
                        insurance_display_next_button.setVisibility(View.GONE);
                    }
                }
            }

            /**修改分期*/
            if(Constants.isScondPay && !Tools_U.GetMoney(mGetInsuranceDetailsData.getPaidmoney()).equals("0") && !mGetInsuranceDetailsData.getPaidmoney().equals(mGetInsuranceDetailsData.getAmount())){
                insurance_display_next_button.setVisibility(View.VISIBLE);
                insurance_display_next_button.setOnClickListener(this);
                tv_refund.setVisibility(View.GONE);
            }

            insuranceEditable = mGetInsuranceDetailsData.getInsurance_start_editable();

            // The click listener for the date row is only attached here, so the row stays inert
            // until a load reports it as editable.
            if ("1".equals(insuranceEditable))
            {
                insuranceorder_insurance_effdate_relativelayout.setOnClickListener(this);
            } else if ("0".equals(insuranceEditable))
            {
                insuranceorder_insurance_effdate_value_textview.setCompoundDrawables(null, null, null, null);
            }
        }
        // The steps below need the details object, so a response without data stops here after
        // leaving the views untouched.
        if (mGetInsuranceDetailsData == null)
        {
            return;
        }
        AnInsuredData protecPerson = mGetInsuranceDetailsData.getProtecPerson();
        if (protecPerson!=null){
            mToubaorenName.setText(protecPerson.getName_cn());
            // The policyholder row opens the read-only person view with tag 2, and order persons
            // below use tag 1; the tag values are passed on as they are.
            findViewById(R.id.toubaorenlayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,ProtectorInfoLookActivity.class);
                    intent.putExtra("isShengen",false);
                    intent.putExtra("country_code","");
                    intent.putExtra("aninsurance_proctector_select",protecPerson);
                    intent.putExtra("aninsurance_proctector_tag",2);
                    startActivity(intent);
                }
            });
        }
        // Declared final so the item listener can capture it; the adapter is only replaced when
        // the list has entries, so an empty list keeps the previous rows.
        final List<AnInsuredData> orderperson = mGetInsuranceDetailsData.getOrderperson();
        if (orderperson!=null&&orderperson.size()>0){
            mOrderPersons.setAdapter(new OrderPersonAdapter(this,orderperson));
        }
        mOrderPersons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnInsuredData anInsuredData = orderperson.get(position);
                Intent intent = new Intent(mActivity,ProtectorInfoLookActivity.class);
                intent.putExtra("isShengen",false);
                intent.putExtra("country_code","");
                intent.putExtra("aninsurance_proctector_select",anInsuredData);
                intent.putExtra("aninsurance_proctector_tag",1);
                startActivity(intent);
            }
        });
    }

    private void GetInsuranceGuestView(ArrayList<InsuranceGuestData> guestList)
    {
        // A null or empty list leaves the rows from an earlier load in place instead of clearing
        // them.
        if (guestList == null || guestList.size() == 0)
        {
            return;
        }

        // Rows are rebuilt from scratch on each call, so calling again after a reload does not
        // duplicate people.
        insuranceperson_linearlayout.removeAllViews();
        View childView;
        TextView tv_insuranceorder_personname;
        TextView tv_insuranceorder_persondata;
        View line_insuranceorder;
        int length = guestList.size();
        for (int i = 0; i < length; i++)
        {
            // The row is inflated against the container without attaching it, so it gets the
            // container's layout params, and it is added at the end of the loop.
            childView = mLayoutInflater.inflate(R.layout.item_insurance_order_guest_data, insuranceperson_linearlayout, false);
            tv_insuranceorder_personname = (TextView) childView.findViewById(R.id.tv_insuranceorder_personname);
            tv_insuranceorder_persondata = (TextView) childView.findViewById(R.id.tv_insuranceorder_persondata);
            line_insuranceorder = childView.findViewById(R.id.line_insuranceorder);
            // With several guests each label is numbered from 1 and a divider is drawn under every
            // row but the last; for 3 guests the labels run 1 to 3 and rows 1 and 2 get dividers.
            // A single guest gets an unnumbered label and no divider.
            if (length != 1)
            {
                tv_insuranceorder_personname.setText("被保险人" + (i + 1));
                line_insuranceorder.setVisibility(i == (length - 1) ? View.GONE : View.VISIBLE);
            } else
            {
                tv_insuranceorder_personname.setText("被保险人");
                line_insuranceorder.setVisibility(View.GONE);
            }
            InsuranceGuestData data = guestList.get(i);
            if (data != null)
            {
                String sex = "";
                // Sex "1" and "2" map to the two labels; any other or missing value leaves it
                // blank.
                if (data.getSex() != null && !TextUtils.isEmpty(data.getSex()))
                {
                    if (data.getSex().equals("1"))
                    {
                        sex = "男";
                    } else if (data.getSex().equals("2"))
                    {
                        sex = "女";
                    }
                }

                // String concatenation turns null fields into the text "null"; the whole line is
                // only replaced when all five fields are empty.
                tv_insuranceorder_persondata.setText(data.getName_cn() + " " + data.getName_en() + " " + sex + " " + data.getBirthday() + " " + data.getPassport_number());

                // A guest with no data at all is shown as a numbered placeholder, for example
                // "办签人2" for the second row.
                if (TextUtils.isEmpty(data.getName_cn()) && TextUtils.isEmpty(data.getName_en()) && TextUtils.isEmpty(data.getSex()) && TextUtils.isEmpty(data.getBirthday()) && TextUtils.isEmpty(data.getPassport_number()))
                {
                    tv_insuranceorder_persondata.setText("办签人" + (i + 1));
                }
            }
            insuranceperson_linearlayout.addView(childView);
        }

    }

    private void initView()
    {
        // The inflater is kept in a field because GetInsuranceGuestView uses it for each guest
        // row.
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TopContent_U.setTopCenterTitleTextView(mActivity, R.string.order_info_detail);
        // Only the back button, the policy button and the contact row get listeners here; the pay
        // button and the date row are wired in getData according to the loaded order.
        TopContent_U.setTopLeftImageView(mActivity).setOnClickListener(this);

        insuranceorder_info_title_textview = (TextView) findViewById(R.id.insuranceorder_info_title_textview);
        insuranceorder_info_number_value_textview = (TextView) findViewById(R.id.insuranceorder_info_number_value_textview);
        insuranceorder_info_price_value_textview = (TextView) findViewById(R.id.insuranceorder_info_price_value_textview);
        insuranceorder_info_status_value_textview = (TextView) findViewById(R.id.insuranceorder_info_status_value_textview);
        insuranceorder_info_time_value_textview = (TextView) findViewById(R.id.insuranceorder_info_time_value_textview);
        insuranceorder_insurance_personnum_value_textview = (TextView) findViewById(R.id.insuranceorder_insurance_personnum_value_textview);
        insuranceorder_insurance_effdate_value_textview = (TextView) findViewById(R.id.insuranceorder_insurance_effdate_value_textview);

        tv_douli = (TextView) findViewById(R.id.tv_douli);

        lin_bt_pay = (LinearLayout) findViewById(R.id.lin_bt_pay);

        iv_douli = (ImageView) findViewById(R.id.iv_douli);
        insuranceorde = findViewById(R.id.insuranceorde);

        insuranceperson_linearlayout = (LinearLayout) findViewById(R.id.insuranceperson_linearlayout);

        insuranceorder_username_textview = (TextView) findViewById(R.id.insuranceorder_username_textview);
        insuranceorder_phone_textview = (TextView) findViewById(R.id.insuranceorder_phone_textview);
        insuranceorder_email_textview = (TextView) findViewById(R.id.insuranceorder_email_textview);

        insurance_display_next_button = (TextView) findViewById(R.id.insurance_display_next_button);
        insurance_display_poliy_button = (TextView) findViewById(R.id.insurance_display_poliy_button);
        insurance_display_poliy_button.setOnClickListener(this);

        insurance_modifycontactRelativelayout = (RelativeLayout) findViewById(R.id.insurance_modifycontactRelativelayout);
        insurance_modifycontactRelativelayout.setOnClickListener(this);//联系信息修改

        insuranceorder_insurance_effdate_relativelayout = (RelativeLayout) findViewById(R.id.insuranceorder_insurance_effdate_relativelayout);
        tv_refund = (TextView) findViewById(R.id.tv_refund);

        mOrderPersons = (CompanyListView) findViewById(R.id.orderPersons);
        mToubaorenName = (TextView) findViewById(R.id.toubaorenname);
        mOrderProductRecommendView = (OrderProductRecommendView) findViewById(R.id.recommend);
    }


    /**
     * Third-party orders ("1") only hide the pay button. For other orders a refund button appears
     * when refundStatus is not "0" and trade_status is not "1", and the refund screen receives the
     * insurance amount, not the order amount.
     */
    private void setRefundStatus(GetInsuranceDetailsResponseData data){
        if(data!=null){
            if(String_U.equal(data.getIsThirdOrder(),"1")){
                insurance_display_next_button.setVisibility(View.GONE);
            }else{
                final String refundStatus = data.getRefundStatus();
                if(!String_U.equal(refundStatus,"0")&&!String_U.equal(data.getTrade_status(),"1")){
                    final String order_sn =  getIntent().getStringExtra("sub_order_sn");
                    final String shouldPay  = data.getInsurance_amount();
                    setRefundStatus(refundStatus ,order_sn,shouldPay );
                }
            }
        }
    }


    /**
     * Shared by the response path and the broadcast receiver. Status "1", "2" and "3" each set a
     * label; any other value keeps the earlier text but still shows the button and makes it
     * clickable. The click opens RefundActivity with request code 100.
     */
    private void setRefundStatus(final String refundStatus, final String order_sn, final String shouldPay)
    {
        if(String_U.equal("1" , refundStatus)){//申请退款
            tv_refund.setText("申请退款");
        }else if(String_U.equal("2" , refundStatus)){
            tv_refund.setText("正在退款");
        }else if(String_U.equal("3" , refundStatus)){
            tv_refund.setText("退款完成");
        }
        tv_refund.setBackgroundResource(R.drawable.item_round_green_no_stroke_radius2_selector);
        tv_refund.setVisibility(View.VISIBLE);
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = setIntentData(order_sn,shouldPay ,refundStatus);
                startActivityForResult(intent, 100);
            }
        });
    }



    /**
     * 设置intent
     * @param order_sn orderID
     * @param shouldPay 应付金额
     * @param refundStatus 退款状态
     * @return intent
     */
    private Intent setIntentData(String order_sn,String shouldPay,String refundStatus)
    {
        // The extra keys are the ones the refund screen and the "refreshOrderData" broadcast use
        // for the order number, amount and status.
        Intent intent=new Intent(mActivity , RefundActivity.class);
        //传送orderID
        intent.putExtra("sub_order_sn", order_sn);
        //传送总金额
        intent.putExtra("shouldPay", shouldPay);
        intent.putExtra("refundStatus", refundStatus);
        return intent;
    }

    /**
     * 取起始日期多少天之后的日期
     * @param startdate 起始日期 yyyy-MM-dd
     * @param afterNumber 在此基础上加几天
     * @return 返回新的日期
     */
    private String getAfterNumberDate(String startdate ,int afterNumber){
        // The input is parsed as yyyy-MM-dd. If parsing fails, the calendar keeps the current
        // time, so the result is counted from today.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(startdate));
        } catch (ParseException e) {
            e.printStackTrace();            }
        int mCurrentDay = c.get(Calendar.DAY_OF_MONTH);
        // The day of month is set past its range, for example 25 plus 90, and the calendar, which
        // is lenient by default, rolls the excess into the following months, so the result is
        // afterNumber days later.
        c.set(Calendar.DATE,mCurrentDay+afterNumber);
        Date nowDay = c.getTime();

        // DateFormat.format also accepts a Number of epoch milliseconds, and only the date part is
        // written.
        String nowDayStr = format.format(nowDay.getTime());
        return nowDayStr;
    }

    /**
     * 根据起始日期和保险天数算出保险期间
     */
    private String GetInsuranceEffdate(String start_date, int day)
    {
        // The end date is start plus day minus 1, so both ends count: a 7-day policy starting on
        // day 1 ends on day 7. An empty start gives "". Unlike the period shown by getData, no
        // times of day are added.
        String date = "";
        if (!TextUtils.isEmpty(start_date)){
            String afterDateStr = getAfterNumberDate(start_date, day-1);
            date = start_date + " 至 " + afterDateStr;
        }
        return date;
    }

    private void showCancelOrderDialog()
    {
        // show() is called before setContentView so the dialog window exists when its buttons are
        // looked up; the right button dismisses the dialog and sends the cancel request.
        final MyDialog myDialog = new MyDialog(mActivity, R.style.MyDialog);
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);

        TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));

        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                myDialog.dismiss();
            }
        });

        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                myDialog.dismiss();
                cancelOrder();
            }
        });
    }

    private void cancelOrder()
    {
        // The request carries only the account id and trade_id, which comes from the last
        // successful details load.
        showDialog();
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(mActivity).getUserId();
        orderDetailListRequestData.trade_id = trade_id;
        getOrderDetailListRequestVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(mActivity, getOrderDetailListRequestVo, Constants.CANCEL_ORDER_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mActivity, this, ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onClick(View v)
    {
        // Cases are matched by view id; every id that gets this listener must have a case here, or
        // the click does nothing.
        switch (v.getId())
        {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.insurance_modifycontactRelativelayout:
                // The result comes back in onActivityResult, which reloads the order only when the
                // result code is also 103.
                Intent intent = new Intent(mActivity, OrderInfoDetailsModifyContactActivity.class);
                intent.putExtra("contactInfoData", contactInfoData);
                intent.putExtra("mdeliveryType", "2");//标记出是保险
                intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                startActivityForResult(intent, 103);
                break;
            case R.id.tv_cancel:
                showCancelOrderDialog();
                break;
            case R.id.insuranceorder_insurance_effdate_relativelayout:
                // The picker's limits come from getTravelTime and the 90-day window set in
                // getData. Its answer is read in onActivityResult under REQUEST_CODE_ORDER_DETAIL.
                Intent dateIntent = new Intent(mActivity, VisaSelcetNewActivity.class);
                dateIntent.putExtra("no_handle_days", mNoHandleDays);
                dateIntent.putExtra("urgent_handle_days", mUrgentHanleDays);
                dateIntent.putExtra("current_select_date", current_select_date);
                dateIntent.putExtra("endDateStr", endDateStr);
                startActivityForResult(dateIntent, REQUEST_CODE_ORDER_DETAIL);
                break;
            case R.id.insurance_display_next_button:
                // The title is filled only by a successful load, so an empty title means there is
                // no order data to pay for yet.
                String trade_name = insuranceorder_info_title_textview.getText().toString();
                if (TextUtils.isEmpty(trade_name))
                {
                    Toast_U.showToast(mActivity, "获取商品名称失败！");
                    return;
                }
                // With the flag set, payment goes straight through the point method with the full
                // mAmount and trade_id, without the method dialog and without the refresh
                // listener.
                if (DataHolder.getInstance().getDouLi()){
                    Payment_U mPayment_U = new Payment_U(mActivity);
                    mPayment_U.getNewDouLiPayParams(mAmount, trade_name,"",trade_id);
                }else{
                    PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(mActivity, false, new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
                        {
                            String paymentType = "";
                            // The dialog row position is turned into the server's payment type
                            // code; a position outside 0 to 2 leaves the type empty.
                            switch (position)
                            {
                                case 0:
                                    paymentType = "1";
                                    break;
                                case 1:
                                    paymentType = "6";
                                    break;
                                case 2:
                                    paymentType = "15";
                                    break;
                            }
                            OrderData orderData = new OrderData();
                            orderData.bMyOrderRoute = true;
                            orderData.setOrder_sn(trade_id);
                            orderData.setSub_order_sn("");
                            // ShouldPay is the default amount; the block below can replace it.
                            orderData.setAmount(ShouldPay);

                            //补差价
                            if (Constants.isScondPay && !Tools_U.GetMoney(mGetInsuranceDetailsData.getPaidmoney()).equals("0") && !mGetInsuranceDetailsData.getPaidmoney().equals(mGetInsuranceDetailsData.getAmount())) {
                                // For a partly paid order, only the remainder is charged, computed
                                // with BigDecimal so decimal amounts are exact: amount 300 minus
                                // paid 120.50 gives "179.50". A zero or negative remainder keeps
                                // ShouldPay. A non-numeric amount makes the BigDecimal constructor
                                // throw NumberFormatException.
                                BigDecimal money = new BigDecimal(mGetInsuranceDetailsData.getAmount()).subtract(new BigDecimal(mGetInsuranceDetailsData.getPaidmoney()));
                                if (money.compareTo(BigDecimal.ZERO) > 0) {
                                    orderData.setAmount(money.toPlainString());
                                }
                            }
                            orderData.setTrade_name(mGetInsuranceDetailsData.getSub_name());
                            orderData.setAccount_id(LoginServer_U.getInstance(mActivity).getUserId());
                            orderData.setTrade_detail(mGetInsuranceDetailsData.getSub_name());
                            orderData.setProductId(productId);
                            orderData.setTrade_type("21");

                            String source = "OrderProduct";
                            String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;

                            Payment_U mPayment_U = new Payment_U(mActivity, orderData);
                            mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(mActivity).getUserId());

                            //刷新支付状态
                            mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);

                        }
                    });
                }
                break;
            case R.id.insurance_display_poliy_button:
                GetInsuranceFile();
                break;
        }
    }

    /**
     * Filled by getTravelTime on its worker thread and read when the date picker is opened.
     */
    private String endDateStr;
    private int mNoHandleDays, mUrgentHanleDays;

    //根据选择的起始时间算出不能选择的时间和加急时间
    private void getTravelTime(String availableDataStr, String JiajikeyongStr)
    {
        // The work runs in a Thread_U task. The start date becomes epoch milliseconds, or 0 if it
        // cannot be parsed; mNoHandleDays comes from Date_U.getTodayDays of that value, the end
        // limit is 90 days after the start, and the urgent day count is always 0.
        Thread_U thread_u = new Thread_U();
        thread_u.setOnThreadTask(new ThreadTask()
        {
            @Override
            public void onThreadStart()
            {
                String noHandleDataStr = availableDataStr;
                String endSelectDataStr = getAfterNumberDate(noHandleDataStr, 90);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                long noHandleDataLong = 0;
                try
                {
                    Date date = format.parse(noHandleDataStr);
                    noHandleDataLong = date.getTime();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                try
                {
                    Date end = format.parse(endSelectDataStr);
                    end.getTime();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                mNoHandleDays = Date_U.getTodayDays(noHandleDataLong) + 1;//天数差+1天
                endDateStr = endSelectDataStr;
                mUrgentHanleDays = 0;
            }
        });
        thread_u.start();
    }


    private void showEditDateDialog(final String currentDate, final int afterNumber)
    {
        // Picking the date already in effect does nothing, so no request is sent for an unchanged
        // start date.
        if (!current_select_date.equals(currentDate))
        {
            final MyDialog myDialog = new MyDialog(mActivity, R.style.MyDialog);
            myDialog.show();
            myDialog.setContentView(R.layout.mydialog_twobutton_layout);

            TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
            contentTextView.setText("保险生效日期修改至" + currentDate + "？");

            myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    myDialog.dismiss();
                }
            });

            myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    myDialog.dismiss();
                    // The end date keeps the policy length: with day = 7, the end is 6 days after
                    // the new start, matching GetInsuranceEffdate.
                    String endDate = getAfterNumberDate(currentDate, afterNumber - 1);
                    changeInsuEffecTime(endDate, currentDate);
                }
            });
        }
    }

    /**
     * The parameters are end first, then start. The reply is handled in onResponse, which commits
     * TempStart only when the server reports success.
     */
    private void changeInsuEffecTime(String effective_enddate, String effective_startdate)
    {
        showDialog();

        ChangeInsuEffecTimeRequestVo mChangeInsuEffecTimeRequestVo = new ChangeInsuEffecTimeRequestVo();
        ChangeInsuEffecTimeRequestData mChangeInsuEffecTimeRequestData = new ChangeInsuEffecTimeRequestData();

        mChangeInsuEffecTimeRequestData.setAccount_id(LoginServer_U.getInstance(mActivity).getUserId());
        mChangeInsuEffecTimeRequestData.setEffective_enddate(effective_enddate);
        mChangeInsuEffecTimeRequestData.setEffective_startdate(effective_startdate);
        mChangeInsuEffecTimeRequestData.setOrder_id(sub_order_sn);

        mChangeInsuEffecTimeRequestVo.setData(mChangeInsuEffecTimeRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mActivity, mChangeInsuEffecTimeRequestVo, Constants.INSURANCE_CHANGEINSUEFFECTTIME_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mActivity, this, ChangeInsuEffecTimeResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    private void GetInsuranceFile()
    {
        // The reply arrives as GetInsuranceFileResponseVo, and onResponse passes its data to
        // UploadInsuranceFile.
        showDialog();

        GetInsuranceFileRequestVo mGetInsuranceFileRequestVo = new GetInsuranceFileRequestVo();
        GetInsuranceFileRequestData mGetInsuranceFileRequest = new GetInsuranceFileRequestData();

        mGetInsuranceFileRequest.setAccount_id(LoginServer_U.getInstance(mActivity).getUserId());
        mGetInsuranceFileRequest.setSub_order_id(sub_order_sn);
        mGetInsuranceFileRequestVo.setData(mGetInsuranceFileRequest);

        String url = URL_U.assemURLPlusStringAppKey(mActivity, mGetInsuranceFileRequestVo, Constants.INSURANCE_GETINSURANCEFILE_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mActivity, this, GetInsuranceFileResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Type "1" carries a download URL and is fetched through Update_U as a PDF named after the
     * order. Types "2" and "4" carry the file as Base64 and are written locally and opened. Any
     * other type, or no data, only shows a toast.
     */
    private void UploadInsuranceFile(GetInsuranceFileResponseData data)
    {
        if (data != null)
        {
            if (data.getType().equals("1"))
            {
                if (!TextUtils.isEmpty(data.getFilesurl()))
                {
                    Update_U update_U = new Update_U(mActivity, new BroadcastReceiver()
                    {
                        @Override
                        public void onReceive(Context arg0, Intent arg1)
                        {
                        }
                    });
                    // The file name includes sub_order_sn, so different orders do not overwrite
                    // each other's downloads.
                    update_U.setPdfName("保单" + sub_order_sn + ".pdf");
                    update_U.download(data.getFilesurl());
                } else
                {
                    Toast_U.showToast(mActivity, "抱歉,暂无保单下载路径!");
                }
            } else if (data.getType().equals("2") || data.getType().equals("4"))
            {
                // 保单以 Base64 文件流返回，写成 pdf 后打开
                if (!TextUtils.isEmpty(data.getFilestream()))
                {
                    Thread_U thread_u = new Thread_U();
                    thread_u.setOnThreadTask(new ThreadTask(){
                        @Override
                        public void onThreadStart()
                        {
                            // The policy arrives as a Base64 stream; it is decoded and written to
                            // this app's own cache, named after the sub-order number.
                            byte[] fileByte = Base64.decode(data.getFilestream(), Base64.DEFAULT);
                            String strFileName = "保单" + sub_order_sn;
                            // filePath is a shared field. It is written here, on the worker
                            // thread, before the message is sent, so the handler reads the path of
                            // the file just written.
                            filePath = mActivity.getCacheDir() + "/" + strFileName + ".pdf";
                            Download_U download_U = new Download_U(mActivity);
                            download_U.WriteFile(fileByte, filePath);

                            // what = 2 selects the open-PDF case in mHandler.
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    });
                    thread_u.start();
                } else
                {
                    Toast_U.showToast(mActivity, "抱歉,暂无保单下载路径!");
                }
            } else
            {

                Toast_U.showToast(mActivity, "未能取得该保单查看地址，可稍后再试，或者直接拨打客服索要");
            }
        } else
        {
            Toast_U.showToast(mActivity, "未能取得该保单查看地址，可稍后再试，或者直接拨打客服索要");
        }
    }

    protected String filePath;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views and start activities.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case 1:
                    Toast_U.showToast(mActivity, "生成文件路径有误!");
                    break;
                case 2:
                    Download_U download_U = new Download_U(mActivity);

                    File file = new File(filePath);
                    Uri path;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//判断运行当前SDK版本是否>=24
                        //新建意图的方法，打开生成的pdf文件
                        path = FileProvider.getUriForFile(mActivity, getPackageName()+".fileprovider", file);
                    }else{
                        path = Uri.fromFile(file);
                    }

                    Intent i= new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(path, "application/pdf");
                    // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI.
                    // setFlags replaces any earlier flags, so both are set together.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try
                    {
                        // If no app can show PDFs, startActivity throws ActivityNotFoundException
                        // and the user is shown the saved file path instead.
                        startActivity(i);
                    } catch (ActivityNotFoundException e)
                    {
                        // 没有找到pdf阅读器
                        Toast_U.showToast(mActivity, "没有找到可以查看PDF格式的应用");
                        download_U.showFilePathDialog(filePath);
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed()
    {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive RESULT_OK.
        if (isStatusChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with registerMyReceiver in onCreate; the receiver is an inner class that holds
        // this activity, so it has to be released here.
        unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The picker must finish with a result code equal to REQUEST_CODE_ORDER_DETAIL, not
        // RESULT_OK. TempStart is stored as soon as the date returns, before the user confirms in
        // the dialog, so it is ready when the change response comes back.
        if (requestCode == REQUEST_CODE_ORDER_DETAIL && resultCode == REQUEST_CODE_ORDER_DETAIL && data != null)
        {
            String start = data.getExtras().getString("current_select_date");
            showEditDateDialog(start, day);
            TempStart = start;
        }else if (requestCode == 103 && resultCode == 103
                && data != null){//修改联系人返回

            // Reloading from the server shows the edited contact and rebuilds contactInfoData.
            initData();
        }else if (requestCode == 1234){
            // Any result for request 1234, whatever its code or data, marks the status as changed
            // and closes this screen with RESULT_OK.
            isStatusChange = true;
            onBackPressed();
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo)
    {
        // The progress dialog is dismissed first for every reply. The reply is then routed by its
        // class, and 100000 is the code each branch treats as success.
        dismissDialog();
        if (responseVo instanceof GetInsuranceDetailsResponseVo)
        {
            GetInsuranceDetailsResponseVo mGetInsuranceDetailsResponseVo = (GetInsuranceDetailsResponseVo) responseVo;
            if (mGetInsuranceDetailsResponseVo.getCode() == 100000)
            {
                // Refund state is set before getData, so getData's partial-payment step can still
                // hide the refund button afterwards.
                if(Constants.isRefund){
                    GetInsuranceDetailsResponseData data = mGetInsuranceDetailsResponseVo.getData();
                    setRefundStatus(data);//退款处理
                }
                getData(mGetInsuranceDetailsResponseVo);
            } else
            {
                toastError();
            }
        } else if (responseVo instanceof ChangeInsuEffecTimeResponseVo)
        {
            ChangeInsuEffecTimeResponseVo mChangeInsuEffecTimeResponseVo = (ChangeInsuEffecTimeResponseVo) responseVo;
            if (mChangeInsuEffecTimeResponseVo.getCode() == 100000)
            {
                ChangeInsuEffecTimeResponseData data = mChangeInsuEffecTimeResponseVo.getData();
                // Only isok "1" commits the picked date and redraws the period. Any other result
                // keeps the old date and shows nothing.
                if (data.getIsok().equals("1"))//有效
                {
                    Toast_U.showToast(mActivity, "保险生效日期更改成功!");
                    current_select_date = TempStart;
                    insuranceorder_insurance_effdate_value_textview.setText(GetInsuranceEffdate(current_select_date, day));
                }
            }
        } else if (responseVo instanceof GetInsuranceFileResponseVo)
        {
            GetInsuranceFileResponseVo mGetInsuranceFileResponseVo = (GetInsuranceFileResponseVo) responseVo;
            if (mGetInsuranceFileResponseVo.getCode() == 100000)
            {
                GetInsuranceFileResponseData data = mGetInsuranceFileResponseVo.getData();
                UploadInsuranceFile(data);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo)
    {
        // Any failed request, whichever one it was, only gets a generic failure toast; nothing is
        // retried and no view is reset.
        dismissDialog();
        Toast_U.showToast(mActivity, R.string.get_data_failed_str);
    }

    private static final int FILE_SELECT_CODE = 123;

    public static class OrderPersonHolder extends AutoInjectViewHolder{

        @BindView(id = R.id.tv_insuranceorder_personname)
        TextView mTvTitle;
        @BindView(id = R.id.tv_insuranceorder_persondata)
        TextView mTvName;

        public OrderPersonHolder(View baseView) {
            super(baseView);
        }
    }

    /**
     * Every row uses the same layout. The list is untyped, but onBindData casts each item to
     * AnInsuredData, so only that type may be passed in.
     */
    public static class OrderPersonAdapter extends BaseAdapter{

        public OrderPersonAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        protected int onGetLayoutId(int position) {
            return R.layout.item_insurance_order_order_person;
        }

        @Override
        protected BaseViewHolder onCreateViewHolder(int position, View baseView) {
            return new OrderPersonHolder(baseView);
        }

        @Override
        protected void onBindData(int position, View convertView, BaseViewHolder h, Object item) {
            OrderPersonHolder holder = (OrderPersonHolder) h;
            AnInsuredData data = (AnInsuredData) item;
            // The position is 0-based, so the first row is titled "第1位被保人".
            holder.mTvTitle.setText("第"+(position+1)+"位被保人");
            holder.mTvName.setText(data.getName_cn());
        }
    }

    /**
     * A non-static inner class, so it can call setRefundStatus on this activity. It rechecks the
     * action and takes the new refund status, amount and order number from the broadcast extras.
     */
    class MyBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (String_U.equal(intent.getAction(), "refreshOrderData"))
            {
                final String refundStatus = intent.getStringExtra("refundStatus");
                final String shouldPay = intent.getStringExtra("shouldPay");
                final String order_sn = intent.getStringExtra("sub_order_sn");
                setRefundStatus(refundStatus , order_sn,shouldPay);
            }
        }
    }
}
