/*
 * Shows a combined shopping-cart order before payment and lets the user pick a payment channel for
 * it. onCreate reads the order ids, title and entry point from the Intent, then starts two request
 * chains whose results arrive through callbacks. getData fetches the order lines and amounts,
 * which onResponse turns into the RecyclerView and the price labels. updateListView asks the
 * UnionPay SDK for device pay info; its callback fills the channel labels and icons and requests
 * the discount list, whose reply ends in initPay building the datas SparseArray. The settle button
 * opens payDialog over datas, and its confirm button hands the chosen row index to goToPay, which
 * starts the payment through Payment_U; the nested adapters render each order card with its visa
 * or package lines.
 */
package com.taldator.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.PaymentMethodAdpterShoppingCar;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPayFavorableRequestData;
import com.taldator.net.request.GetPayFavorableRequestVo;
import com.taldator.net.request.shoppingcar.ShoppingCarUnionPayRequestVo;
import com.taldator.net.response.GetPayFavorableResponseData;
import com.taldator.net.response.GetPayFavorableResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarUnioPayRecommend;
import com.taldator.net.response.shoppingcar.ShoppingCarUnionPayResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarUnionPayVisaBean;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.visaroom3.DataHolder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the settle button and ResponseListener, so every
 * UpdateResponseImpl created here with this as listener reports back to onResponse or
 * onErrorResponse.
 */
public class ShoppingCarUnionPayActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    /**
     * Image loader used by ShoppingCarAdapter to fill each row's picture; it is created in
     * onCreate before any request can return and bind rows.
     */
    private DataTransfer mDataTransfer;
    /**
     * Set only by a successful order-info response; payDialog returns at once while it is still
     * null, and goToPay reads the order money and ids from it.
     */
    ShoppingCarUnionPayResponseVo.DataBean shoppingCarData;
    private ShoppingCarAdapter adapter;
    private RecyclerView rc_goods;
    private TextView tv_shouldPay_price;
    private TextView tv_total_price;
    private TextView tv_favor_money;
    private TextView tv_settle;
    private TextView tv_tips;
    /**
     * Taken from the is_shoppingcar extra and sent as union_order_id in the info request and in
     * each payment call.
     */
    private String Unoin_Order_id;
    /**
     * Trade order id from the order_sn extra; sent as tradeorderid and set as the trade id on
     * OrderData.
     */
    private String orderID;
    private String title;
    /**
     * Entry point from the from extra; initView and onBackPressed call equals on it, so the caller
     * must always supply this extra.
     */
    private String from;
    /**
     * Both amounts stay 0 until onResponse parses non-empty server strings into them;
     * Float.parseFloat throws on text that is not a number.
     */
    private float totalPrice;
    private float favorMoney;
    private static final int REQUEST_CODE_SELECT_CONTACT = 1212;
    /**
     * Channel labels set by either UPPay callback; index i here matches icon_res[i] and key i in
     * datas, and goToPay switches on the label at the picked index.
     */
    private String[] strArrPayTypes;
    private PaymentMethodAdpterShoppingCar mPaymentMethodAdpter;
    /**
     * Kept parallel to strArrPayTypes; initPay reads icon_res[i] for each label, so both arrays
     * need the same length.
     */
    private int[] icon_res = {R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon};
    private boolean isPayError = false;//为了判断是否是银行卡支付失败
    private String seType = null;//为获取银行卡支付类型
    /**
     * Label the UnionPay SDK returned for the device pay method; initPay and goToPay compare
     * channel labels against it to find that row.
     */
    private String paymethod;
    ShoppingCarCouponResponseVo.DataBean couponData;
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
    /**
     * Discount entries from the pay-favorable request; null while that request has not answered,
     * and when it fails initPay runs with no hints.
     */
    ArrayList<GetPayFavorableResponseData> dataArrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcar_unionpay_activity_layout);
        // fetchRequest must run before initView, which reads title and from.
        fetchRequest();
        mDataTransfer = DataTransfer.getDataTransferInstance(mActivity);
        initView();
        // initView comes first so rc_goods and the price labels exist before initData starts the
        // requests whose replies fill them.
        initData();
    }

    /**
     * Reads the four Intent extras; a missing extra leaves its field null.
     */
    private void fetchRequest() {
        orderID = getIntent().getStringExtra("order_sn");
        Unoin_Order_id = getIntent().getStringExtra("is_shoppingcar");
        title = getIntent().getStringExtra("photofileTitle");
        from = getIntent().getStringExtra("from");
    }

    private void initData() {
        // Starts the device pay-info query, whose callbacks lead to the discount request and
        // initPay; getData then requests the order itself.
        updateListView();
        getData();
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, title);
        rc_goods = (RecyclerView) findViewById(R.id.rc_goods);
        tv_shouldPay_price = (TextView) findViewById(R.id.tv_shouldPay_price);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_favor_money = (TextView) findViewById(R.id.tv_favor_money);
        tv_settle = (TextView) findViewById(R.id.tv_settle);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_settle.setOnClickListener(this);
        // The tips line is hidden when the screen was opened with from equal to commitOrder and
        // shown for any other entry point.
        if (from.equals("commitOrder")) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a request holding the user id and both order ids, turns it into a URL with URL_U and
     * the info endpoint constant, and sends it; the reply reaches onResponse as a
     * ShoppingCarUnionPayResponseVo. Without a network no request is sent.
     */
    private void getData() {
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            ShoppingCarUnionPayRequestVo requestvo = new ShoppingCarUnionPayRequestVo();
            ShoppingCarUnionPayRequestVo.DataBean data = new ShoppingCarUnionPayRequestVo.DataBean();
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            data.setTradeorderid(orderID);
            data.setUnion_order_id(Unoin_Order_id);
            requestvo.setData(data);
            String url = URL_U.assemURLPlusStringAppKey(this, requestvo, Constants.GET_SHOPPINGCAR_UNION_INFO);
            // Passing this twice makes the activity both the context and the listener; the class
            // argument tells UpdateResponseImpl which response type to produce, which onResponse
            // tells apart with instanceof.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarUnionPayResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without a logged-in user id a login popup is shown; otherwise the frequent-contacts
            // screen opens with contact_tag 2, and its result is tagged with
            // REQUEST_CODE_SELECT_CONTACT.
            case R.id.item_user_type_main_linearLayout:
                String strUserId = LoginServer_U.getInstance(this).getUserId();
                if (TextUtils.isEmpty(strUserId)) {
                    NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(ShoppingCarUnionPayActivity.this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    Intent contactsintent = new Intent(this, FrequentContactsListActivity.class);
                    contactsintent.putExtra("contact_tag", 2);
                    startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
                }
                break;
            // The settle button opens the channel dialog built from the rows initPay has prepared.
            case R.id.tv_settle:
                payDialog();
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof ShoppingCarUnionPayResponseVo) {
            // Only a ShoppingCarUnionPayResponseVo whose code equals 100000 is applied; any other
            // code leaves the screen as it was.
            if (100000 == responseVo.getCode()) {
                ShoppingCarUnionPayResponseVo responseVo1 = (ShoppingCarUnionPayResponseVo) responseVo;
                ShoppingCarUnionPayResponseVo.DataBean responseVo1Data = responseVo1.getData();
                if (responseVo1Data != null) {
                    shoppingCarData = responseVo1Data;
                    // Empty amount strings are skipped, keeping the previous value, which starts
                    // at 0.
                    if (!TextUtils.isEmpty(responseVo1Data.getOrder_money())) {
                        totalPrice = Float.parseFloat(responseVo1Data.getOrder_money());
                    }
                    if (!TextUtils.isEmpty(responseVo1Data.getOrder_favormoney())) {
                        favorMoney = Float.parseFloat(responseVo1Data.getOrder_favormoney());
                    }
                    // A new adapter and layout manager are set on each successful response, so the
                    // list is rebuilt from order_info every time.
                    adapter = new ShoppingCarAdapter(responseVo1Data.getOrder_info());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    rc_goods.setLayoutManager(linearLayoutManager);
                    rc_goods.setAdapter(adapter);
                    // The full price is rebuilt by adding the discount back: order_money 90 with
                    // favormoney 10 shows 100.0 as the total, 90.0 to pay and 10.0 off; with no
                    // discount the total equals the amount to pay.
                    if (favorMoney > 0) {
                        tv_total_price.setText(String.valueOf(totalPrice + favorMoney));
                    } else {
                        tv_total_price.setText(String.valueOf(totalPrice));
                    }
                    tv_shouldPay_price.setText(String.valueOf(totalPrice));
                    tv_favor_money.setText(String.valueOf(favorMoney));
                }
            }
        } else if (responseVo instanceof GetPayFavorableResponseVo) {
            // The discount list is stored without checking the response code, then initPay builds
            // the payment rows with it.
            GetPayFavorableResponseVo responseVo1 = (GetPayFavorableResponseVo) responseVo;
            dataArrayList = responseVo1.getData();
            initPay();
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        toastError();
        // Without discounts the payment list is still built, with no hints.
        initPay();
    }


    /**
     * Asks for the per-channel discounts with platform ad; the answer reaches onResponse as a
     * GetPayFavorableResponseVo and triggers initPay.
     */
    private void getPayFavorable() {
        showDialog();
        GetPayFavorableRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetPayFavorableRequestVo();
        GetPayFavorableRequestData data = new GetPayFavorableRequestData();
        data.setPlatform("ad");
        mGetUpdateCouponOrderStatusRequestVo.setData(data);

        String url = URL_U.assemURLPlusStringAppKey(ShoppingCarUnionPayActivity.this, mGetUpdateCouponOrderStatusRequestVo, Constants.GET_PAYMENT_DISCOUNT_TYPE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetPayFavorableResponseVo.class);
        mGeneralResponseImpl.startNet(url);

    }


    /**
     * Queries the UnionPay SDK for the device pay method. isPayError is set true up front and only
     * cleared in onResult, so initPay keeps the default icons unless that query succeeded. Both
     * callbacks set the same two labels and icons and then request the discount list, so the
     * payment rows get built either way.
     */
    private void updateListView() {
        isPayError = true;
        showDialog();
        UPPayAssistEx.getSEPayInfo(ShoppingCarUnionPayActivity.this, new UPQuerySEPayInfoCallback() {
            public void onResult(String paymethod, String paytype, int amount, final Bundle extData) {
                // The callback parameter shadows the field; an empty method name is replaced with
                // a fixed label before it is stored on the activity.
                if (TextUtils.isEmpty(paymethod)) {
                    paymethod = "手机支付";
                }
                dismissDialog();
                // Qualified with the outer instance because the callback parameter has the same
                // name as the field.
                ShoppingCarUnionPayActivity.this.paymethod = paymethod;
                isPayError = false;

                strArrPayTypes = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay),
                        MainApp.getInstance().getString(R.string.util_pay_wechatpay)};
                getPayFavorable();

                icon_res = new int[]{R.drawable.zhifubao_icon,
                        R.drawable.weixin_pay_icon};

            }

            // On failure isPayError stays true, so initPay never swaps in a device-pay icon; the
            // labels, icons and discount request are the same as on success.
            public void onError(final String seName, final String errCode, final String errDesc, final String rawData) {
                isPayError = true;
                strArrPayTypes = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay),
                        MainApp.getInstance().getString(R.string.util_pay_wechatpay)};
                icon_res = new int[]{R.drawable.zhifubao_icon,
                        R.drawable.weixin_pay_icon};
                getPayFavorable();

            }
        });
    }

    /**
     * Turns the parallel label and icon arrays into PaymentMethodData rows keyed 0 to n-1 in
     * datas, then marks row 0 selected and keeps it in paymentMethodData. Does nothing while
     * strArrPayTypes is null, that is before either UPPay callback has run.
     */
    private void initPay() {
        if (strArrPayTypes != null) {
            for (int i = 0; i < strArrPayTypes.length; i++) {
                PaymentMethodData mPaymentMethodData = new PaymentMethodData();
                mPaymentMethodData.payType = strArrPayTypes[i];
                mPaymentMethodData.payIcon = icon_res[i];
                // Only the last row may get a device-pay icon, and only when the SE query
                // succeeded and seType is set: with two labels that is i equal to 1, where seType
                // 04 gives huaweipay_icon with yinlian_icon as the second icon; an unlisted seType
                // falls back to yinlian_icon.
                if (!isPayError) {
                    if (!TextUtils.isEmpty(seType)) {
                        if (i == strArrPayTypes.length - 1) {
                            if (seType.equals("02")) {
                                mPaymentMethodData.payIcon = R.drawable.samaungpay_icon;
                            } else if (seType.equals("27")) {
                                mPaymentMethodData.payIcon = R.drawable.meizupay_icon;
                            } else if (seType.equals("04")) {
                                mPaymentMethodData.payIcon = R.drawable.huaweipay_icon;
                            } else if (seType.equals("25")) {
                                mPaymentMethodData.payIcon = R.drawable.mipay_icon;
                            } else {
                                mPaymentMethodData.payIcon = R.drawable.yinlian_icon;
                            }
                            mPaymentMethodData.getPayIcon2 = R.drawable.yinlian_icon;
                        }
                    }
                }

                // A row labelled 银联支付 takes its hint from discount entries with pmethod 01; if
                // several match, the last one's alert wins because each match overwrites tips.
                if (strArrPayTypes[i].equals("银联支付")) {
                    if (dataArrayList != null && dataArrayList.size() > 0) {
                        for (int j = 0; j < dataArrayList.size(); j++) {
                            if (dataArrayList.get(j).getPmethod() != null && dataArrayList.get(j).getPmethod().equals("01")) {
                                mPaymentMethodData.isShowDiscount = true;
                                mPaymentMethodData.tips = dataArrayList.get(j).getAlert();
                            }
                        }
                    }
                } else if (paymethod != null && strArrPayTypes[i].equals(paymethod)) {
                    if (dataArrayList != null && dataArrayList.size() > 0) {
                        for (int j = 0; j < dataArrayList.size(); j++) {
                            String type = dataArrayList.get(j).getPmethod();
                            if (seType != null && seType.equals(type)) {
                                mPaymentMethodData.isShowDiscount = true;
                                mPaymentMethodData.tips = dataArrayList.get(j).getAlert();
                            }
                        }
                    }
                } else {
                    mPaymentMethodData.isShowDiscount = false;
                }
                // put replaces any row already at key i, so repeated runs keep the row count equal
                // to the number of labels.
                datas.put(i, mPaymentMethodData);
            }
            // Needs at least one label, and both UPPay callbacks set two.
            paymentMethodData = datas.get(0);
            datas.get(0).select = true;
        }
    }


    /**
     * Rows shown in the payment dialog, keyed like strArrPayTypes; filled by initPay, or replaced
     * by a single points row when payDialog runs in DouLi mode.
     */
    SparseArray<PaymentMethodData> datas = new SparseArray<>();

    /**
     * Builds the channel dialog; it needs shoppingCarData and lists whatever rows datas holds at
     * that moment, so channel rows appear only once initPay has run.
     */
    private void payDialog() {
        if (shoppingCarData == null) {
            return;
        }
        View inflate = View.inflate(this, R.layout.dialog_shoppingcar_pay_layout, null);
        // This local title view shadows the title field.
        TextView title = (TextView) inflate.findViewById(R.id.title);
        TextView sure = (TextView) inflate.findViewById(R.id.sure_text);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel_text);
        CompanyListView order_payment_listView = (CompanyListView) inflate.findViewById(R.id.order_payment_listView);

        title.setText("支付方式选择");
        // In DouLi mode datas is cleared and refilled with one preselected points row, and the
        // adapter also receives the order money passed through String_U.youhui.
        if (DataHolder.getInstance().getDouLi()) {
            datas.clear();
            PaymentMethodData mPaymentMethodData = new PaymentMethodData();
            mPaymentMethodData.payIcon = R.drawable.doulipay;
            mPaymentMethodData.payType = "兜礼积分";
            datas.put(0, mPaymentMethodData);
            datas.get(0).select = true;
            mPaymentMethodAdpter = new PaymentMethodAdpterShoppingCar(this, datas, String_U.youhui(shoppingCarData.getOrder_money()));
            order_payment_listView.setAdapter(mPaymentMethodAdpter);
        } else {
            mPaymentMethodAdpter = new PaymentMethodAdpterShoppingCar(this, datas);
            order_payment_listView.setAdapter(mPaymentMethodAdpter);
        }

        // The dialog is built around the inflated view; both listeners below close over it to
        // dismiss it.
        Dialog dialog = Dialog_U.itofferDialog(this, inflate);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selected index goes straight to goToPay, which treats -1 as no
                // choice.
                goToPay(mPaymentMethodAdpter.getSelectPosition());
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Subtracts two decimal strings exactly with BigDecimal and formats the result to two places:
     * reduce("10.5", "2") gives 8.50. A string that is not a number makes the BigDecimal
     * constructor throw.
     */
    private String reduce(String s1, String s2) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(df1.subtract(df2));
    }


    /**
     * Holds the first row of datas once initPay has run.
     */
    PaymentMethodData paymentMethodData;

    /**
     * Starts payment for the row index picked in the dialog; -1 means nothing was picked and only
     * shows a toast.
     */
    private void goToPay(int position) {
        //paytype: 1=支付宝;6=微信;4=银联
        if (position == -1) {
            Toast_U.showToast(this, "请选择支付方式！");
        } else {
            // DouLi mode pays with the order money and union order id, and takes the trade order
            // id from order_info at the same index as the picked row; with its single row that
            // index is 0, the first order.
            if (DataHolder.getInstance().getDouLi()) {
                Payment_U mPayment_U = new Payment_U(this);
                mPayment_U.getNewDouLiPayParams(shoppingCarData.getOrder_money(), "", shoppingCarData.getUnion_order_id(), shoppingCarData.getOrder_info().get(position).getTradeorderid());
            } else {
                // OrderData carries the trade type union, the order money, orderID and the
                // traveler_count extra into Payment_U.
                OrderData mOrderData = new OrderData();
                mOrderData.setTrade_type("union");
                mOrderData.setShould_pay(shoppingCarData.getOrder_money());
                mOrderData.setTrade_id(orderID);
                String source = "multi";
                mOrderData.setNumber(getIntent().getStringExtra("traveler_count"));
                Payment_U mPayment_U = new Payment_U(this, mOrderData);
                // Chooses by the label text at the picked index, so labels in strArrPayTypes must
                // match these case strings exactly; each known channel sends its own paytype code
                // and turns the UnionPay device mode off.
                switch (strArrPayTypes[position]) {
                    case "支付宝支付":
                        GoogleGTM_U.sendV3event("visa_buy", "pay_type", getString(R.string.paymentmethodselectactivity_alipay), 0L);
                        mPayment_U.isUnionPay(false, null);
                        mPayment_U.getNewServerShoppingCarPayParams("1", source, mOrderData.getAccount_id(), Unoin_Order_id, orderID);
                        break;
                    case "微信支付":
                        GoogleGTM_U.sendV3event("visa_buy", "pay_type", getString(R.string.paymentmethodselectactivity_wechatpay), 0L);
                        mPayment_U.isUnionPay(false, null);
                        mPayment_U.getNewServerShoppingCarPayParams("6", source, mOrderData.getAccount_id(), Unoin_Order_id, orderID);
                        break;
                    case "银联支付":
                        mPayment_U.isUnionPay(false, null);
                        mPayment_U.getNewServerShoppingCarPayParams("4", source, mOrderData.getAccount_id(), Unoin_Order_id, orderID);
                        break;
                    default:
                        // Any other label pays only when it equals the SDK's paymethod, using
                        // paytype 4 with device mode on and seType passed along; a label matching
                        // nothing starts no payment.
                        if (strArrPayTypes[position].equals(paymethod)) {
                            mPayment_U.isUnionPay(true, seType);
                            mPayment_U.getNewServerShoppingCarPayParams("4", source, mOrderData.getAccount_id(), Unoin_Order_id, orderID);
                        }
                        break;

                }
            }
        }
    }

    /**
     * Shows one card per order_info entry. Binding picks the visa layout when prod_type is 1 and
     * the package layout otherwise, and a package row can also show an express block or a wifi
     * address block depending on its type, class and partition ids.
     */
    class ShoppingCarAdapter extends RecyclerView.Adapter<ProductItemHolder> {
        List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean> mValues;
        /**
         * Reassigned on every bind, so these fields only hold the last bound row's sub-adapters;
         * each row's list view keeps its own adapter.
         */
        PackageAdapter packageAdapter;
        VisaNumberAdapter visaNumberAdapter;

        public ShoppingCarAdapter(List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean> mValues) {
            this.mValues = mValues;
        }

        @Override
        public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root's layout params are not resolved against
            // the RecyclerView.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shoppingcar_balance_main_layout, null);
            return new ProductItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductItemHolder holder, final int position) {
            ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean shopingcartInfoBean = mValues.get(position);
            mDataTransfer.requestImage(holder.iv_title_image, shopingcartInfoBean.getProd_image(), R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
            holder.tv_goods_title.setText(shopingcartInfoBean.getProd_name());
            // The selection checkbox is hidden and the order number and creation time are shown
            // for every row.
            holder.cb_select.setVisibility(View.GONE);
            holder.rl_order_number.setVisibility(View.VISIBLE);
            holder.tv_recommend_title.setVisibility(View.GONE);
            holder.tv_order_number.setText(shopingcartInfoBean.getTradeorderid());
            holder.tv_order_time.setText(shopingcartInfoBean.getCreatetime());
            // prod_type must be non-null here; type 1 uses the visa layout, with one line per visa
            // entry from VisaNumberAdapter.
            if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("1")) {//签证单独处理
                holder.ll_package_visa.setVisibility(View.VISIBLE);
                holder.lv_package.setVisibility(View.GONE);
                holder.fill_visa_listview.setVisibility(View.VISIBLE);

                holder.tv_package_type.setText(shopingcartInfoBean.getVisaTypeInfo().getPackagetypename());

                holder.tv_leave_time.setText(formformateDate(shopingcartInfoBean.getVisaTypeInfo().getUsedate()));

                // A fresh VisaNumberAdapter is made on each bind, given the row position.
                visaNumberAdapter = new VisaNumberAdapter(shopingcartInfoBean.getVisaTypeInfo().getVisainfo(), position);

                holder.fill_visa_listview.setAdapter(visaNumberAdapter);

                //签证相关推荐
                if (shopingcartInfoBean.getRecommendations() != null) {
                    ShoppingCarUnioPayRecommend recommendations = shopingcartInfoBean.getRecommendations();
                    // A recommendation block is shown only when its info object and its id are
                    // both present; both blocks set the same heading, and their checkboxes are
                    // checked and disabled so they only display the state.
                    if (recommendations.getPhotoinfo() != null && recommendations.getPhotoinfo().getId() != null) {
                        holder.tv_recommend_title.setVisibility(View.VISIBLE);
                        holder.tv_recommend_title.setText("签证相关商品");
                        holder.rl_photo_recommend.setVisibility(View.VISIBLE);
                        holder.tv_photo_title.setText(recommendations.getPhotoinfo().getTypename());
                        holder.tv_photo_number.setText(recommendations.getPhotoinfo().getCount() + "份");
                        holder.tv_photo_price.setText(recommendations.getPhotoinfo().getPrice() + "/份");
                        holder.tv_photo_tips.setText(recommendations.getPhotoinfo().getSimpledesc());
                        holder.cb_select_photo.setVisibility(View.VISIBLE);
                        holder.tv_photo_title_price.setText(recommendations.getPhotoinfo().getTypename());
                        holder.iv_photo_add.setVisibility(View.GONE);
                        holder.iv_photo_reduce.setVisibility(View.GONE);
                        holder.cb_select_photo.setChecked(true);
                        holder.cb_select_photo.setEnabled(false);

                    } else {
                        holder.rl_photo_recommend.setVisibility(View.GONE);
                    }
                    if (recommendations.getIns_info() != null && recommendations.getIns_info().getIns_id() != null) {
                        holder.tv_recommend_title.setVisibility(View.VISIBLE);
                        holder.tv_recommend_title.setText("签证相关商品");
                        holder.ll_insurance_recommend.setVisibility(View.VISIBLE);
                        holder.tv_insurance_name.setText(recommendations.getIns_info().getIns_name());
                        // The insurance price gets the yuan sign in front and a per-copy suffix,
                        // unlike the photo price above, which shows the raw value.
                        holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getIns_price() + "/份");
                        holder.tv_insurance_number.setText(recommendations.getIns_info().getIns_count() + "份");
                        holder.cb_select_insurance.setVisibility(View.VISIBLE);
                        holder.cb_select_insurance.setChecked(true);
                        holder.cb_select_insurance.setEnabled(false);

                    } else {
                        holder.ll_insurance_recommend.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_visa_recommend.setVisibility(View.GONE);
                }

                //快递地址
                holder.rl_express.setVisibility(View.GONE);
                //wifi地址
                holder.ll_wifi_address.setVisibility(View.GONE);
            } else {
                //签证外的其他类型
                holder.ll_package_visa.setVisibility(View.GONE);
                // Non-visa rows show the sku list and hide the visa list and recommendations
                // before the partition checks below decide on the extra blocks.
                holder.lv_package.setVisibility(View.VISIBLE);
                holder.fill_visa_listview.setVisibility(View.GONE);
                holder.ll_visa_recommend.setVisibility(View.GONE);
                holder.rl_express.setVisibility(View.GONE);
                packageAdapter = new PackageAdapter(shopingcartInfoBean.getSkuinfo(), shopingcartInfoBean);
                holder.lv_package.setAdapter(packageAdapter);

                // Type 51 with class 27 and partition 3 shows the express block, read from the
                // first sku only, so that sku list must not be empty; the change and price views
                // stay hidden.
                if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid().equals("27") && shopingcartInfoBean.getProd_partitionid().equals("3")) {

                    holder.rl_express.setVisibility(View.VISIBLE);
                    holder.tv_express_change.setVisibility(View.GONE);
                    holder.tv_express_price.setVisibility(View.GONE);
                    // takeup_type 1 shows the self-pickup label with the pickup address; otherwise
                    // the express address is shown and expressType 1 picks one delivery label, any
                    // other value the free-shipping label.
                    if (shopingcartInfoBean.getSkuinfo().get(0).getTakeup_type().equals("1")) {
                        holder.tv_express_type.setText("上门自取");
                        holder.tv_express_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());
                    } else {

                        holder.tv_express_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getExpressAddress());
                        if (shopingcartInfoBean.getSkuinfo().get(0).getExpressType().equals("1")) {
                            holder.tv_express_type.setText("顺丰到付");
                        } else {
                            holder.tv_express_type.setText("普通快递包邮");
                        }
                    }

                } else {
                    holder.rl_express.setVisibility(View.GONE);
                }
                // Partition 9 shows the pickup and return addresses of the first sku; the address
                // body follows the isShowAddress flag on the order bean, so the choice survives
                // view recycling.
                if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid().equals("27") && shopingcartInfoBean.getProd_partitionid().equals("9")) {
                    holder.ll_wifi_address.setVisibility(View.VISIBLE);
                    holder.tv_wifi_get_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());
                    holder.tv_wifi_return_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getSendback_address());
                    if (mValues.get(position).isShowAddress) {
                        holder.ll_address.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_address.setVisibility(View.GONE);
                    }
                    // Tapping flips the flag on the bean and calls notifyItemChanged with a
                    // payload; only the two-argument onBindViewHolder is overridden, so the row is
                    // fully rebound and shows the new visibility.
                    holder.tv_show_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mValues.get(position).isShowAddress = !mValues.get(position).isShowAddress;
                            notifyItemChanged(position, 10000);
                        }
                    });
                } else {
                    holder.ll_wifi_address.setVisibility(View.GONE);
                }


            }
        }

        @Override
        public int getItemCount() {
            // Assumes the response carried a non-null order_info list.
            return mValues.size();
        }
    }

    /**
     * Looks up each view of the order card once, when the row is inflated, so binding only sets
     * values and visibility.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_order_number;
        private final CheckBox cb_select;
        private TextView tv_order_number;
        private TextView tv_order_time;
        private TextView tv_recommend_title;
        private final LinearLayout ll_visa_recommend;
        private final LinearLayout ll_insurance_recommend;
        private final LinearLayout ll_lose_efficacy;
        private final TextView tv_photo_title;
        private final TextView tv_photo_title_price;
        private final TextView tv_photo_tips;
        private final TextView tv_photo_price;
        private final TextView tv_photo_number;
        private final TextView tv_insurance_tips;
        private final CheckBox cb_select_photo;
        private final CheckBox cb_select_insurance;
        private final TextView tv_insurance_price;
        private final TextView tv_insurance_name;
        private final  TextView tv_insurance_title;
        private final TextView tv_insurance_number;
        private final ImageView iv_photo_reduce;
        private final ImageView iv_photo_add;
        private final RelativeLayout rl_photo_recommend;
        private final ImageView iv_title_image;
        private final TextView tv_goods_title;
        private final LinearLayout ll_package_visa;
        private final LinearLayout ll_wifi_address;
        private final TextView tv_package_type;
        private final TextView tv_leave_time;
        private final LinearLayout ll_address;
        private final TextView tv_wifi_get_address;
        private final TextView tv_wifi_return_address;
        private final TextView tv_show_address;
        private final ImageView iv_show_address;
        private final CompanyListView fill_visa_listview;
        private final TextView tv_more_insurance;
        private final CompanyListView lv_package;
        private final RelativeLayout rl_express;
        private final TextView tv_express_type;
        private final TextView tv_express_price;
        private final TextView tv_express_address;
        private final TextView tv_express_change;
        boolean isShowAddress = true;

        public ProductItemHolder(View itemView) {
            super(itemView);
            rl_order_number = (RelativeLayout) itemView.findViewById(R.id.rl_order_number);
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_recommend_title = (TextView) itemView.findViewById(R.id.tv_recommend_title);
            ll_insurance_recommend = (LinearLayout) itemView.findViewById(R.id.ll_insurance_recommend);
            rl_photo_recommend = (RelativeLayout) itemView.findViewById(R.id.rl_photo_recommend);
            tv_photo_title = (TextView) itemView.findViewById(R.id.tv_photo_title);
            tv_photo_tips = (TextView) itemView.findViewById(R.id.tv_photo_tips);
            tv_photo_title_price = (TextView) itemView.findViewById(R.id.tv_photo_title_price);
            tv_photo_price = (TextView) itemView.findViewById(R.id.tv_photo_price);
            tv_photo_number = (TextView) itemView.findViewById(R.id.tv_photo_number);
            iv_photo_reduce = (ImageView) itemView.findViewById(R.id.iv_photo_reduce);
            iv_photo_add = (ImageView) itemView.findViewById(R.id.iv_photo_add);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            cb_select_photo = (CheckBox) itemView.findViewById(R.id.cb_select_photo);
            cb_select_insurance = (CheckBox) itemView.findViewById(R.id.cb_select_insurance);
            iv_title_image = (ImageView) itemView.findViewById(R.id.iv_title_image);
            ll_lose_efficacy = (LinearLayout) itemView.findViewById(R.id.ll_lose_efficacy);
            ll_visa_recommend = (LinearLayout) itemView.findViewById(R.id.ll_visa_recommend);
            ll_wifi_address = (LinearLayout) itemView.findViewById(R.id.ll_wifi_address);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_package_type = (TextView) itemView.findViewById(R.id.tv_package_type);
            tv_leave_time = (TextView) itemView.findViewById(R.id.tv_leave_time);
            fill_visa_listview = (CompanyListView) itemView.findViewById(R.id.fill_visa_listview);
            lv_package = (CompanyListView) itemView.findViewById(R.id.lv_package);
            iv_show_address = (ImageView) itemView.findViewById(R.id.iv_show_address);
            tv_insurance_title = (TextView) itemView.findViewById(R.id.tv_insurance_title);
            tv_insurance_tips = (TextView) itemView.findViewById(R.id.tv_insurance_tips);
            tv_insurance_name = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            tv_insurance_number = (TextView) itemView.findViewById(R.id.tv_insurance_number);
            tv_more_insurance = (TextView) itemView.findViewById(R.id.tv_more_insurance);
            tv_show_address = (TextView) itemView.findViewById(R.id.tv_show_address);
            tv_wifi_get_address = (TextView) itemView.findViewById(R.id.tv_wifi_get_address);
            tv_wifi_return_address = (TextView) itemView.findViewById(R.id.tv_wifi_return_address);
            ll_package_visa = (LinearLayout) itemView.findViewById(R.id.ll_package_visa);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            tv_insurance_price = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            rl_express = (RelativeLayout) itemView.findViewById(R.id.rl_express);
            tv_express_type = (TextView) itemView.findViewById(R.id.tv_express_type);
            tv_express_price = (TextView) itemView.findViewById(R.id.tv_express_price);
            tv_express_address = (TextView) itemView.findViewById(R.id.tv_express_address);
            tv_express_change = (TextView) itemView.findViewById(R.id.tv_express_change);
        }
    }


    /**
     * Lists the visa entries of one order row; the quantity buttons are hidden, so each line only
     * shows the type name, the price per person and the count.
     */
    private class VisaNumberAdapter extends BaseAdapter {
        private List<ShoppingCarUnionPayVisaBean.VisainfoBean> mSkuInfoList;

        int parentposition;

        public VisaNumberAdapter(List<ShoppingCarUnionPayVisaBean.VisainfoBean> skuInfoList, int parentposition) {
            this.mSkuInfoList = skuInfoList;
            this.parentposition = parentposition;
        }

        @Override
        public int getCount() {
            return mSkuInfoList.size();
        }

        @Override
        public ShoppingCarUnionPayVisaBean.VisainfoBean getItem(int position) {

            return mSkuInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == view) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_shoppingcar_sku_layout, parent, false);
                viewHolder.priceText = (TextView) view.findViewById(R.id.personTxt);
                viewHolder.number_edit_text = (TextView) view.findViewById(R.id.number_edit_text);
                viewHolder.lessImage = (ImageView) view.findViewById(R.id.lessImage);
                viewHolder.addImage = (ImageView) view.findViewById(R.id.addImage);
                viewHolder.packageDetail = (TextView) view.findViewById(R.id.packageDetail);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            ShoppingCarUnionPayVisaBean.VisainfoBean skuInfo = getItem(position);

            if (null != skuInfo) {

                viewHolder.packageDetail.setText(skuInfo.getTypename());
                // Both branches produce the same text: a non-empty priceAPP goes through
                // String_U.cutLitle, while an empty one leaves the yuan sign followed directly by
                // the per-person string.
                if (!TextUtils.isEmpty(skuInfo.getPriceAPP())) {
                    viewHolder.priceText.setText("  ￥" + ((!TextUtils.isEmpty(skuInfo.getPriceAPP())) ? String_U.cutLitle(skuInfo.getPriceAPP()) : "") + getString(R.string.newfillvisaorderactivity_per_people));
                } else {
                    viewHolder.priceText.setText("  ￥" + ((!TextUtils.isEmpty(skuInfo.getPriceAPP())) ? String_U.cutLitle(skuInfo.getPriceAPP()) : "") + getString(R.string.newfillvisaorderactivity_per_people));
                }

                viewHolder.number_edit_text.setText(skuInfo.getCount() + "份");
                viewHolder.lessImage.setVisibility(View.GONE);
                viewHolder.addImage.setVisibility(View.GONE);
            }

            return view;
        }

        private class ViewHolder {
            private TextView priceText;
            private TextView number_edit_text;
            private ImageView lessImage;
            private ImageView addImage;
            private TextView packageDetail;
        }
    }

    /**
     * Lists the sku lines of a non-visa order; mainProduct's type, class and partition ids choose
     * the date labels and the price format.
     */
    class PackageAdapter extends BaseAdapter {
        private List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean.SkuinfoBeanX> mValues;
        ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean mainProduct;

        public PackageAdapter(List<ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean.SkuinfoBeanX> mValues, ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean mainOrderData) {
            this.mValues = mValues;
            this.mainProduct = mainOrderData;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_shoppingcar_package_layout, null);
                holder.iv_package_add = (ImageView) convertView.findViewById(R.id.iv_package_add);
                holder.iv_package_reduce = (ImageView) convertView.findViewById(R.id.iv_package_reduce);
                holder.tv_package_type = (TextView) convertView.findViewById(R.id.tv_package_type);
                holder.tv_leave_time = (TextView) convertView.findViewById(R.id.tv_leave_time);
                holder.tv_package_price = (TextView) convertView.findViewById(R.id.tv_package_price);
                holder.tv_package_number = (TextView) convertView.findViewById(R.id.tv_package_number);
                holder.ll_return_time = (LinearLayout) convertView.findViewById(R.id.ll_return_time);
                holder.tv_leave_title = (TextView) convertView.findViewById(R.id.tv_leave_title);
                holder.tv_return_title = (TextView) convertView.findViewById(R.id.tv_return_title);
                holder.tv_return_time = (TextView) convertView.findViewById(R.id.tv_return_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ShoppingCarUnionPayResponseVo.DataBean.OrderInfoBean.SkuinfoBeanX skuinfo = mValues.get(position);
            // Partition 9 (with type 51 and class 27) shows the return-date row and labels the
            // first date as pickup; partition 3 labels it as the use date; any other product hides
            // the return row and uses the travel-date label.
            if (mainProduct.getProd_type().equalsIgnoreCase("51") && mainProduct.getProd_classid().equalsIgnoreCase("27") && mainProduct.getProd_partitionid().equalsIgnoreCase("9")) {
                holder.ll_return_time.setVisibility(View.VISIBLE);
                holder.tv_leave_title.setText("取件日期：");
                holder.tv_return_time.setText(formformateDate(skuinfo.getReturndate()));
            } else {
                holder.ll_return_time.setVisibility(View.GONE);
                if (mainProduct.getProd_type().equalsIgnoreCase("51") && mainProduct.getProd_classid().equalsIgnoreCase("27") && mainProduct.getProd_partitionid().equalsIgnoreCase("3")) {
                    holder.tv_leave_title.setText("使用日期：");
                } else {
                    holder.tv_leave_title.setText("出行日期：");
                }
            }
            holder.tv_leave_time.setText(formformateDate(skuinfo.getUsedate()));
            holder.tv_package_type.setText(skuinfo.getSkuname());
            holder.tv_package_number.setText(skuinfo.getCustcount() + "份");

            // Partition 3 adds the day count to the price: price 50 with useday 3 shows 50/份*3天;
            // other products show only the price per copy.
            if (mainProduct.getProd_type().equalsIgnoreCase("51") && mainProduct.getProd_classid().equalsIgnoreCase("27") && mainProduct.getProd_partitionid().equalsIgnoreCase("3")) {
                holder.tv_package_price.setText(skuinfo.getPrice() + "/份*" + skuinfo.getUseday() + "天");
            } else {
                holder.tv_package_price.setText(skuinfo.getPrice() + "/份");
            }
            // The add and reduce buttons are hidden, so quantities cannot be changed here.
            holder.iv_package_add.setVisibility(View.GONE);
            holder.iv_package_reduce.setVisibility(View.GONE);
            return convertView;
        }

        private class ViewHolder {

            private TextView tv_package_type;
            private TextView tv_leave_time;
            private TextView tv_package_price;
            private TextView tv_package_number;
            private ImageView iv_package_add;
            private ImageView iv_package_reduce;
            private LinearLayout ll_return_time;
            private TextView tv_leave_title;
            private TextView tv_return_title;
            private TextView tv_return_time;
        }
    }

    /**
     * Passes the date string with the patterns yyyy/MM/dd HH:mm:SS and yyyy-MM-dd to
     * Date_U.getStringData and returns its result; used for each date shown in the lists.
     */
    private String formformateDate(String dateStr) {
        String time = Date_U.getStringData(dateStr, "yyyy/MM/dd HH:mm:SS", "yyyy-MM-dd");
        return time;
    }

    @Override
    public void onBackPressed() {
        if (from.equals("commitOrder")) {
            Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            iBackMain.setAction("com.taldator.main.ORDER");
            startActivity(iBackMain);
        }
        super.onBackPressed();
    }
}
