/*
 * Shows the details of one Wi-Fi device order and lets the user start paying for it. The host
 * passes in the order response, status, trade id, country code and sub-order id through setData
 * before the view is built. onAttach gets the image loader, and onCreateView inflates and binds
 * the views through initView. applyData then fills the views and caches the total, product id and
 * first SKU's description and price that payment needs later. Tapping the commodity detail view
 * runs initPay, which either opens a discount dialog or queries the UnionPay handset payment info,
 * rebuilds the payment label list and hands it to startPay, whose item listener builds an
 * OrderData and asks the server for payment parameters.
 */
package com.taldator.wifi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.MainApp;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.holiday.Invoice;
import com.taldator.net.response.wifi.WifiOrderDetailResponseData;
import com.taldator.net.response.wifi.WifiSkuInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.views.CompanyListView;
import com.taldator.visaroom3.DataHolder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.List;

public class WifiOrderInfoFragment extends BaseFragment implements View.OnClickListener{
    private Activity mActivity;
    private TextView mOrderInfoNumberValueTextview;
    private TextView mOsOrderInfoStatusValueTextview;
    private TextView mOrderInfoTimeValueTextview;
    private TextView mOsOrderInfoPriceValueTextview;
    private ImageView mOsItemImg;
    private TextView mOrderInfoTitleTextview;
    private TextView mProdprice;
    private TextView mOsOrderInfoPersonnumberValueTextview;
    private TextView mOsOrderTraveltimeValueTextview;
    private TextView mTvUsedate;
    private TextView mTvTakeupAddress;
    private TextView mTvReturndate;
    private TextView mTvSendbackAddress;
    private TextView mOsOrderUsernameTextview;
    private TextView mOsOrderPhoneTextview;
    private LinearLayout mLlInvoiceLayout;
    private CompanyListView mLvInvoice;
    private WifiInvoiceAdapter mWifiInvoiceAdapter;
    private TextView mTvFavorMoney;
    private LinearLayout mItemSingleCommodityBootm;
    private TextView mItemSinglePrice;
    private TextView mProdcount;

    private View mRootView;
    private DataTransfer dataTransfer;
    private WifiOrderDetailResponseData mWifiOrderDetailResponseData;
    private String mTradeStatus;
    private String mTradeId;
    private String mTotalMoney;
    private String mProductId;
    private String mSkuPrice;
    private String mSkuDesc;
    private OrderProductRecommendView mOrderProductRecommendView;
    private String countryCode;
    private String subOrderId;

    /**
     * Only stores the values and draws nothing. onCreateView calls applyData only when the
     * response is non-null, and initView hands subOrderId and countryCode to the recommendation
     * view. So this must run before the view is created for either to take effect; a later call
     * shows nothing until applyData is called directly.
     */
    public void setData(WifiOrderDetailResponseData wifiOrderDetailResponseData, String tradeStatus, String tradeID, String countryCode, String subOrderId) {
        this.mTradeId = tradeID;
        this.mTradeStatus = tradeStatus;
        this.mWifiOrderDetailResponseData = wifiOrderDetailResponseData;
        this.countryCode = countryCode;
        this.subOrderId = subOrderId;
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity is kept because the adapter, dialogs, toasts and each Payment_U built later
        // all take it as their context.
        mActivity = activity;
        // Obtained here so the loader exists before applyData uses it for the product image.
        dataTransfer = DataTransfer.getDataTransferInstance(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        mRootView = inflater.inflate(R.layout.activity_wifi_order_info, container, false);
        initView();
        // Skips filling when setData was not called beforehand, since every line of applyData
        // reads the response.
        if (mWifiOrderDetailResponseData != null) {
            applyData();
        }
        return mRootView;
    }

    private void initView(){
        mOrderInfoNumberValueTextview = (TextView) mRootView.findViewById(R.id.os_order_info_number_value_textview);
        mOsOrderInfoStatusValueTextview = (TextView) mRootView.findViewById(R.id.os_order_info_status_value_textview);
        mOrderInfoTimeValueTextview = (TextView) mRootView.findViewById(R.id.os_order_info_time_value_textview);
        mOsOrderInfoPriceValueTextview = (TextView) mRootView.findViewById(R.id.os_order_info_price_value_textview);
        mOsItemImg = (ImageView) mRootView.findViewById(R.id.os_item_img);
        mOrderInfoTitleTextview = (TextView) mRootView.findViewById(R.id.os_order_info_title_textview);
        mProdprice = (TextView) mRootView.findViewById(R.id.prodprice);
        mOsOrderInfoPersonnumberValueTextview = (TextView) mRootView.findViewById(R.id.os_order_info_personnumber_value_textview);
        mOsOrderTraveltimeValueTextview = (TextView) mRootView.findViewById(R.id.os_order_traveltime_value_textview);
        mTvUsedate = (TextView) mRootView.findViewById(R.id.tv_usedate);
        mTvTakeupAddress = (TextView) mRootView.findViewById(R.id.tv_takeup_address);
        mTvReturndate = (TextView) mRootView.findViewById(R.id.tv_returndate);
        mTvSendbackAddress = (TextView) mRootView.findViewById(R.id.tv_sendback_address);
        mOsOrderUsernameTextview = (TextView) mRootView.findViewById(R.id.os_order_username_textview);
        mOsOrderPhoneTextview = (TextView) mRootView.findViewById(R.id.os_order_phone_textview);
        mLlInvoiceLayout = (LinearLayout) mRootView.findViewById(R.id.ll_invoice_layout);

        // The adapter starts empty and is attached now; applyInvoiceData pushes the invoice list
        // into it later.
        mWifiInvoiceAdapter = new WifiInvoiceAdapter(mActivity);
        mLvInvoice = (CompanyListView) mRootView.findViewById(R.id.lv_invoice);
        mLvInvoice.setAdapter(mWifiInvoiceAdapter);

        mTvFavorMoney = (TextView) mRootView.findViewById(R.id.tv_favor_money);

        mItemSingleCommodityBootm = (LinearLayout)mRootView.findViewById(R.id.item_single_commodity_bootm);
        mItemSinglePrice = (TextView)mRootView.findViewById(R.id.item_single_price);
        mProdcount = (TextView)mRootView.findViewById(R.id.prodcount);

        // The only click target this class wires up; onClick routes it to initPay.
        mRootView.findViewById(R.id.single_commodity_detail).setOnClickListener(this);

        mOrderProductRecommendView = (OrderProductRecommendView) mRootView.findViewById(R.id.test_wifi);
        // Reads subOrderId and countryCode as they are when the view is created, so a later
        // setData call does not change the recommendations.
        mOrderProductRecommendView.initData(9,subOrderId,countryCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.single_commodity_detail:
                initPay();
                break;
        }
    }

    /**
     * Built from app string resources when the fragment object is constructed. This default list
     * is replaced in both callbacks of the UnionPay query before startPay reads it.
     */
    String[] paymethod = {MainApp.getInstance().getString(R.string.util_pay_yinlianpay),MainApp.getInstance().getString(R.string.util_pay_alipay),MainApp.getInstance().getString(R.string.util_pay_wechatpay)};        //支付方式
    /**
     * Reset to false on every selection and set to true only when the chosen label is the handset
     * channel reported by the query.
     */
    private boolean isUnionPay = false;
    /**
     * Set by onError and cleared by onResult; the default branch of startPay reads it to refuse
     * the handset channel.
     */
    private boolean isPayError =  false;
    /**
     * Holds the message shown for a failed handset channel. onError overwrites it only for codes
     * 01, 02 and 04, so any other code keeps the previous text.
     */
    private String errorCode = "手机不支持控件支付，请选中其他支付方式！";
    /**
     * Stays null until a UnionPay query callback runs, which always happens before startPay opens
     * its dialog.
     */
    private  String payChannelName ;
    /**
     * Only logs; every Payment_U created in startPay gets this listener.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
        Log_U.Log_v("OnNotifyUpdateListener","onUpdate ...");

        }
    };

    /**
     * Fills the screen from the stored response and caches the values payment needs. The trade
     * status comes from setData, not from the response. For example, a total of "128.00" shows as
     * "¥128.00" and a use-day count of 3 as "3天". mTotalMoney is cached before
     * applySkuDataAndBottomBar so that method can receive it as an argument.
     */
    public void applyData() {
        setTextData(mOrderInfoNumberValueTextview, mWifiOrderDetailResponseData.getTrade_id());
        applayOrderStatus(mOsOrderInfoStatusValueTextview, mTradeStatus);
        setTextData(mOrderInfoTimeValueTextview, mWifiOrderDetailResponseData.getCreate_time());
        setTextData(mOsOrderInfoPriceValueTextview, "¥"+mWifiOrderDetailResponseData.getTotalMoney());
        dataTransfer.requestImage(mOsItemImg, mWifiOrderDetailResponseData.getProduct_img(), R.drawable.os_project_default);
        mTotalMoney = mWifiOrderDetailResponseData.getTotalMoney();
        applySkuDataAndBottomBar(mWifiOrderDetailResponseData.getSku(),mTotalMoney,mTradeStatus);
        // Cached only for the OrderData built in startPay.
        mProductId = mWifiOrderDetailResponseData.getProduct_id();
        setTextData(mOsOrderTraveltimeValueTextview, mWifiOrderDetailResponseData.getUseday() +"天");
        // Date strings pass through String_U.cutEndAllTimeZero before display; the return date
        // gets the same treatment.
        setTextData(mTvUsedate, String_U.cutEndAllTimeZero(mWifiOrderDetailResponseData.getUsedate()));
        setTextData(mTvTakeupAddress,mWifiOrderDetailResponseData.getTakeup_address());
        setTextData(mTvReturndate, String_U.cutEndAllTimeZero(mWifiOrderDetailResponseData.getReturndate()));
        setTextData(mTvSendbackAddress,mWifiOrderDetailResponseData.getSendback_address());
        setTextData(mOsOrderUsernameTextview, mWifiOrderDetailResponseData.getContact_name());
        setTextData(mOsOrderPhoneTextview,mWifiOrderDetailResponseData.getContact_mobile());
        // Adds no currency prefix; the invoice block is shown or hidden by the list it is given.
        applyInvoiceData(mWifiOrderDetailResponseData.getInvoice());
        setTextData(mTvFavorMoney,"¥"+mWifiOrderDetailResponseData.getFavorMoney());
    }

    /**
     * Maps the codes "0" to "6" to string resources. A null, empty or unlisted status leaves the
     * view with whatever text the layout gave it.
     */
    private void applayOrderStatus(TextView osOrderInfoStatusValueTextview, String tradeStatus) {
        if (!TextUtils.isEmpty(tradeStatus)) {
            switch (tradeStatus) {
                case "0":
                    setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_all));
                    break;

                case "1":
                    setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_payment));
                    break;

                case "2":
                    setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_cancled));
                    break;

                case "3":
                    setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_paid));
                    break;

                case "4":
                    setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_complete));
                    break;

                case "5":
                    setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_dealing));
                    break;

                case "6":
                    setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_refunded));
                    break;
            }
        }
    }

    /**
     * Only the first SKU is used. Its description and price are cached because initPay refuses to
     * start when mSkuDesc is empty and startPay sends both to the server. A null or empty list, or
     * a null first entry, leaves the views and cache untouched, which also leaves payment
     * unreachable.
     */
    private void applySkuDataAndBottomBar(List<WifiSkuInfo> sku, String totalMoney, String tradeStatus) {
        if (sku != null && sku.size()>0) {
            WifiSkuInfo wifiSkuInfo = sku.get(0);
            if (wifiSkuInfo != null) {
                mSkuDesc = wifiSkuInfo.getSku_desc();
                setTextData(mOrderInfoTitleTextview,mSkuDesc);
                mSkuPrice = wifiSkuInfo.getSku_price();
                setTextData(mProdprice,"¥"+mSkuPrice);
                // A count of 2 is shown as "2台".
                setTextData(mOsOrderInfoPersonnumberValueTextview,wifiSkuInfo.getSku_count()+"台");
                // TextUtils.equals copes with a null status, which falls to the hidden case. Only
                // status "1" shows the bottom bar with the total and count.
                if(TextUtils.equals("1",tradeStatus)){
                    mItemSingleCommodityBootm.setVisibility(View.VISIBLE);
                    // The total goes into the bottom bar here without the "¥" prefix used in the
                    // header.
                    setTextData(mItemSinglePrice, totalMoney);
                    setTextData(mProdcount,wifiSkuInfo.getSku_count());
                } else {
                    mItemSingleCommodityBootm.setVisibility(View.GONE);
                }
            }
        }
    }

    private void applyInvoiceData(List<Invoice> invoice) {
        // Shows the invoice block only when at least one invoice exists; null and empty lists both
        // hide it.
        if(invoice != null && invoice.size()>0){
            mLlInvoiceLayout.setVisibility(View.VISIBLE);
            mWifiInvoiceAdapter.setData(invoice);
        }else{
            mLlInvoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no SKU description was cached. The DataHolder flag picks between two
     * paths. One is a discount dialog whose callback requests the DouLi payment parameters
     * directly. The other is a UnionPay handset query whose callbacks set the label list and error
     * state and then open the method picker.
     */
    private void initPay() {
        if (!TextUtils.isEmpty(mSkuDesc)) {
            if(DataHolder.getInstance().getDouLi()){
                Dialog_U dialog_u = new Dialog_U();
                // The dialog text comes from String_U.youhui applied to the cached total.
                dialog_u.setPopupWindow(mActivity, String_U.youhui(mTotalMoney));
                dialog_u.setDouli(new Dialog_U.Douli() {
                    @Override
                    public void Douli() {
                        Payment_U mPayment_U = new Payment_U(mActivity);
                        // Sends the total, SKU description, an empty string and the trade id,
                        // without going through the method picker or OrderData.
                        mPayment_U.getNewDouLiPayParams(mTotalMoney, mSkuDesc, "", mTradeId);
                    }
                });
            }else {
                ((BaseActivity) getActivity()).showDialog();
                // The progress dialog is shown just before this asynchronous query, and each
                // callback dismisses it before doing anything else.
                UPPayAssistEx.getSEPayInfo(getActivity(), new UPQuerySEPayInfoCallback() {

                    @Override
                    public void onResult(String channelName, String seType,
                                         int resultCode, Bundle bundle) {

                        // Substitutes a fixed label when the SDK reports no channel name, so the
                        // picker entry and payChannelName are never empty.
                        if (TextUtils.isEmpty(channelName)) {
                            channelName = "手机支付";
                        }
                        ((BaseActivity) getActivity()).dismissDialog();
                        payChannelName = channelName;
                        isPayError = false;
                        // The success list has five labels: the three defaults, the reported
                        // channel and the ICBC label. The channel name sits at index 3, where the
                        // default branch of startPay can match it.
                        paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay),channelName,MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
                        startPay(seType);
                    }

                    @Override
                    public void onError(String channelName, String message, String code, String detail) {
                        if (TextUtils.isEmpty(channelName)) {
                            channelName = "手机支付";
                        }
                        ((BaseActivity) getActivity()).dismissDialog();
                        // The failure path still records the channel name, so the flag is what
                        // blocks the channel if it is chosen.
                        isPayError = true;
                        payChannelName = channelName;
                        if (code.equals("01"))      // 01：未检测到支付环境
                        {
                            errorCode = "未检测到"+channelName+"环境，请检查支付环境控件是否是正确！";
                        } else if (code.equals("02"))      //  02：未开通或可用卡片数为0
                        {
                            errorCode = "未开通"+channelName+"或可用卡片数为0";
                        } else if (code.equals("04"))      //  04：未安装TSM控件
                        {
                            errorCode = "未安装TSM控件";
                        }
                        // Four labels this time: the channel name is left out, so the handset
                        // channel is not offered after a failed query.
                        paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay),MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
                        // No secure-element type is available after a failure, so null is passed
                        // on.
                        startPay(null);
                    }
                });
            }
        }
    }

    /**
     * Registers the picker with the current paymethod array. The listener indexes that same field
     * by the clicked position, so positions match only while the array is not replaced before the
     * click.
     */
    private void startPay(final String seType) {
        NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(getActivity(), paymethod, seType, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String paymentType = "";
                isUnionPay = false;
                // Two steps turn the label into a server type: the label literal gives an index,
                // and the index gives the type code. For example, a label equal to "微信支付" gives
                // index 1 and type "6".
                String methodName = paymethod[position];
                int payIndex = -1;
                switch (methodName) {
                    case "支付宝支付":
                        payIndex = 0;
                        break;
                    case "微信支付":
                        payIndex = 1;
                        break;
                    case "银联支付":
                        payIndex = 2;
                        break;
                    case "工行e支付":
                        payIndex = 3;
                        break;
                }
                switch (payIndex) {
                    case 0:
                        paymentType = "1";
                        break;
                    case 1:
                        paymentType = "6";
                        break;
                    case 2:
                        paymentType = "4";
                        break;
                    case 3:
                        paymentType = "15";
                        break;
                    // Reached by any label matching none of the four literals, such as the handset
                    // channel name from the query.
                    default:
                        // When the choice is the queried handset channel and the query failed, the
                        // stored error message is shown and no request is sent.
                        if (payChannelName.equals(paymethod[position])) {
                            if(isPayError) {
                                Toast_U.showToast(mActivity, errorCode);
                                return;
                            }
                            // Uses the same type as the bank-card branch; the two differ only
                            // through isUnionPay and the seType passed to Payment_U.
                            paymentType = "4";
                            isUnionPay = true;
                        }
                        break;
                }

                // Every field comes from values cached by applyData and applySkuDataAndBottomBar,
                // so this relies on those having run.
                OrderData orderData = new OrderData();
                orderData.setOrder_sn(mTradeId);
                orderData.setAmount(mTotalMoney);
                String source = "OrderProduct";
                String asyncUrl = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                orderData.setTrade_name(mSkuDesc);
                orderData.setTrade_detail(mSkuDesc);
                orderData.setProductId(mProductId);
                orderData.setPrice(mSkuPrice);
                orderData.setTrade_type("11");

                Payment_U mPayment_U = new Payment_U(mActivity, orderData);
                // The UnionPay flag and secure-element type are set before the request so the
                // parameter call can use them; the update listener is attached only after the
                // request has been issued.
                mPayment_U.isUnionPay(isUnionPay, seType);
                mPayment_U.getNewServerPayParams(paymentType, source, asyncUrl, LoginServer_U.getInstance(mActivity).getUserId());
                mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
            }
        });
    }

}
