/*
 * Shows the payment method screen for a flight order and starts payment for the method the user
 * picks. onCreate fills in the method names. initView then reads the order, routing, search
 * condition, product id and price from the launching intent. From these it builds the deadline,
 * the flight times, the route label and the price breakdown. initData fills the method list and
 * posts an order trace request. Tapping a row builds an OrderData and hands it to Payment_U with a
 * method code, and back navigation returns to the main tab screen.
 */
package com.taldator.flight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.chatcore.GlobalParam;

import com.android.volley.VolleyError;
import com.taldator.adapter.PaymentMethodAdpter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.bean.PaymentMethodData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateXiaoNengOrderRequestData;
import com.taldator.net.request.CreateXiaoNengOrderRequestVo;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.PayTestRequestData;
import com.taldator.net.request.PayTestRequestVo;
import com.taldator.net.response.CreateXiaoNengOrderResponseVo;
import com.taldator.net.response.FlightSubOrderResponseData;
import com.taldator.net.response.GetPreparePayResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.SegmentData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.TraceID_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * 机票支付页面
 */
public class FlightPaySelectActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ResponseListener {
	private NoFadingScrollView payment_method_scrollView;
	private CompanyListView order_payment_listView;
	private FlightSubOrderResponseData mOrderData; // 新的回调数据
	/**
	 * Holds the intent's flight_routing extra and is the source of the per-passenger prices; the
	 * flight times in initView read a separate routing taken from mOrderData.
	 */
	private RoutingData routingData;

	/**
	 * Sent as both amount and price when payment starts, independent of the total computed and
	 * shown on screen.
	 */
	private String orderprice;// 套餐价格
	private String productname;
	/**
	 * Route label built in initView; it stays null when the order routing has no outbound segment,
	 * and then onItemClick skips payment.
	 */
	private String flight_name_note;// 套餐名称
	private GetFlightSearchRequestData search_condition;
	private LinearLayout payment_orderall_detail_layout;
	/**
	 * Paired by index with icon_res in updateListView, so both arrays must keep the same length
	 * and order; a name without an icon throws ArrayIndexOutOfBoundsException.
	 */
	private String strArrPayTypes[];// 支付方式

	private int icon_res[] = { R.drawable.zhifubao_icon, R.drawable.weixin_pay_icon };

	private ImageView img_pricenote_arrow;// 价格明细小箭头
	private LinearLayout price_note_layout;// 价格明细按钮
	private int personNum = 0;// 预订总人数
	private String ProductId = "0";// 商品id

	private TextView tv_pay_note;// 支付截止时间

	private String shareUrl;// 分享链接
	private String childPriceTax;// 儿童价格
	private String adultPriceTax;// 成人价格
	private String adultNum, ChildNum;
	/**
	 * Total shown on screen: the child count times the child price plus the adult count times the
	 * adult price.
	 */
	private int money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before initView and initData run, because updateListView reads it to build the
		// rows.
		strArrPayTypes=new String[]{"支付宝","微信支付"};
		super.onCreate(savedInstanceState);

		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the screen name is sent each time the activity becomes visible
		// again.
		GoogleGTM_U.sendV3Screen("flight_buy_pay");
	}

	/**
	 * 初始化页面
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	private void initView() {
		Intent intentPayment = getIntent();
		mOrderData = (FlightSubOrderResponseData) intentPayment.getSerializableExtra("order_data");
		routingData = (RoutingData) getIntent().getSerializableExtra("flight_routing");
		search_condition = (GetFlightSearchRequestData) getIntent().getSerializableExtra("searchCondition_data");
		ProductId = getIntent().getStringExtra("productId");
		orderprice = getIntent().getStringExtra("orderprice");

		// If any of the three extras is missing, no layout is set and no view is bound.
		if (mOrderData == null || routingData == null || search_condition == null)
			return;

		setContentView(R.layout.activity_flight_pay_layout);

		TopContent_U.setTopCenterTitleTextView(this, R.string.order_select_payment_title);

		ImageView back_leftImageButton = TopContent_U.setTopLeftImageView(this);
		back_leftImageButton.setOnClickListener(this);

		tv_pay_note = (TextView) findViewById(R.id.tv_pay_note);

		// 设置时分
		long curren = System.currentTimeMillis() + 1800000L;
		// 1800000 ms is 30 minutes, so at 14:10 the deadline reads 14:40; only hour and minute are
		// shown, so 23:50 gives 00:20.
		Date da = new Date(curren);// 当前时间30分钟后
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String date = dateFormat.format(da);
		tv_pay_note.setText(date);

		payment_method_scrollView = (NoFadingScrollView) findViewById(R.id.payment_method_scrollView);
		order_payment_listView = (CompanyListView) findViewById(R.id.order_payment_listView);

		TextView payment_order_orderid = (TextView) findViewById(R.id.payment_order_orderid);// 订单号
		TextView payment_detail_ordername = (TextView) findViewById(R.id.payment_detail_ordername);// 套餐名称
		payment_orderall_detail_layout = (LinearLayout) findViewById(R.id.payment_orderall_detail_layout);// 订单详情
		TextView tv_dep_time = (TextView) findViewById(R.id.tv_dep_time);
		TextView tv_arr_time = (TextView) findViewById(R.id.tv_arr_time);

		TextView payment_amount_money_text_textview = (TextView) findViewById(R.id.payment_amount_money_text_textview); // 订单详情 总金额（上面）
		img_pricenote_arrow = (ImageView) findViewById(R.id.img_pricenote_arrow);

		payment_order_orderid.setText(mOrderData.getExternalOrderNo());

		// 显示航班时间
		RoutingData routingData = mOrderData.getRouting();
		// This routing comes from the order and shadows the field. Only the first outbound and
		// first return segment times are shown. A return segment gives both times and a round-trip
		// label; otherwise the arrival line is hidden and the label says one way.
		if (routingData != null) {
			ArrayList<SegmentData> segmentDatas = routingData.getFromSegments();
			if (segmentDatas != null && segmentDatas.size() > 0) {
				String time = segmentDatas.get(0).getDepTime();

				ArrayList<SegmentData> retSegmentDatas = routingData.getRetSegments();
				if (retSegmentDatas != null && retSegmentDatas.size() > 0) {
					String time_1 = retSegmentDatas.get(0).getDepTime();
					tv_dep_time.setText("去程：" + String_U.convertDateStr(time));
					tv_arr_time.setText(" 返程：" + String_U.convertDateStr(time_1));

					flight_name_note = "往返 "
							+ search_condition.getFromCityName() + "-" + search_condition.getToCityName();
				} else {
					tv_dep_time.setText(String_U.convertDateStr(time));
					tv_arr_time.setVisibility(View.GONE);
					flight_name_note = "单程 "
							+ search_condition.getFromCityName() + "-" + search_condition.getToCityName();
				}
			}
		}

		payment_detail_ordername.setText(flight_name_note);// 代替：套餐名称

		price_note_layout = (LinearLayout) findViewById(R.id.price_note_layout);
		price_note_layout.setOnClickListener(this);
		order_payment_listView.setOnItemClickListener(this);

		adultNum = search_condition.getAdultNumber();
		ChildNum = search_condition.getChildNumber();
		// Must run before the parses below, because it is what sets childPriceTax and
		// adultPriceTax; Integer.parseInt throws NumberFormatException if the text from
		// Tools_U.GetMoney is not a whole number.
		getpriceNoteLayout();
		int childsingle = Integer.parseInt(Tools_U.GetMoney(childPriceTax));
		int adultsingle = Integer.parseInt(Tools_U.GetMoney(adultPriceTax));

		// Example: 2 adults at 1000 and 1 child at 500 give 2*1000 + 1*500 = 2500.
		money = String_U.string2Int(ChildNum) * childsingle + String_U.string2Int(adultNum) * adultsingle;

		payment_amount_money_text_textview.setText(money + "");
	}

	/**
	 * 填充机票支付价格明细
	 */
	private void getpriceNoteLayout() {
		TextView tv_adult_price = (TextView) findViewById(R.id.tv_adult_price);
		TextView tv_adult_num = (TextView) findViewById(R.id.tv_adult_num);
		TextView tv_adult_shuiprice = (TextView) findViewById(R.id.tv_adult_shuiprice);
		TextView tv_adult_shuinum = (TextView) findViewById(R.id.tv_adult_shuinum);

		TextView tv_child_price = (TextView) findViewById(R.id.tv_child_price);
		TextView tv_child_num = (TextView) findViewById(R.id.tv_child_num);
		TextView tv_child_shuiprice = (TextView) findViewById(R.id.tv_child_shuiprice);
		TextView tv_child_shuinum = (TextView) findViewById(R.id.tv_child_shuinum);
		
		LinearLayout child_layout = (LinearLayout) findViewById(R.id.child_layout);
		// The child row is hidden only when the count is null or exactly "0"; any other text keeps
		// it visible.
		if (ChildNum == null || ChildNum.equals("0")) {
			child_layout.setVisibility(View.GONE);
		} else {
			child_layout.setVisibility(View.VISIBLE);
		}
		
		// Prices come from the intent routing; without it the price fields stay unset and the
		// parses in initView receive null.
		if (routingData != null) {
			childPriceTax = routingData.getChildPriceTax();
			String childPriceNoTax = routingData.getChildPriceNoTax();
			String childTax = routingData.getChildTax();
			
			adultPriceTax = routingData.getAdultPriceTax();
			String adultPriceNoTax = routingData.getAdultPriceNoTax();
			String adultTax = routingData.getAdultTax();
			
			tv_adult_price.setText("￥" + adultPriceNoTax);
			tv_adult_shuiprice.setText("￥" + adultTax);
			
			tv_child_price.setText("￥" + childPriceNoTax);
			tv_child_shuiprice.setText("￥" + childTax);
		}

		// Counts are printed exactly as the search condition holds them, so a null count shows as
		// "null".
		tv_adult_num.setText("X" + adultNum + "人");
		tv_adult_shuinum.setText("X" + adultNum + "人");

		tv_child_num.setText("X" + ChildNum + "人");
		tv_child_shuinum.setText("X" + ChildNum + "人");
	}

	/**
	 * Returns 0 for null, empty or non-numeric text instead of throwing; the total in initView
	 * goes through String_U.string2Int instead.
	 */
	private int string2Int(String str) {
		int result = 0;
		if (str != null && !TextUtils.isEmpty(str)) {
			try {
				result = Integer.parseInt(str);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * 上传小能客服
	 */
	private void uploadXiaoNengTrace() {
		// Sends the order number, a fixed pay URL, and the machine id and trail session id from
		// GlobalParam; the order number is left unset when no order was passed. The reply arrives
		// at onResponse or onErrorResponse as a CreateXiaoNengOrderResponseVo.
		CreateXiaoNengOrderRequestVo mGetUpdateCouponOrderStatusRequestVo = new CreateXiaoNengOrderRequestVo();

		CreateXiaoNengOrderRequestData data = new CreateXiaoNengOrderRequestData();

		if(mOrderData != null){
			data.setOrder_id(mOrderData.getExternalOrderNo());
		}
		
		data.setPayurl("https://www.travel.example/");
		data.setCid(GlobalParam.getInstance()._machineid);
		data.setTid(GlobalParam.getInstance().getTrailSessionid());

		mGetUpdateCouponOrderStatusRequestVo.setData(data);

		String url = URL_U.assemURLPlusStringAppKey(this, mGetUpdateCouponOrderStatusRequestVo,
				Constants.CREATE_XIAONNENG_ORDER);

		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,
				CreateXiaoNengOrderResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * 填充数据
	 */
	private void initData() {
		// Runs after initView, which binds order_payment_listView and the scroll view that
		// updateListView uses.
		updateListView();

		uploadXiaoNengTrace();
	}

	private void updateListView() {

		// Rows are keyed by position, so row 0 is the first name and icon and row 1 the second;
		// onItemClick maps clicks by these same positions.
		SparseArray<PaymentMethodData> datas = new SparseArray<PaymentMethodData>();

		if (strArrPayTypes != null) {
			for (int i = 0; i < strArrPayTypes.length; i++) {
				PaymentMethodData mPaymentMethodData = new PaymentMethodData();
				mPaymentMethodData.payType = strArrPayTypes[i];
				mPaymentMethodData.payIcon = icon_res[i];
				datas.put(i, mPaymentMethodData);
			}

			// An existing adapter is given the new rows instead of being replaced, and the scroll
			// view helper is called only after the adapter holds them.
			PaymentMethodAdpter mPaymentMethodAdpter = (PaymentMethodAdpter) order_payment_listView.getAdapter();
			if (mPaymentMethodAdpter == null) {
				order_payment_listView.setAdapter(new PaymentMethodAdpter(this, datas));
			} else {
				mPaymentMethodAdpter.updateAdapter(datas);
			}

			payment_method_scrollView.setListViewHeightBasedOnChildren(order_payment_listView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without an order, taps do nothing.
		if (mOrderData == null)
			return;

		String source = "FlightWeb";// 机票订单
		String async_url = Constants.PAY_FLIGHT_URL; // 新的回调地址
		String trade_name = flight_name_note; // 票的套餐名称

		// Payment starts only when initView built a route label.
		if (!TextUtils.isEmpty(trade_name)) {
			
			OrderData orderInfo = new OrderData();
			orderInfo.setTrade_name(trade_name);
			orderInfo.setTrade_detail(trade_name);
			// The external order number serves as both trade id and order number, while the
			// internal order number is the sub order.
			orderInfo.setTrade_id(mOrderData.getExternalOrderNo());
			orderInfo.setSub_order_sn(mOrderData.getOrderNo()); // 子订单
			orderInfo.setAmount(orderprice);
			orderInfo.setOrder_sn(mOrderData.getExternalOrderNo());
			orderInfo.setPrice(orderprice);
			orderInfo.setProductId(ProductId);
			orderInfo.setTrade_type("99");
			String account_id = LoginServer_U.getInstance(this).getUserId();
			orderInfo.bMyOrderRoute = false;
			orderInfo.setShowShare(true);

			Payment_U mPayment_U = new Payment_U(FlightPaySelectActivity.this, orderInfo);
			// Position 0 requests parameters with method code "1" and position 1 with "6", each
			// with the flight source, the flight callback URL and the logged-in user id; any other
			// position builds the order but requests nothing.
			switch (position) {
			case 0:// 支付宝
				GoogleGTM_U.sendV3event("package_tour_buy", "pay_type", "支付宝", 0L);
				mPayment_U.getNewServerPayParams("1", source, async_url, account_id);
				break;
			case 1:// 微信支付
				GoogleGTM_U.sendV3event("package_tour_buy", "pay_type", "微信支付", 0L);
				mPayment_U.getNewServerPayParams("6", source, async_url, account_id);
				break;
			default:
				break;
			}
			// Attached after the request call; on update it only logs.
			mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
		}
	}

	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
		}
	};

	/**
	 * 测试机票支付接口
	 */
	private void postFlightPay() {
		// Builds a payment record and posts it to the same URL that onItemClick passes as the
		// callback, with the amount read again from the intent and mOrderData required to be
		// non-null. pc_trade_no is the 14-digit timestamp from getStr, then a random 0 to 9999
		// without padding, then a five-digit suffix, so it is 20 to 23 characters long.
		PayTestRequestVo mPreparePayRequestVo = new PayTestRequestVo();
		PayTestRequestData mPreparePayRequestData = new PayTestRequestData();

		mPreparePayRequestData.setAmount(getIntent().getStringExtra("orderprice"));
		mPreparePayRequestData.setAttach("");
		mPreparePayRequestData.setOut_order_id(mOrderData.getExternalOrderNo());
		Random rand = new Random();
		mPreparePayRequestData.setPc_trade_no(getStr() + rand.nextInt(10000) + "90000");
		mPreparePayRequestData.setPay_source("1");
		mPreparePayRequestData.setPay_method("1");
		mPreparePayRequestData.setTrade_no("2016070421001004490213302573");
		mPreparePayRequestData.setPay_time(getCurrentDateStr());
		mPreparePayRequestData.setStatus("2");

		mPreparePayRequestVo.setTrace_id(TraceID_U.getInstance().getTraceId());
		mPreparePayRequestVo.setData(mPreparePayRequestData);

		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetPreparePayResponseVo.class);
		HashMap<String, String> postMap = URL_U.assemURLPayPostDataNoAgent(this, mPreparePayRequestVo);
		mUpdateResponseImpl.startNetPost(Constants.PAY_FLIGHT_URL, postMap);

	}

	/**
	 * 日期
	 */
	private String getCurrentDateStr() {
		// Uses the device clock and default time zone, as getStr does.
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDateStr = dateFormat.format(now);

		return currentDateStr;
	}

	/**
	 * Digits only, always 14 characters, used as the prefix of pc_trade_no.
	 */
	private String getStr() {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String currentDateStr = dateFormat.format(now);

		return currentDateStr;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The top-left image is the back control and shares the back behaviour below.
		case R.id.top_title_back_left_imageButton: {
			onBackPressed();
			break;
		}
		case R.id.price_note_layout:
			// isShown is false if this view or any ancestor is hidden; the arrow points up while
			// the detail panel is open and down when it is closed.
			if (!payment_orderall_detail_layout.isShown()) {
				img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_up);
				payment_orderall_detail_layout.setVisibility(View.VISIBLE);
			} else {
				img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_down);
				payment_orderall_detail_layout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP with SINGLE_TOP reuses a running main tab activity, finishing the activities
		// above it, and delivers the ORDER action to it; super then finishes this screen.
		Intent iBackMain = new Intent(this,NewMainTabFragmentActivity.class);
		iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		iBackMain.setAction("com.taldator.main.ORDER");
		startActivity(iBackMain);
		super.onBackPressed();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

	}
}
