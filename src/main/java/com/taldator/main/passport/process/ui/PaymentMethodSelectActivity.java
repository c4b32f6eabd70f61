/*
 * Shows an order summary and a list of payment methods, then hands the chosen method to Payment_U
 * to start payment. onCreate reads intent extras, initView picks one of several layouts by the
 * order's trade type and fills its summary rows, and initData builds the method list and reports
 * the order through uploadXiaoNengTrace. For some trade types the list waits on an asynchronous
 * UPPayAssistEx.getSEPayInfo query and then a discount request, whose reply reaches onResponse and
 * rebuilds the list in initPay. strArrPayTypes, icon_res, seType, paymethod and dataArrayList are
 * shared between these steps, and the label at the selected position decides the payment channel
 * in goToPay.
 */
package com.taldator.main.passport.process.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.chatcore.GlobalParam;

import com.android.volley.VolleyError;
import com.taldator.adapter.PaymentMethodAdpterNew;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateXiaoNengOrderRequestData;
import com.taldator.net.request.CreateXiaoNengOrderRequestVo;
import com.taldator.net.request.GetPayFavorableRequestData;
import com.taldator.net.request.GetPayFavorableRequestVo;
import com.taldator.net.response.CreateXiaoNengOrderResponseVo;
import com.taldator.net.response.GetPayFavorableResponseData;
import com.taldator.net.response.GetPayFavorableResponseVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.NewOrderItemData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderListItemNewResponseVo;
import com.taldator.net.response.OrderListNewResponseVo;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.product.DTStarrCancelInsurancesResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.visaroom.VisaUploadPicturesActivity;
import com.taldator.visaroom3.DataHolder;
import com.taldator.visaroom3.VisaRoom3Activity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：支付方式选择
 */
public class PaymentMethodSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ResponseListener {
    private LinearLayout             ll_bottom;
    private NoFadingScrollView       payment_method_scrollView;
    private CompanyListView          order_payment_listView;
    private LinearLayout             payment_detail_up_content_linearLayout;
    private TextView                 order_amt_textview;
    private TextView                 order_select_payment_hint_textview;
    private TextView                 payment_up_down_textview;
    private LinearLayout             tv_douli_lin;
    private TextView                 tv_youhui;
    /**
     * Order being paid, read from the "order_data" extra in initView. Every later step reads it,
     * and goToPay writes the name, detail and traveler count into it before passing it to
     * Payment_U.
     */
    private OrderData mOrderData;
    /**
     * Set only when a "produt_info" extra is present; goToPay uses it as the trade name for trade
     * type "1".
     */
    private String                   myTradeName;//产品名称
    /**
     * Compared with "route" in onBackPressed and with "visaroom" and "visaphoto" in goToPay; null
     * or empty matches none of them.
     */
    String from;//进入支付选择页前，过来的类

    private double amout;
    /**
     * Discount entries from the favorable request, null until onResponse stores them, in which
     * case initPay marks no discounts. Each entry is matched by getPmethod against "01" or seType.
     */
    ArrayList<GetPayFavorableResponseData> dataArrayList;
    /**
     * Payment labels in list order. goToPay switches on strArrPayTypes[position], so the label
     * text itself selects the channel. Rebuilt by initView for some trade types and by the
     * getSEPayInfo callbacks, which may add a fifth, device-specific label.
     */
    private String[]                       strArrPayTypes;
    /**
     * Icons by index, parallel to the first four labels. initPay skips the icon when the index
     * runs past this array, which leaves the fifth (device) entry to take an icon chosen from
     * seType.
     */
    private int[]                          icon_res       = {R.drawable.yinlian_icon, R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon, R.drawable.icon_icbc};
    private boolean                        isBargin;
    private boolean                        isLimitOffer;
    private boolean                        isBarginBreakInsurance;
    /**
     * True while no device-payment result is usable: updateListView sets it before the query,
     * onError sets it, and onResult clears it. While it is true, initPay never swaps in a seType
     * icon.
     */
    private boolean                        isPayError     = false;
    private String                         errorCode      = "手机不支持控件支付，请选中其他支付方式！";
    /**
     * Device payment label returned by the getSEPayInfo query; initPay and goToPay recognise the
     * extra list entry by comparing its label with this value.
     */
    private String                         paymethod;
    /**
     * Type code from the same query. It picks the icon of the last entry, filters discount
     * entries, and is passed to Payment_U.isUnionPay for device payment.
     */
    private String                         seType         = null;
    /**
     * Rows for the adapter keyed by list index, so each key equals the index into strArrPayTypes.
     * initPay fills it and onItemClick flips the select flags.
     */
    SparseArray<PaymentMethodData> datas = new SparseArray<>();
    /**
     * Index of the selected row. It starts at 0 to match the row initPay preselects; onItemClick
     * updates it and goToPay reads the label at it.
     */
    private int position = 0;
    /**
     * strArrPayTypes gets its default four labels first, so initView can replace it for some trade
     * types and initPay has a list even without the query. initView must run before initData,
     * because updateListView and uploadXiaoNengTrace read mOrderData and the list view that
     * initView sets up; the order_data extra is therefore expected.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        strArrPayTypes = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), getString(R.string.util_pay_alipay), getString(R.string.paymentmethodselectactivity_wechatpay), getString(R.string.util_pay_icbcpay)};
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        isBargin = getIntent().getBooleanExtra("isBargin", false);
        isLimitOffer = getIntent().getBooleanExtra("isLimitOrder", false);
        isBarginBreakInsurance = getIntent().getBooleanExtra("isBarginBreakInsurance", false);
        initView();
        initData();

    }

    /**
     * Runs on every start, including the return from an external payment screen, so the screen
     * event sent through GoogleGTM_U may be recorded several times per visit. The isPhoto extra,
     * false when missing, picks which screen name is sent.
     */
    @Override

    protected void onStart() {
        super.onStart();
        if (getIntent().getBooleanExtra("isPhoto", false)) {
            GoogleGTM_U.sendV3Screen("photo_buy_pay");
        } else {
            GoogleGTM_U.sendV3Screen("visa_buy_pay");
        }
    }

    /**
     * Chooses the layout by getTrade_type. Type "1" uses the single-commodity layout when
     * Constants.isNewVisa is set and the classic expandable layout otherwise; "90" and every other
     * type use the single-commodity layout. Each path inflates rows into
     * payment_detail_strategy_count_linearLayout, and all paths then share the title bar, amount,
     * bottom pay bar and payment list setup. Nothing is set up when order_data is missing, and
     * tv_douli_lin, tv_youhui and order_select_payment_hint_textview stay null on paths that do
     * not assign them.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initView() {
        Intent intentPayment = getIntent();
        mOrderData = (OrderData) intentPayment.getSerializableExtra("order_data");
        if (mOrderData != null) {
            String amountText = mOrderData.getAmount() + getResources().getString(R.string.money_unit);
            if (mOrderData.getTrade_type().equals("1")) {
                if (Constants.isNewVisa) {
                    setContentView(R.layout.activity_payment_method_select_single_commodity);
                    tv_douli_lin = (LinearLayout) findViewById(R.id.tv_douli_lin);
                    tv_youhui = (TextView) findViewById(R.id.tv_youhui);
                    order_select_payment_hint_textview = (TextView) findViewById(R.id.order_select_payment_hint_textview);
                    LinearLayout payment_detail_strategy_count_linearLayout = (LinearLayout) findViewById(R.id.payment_detail_strategy_count_linearLayout);

                    TextView payment_detail_visa_type_title_textview = (TextView) findViewById(R.id.payment_detail_visa_type_title_textview);
                    TextView payment_detail_visa_type_subtitle_textview = (TextView) findViewById(R.id.payment_detail_visa_type_subtitle_textview);

                    View title_line_view = findViewById(R.id.title_line_view);
                    LinearLayout ll_discount = (LinearLayout) findViewById(R.id.ll_discount);

                    TextView payment_order_num_title_textview = (TextView) findViewById(R.id.payment_order_num_title_textview);
                    TextView payment_order_num_text_textview = (TextView) findViewById(R.id.payment_order_num_text_textview);
                    LinearLayout layout = (LinearLayout) findViewById(R.id.payment_order_num_layout);

                    TextView payment_discount_money_text_textview = (TextView) findViewById(R.id.payment_discount_money_text_textview);

                    payment_detail_visa_type_title_textview.setVisibility(View.GONE);
                    payment_detail_visa_type_subtitle_textview.setVisibility(View.GONE);
                    title_line_view.setVisibility(View.GONE);


                    // traveler_count is read as a string and shown unchanged in the visa row
                    // below; a missing extra gives null.
                    String num_str = getIntent().getStringExtra("traveler_count");
                    payment_order_num_title_textview.setText(getString(R.string.paymentmethodselectactivity_order_number) + mOrderData.getOrder_sn());
                    payment_order_num_text_textview.setText(mOrderData.getCreate_time());


                    // The discount block appears only for bargain or limited-offer orders that are
                    // not isBarginBreakInsurance. bargainPrice is expected to be a numeric string
                    // and is printed with two decimals, so "12.5" becomes "12.50"; a missing or
                    // empty extra shows "0.00".
                    if (isBargin || isLimitOffer) {
                        if (isBarginBreakInsurance) {
                            ll_discount.setVisibility(View.GONE);
                        } else {
                            ll_discount.setVisibility(View.VISIBLE);
                            String bargainPrice = getIntent().getStringExtra("bargainPrice");
                            if (null != bargainPrice && !bargainPrice.isEmpty()) {
                                float price = Float.parseFloat(bargainPrice);
                                String discount = new DecimalFormat("##0.00").format(price);
                                payment_discount_money_text_textview.setText(discount);
                            } else {
                                payment_discount_money_text_textview.setText("0.00");
                            }
                        }
                    }
                    //添加产品名称
                    ProductInfo mProductInfo = (ProductInfo) intentPayment.getSerializableExtra("produt_info");
                    if (mProductInfo != null) {
                        myTradeName = mProductInfo.getProduct_name();
                    }
                    //添加出行人数面板
                    ArrayList<NewOrderItemData> orders = mOrderData.getOrders();
                    // One row per non-null order item, titled with getProdname, with the value
                    // chosen below by matching getProdtype.
                    if (null != orders) {
                        int textColor = getResources().getColor(R.color.dark_black_text_color);
                        int size = orders.size();
                        for (int i = 0; i < size; i++) {
                            NewOrderItemData orderItem = orders.get(i);
                            if (null != orderItem) {
                                View travelerView = LayoutInflater.from(this).inflate(R.layout.item_traveler_num, null);

                                TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.payment_travels_title_textview);
                                TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.payment_travels_text_textview);
                                View payment_line_view = travelerView.findViewById(R.id.payment_line_view);
                                payment_line_view.setVisibility(View.GONE);

                                payment_travels_title_textview.setTextColor(textColor);
                                payment_travels_title_textview.setText(orderItem.getProdname());
                                String prodType = orderItem.getProdtype();
                                // The row value depends on which localized marker string
                                // getProdtype contains, checked in order. A visa match shows the
                                // traveler_count extra with paymentmethodselectactivity_people,
                                // the other matches show getCustcount with
                                // paymentmethodselectactivity_fen, and a type matching none keeps
                                // the layout's default text.
                                if (null != prodType && prodType.indexOf(getString(R.string.paymentmethodselectactivity_instrunce))!= -1) {
                                    payment_travels_text_textview.setText(orderItem.getCustcount() + getString(R.string.paymentmethodselectactivity_fen));
                                } else if (null != prodType && prodType.indexOf(getString(R.string.paymentmethodselectactivity_visa))!= -1) {
                                    payment_travels_text_textview.setText(num_str + getString(R.string.paymentmethodselectactivity_people));
                                } else if (null != prodType && prodType.indexOf(getString(R.string.paymentmethodselectactivity_photo))!= -1) {
                                    payment_travels_text_textview.setText(orderItem.getCustcount() + getString(R.string.paymentmethodselectactivity_fen));
                                }else if (null != prodType && prodType.indexOf(getString(R.string.zhengjianzhao_photo))!= -1) {
                                    payment_travels_text_textview.setText(orderItem.getCustcount() + getString(R.string.paymentmethodselectactivity_fen));
                                }else if (null != prodType && prodType.indexOf("出境卡")!= -1) {
                                    payment_travels_text_textview.setText(orderItem.getCustcount() + getString(R.string.paymentmethodselectactivity_fen));
                                }

                                // Visa rows are inserted at index 0 so they come first, each later
                                // visa row landing above the earlier one; other rows are appended.
                                // Height 0 with weight 1 shares the container height equally
                                // between rows.
                                if (null != prodType && prodType.indexOf(getString(R.string.paymentmethodselectactivity_visa))!= -1) {
                                    payment_detail_strategy_count_linearLayout.addView(travelerView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                                } else {
                                    payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                                }

                            }
                        }
                    }

                    amountText = mOrderData.getAmount() + getResources().getString(R.string.money_unit);
                } else {
                    setContentView(R.layout.activity_payment_method_select);
                    // Classic layout: the hint is hidden when getDouLi is true, and an
                    // expand/collapse toggle is wired to onClick.
                    LinearLayout payment_detail_strategy_count_linearLayout = (LinearLayout) findViewById(R.id.payment_detail_strategy_count_linearLayout);
                    // This local shadows the field of the same name, so on this path the field
                    // stays null and the getDouLi check near the end skips it; the hint is hidden
                    // here instead.
                    TextView order_select_payment_hint_textview = (TextView) findViewById(R.id.order_select_payment_hint_textview);
                    if (DataHolder.getInstance().getDouLi()) {
                        order_select_payment_hint_textview.setVisibility(View.GONE);
                    }

                    payment_up_down_textview = (TextView) findViewById(R.id.payment_up_down_textview);
                    payment_up_down_textview.setOnClickListener(this);
                    payment_detail_up_content_linearLayout = (LinearLayout) findViewById(R.id.payment_detail_up_content_linearLayout);
                    TextView payment_detail_duration_stay_text_textview = (TextView) findViewById(R.id.payment_detail_duration_stay_text_textview);
                    TextView payment_detail_entries_text_textview = (TextView) findViewById(R.id.payment_detail_entries_text_textview);
                    TextView payment_detail_validity_text_textview = (TextView) findViewById(R.id.payment_detail_validity_text_textview);
                    TextView payment_detail_cycle_time_text_textview = (TextView) findViewById(R.id.payment_detail_cycle_time_text_textview);
                    TextView payment_detail_visa_type_title_textview = (TextView) findViewById(R.id.payment_detail_visa_type_title_textview);
                    // With bMyOrderRoute set, the toggle and visa title are hidden, the detail
                    // panel gets standard side margins, and the order number and amount are
                    // replaced with values from the orderList_data extra, which must then be
                    // present.
                    if (mOrderData.bMyOrderRoute) {//我的线路、待支付
                        payment_up_down_textview.setVisibility(View.GONE);
                        payment_detail_visa_type_title_textview.setVisibility(View.GONE);
                        LinearLayout payment_detail_linearLayout = (LinearLayout) findViewById(R.id.payment_detail_linearLayout);
                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int iMargin = (int) getResources().getDimension(R.dimen.standard_margin);
                        rl.setMargins(iMargin, (int) getResources().getDimension(R.dimen.common_list_item_divider_height), iMargin, 0);
                        payment_detail_linearLayout.setLayoutParams(rl);
                        //设置数据
                        OrderListNewResponseVo mOrderListNewResponseVo = (OrderListNewResponseVo) intentPayment.getSerializableExtra("orderList_data");
                        // These overrides happen before the amount text is built, so the footer
                        // and summary show getShouldMoney rather than the original amount.
                        mOrderData.setOrder_sn(mOrderListNewResponseVo.getTradeID());
                        mOrderData.setAmount(mOrderListNewResponseVo.getShouldMoney());

                        // One row per listed order, showing getProdName and getCustCount with
                        // paymentmethodselectactivity_fen.
                        ArrayList<OrderListItemNewResponseVo> list = mOrderListNewResponseVo.getOrders();
                        if (list != null) {
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                View travelerView = LayoutInflater.from(this).inflate(R.layout.item_traveler_num, null);

                                TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.payment_travels_title_textview);
                                TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.payment_travels_text_textview);
                                View payment_dash_line_view = travelerView.findViewById(R.id.payment_dash_line_view);
                                payment_dash_line_view.setVisibility(View.GONE);

                                payment_travels_title_textview.setText(list.get(i).getProdName());
                                payment_travels_text_textview.setText(String.valueOf(list.get(i).getCustCount()) + getString(R.string.paymentmethodselectactivity_fen));

                                payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                            }
                        }
                    } else {
                        // Without bMyOrderRoute there is a single row holding the traveler_count
                        // extra, plus the product details from produt_info when that extra is
                        // present.
                        String num_str = getIntent().getStringExtra("traveler_count");

                        View travelerView = LayoutInflater.from(this).inflate(R.layout.item_traveler_num, null);

                        TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.payment_travels_title_textview);
                        TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.payment_travels_text_textview);

                        View payment_dash_line_view = travelerView.findViewById(R.id.payment_dash_line_view);
                        payment_dash_line_view.setVisibility(View.GONE);

                        payment_travels_title_textview.setText(R.string.paymentmethodselectactivity_banqianrenshu);
                        payment_travels_text_textview.setText(num_str);
                        payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

                        //添加产品名称
                        ProductInfo mProductInfo = (ProductInfo) intentPayment.getSerializableExtra("produt_info");
                        // Without produt_info, myTradeName stays null and goToPay will not start
                        // payment for trade type "1".
                        if (mProductInfo != null) {
                            myTradeName = mProductInfo.getProduct_name();
                            payment_detail_visa_type_title_textview.setText(mProductInfo.getProduct_name());
                            payment_detail_duration_stay_text_textview.setText(mProductInfo.getStay());
                            payment_detail_entries_text_textview.setText(mProductInfo.getEntry());
                            payment_detail_validity_text_textview.setText(mProductInfo.getValid());
                            payment_detail_cycle_time_text_textview.setText(mProductInfo.getCycle());
                        }
                    }
                    amountText = mOrderData.getAmount() + getResources().getString(R.string.money_unit);
                }
            } else if (mOrderData.getTrade_type().equals("90")) {
                setContentView(R.layout.activity_payment_method_select_single_commodity);
                tv_douli_lin = (LinearLayout) findViewById(R.id.tv_douli_lin);
                tv_youhui = (TextView) findViewById(R.id.tv_youhui);
                order_select_payment_hint_textview = (TextView) findViewById(R.id.order_select_payment_hint_textview);
                LinearLayout payment_detail_strategy_count_linearLayout = (LinearLayout) findViewById(R.id.payment_detail_strategy_count_linearLayout);

                TextView payment_detail_visa_type_title_textview = (TextView) findViewById(R.id.payment_detail_visa_type_title_textview);
                TextView payment_detail_visa_type_subtitle_textview = (TextView) findViewById(R.id.payment_detail_visa_type_subtitle_textview);

                TextView payment_order_num_text_textview = (TextView) findViewById(R.id.payment_order_num_text_textview);
                LinearLayout layout = (LinearLayout) findViewById(R.id.payment_order_num_layout);

                payment_detail_visa_type_title_textview.setText(mOrderData.getTrade_name());
                payment_detail_visa_type_subtitle_textview.setText(mOrderData.getTrade_detail());
                payment_order_num_text_textview.setText(mOrderData.getTrade_id());

                // Hides the subtitle and adds a purchase-count row showing traveler_count with
                // paymentmethodselectactivity_fen.
                if (mOrderData.getTrade_type().equals("90")) {
                    payment_detail_visa_type_subtitle_textview.setVisibility(View.GONE);
                    strArrPayTypes = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), getString(R.string.util_pay_alipay), getString(R.string.paymentmethodselectactivity_wechatpay), getString(R.string.util_pay_icbcpay)};
                    icon_res = new int[]{R.drawable.yinlian_icon, R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon, R.drawable.icon_icbc};
                    String num_str = getIntent().getStringExtra("traveler_count");

                    View travelerView = LayoutInflater.from(this).inflate(R.layout.item_traveler_num, null);

                    TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.payment_travels_title_textview);
                    TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.payment_travels_text_textview);
                    View payment_dash_line_view = travelerView.findViewById(R.id.payment_dash_line_view);
                    payment_dash_line_view.setVisibility(View.GONE);

                    payment_travels_title_textview.setText(R.string.paymentmethodselectactivity_but_count);
                    payment_travels_text_textview.setText(num_str + getString(R.string.paymentmethodselectactivity_fen));
                    payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                }

                //添加套餐数量
                ArrayList<SingleCommodityDetailSku> mSingleCommoditySkuList = (ArrayList<SingleCommodityDetailSku>) getIntent().getSerializableExtra("sku_list");
                if (null != mSingleCommoditySkuList) {
                    int size = mSingleCommoditySkuList.size();
                    int textColor = getResources().getColor(R.color.dark_black_text_color);
                    for (int i = 0; i < size; i++) {
                        SingleCommodityDetailSku singleCommodityDetailSku = mSingleCommoditySkuList.get(i);
                        if (null != singleCommodityDetailSku) {
                            View travelerView = LayoutInflater.from(this).inflate(R.layout.item_traveler_num, null);
                            TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.payment_travels_title_textview);
                            TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.payment_travels_text_textview);
                            View payment_line_view = travelerView.findViewById(R.id.payment_line_view);
                            payment_line_view.setVisibility(View.GONE);

                            payment_travels_title_textview.setTextColor(textColor);
                            payment_travels_title_textview.setText(singleCommodityDetailSku.getSku_desc());
                            payment_travels_text_textview.setText(singleCommodityDetailSku.getSku_count() + getString(R.string.paymentmethodselectactivity_fen));
                            payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                        }
                    }
                }

                amountText = getResources().getString(R.string.money_mark) + mOrderData.getAmount();
            } else {
                // Remaining trade types show the trade name, a subtitle hidden when
                // getTrade_detail is empty, and the order number, then add type-specific rows
                // below.
                setContentView(R.layout.activity_payment_method_select_single_commodity);
                tv_douli_lin = (LinearLayout) findViewById(R.id.tv_douli_lin);
                tv_youhui = (TextView) findViewById(R.id.tv_youhui);
                TextView    tickets_dec_txt = (TextView) findViewById(R.id.tickets_dec_txt);
                order_select_payment_hint_textview = (TextView) findViewById(R.id.order_select_payment_hint_textview);
                LinearLayout payment_detail_strategy_count_linearLayout = (LinearLayout) findViewById(R.id.payment_detail_strategy_count_linearLayout);

                TextView payment_detail_visa_type_title_textview = (TextView) findViewById(R.id.payment_detail_visa_type_title_textview);
                TextView payment_detail_visa_type_subtitle_textview = (TextView) findViewById(R.id.payment_detail_visa_type_subtitle_textview);

                TextView payment_order_num_text_textview = (TextView) findViewById(R.id.payment_order_num_text_textview);

                payment_detail_visa_type_title_textview.setText(mOrderData.getTrade_name());
                payment_detail_visa_type_subtitle_textview.setText(mOrderData.getTrade_detail());
                if (TextUtils.isEmpty(mOrderData.getTrade_detail())) {
                    payment_detail_visa_type_subtitle_textview.setVisibility(View.GONE);
                }
                payment_order_num_text_textview.setText(mOrderData.getOrder_sn());
                // The tickets description is shown only for trade type "29".
                if("29".equals(mOrderData.getTrade_type())){
                    tickets_dec_txt.setVisibility(View.VISIBLE);
                }else{
                    tickets_dec_txt.setVisibility(View.GONE);
                }
                // For trade type "21", insurance types "2" and "3" restrict the list to the single
                // util_pay_alipay label, and any other value keeps all four labels; a
                // purchase-count row shows traveler_count.
                if (mOrderData.getTrade_type().equals("21")) {
                    payment_detail_visa_type_subtitle_textview.setVisibility(View.GONE);
                    if(mOrderData.getInsuranceType()!=null && (mOrderData.getInsuranceType().equals("3") || mOrderData.getInsuranceType().equals("2"))) {
                        strArrPayTypes = new String[]{getString(R.string.util_pay_alipay)};
                    }else{
                        strArrPayTypes = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
                                getString(R.string.util_pay_alipay),
                                getString(R.string.paymentmethodselectactivity_wechatpay),
                                getString(R.string.util_pay_icbcpay)};
                    }
                    icon_res = new int[]{R.drawable.yinlian_icon, R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon, R.drawable.icon_icbc};
                    String num_str = getIntent().getStringExtra("traveler_count");

                    View travelerView = LayoutInflater.from(this).inflate(R.layout.item_traveler_num, null);

                    TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.payment_travels_title_textview);
                    TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.payment_travels_text_textview);
                    View payment_dash_line_view = travelerView.findViewById(R.id.payment_dash_line_view);
                    payment_dash_line_view.setVisibility(View.GONE);

                    payment_travels_title_textview.setText(getString(R.string.paymentmethodselectactivity_but_count));
                    payment_travels_text_textview.setText(num_str + getString(R.string.paymentmethodselectactivity_fen));
                    payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                }
                //添加套餐数量
                ArrayList<SingleCommodityDetailSku> mSingleCommoditySkuList = (ArrayList<SingleCommodityDetailSku>) getIntent().getSerializableExtra("sku_list");
                // Trade type "50" adds one priced row per SKU with a positive count, one row per
                // insurance from data_insurance_key, and a coupon row when a coupon extra is
                // present. layout_day_tour_view is inflated with the container as parent but not
                // attached, so its layout params are kept and addView attaches it.
                if (mOrderData.getTrade_type().equals("50")) {//跟团游
                    if (null != mSingleCommoditySkuList && mSingleCommoditySkuList.size() > 0) {
                        for (int i = 0; i < mSingleCommoditySkuList.size(); i++) {
                            try {
                                SingleCommodityDetailSku singleCommodityDetailSku = mSingleCommoditySkuList.get(i);
                                // A SKU whose count or price fails to parse throws inside the try
                                // and is left out without notice. The price is count times unit
                                // price as a float, so count 2 and price "199.5" give money_mark
                                // followed by "399.0".
                                int sku_count = Integer.parseInt(singleCommodityDetailSku.getSku_count());
                                if (sku_count > 0) {
                                    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_day_tour_view, payment_detail_strategy_count_linearLayout, false);
                                    TextView title = (TextView) view.findViewById(R.id.payment_amount_title_textview);
                                    title.setText(singleCommodityDetailSku.getSku_desc());

                                    TextView price = (TextView) view.findViewById(R.id.payment_amount_money_text_textview1);
                                    float p = Float.valueOf((singleCommodityDetailSku.getSku_price()));
                                    price.setText(getResources().getString(R.string.money_mark) + (sku_count * p));

                                    payment_detail_strategy_count_linearLayout.addView(view);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Each insurance price is multiplied by the total SKU count: SKU counts 2 and
                    // 1 with an insurance price of "20" give 3 × 20, shown as "60.0".
                    int skuCount = getSkuCount(mSingleCommoditySkuList);//出行人数

                    List<DTStarrCancelInsurancesResponseData.InsuranceList> insuranceLists = (List<DTStarrCancelInsurancesResponseData.InsuranceList>) getIntent().getSerializableExtra("data_insurance_key");
                    if (null != insuranceLists && insuranceLists.size() > 0) {
                        for (int i = 0; i < insuranceLists.size(); i++) {
                            DTStarrCancelInsurancesResponseData.InsuranceList insuranceList = insuranceLists.get(i);

                            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_day_tour_view, payment_detail_strategy_count_linearLayout, false);

                            TextView title = (TextView) view.findViewById(R.id.payment_amount_title_textview);
                            title.setText(insuranceList.getName());

                            TextView price = (TextView) view.findViewById(R.id.payment_amount_money_text_textview1);
                            // An unparsable insurance price leaves the amount blank instead of
                            // dropping the row.
                            try {
                                float p = Float.valueOf((insuranceList.getPrice()));
                                price.setText(getResources().getString(R.string.money_mark) + (skuCount * p));
                            } catch (Exception e) {
                                price.setText("");
                            }

                            payment_detail_strategy_count_linearLayout.addView(view);
                        }
                    }

                    // The coupon row shows the coupon money as given with a minus sign in front;
                    // it does not change the amount shown elsewhere.
                    MyCouponData selectedMyCoupon = (MyCouponData) getIntent().getSerializableExtra("coupon");
                    if (selectedMyCoupon != null) {
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_day_tour_view, payment_detail_strategy_count_linearLayout, false);

                        TextView title = (TextView) view.findViewById(R.id.payment_amount_title_textview);
                        title.setText("优惠券");

                        TextView price = (TextView) view.findViewById(R.id.payment_amount_money_text_textview1);
                        String favorMoney = selectedMyCoupon.getMoney();
                        price.setText("-" + favorMoney);

                        payment_detail_strategy_count_linearLayout.addView(view);
                    }
                } else {
                    // Other single-commodity types get one row per non-null SKU, showing the count
                    // with paymentmethodselectactivity_zhang by default.
                    if (null != mSingleCommoditySkuList) {
						int size = mSingleCommoditySkuList.size();
						int textColor = getResources().getColor(R.color.dark_black_text_color);
						for (int i = 0; i < size; i++) {
							SingleCommodityDetailSku singleCommodityDetailSku = mSingleCommoditySkuList.get(i);
							if (null != singleCommodityDetailSku) {
								View travelerView = LayoutInflater.from(this).inflate(R.layout.item_traveler_num, null);
								TextView payment_travels_title_textview = (TextView) travelerView.findViewById(R.id.payment_travels_title_textview);
								TextView payment_travels_text_textview = (TextView) travelerView.findViewById(R.id.payment_travels_text_textview);
								View payment_line_view = travelerView.findViewById(R.id.payment_line_view);
								payment_line_view.setVisibility(View.GONE);

								payment_travels_title_textview.setTextColor(textColor);
								payment_travels_title_textview.setText(singleCommodityDetailSku.getSku_desc());
								payment_travels_text_textview.setText(singleCommodityDetailSku.getSku_count() + getString(R.string.paymentmethodselectactivity_zhang));
								// Trade type "27" switches the unit to
								// paymentmethodselectactivity_tai, unless the IS_PHONE_CARD extra
								// is "2701", which restores paymentmethodselectactivity_zhang.
								if ("27".equals(mOrderData.getTrade_type())){
									payment_travels_title_textview.setText(singleCommodityDetailSku.getSku_desc());
									payment_travels_text_textview.setText(singleCommodityDetailSku.getSku_count() + getString(R.string.paymentmethodselectactivity_tai));
									if ("2701".equals(getIntent().getStringExtra("IS_PHONE_CARD"))) {
										payment_travels_text_textview.setText(singleCommodityDetailSku.getSku_count() + getString(R.string.paymentmethodselectactivity_zhang));
									}
								}
								payment_detail_strategy_count_linearLayout.addView(travelerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
							}
						}
					}
                }

                amountText = getResources().getString(R.string.money_mark) + mOrderData.getAmount();
            }
            // The displayed amount is set here for every trade type as money_mark followed by
            // getAmount, so on the bMyOrderRoute path it uses the ShouldMoney copied earlier.
            amountText = getResources().getString(R.string.money_mark) + mOrderData.getAmount();
            // The back image in the title bar is handled by this activity's onClick, which leads
            // to onBackPressed.
            TopContent_U.setTopCenterTitleTextView(this, R.string.order_select_payment_title);
            TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

            ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
            TextView tv_showld_pay = (TextView) findViewById(R.id.tv_showld_pay);
            tv_showld_pay.setText(amountText);

            // When getDouLi is true, the shown total is replaced by String_U.sum of the amount and
            // the discount row shows String_U.youhui of it. The null checks cover the classic
            // layout, which does not assign these views.
            if (DataHolder.getInstance().getDouLi()) {
                if (tv_douli_lin != null) {
                    tv_douli_lin.setVisibility(View.VISIBLE);
                }
                if (tv_youhui != null) {
                    tv_youhui.setText(getResources().getString(R.string.money_mark) + String_U.youhui(mOrderData.getAmount()));
                }
                tv_showld_pay.setText(getResources().getString(R.string.money_mark) + String_U.sum(mOrderData.getAmount()));
            }

            // The bottom bar starts payment. With getDouLi true it calls getNewDouLiPayParams with
            // the amount, name and order number; otherwise goToPay uses the selected list row.
            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DataHolder.getInstance().getDouLi()) {//使用豆力支付
                        Payment_U mPayment_U = new Payment_U(PaymentMethodSelectActivity.this);

                        mPayment_U.getNewDouLiPayParams(mOrderData.getAmount(), mOrderData.getTrade_name(), "", mOrderData.getOrder_sn());
                    } else {
                        goToPay();
                    }
                }
            });

            payment_method_scrollView = (NoFadingScrollView) findViewById(R.id.payment_method_scrollView);
            order_amt_textview = (TextView) findViewById(R.id.payment_amount_money_text_textview);
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            // The payment list reports row taps to onItemClick; it is filled later by initPay, not
            // here.
            order_payment_listView = (CompanyListView) findViewById(R.id.order_payment_listView);
            ImageView iv_dou = (ImageView) findViewById(R.id.iv_dou);
            order_payment_listView.setOnItemClickListener(this);
            // With getDouLi true the method list and its hint are hidden, so payment goes only
            // through the bottom bar, and the title text and icon are switched.
            if (DataHolder.getInstance().getDouLi()) {
                if (order_payment_listView != null) {
                    order_payment_listView.setVisibility(View.GONE);
                }
                if (order_select_payment_hint_textview != null) {
                    order_select_payment_hint_textview.setVisibility(View.GONE);
                }
            }
            if (DataHolder.getInstance().getDouLi()) {
                iv_dou.setVisibility(View.VISIBLE);
                tv_title.setText("兜礼积分");
            }
            // Copies the final footer text, including any getDouLi sum, so the summary amount and
            // the footer match.
            order_amt_textview.setText(tv_showld_pay.getText().toString());
        }

    }

    /**
     * Adds up the parsed getSku_count of every SKU. Counts that fail to parse are logged and
     * skipped, so "2", "1" and "x" give 3, and a null or empty list gives 0. The result multiplies
     * insurance prices in initView.
     */
    protected int getSkuCount(ArrayList<SingleCommodityDetailSku> sku) {
        int mInsuranceCount=0;
        if (null != sku && sku.size() > 0) {
            for (int i = 0; i < sku.size(); i++) {
                SingleCommodityDetailSku singleCommodityDetailSku = sku.get(i);
                String sku_count = singleCommodityDetailSku.getSku_count();
                try {
                    mInsuranceCount=mInsuranceCount+Integer.parseInt(sku_count);
                } catch (Exception e) {
                    Log_U.print(e.getMessage());
                }
            }
        }
        return mInsuranceCount;
    }

    /**
     * updateListView starts the list build, which may wait on asynchronous replies, while
     * uploadXiaoNengTrace sends the order report in parallel. Both replies arrive in onResponse or
     * onErrorResponse.
     */
    private void initData() {
        updateListView();
        uploadXiaoNengTrace();
    }

    /**
     * 获取支付立减标签
     */
    private void getPayFavorable() {
        // Shows the progress dialog and requests discount labels for platform "ad".
        // UpdateResponseImpl calls back onResponse with a GetPayFavorableResponseVo, or calls
        // onErrorResponse; both dismiss the dialog and run initPay, so the list appears whether or
        // not the request succeeds.
        showDialog();
        GetPayFavorableRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetPayFavorableRequestVo();
        GetPayFavorableRequestData data = new GetPayFavorableRequestData();
        data.setPlatform("ad");
        mGetUpdateCouponOrderStatusRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetUpdateCouponOrderStatusRequestVo, Constants.GET_PAYMENT_DISCOUNT_TYPE);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetPayFavorableResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 小能上报订单
     */
    private void uploadXiaoNengTrace() {

        // Reports the order number with the machine id and trail session id from GlobalParam. Its
        // reply goes to the same onResponse, which only dismisses the dialog for it, but a failure
        // reaches onErrorResponse, which also runs initPay.
        CreateXiaoNengOrderRequestVo mGetUpdateCouponOrderStatusRequestVo = new CreateXiaoNengOrderRequestVo();
        CreateXiaoNengOrderRequestData data = new CreateXiaoNengOrderRequestData();
        data.setOrder_id(mOrderData.getOrder_sn());
        data.setPayurl("https://www.travelshop.example/");
        data.setCid(GlobalParam.getInstance()._machineid);
        data.setTid(GlobalParam.getInstance().getTrailSessionid());
        mGetUpdateCouponOrderStatusRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetUpdateCouponOrderStatusRequestVo, Constants.CREATE_XIAONNENG_ORDER);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, CreateXiaoNengOrderResponseVo.class);
        mGeneralResponseImpl.startNet(url);

    }

    /**
     * Handles the title back image and the expand toggle, which exists only in the classic visa
     * layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.payment_up_down_textview:
                Drawable nextDrawable;
                int up_down_icon;
                // Collapsing plays up_out, then hides the panel 200 ms later and clears the
                // animation so the hidden view keeps none. Expanding makes the panel visible
                // before starting down_in, because an invisible view would not show the animation.
                if (payment_detail_up_content_linearLayout.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
                    payment_detail_up_content_linearLayout.startAnimation(animation);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            payment_detail_up_content_linearLayout.setVisibility(View.GONE);
                            payment_detail_up_content_linearLayout.clearAnimation();
                        }
                    }, 200);

                    payment_up_down_textview.setText(R.string.paymentmethodselectactivity_expend);
                    up_down_icon = R.drawable.payment_detail_down;
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
                    payment_detail_up_content_linearLayout.setVisibility(View.VISIBLE);
                    payment_detail_up_content_linearLayout.startAnimation(animation);

                    payment_up_down_textview.setText(R.string.paymentmethodselectactivity_unexpend);
                    up_down_icon = R.drawable.payment_detail_up;
                }
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them the arrow would not appear.
                nextDrawable = getResources().getDrawable(up_down_icon);
                nextDrawable.setBounds(0, 0, nextDrawable.getMinimumWidth(), nextDrawable.getMinimumHeight());
                payment_up_down_textview.setCompoundDrawables(null, null, nextDrawable, null);
                break;
        }
    }

    /**
     * For trade types "1", "50", "56", "29", "2701" and "27", the list is built only after the
     * asynchronous getSEPayInfo query and then getPayFavorable. Every other type builds it at once
     * with initPay and no discount data. isPayError is set true first so no device icon is used
     * until onResult succeeds.
     */
    private void updateListView() {
        isPayError = true;
        if (String_U.equal(mOrderData.getTrade_type(), "1") || String_U.equal(mOrderData.getTrade_type(), "50") || String_U.equal(mOrderData.getTrade_type(), "56") || String_U.equal(mOrderData.getTrade_type(), "29") || String_U.equal(mOrderData.getTrade_type(), "2701") || String_U.equal(mOrderData.getTrade_type(), "27")) {
            showDialog();
            UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
                @Override
                public void onResult(String payType, String type, int resultCode, Bundle bundle) {
                    // An empty payType is given a default label, so the fifth entry always has
                    // text. payType and type are kept in paymethod and seType for initPay and
                    // goToPay. icon_res keeps four icons, so the fifth entry's icon comes from
                    // seType.
                    if (TextUtils.isEmpty(payType)) {
                        payType = "手机支付";
                    }
                    dismissDialog();
                    paymethod = payType;
                    isPayError = false;
                    seType = type;//判断是否支持
                    strArrPayTypes = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), MainApp.getInstance().getString(R.string.util_pay_icbcpay), payType};
					getPayFavorable();
                    icon_res = new int[]{R.drawable.yinlian_icon, R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon, R.drawable.icon_icbc};
                }

                @Override
                public void onError(String code, String type, String message, String detail) {
                    isPayError = true;
                    strArrPayTypes = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
                    icon_res = new int[]{R.drawable.yinlian_icon, R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon, R.drawable.icon_icbc};
					getPayFavorable();
                }
            });
        } else {
            initPay();
        }

    }

    /**
     * Builds one PaymentMethodData per label, giving each the icon at the same index, the last
     * entry a seType icon after a successful query, and discount tips from dataArrayList. It then
     * preselects row 0 and updates or creates the adapter. For example, five labels with seType
     * "04" give rows 0–3 the icon_res icons, while row 4 has no icon_res entry and gets the
     * drawable chosen for "04".
     */
    private void initPay() {
        if (strArrPayTypes != null) {
            PaymentMethodData mPaymentMethodData;
            for (int i = 0; i < strArrPayTypes.length; i++) {
                mPaymentMethodData = new PaymentMethodData();
                mPaymentMethodData.payType = strArrPayTypes[i];
                if (i < icon_res.length) {
                    mPaymentMethodData.payIcon = icon_res[i];
                }

                if (!isPayError) {
                    // After a successful query the last entry is the device entry. seType picks
                    // its drawable: "02", "27", "04" and "25" each have their own, and any other
                    // code falls back to yinlian_icon.
                    if (!TextUtils.isEmpty(seType) && (i == (strArrPayTypes.length - 1))) {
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
                    }
                }
                // The literal label "银联支付" is matched against entries whose getPmethod is "01";
                // with several matches, the last one's getAlert becomes the tip. Entries {"01", A}
                // and {"01", B} give this row isShowDiscount true and tip B.
                if ((strArrPayTypes[i].equals("银联支付"))) {
                    if (dataArrayList != null && dataArrayList.size() > 0) {
                        for (int j = 0; j < dataArrayList.size(); j++) {
                            if (dataArrayList.get(j).getPmethod() != null &&
                                    dataArrayList.get(j).getPmethod().equals("01")) {
                                mPaymentMethodData.isShowDiscount = true;
                                mPaymentMethodData.tips = dataArrayList.get(j).getAlert();
                            }

                        }
                    }
                } else {
                    // The device entry takes discounts whose getPmethod equals seType; any other
                    // label is explicitly marked as having no discount.
                    if (paymethod != null && strArrPayTypes[i].equals(paymethod)) {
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
                }
                // Keys 0 to length-1 are overwritten each time initPay runs, so a rebuild replaces
                // the earlier rows at those indices.
                datas.put(i, mPaymentMethodData);
            }
            // The first row starts selected, matching the initial position of 0.
            datas.get(0).select = true;
            // The adapter is created once and refreshed with updateAdapter afterwards, so repeated
            // calls from onResponse and onErrorResponse reuse it.
            PaymentMethodAdpterNew mPaymentMethodAdpter = (PaymentMethodAdpterNew) order_payment_listView.getAdapter();
            if (mPaymentMethodAdpter == null) {
                order_payment_listView.setAdapter(new PaymentMethodAdpterNew(this, datas));
            } else {
                mPaymentMethodAdpter.updateAdapter(datas);
            }
            // The list sits inside a scroll view, so its height is set from its children to show
            // every row.
            payment_method_scrollView.setListViewHeightBasedOnChildren(order_payment_listView);
        }
    }

    /**
     * Unless from equals "route", it starts the order list (for bMyOrderRoute orders) or the main
     * tab screen with action com.taldator.main.ORDER. CLEAR_TOP with SINGLE_TOP brings an existing
     * instance to the front, finishes the activities above it, and hands it the intent instead of
     * creating a new one. The activity itself is then finished through super.onBackPressed.
     */
    @Override
    public void onBackPressed() {

        if (TextUtils.isEmpty(from) || !from.equals("route")) {
            //从route界面进入时直接出栈，其他情况跳回到首页
            Intent iBackMain = new Intent(this, mOrderData.bMyOrderRoute ? ChannelOrderListFragmentActivity.class : NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            iBackMain.setAction("com.taldator.main.ORDER");
            startActivity(iBackMain);
        } else {
            super.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * Clears every select flag, marks the tapped row and refreshes the adapter. The index is
     * stored in position, which goToPay uses to read strArrPayTypes, relying on datas keys
     * matching label indices.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (mOrderData != null) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).select = false;
            }
            datas.get(index).select = true;
            PaymentMethodAdpterNew mPaymentMethodAdpter = (PaymentMethodAdpterNew) order_payment_listView.getAdapter();
            if (mPaymentMethodAdpter == null) {
                order_payment_listView.setAdapter(new PaymentMethodAdpterNew(this, datas));
            } else {
                mPaymentMethodAdpter.updateAdapter(datas);
            }
            position = index;
        }
    }

    /**
     * Derives source, async_url and trade_name from the trade type and copies the name, detail and
     * traveler_count into mOrderData. It then asks Payment_U for server pay parameters with the
     * channel code that belongs to the selected label. Trade type "21" also appends the order
     * number to async_url and calls setPingAnInsure("3") unless the insurance type is "3".
     */
    private void goToPay() {
        if (position == -1) {
            Toast_U.showToast(this, "请选择支付方式！");
        } else {
            String source;
            String async_url;
            String trade_name;

            if (mOrderData.getTrade_type().equals("1")) {//签证
                source = "visa";
                async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;
                trade_name = myTradeName;
            } else if (mOrderData.getTrade_type().equals("21")) {//保险
                source = "Insurance";
                async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_INSURANCE + mOrderData.getOrder_sn();
                if (!"3".equals(mOrderData.getInsuranceType())) {
                    mOrderData.setPingAnInsure("3");
                }
                trade_name = mOrderData.getTrade_name();
            } else if (String_U.equal(mOrderData.getTrade_type(), "50") || String_U.equal(mOrderData.getTrade_type(), "56") || String_U.equal(mOrderData.getTrade_type(), "29") || String_U.equal(mOrderData.getTrade_type(), "2701") || String_U.equal(mOrderData.getTrade_type(), "27")) {
                source = "single";
                async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                trade_name = mOrderData.getTrade_name();
            } else {
                source = "OrderProduct";
                async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                trade_name = mOrderData.getTrade_name();
            }

            // An empty trade_name stops here without starting payment. For trade type "1" this
            // happens when produt_info was missing, because trade_name comes from myTradeName.
            if (!TextUtils.isEmpty(trade_name)) {
                mOrderData.setTrade_name(trade_name);
                mOrderData.setTrade_detail(trade_name);
                mOrderData.setNumber(getIntent().getStringExtra("traveler_count"));

                Payment_U mPayment_U = new Payment_U(PaymentMethodSelectActivity.this, mOrderData);
                // The switch compares the label text itself, so a case is reached only when the
                // resource string equals the literal. Each known label passes its own code ("1",
                // "6", "4", "15") to getNewServerPayParams after isUnionPay(false, null).
                switch (strArrPayTypes[position]) {

                    case "支付宝支付":
                        GoogleGTM_U.sendV3event("visa_buy", "pay_type", getString(R.string.paymentmethodselectactivity_alipay), 0L);
                        mPayment_U.isUnionPay(false, null);
                        mPayment_U.getNewServerPayParams("1", source, async_url, mOrderData.getAccount_id());
                        break;
                    case "微信支付":
                        GoogleGTM_U.sendV3event("visa_buy", "pay_type", getString(R.string.paymentmethodselectactivity_wechatpay), 0L);
                        mPayment_U.isUnionPay(false, null);
                        mPayment_U.getNewServerPayParams("6", source, async_url, mOrderData.getAccount_id());
                        break;
                    case "银联支付":
                        mPayment_U.isUnionPay(false, null);
                        mPayment_U.getNewServerPayParams("4", source, async_url, mOrderData.getAccount_id());
                        break;
                    case "工行e支付":
                        mPayment_U.isUnionPay(false, null);
                        mPayment_U.getNewServerPayParams("15", source, async_url, mOrderData.getAccount_id());
                        break;
                    default:
                        // 手机厂商控件支付
                        if (strArrPayTypes[position].equals(paymethod)) {
                            // A label that matches no case is paid as device payment only if it
                            // equals paymethod, using isUnionPay(true, seType) and code "4"; any
                            // other label does nothing.
                            mPayment_U.isUnionPay(true, seType);
                            mPayment_U.getNewServerPayParams("4", source, async_url, mOrderData.getAccount_id());
                        }
                        break;
                }
                // After the request is started, from values "visaroom" and "visaphoto" register
                // VisaRoom3Activity or VisaUploadPicturesActivity through
                // setCallBackClassForHuaWei; other values register nothing.
                if (from != null && !from.equals("")) {
                    if (from.equals("visaroom")) {
                        mPayment_U.setCallBackClassForHuaWei(VisaRoom3Activity.class, true);
                    } else if (from.equals("visaphoto")) {
                        mPayment_U.setCallBackClassForHuaWei(VisaUploadPicturesActivity.class, true);
                    }
                }
                mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
            }
        }
    }

    /**
     * Passed to each Payment_U in goToPay; it only logs onUpdate and changes nothing on this
     * screen.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
        }
    };


    /**
     * Every reply dismisses the dialog. Only the discount reply stores dataArrayList and rebuilds
     * the list; the uploadXiaoNengTrace reply is otherwise ignored.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetPayFavorableResponseVo) {
            GetPayFavorableResponseVo favorableVo = (GetPayFavorableResponseVo) responseVo;
            dataArrayList = favorableVo.getData();
            initPay();
        } else if (responseVo instanceof GetPayFavorableResponseVo) {
        }
    }

    /**
     * A failure from either request dismisses the dialog and builds the list from whatever
     * dataArrayList holds, so a failed discount request yields rows without discount tips.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        initPay();
    }
}
