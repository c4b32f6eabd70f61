/*
 * Shows one WiFi rental order and lets the user pay for it if it is still unpaid. Callers build
 * the launch intent with createIntent. onCreate reads the trade id, status and product name, binds
 * the views, then sends the detail request. The response comes back through onResponse to
 * applyData, which fills the views and stores the total, product id and SKU price. initPay later
 * reads those stored values, so they stay null until a successful response has been applied.
 */
package com.taldator.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.wifi.WifiOrderDetailRequestData;
import com.taldator.net.request.wifi.WifiOrderDetailRequestVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.holiday.Invoice;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.wifi.WifiOrderDetailResponseData;
import com.taldator.net.response.wifi.WifiOrderDetailResponseVo;
import com.taldator.net.response.wifi.WifiSkuInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

import java.util.List;

/**
 * The activity is both the click handler for its own buttons and the listener passed to
 * UpdateResponseImpl, so every network result for this screen arrives in onResponse or
 * onErrorResponse below.
 */
public class WifiOrderInfoActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
	private TextView mOrderInfoNumberValueTextview; // 订单号
	private TextView mOsOrderInfoStatusValueTextview; // 订单状态
	private TextView mOrderInfoTimeValueTextview; // 下单时间
	private TextView mOsOrderInfoPriceValueTextview; // 订单定单价格
	private ImageView mOsItemImg; // 产品图片
	private TextView mOrderInfoTitleTextview; // 产品名称
	private TextView mProdprice; // 价格
	private TextView mOsOrderInfoPersonnumberValueTextview; // 人数
	private TextView mOsOrderTraveltimeValueTextview; // 出行时间
	private TextView mTvUsedate; // 使用日期，取起
	private TextView mTvTakeupAddress; // 地址，取起
	private TextView mTvReturndate; // 归还日期，取还
	private TextView mTvSendbackAddress; // 地址，取还
	private TextView mOsOrderUsernameTextview; // 联系人姓名
	private TextView mOsOrderPhoneTextview; // 联系人手机
	private LinearLayout mLlInvoiceLayout;
	private CompanyListView mLvInvoice;
	private WifiInvoiceAdapter mWifiInvoiceAdapter;
	private TextView mTvFavorMoney; // 优惠金额


	private TextView mProdcount; // 数量
	private LinearLayout mItemSingleCommodityBootm; //商品底部立即支付
	private TextView mItemSinglePrice; // 底部价格

	private OrderProductRecommendView mOrderProductRecommendView;
	/**
	 * These extra keys are written by createIntent and read back by getIntentExtras, so any change
	 * must keep the two in step.
	 */
	private static String TRADE_ID = "trade_id";
	private static String TRADE_STATUS = "trade_status";
	private static String PRODUCT_NAME = "product_name";

	private DataTransfer dataTransfer;

	/**
	 * Comes from the launch intent and is reused three ways: as the request's trade id, as the
	 * recommend view's argument, and as the payment order number.
	 */
	private String tradeId;
	private String mTradeStatus;
	private String mProductName;
	/**
	 * Set only in applyData and applySkuDataAndBottomBar, and read in initPay when building
	 * OrderData.
	 */
	private String mTotalMoney;
	private String mProductId;
	private String mSkuPrice;

	/**
	 * Packs the three values under the keys above; a null argument is stored as a null extra and
	 * later read back as null.
	 */
	public static Intent createIntent(Context context, String tradeID, String tradeStatus, String productName) {
		Intent intent = new Intent();
		intent.setClass(context, WifiOrderInfoActivity.class);
		intent.putExtra(TRADE_ID, tradeID);
		intent.putExtra(TRADE_STATUS, tradeStatus);
		intent.putExtra(PRODUCT_NAME, productName);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_order_info);

		// The order matters: extras first, because initView hands tradeId to the recommend view;
		// views next, because the response writes into them.
		dataTransfer = DataTransfer.getDataTransferInstance(this);

		getIntentExtras();
		initView();
		getOrderInfoFromServer();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both screen names are reported every time the activity becomes visible, including on
		// return from a payment screen.
		GoogleGTM_U.sendV3Screen("WIFI_order_detail");//google统计
		GoogleGTM_U.sendV3Screen("wifi/order-detail/total/new");
	}

	private void getIntentExtras() {
		tradeId = getIntent().getStringExtra(TRADE_ID);
		mTradeStatus = getIntent().getStringExtra(TRADE_STATUS);
		mProductName = getIntent().getStringExtra(PRODUCT_NAME);
	}

	private void initView() {
		TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		mOrderInfoNumberValueTextview = (TextView) findViewById(R.id.os_order_info_number_value_textview);
		mOsOrderInfoStatusValueTextview = (TextView) findViewById(R.id.os_order_info_status_value_textview);
		mOrderInfoTimeValueTextview = (TextView) findViewById(R.id.os_order_info_time_value_textview);
		mOsOrderInfoPriceValueTextview = (TextView) findViewById(R.id.os_order_info_price_value_textview);
		mOsItemImg = (ImageView) findViewById(R.id.os_item_img);
		mOrderInfoTitleTextview = (TextView) findViewById(R.id.os_order_info_title_textview);
		mProdprice = (TextView) findViewById(R.id.prodprice);
		mOsOrderInfoPersonnumberValueTextview = (TextView) findViewById(R.id.os_order_info_personnumber_value_textview);
		mOsOrderTraveltimeValueTextview = (TextView) findViewById(R.id.os_order_traveltime_value_textview);
		mTvUsedate = (TextView) findViewById(R.id.tv_usedate);
		mTvTakeupAddress = (TextView) findViewById(R.id.tv_takeup_address);
		mTvReturndate = (TextView) findViewById(R.id.tv_returndate);
		mTvSendbackAddress = (TextView) findViewById(R.id.tv_sendback_address);
		mOsOrderUsernameTextview = (TextView) findViewById(R.id.os_order_username_textview);
		mOsOrderPhoneTextview = (TextView) findViewById(R.id.os_order_phone_textview);
		mLlInvoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice_layout);
		mWifiInvoiceAdapter = new WifiInvoiceAdapter(this);
		mLvInvoice = (CompanyListView) findViewById(R.id.lv_invoice);
		mLvInvoice.setAdapter(mWifiInvoiceAdapter);
		mTvFavorMoney = (TextView) findViewById(R.id.tv_favor_money);

		mItemSingleCommodityBootm = (LinearLayout)findViewById(R.id.item_single_commodity_bootm);
		mItemSinglePrice = (TextView)findViewById(R.id.item_single_price);
		mProdcount = (TextView)findViewById(R.id.prodcount);

		findViewById(R.id.single_commodity_detail).setOnClickListener(this);

		mOrderProductRecommendView = (OrderProductRecommendView) findViewById(R.id.test_wifi);
		// Receives the tradeId read from the intent; if the extra was missing this is null, unlike
		// the request below, which substitutes an empty string.
		mOrderProductRecommendView.initData(9, tradeId,"");

	}

	private void getOrderInfoFromServer() {
		// The progress dialog is closed in both onResponse and onErrorResponse, so every started
		// request ends with exactly one dismiss.
		showDialog();

		WifiOrderDetailRequestVo wifiOrderDetailRequestVo = new WifiOrderDetailRequestVo();
		WifiOrderDetailRequestData wifiOrderDetailRequestData = new WifiOrderDetailRequestData();
		wifiOrderDetailRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		// A missing trade id is sent as an empty string, so the request still goes out.
		wifiOrderDetailRequestData.setTrade_id(TextUtils.isEmpty(tradeId) ? "" : tradeId);
		wifiOrderDetailRequestVo.setData(wifiOrderDetailRequestData);

		String url = URL_U.assemURLPlusStringAppKey(this, wifiOrderDetailRequestVo, Constants.GET_WIFI_ORDER_DETAIL_URL);
		// The expected response class given here is the one onResponse tests with instanceof
		// before it reads the data.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, wifiOrderDetailRequestVo, WifiOrderDetailResponseVo.class);
		mGeneralResponseImpl.startNet(url);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// This id belongs to the back arrow that TopContent_U set up in initView.
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.single_commodity_detail:
				initPay();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		// A response of another type, or one with null data, only closes the dialog and leaves
		// every field at its layout default.
		if (responseVo instanceof WifiOrderDetailResponseVo) {
			WifiOrderDetailResponseData wifiOrderDetailResponseData = ((WifiOrderDetailResponseVo) responseVo).getData();
			if (wifiOrderDetailResponseData != null) {
				applyData(wifiOrderDetailResponseData);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		// On failure the dialog is closed and nothing else changes; no message is shown and
		// nothing is retried.
		dismissDialog();
	}

	private void applyData(WifiOrderDetailResponseData wifiOrderDetailResponseData) {
		setTextData(mOrderInfoNumberValueTextview, wifiOrderDetailResponseData.getTrade_id());
		// The status text comes from the value passed in the intent, not from the server response.
		applayOrderStatus(mOsOrderInfoStatusValueTextview,mTradeStatus); // 订单状态
		setTextData(mOrderInfoTimeValueTextview, wifiOrderDetailResponseData.getCreate_time());
		setTextData(mOsOrderInfoPriceValueTextview, "¥" + wifiOrderDetailResponseData.getTotalMoney());
		dataTransfer.requestImage(mOsItemImg, wifiOrderDetailResponseData.getProduct_img(), R.drawable.os_project_default);
		setTextData(mOrderInfoTitleTextview, mProductName);
		// Kept for two uses: the bottom bar's total and the amount that initPay sends.
		mTotalMoney = wifiOrderDetailResponseData.getTotalMoney(); //提交订单 金额
		applySkuDataAndBottomBar(wifiOrderDetailResponseData.getSku(),mTotalMoney); // sku,底部布局 设置
		mProductId = wifiOrderDetailResponseData.getProduct_id();
		// Shows the day count with a days suffix; for example, a useday of 3 shows as 3天.
		setTextData(mOsOrderTraveltimeValueTextview, wifiOrderDetailResponseData.getUseday()+"天");

		setTextData(mTvUsedate, String_U.cutEndAllTimeZero(wifiOrderDetailResponseData.getUsedate()));
		setTextData(mTvTakeupAddress, wifiOrderDetailResponseData.getTakeup_address());
		setTextData(mTvReturndate, String_U.cutEndAllTimeZero(wifiOrderDetailResponseData.getReturndate()));
		setTextData(mTvSendbackAddress, wifiOrderDetailResponseData.getSendback_address());
		setTextData(mOsOrderUsernameTextview, wifiOrderDetailResponseData.getContact_name());
		setTextData(mOsOrderPhoneTextview, wifiOrderDetailResponseData.getContact_mobile());
		applyInvoiceData(wifiOrderDetailResponseData.getInvoice());
		setTextData(mTvFavorMoney, "¥" + wifiOrderDetailResponseData.getFavorMoney());//优惠金额
	}

	/**
	 * Maps the status codes "0" to "6" to string resources. An empty, null or unknown code leaves
	 * the view's text unchanged.
	 */
	private void applayOrderStatus(TextView osOrderInfoStatusValueTextview, String tradeStatus) {
		if(!TextUtils.isEmpty(tradeStatus)) {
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
				case "4":// 已完成
					setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_complete));
					break;
				case "5":// 进行中
					setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_dealing));
					break;
				case "6":// 退款
					setTextData(osOrderInfoStatusValueTextview, getString(R.string.wifi_act_refunded));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 设置sku,底部布局
	 */
	private void applySkuDataAndBottomBar(List<WifiSkuInfo> sku, String totalMoney) {
		// Only the first SKU is read. If a list has two entries, the second is ignored, and for an
		// empty or null list mSkuPrice stays null and the bottom bar keeps its layout visibility.
		if(sku != null && sku.size()>0) {
			WifiSkuInfo wifiSkuInfo = sku.get(0);
			if(wifiSkuInfo!= null) {
				mSkuPrice = wifiSkuInfo.getSku_price();
				setTextData(mProdprice, "¥"+mSkuPrice);
				setTextData(mOsOrderInfoPersonnumberValueTextview, wifiSkuInfo.getSku_count() + "台");
				// The pay bar is shown only for status "1"; any other status hides it.
				if (TextUtils.equals("1",mTradeStatus)){//未支付
					mItemSingleCommodityBootm.setVisibility(View.VISIBLE);
					setTextData(mItemSinglePrice, totalMoney);//总金额
					setTextData(mProdcount, wifiSkuInfo.getSku_count());//数量
				} else {
					mItemSingleCommodityBootm.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 设置发票信息
	 */
	private void applyInvoiceData(List<Invoice> invoice) {
		// The invoice block is shown only when at least one invoice exists, and is hidden for a
		// null or empty list.
		if(invoice!= null && invoice.size()>0) {
			mLlInvoiceLayout.setVisibility(View.VISIBLE);
			mWifiInvoiceAdapter.setData(invoice);
		} else {
			mLlInvoiceLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Only logs. The same instance is attached to each Payment_U that initPay creates.
	 */
	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
		}
	};

	private void initPay(){
		// Without a product name from the intent, the payment dialog is never opened.
		if(!TextUtils.isEmpty(mProductName)) {
			PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(WifiOrderInfoActivity.this, false,
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
							String paymentType = "";
							// The dialog row decides the payment type: row 0 gives "1" and row 1
							// gives "6", each also logging an analytics event; row 2 gives "15"
							// with no event; any other row leaves an empty type.
							switch (position) {
								case 0:
									paymentType = "1";
									GoogleGTM_U.sendV3event("wifi_order_detail", "pay_type", "支付宝", 0L);
									break;
								case 1:
									paymentType = "6";
									GoogleGTM_U.sendV3event("wifi_order_detail", "pay_type", "微信支付", 0L);
									break;
								case 2:
									paymentType = "15";
									break;

								default:
									break;
							}
							// The order number is the tradeId from the intent, and the amount is
							// the server total stored in applyData, so the payment matches the
							// displayed order.
							OrderData orderData = new OrderData();
							orderData.bMyOrderRoute = true;
							orderData.setOrder_sn(tradeId);
							orderData.setAmount(mTotalMoney);
							String source = "OrderProduct";
							String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
							orderData.setTrade_name(mProductName);
							orderData.setTrade_detail(mProductName);
							orderData.setProductId(mProductId);
							orderData.setPrice(mSkuPrice);
							orderData.setTrade_type("11");
							// A new Payment_U is created for every selection, so choosing twice
							// starts two separate parameter requests.
							Payment_U mPayment_U = new Payment_U(WifiOrderInfoActivity.this, orderData);
							mPayment_U.getNewServerPayParams(paymentType, source, async_url,
									LoginServer_U.getInstance(WifiOrderInfoActivity.this).getUserId());

							// The update listener is attached only after getNewServerPayParams has
							// been called.
							mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
						}
					});
		}
	}

}
