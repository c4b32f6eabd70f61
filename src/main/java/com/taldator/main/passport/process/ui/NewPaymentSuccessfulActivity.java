/*
 * Shows the screen after an order has been paid, picking its layout, tracking events, share link
 * and extra content from the order's trade type. onCreate runs initView, which reads the OrderData
 * extra, sends refresh broadcasts and fills in the amount and order number. For most trade types
 * it also starts a coupon request and a recommendation request. Every network reply returns to
 * onResponse on this activity, which fills the coupon grid, builds the recommendation tabs with
 * their ViewPager, or reveals the insurance row. The fields tag and RecommandType, set per trade
 * type in initView, decide what those requests ask for and which categories are kept. A tap on a
 * coupon can send a claim request, and its reply refreshes the grid.
 */
package com.taldator.main.passport.process.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.fragment.PaymentSuccessRecommendFragment;
import com.taldator.fragment.shopping.ShoppingFragmentPagerAdapter;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelMainActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.mybaicheng.ui.OverServiceOrderInfoDetailsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.dialog.DrawCouponDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetVisaShareInfoData;
import com.taldator.net.request.GetVisaShareInfoRequestVo;
import com.taldator.net.request.Order2Insurance;
import com.taldator.net.request.Order2InsuranceResVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.order.PaymentSuccessCouponRequestVo;
import com.taldator.net.request.order.PaymentSuccessCouponRrequestData;
import com.taldator.net.response.NewVisaRoomRecommandInfo;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.net.response.NewVisaRoomRecommandResponse;
import com.taldator.net.response.NewVisaRoomRecommandResponseVo;
import com.taldator.net.response.Order2InsuranceResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.ShareCouponResponseVo;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.order.PayMentCouponData;
import com.taldator.net.response.order.PaymentSuccessCouponResponseData;
import com.taldator.net.response.order.PaymentSuccessCouponResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ColumnHorizontalScrollView;
import com.taldator.views.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for its own buttons and as the ResponseListener for every
 * UpdateResponseImpl request it starts, so onResponse must tell the replies apart by their
 * ResponseVo subclass.
 */
public class NewPaymentSuccessfulActivity extends BaseFragmentActivity implements android.view.View.OnClickListener,ResponseListener{
	
	/**
	 * Read from the "order_data" intent extra in initView; almost every method dereferences it,
	 * and the recommendation timer may overwrite its country code with "US".
	 */
	private OrderData mOrderData;
	
	/**
	 * Created and registered only the first time an unlogged user taps the prepare button;
	 * onDestroy unregisters it only when it exists.
	 */
	private LoginBroadCastReceiver mLoginBroadCastReceiver;
	/**
	 * Stays "" for the "union" and "91" trade types, since only the other branches of initView
	 * assign it; the share handlers append it as is.
	 */
	private String shareUrl="";
	private WeiboShare_U weiboShare_U = new WeiboShare_U();
	private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
	/**
	 * Kept so the Weibo share handler can pass the original saved state to weiboShare_U.init.
	 */
	private Bundle mSavedInstanceState;
	/**
	 * Value of the "back" intent extra; onBackPressed checks it for "main" to pick the action sent
	 * to NewMainTabFragmentActivity.
	 */
	private String back;
	private TextView tv_tips;
	/**
	 * Bound only in the "1" and "union" branches; its click listener is added only after an
	 * insurance reply with a non-empty URL.
	 */
	private RelativeLayout gotoInsurance;
	private RelativeLayout rl_insurance;
	/**
	 * Stays null until an insurance reply succeeds; the go_to_insurance click does nothing while
	 * it is null.
	 */
	private GetInsuranceListData insuranceListData;
	private GridViewWithScroll gv_coupon_container;
	private CouponAdapter mAdapter;
	/**
	 * Coupon channel tag sent by GetRecommendCoupon; it must be set before that call, and it stays
	 * null for trade types that no branch matches.
	 */
	private String tag;
	private LinearLayout ll_coupon;
	/**
	 * Category ids allowed in the recommendation tabs and in each tab's items; when null,
	 * initTabColumn hides the whole recommendation block.
	 */
	private String [] RecommandType;
	/**
	 * Inflated into contentRecommand by updateVisaroomRecomendProducts; initTabColumn looks up the
	 * tab strip, pager and "more" link inside it.
	 */
	private View recommendView;
	private int mScreenWidth;
	private LinearLayout contentRecommand;
	/**
	 * Insurance order link taken from the insurance reply and passed as "web_url" when the
	 * insurance page is opened.
	 */
	String url;
	private int selectposition = -1;
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	/**
	 * Index of the selected recommendation tab, kept in step by the tab clicks and by selectTab,
	 * and read by the "more" link to choose its category.
	 */
	int selectIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the saved state and the screen width before initView runs, because the share
		// handlers and the tab strip set-up read them later.
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		mScreenWidth = PhoneInfo_U.getScreenWidth(this);
		weixinShare_U.init(this);
		// Any exception while building the screen, for example a missing "order_data" extra that
		// makes getTrade_type fail, is only logged, and the activity stays open with whatever
		// layout was set.
		try {
			initView();
			initData();
		}catch (Exception e){
			Log_U.Log_d("paysuccess++error==",e.toString());
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The null check guards against initView having failed; trade type "90" reports a separate
		// screen name, and every other type reports the visa one.
		if(mOrderData != null && mOrderData.getTrade_type().equals("90")){//证件照单独处理
			GoogleGTM_U.sendV3Screen("photo_buy_pay_success");
		}else{
			GoogleGTM_U.sendV3Screen("visa_buy_pay_success");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void initView(){
		// Each branch below calls setContentView with its own layout and binds only the views that
		// layout has, so view fields a branch does not touch stay null.
		mOrderData = (OrderData) getIntent().getSerializableExtra("order_data");
		back = getIntent().getStringExtra("back");
		
		String title = "";
		
		String order_sn = "";
		// This broadcast goes out for every trade type, before the layout is chosen.
		sendBroadcast(new Intent("refreshtravelorder"));
		// For trade type "1" the title comes from country and visa type, and the coupon and
		// recommendation requests start as soon as their views are bound.
		if(String_U.equal(mOrderData.getTrade_type(),"1")){
			sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
			setContentView(R.layout.activity_new_payment_successful);
			title = Tools_U.getCountryVisaType(mOrderData.getCountry(), mOrderData.getVisa_type());
			
			TextView new_payment_successful_amt_textView = (TextView) findViewById(R.id.new_payment_successful_amt_textView);
			gotoInsurance = (RelativeLayout) findViewById(R.id.go_to_insurance);
			tv_tips = (TextView) findViewById(R.id.tv_tips);
			rl_insurance = (RelativeLayout) findViewById(R.id.rl_insurance);
			gv_coupon_container = (GridViewWithScroll) findViewById(R.id.gv_coupon_container);
			contentRecommand = (LinearLayout) findViewById(R.id.iv_recomman_container);
			ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
			// The coupon and recommendation blocks start hidden and become visible only when a
			// reply with usable data arrives in onResponse.
			ll_coupon.setVisibility(View.GONE);
			contentRecommand.setVisibility(View.GONE);
			findViewById(R.id.tv_coupon_rule).setOnClickListener(this);
				tag = "visa_pay_success_coupon";
			// RecommandType must be set before updateVisaroomRecomendProducts, because its reply
			// is filtered against this array in initTabColumn.
			RecommandType = new String[]{"56","29","50","91"};
			GetRecommendCoupon();
			updateVisaroomRecomendProducts();
			Button new_payment_successful_back_order_center_button = (Button) findViewById(R.id.new_payment_successful_back_order_center_button);
			Button new_payment_successful_prepare_visa_data_button = (Button) findViewById(R.id.new_payment_successful_prepare_visa_data_button);
			
			new_payment_successful_prepare_visa_data_button.setOnClickListener(this);
			
			new_payment_successful_amt_textView.setText(mOrderData.getAmount()+getString(R.string.money_unit));
			
			new_payment_successful_back_order_center_button.setOnClickListener(this);
			
			order_sn = mOrderData.getOrder_sn();
			shareUrl = Constants.WEBVIEW_URL+"VisaDetail?pack_id="+mOrderData.getProductId()+"&from=VisaList";
		}else if(String_U.equal(mOrderData.getTrade_type(),"union")){
			sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
			setContentView(R.layout.activity_new_payment_successful);
			title = Tools_U.getCountryVisaType(mOrderData.getCountry(), mOrderData.getVisa_type());

			TextView new_payment_successful_amt_textView = (TextView) findViewById(R.id.new_payment_successful_amt_textView);

			((LinearLayout)findViewById(R.id.ll_order)).setVisibility(View.GONE);
			gotoInsurance = (RelativeLayout) findViewById(R.id.go_to_insurance);
			gotoInsurance.setVisibility(View.GONE);
			tv_tips = (TextView) findViewById(R.id.tv_tips);
			rl_insurance = (RelativeLayout) findViewById(R.id.rl_insurance);
			gv_coupon_container = (GridViewWithScroll) findViewById(R.id.gv_coupon_container);
			contentRecommand = (LinearLayout) findViewById(R.id.iv_recomman_container);
			ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
			View v_line = findViewById(R.id.v_line);
			v_line.setVisibility(View.GONE);
			ll_coupon.setVisibility(View.GONE);
			contentRecommand.setVisibility(View.GONE);
			Button new_payment_successful_back_order_center_button = (Button) findViewById(R.id.new_payment_successful_back_order_center_button);
			Button new_payment_successful_prepare_visa_data_button = (Button) findViewById(R.id.new_payment_successful_prepare_visa_data_button);
			new_payment_successful_prepare_visa_data_button.setOnClickListener(this);
			new_payment_successful_amt_textView.setText(mOrderData.getAmount()+getString(R.string.money_unit));
			new_payment_successful_back_order_center_button.setOnClickListener(this);
			order_sn = mOrderData.getOrder_sn();

		}else if(String_U.equal(mOrderData.getTrade_type(),"4") || String_U.equal(mOrderData.getTrade_type(),"5")){
			setContentView(R.layout.activity_duijia_booksuccess_layout);
			order_sn = mOrderData.getOrder_sn();
			if(String_U.equal(mOrderData.getTrade_type(),"4")){
				shareUrl = Constants.WEBVIEW_URL+"package/product-detail/"+mOrderData.getProductId()+"?flag=1";
			}else{
				shareUrl = Constants.WEBVIEW_URL+"group/product-detail/"+mOrderData.getProductId()+"?flag=1";
			}
			TextView pakage_book_success_money = (TextView) findViewById(R.id.pakage_book_success_money);
			// Shows the raw amount string with no currency unit appended, unlike the visa layout.
			pakage_book_success_money.setText(mOrderData.getAmount());
			Button new_payment_successful_prepare_visa_data_button = (Button) findViewById(R.id.new_payment_successful_prepare_visa_data_button);
			new_payment_successful_prepare_visa_data_button.setText(R.string.newpaymentsuccessfulactivity_return_order_list);
			new_payment_successful_prepare_visa_data_button.setOnClickListener(this);
		}else if(String_U.equal(mOrderData.getTrade_type(),"99")){//飞机票支付成功
			setContentView(R.layout.activity_flight_booksuccess_layout);
			order_sn = mOrderData.getOrder_sn();
			// The flight layout shows coupons and recommendations; its share URL uses the same
			// package product path as type "4".
			RecommandType = new String[]{"1","29","50","91"};
			findViewById(R.id.tv_coupon_rule).setOnClickListener(this);
			shareUrl = Constants.WEBVIEW_URL+"package/product-detail/"+mOrderData.getProductId()+"?flag=1";
			gv_coupon_container = (GridViewWithScroll) findViewById(R.id.gv_coupon_container);
			contentRecommand = (LinearLayout) findViewById(R.id.iv_recomman_container);
			ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
			ll_coupon.setVisibility(View.GONE);
			contentRecommand.setVisibility(View.GONE);
			tag = "flight_pay_success_coupon";
			GetRecommendCoupon();
			updateVisaroomRecomendProducts();
			TextView pakage_book_success_money = (TextView) findViewById(R.id.pakage_book_success_money);
			pakage_book_success_money.setText(mOrderData.getAmount());
			Button new_payment_successful_prepare_visa_data_button = (Button) findViewById(R.id.new_payment_successful_prepare_visa_data_button);
			new_payment_successful_prepare_visa_data_button.setText(R.string.newpaymentsuccessfulactivity_return_order_list);
			new_payment_successful_prepare_visa_data_button.setOnClickListener(this);

		}else if(String_U.equal(mOrderData.getTrade_type(),"91")){
			// The hotel layout sets no share URL and no title, so the share icon still opens the
			// dialog with an empty link.
			setContentView(R.layout.activity_hotel_order_pay_success);
			RecommandType = new String[]{"1","29","50","56"};

			findViewById(R.id.activityHotelOrderPaySuccessBackToOrderList).setOnClickListener(this);
			TextView tvMoney = (TextView)findViewById(R.id.activityHotelOrderPaySuccessMoney);
			TextView tvOrderNUmber = (TextView)findViewById(R.id.activityHotelOrderPaySuccessNumber);
			gv_coupon_container = (GridViewWithScroll) findViewById(R.id.gv_coupon_container);
			contentRecommand = (LinearLayout) findViewById(R.id.iv_recomman_container);

			findViewById(R.id.tv_coupon_rule).setOnClickListener(this);
			ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
			ll_coupon.setVisibility(View.GONE);
			contentRecommand.setVisibility(View.GONE);
			tag = "hotel_pay_success_coupon";
			GetRecommendCoupon();
			updateVisaroomRecomendProducts();

			tvMoney.setText(mOrderData.getAmount());
			// The hotel layout shows the order number in its own view with a prefix string;
			// order_sn stays "" for the shared order number view below.
			tvOrderNUmber.setText(getString(R.string.newpaymentsuccessfulactivity_order_id)+mOrderData.getOrder_sn());
		}else{
			// Every other trade type uses the single-commodity layout, and the nested checks below
			// pick RecommandType and tag by code.
			setContentView(R.layout.activity_single_commodity_payment_successful);
			title = getString(R.string.newpaymentsuccessfulactivity_gongxi)+mOrderData.getTrade_name()+getString(R.string.newpaymentsuccessfulactivity_pro_pay_success);

			// Here order_sn gets a prefix string, while the visa branches show the bare order
			// number.
			order_sn = getString(R.string.newpaymentsuccessfulactivity_order_number)+mOrderData.getOrder_sn();
			
			shareUrl = Tools_U.getTradeTypeShareUrl(mOrderData.getTrade_type(), mOrderData.getProductId());
			final Button new_payment_successful_prepare_visa_data_button = (Button) findViewById(R.id.new_payment_successful_prepare_visa_data_button);
			gv_coupon_container = (GridViewWithScroll) findViewById(R.id.gv_coupon_container);
			contentRecommand = (LinearLayout) findViewById(R.id.iv_recomman_container);
			ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
			ll_coupon.setVisibility(View.GONE);
			contentRecommand.setVisibility(View.GONE);
			findViewById(R.id.tv_coupon_rule).setOnClickListener(this);
			TextView tickets_dec_txt = (TextView) findViewById(R.id.tickets_dec_txt);
			// Each pair of codes maps to one tag and one category list. A code that matches none
			// leaves tag and RecommandType null, so the coupon request is sent with a null tag and
			// the recommendation block stays hidden.
			if(String_U.equal(mOrderData.getTrade_type(),"50")||String_U.equal(mOrderData.getTrade_type(),"9")){
				RecommandType = new String[]{"1","29","56","91"};
				tag = "day_tour_pay_success_coupon";
			}else if(String_U.equal(mOrderData.getTrade_type(),"29")||String_U.equal(mOrderData.getTrade_type(),"8")){
				RecommandType = new String[]{"1","91","50","56"};
				tag = "ticket_pay_success_coupon";
			}else if(String_U.equal(mOrderData.getTrade_type(),"56")||String_U.equal(mOrderData.getTrade_type(),"10")){
				RecommandType = new String[]{"1","29","50","91"};
					tag = "transfer_pay_success_coupon";
				tickets_dec_txt.setVisibility(View.VISIBLE);
			}else if(String_U.equal(mOrderData.getTrade_type(),"27")||String_U.equal(mOrderData.getTrade_type(),"27")){
				RecommandType = new String[]{"1","29","50","56"};
                    tag = "visa_pay_success_coupon";
			}else if(String_U.equal(mOrderData.getTrade_type(),"2701")||String_U.equal(mOrderData.getTrade_type(),"3")){
				RecommandType = new String[]{"1","29","50","56"};
				tag = "visa_pay_success_coupon";
			}
			GetRecommendCoupon();
			updateVisaroomRecomendProducts();
			new_payment_successful_prepare_visa_data_button.setVisibility(View.VISIBLE);
			new_payment_successful_prepare_visa_data_button.setText(getString(R.string.newpaymentsuccessfulactivity_return_order_list));
			new_payment_successful_prepare_visa_data_button.setOnClickListener(this);
		}


		
		TopContent_U.setTopCenterTitleTextView(this, R.string.payment_result_title);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		// The share icon is added only when isShowShare() returns false, so a true value leaves
		// the top bar without sharing.
		if(null != mOrderData && !mOrderData.isShowShare()){
			TopContent_U.setTopRightImageViewByRes(this, R.drawable.share_right_icon).setOnClickListener(this);
		}
		TextView new_payment_successful_order_title_textview = (TextView) findViewById(R.id.new_payment_successful_order_title_textview);
		TextView new_payment_successful_order_num_text_textview = (TextView) findViewById(R.id.new_payment_successful_order_num_text_textview);
		
		Log_U.Log_v("NewPaymentSuccessfulActivity", "title="+title);
		
		// Only the "1", "union" and fallback branches set a title; for the other types the title
		// and its divider are hidden.
		if(TextUtils.isEmpty(title)){
			View new_payment_successful_order_title_line_view = findViewById(R.id.new_payment_successful_order_title_line_view);
			new_payment_successful_order_title_textview.setVisibility(View.GONE);
			new_payment_successful_order_title_line_view.setVisibility(View.GONE);
		}else{
			new_payment_successful_order_title_textview.setText(title);
		}
		
		new_payment_successful_order_num_text_textview.setText(order_sn);
		
		// Amount and count fall back to 0 when parsing fails or the value is null: "12.50" becomes
		// 12.5, while "" or "abc" stays 0.
		double amountD = 0;
		
		try {
			amountD = Double.parseDouble(mOrderData.getAmount());
		} catch (Exception e) {
		}
		
		int numberI = 0;
		
		try {
			numberI = Integer.parseInt(mOrderData.getNumber());
		} catch (Exception e) {
		}
		
		Log_U.SystemOut("=newPayment=ga==order_sn=" + mOrderData.getOrder_sn() + "==trade_id="
		+ mOrderData.getTrade_id() + 
		"===amount=" + amountD + 
		"===number="+ numberI);
	
		// Both tracking calls run on every successful initView, so each time this screen is
		// created the purchase is reported again with currency "CNY".
		GoogleGTM_U.sendDataV3Pram(mOrderData.getOrder_sn(), mOrderData.getTrade_name(), mOrderData.getProductId(),
				Tools_U.getTradeType(mOrderData.getTrade_type()), amountD, numberI, "CNY");

		GoogleGTM_U.sendDataV3Transaction(mOrderData.getOrder_sn(), mOrderData.getOrder_sn(), amountD, 0, 1, "CNY");

	}

	/**
	 * Requests the insurance offer for the given order under response type 2; the reply is handled
	 * in the Order2InsuranceResponseVo branch of onResponse.
	 */
	private void getGotoInsuranceInfo(String order_sn) {
		Order2InsuranceResVo order2InsuranceResVo = new Order2InsuranceResVo();
		Order2Insurance order2InsuranceData = new Order2Insurance();
		order2InsuranceData.setTradeID(order_sn);
		order2InsuranceResVo.setData(order2InsuranceData);
		String url = URL_U.assemURLPlusStringAppKey(this, order2InsuranceResVo, Constants.GET_INSURANCE_WITH_VISA);
		UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this, Order2InsuranceResponseVo.class,2);
		updateResponse.startNet(url);

	}


	private void initData() {

	}
		/**
		 * 登录成功后跳转到订单详情页面
		 */
		private void gotoOrderInfo() {
			// Called from the login receiver once the user has logged in. It sends visa orders to
			// VisaWelcomeActvity, "union" orders to the order tab of NewMainTabFragmentActivity,
			// and all other orders to the order detail screen.
			Intent intent;
			if (mOrderData.getTrade_type().equals("1")) {
				intent = new Intent(this, VisaWelcomeActvity.class);
				intent.putExtra("sub_order_sn", mOrderData.getVisaorderid());
				intent.putExtra("tradeId", mOrderData.getOrder_sn());
				intent.putExtra("country_code", mOrderData.getCountry_code());
			} else if(mOrderData.getTrade_type().equals("union")){

				intent = new Intent(this, NewMainTabFragmentActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setAction("com.taldator.main.ORDER");

			} else {
				intent = new Intent(this, OverServiceOrderInfoDetailsActivity.class);
				intent.putExtra("trade_type", mOrderData.getTrade_type());
				intent.putExtra("tradeId", mOrderData.getTrade_id());
			}
			// setFlags replaces any flags set above, so every target opens with CLEAR_TOP and
			// SINGLE_TOP.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			// Calls the superclass directly, so the activity closes without running the override's
			// jump back to the main screen, which would stack a second activity on top of the one
			// just started.
			super.onBackPressed();
		}

	
	/**
	 * Asks for recommendations for the order's country with fixed apply and needvisa values; the
	 * reply arrives as NewVisaRoomRecommandResponseVo in onResponse.
	 */
	private void hall_GetRecommendByCountry(){
		OrderDetailListRequestVo timeAxisInfoVo = new  OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.sub_order_id = mOrderData.getSub_order_sn();
		orderDetailListRequestData.countrycode = mOrderData.getCountry_code();
		orderDetailListRequestData.apply = "2";
		orderDetailListRequestData.needvisa = "1";
		timeAxisInfoVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETRECOMMENDBYCOUNTRY);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomRecommandResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}



	/**
	 * 获取支付成功页推荐的优惠券
	 */
	private void GetRecommendCoupon() {
		// Shows the loading dialog, which is dismissed when the PaymentSuccessCouponResponseVo
		// reply or any error arrives.
		showDialog();
		PaymentSuccessCouponRequestVo requestVo = new PaymentSuccessCouponRequestVo();
		PaymentSuccessCouponRrequestData data = new PaymentSuccessCouponRrequestData();
		data.setUid(LoginServer_U.getInstance(this).getUserId());
		data.setChannel("pay_success");
		// tag must already be set by the initView branch; it picks which coupon set the server
		// returns.
		data.setTag(tag);
		requestVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.PAYMENT_SUCCESS_COUPON);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, PaymentSuccessCouponResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	private void initReceiver() {
		// The null check keeps repeated taps on the prepare button from registering the receiver
		// more than once.
		if (mLoginBroadCastReceiver == null) {
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}

	private class LoginBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the user data refresh action is acted on, and it is taken as a sign of a
			// completed login.
			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
				gotoOrderInfo();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters only when initReceiver ran; otherwise there is nothing to remove.
		if (mLoginBroadCastReceiver != null) {
			unregisterReceiver(mLoginBroadCastReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Unless the order was opened from the order list, back returns to the main tabs. For
		// example, with bMyOrderRoute false and back equal to "main", the action is ORDER_NEW; any
		// other value of back gives ORDER.
		if(!mOrderData.bMyOrderRoute){//不是从我的订单进入时返回主页面
			Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if(back != null && back.equals("main")){
				iBackMain.setAction("com.taldator.main.ORDER_NEW");
			}else{
				iBackMain.setAction("com.taldator.main.ORDER");
			}

			startActivity(iBackMain);
		}
		// Runs in both cases, so this screen always closes after any jump above.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
			
		case R.id.activityHotelOrderPaySuccessBackToOrderList://返回订单列表
		case R.id.new_payment_successful_back_order_center_button:
			onBackPressed();
			break;
		case R.id.new_payment_successful_prepare_visa_data_button:
		{
			// Without a user id, the receiver is registered before the login popup opens, so the
			// login broadcast later leads to gotoOrderInfo; a logged-in user simply goes back.
			if (TextUtils.isEmpty(LoginServer_U.getInstance(this).getUserId())){
				initReceiver();
				NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, false);
				showLoginPopwindow.showLoginPopwindow();
			}else{
				onBackPressed();
			}
		}
		break;
		case R.id.top_title_right_imageButton:
			ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
			shareDialog.show();
			shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
				@Override
				public void setOnWeiXinClickListener(ShareDialog dialog) {
					dialog.dismiss();
					// Each share falls back to the order amount when the price is empty, then
					// builds the message from string resources, with a different closing string
					// for trade type "1".
					String price = mOrderData.getPrice();
					if(TextUtils.isEmpty(price)){
						price = mOrderData.getAmount();
					}
					Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.share_icon));
					if(String_U.equal(mOrderData.getTrade_type(),"1")){//签证
						weixinShare_U.shareWebPage(0, shareUrl,mOrderData.getTrade_name(),  getString(R.string.newpaymentsuccessfulactivity_i_find)+mOrderData.getTrade_name()+getString(R.string.newpaymentsuccessfulactivity_only_need)+price+getString(R.string.newpaymentsuccessfulactivity_baifenbaicheng), defaultBitmap);
					}else
						weixinShare_U.shareWebPage(0, shareUrl,mOrderData.getTrade_name(),  getString(R.string.newpaymentsuccessfulactivity_i_find)+mOrderData.getTrade_name()+getString(R.string.newpaymentsuccessfulactivity_only_need)+price+getString(R.string.newpaymentsuccessfulactivity_zhichazhechanglvxing), defaultBitmap);
					// The tracking label is shareUrl with "utm_Source=S_" and the user id appended
					// directly, with no separator added.
					GoogleGTM_U.createSocialWithNetwork("weixin", "Share", shareUrl+"utm_Source=S_"+LoginServer_U.getInstance(NewPaymentSuccessfulActivity.this).getUserId());
				}

				@Override
				public void setOnWeiBoClickListener(ShareDialog dialog) {
					dialog.dismiss();
					String price = mOrderData.getPrice();
					if(TextUtils.isEmpty(price)){
						price = mOrderData.getAmount();
					}
					Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.share_icon));
					// The Weibo helper is set up only at share time, using the saved state kept in
					// onCreate.
					weiboShare_U.init(NewPaymentSuccessfulActivity.this, mSavedInstanceState);
					if(String_U.equal(mOrderData.getTrade_type(),"1")){ //签证
						weiboShare_U.shareWebPage(getString(R.string.newpaymentsuccessfulactivity_taldator), mOrderData.getTrade_name(), getString(R.string.newpaymentsuccessfulactivity_find_in_norvenia) +mOrderData.getTrade_name()+ getString(R.string.newpaymentsuccessfulactivity_only_need)+price+getString(R.string.newpaymentsuccessfulactivity_baifenbaicheng), defaultBitmap, shareUrl);
					}else{
						weiboShare_U.shareWebPage(getString(R.string.newpaymentsuccessfulactivity_taldator), mOrderData.getTrade_name(), getString(R.string.newpaymentsuccessfulactivity_find_in_norvenia) +mOrderData.getTrade_name()+ getString(R.string.newpaymentsuccessfulactivity_only_need)+price+getString(R.string.newpaymentsuccessfulactivity_zhichazhechanglvxing), defaultBitmap, shareUrl);
					}
					GoogleGTM_U.createSocialWithNetwork("weibo", "Share", shareUrl+"utm_Source=S_"+LoginServer_U.getInstance(NewPaymentSuccessfulActivity.this).getUserId());
				}

				@Override
				public void setOnFriendClickListener(ShareDialog dialog) {
					dialog.dismiss();
					String price = mOrderData.getPrice();
					if(TextUtils.isEmpty(price)){
						price = mOrderData.getAmount();
					}
					Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.share_icon));
					if(String_U.equal(mOrderData.getTrade_type(),"1")){//签证
						// The friend share passes 1 as the first argument instead of 0 and moves
						// the message into the title position with an empty description.
						weixinShare_U.shareWebPage(1, shareUrl,getString(R.string.newpaymentsuccessfulactivity_i_find)+mOrderData.getTrade_name()+getString(R.string.newpaymentsuccessfulactivity_only_need)+price+getString(R.string.newpaymentsuccessfulactivity_baifenbaicheng), "", defaultBitmap);
					}else
						weixinShare_U.shareWebPage(1, shareUrl,getString(R.string.newpaymentsuccessfulactivity_i_find)+mOrderData.getTrade_name()+getString(R.string.newpaymentsuccessfulactivity_only_need)+price+getString(R.string.newpaymentsuccessfulactivity_zhichazhechanglvxing), "", defaultBitmap);
					GoogleGTM_U.createSocialWithNetwork("weixin", "Share", shareUrl+"utm_Source=S_"+LoginServer_U.getInstance(NewPaymentSuccessfulActivity.this).getUserId());
				}
			});
			break;
			case R.id.tv_coupon_rule:
				tipsDetailDialog();
				break;
			case R.id.go_to_insurance://跳转到购买保险界面
				// The click does nothing until an insurance reply has filled insuranceListData;
				// url comes from that same reply.
				if(insuranceListData!=null){
					Intent intent = new Intent(this, NewInsuranceDetailWebActivity.class);
					intent.putExtra("key_obj", insuranceListData);
					intent.putExtra("web_url", url);
					startActivity(intent);
				}
				break;

		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Each branch matches one request type started in this class; all act only when the code
		// is 100000.
		if(responseVo instanceof Order2InsuranceResponseVo){
			Order2InsuranceResponseVo order2InsuranceResponseVo = (Order2InsuranceResponseVo) responseVo;
			// The row is shown only when the reply has data and a non-empty URL; the phrase "扫码"
			// is removed from the tip before it is shown.
			if(order2InsuranceResponseVo.getCode() ==100000 && order2InsuranceResponseVo.getData()!=null && !order2InsuranceResponseVo.getData().getUrl().isEmpty()){
				rl_insurance.setVisibility(View.VISIBLE);
				insuranceListData = new GetInsuranceListData();
				insuranceListData.setPlan_name(order2InsuranceResponseVo.getData().getProdName());//产品名称
				url = order2InsuranceResponseVo.getData().getUrl();//产品订单链接
				tv_tips.setText(order2InsuranceResponseVo.getData().getText().replace("扫码",""));//提示语

				gotoInsurance.setOnClickListener(this);
			}
		}
		else if(responseVo instanceof NewVisaRoomRecommandResponseVo){
			if(100000 == responseVo.getCode()){
				NewVisaRoomRecommandResponseVo recommandResponseVo = (NewVisaRoomRecommandResponseVo) responseVo;
				NewVisaRoomRecommandResponse recommandData = recommandResponseVo.getData();
				ArrayList<NewVisaRoomRecommandInfo> recommand_list = recommandData.getRecommand_list();
				// An empty or null list leaves the block hidden. A non-empty list shows it, but
				// initTabColumn may hide it again when no category passes the RecommandType
				// filter.
				if(null==recommand_list||recommand_list.size()==0){
				}else{
					contentRecommand.setVisibility(View.VISIBLE);
					initTabColumn(recommand_list);

				}
			}
		}else if(responseVo instanceof PaymentSuccessCouponResponseVo){
			// Dismisses the dialog shown by GetRecommendCoupon before the result code is checked,
			// so a failed reply also clears it.
			dismissDialog();
			if(100000 == responseVo.getCode()){
				PaymentSuccessCouponResponseData data = ((PaymentSuccessCouponResponseVo)responseVo).getData() ;
				if (data != null){
					ll_coupon.setVisibility(View.VISIBLE);
					// The adapter is created on the first reply; later replies, such as the
					// refresh after a coupon is claimed, only swap its data and notify the grid.
					if (mAdapter == null){
						mAdapter = new CouponAdapter(data.getContent());
						gv_coupon_container.setAdapter(mAdapter);
					}else {
						mAdapter.setData(data.getContent());
					}
				}
			}
		}else if(responseVo instanceof ShareCouponResponseVo){
			dismissDialog();
			if (responseVo.getCode() == 100000){
				// A successful claim shows a dialog and requests the coupon list again, so the
				// grid redraws with the coupon's new state; a failure shows the server's message
				// instead.
				DrawCouponDialog drawCouponDialog = new DrawCouponDialog(this);
				drawCouponDialog.setTitle(getString(R.string.coupon_success));
				drawCouponDialog.show();
				GetRecommendCoupon();
			}else {
				DrawCouponDialog drawCouponDialog = new DrawCouponDialog(this);
				drawCouponDialog.setTips(responseVo.getMessage());
				drawCouponDialog.show();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// One handler serves every request in this class, so any failure dismisses the loading
		// dialog and shows the generic error toast, whatever the request was.
		dismissDialog();
		toastError();
	}

	
	/**
	 * Compresses the bitmap to JPEG at quality 40 in memory, then passes the bytes with 60 and 60
	 * to Bitmap_U.getBitmapFromByte.
	 */
	private Bitmap getZipBitmap(Bitmap bitmap){
		ByteArrayOutputStream   baos   =   new   ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos); 
		Bitmap shareBitmap = Bitmap_U.getBitmapFromByte(baos.toByteArray(), 60, 60);
		return shareBitmap;
	}
	
	@SuppressLint("ResourceAsColor")
	private void initTabColumn(ArrayList<NewVisaRoomRecommandInfo> newrecommand_list) {
		// Keeps only categories whose id is in RecommandType, in server order. For example, with
		// {"56","29","50","91"} and categories "1", "29", "91", the tabs become "29" then "91".
		ArrayList<NewVisaRoomRecommandInfo> recommand_list = new ArrayList<NewVisaRoomRecommandInfo>();
		if (RecommandType == null){
			contentRecommand.setVisibility(View.GONE);
		}else {
			if (newrecommand_list!=null){
				for (NewVisaRoomRecommandInfo newVisaRoomRecommandInfo : newrecommand_list) {
					if (Arrays.asList(RecommandType).contains(newVisaRoomRecommandInfo.getCategory_id())){
						recommand_list.add(newVisaRoomRecommandInfo);
					}
				}
			}
			if (recommand_list.size()<=0){
					contentRecommand.setVisibility(View.GONE);
			}else {
				// These views live in recommendView, which updateVisaroomRecomendProducts inflates
				// before it sends the request that leads here.
				LinearLayout mRadioGroup_content = (LinearLayout) recommendView.findViewById(R.id.mRadioGroup_content);
				ColumnHorizontalScrollView mColumnHorizontalScrollView = (ColumnHorizontalScrollView) recommendView.findViewById(R.id.mColumnHorizontalScrollView);
				RelativeLayout rl_column = (RelativeLayout) recommendView.findViewById(R.id.rl_column);
				ImageView shade_left = (ImageView) recommendView.findViewById(R.id.shade_left);
				ImageView shade_right = (ImageView) recommendView.findViewById(R.id.shade_right);
				ViewPager mViewPager = (ViewPager) recommendView.findViewById(R.id.mViewPager);
				TextView tv_more = (TextView) recommendView.findViewById(R.id.tv_more);
				// The pages are built before the old tab views are removed, and both use the same
				// filtered list, so tab index i always matches page i.
				initFragment(mColumnHorizontalScrollView,mRadioGroup_content,mViewPager,recommand_list);
				mRadioGroup_content.removeAllViews();
				int count = recommand_list.size();
				// Gives the scroll view the screen width, tab container and edge shade views so it
				// can manage the strip as it scrolls.
				mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, null, rl_column);
				tv_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Uses selectIndex to pick the current tab's category: "91" opens
						// HotelMainActivity, and any other category opens the destination list for
						// the order's country, with the category id as JourneyType.
						if (recommand_list.get(selectIndex).getCategory_id().equals("91")){
							Intent intent = new Intent(NewPaymentSuccessfulActivity.this,HotelMainActivity.class);//酒店首页
							startActivity(intent);
						}else {
							Intent intent =  new Intent();
							intent.setClass(NewPaymentSuccessfulActivity.this, DestinationCommodityFragmentActivity.class);
							intent.putExtra("deatination_search_type", "1");
							intent.putExtra("deatination_code", mOrderData.getCountry_code());
							intent.putExtra("destination_name", mOrderData.getCountry());
							intent.putExtra("JourneyType", recommand_list.get(selectIndex).getCategory_id());
							startActivity(intent);
						}
					}
				});
				for (int i = 0; i < count; i++) {
					android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Margins are in pixels, so the 10 on each side does not scale with screen
					// density.
					params.leftMargin = 10;
					params.rightMargin = 10;
					View itemView = getLayoutInflater().inflate(R.layout.item_payment_success_type_layout,null);
					TextView columnTextView = (TextView) itemView.findViewById(R.id.tv_title);
					View v_line = itemView.findViewById(R.id.v_line);
					NewVisaRoomRecommandInfo newVisaRoomRecommandInfo = recommand_list.get(i);
					if(newVisaRoomRecommandInfo != null){
						columnTextView.setText(newVisaRoomRecommandInfo.getCategory_name());
					}
					// The first tab starts selected to match the pager, which opens on page 0.
					if (i == 0) {
						columnTextView.setSelected(true);
						columnTextView.setTextColor(getResources().getColor(R.color.color_7744cc));
						v_line.setVisibility(View.VISIBLE);
					} else {
						v_line.setVisibility(View.INVISIBLE);
					}
					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Finds the clicked tab by comparing views, stores its index in
							// selectIndex and restyles all tabs; setCurrentItem then moves the
							// pager, whose listener calls selectTab.
							for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
								View localView = mRadioGroup_content.getChildAt(i);
								TextView textView = (TextView) localView.findViewById(R.id.tv_title);
								View v_line = localView.findViewById(R.id.v_line);
								if (localView != v){
									localView.setSelected(false);
									v_line.setVisibility(View.INVISIBLE);
									textView.setTextColor(getResources().getColor(R.color.color_333333));
								} else {
									selectIndex = i;
									localView.setSelected(true);
									v_line.setVisibility(View.VISIBLE);
									textView.setTextColor(getResources().getColor(R.color.color_7744cc));
								}
							}
							mViewPager.setCurrentItem(selectIndex);
						}
					});
					// Tabs are added at index i in list order, so child index equals page index
					// for selectTab and the click handler.
					mRadioGroup_content.addView(itemView, i, params);
				}
			}
		}
	}

	private void initFragment(ColumnHorizontalScrollView mColumnHorizontalScrollView, LinearLayout mRadioGroup_content, ViewPager mViewPager, ArrayList<NewVisaRoomRecommandInfo> recommand_list) {
		// Clears pages from any earlier reply before building one page per filtered category.
		fragments.clear();
		int count = recommand_list.size();
		for (int i = 0; i < count; i++) {
			Bundle args = new Bundle();
			NewVisaRoomRecommandInfo visaRoomRecommandInfo = recommand_list.get(i);
			ArrayList<NewVisaRoomRecommandItemInfo> temp_items = visaRoomRecommandInfo.getItems();
			ArrayList<NewVisaRoomRecommandItemInfo> items = new ArrayList<NewVisaRoomRecommandItemInfo>();
			if (temp_items != null){
				for (NewVisaRoomRecommandItemInfo newVisaRoomRecommandItemInfo : temp_items) {
					// Each category's items are filtered by the same RecommandType list, and the
					// filtered list replaces the items on the response object itself before it is
					// put into the fragment's arguments.
					if (Arrays.asList(RecommandType).contains(newVisaRoomRecommandItemInfo.getCategory_id())){
						items.add(newVisaRoomRecommandItemInfo);
					}
				}
			}
			visaRoomRecommandInfo.setItems(items);
			args.putSerializable("visaRoomRecommandInfo",visaRoomRecommandInfo);
			PaymentSuccessRecommendFragment recommendFragment = new PaymentSuccessRecommendFragment();
			// Each fragment gets a reference to the shared ViewPager along with its category under
			// the "visaRoomRecommandInfo" key.
			recommendFragment.setmViewPager(mViewPager);
			recommendFragment.setArguments(args);
			fragments.add(recommendFragment);
		}
		ShoppingFragmentPagerAdapter mAdapetr = new ShoppingFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapetr);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Positions are checked against the page count before selectTab restyles the
				// matching tab.
				if (position < fragments.size()) {
					mViewPager.setCurrentItem(position);
					selectTab(mColumnHorizontalScrollView,mRadioGroup_content,position);
				}
			}
		});
	}

	/** 选择的Column里面的Tab */
	private void selectTab(ColumnHorizontalScrollView mColumnHorizontalScrollView, LinearLayout mRadioGroup_content, int tab_postion) {
		// Selects tab_postion and greys the rest; selectIndex takes tab_postion only while the
		// loop runs, so with no tabs it keeps its old value.
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View localView = mRadioGroup_content.getChildAt(i);
			TextView textView = (TextView) localView.findViewById(R.id.tv_title);
			View v_line = localView.findViewById(R.id.v_line);
			if (i != tab_postion){
				localView.setSelected(false);
				v_line.setVisibility(View.INVISIBLE);
				textView.setTextColor(getResources().getColor(R.color.color_333333));
			} else {
				localView.setSelected(true);
				v_line.setVisibility(View.VISIBLE);
				textView.setTextColor(getResources().getColor(R.color.color_7744cc));
			}
				selectIndex = tab_postion;
		}
	}

	private void updateVisaroomRecomendProducts() {

		// The container is looked up again because layouts may not contain it; when it is absent,
		// no view is inflated and recommendView keeps its previous value.
		contentRecommand = (LinearLayout) findViewById(R.id.iv_recomman_container);
		if (contentRecommand != null){
			// Inflating with attachToRoot false and then calling addView puts recommendView inside
			// the container exactly once per call.
			recommendView = getLayoutInflater().inflate(R.layout.activity_payment_success_products_layout, contentRecommand,false);
			contentRecommand.addView(recommendView);

		}
			// The task runs once with no delay on the Timer's own thread and then cancels the
			// timer, so the 200 ms period never repeats. It sets the country code to "US" when it
			// is empty before sending the request, which also changes what the "more" link passes
			// later.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (TextUtils.isEmpty(mOrderData.getCountry_code())){
						mOrderData.setCountry_code("US");
					}
					hall_GetRecommendByCountry();
					timer.cancel();
				}
			}, 0, 200);
	}

		/**
		 * Claims one coupon by its group id: an empty id is ignored, an unlogged user gets the
		 * login popup, and otherwise the claim is sent and its reply is handled in the
		 * ShareCouponResponseVo branch.
		 */
		protected void getMember_ActivityCoupon(String couponid) {
			if (!TextUtils.isEmpty(couponid)){
			boolean login = LoginServer_U.getInstance(this).isLogin();
			if (!login){
				NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
				showLoginPopwindow.showLoginPopwindow();
			}else {
			showDialog();
			GetVisaShareInfoRequestVo requestVo = new GetVisaShareInfoRequestVo();
			GetVisaShareInfoData shareInfoData = new GetVisaShareInfoData();
			shareInfoData.setUid(LoginServer_U.getInstance(this).getUserId());
			shareInfoData.setCouponid(couponid);
			requestVo.setData(shareInfoData);
			// This local shareUrl hides the field, so a claim leaves the share link unchanged.
			String shareUrl = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.MEMBER_ACTIVITYCOUPONNEWYEAR);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ShareCouponResponseVo.class);
			mUpdateResponseImpl.startNet(shareUrl);
			}
		}
	}

	/**
	 * 使用规则弹窗
	 */
	private void tipsDetailDialog() {
		// Builds the rules dialog from the fee_info_detail layout with a fixed title and rules
		// text, and the confirm text closes it.
		View          inflate = View.inflate(this, R.layout.fee_info_detail, null);
		final TextView  title = (TextView) inflate.findViewById(R.id.title);
		TextView  value = (TextView) inflate.findViewById(R.id.value);
		TextView  sure = (TextView) inflate.findViewById(R.id.sure_text);

		title.setText("使用规则");
		value.setText("1.示例旅行网发放的优惠券领取后将与用户ID绑定，不可转让、买卖。每个订单限使用一张优惠券抵扣相应金额；\n" +
				"2.使用日期以领取页面展示或公告为准，仅限在有效期内使用，过期作废；\n" +
				"3.优惠券一旦使用不退不换，发送退款退单，仅退还实际支付的现金部分，优惠券不予退回；\n" +
				"4.优惠券限指定品类和商品使用，不与其他优惠活动同时使用；\n" +
				"5.此券不挂失，不合并，不找零，不兑换现金；优惠券支付部分不开发票；\n" +
				"6.使用优惠券的订单如果在该订单未付款前取消，系统将自动退还优惠券至您的账户；\n" +
				"7.满减优惠券需购买的商品支付金额大于优惠金额，不可0元支付。");

		final Dialog dialog = Dialog_U.itofferDialog(this, inflate);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});


	}

	/**
	 * Binds the coupon list from the coupon reply to the grid; setData replaces the list and
	 * redraws.
	 */
	private class CouponAdapter extends BaseAdapter{

		ArrayList<PayMentCouponData> mValues;

		public CouponAdapter(ArrayList<PayMentCouponData> coupon) {
			this.mValues = coupon;
		}

		public void setData(ArrayList<PayMentCouponData> coupon){
			mValues = coupon;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Calls size() directly, so the adapter expects a non-null list from the reply.
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, since coupons carry no numeric id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder         holder = null;

			// 每次都重新创建条目视图，不复用convertView
			if (true){
				holder = new ViewHolder();

				convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_payment_coupon_view, null);

				holder.ll_root = (RelativeLayout) convertView.findViewById(R.id.ll_root);
				holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
				holder.tv_limit = (TextView) convertView.findViewById(R.id.tv_limit);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_signal = (TextView) convertView.findViewById(R.id.tv_signal);
				holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
				holder.iv_geted = (ImageView) convertView.findViewById(R.id.iv_geted);

				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Picks one of three styles. If receive_total is at least create_total, the coupon is
			// greyed with the "empty" image; for example, 50 received of 50 created counts as
			// gone. Otherwise can_use "1" gives the normal style, and anything else gives the
			// greyed "received" look.
			final PayMentCouponData couponData = mValues.get(position);
			holder.tv_title.setText(couponData.getCoupon_group().getName());
			holder.tv_money.setText(String_U.trunc(couponData.getCoupon_group().getCoupon_price()));
			holder.tv_limit.setText("满" + String_U.trunc(couponData.getCoupon_group().getLower_limit()) + "可用");
			holder.tv_description.setText(couponData.getCoupon_group().getLimit_comment());

			// Both totals must be non-empty for this check, and they are then parsed with
			// Integer.parseInt, so they must be integer strings.
			if (!TextUtils.isEmpty(couponData.getCoupon_group().getCreate_total()) && !TextUtils.isEmpty(couponData.getCoupon_group().getReceive_total())  && Integer.parseInt(couponData.getCoupon_group().getReceive_total())>= Integer.parseInt(couponData.getCoupon_group().getCreate_total())){
				holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_cannot_get);
				holder.iv_geted.setVisibility(View.VISIBLE);
				holder.iv_geted.setImageResource(R.drawable.payment_coupon_empty);
				holder.tv_title.setTextColor(Color.parseColor("#cacaca"));
				holder.tv_money.setTextColor(Color.parseColor("#cacaca"));
				holder.tv_limit.setTextColor(Color.parseColor("#cacaca"));
				holder.tv_description.setTextColor(Color.parseColor("#cacaca"));
				holder.tv_signal.setTextColor(Color.parseColor("#cacaca"));
			}else{
				if (couponData.getCoupon_group().getCan_use().equals("1")){
					holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_normal);
					holder.iv_geted.setVisibility(View.GONE);
					holder.tv_title.setTextColor(Color.parseColor("#333333"));
					holder.tv_money.setTextColor(Color.parseColor("#ff0000"));
					holder.tv_limit.setTextColor(Color.parseColor("#ff0000"));
					holder.tv_signal.setTextColor(Color.parseColor("#ff0000"));
					holder.tv_description.setTextColor(Color.parseColor("#666666"));
				}else {
					holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_cannot_get);
					holder.iv_geted.setVisibility(View.VISIBLE);
					holder.iv_geted.setImageResource(R.drawable.icon_pay_success_geted);
					holder.tv_title.setTextColor(Color.parseColor("#cacaca"));
					holder.tv_money.setTextColor(Color.parseColor("#cacaca"));
					holder.tv_limit.setTextColor(Color.parseColor("#cacaca"));
					holder.tv_description.setTextColor(Color.parseColor("#cacaca"));
					holder.tv_signal.setTextColor(Color.parseColor("#cacaca"));
				}
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap checks only can_use, not the totals, so a coupon with can_use "1"
					// sends a claim whatever its counts.
					if (couponData.getCoupon_group().getCan_use().equals("1")){
						getMember_ActivityCoupon(couponData.getCoupon_group_id());
					}
				}
			});
			return convertView;
		}

		/**
		 * Holds the views of one coupon row; it is stored as the row's tag.
		 */
		class ViewHolder{
			ImageView iv_geted;
			TextView tv_money;
			TextView tv_title;
			RelativeLayout ll_root;
			TextView tv_limit;
			TextView tv_description;
			TextView tv_signal;
		}
	}

}
