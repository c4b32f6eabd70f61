/*
 * Loads one order's details by its trade id and shows them either in this activity's own
 * phone-card views or in a wifi fragment. onCreate reads the intent extras and sends a detail
 * request, and onResponse picks a layout from the partition id in the reply. For partition "3",
 * initPhoneCardView must bind the views before applyPhoneCardData writes through them, and a
 * recommendation list is filled in; for any other partition the data go to a
 * WifiOrderInfoFragment. Tapping the detail button starts payment: a shopping-cart batch goes to a
 * separate activity, otherwise a coupon dialog or a pay-method picker is shown, and the picked
 * method is sent to Payment_U as OrderData. total_price, mSkuPrice, mProductId and the pay flags
 * are set while the views are filled and are read again when the user pays.
 */
package com.taldator.phonecard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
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
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.visaroom3.DataHolder;
import com.taldator.wifi.WifiInvoiceAdapter;
import com.taldator.wifi.WifiOrderInfoFragment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.math.BigDecimal;
import java.util.List;

public class PhoneCardAndWifiOrderInfoActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {

	/**
	 * Intent extra keys. createIntent writes countryCode and subOrderId as literal strings that
	 * equal COUNTRY_CODE and SUBORDERID, so the readers and the writer must keep the same text.
	 */
	private static String				TRADE_ID						= "trade_id";																//交易订单
	private static String				TRADE_STATUS					= "trade_status";															//交易状态
	private static String				PRODUCT_NAME					= "product_name";
	/**
	 * 目的地/国家名
	 */
	private static String				COUNTRY_CODE					= "countryCode";

	/**
	 * 子订单号
	 */
	private static String				SUBORDERID						= "subOrderId";

	/**
	 * The views from here down to mOsOrderInfoPersonnumberValueTextview are bound only in
	 * initPhoneCardView, so they stay null on the wifi path.
	 */
	private ImageView					mOsItemImg;
	private TextView					mOrderInfoTitleTextview;
	private TextView					mProdprice;
	private LinearLayout				mLlInvoiceLayout;															//发票 布局
	private CompanyListView				mLvInvoice;																//发票时listview
	private WifiInvoiceAdapter			mWifiInvoiceAdapter;

	private LinearLayout				mItemSingleCommodityBootm;
	private TextView					mItemSinglePrice;                                                           //底部价格

	private LinearLayout				mLlExpressStatus;
	private TextView					mProdcount;                                                                 //产品份数
	private TextView					mTvExpressType;
	private TextView 					mTvExpressStatus;
	private LinearLayout mLlExpressType;

	private TextView					mOsOrderInfoStatusValueTextview;
	private TextView					mOsOrderInfoPersonnumberValueTextview;

	/**
	 * Bound in onCreate; made visible for partition "3" and hidden when the wifi fragment takes
	 * over.
	 */
	private FrameLayout					mFlPhoneCardOrderInfo;

	// 支付相关变量
	String[]							paymethod						= {MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
			MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay)};
	/**
	 * Amount payable, equal to total money minus favor money, worked out in applyPhoneCardData. It
	 * is shown in the bottom bar, passed to the coupon dialog and used as the OrderData amount. It
	 * stays null until phone-card data arrive.
	 */
	private String						total_price;

	/**
	 * Set true only when the picked item is the handset channel and the SE query succeeded; handed
	 * to Payment_U.isUnionPay.
	 */
	private boolean						isUnionPay						= false;
	/**
	 * True after the SE query reports an error; picking the handset channel then shows errorCode
	 * instead of paying.
	 */
	private boolean						isPayError						= false;
	/**
	 * Label of the handset channel as the SE query returned it, or the fallback text; startPay
	 * compares the picked label against it.
	 */
	private String						payChannelName;
	/**
	 * Default message, replaced only for error codes "01", "02" and "04"; any other code keeps
	 * this text.
	 */
	private String						errorCode						= "手机不支持控件支付，请选中其他支付方式！";

	/**
	 * 订单id
	 */
	private String						tradeId;

	/**
	 * 子订单号
	 */
	private String						subOrderId;

	/**
	 * 目的地/国家名
	 */
	private String						countryCode;

	/**
	 * Comes from the intent, not the server. It selects the status label, and the value "1" alone
	 * shows the bottom pay bar.
	 */
	private String						mTradeStatus;
	private String						mProductId;
	private String						mProductName;
	/**
	 * mSkuPrice and mSkuCount come from the first sku; they stay null when the sku list is null or
	 * empty.
	 */
	private String mSkuPrice;
	private String mSkuCount;
	/**
	 * Created in initPhoneCardView and used only to load the product image.
	 */
	private DataTransfer				dataTransfer;

	//推荐列表
	private OrderProductRecommendView mOrderProductRecommendView;


	/**
	 * Builds the launch intent. The trade id also becomes the order number for payment.
	 * is_shoppingcar is not set here, so the cart branch of initPhoneCardPay runs only when a
	 * caller adds that extra itself.
	 */
	public static Intent createIntent(Context mContext, String tradeID, String tradeStatus, String productName,String countryCode, String subOrderId){
		Intent intent = new Intent();
		intent.setClass(mContext,PhoneCardAndWifiOrderInfoActivity.class);
		intent.putExtra(TRADE_ID, tradeID);
		intent.putExtra(TRADE_STATUS, tradeStatus);
		intent.putExtra(PRODUCT_NAME, productName);
		intent.putExtra("countryCode", countryCode);
		intent.putExtra("subOrderId", subOrderId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The back button and title are wired first. getIntentExtras must run before
		// getOrderInfoFromServer because the request reads tradeId.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_card_order_info);

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
		mFlPhoneCardOrderInfo = (FrameLayout) findViewById(R.id.fl_phone_card_order_info);
		getIntentExtras();
		getOrderInfoFromServer();

	}

	/**
	 * Reads only the trade id, status and name; the country code and sub-order id are read from
	 * the intent where they are used.
	 */
	private void getIntentExtras() {
		tradeId = getIntent().getStringExtra(TRADE_ID);
		mTradeStatus = getIntent().getStringExtra(TRADE_STATUS);
		mProductName = getIntent().getStringExtra(PRODUCT_NAME);
	}

	/**
	 * showDialog here is paired with dismissDialog in both onResponse and onErrorResponse. An
	 * empty or null tradeId is sent as "". This activity, an OnResponseListener, is handed to
	 * UpdateResponseImpl together with WifiOrderDetailResponseVo as the class of the reply.
	 */
	private void getOrderInfoFromServer() {
		showDialog();
		WifiOrderDetailRequestVo mWifiOrderDetailRequestVo = new WifiOrderDetailRequestVo();
		WifiOrderDetailRequestData mWifiOrderDetailRequestData = new WifiOrderDetailRequestData();
		mWifiOrderDetailRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		mWifiOrderDetailRequestData.setTrade_id(TextUtils.isEmpty(tradeId) ? "" : tradeId);
		mWifiOrderDetailRequestVo.setData(mWifiOrderDetailRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, mWifiOrderDetailRequestVo, Constants.GET_WIFI_ORDER_DETAIL_URL);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, mWifiOrderDetailRequestVo, WifiOrderDetailResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo result) {
		dismissDialog();
		if (result instanceof WifiOrderDetailResponseVo) {
			WifiOrderDetailResponseVo mWifiOrderDetailResponseVo = (WifiOrderDetailResponseVo) result;
			WifiOrderDetailResponseData mWifiOrderDetailResponseData = mWifiOrderDetailResponseVo.getData();
			if (mWifiOrderDetailResponseData != null) {
				String partitionId = mWifiOrderDetailResponseData.getPartition_id(); // 分区id 3为手机卡，其余为wifi
				if (TextUtils.equals("3", partitionId)) {
					initPhoneCard(mWifiOrderDetailResponseData);
					GoogleGTM_U.sendV3Screen("card/order-detail/total");//订单详情页浏览量
					GoogleGTM_U.sendV3Screen("card/order-detail/total/new");//订单详情页访客数
					//为你推荐
					mOrderProductRecommendView= (OrderProductRecommendView)findViewById(R.id.simProductView);
					mOrderProductRecommendView.initData(8,tradeId,getIntent().getStringExtra(COUNTRY_CODE));
				} else {
					initWifi(mWifiOrderDetailResponseData);
					GoogleGTM_U.sendV3Screen("wifi/order-detail/total");//订单详情页浏览量
					GoogleGTM_U.sendV3Screen("wifi/order-detail/total/new");//订单详情页访客数
				}
			}
		}
	}

	private void initWifi(WifiOrderDetailResponseData mWifiOrderDetailResponseData) {
		// Each reply creates a new fragment, gives it the data, status, trade id, country code and
		// sub-order id, and replaces whatever fl_phone_card_layout holds.
		mFlPhoneCardOrderInfo.setVisibility(View.GONE);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		WifiOrderInfoFragment fragment = new WifiOrderInfoFragment();
		fragment.setData(mWifiOrderDetailResponseData,mTradeStatus,tradeId, getIntent().getStringExtra(COUNTRY_CODE), getIntent().getStringExtra(SUBORDERID));
		transaction.replace(R.id.fl_phone_card_layout, fragment);
		transaction.commit();
	}

	private void initPhoneCard(WifiOrderDetailResponseData mWifiOrderDetailResponseData) {
		// The order matters here: the views must be bound before applyPhoneCardData sets text and
		// visibility on them.
		mFlPhoneCardOrderInfo.setVisibility(View.VISIBLE);
		initPhoneCardView();
		applyPhoneCardData(mWifiOrderDetailResponseData);
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo result) {
		dismissDialog();
	}

	/**
	 * 初始化单个商品样式
	 */
	private void initPhoneCardView() {
		TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
		dataTransfer = DataTransfer.getDataTransferInstance(this);
		mOsItemImg = (ImageView) findViewById(R.id.os_item_img);
		mOrderInfoTitleTextview = (TextView) findViewById(R.id.os_order_info_title_textview);
		mProdprice = (TextView) findViewById(R.id.prodprice);
		mOsOrderInfoPersonnumberValueTextview = (TextView) findViewById(R.id.os_order_info_personnumber_value_textview);
		mLlInvoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice_layout);
		// The adapter is attached to mLvInvoice while it is empty; applyPhoneCardInvoiceData fills
		// it later.
		mWifiInvoiceAdapter = new WifiInvoiceAdapter(this);
		mOsOrderInfoStatusValueTextview = (TextView) findViewById(R.id.os_order_info_status_value_textview);
		mLvInvoice = (CompanyListView) findViewById(R.id.lv_invoice);
		mLvInvoice.setAdapter(mWifiInvoiceAdapter);
		mItemSingleCommodityBootm = (LinearLayout) findViewById(R.id.item_single_commodity_bootm);
		mItemSinglePrice = (TextView) findViewById(R.id.item_single_price);
		mProdcount = (TextView) findViewById(R.id.prodcount);
		TextView single_commodity_detail = (TextView) findViewById(R.id.single_commodity_detail);
		// Clicks on this view reach onClick, which starts the pay flow.
		single_commodity_detail.setOnClickListener(this);
		mTvExpressType = (TextView) findViewById(R.id.tv_express_type);
		mTvExpressStatus = (TextView) findViewById(R.id.tv_express_status);
		mLlExpressStatus = (LinearLayout) findViewById(R.id.ll_express_status);
		mLlExpressType = (LinearLayout) findViewById(R.id.ll_express_type);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton :
				onBackPressed();
				break;
			case R.id.single_commodity_detail :
				Toast.makeText(mActivity, "fewfewfewf", Toast.LENGTH_SHORT).show();
				initPhoneCardPay();
				break;
			default :
				break;
		}
	}

	/**
	 * Fills the phone-card screen from the reply. applyPhoneCardSkuDataAndBottomBar must run
	 * before the product price and count lines, because it sets mSkuPrice and mSkuCount, and
	 * total_price must be set before that call.
	 */
	private void applyPhoneCardData(WifiOrderDetailResponseData mWifiOrderDetailResponseData) {
		// 订单号
		findViewAndSetText(R.id.os_order_info_number_value_textview, mWifiOrderDetailResponseData.getTrade_id());
		// 订单状态
		applayPhoneCardOrderStatus(mOsOrderInfoStatusValueTextview, mTradeStatus);
		// 预订时间
		findViewAndSetText(R.id.os_order_info_time_value_textview, mWifiOrderDetailResponseData.getCreate_time());
		// 订单金额
		findViewAndSetText(R.id.os_order_info_price_value_textview, getString(R.string.RMB) + mWifiOrderDetailResponseData.getTotalMoney());
		// The default drawable is shown while the image loads or when there is none.
		dataTransfer.requestImage(mOsItemImg, mWifiOrderDetailResponseData.getProduct_img(), R.drawable.os_project_default);
		//优惠金额
		float totalMoney = Float.valueOf(mWifiOrderDetailResponseData.getTotalMoney());
		// Empty favor money counts as 0. Float.valueOf on a null or non-numeric total in the line
		// above throws.
		float favorMoney = TextUtils.isEmpty(mWifiOrderDetailResponseData.getFavorMoney()) ? 0 : Float.valueOf(mWifiOrderDetailResponseData.getFavorMoney());
		// Both floats are turned back into decimal text before the BigDecimal subtraction, so the
		// difference works on those texts. For example, a total of "100.5" and favor of "20" give
		// 100.5 − 20.0 = 80.5, stored as "80.5".
		total_price = String.valueOf(new BigDecimal(String.valueOf(totalMoney)).subtract(new BigDecimal(String.valueOf(favorMoney))).floatValue());

		// 商品SkuData
		applyPhoneCardSkuDataAndBottomBar(mWifiOrderDetailResponseData.getSku(), total_price);

		//商品id
		mProductId = mWifiOrderDetailResponseData.getProduct_id();

		//商品名称
		findViewAndSetText(R.id.tv_product_name,mProductName);
		//商品价格
		findViewAndSetText(R.id.tv_product_price,getString(R.string.RMB) + mSkuPrice);

		// 产品count
		findViewAndSetText(R.id.tv_product_count, mSkuCount + getString(R.string.bow));

		// 生效日期
		findViewAndSetText(R.id.os_order_traveltime_value_textview, String_U.cutEndAllTimeZero(mWifiOrderDetailResponseData.getUsedate()));
		//提货地址
		applyTakeupAddress(mWifiOrderDetailResponseData.getTakeup_address(),mWifiOrderDetailResponseData.getTakeup_type());
		//使用说明
		setTextDataAndControlLayout(R.id.ll_how_to_use, R.id.tv_how_to_use, mWifiOrderDetailResponseData.getUse_info());

		// 用户名
		findViewAndSetText(R.id.os_order_username_textview, mWifiOrderDetailResponseData.getContact_name());
		// 联系电话
		findViewAndSetText(R.id.os_order_phone_textview, mWifiOrderDetailResponseData.getContact_mobile());

		// 配送方式
		applyPhoneCardExpressTypeData(mTvExpressType, mWifiOrderDetailResponseData.getExpress_type());
		//邮递地址
		applyExpressAddressData( mWifiOrderDetailResponseData.getTakeup_type(),mWifiOrderDetailResponseData.getExpress_address());
		// 发票数据
		applyPhoneCardInvoiceData(mWifiOrderDetailResponseData.getInvoice());
		// 退款规则
		findViewAndSetText(R.id.tv_refund_info, mWifiOrderDetailResponseData.getRefund_info());
		// 邮寄状态
		applyPhoneCardExpressStatu(mTvExpressStatus, mWifiOrderDetailResponseData.getExpress_status(),mWifiOrderDetailResponseData.getTakeup_type());
		// 邮寄单号 显示或者隐藏
		setTextDataAndControlLayout(R.id.ll_express_num, R.id.tv_express_num, mWifiOrderDetailResponseData.getExpress_num());
		// 快递公司 显示或者隐藏
		setTextDataAndControlLayout(R.id.ll_express_company, R.id.tv_express_company, mWifiOrderDetailResponseData.getExpress_company());

		//优惠金额,在优惠币界面显示
		findViewAndSetText(R.id.tv_favor_money,getString(R.string.RMB) + mWifiOrderDetailResponseData.getFavorMoney());
		//优惠币信息
		applyBottomFavorMoney(mWifiOrderDetailResponseData.getFavorMoney());
	}

	/**
	 * 展示发货地址
	 * @param express_address
	 */
	private void applyExpressAddressData(String takeup_type,String express_address) {
		//取货方式为快递
		if (TextUtils.equals(getString(R.string.number_two), takeup_type)) {
			// Runs only when the takeup type equals the number_two string (express delivery);
			// otherwise the address row keeps its laid-out state.
			setTextDataAndControlLayout(R.id.ll_express_address, R.id.tv_express_address,express_address);
		}

	}

	private void applyBottomFavorMoney(String favorMoney) {
		// A favor of "5" shows "¥ -5". Empty text, or any value that parses to zero such as
		// "0.00", passes empty text to the same helper.
		if (!TextUtils.isEmpty(favorMoney) && Float.valueOf(favorMoney) != 0) {
			setTextDataAndControlLayout(R.id.ll_coupon_layout, R.id.tv_coupon_text, "\u00a5 -" + favorMoney);
		} else {
			setTextDataAndControlLayout(R.id.ll_coupon_layout, R.id.tv_coupon_text,"");
		}
	}

	/**
	 * 提货地址
	 * @param takeup_address
	 */
	private void applyTakeupAddress(String takeup_address,String takeup_type) {
		//取货方式为自提
		if (TextUtils.equals(getString(R.string.number_one), takeup_type)) {
			// Runs only for the number_one takeup type (self-pickup); otherwise the pickup row is
			// not touched.
			setTextDataAndControlLayout(R.id.ll_takeup_address, R.id.tv_takeup_address,takeup_address);
		}
	}


	private void applyPhoneCardExpressStatu(TextView textView, String express_status,String takeup_type) {
		// The row changes only when both values are non-empty. For express delivery it is shown,
		// and statuses "0" and "1" set the text; any other status leaves the old text in the
		// visible row.
		if (!TextUtils.isEmpty(express_status) && !TextUtils.isEmpty(takeup_type)) {
			//邮递取货
			if (TextUtils.equals(getString(R.string.number_two), takeup_type)) {
				mLlExpressStatus.setVisibility(View.VISIBLE);
				switch (express_status){
					case "0":
						setTextData(textView, getString(R.string.no_post));
						break;
					case "1":
						setTextData(textView, getString(R.string.have_posted));
						break;
				}
			}else{
				mLlExpressStatus.setVisibility(View.GONE);
			}
		}
	}

	private void applyPhoneCardExpressTypeData(TextView textView, String expressType) {
		// "1" and "2" show the row with their label, and any other non-empty value hides it. Empty
		// input leaves the row as laid out.
		if (!TextUtils.isEmpty(expressType)) {
			switch (expressType){
				case "1":
					mLlExpressType.setVisibility(View.VISIBLE);
					setTextData(textView, getString(R.string.phone_card_shunfeng_pay));
					break;
				case "2":
					mLlExpressType.setVisibility(View.VISIBLE);
					setTextData(textView, getString(R.string.phone_card_general_express));
					break;
				default:
					mLlExpressType.setVisibility(View.GONE);
					break;
			}
		}
	}

	private void applayPhoneCardOrderStatus(TextView textView, String tradeStatus) {
		// Maps the statuses "0" to "6" to labels. An empty or unknown status leaves the text view
		// unchanged.
		if (!TextUtils.isEmpty(tradeStatus)) {
			switch (tradeStatus){
				case "0":
					setTextData(textView, getString(R.string.phone_card_all));
					break;
				case "1":
					setTextData(textView, getString(R.string.phone_card_daifukuan));
					break;
				case "2":
					setTextData(textView, getString(R.string.phone_card_cancel));
					break;
				case "3":
					setTextData(textView, getString(R.string.phone_card_pay_over));
					break;
				case "4":
					setTextData(textView, getString(R.string.phone_card_finish));
					break;
				case "5":
					setTextData(textView, getString(R.string.phone_card_in_hand));
					break;
				case "6":
					setTextData(textView, getString(R.string.phone_card_tuikuan));
					break;
			}
		}
	}

	/**
	 * 单个产品的Sku数据和底部bar数据
	 * @param skuList sku列表
	 */
	private void applyPhoneCardSkuDataAndBottomBar(List <WifiSkuInfo> skuList, String price) {
		// Only the first sku is used. A null or empty list, or a null first entry, leaves the
		// title, prices and bottom bar as laid out.
		if (skuList != null && skuList.size() > 0) {
			WifiSkuInfo mWifiSkuInfo = skuList.get(0);
			if (mWifiSkuInfo != null) {
				setTextData(mOrderInfoTitleTextview,mProductName);
				mSkuPrice = mWifiSkuInfo.getSku_price();
				setTextData(mProdprice, "\u00a5" + mSkuPrice);                           //订单价格
				mSkuCount = mWifiSkuInfo.getSku_count();
				setTextData(mOsOrderInfoPersonnumberValueTextview, mSkuCount + getString(R.string.phone_card_zhang));   // 订单数量
                                                                                                                         //底部约束
				if (TextUtils.equals("1", mTradeStatus)) {
					// Shown only when the status from the intent is "1". It displays the price
					// passed in (total_price), not the sku price.
					mItemSingleCommodityBootm.setVisibility(View.VISIBLE);
					setTextData(mItemSinglePrice, price);                                              //底部价格
					setTextData(mProdcount, mWifiSkuInfo.getSku_count());

				} else {
					mItemSingleCommodityBootm.setVisibility(View.GONE);
				}

			}
		}
	}

	private void applyPhoneCardInvoiceData(List <Invoice> phoneInvoices) {
		// The invoice section is shown only when there is at least one invoice.
		if (phoneInvoices != null && phoneInvoices.size() > 0) {
			mLlInvoiceLayout.setVisibility(View.VISIBLE);
			mWifiInvoiceAdapter.setData(phoneInvoices);
		} else {
			mLlInvoiceLayout.setVisibility(View.GONE);
		}
	}

	// 发起支付：购物车批次支付、兜礼支付或控件支付
	private void initPhoneCardPay() {
		// A non-empty is_shoppingcar extra sends the trade id to ShoppingCarUnionPayActivity with
		// request code 1001, and this activity's own pay flow is skipped.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))){
			Intent payintent = new Intent(this, ShoppingCarUnionPayActivity.class);
			payintent.putExtra("order_sn", getIntent().getStringExtra(TRADE_ID));
			payintent.putExtra("is_shoppingcar",getIntent().getStringExtra("is_shoppingcar"));
			payintent.putExtra("photofileTitle", "批次支付");
			payintent.putExtra("from", "Order");
			startActivityForResult(payintent, 1001);
		}else{
			// When the DataHolder flag is set, a dialog shows String_U.youhui(total_price). Its
			// callback asks Payment_U for pay params with total_price, the product name, an empty
			// string and tradeId.
			if (DataHolder.getInstance().getDouLi()) {
				Dialog_U dialog = new Dialog_U();
				dialog.setPopupWindow(this,String_U.youhui(total_price));
				dialog.setDouli(new Dialog_U.Douli() {
					@Override
					public void Douli() {
						Payment_U mPayment_U = new Payment_U(PhoneCardAndWifiOrderInfoActivity.this);
						mPayment_U.getNewDouLiPayParams(total_price,mProductName,"",tradeId);
					}
				});
			}else if(!TextUtils.isEmpty(mProductName)){
				// Reached only when the product name is non-empty; with an empty name, tapping
				// does nothing beyond the click.
				showDialog();
				UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
					@Override
					public void onResult(String seName, String seType, int status, Bundle payArgs) {
						// Fallback label used when the SE query names no channel.
						if (TextUtils.isEmpty(seName)) {
							seName = "手机支付";
						}
						dismissDialog();
						payChannelName = seName;
						isPayError = false;
						// On success the menu has five entries, with the SE channel fourth, and
						// seType is handed on to startPay.
						paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay),
								MainApp.getInstance().getString(R.string.util_pay_wechatpay), seName, MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
						startPay(seType);

					}

					@Override
					public void onError(String seName, String seType, String errCode, String errDesc) {
						if (TextUtils.isEmpty(seName)) {
							seName = "手机支付";
						}
						dismissDialog();
						isPayError = true;
						payChannelName = seName;
						// Each known code gets its own message; other codes keep the earlier
						// errorCode.
						if (errCode.equals("01")) {
							errorCode = "未检测到" + seName + "环境，请检查支付环境控件是否是正确！";
						} else if (errCode.equals("02")) {
							errorCode = "未开通" + seName + "或可用卡片数为0";
						} else if (errCode.equals("04")) {
							errorCode = "未安装TSM控件";
						}
						// On error the SE channel is left out of the menu, and startPay gets a
						// null seType.
						paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay),
								MainApp.getInstance().getString(R.string.util_pay_wechatpay), MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
						startPay(null);


					}
				});


			}
		}

	}

	/**
	 * 自定义支付dialog
	 */
	private void startPay(String seType) {
		// Registers a picker over the current paymethod array. The listener reads paymethod,
		// payChannelName and isPayError at click time, so the values set by the latest SE query
		// apply.
		NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, paymethod, seType, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reset on every click so that an earlier handset choice does not carry over.
				isUnionPay = false;
				String paytype = "";
				// The picked label is matched against literal texts, which must equal the resource
				// strings that built paymethod; each match gives the paytype code sent to the
				// server.
				switch (paymethod[position]) {
					case "银联支付":
						paytype = "4";
						break;
					case "支付宝支付":
						paytype = "1";
						break;
					case "微信支付":
						paytype = "6";
						break;
					case "工行e支付":
						paytype = "15";
						break;
					default :
						// 手机控件支付渠道
						if (payChannelName.equals(paymethod[position])) {
							// A successful handset channel pays with "4" and sets isUnionPay.
							// After an SE error, a toast shows errorCode and the method returns
							// without building an order. A label that matches nothing leaves
							// paytype as "" and still goes on.
							if (!isPayError) {
								paytype = "4";
								isUnionPay = true;
							} else {
								Toast_U.showToast(mActivity, errorCode);
								return;
							}
						}
						break;
				}
				// Builds the order from fields set during applyPhoneCardData: tradeId,
				// total_price, product name, product id and sku price, with trade type "11".
				OrderData orderData = new OrderData();
				orderData.bMyOrderRoute = false;
				orderData.setOrder_sn(tradeId);
				orderData.setAmount(total_price);
				String source = "OrderProduct";
				String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
				orderData.setTrade_name(mProductName);
				orderData.setTrade_detail(mProductName);
				orderData.setProductId(mProductId);
				orderData.setPrice(mSkuPrice);
				orderData.setTrade_type("11");
				Payment_U mPayment_U = new Payment_U(PhoneCardAndWifiOrderInfoActivity.this, orderData);
				// Receives the handset flag and seType before the pay params are requested; the
				// update listener is attached after the request is made.
				mPayment_U.isUnionPay(isUnionPay, seType);
				mPayment_U.getNewServerPayParams(paytype, source, async_url,LoginServer_U.getInstance(PhoneCardAndWifiOrderInfoActivity.this).getUserId());
				mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
			}
		});
	}

	/**
	 * Only logs each update notice from Payment_U.
	 */
	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {

		@Override
		public void onUpdate() {
			Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");

		}
	};
}
