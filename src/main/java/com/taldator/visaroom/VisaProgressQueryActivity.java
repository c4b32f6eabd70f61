/*
 * Shows a signed-in user's visa orders with their sub-orders, progress steps and payment, and
 * otherwise a grid of popular visa countries with a login prompt. onCreate builds the views,
 * registers a login listener on the shared LoginServer_U and requests the country list. onResume
 * and that login listener request the order list, and onResponse routes each reply by its response
 * class. The field from decides whether the first order reply may jump straight into a single
 * order's screen, and statusScreen lets a screen-view analytics event fire once per state.
 * Payment, express-note and login callbacks all lead back to getAllVisaOrderInfoByUserID to reload
 * the list.
 */
package com.taldator.visaroom;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.elecVisa.ElecVisaHomeActivity;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.holiday.HolidayPaySuccessActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetAllVisaOrderByUserIdRequestData;
import com.taldator.net.request.GetAllVisaOrderByUserIdRequestVo;
import com.taldator.net.request.GetUpdateCouponOrderStatusRequestVo;
import com.taldator.net.request.UpdateCouponOrderStatusRequestData;
import com.taldator.net.request.VisaAllContinentsRequestData;
import com.taldator.net.request.VisaAllContinentsRequestVo;
import com.taldator.net.response.AllContinentsVisaResponseVo;
import com.taldator.net.response.ContinentVisaList;
import com.taldator.net.response.GetAllVisaOrderByUserIdResponseData;
import com.taldator.net.response.GetAllVisaOrderByUserIdResponseVo;
import com.taldator.net.response.GetUpdateCouponOrderStatusResponseVo;
import com.taldator.net.response.GridViewItemList;
import com.taldator.net.response.NewVisaData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.order.VisaExpressInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyGridView;
import com.taldator.views.SquareImageView;
import com.taldator.visaroom3.DataHolder;
import com.taldator.visaroom3.ExpressWebActivity;
import com.taldator.visaroom3.PrePareWebActivity;
import com.taldator.visaroom3.VisaCountrySelectActivity;
import com.taldator.visaroom3.VisaRoom3Activity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.request.GetIMCustomerServiceRequestVo;
import com.up.freetrip.domain.param.response.GetIMCustomerServiceResponseVo;

import java.util.ArrayList;

/**
 * Serves as its own click handler, as the listener for UpdateResponseImpl requests
 * (ResponseListener), for FreeTripResponseImpl requests (OnHttpFinishListener), and for
 * express-note changes raised by VisaExpressView rows.
 */
public class VisaProgressQueryActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener,OnHttpFinishListener,VisaExpressView.onExpressNoteChangeListener {

	/**
	 * Set to true by the payment update listeners just before they reload the order list.
	 */
	private boolean isStatusChange = false;
	/**
	 * Grid of at most eight popular countries, filled from the first continent in the continents
	 * reply.
	 */
	CompanyGridView grid_hot_country;
	private ImageView iv_left_back;
	private TextView tv_login;
	RelativeLayout relative_top_layout;
	LinearLayout linear_top_layout;
	TextView text_order_top_right;
	ImageButton top_left_image_btn;
	ImageView customer_service;
	LinearLayout toplayout_linear;
	/**
	 * Empty-state block shown when a signed-in user has no orders.
	 */
	LinearLayout text_no_order;
	private ListView listview_order_service;
	/**
	 * The one list of trades behind the order ListView. The adapter keeps this same reference, so
	 * onResponse clears and refills it in place and then only needs notifyDataSetChanged.
	 */
	ArrayList<TradeInfo> datalist;
	/**
	 * Holds the country id last written by GrideViewAdapter.getView or by the grid's
	 * online-service click. getWXCustomerByCountry parses it as a long.
	 */
	String countryid;
	/**
	 * Display name of the device pay channel reported by UPPayAssistEx, or "手机支付" when it reports
	 * none. It is compared with the chosen label to detect that entry.
	 */
	String payChannelName;
	TextView text_check_more;
	private LoginServer_U loginServer_U;
	private LoginServer_U.LoginServerListener mLoginServerListener;
	private DataTransfer mDataTransfer;
	/**
	 * Continents from the last AllContinentsVisaResponseVo. Only the first continent's products
	 * reach the grid.
	 */
	ArrayList<ContinentVisaList> visalist;
	private ContinentVisaList data;
	private GridViewAdapterForVisaCountry mGridViewAdapterForVisaCountry;
	private IMCustomerService mImCustomerService;
	/**
	 * Holds the hot-country grid and the login and empty prompts. It is shown whenever the order
	 * list is not.
	 */
	private ScrollView scroll_no_visa_order;
	private LinearLayout ll_order_list_layout;
	/**
	 * Copied from the intent extra "from". While it is "home", the first successful order reply
	 * goes through intentTopage, which may leave this screen. Every path that handles or fails an
	 * order reply, and onResume while signed out, sets it to "visa", so later reloads show the
	 * list in place.
	 */
	private String from;
	LinearLayout ll_login_now;
	private TextView text_login_now;
	/**
	 * True until the screen-view event for the current state has been sent. onCreate and a login
	 * success set it again, and initData clears it so reloads after payment send no event.
	 */
	private boolean statusScreen;
	LinearLayout text_no_login_tips;
	TextView text_login_username;
	private GrideViewAdapter grideViewAdapter;
	LinearLayout ll_search;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must run before LoginStatusCheck and before any network reply, because both
		// touch the view fields. The order list is not requested here; onResume requests it right
		// after onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visa_progress_query);
		// Kept in a field so onDestroy can unregister the listener and onResume and the login
		// listener can read the user name.
		loginServer_U = LoginServer_U.getInstance(this);
		mDataTransfer = DataTransfer.getDataTransferInstance(this);
		from = getIntent().getStringExtra("from");
		statusScreen =true;
		datalist = new ArrayList<TradeInfo>();
		initView();
		LoginStatusCheck();
		getAllVisaCountry();

	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so the list reloads after a login, a payment or
		// another screen changes an order.
		super.onResume();
		loginServer_U = LoginServer_U.getInstance(this);
		String userId = loginServer_U.getUserId();
		// A non-empty stored user id is treated as signed in.
		if(!TextUtils.isEmpty(userId)){
			//登录状态
			String username = loginServer_U.getUserName();
			setUserName(username);
		    tv_login.setText("客服");
		    getAllVisaOrderInfoByUserID();
		}else {
			tv_login.setText("登录");



			toplayout_linear.setVisibility(View.VISIBLE);
			scroll_no_visa_order.setVisibility(View.VISIBLE);
			ll_login_now.setVisibility(View.VISIBLE);
			text_no_login_tips.setVisibility(View.VISIBLE);
			// Setting from to "visa" while signed out means a later login loads the list here
			// instead of jumping away through intentTopage.
			from = "visa";
		}
	}

	private void initView(){
		// Finds every view and wires its click listener. Later methods assume all these fields are
		// set.
		ll_search = (LinearLayout) findViewById(R.id.search);
		listview_order_service =(ListView) findViewById(R.id.listview_order_service);
		ll_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search bar logs an analytics event and opens CountryListNewActivity in
				// search mode (is_search true).
				GoogleGTM_U.sendV3event("visa_home_country_search",
						"visa_home_country_search_hot", "hot", 0);
				Intent mIntent = new Intent(VisaProgressQueryActivity.this,
						CountryListNewActivity.class);
				mIntent.putExtra("is_search", true);
				startActivity(mIntent);
			}
		});
		iv_left_back = (ImageView) findViewById(R.id.iv_left_back);
		iv_left_back.setVisibility(View.VISIBLE);
		iv_left_back.setOnClickListener(this);

		tv_login  = (TextView) findViewById(R.id.tv_login);
		tv_login.setOnClickListener(this);
		tv_login.setVisibility(View.VISIBLE);
		// The right-hand button starts as "登录" without a user id and "客服" with one. onClick
		// branches on this exact text.
		String uid = LoginServer_U.getInstance(this).getUserId();
		if (uid.isEmpty()){
			tv_login.setText("登录");
		}else {
			tv_login.setText("客服");
		}
		linear_top_layout =(LinearLayout) findViewById(R.id.linear_top_layout);
		toplayout_linear=(LinearLayout) findViewById(R.id.toplayout_linear);
		relative_top_layout =(RelativeLayout) findViewById(R.id.relative_top_layout);
		top_left_image_btn =(ImageButton) findViewById(R.id.top_left_image_btn);
		top_left_image_btn.setOnClickListener(this);
		text_order_top_right=(TextView) findViewById(R.id.text_order_top_right);
		text_order_top_right.setOnClickListener(this);
		customer_service=(ImageView) findViewById(R.id.customer_service);
		customer_service.setVisibility(View.GONE);
		scroll_no_visa_order=(ScrollView) findViewById(R.id.scroll_no_visa_order);
		ll_order_list_layout=(LinearLayout) findViewById(R.id.ll_order_list_layout);
		grid_hot_country =(CompanyGridView)findViewById(R.id.grid_hot_country);
		text_login_now = (TextView)findViewById(R.id.text_login_now);
		text_login_now.setOnClickListener(this);
		text_no_order=(LinearLayout)findViewById(R.id.text_no_order);
		ll_login_now=(LinearLayout)findViewById(R.id.ll_login_now);
		text_no_login_tips=(LinearLayout)findViewById(R.id.text_no_login_tips);
		text_check_more = (TextView)findViewById(R.id.text_check_more);
		text_check_more.setOnClickListener(this);
		text_login_username = (TextView)findViewById(R.id.text_login_username);
	}

	/**
	 * Labels shown in the pay-method dialog. Each UnionPay query callback rebuilds the array, and
	 * the item clicks index into it by position.
	 */
	String[] paymethod = null;
	/**
	 * Created on the first non-empty order reply and reused after that; intentTopage replaces it
	 * with a new one.
	 */
	TotalListViewAdapter totalListViewAdapter;

	private SecondListAdapter mSecondListAdapter;
	/**
	 * Set true only when the device pay channel is chosen in the dialog built by onResult. Each
	 * pay-now click and each item click in the onError dialog clear it; its value is then passed
	 * to Payment_U.isUnionPay.
	 */
	private boolean isUnionPay = false;
	private boolean isPayError = false;

	@Override
	public void onChnage(String tradeId, String subOrderId, VisaExpressInfo data) {
		//刷新数据
		getAllVisaOrderInfoByUserID();
	}

	/**
	 * Three-cell action grid under a visa sub-order. The items carry no data, so the labels depend
	 * only on the position.
	 */
	class GrideViewAdapter extends BaseAdapter {

		ArrayList<GridViewItemList> gridlist;
		SubOrderInfo subOrderInfos;

		public GrideViewAdapter(ArrayList<GridViewItemList> gridlist, SubOrderInfo subOrderInfoslist) {

			this.gridlist =gridlist;
			subOrderInfos=subOrderInfoslist;
		}

		@Override
		public int getCount() {
			// SecondListAdapter always passes three entries, so the grid has three cells.
			return gridlist.size();
		}

		@Override
		public Object getItem(int position) {
			return gridlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViHolderGide  vholder = null;
			// Inflates a cell only when no recycled view is offered; otherwise it reuses the
			// holder stored in the tag.
			if (convertView == null) {
				vholder = new ViHolderGide();

				convertView = View.inflate(VisaProgressQueryActivity.this, R.layout.order_list_gride_item, null);

				vholder.text_folder_list =(TextView)convertView.findViewById(R.id.text_folder_list);

				convertView.setTag(vholder);
			}else{
				vholder = (ViHolderGide)convertView.getTag();
			}

			// Rendering a cell also overwrites the activity-wide countryid with this sub-order's
			// country.
			countryid = subOrderInfos.getCountry_id();

			// Labels are set only for product type "1", the only case in which SecondListAdapter
			// builds this grid. Positions 0, 1 and 2 match the materials, online-service and
			// process cases of its click handler.
			if(subOrderInfos.getProduct_type()!=null&&subOrderInfos.getProduct_type().equals("1")){
				switch (position) {
					case 0:
						vholder.text_folder_list.setText("资料清单");
						break;
					case 1:
						vholder.text_folder_list.setText("在线客服");
						break;
					case 2:
						vholder.text_folder_list.setText("办签流程");
						break;
					default:
						break;
				}
			}

			return convertView;
		}

		class ViHolderGide {
			TextView text_folder_list;
		}
	}

	private void LoginStatusCheck(){
		// Registers a listener on the shared LoginServer_U so the screen reacts when a login
		// finishes while it is open. onDestroy removes the same listener.
		LoginServer_U instance = LoginServer_U.getInstance(this);
		mLoginServerListener = new LoginServer_U.LoginServerListener() {
			@Override
			public void success(ResponseVo responseVo) {
				// Resets statusScreen so the screen event for the new state is sent once.
				statusScreen =true;
				if(LoginServer_U.getInstance(VisaProgressQueryActivity.this).isLogin()){

					String username = loginServer_U.getUserName();
					setUserName(username);
					getAllVisaOrderInfoByUserID();
				    tv_login.setText("客服");

					// Both the empty-state scroll and the list stay hidden until the order reply
					// decides which one to show.
					scroll_no_visa_order.setVisibility(View.GONE);
					ll_order_list_layout.setVisibility(View.GONE);

				}else {
					// Not signed in: sends the promotion screen event and shows the country grid
					// with the login prompt.
					GoogleGTM_U.sendV3Screen("visa_query_ad");
					tv_login.setText("登录");

					toplayout_linear.setVisibility(View.VISIBLE);
					scroll_no_visa_order.setVisibility(View.VISIBLE);
					ll_login_now.setVisibility(View.VISIBLE);
					text_no_login_tips.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void error(VolleyError error, ResponseVo responseVo) {


			}
		};
		instance.addLoginServerListener(mLoginServerListener);
	}

	@Override
	protected void onDestroy() {
		// Removes the listener so the shared LoginServer_U instance no longer calls into this
		// finished activity.
		loginServer_U.removeLoginServerListener(mLoginServerListener);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent myintent = null;
		// One handler for the back buttons, the all-orders link, the login prompt, the
		// more-countries link and the login/service button, chosen by view id.
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.top_left_image_btn:
				onBackPressed();
				break;
			case R.id.text_order_top_right:
				GoogleGTM_U.sendV3event("visa_query_ad", "ad_visa_order_list_all",
						"link", 0L);
				Intent in = new Intent();
				in.setClass(this, ChannelOrderListFragmentActivity.class);
			    startActivity(in);
				break;
			case R.id.text_login_now:
				GoogleGTM_U.sendV3event("visa_query_ad", "visa_query_ad_sign_in",
						"link", 0L);
				// Opens the login popup only when no user id is stored. Otherwise the tap sends
				// the analytics event and does nothing else.
				String userId1 = LoginServer_U.getInstance(this).getUserId();
				if (TextUtils.isEmpty(userId1)) {
					NewLoginPopupWindow newLoginPopupWindow = new NewLoginPopupWindow(this, true);
					newLoginPopupWindow.showLoginPopwindow();
				}
				break;
			case R.id.text_check_more:
				GoogleGTM_U.sendV3event("visa_query_ad", "visa_query_ad_more",
						"link", 0L);
				// Opens the country selection screen built by
				// VisaCountrySelectActivity.createIntent with argument 0.
				myintent = VisaCountrySelectActivity.createIntent(this, 0);
				startActivity(myintent);
				break;
			case R.id.tv_login:
				// Branches on the label set by initView, onResume and the login listener. "登录"
				// opens the login popup; any other text opens XNActivity for customer service with
				// from set to "visa".
				if (tv_login.getText().toString().equals("登录")){

					GoogleGTM_U.sendV3event("visa_home", "visa_home_sign_in",
							"link", 0L);

					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
					showLoginPopwindow.showLoginPopwindow();
				}else {
					//已登录，进入客服
					GoogleGTM_U.sendV3event("visa_query_ad", "visa_query_ad_service",
							"link", 0L);
					Intent i = new Intent(this, XNActivity.class);
					i.putExtra("from", "visa");
					startActivity(i);
				}
				break;
			case R.id.iv_left_back:
				// Calls onBackPressed and then finish, so the screen closes even if the back
				// handling does not.
				onBackPressed();
				finish();
				break;
			default:
				break;
		}

	}

	/**
	 * One row per trade: a header with time, number, amount and pay state, a nested ListView of
	 * its sub-orders, and a pay-now button that starts payment for the whole trade.
	 */
	class TotalListViewAdapter extends BaseAdapter{

		private ArrayList<TradeInfo> mvalues;
		private double youhui;
		private double amout;

		public TotalListViewAdapter(ArrayList<TradeInfo> mvalues) {
			super();
			this.mvalues = mvalues;
		}

		public void updateData(ArrayList<TradeInfo> list){
			// Swaps the list reference and refreshes. onResponse does not use this; it refills the
			// shared datalist and notifies directly.
			this.mvalues = list;
			totalListViewAdapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mvalues.size();
		}

		@Override
		public Object getItem(int position) {
			return mvalues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates a row only when no recycled view is offered; otherwise it reuses the holder
			// stored in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = View.inflate(VisaProgressQueryActivity.this, R.layout.item_list_order_service, null);
				viewHolder.text_order_time = (TextView) convertView.findViewById(R.id.text_order_time);  //下单时间
				viewHolder.text_order_no = (TextView) convertView.findViewById(R.id.text_order_no);   //订单编号
				viewHolder.text_order_num = (TextView) convertView.findViewById(R.id.text_order_num);   //订单编号号码
				viewHolder.text_money_fuhao = (TextView) convertView.findViewById(R.id.text_money_fuhao);   //钱的符号
				viewHolder.text_pay_price = (TextView) convertView.findViewById(R.id.text_pay_price);   //金额
				viewHolder.text_pay_state = (TextView) convertView.findViewById(R.id.text_pay_state);  //状态支付
				viewHolder.text_wait_pay = (TextView) convertView.findViewById(R.id.text_wait_pay);   //待支付
				viewHolder.text_wait_pay_fuhao = (TextView) convertView.findViewById(R.id.text_wait_pay_fuhao); //符号
				viewHolder.text_wait_pay_price = (TextView) convertView.findViewById(R.id.text_wait_pay_price); //金额数
				viewHolder.text_pay_now = (TextView) convertView.findViewById(R.id.text_pay_now);  //马上支付
				viewHolder.listview_order_service_second = (ListView) convertView.findViewById(R.id.listview_order_service_second);  //ListView
				viewHolder.ll_payment_state=(LinearLayout)convertView.findViewById(R.id.ll_payment_state);
				viewHolder.view_xuxian = (View)convertView.findViewById(R.id.view_xuxian);
				viewHolder.view_zw = (View) convertView.findViewById(R.id.view_zw);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final TradeInfo mvalue = mvalues.get(position);

			if(mvalue.getOrder_created()!=null && !mvalue.getOrder_created().equals("")){
				// Slashes in the creation time become dashes and "下单" is appended, so a yyyy/MM/dd
				// time reads yyyy-MM-dd…下单.
				viewHolder.text_order_time.setText(mvalue.getOrder_created().replaceAll("\\/", "-")+"下单");
			}

			if(mvalue.getTrade_id() != null && !mvalue.getTrade_id().equals("")){
				viewHolder.text_order_num.setText(mvalue.getTrade_id());  //订单编号
			}

			if(mvalue.getTotal_money() != null && !mvalue.getTotal_money().equals("")){
				viewHolder.text_pay_price.setText(mvalue.getTotal_money());  //金额数量
			   }

			// Status "1" (awaiting payment) shows the unpaid labels and the pay block. Any other
			// non-empty status counts as paid and hides the pay block and the dashed line.
			if(mvalue.getOrder_status() != null && !mvalue.getOrder_status().equals("")){
				if(mvalue.getOrder_status() == "1" || mvalue.getOrder_status().equals("1")){  //待支付数字 1
					viewHolder.text_pay_state.setText("未支付");
					viewHolder.text_wait_pay.setText("待支付");
					viewHolder.ll_payment_state.setVisibility(View.VISIBLE);
				}else{
					viewHolder.text_pay_state.setText("已支付");
					viewHolder.text_wait_pay.setText("已支付");
					viewHolder.ll_payment_state.setVisibility(View.GONE);
					viewHolder.view_xuxian.setVisibility(View.GONE);

				}
			}
			if(mvalue.getTotal_money() != null && !mvalue.getTotal_money().equals("")){
				String total_money = mvalue.getTotal_money();
				viewHolder.text_wait_pay_price.setText(total_money);
			}

			// A new SecondListAdapter is attached on every bind, because a recycled nested
			// ListView may still show another trade's sub-orders.
			SecondListAdapter secondListAdapter = new SecondListAdapter(mvalue.getSub_order_info(), mvalue);
			viewHolder.listview_order_service_second.setAdapter(secondListAdapter);
			viewHolder.listview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					GoogleGTM_U.sendV3event("visa_query_ad", "ad_visa_order_list_order_information",
							"link", 0L);
					Intent intent;
					// Only a sub-order of product type "1" opens OrderInfoDetailsNew2Activity. It
					// passes the trade type, trade id, sub-order id, the comment status mapped by
					// orderStatus and the product id; taps on other types do nothing.
					if(mvalue.getSub_order_info().get(position).getProduct_type()!=null && mvalue.getSub_order_info().get(position).getProduct_type().equals("1")){
						intent = new Intent();
						intent.setClass(VisaProgressQueryActivity.this, OrderInfoDetailsNew2Activity.class);
						intent.putExtra("trade_type", mvalue.getSub_order_info().get(position).getProduct_type());
						intent.putExtra("tradeId", mvalue.getTrade_id());
						intent.putExtra("sub_order_sn", mvalue.getSub_order_info().get(position).getOrder_id());
						intent.putExtra("comment_status", orderStatus(mvalue.getOrder_status()));
						intent.putExtra("productId", mvalue.getSub_order_info().get(position).getProduct_id());
						startActivity(intent);
					}
				}
			});

			viewHolder.text_pay_now.setOnClickListener(new View.OnClickListener() {  //立刻支付

				@Override
				public void onClick(View v) {
					// Cleared on every pay-now tap so an earlier device-channel choice does not
					// carry over to this trade.
					isUnionPay = false;
					GoogleGTM_U.sendV3event("visa_query_ad", "ad_visa_order_list_payment",
							"link", 0L);
					// When the screen was opened with an is_shoppingcar extra, payment goes to
					// ShoppingCarUnionPayActivity for request code 1001. The order number there is
					// the launching intent's tradeId extra, not this row's trade id.
					if(!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))){
						Intent payintent = new Intent(VisaProgressQueryActivity.this,ShoppingCarUnionPayActivity.class);
						payintent.putExtra("order_sn", getIntent().getStringExtra("tradeId"));
						payintent.putExtra("is_shoppingcar", getIntent().getStringExtra("is_shoppingcar"));
						payintent.putExtra("photofileTitle", "批次支付");
						payintent.putExtra("from", "Order");
						startActivityForResult(payintent, 1001);
					}else {
                        // With DataHolder's DouLi flag set, Dialog_U shows total − total × 0.98,
                        // that is 2% of the total, passed through String_U.two; a total of "200"
                        // gives 200 − 196 = 4. Confirming calls getNewDouLiPayParams with the full
                        // total, the first sub-order's product name and the trade id.
                        if (DataHolder.getInstance().getDouLi()) {
                            Dialog_U dialog_u = new Dialog_U();
							dialog_u.setPopupWindow(VisaProgressQueryActivity.this,String_U.two(Double.parseDouble(mvalue.getTotal_money()) - Double.parseDouble(mvalue.getTotal_money())*0.98));
                            dialog_u.setDouli(new Dialog_U.Douli() {
                                @Override
                                public void Douli() {
                                    Payment_U mPayment_U = new Payment_U(VisaProgressQueryActivity.this);
                                    mPayment_U.getNewDouLiPayParams(mvalue.getTotal_money(), mvalue.getSub_order_info().get(0).getProduct_name(), "",mvalue.getTrade_id());
                                }
                            });
                        } else {
							// Otherwise a progress dialog covers the asynchronous UnionPay query
							// for a device pay channel. Each of its two callbacks dismisses the
							// dialog before building the pay-method list.
							showDialog();
                            UPPayAssistEx.getSEPayInfo(VisaProgressQueryActivity.this, new UPQuerySEPayInfoCallback() {
                                @Override
                                public void onResult(String s, String s1, int i, Bundle bundle) {
									dismissDialog();
                                    String s_ = s;
                                    // An empty channel name becomes "手机支付", so the entry always
                                    // has a label and payChannelName is non-null for the
                                    // comparison in the item click.
                                    if (TextUtils.isEmpty(s)){
                                        s_ = "手机支付";
                                    }
                                    payChannelName = s_;
                                    // The channel code is kept in a field because the item click
                                    // later passes it to Payment_U.isUnionPay.
                                    channel = s1;
                                    // Five labels: three fixed methods, the device channel name in
                                    // fourth place, and the fixed ICBC method last. The item click
                                    // reads the chosen label by position.
                                    paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
                                            MainApp.getInstance().getString(R.string.util_pay_alipay),MainApp.getInstance().getString(R.string.util_pay_wechatpay),s_,
                                            MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
                                    // Registers the item-click handler for these labels with
                                    // NewPayMethodSelectedDialog_U, together with the channel code
                                    // s1.
                                    NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(VisaProgressQueryActivity.this, paymethod, s1, new AdapterView.OnItemClickListener() {
										private String payType;

										@Override
                                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                            // Each chosen label becomes the channel type code sent
                                            // to the server: "1", "6", "4" or "15" for the fixed
                                            // labels.
                                            String channelType = "";
                                            switch (paymethod[position]){
                                                case "支付宝支付":
                                                    channelType = "1";
                                                    payType = getString(R.string.channelorderlistfragment_alipay);
                                                    break;
                                                case "微信支付":
                                                    channelType = "6";
                                                    payType = getString(R.string.channelorderlistfragment_wechatpay);
                                                    break;
                                                case "银联支付":
                                                    channelType = "4";
                                                    payType = getString(R.string.channelorderlistfragment_yinlianpay);
                                                    break;
												case "工行e支付":
													channelType = "15";
													payType = getString(R.string.util_pay_icbcpay);
                                                default:
                                                    // A label equal to payChannelName, the device
                                                    // channel, pays with channel type "4" and sets
                                                    // isUnionPay. Any other unmatched label leaves
                                                    // channelType empty.
                                                    if(payChannelName.equals(paymethod[position])){
                                                        channelType = "4";
                                                        payType = getString(R.string.channelorderlistfragment_yinlianpay);
                                                        isUnionPay = true;
                                                    }
                                                    break;
                                            }
										// OrderData describes the whole trade: the trade id is the
										// order number and the sub-order number is empty. Name,
										// detail, product id and trade type come from the first
										// sub-order, so the trade must have at least one.
										OrderData orderData = new OrderData();
										String source = "VisaOrder";
										String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;
										ArrayList<SubOrderInfo> subOrderList = mvalue.getSub_order_info();
										int iSize = subOrderList.size();
										String product_sub_name = "";
										String temp_product_id = "";
										for (int i = 0 ; i < iSize ; i++) {
											if (String_U.equal(mvalue.getTrade_id(), subOrderList.get(i).getProduct_type())) {
												product_sub_name = subOrderList.get(i).getProduct_name();
												temp_product_id = subOrderList.get(i).getProduct_id();
												break;
											}
										}
										orderData.bMyOrderRoute = true;
										orderData.setOrder_sn(mvalue.getTrade_id());
										orderData.setSub_order_sn("");

										orderData.setTrade_name(mvalue.getSub_order_info().get(0).getProduct_name());
										orderData.setTrade_detail(mvalue.getSub_order_info().get(0).getProduct_name());
										// The trade status is converted by orderStatus, for
										// example "7" becomes "2".
										orderData.setTrade_status(orderStatus(mvalue.getOrder_status()));

										orderData.setProductId(mvalue.getSub_order_info().get(0).getProduct_id());
										orderData.setAmount(mvalue.getTotal_money());
										orderData.setTravel_date(mvalue.getOrder_created());
										orderData.setTrade_type(mvalue.getSub_order_info().get(0).getProduct_type());
										Payment_U mPayment_U = new Payment_U(VisaProgressQueryActivity.this,orderData,"main");

										// If any sub-order has product type "300", "200", "600" or
										// "700", Payment_U is told to return to
										// HolidayPaySuccessActivity and to reload the list on
										// update.
										for (int i = 0 ; i <mvalue.getSub_order_info().size();i++){

											if (mvalue.getSub_order_info().get(i).getProduct_type().equals("300") || mvalue.getSub_order_info().get(i).getProduct_type().equals("200")
													|| mvalue.getSub_order_info().get(i).getProduct_type().equals("600") || mvalue.getSub_order_info().get(i).getProduct_type().equals("700")) {
												mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);

												mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
													@Override
													public void onUpdate() {
														isStatusChange = true;
														initData();
													}
												});

											}
										}

										// isUnionPay and channel reach Payment_U before
										// getNewServerPayParams starts the server request. That
										// request carries the channel type, source "VisaOrder",
										// the visa async URL and the user id.
										mPayment_U.isUnionPay(isUnionPay,channel);
										mPayment_U.getNewServerPayParams(channelType, source, async_url,LoginServer_U.getInstance(VisaProgressQueryActivity.this).getUserId());


										// The update listener is set after the request starts. For
										// trade id "0" it first reports success through
										// notifyPaySuccess and then reloads; for any other id the
										// shared onNotifyUpdateListener reloads.
										if(String_U.equal(mvalue.getTrade_id(),"0")){
											mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
												@Override
												public void onUpdate() {
													notifyPaySuccess(mvalue.getTrade_id());
													isStatusChange = true;
													initData();
												}
											});
										}else {
											mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
										}
									}
                                    });
                                }

                                @Override
                                public void onError(String s, String s1, String s2, String s3) {
									// If the UnionPay query fails, the dialog offers only the four
									// fixed labels and has no device-channel entry. channel is not
									// updated here, so it keeps whatever an earlier onResult
									// stored.
									dismissDialog();
                                    String s_ = s;
                                    if (TextUtils.isEmpty(s)){
                                        s_ = "手机支付";
                                    }
                                    payChannelName = s_;
                                    paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
                                            MainApp.getInstance().getString(R.string.util_pay_alipay),MainApp.getInstance().getString(R.string.util_pay_wechatpay),
                                            MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
                                    NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(VisaProgressQueryActivity.this, paymethod, null, new AdapterView.OnItemClickListener() {
										private String payType;

										@Override
                                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                            String channelType = "";
                                            // Always false on this path, so Payment_U never
                                            // receives the device-channel flag from this dialog.
                                            isUnionPay = false;
                                            switch (paymethod[position]){
                                                case "支付宝支付"://1
                                                    channelType = "1";
                                                    payType = getString(R.string.channelorderlistfragment_alipay);
                                                    break;
                                                case "微信支付"://6
                                                    channelType = "6";
                                                    payType = getString(R.string.channelorderlistfragment_wechatpay);
                                                    break;
                                                case "银联支付"://4
                                                    channelType = "4";
                                                    payType = getString(R.string.channelorderlistfragment_yinlianpay);
                                                    break;
                                                case "工行e支付":
                                                    channelType = "15";
                                                    payType = getString(R.string.util_pay_icbcpay);
                                                    break;
                                                // An unmatched label leaves channelType empty.
                                                default:
                                                    break;
                                            }
											// Builds OrderData and Payment_U the same way as the
											// onResult handler, from the trade id and the first
											// sub-order.
											OrderData orderData = new OrderData();
											String source = "VisaOrder";
											String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;
											ArrayList<SubOrderInfo> subOrderList = mvalue.getSub_order_info();
											int iSize = subOrderList.size();
											String product_sub_name = "";
											String temp_product_id = "";
											for (int i = 0 ; i < iSize ; i++) {
												if (String_U.equal(mvalue.getTrade_id(), mvalue.getSub_order_info().get(i).getProduct_type())) {
													product_sub_name = subOrderList.get(i).getProduct_name();
													temp_product_id = subOrderList.get(i).getProduct_id();
													break;
												}
											}
											orderData.bMyOrderRoute = true;
											orderData.setOrder_sn(mvalue.getTrade_id());
											orderData.setSub_order_sn("");

											orderData.setTrade_name(mvalue.getSub_order_info().get(0).getProduct_name());
											orderData.setTrade_detail(mvalue.getSub_order_info().get(0).getProduct_name());
											orderData.setTrade_status(orderStatus(mvalue.getOrder_status()));

											orderData.setProductId(mvalue.getSub_order_info().get(0).getProduct_id());
											orderData.setAmount(mvalue.getTotal_money());
											orderData.setTravel_date(mvalue.getOrder_created());
											orderData.setTrade_type(mvalue.getSub_order_info().get(0).getProduct_type());
											Payment_U mPayment_U = new Payment_U(VisaProgressQueryActivity.this,orderData,"main");

											for (int i = 0 ; i <mvalue.getSub_order_info().size();i++){

												if (mvalue.getSub_order_info().get(i).getProduct_type().equals("300") || mvalue.getSub_order_info().get(i).getProduct_type().equals("200")
														|| mvalue.getSub_order_info().get(i).getProduct_type().equals("600") || mvalue.getSub_order_info().get(i).getProduct_type().equals("700")) {
													mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);

													mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
														@Override
														public void onUpdate() {
															isStatusChange = true;
															initData();
														}
													});
												}
											}

                                    // Same order as the other path: the flags and the request go
                                    // out first, then the update listener is chosen by whether the
                                    // trade id is "0".
                                    mPayment_U.isUnionPay(isUnionPay,channel);
                                    mPayment_U.getNewServerPayParams(channelType, source, async_url,LoginServer_U.getInstance(VisaProgressQueryActivity.this).getUserId());
                                    if(String_U.equal(mvalue.getTrade_id(),"0")){
                                        mPayment_U.setOnNotifyUpdateListener(new Payment_U.OnNotifyUpdateListener() {
                                            @Override
                                            public void onUpdate() {
                                                notifyPaySuccess(mvalue.getTrade_id());
                                                isStatusChange = true;
                                                initData();
                                            }
                                        });
                                    }else {
                                        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
                                    }
                                }
                                    });

                                }
                            });
                        }
					   }

					

				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView text_order_time;
			TextView text_order_no;
			TextView text_order_num;
			ListView listview_order_service_second;
			TextView text_money_fuhao;
			TextView text_pay_price;
			TextView text_pay_state;
			TextView text_wait_pay;
			TextView text_wait_pay_fuhao;
			TextView text_wait_pay_price;
			TextView text_pay_now;
			LinearLayout ll_payment_state;
			View view_xuxian;
			View view_zw;
		}
	}

	/**
	 * Popular-country grid in the no-order area. Each cell shows a country logo, name and lowest
	 * price, and a tap opens VisaSelectWebActivity with that country's code and name.
	 */
	class GridViewAdapterForVisaCountry extends BaseAdapter {
		ArrayList<NewVisaData> datalist = new ArrayList<>();

		public GridViewAdapterForVisaCountry(ArrayList<NewVisaData> mvalue) {
			datalist = mvalue;
		}

		@Override
		public int getCount() {
			// Caps the grid at eight cells: 12 products show 8, and 5 show 5.
			return datalist.size()<=8? datalist.size():8;
		}

		@Override
		public Object getItem(int position) {
			return datalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder holder = null;

			if (holder == null) {
				holder = new viewHolder();

				convertView = View.inflate(VisaProgressQueryActivity.this, R.layout.item_new_visa, null);

				holder.country_img = (SquareImageView) convertView.findViewById(R.id.country_img);
				holder.country_name = (TextView) convertView.findViewById(R.id.country_name);
				holder.country_price = (TextView) convertView.findViewById(R.id.country_price);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}

			if (datalist != null) {
				// Loads the logo through DataTransfer, with white as the placeholder colour and
				// center-crop scaling.
				mDataTransfer.requestImage(holder.country_img, datalist.get(position).getCountryLogo(), R.color.white, ImageView.ScaleType.CENTER_CROP);

				holder.country_name.setText(datalist.get(position).getCountryName());
				String lowPrice = datalist.get(position).getLowPrice();
				// Shows the lowest price as returned by String_U.trunc.
				holder.country_price.setText(String_U.trunc(lowPrice));
			}

			// The grid-wide click listener is set again on every cell bind. It reads this
			// adapter's list at the clicked position.
			grid_hot_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					GoogleGTM_U.sendV3event("visa_query_ad", "visa_query_ad_country",
							"link", 0L);
					Intent intent = new Intent(VisaProgressQueryActivity.this, VisaSelectWebActivity.class);
					intent.putExtra("country_code", datalist.get(position).getCountryCode());
					intent.putExtra("country", datalist.get(position).getCountryName());
					startActivity(intent);
				}
			});

			return convertView;
		}

		class viewHolder {
			SquareImageView country_img;
			TextView country_name;
			TextView country_price;
		}

	}

	/**
	 * Sub-order rows inside one trade row: product name, count, use date, the current progress
	 * step with its action button, an optional express view and, for product type "1", the
	 * three-cell action grid.
	 */
	class SecondListAdapter extends BaseAdapter{
		private ArrayList<SubOrderInfo> subinfo;
		TradeInfo mTradeInfo;

		public SecondListAdapter(ArrayList<SubOrderInfo> subinfo, TradeInfo tradeInfos) {
			super();
			this.subinfo = subinfo;
			mTradeInfo=tradeInfos;
		}

		@Override
		public int getCount() {

			return subinfo.size();
		}

		@Override
		public Object getItem(int position) {

			return subinfo.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// Inflates a row only when no recycled view is offered; otherwise it reuses the holder
			// stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(VisaProgressQueryActivity.this, R.layout.listview_second_item, null);

					holder.text_order_title = (TextView)convertView.findViewById(R.id.text_order_title);
					holder.text_order_amount = (TextView)convertView.findViewById(R.id.text_order_amount);
					holder.text_order_amount_num = (TextView) convertView.findViewById(R.id.text_order_amount_num);
					holder.text_go_time = (TextView)convertView.findViewById(R.id.text_go_time);
					holder.text_use_time = (TextView) convertView.findViewById(R.id.text_use_time);
					holder.text_upstate_content = (TextView)convertView.findViewById(R.id.text_upstate_content);
					holder.text_upload_state = (TextView)convertView.findViewById(R.id.text_upload_state);
					holder.text_befor_must_time = (TextView)convertView.findViewById(R.id.text_befor_must_time);
					holder.gridview_order_service_second = (GridView)convertView.findViewById(R.id.gridview_order_service_second);
					holder.img_left_title = (ImageView)convertView.findViewById(R.id.img_left_title);
					holder.ll_visa_data = (LinearLayout)convertView.findViewById(R.id.ll_visa_data);
				    holder.ll_use_time_layout = (LinearLayout)convertView.findViewById(R.id.ll_use_time_layout);
					holder.ll_visa_data_state = (LinearLayout)convertView.findViewById(R.id.ll_visa_data_state);
				    holder.ll_express_container = (LinearLayout) convertView.findViewById(R.id.ll_express_container);
				    holder.view_xuxian = (View) convertView.findViewById(R.id.view_xuxian);
					holder.v_express_bottom_line = (View) convertView.findViewById(R.id.v_express_bottom_line);
					convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			final SubOrderInfo subOrderInfo = subinfo.get(position);

			// A recycled row may still carry another sub-order's express view and bottom line, so
			// both are cleared before binding.
			holder.v_express_bottom_line.setVisibility(View.GONE);
			holder.ll_express_container.removeAllViews();

			holder.text_order_title.setText(subOrderInfo.getProduct_name());
		   	holder.text_order_amount_num.setText(subOrderInfo.getCount());
			   // Expects a non-null use date. Slashes become dashes and everything after the first
			   // space is dropped, so yyyy/MM/dd HH:mm shows as yyyy-MM-dd.
			   String use_date = subOrderInfo.getUse_date();  //出发时间，形如 yyyy/MM/dd HH:mm
			   use_date = use_date.replaceAll("\\/","-");
			   holder.text_use_time.setText(use_date.split(" ")[0]);
			   // Sub-order status "1" hides the progress block and dashed line; any other status
			   // shows them. A null status leaves them as the recycled row had them.
			   if(subOrderInfo.getOrder_status()!=null){
			         if(subOrderInfo.getOrder_status().equals("1")){  //待支付
			        	 holder.ll_visa_data.setVisibility(View.GONE);
			        	 holder.view_xuxian.setVisibility(View.GONE);
			          }else{
					     holder.ll_visa_data.setVisibility(View.VISIBLE);
					     holder.view_xuxian.setVisibility(View.VISIBLE);
				      }
			     }
				// Shows the current step's deadline when the server supplies one.
				if (subOrderInfo.getTimeline_finish_time() != null){  //节点结束时间
				 holder.text_befor_must_time.setText(subOrderInfo.getTimeline_finish_time());
				 }else{
					 holder.text_befor_must_time.setVisibility(View.GONE);
				  }
				// Visa sub-orders show the step title and the visa icon. Other product types only
				// hide the progress block.
				if (subOrderInfo.getProduct_type() != null && subOrderInfo.getProduct_type().equals("1")) {  //签证类型
					holder.text_upstate_content.setText(subOrderInfo.getTimeline_type());
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_visa);

			// The action button gets its click handler and label only when the sub-order has a
			// step id.
			if(subOrderInfo.getTimeline_type_id()!=null){
               holder.text_upload_state.setOnClickListener(new View.OnClickListener() {
				@Override
			public void onClick(View v) {
				   GoogleGTM_U.sendV3event("visa_query_ad", "ad_visa_order_list_node",
						"link", 0L);
				// Priority of the targets: a post-pay order ("1") opens ElecVisaHomeActivity.
				// Otherwise step "3" opens ExpressWebActivity with room type, sub-order id and
				// product id as pack_id, and any other step opens VisaRoom3Activity with trade id,
				// sub-order id, country code and user id.
				if ((subOrderInfo.getIsPostPayOrder() != null) && (subOrderInfo.getIsPostPayOrder().equals("1"))) {
						startActivity(ElecVisaHomeActivity.createIntent(VisaProgressQueryActivity.this, mTradeInfo.getTrade_id(), subOrderInfo.getOrder_id(), subOrderInfo.getProduct_id(), 0));
						return;
					} else if (subOrderInfo.getTimeline_type_id().equals("3")) {
						Intent intent = new Intent();
						intent.setClass(mActivity, ExpressWebActivity.class);
						intent.putExtra("roomtype", subOrderInfo.getType());
						intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
						intent.putExtra("pack_id", subOrderInfo.getProduct_id());
						startActivity(intent);
						return;
					} else {
						   Intent intent = new Intent();
						   intent.setClass(VisaProgressQueryActivity.this, VisaRoom3Activity.class);
						   intent.putExtra("tradeId", mTradeInfo.getTrade_id());
						   intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
						   intent.putExtra("country_code", subOrderInfo.getCountry_code());
						   intent.putExtra("userid", LoginServer_U.getInstance(VisaProgressQueryActivity.this).getUserId());
						   startActivity(intent);
					}
				

			  }
		  });


		  // Button label by step id: "1" prepare materials, "2" upload materials, "3" enter the
		  // express number. Every other id, listed or not, shows "查看详情".
		  if (subOrderInfo.getTimeline_type_id().equals("1")) {  //1：去准备资料
				  holder.text_upload_state.setText("去准备资料");
		   } else if (subOrderInfo.getTimeline_type_id().equals("2")) { //2：去上传资料
				 holder.text_upload_state.setText("去上传资料");
			} else if (subOrderInfo.getTimeline_type_id().equals("3")) {  //3：去填写快递单号
				holder.text_upload_state.setText("去填写快递单号");
            } else if (subOrderInfo.getTimeline_type_id().equals("4") || subOrderInfo.getTimeline_type_id().equals("5") || subOrderInfo.getTimeline_type_id().equals("6")
					|| subOrderInfo.getTimeline_type_id().equals("7") || subOrderInfo.getTimeline_type_id().equals("8") || subOrderInfo.getTimeline_type_id().equals("9")
					|| subOrderInfo.getTimeline_type_id().equals("10") || subOrderInfo.getTimeline_type_id().equals("11") || subOrderInfo.getTimeline_type_id().equals("12")
					|| subOrderInfo.getTimeline_type_id().equals("14")||subOrderInfo.getTimeline_type_id().equals("17")) {

				  holder.text_upload_state.setText("查看详情");
				}else{
					holder.text_upload_state.setText("查看详情");
				}
		    	// Adds an express view only when an express status exists and is not "3", the
		    	// sub-order is not awaiting payment ("1"), and the post-pay flag is present and
		    	// not "1".
		    	if (subOrderInfo.getExpressStatus()!=null&&!subOrderInfo.getExpressStatus().equals("3") && !subOrderInfo.getOrder_status().equals("1") && subOrderInfo.getIsPostPayOrder()!=null&&!subOrderInfo.getIsPostPayOrder().equals("1")) {
					holder.ll_express_container.removeAllViews();
					VisaExpressView expressView = new VisaExpressView(mActivity);
					// Passes this activity as the listener, so a changed express note reloads the
					// list through onChnage.
					expressView.setOrder(subOrderInfo, mTradeInfo.getTrade_id(), VisaProgressQueryActivity.this);
					holder.ll_express_container.addView(expressView);
			  }
			} else {
				holder.ll_visa_data.setVisibility(View.GONE);
			}
		}

		if (subOrderInfo.getProduct_type() != null && subOrderInfo.getProduct_type().equals("1")) {

			// Three references to one empty GridViewItemList give the grid a count of three.
			// GrideViewAdapter labels the cells by position only.
			ArrayList<GridViewItemList> girdlist = new ArrayList<GridViewItemList>();
			GridViewItemList griditem = new GridViewItemList();
			girdlist.add(griditem);
			girdlist.add(griditem);
			girdlist.add(griditem);

				holder.v_express_bottom_line.setVisibility(View.VISIBLE);
			
			// ColorDrawable(0) is fully transparent, so a pressed cell shows no highlight.
			holder.gridview_order_service_second.setSelector(new ColorDrawable(0));
			GrideViewAdapter grideViewAdapter = new GrideViewAdapter(girdlist,subOrderInfo);
			holder.gridview_order_service_second.setAdapter(grideViewAdapter);

			holder.gridview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String countrycode = "";
					// Position 0 opens PrePareWebActivity with country code, sub-order id, trade
					// id and product type as roomtype. Position 1 stores countryid and opens
					// XNActivity. Position 2 opens the visa-process web page.
					switch (position) {
					case 0:  //办签资料
						GoogleGTM_U.sendV3event("visa_query_ad", "ad_visa_order_list_data",
								"link", 0L);
						 countrycode = subOrderInfo.getCountry_code();
						Intent intent = new Intent();
						intent.setClass(VisaProgressQueryActivity.this, PrePareWebActivity.class);
						intent.putExtra("country_code", countrycode);
						intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
						intent.putExtra("tradeId", mTradeInfo.getTrade_id());
						intent.putExtra("roomtype", subOrderInfo.getProduct_type());
						startActivity(intent);
						break;
					case 1:  //在线客服
						GoogleGTM_U.sendV3event("visa_query_ad", "ad_visa_order_list_service",
								"link", 0L);
						countryid = subOrderInfo.getCountry_id();
						startActivity(new Intent(mActivity,XNActivity.class));
						break;
					case 2:  //办签流程
						GoogleGTM_U.sendV3event("visa_query_ad", "ad_visa_order_list_handle",
								"link", 0L);
						Intent visa_processintent;
						// Built from the product id; product id 42 gives WEBVIEW_URL +
						// "orderService/visa-process/42?flag=1".
						String url_process = Constants.WEBVIEW_URL+"orderService/visa-process/" +
								subOrderInfo.getProduct_id()+"?flag=1";
						visa_processintent = new Intent(VisaProgressQueryActivity.this,
								VisaOrderServiceWebActivity.class);
						visa_processintent.putExtra("from",
								getString(R.string.newestvisadetailactivity_banqian_liucheng));
						visa_processintent.putExtra("web_url", url_process);
						startActivity(visa_processintent);
						break;
					default:
						break;
					}
				}
			});
		}
	  return convertView;
   }

		class ViewHolder {
			TextView text_order_title;
			TextView text_order_amount;
			TextView text_order_amount_num;
			TextView text_go_time;
			TextView text_use_time;
			TextView text_upstate_content;
			TextView text_upload_state;
			TextView text_befor_must_time;
			GridView gridview_order_service_second;
		    ImageView img_left_title;
			LinearLayout ll_visa_data, ll_use_time_layout;
		    LinearLayout ll_visa_data_state;
		    LinearLayout ll_express_container;
			View view_xuxian;
			View v_express_bottom_line;
		}
	}

	private void getAllVisaOrderInfoByUserID(){

		// Without a network this does nothing: no dialog appears and the screen keeps its state.
		// Otherwise it shows a progress dialog, which onResponse or onErrorResponse dismisses.
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			GetAllVisaOrderByUserIdRequestVo requestVo = new GetAllVisaOrderByUserIdRequestVo();
			GetAllVisaOrderByUserIdRequestData data = new GetAllVisaOrderByUserIdRequestData();
			// Requests every visa order of the stored user id.
			data.setUser_id(LoginServer_U.getInstance(this).getUserId());
			requestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GETALLVISAORDERINFOBYUSERID);
			// This activity is both the context and the listener, so the reply arrives in
			// onResponse or onErrorResponse.
			UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this, GetAllVisaOrderByUserIdResponseVo.class, 2);
			updateResponse.startNet(url);
		}
	}

	@Override
	public void onHttpSuccess(com.up.freetrip.domain.param.ResponseVo responseVo, RequestVo requestVo) {
		// Receives FreeTripResponseImpl replies, here the customer-service lookup made by
		// getWXCustomerByCountry.
		dismissDialog();

		if(responseVo instanceof GetIMCustomerServiceResponseVo) {
			GetIMCustomerServiceResponseVo customerServiceResponseVo = (GetIMCustomerServiceResponseVo)responseVo;
			GetIMCustomerServiceResponseVo.IMCustomerServiceResponseData data = customerServiceResponseVo.data;
			if(data != null) {
				customerServiceResponseVo.data = data;
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				// When a service account id is returned, the id is copied to the clipboard and
				// WeChatAddFriendDialog shows it with its nickname.
				if (data.customerService != null && data.customerService.getWxId() != null) {

					cm.setText(data.customerService.getWxId());
					mImCustomerService = new IMCustomerService();

					if (mImCustomerService != null) {
						WeChatAddFriendDialog.createAndShow(this, data.customerService.getWxId(), data.customerService.getWxNickname(), 1);
					} else {
						Intent intent = new Intent();
						ComponentName cpname = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
						intent.setAction(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setComponent(cpname);
						startActivity(intent);
					}
				}else {
					// Without an account id, falls back to the in-app chat:
					// XNTalker_U.noProductParams with "qita", then ChatActivity.
					XNTalker_U.noProductParams(this,"qita","");
					startActivity(new Intent(this, ChatActivity.class));
				}
			}
		}
	}

	@Override
	public void onHttpError(com.up.freetrip.domain.param.ResponseVo responseVo, VolleyError error, RequestVo requestVo){

	}

	public void getWXCustomerByCountry() {
		// Runs only with a network. It needs countryid to hold a decimal number, which a grid
		// render or click sets.
		if(NetWorkInfo_U.isNetworkAvailable(this)) {
			GetIMCustomerServiceRequestVo requestVo = new GetIMCustomerServiceRequestVo();
			GetIMCustomerServiceRequestVo.IMCustomerServiceRequestData data = new GetIMCustomerServiceRequestVo.IMCustomerServiceRequestData();
		    data.countryId = Long.parseLong(countryid);

			requestVo.data = data;

			// The URL is assembled without encoding, and the request is started with "utf-8".
			String url = URL_U.assemURLFreeTripWithoutEncode(this, requestVo, requestVo.uri);
			FreeTripResponseImpl updateResponse = new FreeTripResponseImpl(this, this, GetIMCustomerServiceResponseVo.class);
			updateResponse.startNet(url, "utf-8");
		}
	}

	private void initData(){
		// Reload path for the payment listeners. Clearing statusScreen first keeps the reload from
		// sending another screen-view event.
		statusScreen =false;
		getAllVisaOrderInfoByUserID();
	}

	private void WXconsultCustomer(){
		 getWXCustomerByCountry();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Handles every UpdateResponseImpl reply and tells them apart by class. Data is read only
		// when getCode() is 100000; an order reply with any other code only dismisses the dialog
		// and resets from.
		if (responseVo.getCode() == 100000) {
			if(responseVo instanceof GetAllVisaOrderByUserIdResponseVo){
				dismissDialog();
				GetAllVisaOrderByUserIdResponseVo getAllVisaOrderByUserIdResponseVo = (GetAllVisaOrderByUserIdResponseVo) responseVo;
				if(getAllVisaOrderByUserIdResponseVo.getCode() == 100000){
					GetAllVisaOrderByUserIdResponseData data = getAllVisaOrderByUserIdResponseVo.getData();
					// The first reply after opening from home goes to intentTopage, which may
					// leave this screen.
					if(!TextUtils.isEmpty(from) && from.equals("home")){
						intentTopage(data);
					}else {
						// Clearing before refilling keeps reloads from doubling the list. The
						// adapter holds this same list, so once it exists notifyDataSetChanged is
						// enough.
						datalist.clear();
						if (data != null && (data.getTrade_info() != null) && (data.getTrade_info()).size() > 0) {
							datalist.addAll(data.getTrade_info());
							if (totalListViewAdapter != null) {
								totalListViewAdapter.notifyDataSetChanged();
							} else {
								totalListViewAdapter = new TotalListViewAdapter(datalist);
								listview_order_service.setAdapter(totalListViewAdapter);
							}
							text_no_order.setVisibility(View.GONE);
						}
						// No trades: shows the top bar, the country grid and the no-order text,
						// and hides the list and the login prompt. The promotion screen event is
						// sent once.
						if (datalist.size() == 0) {
								if(statusScreen) {
									GoogleGTM_U.sendV3Screen("visa_query_ad");
									statusScreen = false;
								}
							toplayout_linear.setVisibility(View.VISIBLE);
							scroll_no_visa_order.setVisibility(View.VISIBLE);
							relative_top_layout.setVisibility(View.GONE);
							ll_order_list_layout.setVisibility(View.GONE);
							ll_login_now.setVisibility(View.GONE);
							text_no_order.setVisibility(View.VISIBLE);
							text_no_login_tips.setVisibility(View.GONE);
						} else {
							// One or more trades: shows the list and its header and hides the
							// empty-state area. The order-list screen event is sent once.
							if(statusScreen) {
								GoogleGTM_U.sendV3Screen("ad_visa_order_list");
								statusScreen = false;
							}
							toplayout_linear.setVisibility(View.GONE);
							scroll_no_visa_order.setVisibility(View.GONE);
							relative_top_layout.setVisibility(View.VISIBLE);
							ll_order_list_layout.setVisibility(View.VISIBLE);
							ll_login_now.setVisibility(View.GONE);
							text_no_login_tips.setVisibility(View.GONE);
						}
				    }
				}else {
					if(from != null && from.equals("")){
						from = "visa";
					}
				}
			}else if(responseVo instanceof AllContinentsVisaResponseVo){
				AllContinentsVisaResponseVo responseVo1 = (AllContinentsVisaResponseVo) responseVo;
				visalist = responseVo1.getData();
				if(visalist != null && visalist.size()>0 ) {
					mGridViewAdapterForVisaCountry = new GridViewAdapterForVisaCountry(visalist.get(0).getProductList());
					grid_hot_country.setAdapter(mGridViewAdapterForVisaCountry);
				}
			}
		}else if(responseVo instanceof GetAllVisaOrderByUserIdResponseVo){
			// An order reply with any other code is routed like a failure: from becomes "visa".
			dismissDialog();
			from = "visa";
		}
	}

	private void getAllVisaCountry() {
		// Requests all visa continents without checking the network; onCreate calls it once.
		VisaAllContinentsRequestVo mRequestVo = new VisaAllContinentsRequestVo();
		VisaAllContinentsRequestData data = new VisaAllContinentsRequestData();
		data.setPlatForm("2");
		mRequestVo.setData(data);

		String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.ALL_VISA_CONTINENT);  //洲
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, AllContinentsVisaResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	private void notifyPaySuccess(String orderSn){
		// Reports a paid order for the coupon status update. Its reply class matches neither
		// branch of onResponse, so only the request itself has an effect.
		GetUpdateCouponOrderStatusRequestVo mGetUpdateCouponOrderStatusRequestVo = new GetUpdateCouponOrderStatusRequestVo() ;
		UpdateCouponOrderStatusRequestData data = new UpdateCouponOrderStatusRequestData() ;
		data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		data.setOrderId(orderSn);
		mGetUpdateCouponOrderStatusRequestVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(this, mGetUpdateCouponOrderStatusRequestVo, Constants.GET_UPDATE_COUPON_ORDER_STATUS);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetUpdateCouponOrderStatusResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onErrorResponse(VolleyError error,ResponseVo responseVo) {
		// A failed order request also resets from, so the next reload stays on this screen. Any
		// failed request dismisses the dialog and shows an error toast.
		if(responseVo instanceof GetAllVisaOrderByUserIdResponseVo){
			from = "visa";
		}
		dismissDialog();
		toastError();
	}

private void intentTopage(GetAllVisaOrderByUserIdResponseData visaOrder){
	// Set first so every later order reply, including the one from the next onResume, takes the
	// list path.
	from = "visa";
	Intent visaintent = new Intent();
	if (visaOrder !=null && visaOrder.getTrade_info() != null) {
  	// Two or more trades: the list is shown here, with a new adapter over the refilled datalist.
  	if (visaOrder.getTrade_info().size() > 1) {
		   if(statusScreen) {
			   GoogleGTM_U.sendV3Screen("ad_visa_order_list");
			   statusScreen = false;
		   }
		   toplayout_linear.setVisibility(View.GONE);
		   scroll_no_visa_order.setVisibility(View.GONE);
		   relative_top_layout.setVisibility(View.VISIBLE);
		   ll_order_list_layout.setVisibility(View.VISIBLE);
		   ll_login_now.setVisibility(View.GONE);
		   text_no_login_tips.setVisibility(View.GONE);

				datalist.clear();
			if (visaOrder != null && (visaOrder.getTrade_info() != null) && (visaOrder.getTrade_info()).size() > 0) {
				datalist.addAll(visaOrder.getTrade_info());
				totalListViewAdapter = new TotalListViewAdapter(datalist);
				listview_order_service.setAdapter(totalListViewAdapter);
				text_no_order.setVisibility(View.GONE);
			}

	} else if (visaOrder.getTrade_info().size() > 0) {
		  // Exactly one trade replaces this screen. Status "1" opens OrderInfoDetailsNew2Activity
		  // and any other status opens VisaRoom3Activity, both using the trade's first sub-order.
		  if(visaOrder.getTrade_info().size() == 1){
				if(visaOrder.getTrade_info().get(0).getOrder_status().equals("1")){
					visaintent.setClass(this, OrderInfoDetailsNew2Activity.class);
					visaintent.putExtra("trade_type", visaOrder.getTrade_info().get(0).getSub_order_info().get(0).getProduct_type());
					visaintent.putExtra("tradeId", visaOrder.getTrade_info().get(0).getTrade_id());
					visaintent.putExtra("sub_order_sn", visaOrder.getTrade_info().get(0).getSub_order_info().get(0).getOrder_id());
					visaintent.putExtra("comment_status", orderStatus(visaOrder.getTrade_info().get(0).getOrder_status()));
					visaintent.putExtra("productId", visaOrder.getTrade_info().get(0).getSub_order_info().get(0).getProduct_id());
					startActivity(visaintent);
					// finish removes this screen, so going back from the order returns past it.
					finish();
			    }else{
					visaintent.setClass(this, VisaRoom3Activity.class);
					visaintent.putExtra("tradeId", visaOrder.getTrade_info().get(0).getTrade_id());
					visaintent.putExtra("sub_order_sn", visaOrder.getTrade_info().get(0).getSub_order_info().get(0).getOrder_id());
					visaintent.putExtra("country_code", visaOrder.getTrade_info().get(0).getSub_order_info().get(0).getCountry_code());
					visaintent.putExtra("userid", LoginServer_U.getInstance(VisaProgressQueryActivity.this).getUserId());
					startActivity(visaintent);
					finish();
			   }
		    }
	 }else {
		 // The reply has a trade list with no entries, so the empty state is shown.
		 if(statusScreen) {
			 GoogleGTM_U.sendV3Screen("visa_query_ad");
			 statusScreen = false;
		 }
           toplayout_linear.setVisibility(View.VISIBLE);
		   scroll_no_visa_order.setVisibility(View.VISIBLE);
		   relative_top_layout.setVisibility(View.GONE);
		   ll_order_list_layout.setVisibility(View.GONE);
		   ll_login_now.setVisibility(View.GONE);
		   text_no_order.setVisibility(View.VISIBLE);
           text_no_login_tips.setVisibility(View.GONE);
		 }
	 }else{
 		  // The reply has no data or no trade list, so the same empty state is shown.
 		  if(statusScreen) {
			  GoogleGTM_U.sendV3Screen("visa_query_ad");
			  statusScreen = false;
		  }
 		  toplayout_linear.setVisibility(View.VISIBLE);
		  scroll_no_visa_order.setVisibility(View.VISIBLE);
		  relative_top_layout.setVisibility(View.GONE);
		  ll_order_list_layout.setVisibility(View.GONE);
		  ll_login_now.setVisibility(View.GONE);
		  text_no_order.setVisibility(View.VISIBLE);
	      text_no_login_tips.setVisibility(View.GONE);
	}
 }

// 将订单状态映射为评价状态
private String orderStatus(String status){
	// Maps an order status to the comment status used for comment_status and OrderData. "1"–"4"
	// and "10" give "1", "7" gives "2", "8" gives "4", "13" gives "5", and every other value gives
	// "3"; for example "6" gives "3". status must not be null.
	String orderstatus = "";
	if(status.equals("1")){   //  1：待支付
		orderstatus = "1";
	}else if(status.equals("2")){
		orderstatus = "1";
	}else if(status.equals("3")){
		orderstatus = "1";
	}else if(status.equals("4")){
		orderstatus = "1";
	}else if(status.equals("5")){
		orderstatus = "3";
	}else if(status.equals("6")){
		orderstatus = "3";
	}else if(status.equals("7")){
		orderstatus = "2";
	}else if(status.equals("8")){
		orderstatus = "4";
	}else if(status.equals("9")){
		orderstatus = "3";
	}else if(status.equals("10")){
		orderstatus = "1";
	}else if(status.equals("11")){
		orderstatus = "3";
	}else if(status.equals("12")){
		orderstatus = "3";
	}else if(status.equals("13")){
		orderstatus = "5";
	}else if(status.equals("16")){
		orderstatus = "3";
	}else if(status.equals("17")){
		orderstatus = "3";
	}else{
		orderstatus = "3";
	}
	return  orderstatus;
 }

	private void setUserName(String userName) {
		// Shows the greeting only for a non-empty name; otherwise the label keeps its layout text.
		if(!TextUtils.isEmpty(userName)){
			// A mobile number has its characters 3 to 6 (counted from 0) replaced by "****", so an
			// 11-digit number shows its first three and last four digits.
			if(String_U.isMobileNum(userName)){
				String subMobileNumber = (String) userName.subSequence(3 , 7);
				String s = userName.replace(subMobileNumber, "****");
				text_login_username.setText(String.format(getString(R.string.visa_hello), s));
			}else if(String_U.isEmail(userName)){
				String email = userName;
				int index = email.indexOf("@");
				String startPart = email.substring(0, index);
				if(startPart.length()>2){
					String temp = startPart.substring(0, 1)+startPart.substring(index-1,index);
					StringBuffer stringBuffer = new StringBuffer(temp);
					stringBuffer = stringBuffer.insert(1,"***");
					text_login_username.setText(String.format(getString(R.string.visa_hello), stringBuffer));
				}else{
					// Two characters or fewer: "***" goes after the first character, so "ab" shows
					// "a***b" and "a" shows "a***".
					StringBuffer sb = new StringBuffer(startPart);
					sb = sb.insert(1, "***");
					text_login_username.setText(String.format(getString(R.string.visa_hello), sb));
				}
			}else{
				// Any other user name is shown unchanged.
				text_login_username.setText(String.format(getString(R.string.visa_hello), userName));
			}
		}

	}

	/**
	 * Device pay-channel code from the last successful UnionPay query, passed to
	 * Payment_U.isUnionPay.
	 */
	private String channel;
	private String errorCode = "手机不支持控件支付，请选中其他支付方式！";
	/**
	 * Shared update listener for trades whose id is not "0". It logs the event and reloads the
	 * list through initData.
	 */
	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {

		@Override
		public void onUpdate() {
			Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
			initData();
		}
	};
}
