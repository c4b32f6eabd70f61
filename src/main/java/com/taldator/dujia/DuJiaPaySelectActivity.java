/*
 * Shows the payment-method screen for a package-tour order that arrives as the serialized
 * "order_data" intent extra. initView fills in the order summary: order number, name, the two
 * prices, one row per traveller type, then either the optional-product list (trade_type "1") or
 * the room price (trade_type "2"), and any coupon. initData then builds the two-entry payment list
 * and posts an order-trace request whose response is ignored. Tapping a payment row packs the
 * order into an OrderData and hands it to Payment_U with channel "1" or "6". Back always returns
 * to the main tab activity with the ORDER action.
 */
package com.taldator.dujia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.chatcore.GlobalParam;

import com.android.volley.VolleyError;
import com.taldator.adapter.PaymentMethodAdpter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CouponInfo;
import com.taldator.net.request.CreateXiaoNengOrderRequestData;
import com.taldator.net.request.CreateXiaoNengOrderRequestVo;
import com.taldator.net.response.CreateXiaoNengOrderResponseVo;
import com.taldator.net.response.DuJiaOrderBaseData;
import com.taldator.net.response.DuJiaOrderPreferInfo;
import com.taldator.net.response.DuJiaRoomInfoData;
import com.taldator.net.response.DuJiaSubOrderResponseData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.optproductsData;
import com.taldator.net.response.personTypeData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;

import java.util.ArrayList;

/**
 * @ClassName: DuJiaPaySelectActivity
 * @Description: 选择支付方式
 */
public class DuJiaPaySelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener {

    /**
     * Order passed in by the caller. When it is null, initView sets no layout and onItemClick does
     * nothing.
     */
    private DuJiaSubOrderResponseData mOrderData;
    private packageAdapter myAdapter;
    /**
     * Filled in onCreate. It is index-paired with icon_res, and onItemClick assumes position 0 is
     * the first label and position 1 the second, so both arrays must keep the same order and
     * length.
     */
    private String[] strArrPayTypes;
    private ArrayList<optproductsData> orderProductList = new ArrayList<optproductsData>();

    private int[] icon_res = {R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon};

    private NoFadingScrollView payment_method_scrollView;
    private CompanyListView order_payment_listView;
    /**
     * Amount shown as the final price and sent as the payment amount basis. It keeps "0" only when
     * the order carries no order price.
     */
    private String strMoney = "0";
    protected int oldPostion = -1;

    /**
     * Copied from the "trade_type" extra. "1" shows the optional-product list and maps to trade
     * type "4" at payment. "2" shows room info, and every other value maps to "5".
     */
    private String DuJiaProductType = "0";//1为产品 2为房间
    /**
     * Sum of all parseable traveller counts. onItemClick sends it as the order quantity.
     */
    private int personNum = 0;
    private String ProductId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the view is built because updateListView, run later from initData, reads
        // these labels by index.
        strArrPayTypes = new String[]{getString(R.string.alipay), getString(R.string.wechatpay)};
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen view on every start, not just on first creation.
        GoogleGTM_U.sendV3Screen("DIY_tour_buy_pay");
    }

    private void initView() {
        Intent mIntent = getIntent();
        mOrderData = (DuJiaSubOrderResponseData) mIntent.getSerializableExtra("order_data");
        DuJiaProductType = mIntent.getStringExtra("trade_type");
        ProductId = getIntent().getStringExtra("productId");

        // The whole summary is built only when order data exists. Every view lookup below depends
        // on this layout having been set.
        if (mOrderData != null) {
            setContentView(R.layout.activity_dujia_pay_layout);
            TopContent_U.setTopCenterTitleTextView(this, R.string.order_select_payment_title);

            TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
            payment_method_scrollView = (NoFadingScrollView) findViewById(R.id.payment_method_scrollView);
            order_payment_listView = (CompanyListView) findViewById(R.id.order_payment_listView);
            TextView payment_order_orderid = (TextView) findViewById(R.id.payment_order_orderid);
            TextView payment_detail_ordername = (TextView) findViewById(R.id.payment_detail_ordername);
            LinearLayout payment_detail_strategy_count_linearLayout = (LinearLayout) findViewById(R.id.payment_detail_strategy_count_linearLayout);
            LinearLayout payment_orderprod_detail_layout = (LinearLayout) findViewById(R.id.payment_orderprod_detail_layout);
            LinearLayout payment_ordercoupon_detail_layout = (LinearLayout) findViewById(R.id.payment_ordercoupon_detail_layout);
            CompanyListView list = (CompanyListView) findViewById(R.id.draggable_list);


            LinearLayout group_roominfo_layout = (LinearLayout) findViewById(R.id.group_roominfo_layout);


            TextView payment_amount_money_text_textview = (TextView) findViewById(R.id.payment_amount_money_text_textview);
            TextView payment_amount_lastmoney_text_textview = (TextView) findViewById(R.id.payment_amount_lastmoney_text_textview);

            payment_detail_ordername.setText(mOrderData.getTradeName());
            payment_order_orderid.setText(mOrderData.getTradeNo());

            if (mOrderData.getOrderPrice() != null)
                strMoney = mOrderData.getOrderPrice();

            order_payment_listView.setOnItemClickListener(this);

            // The first field shows the trade price. The second shows strMoney, which falls back
            // to "0".
            payment_amount_money_text_textview.setText(Tools_U.GetIntPrice(mOrderData.getTradePrice()));
            payment_amount_lastmoney_text_textview.setText(Tools_U.GetIntPrice(strMoney));


            //出行人

            DuJiaOrderBaseData mDuJiaOrderBaseData = mOrderData.getBaseData();

            if (mDuJiaOrderBaseData != null) {
                ArrayList<personTypeData> personType = mDuJiaOrderBaseData.getPersonType();
                if (personType != null) {
                    int size = personType.size();

                    for (int i = 0; i < size; i++) {

                        personTypeData person_item = personType.get(i);

                        if (person_item != null) {
                            // Each non-null traveller type gets its own row with name and count.
                            // The price cell is left blank. Rows are added with zero height and
                            // weight 1, so they share the container's height.
                            View travelerView = LayoutInflater.from(this).inflate(R.layout.item_dujia_coupon_layout, null);
                            TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.item_name);
                            TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.item_num);
                            TextView payment_price_textview = (TextView) travelerView.findViewById(R.id.item_price);

                            payment_travels_title_textview.setText(person_item.getPersonName());
                            payment_travels_text_textview.setText(person_item.getPersonCount() + getString(R.string.people_unit_str));
                            payment_price_textview.setText("");

                            payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                            // Unparseable counts are skipped. For example, counts "2" and "abc"
                            // leave personNum at 2.
                            try {
                                personNum = personNum + Integer.parseInt(person_item.getPersonCount());
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }

            if (DuJiaProductType.equals("1")) {

                group_roominfo_layout.setVisibility(View.GONE);


                //产品详情
                ArrayList<optproductsData> optproductList = mOrderData.getOptproductsList();
                // A null product list from the order stays null here, which hides the product
                // block below.
                orderProductList = getOrderProductList(optproductList);

                if (orderProductList != null && orderProductList.size() > 0) {
                    payment_orderprod_detail_layout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.VISIBLE);

                } else {
                    payment_orderprod_detail_layout.setVisibility(View.GONE);
                    list.setVisibility(View.GONE);

                }

                // The adapter is attached even when the list is null or empty. getCount then
                // returns 0.
                myAdapter = new packageAdapter(this, orderProductList);
                list.setAdapter(myAdapter);


            } else if (DuJiaProductType.equals("2")) {

                DuJiaRoomInfoData roominfo = mOrderData.getRoomInfo();
                if (roominfo != null) {
                    // The room block is hidden only when both name and price are missing.
                    // Otherwise the room price is shown with the currency mark.
                    if (roominfo.getRoomName() == null && roominfo.getRoomPrice() == null) {
                        payment_orderprod_detail_layout.setVisibility(View.GONE);
                        group_roominfo_layout.setVisibility(View.GONE);
                    } else {
                        group_roominfo_layout.setVisibility(View.VISIBLE);
                        payment_orderprod_detail_layout.setVisibility(View.VISIBLE);
                        TextView romm_price = (TextView) findViewById(R.id.romm_price);
                        romm_price.setText(getString(R.string.money_mark) + Tools_U.GetIntPrice(roominfo.getRoomPrice()));
                    }

                } else {
                    group_roominfo_layout.setVisibility(View.GONE);
                    payment_orderprod_detail_layout.setVisibility(View.GONE);
                }

            }


            //优惠
            DuJiaOrderPreferInfo mDuJiaOrderPreferInfo = mOrderData.getPreferInfo();
            if (mDuJiaOrderPreferInfo != null) {

                CouponInfo copondata = mDuJiaOrderPreferInfo.getCoupon();
                if (copondata != null) {
                    payment_ordercoupon_detail_layout.setVisibility(View.VISIBLE);

                    TextView coupon_num = (TextView) findViewById(R.id.coupon_num);
                    TextView coupon_price = (TextView) findViewById(R.id.coupon_price);

                    // Room orders show the coupon's own count and coupon price. Every other type
                    // shows a fixed count of "1" with the favour money.
                    if (DuJiaProductType.equals("2")) {
                        coupon_num.setText(copondata.getCount());
                        coupon_price.setText(getString(R.string.money_mark) + Tools_U.GetIntPrice(copondata.getCouponPrice()));

                    } else {
                        coupon_num.setText("1");
                        coupon_price.setText(getString(R.string.money_mark) + Tools_U.GetIntPrice(copondata.getFavorMoney()));
                    }

                } else {
                    payment_ordercoupon_detail_layout.setVisibility(View.GONE);
                }
            } else {
                payment_ordercoupon_detail_layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Both callbacks are empty, so the result of the trace upload in uploadXiaoNengTrace has no
     * effect on this screen.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * Converts a count string to an int and returns 0 for null, empty or non-numeric input. For
     * example, "3" gives 3 and "x" gives 0.
     */
    private int string2Int(String str) {
        int num = 0;

        if (str == null || TextUtils.isEmpty(str))
            return num;

        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {
        }

        return num;
    }

    /**
     * Returns a new list holding the same elements: null for null input, an empty list for empty
     * input.
     */
    private ArrayList<optproductsData> getOrderProductList(ArrayList<optproductsData> optproductList) {
        ArrayList<optproductsData> productList = null;
        if (optproductList == null)
            return null;
        else
            productList = new ArrayList<optproductsData>();

        if (optproductList != null && optproductList.size() > 0) {
            productList.addAll(optproductList);
        }

        return productList;
    }

    /**
     * The payment list is built first, then the trace request is sent. Neither waits on the other.
     */
    private void initData(){
        updateListView();
        uploadXiaoNengTrace();
    }

    /**
     * 上传小能订单id
     */
    private void uploadXiaoNengTrace(){
        // The request carries the order number when there is one, a fixed pay URL, and the machine
        // id and trail session id read from the chat SDK's GlobalParam singleton.
        CreateXiaoNengOrderRequestVo mGetUpdateCouponOrderStatusRequestVo = new CreateXiaoNengOrderRequestVo();

        CreateXiaoNengOrderRequestData data = new CreateXiaoNengOrderRequestData();

        if (mOrderData != null)
            data.setOrder_id(mOrderData.getTradeNo());
        data.setPayurl("https://www.travel.example/");

        data.setCid(GlobalParam.getInstance()._machineid);
        data.setTid(GlobalParam.getInstance().getTrailSessionid());

        mGetUpdateCouponOrderStatusRequestVo.setData(data);

        // The endpoint URL is assembled with the app key around the serialized request object.
        String url = URL_U.assemURLPlusStringAppKey(this, mGetUpdateCouponOrderStatusRequestVo, Constants.CREATE_XIAONNENG_ORDER);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, CreateXiaoNengOrderResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void updateListView() {

        // Keys are list positions, so key 0 and key 1 match the positions onItemClick switches on.
        SparseArray<PaymentMethodData> datas = new SparseArray<PaymentMethodData>();

        if (strArrPayTypes != null) {
            for (int i = 0; i < strArrPayTypes.length; i++) {
                PaymentMethodData mPaymentMethodData = new PaymentMethodData();
                mPaymentMethodData.payType = strArrPayTypes[i];
                mPaymentMethodData.payIcon = icon_res[i];
                datas.put(i, mPaymentMethodData);
            }

            // An existing adapter is refreshed in place, so calling this again does not replace
            // the adapter.
            PaymentMethodAdpter mPaymentMethodAdpter = (PaymentMethodAdpter) order_payment_listView.getAdapter();
            if (mPaymentMethodAdpter == null) {
                order_payment_listView.setAdapter(new PaymentMethodAdpter(this, datas));
            } else {
                mPaymentMethodAdpter.updateAdapter(datas);
            }

            // The list sits inside a scroll view. Its height is set from its children so that
            // every row is laid out.
            payment_method_scrollView.setListViewHeightBasedOnChildren(order_payment_listView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Nothing is sent when the order is missing or its trade name is empty.
        if (mOrderData != null) {

            String source = "OrderProduct"; // 产品类型
            String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
            String trade_name = mOrderData.getTradeName();

            if (!TextUtils.isEmpty(trade_name)) {
                OrderData orderInfo = new OrderData();
                orderInfo.setTrade_name(trade_name);
                orderInfo.setTrade_detail(trade_name);
                orderInfo.setTrade_id(mOrderData.getTradeNo());

                orderInfo.setAmount(mOrderData.getOrderPrice());
                orderInfo.setOrder_sn(mOrderData.getTradeNo());
                orderInfo.setPrice(mOrderData.getTradePrice());
                // The quantity is the summed traveller count from initView, sent as a string. It
                // is "0" when no count parsed.
                orderInfo.setNumber("" + personNum);
                orderInfo.setProductId(ProductId);
                // Product orders ("1") go out as trade type "4". Any other value, including "2",
                // goes out as "5".
                if (DuJiaProductType.equals("1")) {//产品
                    orderInfo.setTrade_type("4");
                } else {//酒店
                    orderInfo.setTrade_type("5");
                }


                String account_id = LoginServer_U.getInstance(this).getUserId();
                Payment_U mPayment_U = new Payment_U(this, orderInfo);

                // Position 0 requests pay parameters for channel "1" and position 1 for channel
                // "6", each after a tracking event. Other positions send no request but still get
                // the listener attached.
                switch (position) {
                    case 0:
                        GoogleGTM_U.sendV3event("package_tour_buy", "pay_type", getString(R.string.alipay), 0L);
                        mPayment_U.getNewServerPayParams("1", source, async_url, account_id);
                        break;
                    case 1:
                        GoogleGTM_U.sendV3event("package_tour_buy", "pay_type", getString(R.string.wechatpay), 0L);
                        mPayment_U.getNewServerPayParams("6", source, async_url, account_id);
                        break;

                    default:
                        break;
                }

                // Attached after the pay request has been started. The listener only writes a log
                // line.
                mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);

            }
        }
    }

    /**
     * The update callback only logs; it changes no screen state.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {

        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing main tab activity to the front instead of
        // stacking a new one. The ORDER action then reaches it, and super.onBackPressed finishes
        // this screen.
        Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
        iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        iBackMain.setAction("com.taldator.main.ORDER");
        this.startActivity(iBackMain);
        super.onBackPressed();
    }

    /**
     * Renders the order's optional products, one row each, showing name, total price and a count
     * with a unit.
     */
    private class packageAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<optproductsData> list;
        private LayoutInflater inflater = null;

        public packageAdapter(Context context, ArrayList<optproductsData> list) {
            mContext = context;
            this.list = list;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null list is shown as empty rather than failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final optproductsData data = list.get(position);

            // A fresh row is inflated on every call and convertView is never reused.
            View view = inflater.inflate(R.layout.item_dujia_orderproductlist_detail_layout, null);

            TextView paymethod_orderprod_proddetail = (TextView) view.findViewById(R.id.paymethod_orderprod_proddetail);
            TextView item_num = (TextView) view.findViewById(R.id.item_num);
            TextView item_price = (TextView) view.findViewById(R.id.item_price);

            paymethod_orderprod_proddetail.setText(data.getProduct_name());
            item_price.setText(getString(R.string.money_mark) + Tools_U.GetIntPrice(data.getTotalprice()));
            // The count is adults plus children, with bad values taken as 0. For example, "2" and
            // "1" give 3.
            int count = string2Int(data.getAdult_count()) + string2Int(data.getChild_count());
            // The unit suffix depends on the product type and class id matched against string
            // resources. Under the number_fiftyone type, a class id matching none of the four
            // listed values leaves the count text unset.
            if (data.getProduct_type() != null) {
                if (data.getProduct_type().equals(getString(R.string.number_one))) {
                    item_num.setText(count + getString(R.string.people_unit_str));
                } else if (data.getProduct_type().equals(getString(R.string.number_fiftyone))) {
                    if (data.getClass_id().equals(getString(R.string.number_fifty))) {
                        item_num.setText(count + getString(R.string.people_unit_str));
                    } else if (data.getClass_id().equals(getString(R.string.number_twentytwo))) {
                        if (data.getCarUsedType() != null) {
                            if (data.getCarUsedType().equals(getString(R.string.number_one))) {
                                item_num.setText(count + getString(R.string.people_unit_str));
                            } else {
                                item_num.setText(count + getString(R.string.liang));
                            }
                        } else {
                            item_num.setText(count + getString(R.string.liang));
                        }

                    } else if (data.getClass_id().equals(getString(R.string.number_twentynine))) {
                        item_num.setText(count + getString(R.string.bow));

                    } else if (data.getClass_id().equals(getString(R.string.number_twentyseven))) {
                        item_num.setText(count + getString(R.string.ge));
                    }
                } else {
                    item_num.setText(count + getString(R.string.fen));
                }

            } else {
                item_num.setText(count + getString(R.string.fen));
            }
            return view;
        }
    }
}
