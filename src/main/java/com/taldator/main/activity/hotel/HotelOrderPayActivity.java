/*
 * Shows a hotel order that is waiting for payment, and starts the payment once the server confirms
 * the price. createIntent packs the inputs into Bundle extras, and onCreate reads them back
 * through resolveIntent before initView fills the screen. onCreate then asks for the order info,
 * and that reply only sets the order date. Tapping a payment row stores payType and asks the
 * server to validate the price. onResponse tells the two replies apart by their response class; on
 * code 100000 for the validation reply it calls orderPay with the stored payType, which builds an
 * OrderData and hands it to Payment_U.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.order.HotelOrderRequestData;
import com.taldator.net.request.hotel.order.HotelOrderRequestVo;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.taldator.net.response.hotel.order.HotelInviceResponseVo;
import com.taldator.net.response.hotel.order.HotelOrderResponseData;
import com.taldator.net.response.hotel.order.HotelOrderResponseVo;
import com.taldator.net.response.hotel.order.Trades;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Payment_U;
import com.taldator.utils.URL_U;
import com.elverex.freetrip.core.util.TimeUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class HotelOrderPayActivity extends BaseFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener {

	/**
	 * Bundle keys shared by createIntent and resolveIntent; a value written under a key must be
	 * read back with the same key and cast to the same type.
	 */
	public static final String KEY_HOTEL_DETAILS = "hotelDetails";
	public static final String KEY_HOTEL_LIST_BEAN = "hotelListBean";
	public static final String KEY_HOTEL_DETAILS_BEAN = "hotelDetailsBean";
	public static final String KEY_HOTEL_COUPON = "hotelDetailsCoupon";
	public static final String KEY_HOTEL_RATEBEAN = "mRateInfoBean";
	/**
	 * Private, so callers outside this class pass the trade id through createIntent rather than by
	 * key.
	 */
	private static final String KEY_PARAM_TRADE_ID = "keyParamTradeId";

	private TextView mTvOrderNum;
	private TextView mTvFinalTime;
	private TextView mTvTotalFee;
	private TextView mTvHotelName;
	private TextView mTvHotelNameEn;
	private TextView hotel_room_name;
	private TextView room_type_desc;
	private TextView mTvCheckIn;
	private TextView mTvCheckOut;

	private TextView days_data_txt;
	private TextView rooms_data_txt;

	/**
	 * Defaults to empty, so when the extra is absent the order number line shows only its label
	 * and both requests carry an empty trade id.
	 */
	private String mTradeId = "";
	private HotelDetailsResponseVo.DataBean mHotelInfo;
	private HotelDetailsBean mHotelTradeInfo;
	private HotelTypeListResponseVo.DataBean mHotelTypeInfo;
	private View mLayoutFeeDetail;
	private TextView discount_price;
	private TextView total_price;
	private TextView order_date;
	/**
	 * Optional; when present and checked, its money is subtracted from the rate total both for
	 * display in UpdateFee and for the payment amount in buildOrderData.
	 */
	private MyCouponData mCouponData;
	private CheckBox alicheckbox;
	private CheckBox weixincheckbox;
	private CheckBox yinliancheckbox;

	private HotelTypeListResponseVo.DataBean.RateInfoBean mRateInfoBean;
	/**
	 * Written by onClick before the validation request and read only when that reply arrives, so
	 * the last row tapped decides the payment channel.
	 */
	private int payType;//0代表支付宝，1远程微信，2代表银联


	/**
	 * Each bean goes in through putSerializable, so its type must be Serializable. Any argument
	 * may be null: resolveIntent then leaves the matching field null, and update skips the whole
	 * screen if a required bean is missing.
	 */
	public static Intent createIntent(Context context,
									  String tradeId,
									  HotelDetailsResponseVo.DataBean hotelInfo,
									  HotelTypeListResponseVo.DataBean mHotelTypeInfo,
									  HotelDetailsBean mIntentTradeInfo,
									  MyCouponData mCouponData,
									  HotelTypeListResponseVo.DataBean.RateInfoBean mRateInfoBean) {
		Intent ret = new Intent(context, HotelOrderPayActivity.class);
		Bundle data = new Bundle();
		data.putSerializable(KEY_HOTEL_DETAILS, hotelInfo);//酒店详情
		data.putSerializable(KEY_HOTEL_LIST_BEAN, mHotelTypeInfo);//当前选择的酒店bean
		data.putSerializable(KEY_HOTEL_DETAILS_BEAN, mIntentTradeInfo);//酒店订单bean，包含入住、离店日期，酒店是否带餐等信息
		data.putString(KEY_PARAM_TRADE_ID, tradeId);
		data.putSerializable(KEY_HOTEL_COUPON, mCouponData);
		data.putSerializable(KEY_HOTEL_RATEBEAN, mRateInfoBean);

		ret.putExtras(data);
		return ret;
	}


	//处理数据
	private void resolveIntent() {
		Intent data = getIntent();
		// Every extra is optional; a missing key leaves its field at the default, and update
		// checks the required ones for null.
		if (data != null) {
			Bundle b = data.getExtras();
			if (b != null) {
				if (b.containsKey(KEY_HOTEL_DETAILS)) {
					mHotelInfo = (HotelDetailsResponseVo.DataBean) b.getSerializable(KEY_HOTEL_DETAILS);
				}
				if (b.containsKey(KEY_HOTEL_LIST_BEAN)) {
					mHotelTypeInfo = (HotelTypeListResponseVo.DataBean) b.getSerializable(KEY_HOTEL_LIST_BEAN);
				}
				if (b.containsKey(KEY_HOTEL_DETAILS_BEAN)) {
					mHotelTradeInfo = (HotelDetailsBean) b.getSerializable(KEY_HOTEL_DETAILS_BEAN);
				}
				if (b.containsKey(KEY_PARAM_TRADE_ID)) {
					mTradeId = b.getString(KEY_PARAM_TRADE_ID);
				}

				if (b.containsKey(KEY_HOTEL_COUPON)) {
					mCouponData = (MyCouponData) b.getSerializable(KEY_HOTEL_COUPON);
				}

				if (b.containsKey(KEY_HOTEL_RATEBEAN)) {
					mRateInfoBean = (HotelTypeListResponseVo.DataBean.RateInfoBean) b.getSerializable(KEY_HOTEL_RATEBEAN);
				}
			}
		}
	}


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.activity_hotel_order_pay);
		// Must run before initView, because initView ends by calling update, which reads the
		// resolved fields.
		resolveIntent();
		initView();
		// Runs after the views exist because its reply writes into order_date.
		getOrderInfo();

	}

	private void initView() {
		initTitleVIEW();
		mTvFinalTime = (TextView) findViewById(R.id.actHotelOrderPayTextFinalTime);
		mTvHotelName = (TextView) findViewById(R.id.actHotelOrderPayTextHotelName);
		mTvHotelNameEn = (TextView) findViewById(R.id.actHotelOrderPayTextHotelNameEn);
		hotel_room_name = (TextView) findViewById(R.id.hotel_room_name);
		room_type_desc = (TextView) findViewById(R.id.room_type_desc);
		mTvCheckIn = (TextView) findViewById(R.id.actHotelOrderPayTextCheckIn);
		mTvCheckOut = (TextView) findViewById(R.id.actHotelOrderPayTextCheckOut);
		days_data_txt = (TextView) findViewById(R.id.days_data_txt);
		rooms_data_txt = (TextView) findViewById(R.id.rooms_data_txt);
		mTvOrderNum = (TextView) findViewById(R.id.actHotelOrderPayTextOrderNum);
		mTvTotalFee = (TextView) findViewById(R.id.actHotelOrderPayTextTotalFee);
		findViewById(R.id.actHotelOrderPayLayoutAliPay).setOnClickListener(this);
		findViewById(R.id.actHotelOrderPayLayoutWeChatPay).setOnClickListener(this);
		findViewById(R.id.actHotelOrderPayLayoutYinPay).setOnClickListener(this);
		mLayoutFeeDetail = findViewById(R.id.actHotelOrderPayLayoutFeeDetail);
		discount_price = (TextView) findViewById(R.id.discount_price);
		total_price = (TextView) findViewById(R.id.total_price);
		order_date = (TextView) findViewById(R.id.order_date);
		alicheckbox = (CheckBox) findViewById(R.id.alicheckbox);
		weixincheckbox = (CheckBox) findViewById(R.id.weixincheckbox);
		yinliancheckbox = (CheckBox) findViewById(R.id.yinliancheckbox);
		// Fills the labels from intent data straight away; the network reply adds only the order
		// date.
		update();
	}

	private void initTitleVIEW() {
		CustomerTitleView headerView = (CustomerTitleView)findViewById(R.id.hotelPayTitleView);
		headerView.setMiddleText(getString(R.string.hotelorderpayactivity_pay));
		headerView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}

			@Override
			public void onClickRight() {

			}
		});
	}


	private void update() {
		// The coupon is the only optional input. If any of these four beans is null, the layout
		// keeps its defaults and no field is filled.
		if (mHotelInfo != null && mHotelTypeInfo != null && mHotelTradeInfo != null && mRateInfoBean != null) {
			updateFinalTime();
			updateHotelName();
			updateHorseInfo();
			checkIn_out();
			updateOrderNumber();
			UpdateFee();
			updateFeeDetails();
		}
	}

	/**
	 * Shows the coupon as a negative amount printed as a float; e.g. money "30" shows a minus
	 * sign, the currency text and 30.0. A non-positive or unparsable coupon leaves the label
	 * unchanged.
	 */
	private void updateFeeDetails() {
		if (mCouponData != null && mCouponData.isChecked()) {
			try {
				float favorMoney = Float.parseFloat(mCouponData.getMoney());
				if (favorMoney > 0) {
					discount_price.setText("-" + getString(R.string.cny1) + favorMoney);
				}
			} catch (Exception e) {
			}
		}
	}

	private void UpdateFee() {

		// Printed as a double, so a total of "500" shows as 500.0.
		double totalPrice_bc = Double.parseDouble(mRateInfoBean.getTotalAmount_BC());

		total_price.setText("¥" + totalPrice_bc);

		// Subtracts through BigDecimal so binary rounding does not creep in; e.g. 500.0 minus
		// coupon "30" gives 470.0. A zero, negative or unparsable coupon leaves the total as it
		// was.
		if (mCouponData != null && mCouponData.isChecked()) {
			// 有优惠券
			try {
				BigDecimal favorMoney = new BigDecimal(mCouponData.getMoney().trim());
				if (favorMoney.signum() > 0) {
					totalPrice_bc = BigDecimal.valueOf(totalPrice_bc).subtract(favorMoney).doubleValue();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Uses the same coupon rule as buildOrderData, so the shown amount matches the amount sent
		// to payment.
		mTvTotalFee.setText(totalPrice_bc + "");
	}

	private void updateOrderNumber() {
		mTvOrderNum.setText(getString(R.string.bc_hotel_order_number) + "：" + mTradeId);
	}

	/**
	 * An empty date keeps the layout's own text, but the night and room counts are always written,
	 * even when zero.
	 */
	private void checkIn_out() {
		String checkIn = mHotelTradeInfo.getCheckInDate();
		String checkOut = mHotelTradeInfo.getCheckOutDate();
		if (!TextUtils.isEmpty(checkIn)) {
			mTvCheckIn.setText(checkIn);
		}
		if (!TextUtils.isEmpty(checkOut)) {
			mTvCheckOut.setText(checkOut);
		}
		days_data_txt.setText("" + mHotelTradeInfo.getDay());
		rooms_data_txt.setText("" + mHotelTradeInfo.getRoomCount());
	}

	private void updateHorseInfo() {

		hotel_room_name.setText(mRateInfoBean.getRateNameChn());

		// Joins the first bed's name, each value of each facility map, and the breakfast text,
		// with "  |  " after each bed or facility entry; e.g. bed "King", one facility "WiFi" and
		// breakfast "Breakfast" give "King  |  WiFi  |  Breakfast".
		StringBuffer sb = new StringBuffer();
		List<HotelTypeListResponseVo.DataBean.RedBean> redListBean = mRateInfoBean.getBedList();
		if (redListBean != null && redListBean.size() > 0) {
			HotelTypeListResponseVo.DataBean.RedBean redBean = redListBean.get(0);
			if (redBean != null && !TextUtils.isEmpty(redBean.getName())) {
				sb.append(redBean.getName());
				sb.append("  |  ");
			}
		}

		List<Map<String, String>> faclist = mRateInfoBean.getFacilities();
		if (faclist != null && faclist.size() > 0) {
			for (Map<String, String> facmap : faclist) {
				// Only the values are shown; within one map their order follows that map's key
				// iteration order.
				for (String key : facmap.keySet()) {
					String value = facmap.get(key);
					sb.append(value);
					sb.append("  |  ");
				}
			}
		}

		// Without breakfast info the text ends with the last separator.
		if (mRateInfoBean.getBreakfast() != null) {
			sb.append(mRateInfoBean.getBreakfast().getBreakfastDesc());
		}

		room_type_desc.setText(sb.toString());
	}

	private void updateHotelName() {
		mTvHotelName.setText(mHotelInfo.getHotelNameCn());
		mTvHotelNameEn.setText(mHotelInfo.getHotelNameEn());
	}

	private void updateFinalTime() {
		// 20 minutes from now
		long doubleExpireHour = 1000 * 60 * 20;
		long now = System.currentTimeMillis();
		long payLimitTime = now + doubleExpireHour;

		String formatStr = "HH:mm";
		String finalTime = TimeUtil.formatDate(payLimitTime, formatStr);

		if (!TextUtils.isEmpty(finalTime)) {
			mTvFinalTime.setText(finalTime);
		}
	}

	private void getOrderInfo() {
		// Without network only a toast is shown and no dialog opens. The reply class
		// HotelOrderResponseVo is what onResponse uses to route it.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			HotelOrderRequestData hotelOrderRequestData = new HotelOrderRequestData().setTradeId(mTradeId);
			HotelOrderRequestVo hotelOrderRequestVo = new HotelOrderRequestVo().setData(hotelOrderRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, hotelOrderRequestVo, Constants.GET_HOTEL_ORDER_INFO);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HotelOrderResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	@Override
	public void onClick(View v) {
		// Each row checks its own box, clears the other two, records payType and revalidates the
		// price, so every tap sends a fresh validation request before any payment starts.
		switch(v.getId()) {
			case R.id.actHotelOrderPayLayoutYinPay: //银联支付方式
				yinliancheckbox.setChecked(true);
				alicheckbox.setChecked(false);
				weixincheckbox.setChecked(false);
				payType = 2;
				validattionPrice();
				break;

			case R.id.actHotelOrderPayLayoutAliPay: //支付宝支付方式
				yinliancheckbox.setChecked(false);
				alicheckbox.setChecked(true);
				weixincheckbox.setChecked(false);
				payType = 0;
				validattionPrice();
				break;


			case R.id.actHotelOrderPayLayoutWeChatPay: // 微信支付方式
				yinliancheckbox.setChecked(false);
				alicheckbox.setChecked(false);
				weixincheckbox.setChecked(true);
				payType = 1;
				validattionPrice();
				break;

			default:
				break;
		}

	}


	/**
	 * 微信、支付宝、银联支付
	 * */
	private void orderPay(int i) {
		//0代表支付宝，1远程微信，2代表银联
		Payment_U mPayment_U;

		// Maps payType to the code Payment_U receives: 0 sends "1", 1 sends "6", 2 sends "4". Any
		// other value still builds OrderData but requests no payment parameters.
		String source = "HotelWeb";
		String async_url = Constants.PAY_HOTEL_URL;//回调地址
		OrderData mOrderData = buildOrderData();
		mPayment_U = new Payment_U(this, mOrderData);

		if (i == 0) { //支付宝支付
			mPayment_U.getNewServerPayParams("1", source, async_url, mOrderData.getAccount_id());
		} else if (i == 1) { //微信支付
			mPayment_U.getNewServerPayParams("6", source, async_url, mOrderData.getAccount_id());
		} else if (i == 2) { //银联支付
			mPayment_U.getNewServerPayParams("4", source, async_url, mOrderData.getAccount_id());
		}
		// The listener only writes a log line when notified.
		mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
	}

	/**
	 * 因为重新获取的价格，需要验证是否后台价格是否变化，没变化，就进行支付
	 */
	private void validattionPrice() {
		// Sends the trade id and the logged-in user id. The reply class HotelInviceResponseVo
		// tells onResponse to pay on success, or to show the server message otherwise.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();

			HotelOrderRequestVo hotelRequestVo = new HotelOrderRequestVo();
			HotelOrderRequestData hotelOrderRequestData = new HotelOrderRequestData();
			hotelOrderRequestData.setTradeId(mTradeId);
			hotelOrderRequestData.setUid(LoginServer_U.getInstance(this).getUserId());

			hotelRequestVo.setData(hotelOrderRequestData);

			String url = URL_U.assemURLPlusStringAppKey(this, hotelRequestVo, Constants.HAOQIAO_VALIDATION_PRICE);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HotelInviceResponseVo.class);
			mUpdateResponseImpl.startNet(url);

		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}

	}

	@NonNull
	private OrderData buildOrderData() {
		String checkIn = mHotelTradeInfo.getCheckInDate();
		String checkOut = mHotelTradeInfo.getCheckOutDate();
		String hotelNameCn = mHotelInfo.getHotelNameCn();
		String hotelNameEn = mHotelInfo.getHotelNameEn();
		int roomCount = mHotelTradeInfo.getRoomCount();
		int day = mHotelTradeInfo.getDay();
		// Builds the label step by step; e.g. Chinese name "CN" and English name "EN" give
		// "CN(EN)", and a lone English name stays "EN". Then comes a newline, the check-in and
		// check-out with their labels, and " 2" plus the room unit and " 3" plus the night unit
		// when those counts are positive.
		String trade_name = "";
		if (!TextUtils.isEmpty(hotelNameCn)) {
			trade_name += hotelNameCn;
		}

		if (!TextUtils.isEmpty(hotelNameEn)) {

			if (!TextUtils.isEmpty(trade_name)) {
				trade_name += "(";
			}

			trade_name += hotelNameEn;

			if (!TextUtils.isEmpty(hotelNameCn)) {
				trade_name += ")";
			}
		}

		if (!TextUtils.isEmpty(trade_name)) {
			trade_name += "\n";
		}
		if (!TextUtils.isEmpty(checkIn)) {
			trade_name += getString(R.string.hotelorderpayactivity_rudian);
			trade_name += checkIn;
		}

		if (!TextUtils.isEmpty(checkOut)) {
			trade_name += getString(R.string.hotelorderpayactivity_lidian);
			trade_name += checkOut;
		}

		if (roomCount > 0) {
			trade_name += " ";
			trade_name += roomCount+getString(R.string.hotelorderpayactivity_jian);
		}

		if (day > 0) {
			trade_name += " ";
			trade_name += day+getString(R.string.hotelorderpayactivity_wan);
		}

		OrderData mOrderData = new OrderData();
		mOrderData.setTrade_id(mTradeId);
		double shouldPay = Double.parseDouble(mRateInfoBean.getTotalAmount_BC());
		// Same coupon rule as UpdateFee; if parsing fails the exception is swallowed and the full
		// price is sent.
		if (mCouponData != null && mCouponData.isChecked()) {
			// 使用优惠券
			try {
				BigDecimal favorMoney = new BigDecimal(mCouponData.getMoney().trim());
				if (favorMoney.signum() > 0) {
					shouldPay = BigDecimal.valueOf(shouldPay).subtract(favorMoney).doubleValue();
				}
			} catch (Exception e) {
			}
		}
		// Sent as the double's string form, e.g. "470.0".
		mOrderData.setAmount(shouldPay + "");
		mOrderData.setTrade_detail(trade_name);
		mOrderData.setTrade_type("91");
		mOrderData.setTrade_name(trade_name);
		mOrderData.setOrder_sn(mTradeId);// 主订单号，传入正式单号
		mOrderData.setSub_order_sn("");
		mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		mOrderData.setProductId(mHotelInfo.getHotelID());

		return mOrderData;
	}

	@Override
	public void onBackPressed() {
		// Both the system back key and the title's left button end here. SINGLE_TOP with CLEAR_TOP
		// reuses an existing main-tab instance and removes the activities above it, rather than
		// stacking a new one.
		Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
		iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		iBackMain.setAction("com.taldator.main.ORDER");
		startActivity(iBackMain);
		// super then finishes this screen after the main tab has been started.
		super.onBackPressed();
	}

	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Shows the fee detail block while the checked state is true and removes it from the
		// layout otherwise.
		if (isChecked) {
			mLayoutFeeDetail.setVisibility(View.VISIBLE);
		} else {
			mLayoutFeeDetail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponse(ResponseVo response) {
		// Dismissed first because both requests open the dialog.
		dismissDialog();
		if (response instanceof HotelOrderResponseVo) {
			HotelOrderResponseVo rv = (HotelOrderResponseVo) response;
			// 100000 is the success code checked for both reply types; any other code on the
			// order-info reply is ignored without a message.
			if (rv.getCode() == 100000) {
				HotelOrderResponseData data = rv.getData();
				if (data != null && data.getTrades() != null) {
					Trades trades = data.getTrades();
					order_date.setText(trades.getCreateTime());
				}
			}
		} else if (response instanceof HotelInviceResponseVo) {
			HotelInviceResponseVo hotelInviceResponseVo = (HotelInviceResponseVo) response;
			if (hotelInviceResponseVo.getCode() == 100000) {
				orderPay(payType);
			} else {
				Toast_U.showToast(this, response.getMessage());
			}
		}
	}


	@Override
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		// Shows the server's message whichever of the two requests failed.
		dismissDialog();
		Toast_U.showToast(this, response.getMessage());
	}
}
