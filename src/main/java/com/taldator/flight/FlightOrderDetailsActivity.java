/*
 * Loads one flight order by the "tradeId" extra and renders its status, price, itinerary,
 * passengers, contact and invoice, with actions to pay, read the fare rules and open refund or
 * date-change screens. onCreate binds the views and then starts two requests, order detail and
 * country list, which both come back through onResponse; a detail response goes to updateView,
 * which fills every section and splits passengers into three lists drawn by FlightAdapter,
 * ChangeAdapter and TuiAdapter. Those adapters share activity state set earlier in updateView:
 * mOrderStatus, tradeData, tradeid and the city, carrier and flight-number fields recorded while
 * drawing the itinerary. A Timer task decrements recLen once a second and posts to a main-thread
 * Handler, which shows the countdown and reloads the order at zero. The broadcast receiver, the
 * payment callback and a successful agreement response also reload through initData.
 */
package com.taldator.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ContactData;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.GetFlightOrderDetailRequestData;
import com.taldator.net.request.GetFlightOrderDetailRequestVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.request.InvoiceInfo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.RefundFlightOrderAgreementRequestData;
import com.taldator.net.request.RefundFlightOrderAgreementRequestVo;
import com.taldator.net.request.RefundInfo;
import com.taldator.net.request.UpdateTripDateApplyData;
import com.taldator.net.request.UpdateTripDateData;
import com.taldator.net.request.UpdateTripDateResponseData;
import com.taldator.net.response.CancelOrderResponseVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.FlightBaggageInfo;
import com.taldator.net.response.FlightChangsInfo;
import com.taldator.net.response.FlightRefundInfo;
import com.taldator.net.response.FlightResponseVo;
import com.taldator.net.response.FlightRule;
import com.taldator.net.response.FlightServiceFee;
import com.taldator.net.response.GetCountriesResponseData;
import com.taldator.net.response.GetFlightCountriesResponseVo;
import com.taldator.net.response.GetFlightOrderDetailResponseData;
import com.taldator.net.response.GetFlightOrderDetailResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PassengerPayData;
import com.taldator.net.response.RoutingData;
import com.taldator.net.response.SegmentData;
import com.taldator.net.response.TradeData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class FlightOrderDetailsActivity extends BaseActivity implements View.OnClickListener,ResponseListener{
	
	/**
	 * Countdown block. updateView shows it only while a payment deadline remains: recLen above
	 * zero in the "4" branch, or a trade expirePayTime other than "0" in the other payable
	 * statuses.
	 */
	private RelativeLayout daifukuan_layout;
	private TextView tv_note;
	private LinearLayout button_layout;
	/**
	 * "1" when the routing has no return date and "0" when it has one. getflightDetailsData sets
	 * it and the slide_layout toggle in onClick reads it. It starts empty, so a tap before any
	 * data arrives takes the one-way branch.
	 */
	private String flight_type = "";
	
	/**
	 * Rewritten by the handler on every tick from recLen.
	 */
	private TextView remainTime;
	
	// 机票相关数据
	private TextView order_info_status_value_textview; // 订单状态
	private TextView order_info_number_value_textview; // 订单编号
	private TextView order_info_time_value_textview; // 下单时间
	private TextView tv_free_note;
	private TextView order_info_money_value_textview; // 订单金额
	private LinearLayout tv_douli;
	private TextView tv_douli_pay;
	private ImageView iv_douli;
	/**
	 * Pay bar. updateView makes it visible first, then hides it only when the DataHolder getDouLi
	 * flag is set and the status label reads "已付款".
	 */
	private LinearLayout lin_bt_pay;

	private LinearLayout destination_dilaog_layout; // 机票费用名细
	private LinearLayout total_ptice_layout; // 总价

	private LinearLayout frame_dep_layout; // 行程合集
	private LinearLayout frame_ret_layout;
	private LinearLayout dep_transfer_layout;
	private LinearLayout ret_transfer_layout;
	private LinearLayout flight_dep_layout;
	private LinearLayout flight_arr_layout;
	private TextView tv_dep_note; // 去程、返程备注
	private TextView tv_dep_time_note;// 总耗时
	private TextView tv_dep_carrierName; // 航空公司
	private ImageView img_dep_carrier;
	private ImageView img_ret_carrier;
	private TextView tv_ret_carrierName;
	private TextView tv_dep_time; // 去程航班起止时间
	private TextView tv_dep_airplane;
	private TextView tv_dep_transfer_begin_time; // 候机
	private TextView dep_transfer_airplane;
	private TextView tv_dep_transfer_citynam;
	private TextView tv_dep_transfer_time;
	private TextView tv_dep_transfer_end_time;
	private TextView tv_dep_transfer_airplane;
	private TextView tv_dep_back_time;
	private TextView tv_dep_end_airplane;
	private TextView flight_ret_note;
	private TextView tv_ret_time;
	private TextView tv_back_time;
	private TextView tv_back_begin_airplane;
	private TextView tv_ret_transfer_begin_time;
	private TextView tv_ret_transfer_begin_airplane;
	private TextView tv_back_transfer_cityname;
	private TextView tv_back_transfer_time;
	private TextView tv_ret_transfer_end_time;
	private TextView tv_back_transfer_end_airplane;
	private TextView tv_back_dep_time;
	private TextView tv_back_airplane;
	private TextView tv_dep_date; // 日期
	private TextView tv_dep_back_date;
	private TextView tv_back_date;
	private TextView tv_back_dep_date;
	private TextView tv_slide_note;
	private TextView flight_stop; // 经停
	private TextView flight_fan_stop; // 经停
	private TextView flight_stop_2; // 经停
	private TextView flight_fan_stop_2; // 经停
	private ImageView img_qu_icon; 
	private ImageView flight_gray_arrow_img;
	private LinearLayout dep_trans_airplane_layout; // 去程中转信息：转乘
	private LinearLayout arr_trans_airplane_layout;// 返程中转信息：转乘
	private ImageView img_dep_trans_airplane_carrier; //去程转乘公司logo
	private TextView tv_dep_trans_airplane_carrierName; //去程转乘公司name
	private ImageView ret_img_ret_carrier; // 转程公司logo
	private TextView tv_trans_ret_carrierName; // 转程公司name

	private LinearLayout gaiqi_layout;

	private TextView order_tuigai_value_textview;
	private TextView btn_tui;
	private TextView btn_gai;
	private TextView visadetail_display_next_button;

	private CompanyListView passenger_list_listview; // 乘机人信息

	private LinearLayout change_linearlayout;
	private CompanyListView changepassenger_list_listview;

	private LinearLayout tui_linearlayout;
	private CompanyListView tuipassenger_list_listview;
	private ImageView img_pricenote_arrow;
	private LinearLayout slide_layout;
	private LinearLayout slide_layout1;
	
	private RelativeLayout order_invoice_relativelayout;
	private TextView order_username_textview;
	private TextView order_phone_textview;
	private TextView order_email_textview;

	private View order_invoice_title_line_view;
	private TextView order_invoice_type_value_textview;
	private TextView order_invoice_title_textview;
	private TextView order_invoice_title_value_textview;
	private TextView order_invoice_content_value_textview;
	private TextView order_invoice_mobile_value_textview;
	private TextView order_invoice_posttype_value_textview;
	private TextView order_invoice_postaddres_value_textview;

	/**
	 * Created on the first detail response and refreshed through updateAdapter on later reloads.
	 * ChangeAdapter and TuiAdapter are rebuilt on every reload instead.
	 */
	private FlightAdapter flightAdapter;
	/**
	 * Last successful detail payload. Payment, the rules dialog and the refund and change intents
	 * all read it, so those actions only work once a detail response has arrived.
	 */
	private GetFlightOrderDetailResponseData orderdetail_data;
	private TradeData tradeData;
	/**
	 * Routing of the latest order. getflightDetailsData and getpriceNoteLayout read segments and
	 * prices from this field, and TuiGaiDialogShow reassigns it from orderdetail_data before it
	 * reads it.
	 */
	private RoutingData selectd_flight_data;
	private String tripType;
	private ChangeAdapter changeAdapter;
	private TuiAdapter tuiAdapter;
	private DataTransfer mDataTransfer;
	/**
	 * Order number sent with cancel and agreement requests and placed in the itinerary download
	 * URL.
	 */
	private String tradeid; // 当前订单的订单号
	/**
	 * shouldPay after GetMoney trims a zero fraction, for example "1200.00" becomes "1200".
	 */
	private String total_price; // 当前订单的总价
	/**
	 * Set at the start of updateView, before getTuiGaiPersonList and the adapters compare it with
	 * literal codes. It is null until the first detail response.
	 */
	private String mOrderStatus; // 订单状态
	/**
	 * Rebuilt from scratch by getTuiGaiPersonList on every update. A passenger appears in at most
	 * one of the two lists.
	 */
	private ArrayList<FlightPassenagerData> changePassengerList;
	private ArrayList<FlightPassenagerData> refundPassengerList;
	/**
	 * Filled by the country response. getCountryName returns "" while it is null, so nationality
	 * names appear only if this list arrives before passenger rows are bound.
	 */
	private ArrayList<CountryInfo> countries;
	private TextView tv_gaiqi_totalprice;
	/**
	 * The four city names below are captured while drawing the itinerary, and ChangeAdapter uses
	 * them to describe the requested trip. updateView draws the itinerary before it builds that
	 * adapter, so they are set by then.
	 */
	private String depCityName;
	private String depArrCityName;
	private String arrDepCityName;
	private String arrCityName;
	/**
	 * Adult count times (fare without tax plus tax), computed in getpriceNoteLayout and subtracted
	 * from paidMoney to get the extra-fee line.
	 */
	private double adultTotalPrice ;
	private double childTotalPrice ;
	private TextView tv_change_total_price;
	private LinearLayout change_price_layout;
	private LinearLayout difference_layout;
	private TextView tv_difference_price;
	private LinearLayout change_pricenote_layout;
	private TextView tv_change_paidmoney;
	private TextView tv_shouldPay;

	/**
	 * Passenger counts kept as the raw strings from routing and shown as-is in the "X n人" labels.
	 */
	private String adultNum;
	private String ChildNum;
	/**
	 * Broadcast action that triggers a reload through the receiver registered in onCreate. It is
	 * public static so other code can send it.
	 */
	public static  String Refresh_New_Data = "refresh_data";
	private String adultPriceTax;

	private String childPriceTax;

	/**
	 * Set to true by the payment listener after it starts a reload.
	 */
	private boolean isStatusChange;

	/**
	 * First-segment flight number and carrier name for each direction, set in getflightDetailsData
	 * and shown by ChangeAdapter in the requested-trip lines.
	 */
	private String depFlightNum;

	private String depCarrierName;

	private String arrFlightNum;

	private String arrCarrierName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mDataTransfer has to exist before getflightDetailsData requests carrier logos through
		// it.
		super.onCreate(savedInstanceState);
		mDataTransfer = DataTransfer.getDataTransferInstance(this);
		// Paired with unregisterReceiver in onDestroy. Any broadcast with this action reloads the
		// order.
		registerReceiver(receiver, new IntentFilter(Refresh_New_Data));
		// Views must be bound before either request returns, because onResponse writes straight
		// into them.
		initView();
		initData();
		// Both requests report to this activity as listener, and their replies can arrive in
		// either order.
		getCountryData();
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the "flight_detail" screen through GoogleGTM_U every time the activity starts,
		// so also on return from other screens.
		GoogleGTM_U.sendV3Screen("flight_detail");

	}

	/**
	 * Requests the detail of the order named by the "tradeId" extra for the logged-in user. The
	 * reply reaches onResponse as GetFlightOrderDetailResponseVo. The receiver, the countdown end,
	 * the payment callback and agreement success all call this again, so it must stay repeatable.
	 */
	private void initData() {
		// Progress dialog, closed by dismissDialog in onResponse or onErrorResponse.
		showDialog();
		GetFlightOrderDetailRequestVo mGetFlightOrderDetailRequestVo = new GetFlightOrderDetailRequestVo();
		GetFlightOrderDetailRequestData mGetFlightOrderDetailRequestData = new GetFlightOrderDetailRequestData();
		mGetFlightOrderDetailRequestData.setUid(LoginServer_U.getInstance(this)
				.getUserId());
		mGetFlightOrderDetailRequestData.setOrderSn(getIntent()
				.getStringExtra("tradeId"));
		mGetFlightOrderDetailRequestVo.setData(mGetFlightOrderDetailRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this,
				mGetFlightOrderDetailRequestVo, Constants.FLIGHT_ORDER_DETAIL);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,
				this, GetFlightOrderDetailResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * Fetches the country list that getCountryName uses to turn nationality and card-issue codes
	 * into names.
	 */
	private void getCountryData() {

		showDialog();
		HotCountryRequestVo mHotCountryRequestVo = new HotCountryRequestVo();
		HotCountryRequestData mHotCountryRequestData = new HotCountryRequestData();
		mHotCountryRequestVo.setData(mHotCountryRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, mHotCountryRequestVo,
				Constants.Flight_COUNTRY);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this,
				this, GetFlightCountriesResponseVo.class);
		mGeneralResponseImpl.startNet(url);

	}

	/**
	 * Fills the screen from a detail payload and returns early, leaving earlier content in place,
	 * when routing or trades is missing. Statuses "1" to "4" show the pay button and a countdown.
	 * Status "4" shows shouldPay minus paidMoney as the amount and takes its deadline from the
	 * passengers' change records, while the others use the trade's expirePayTime. The price note,
	 * the itinerary, the action buttons, the passenger lists, the contact and the invoice are then
	 * filled in that order.
	 */
	private void updateView(GetFlightOrderDetailResponseData data) {
		selectd_flight_data = data.getRouting();
		tradeData = data.getTrades();
		// Without routing or trades nothing below can be drawn, so the method stops here.
		if (selectd_flight_data == null || tradeData == null)
			return;

		// Stored before getTuiGaiPersonList and the adapters run, because they compare it with
		// status codes.
		mOrderStatus = tradeData.getOrderStatus();
		order_info_status_value_textview
				.setText(Tools_U.getFlightOrderStatus(tradeData
						.getOrderStatus()));
		order_info_number_value_textview.setText(tradeData.getOrderSn());
		tradeid = tradeData.getOrderSn();
		total_price = GetMoney(tradeData.getShouldPay());
		order_info_time_value_textview.setText(tradeData.getCreateTime());
		// Bound here rather than in initView. getpriceNoteLayout writes into it, so this lookup
		// must stay ahead of that call.
		tv_gaiqi_totalprice = (TextView) findViewById(R.id.tv_gaiqi_totalprice);
		// With the DataHolder getDouLi flag set, the amount goes through String_U.sum, the
		// discount line through String_U.youhui, and the pay button is relabelled.
		if(DataHolder.getInstance().getDouLi()){
			tv_douli.setVisibility(View.VISIBLE);
			tv_douli_pay.setVisibility(View.VISIBLE);
			visadetail_display_next_button.setText("兜礼积分");
			order_info_money_value_textview.setText(String_U.sum(GetMoney(tradeData
					.getShouldPay())));
			tv_douli_pay.setText(String_U.youhui(GetMoney(tradeData
					.getShouldPay())));
		}else{
			order_info_money_value_textview.setText(total_price+"");
		}
		// Made visible here first, so the block below decides the final state.
		lin_bt_pay.setVisibility(View.VISIBLE);
		if(DataHolder.getInstance().getDouLi()){
			// Compares the label Tools_U.getFlightOrderStatus produced, not the raw code, so this
			// depends on the exact text of that mapping.
			if(order_info_status_value_textview.getText().toString().equals("已付款")){
				tv_douli.setVisibility(View.GONE);
				order_info_money_value_textview.setText(GetMoney(tradeData
						.getShouldPay()));
				lin_bt_pay.setVisibility(View.GONE);
			}else{
				tv_douli.setVisibility(View.VISIBLE);
				order_info_money_value_textview.setText(String_U.sum(GetMoney(tradeData
						.getShouldPay())));
				iv_douli.setVisibility(View.VISIBLE);
				visadetail_display_next_button.setText("兜礼积分:  "+order_info_money_value_textview.getText().toString());
				lin_bt_pay.setVisibility(View.VISIBLE);
			}
			// Rewrites the discount line with a currency prefix, replacing the text set in the
			// first flag block.
			tv_douli_pay.setText("￥ " + String_U.youhui(GetMoney(tradeData.getShouldPay())));
		}else{

			order_info_money_value_textview.setText(total_price+"");
		}

		// Payable statuses: the pay button is shown and a countdown may start.
		if ("3".equals(tradeData.getOrderStatus())
				|| "4".equals(tradeData.getOrderStatus())
				|| "1".equals(tradeData.getOrderStatus()) || "2".equals(tradeData.getOrderStatus())) {
			visadetail_display_next_button.setVisibility(View.VISIBLE);
			if("4".equals(tradeData.getOrderStatus())){
				
				// Amount still owed. For example, shouldPay "1200" and paidMoney "1000.50" give
				// 1200.0 − 1000.5 = 199.5, formatted as "199.50".
				double flight_price = string2float(GetMoney(tradeData.getShouldPay()))-string2float(GetMoney(tradeData.getPaidMoney()));
				String aa_price = String.format("%.2f", flight_price);
				// Status "4" swaps the plain total for the change-price layout, which shows the
				// total, the amount already paid and the difference.
				total_ptice_layout.setVisibility(View.GONE);
				change_price_layout.setVisibility(View.VISIBLE);
				difference_layout.setVisibility(View.VISIBLE);
				tv_change_total_price.setText("￥"+total_price);
				tv_change_paidmoney.setText("￥"+GetMoney(tradeData.getPaidMoney()));
				tv_shouldPay.setText(aa_price);
				tv_difference_price.setText("￥"+aa_price);
				
				String note = "经和您沟通确认，订单需补差价￥"+aa_price+"请您及时支付差价金额！";
				String part = "￥"+aa_price;
				// Finds the amount inside the note so only that part turns red. The amount is
				// built from the same aa_price, so indexOf always finds it.
				int fstart = note.indexOf(part);  
		        int fend = fstart + part.length();  
		          
		        SpannableStringBuilder style = new SpannableStringBuilder(note);  
		        style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		        tv_note.setText(style);
		        
				// getMinTimeNum returns 0 when no change record carries a deadline, and then the
				// countdown block stays hidden.
				recLen = getMinTimeNum(data.getPassengers());
				if(recLen > 0){
					daifukuan_layout.setVisibility(View.VISIBLE);
					try {
						// The first tick comes one second after scheduling. Timer throws
						// IllegalStateException when the same task is scheduled again or the timer
						// was cancelled, which happens on later reloads. The empty catch absorbs
						// that, so the countdown started first keeps running.
						timer.schedule(task, 1000, 1000);  
					} catch (Exception e) {
					}
				}else{
					daifukuan_layout.setVisibility(View.GONE);
				}
			}else{
				// "0" means no deadline. Any other value is parsed with string2Int and becomes the
				// starting tick count.
				if (!tradeData.getExpirePayTime().equals("0")) {
					recLen =  string2Int(tradeData.getExpirePayTime());
					try {
						timer.schedule(task, 1000, 1000);  
					} catch (Exception e) {
					}
					
					daifukuan_layout.setVisibility(View.VISIBLE);
				} else {
					daifukuan_layout.setVisibility(View.GONE);
				}
			}
			
			
			
		} else {
			// Statuses outside "1" to "4" show the plain total and hide the pay button, the
			// countdown and the difference rows.
			visadetail_display_next_button.setVisibility(View.GONE);
			daifukuan_layout.setVisibility(View.GONE);
			total_ptice_layout.setVisibility(View.VISIBLE);
			change_price_layout.setVisibility(View.GONE);
			difference_layout.setVisibility(View.GONE);
		}
		
		// Order matters. The price note reads selectd_flight_data and tradeData. The itinerary
		// step records the city and carrier fields that ChangeAdapter reads. The button check
		// needs the full payload.
		getpriceNoteLayout();
		getflightDetailsData(data.getRouting());
		checkbButtonVisible(data);

		ArrayList<FlightPassenagerData> PassengerarrayList = data
				.getPassengers();
		if (PassengerarrayList != null) {
			if (flightAdapter == null) {
				flightAdapter = new FlightAdapter(this, PassengerarrayList);
				passenger_list_listview.setAdapter(flightAdapter);
			} else {
				// Reuses the existing adapter and swaps in the new list, so its expanded row index
				// survives a reload.
				flightAdapter.updateAdapter(PassengerarrayList);
			}

			// Fills changePassengerList and refundPassengerList, which decide whether the two
			// sections below are shown.
			getTuiGaiPersonList(PassengerarrayList);
			if (changePassengerList != null && changePassengerList.size() > 0) {
				change_linearlayout.setVisibility(View.VISIBLE);
				// A new adapter on each reload, so any expanded change row collapses.
				changeAdapter = new ChangeAdapter(this, changePassengerList);
				changepassenger_list_listview.setAdapter(changeAdapter);
			} else {
				change_linearlayout.setVisibility(View.GONE);
			}

			if (refundPassengerList != null && refundPassengerList.size() > 0) {
				tui_linearlayout.setVisibility(View.VISIBLE);
				tuiAdapter = new TuiAdapter(this, refundPassengerList);
				tuipassenger_list_listview.setAdapter(tuiAdapter);
			} else {
				tui_linearlayout.setVisibility(View.GONE);
			}
		}

		ContactData contactData = data.getContact();
		if (contactData != null) {
			order_username_textview.setText(contactData.getName());
			order_phone_textview.setText(contactData.getMobile());
			order_email_textview.setText(contactData.getEmail());
		}

		InvoiceInfo invoiceInfo = data.getInvoice();
		if (invoiceInfo != null) {
			order_invoice_relativelayout.setVisibility(View.VISIBLE);

			if (invoiceInfo.getInvoiceType() != null) {
				// Invoice type "1" shows the personal label and hides the title row. Any other
				// non-null type shows the company label and its title.
				if (invoiceInfo.getInvoiceType().equals("1")) {
					order_invoice_type_value_textview.setText("个人");
					order_invoice_title_textview.setVisibility(View.GONE);
					order_invoice_title_line_view.setVisibility(View.GONE);
					order_invoice_title_value_textview.setVisibility(View.GONE);
				} else {
					order_invoice_title_textview.setVisibility(View.VISIBLE);
					order_invoice_title_line_view.setVisibility(View.VISIBLE);
					order_invoice_title_value_textview
							.setVisibility(View.VISIBLE);
					order_invoice_type_value_textview.setText("公司");
					order_invoice_title_value_textview.setText(invoiceInfo
							.getInvoiceTitle());
				}
			}

			order_invoice_content_value_textview.setText("旅游机票");
			if (invoiceInfo.getInvoiceSendType() != null) {
				if (invoiceInfo.getInvoiceSendType().equals("2")) {
					order_invoice_posttype_value_textview.setText("快递");
				} else {
					order_invoice_posttype_value_textview.setText("快递");
				}
			}

			order_invoice_postaddres_value_textview.setText(invoiceInfo
					.getInvoiceAddress());
		} else {
			order_invoice_relativelayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Smallest expirePayTime among the passengers' first change records, skipping null and "0".
	 * 9999 marks "none found" and is turned into 0. For example, first records with "600", "0" and
	 * "300" give 300. A value that does not parse counts as 0 and wins, and values of 9999 or more
	 * are never chosen.
	 */
	private int getMinTimeNum(
			ArrayList<FlightPassenagerData> PassengerarrayList) {
		int time = 9999;
		for (FlightPassenagerData item : PassengerarrayList) {
			ArrayList<UpdateTripDateData> updateTripDateDatas = item.getUpdateTripDate();
			if (item.getUpdateTripDate() != null
					&& item.getUpdateTripDate().size() > 0) {
				
				String temp_time = updateTripDateDatas.get(0).getExpirePayTime();
				if (temp_time != null && !temp_time.equals("0")) {
					
					if (string2Int(temp_time) < time) {
						time = string2Int(temp_time);
					} 
				}

			}
		}
		if (time == 9999) {
			time = 0;
		}
		return time;
	}

	/**
	 * Splits passengers into change and refund lists. A change record is kept if its apply driver
	 * is "user", or if it is "supplier" while the order is "6", the ticket is "2" and the pay
	 * status is "4". A passenger with kept records goes to the change list, unless it also has a
	 * refund that passes the driver test and Tools_U.compare_time(refund time, first kept change
	 * time) returns 1. A passenger without kept records goes to the refund list only when its
	 * refund passes that test. Anyone else appears in neither list.
	 */
	private void getTuiGaiPersonList(
			ArrayList<FlightPassenagerData> PassengerarrayList) {
		// Fresh lists on each call, so passengers from an earlier payload do not linger.
		refundPassengerList = new ArrayList<FlightPassenagerData>();
		changePassengerList = new ArrayList<FlightPassenagerData>();
		for (FlightPassenagerData item : PassengerarrayList) {
			RefundInfo refundInfo = item.getRefundInfo();
			ArrayList<UpdateTripDateData> updateTripDateDatas = item.getUpdateTripDate();
			ArrayList<UpdateTripDateData> list = new ArrayList<UpdateTripDateData>();
			if (updateTripDateDatas != null && updateTripDateDatas.size() > 0) {
				for (UpdateTripDateData data : updateTripDateDatas) {
					UpdateTripDateApplyData update = data
							.getUpdateTripDateApply();
					// Every change record is expected to carry apply data with a non-null driver
					// here. There is no null check on either.
					if (update.getDriver().equals("user")
							|| (update.getDriver().equals("supplier")
									&& mOrderStatus.equals("6")
									&& item.getTicketStatus().equals("2") && item
										.getStatus().equals("4"))) {
						list.add(data);
					}
				}
			}
			
			// 筛选出改期显示
			if (list != null && list.size() > 0) {
				// A kept change with no refund info is always shown as a change.
				if(item.getRefundInfo() == null){
					changePassengerList.add(item);
				}else{
					RefundInfo refundInfo2 = null; 
					// 比较退改时间
					if (item.getRefundInfo().getDriver().equals("user")
							|| ((item.getRefundInfo().getDriver()
									.equals("supplier"))
									&& ((item.getTicketStatus()
											.equals("5") && item
											.getStatus().equals("4")) || 
									(item.getTicketStatus().equals("3")
											&& item.getStatus().equals("6"))))) {
						refundInfo2 = item.getRefundInfo();
					} 
					if (refundInfo2 != null) {
							String refundtime = refundInfo.getCreateRefundTime();
							// Compares against the first kept record, which is not necessarily the
							// first record in the passenger's own list.
							String changeTime = list.get(0).getCreateApplyTime();
							if (Tools_U.compare_time(refundtime, changeTime) == 1) {
								refundPassengerList.add(item);
							} else {
								changePassengerList.add(item);
							}
						
					} else {
						changePassengerList.add(item);
					}
				}
			} else { // 只显示退票
				// With no kept change, a refund that fails the driver test leaves the passenger
				// out of both lists.
				if (item.getRefundInfo() != null) {
					RefundInfo refundInfo2 = null; 
					if (item.getRefundInfo().getDriver().equals("user")
							|| ((item.getRefundInfo().getDriver()
									.equals("supplier"))
									&& ((item.getTicketStatus()
											.equals("5") && item
											.getStatus().equals("4")) || 
									(item.getTicketStatus().equals("3")
											&& item.getStatus().equals("6"))))) {
						refundInfo2 = item.getRefundInfo();
					} 

					if (refundInfo2 != null) {
						refundPassengerList.add(item);
					}
				}
			}

		}

	}

	/**
	 * Binds the layout and registers this activity as click listener for back, the price note
	 * toggles, the rules text, refund, change, pay and the itinerary toggle. It has to run before
	 * any data arrives. tv_gaiqi_totalprice and the fare breakdown texts are looked up later, in
	 * updateView and getpriceNoteLayout.
	 */
	private void initView() {
		setContentView(R.layout.flight_orderdetails_layout);
		TopContent_U.setTopCenterTitleTextView(this, "订单详情");
		// The back image's id is handled by the top_title_back_left_imageButton case in onClick.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		remainTime = (TextView) findViewById(R.id.remainTime);
		daifukuan_layout = (RelativeLayout) findViewById(R.id.daifukuan_layout);
		tv_note = (TextView) findViewById(R.id.tv_note);
		order_info_status_value_textview = (TextView) findViewById(R.id.order_info_status_value_textview);
		order_info_number_value_textview = (TextView) findViewById(R.id.order_info_number_value_textview);
		order_info_time_value_textview = (TextView) findViewById(R.id.order_info_time_value_textview);
		order_info_money_value_textview = (TextView) findViewById(R.id.order_info_money_value_textview);
		tv_free_note = (TextView) findViewById(R.id.tv_free_note);
		iv_douli = (ImageView) findViewById(R.id.iv_douli);
		lin_bt_pay = (LinearLayout) findViewById(R.id.lin_bt_pay);
		// tv_free_note and change_pricenote_layout share one onClick case, and both toggle
		// destination_dilaog_layout.
		tv_free_note.setOnClickListener(this);
		destination_dilaog_layout = (LinearLayout) findViewById(R.id.destination_dilaog_layout);
		img_pricenote_arrow = (ImageView) findViewById(R.id.img_pricenote_arrow);

		
		total_ptice_layout = (LinearLayout) findViewById(R.id.total_ptice_layout);
		change_price_layout = (LinearLayout) findViewById(R.id.change_price_layout);
		tv_change_total_price = (TextView) findViewById(R.id.tv_change_total_price);
		tv_change_paidmoney = (TextView) findViewById(R.id.tv_change_paidmoney);
		tv_shouldPay = (TextView) findViewById(R.id.tv_shouldPay);
		change_pricenote_layout = (LinearLayout) findViewById(R.id.change_pricenote_layout);
		change_pricenote_layout.setOnClickListener(this);
		difference_layout = (LinearLayout) findViewById(R.id.difference_layout);
		tv_difference_price = (TextView) findViewById(R.id.tv_difference_price);
		
		flight_stop = (TextView) findViewById(R.id.flight_stop);
		flight_fan_stop = (TextView) findViewById(R.id.flight_fan_stop);
		flight_stop_2 = (TextView) findViewById(R.id.flight_stop_2);
		flight_fan_stop_2 = (TextView) findViewById(R.id.flight_fan_stop_2);
		
		
		gaiqi_layout = (LinearLayout) findViewById(R.id.gaiqi_layout);
		// The itinerary views are bound in a separate method because there are so many of them.
		initFlightDetailView();
		button_layout = (LinearLayout) findViewById(R.id.button_layout);
		order_tuigai_value_textview = (TextView) findViewById(R.id.order_tuigai_value_textview);
		order_tuigai_value_textview.setOnClickListener(this);
		btn_tui = (TextView) findViewById(R.id.btn_tui);
		btn_gai = (TextView) findViewById(R.id.btn_gai);
		btn_gai.setOnClickListener(this);
		btn_tui.setOnClickListener(this);
		passenger_list_listview = (CompanyListView) findViewById(R.id.passenger_list_listview);
		changepassenger_list_listview = (CompanyListView) findViewById(R.id.changepassenger_list_listview);
		change_linearlayout = (LinearLayout) findViewById(R.id.change_linearlayout);

		tuipassenger_list_listview = (CompanyListView) findViewById(R.id.tuipassenger_list_listview);
		tui_linearlayout = (LinearLayout) findViewById(R.id.tui_linearlayout);

		order_username_textview = (TextView) findViewById(R.id.order_username_textview);
		order_phone_textview = (TextView) findViewById(R.id.order_phone_textview);
		order_email_textview = (TextView) findViewById(R.id.order_email_textview);

		order_invoice_relativelayout = (RelativeLayout) findViewById(R.id.order_invoice_relativelayout);
		order_invoice_type_value_textview = (TextView) findViewById(R.id.order_invoice_type_value_textview);
		order_invoice_title_value_textview = (TextView) findViewById(R.id.order_invoice_title_value_textview);
		order_invoice_content_value_textview = (TextView) findViewById(R.id.order_invoice_content_value_textview);
		order_invoice_mobile_value_textview = (TextView) findViewById(R.id.order_invoice_mobile_value_textview);
		order_invoice_posttype_value_textview = (TextView) findViewById(R.id.order_invoice_posttype_value_textview);
		order_invoice_postaddres_value_textview = (TextView) findViewById(R.id.order_invoice_postaddres_value_textview);
		order_invoice_title_line_view = findViewById(R.id.order_invoice_title_line_view);
		order_invoice_title_textview = (TextView) findViewById(R.id.order_invoice_title_textview);
		visadetail_display_next_button = (TextView) findViewById(R.id.visadetail_display_next_button);
		visadetail_display_next_button.setOnClickListener(this);
		
	}

	/**
	 * Sets the change and refund buttons. Both need: order status not "7", at least one passenger
	 * with ticket status "2", and the first outbound segment departing 3 or more calendar days
	 * after today. Change also needs a changes-list rule of type "0" whose status is not "T", and
	 * refund the same in the refund list. A null or "7" status returns before any change, so the
	 * buttons keep their previous visibility.
	 */
	private void checkbButtonVisible(
			GetFlightOrderDetailResponseData GetFlightOrderDetailResponseData) {
		TradeData tradeData = GetFlightOrderDetailResponseData.getTrades();
		String orderStatus = tradeData.getOrderStatus(); 
		if(orderStatus == null || orderStatus.equals("7")){
			return;
		}
		ArrayList<FlightPassenagerData> persons = GetFlightOrderDetailResponseData.getPassengers();
		boolean existOutTicket = false;// 是否含有已经出票的乘客
		if(persons != null && persons.size()>0){
			for (FlightPassenagerData item : persons) {
				// One ticketed passenger is enough; passengers are not checked further.
				if(item.getTicketStatus().equals("2")){ //有一个出票就满足条件
					existOutTicket = true;
					break;
				}
			}
		}
		
		boolean isTimeSpan = false;
		boolean isChange = false;
		boolean isRefund = false;
		if(existOutTicket){//含有已出票的订单才检查是否过了3天
			RoutingData routingData = GetFlightOrderDetailResponseData.getRouting();
			if(routingData != null){
				ArrayList<SegmentData> segmentDatas = routingData.getFromSegments();// 出发航班第一程起飞时间距今不少于3天
				if(segmentDatas != null && segmentDatas.size()>0){
					String deptime =  segmentDatas.get(0).getDepTime();
					if( deptime != null && !TextUtils.isEmpty(deptime)){
						// A compact time such as "...03151430" becomes "yyyy-MM-dd 14:30" through
						// convertDateStr, and ":00" adds the seconds that the "yyyy-MM-dd
						// HH:mm:ss" pattern used by daysBetween needs.
						deptime = convertDateStr(deptime)+":00";// 补上秒
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String current_date = df.format(new Date());
							// Only the date parts count. For example, today day 12 at 23:00 and
							// departure day 15 at 01:00 give 3, so the order is eligible even
							// though fewer than 72 hours remain.
							int days = daysBetween(current_date, deptime);
							if(days>=3){
								isTimeSpan = true;
							}
						} catch (ParseException e) {
							e.printStackTrace();
							isTimeSpan = false;
						}
					}
				}
				
				
				if(isTimeSpan){
					FlightRule flightRule = routingData.getRule();
					if(flightRule != null){
						ArrayList<FlightChangsInfo> flightChangsInfos = flightRule.getChangesInfoList();	
						// The first qualifying entry is enough for the change button; the refund
						// list below is checked the same way.
						if(flightChangsInfos != null && flightChangsInfos.size()>0){
							for (FlightChangsInfo item : flightChangsInfos) {
								if(item.getChangesType() != null 
										&& item.getChangesType().equals("0")
										&& item.getChangesStatus() != null 
										&& !item.getChangesStatus().equals("T")){
									isChange = true;
									break;
								}
							}
						}
						
						ArrayList<FlightRefundInfo> flightRefundInfos =	flightRule.getRefundInfoList();
						if(flightRefundInfos != null && flightRefundInfos.size()>0){
							for (FlightRefundInfo item : flightRefundInfos) {
								if(item.getRefundType() != null 
										&& item.getRefundType().equals("0")
										&& item.getRefundStatus() != null 
										&& !item.getRefundStatus().equals("T")){
									isRefund = true;
									break;
								}
							}
						}
					}
				}
				
				
			}
		}
		// Redundant with isTimeSpan, since isTimeSpan can only be true when existOutTicket is.
		if(isTimeSpan && existOutTicket && isChange){
			btn_gai.setVisibility(View.VISIBLE);
		}else{
			btn_gai.setVisibility(View.GONE);
		}
		
		if(isTimeSpan && existOutTicket && isRefund){
			btn_tui.setVisibility(View.VISIBLE);
		}else{
			btn_tui.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the itinerary card views, both directions with their transfer bubbles, plus the
	 * tv_douli views.
	 */
	private void initFlightDetailView() {
		flight_gray_arrow_img = (ImageView) findViewById(R.id.flight_gray_arrow_img);
		slide_layout = (LinearLayout) findViewById(R.id.slide_layout);
		slide_layout.setOnClickListener(this);
		img_qu_icon = (ImageView) findViewById(R.id.img_qu_icon);
		frame_ret_layout = (LinearLayout) findViewById(R.id.frame_ret_layout);
		frame_dep_layout = (LinearLayout) findViewById(R.id.frame_dep_layout);
		dep_transfer_layout = (LinearLayout) findViewById(R.id.dep_transfer_layout);
		ret_transfer_layout = (LinearLayout) findViewById(R.id.ret_transfer_layout);
		flight_dep_layout = (LinearLayout) findViewById(R.id.flight_dep_layout);
		flight_arr_layout = (LinearLayout) findViewById(R.id.flight_arr_layout);
		tv_douli = (LinearLayout) findViewById(R.id.tv_douli);
		tv_douli_pay = (TextView) findViewById(R.id.tv_douli_pay);
		tv_dep_note = (TextView) findViewById(R.id.tv_dep_note);
		tv_dep_time_note = (TextView) findViewById(R.id.tv_dep_time_note);
		tv_dep_carrierName = (TextView) findViewById(R.id.tv_dep_carrierName);
		img_dep_carrier = (ImageView) findViewById(R.id.img_dep_carrier);
		img_ret_carrier = (ImageView) findViewById(R.id.img_ret_carrier);
		tv_ret_carrierName = (TextView) findViewById(R.id.tv_ret_carrierName);
		tv_dep_time = (TextView) findViewById(R.id.tv_dep_time);
		tv_dep_airplane = (TextView) findViewById(R.id.tv_dep_airplane);
		tv_dep_transfer_begin_time = (TextView) findViewById(R.id.tv_dep_transfer_begin_time);
		dep_transfer_airplane = (TextView) findViewById(R.id.dep_transfer_airplane);
		tv_dep_transfer_citynam = (TextView) findViewById(R.id.tv_dep_transfer_citynam);
		tv_dep_transfer_time = (TextView) findViewById(R.id.tv_dep_transfer_time);
		tv_dep_transfer_end_time = (TextView) findViewById(R.id.tv_dep_transfer_end_time);
		tv_dep_transfer_airplane = (TextView) findViewById(R.id.tv_dep_transfer_airplane);
		tv_dep_back_time = (TextView) findViewById(R.id.tv_dep_back_time);
		tv_dep_end_airplane = (TextView) findViewById(R.id.tv_dep_end_airplane);
		flight_ret_note = (TextView) findViewById(R.id.flight_ret_note);
		tv_ret_time = (TextView) findViewById(R.id.tv_ret_time);
		tv_back_time = (TextView) findViewById(R.id.tv_back_time);
		tv_back_begin_airplane = (TextView) findViewById(R.id.tv_back_begin_airplane);
		tv_ret_transfer_begin_time = (TextView) findViewById(R.id.tv_ret_transfer_begin_time);
		tv_ret_transfer_begin_airplane = (TextView) findViewById(R.id.tv_ret_transfer_begin_airplane);
		tv_back_transfer_cityname = (TextView) findViewById(R.id.tv_back_transfer_cityname);
		tv_back_transfer_time = (TextView) findViewById(R.id.tv_back_transfer_time);
		tv_ret_transfer_end_time = (TextView) findViewById(R.id.tv_ret_transfer_end_time);
		tv_back_transfer_end_airplane = (TextView) findViewById(R.id.tv_back_transfer_end_airplane);
		tv_back_dep_time = (TextView) findViewById(R.id.tv_back_dep_time);
		tv_back_airplane = (TextView) findViewById(R.id.tv_back_airplane);
		tv_dep_date = (TextView) findViewById(R.id.tv_dep_date);
		tv_dep_back_date = (TextView) findViewById(R.id.tv_dep_back_date);
		tv_back_date = (TextView) findViewById(R.id.tv_back_date);
		tv_back_dep_date = (TextView) findViewById(R.id.tv_back_dep_date);
		tv_slide_note = (TextView) findViewById(R.id.tv_slide_note);
		dep_trans_airplane_layout = (LinearLayout) findViewById(R.id.dep_trans_airplane_layout);
		img_dep_trans_airplane_carrier = (ImageView) findViewById(R.id.img_dep_trans_airplane_carrier);
		tv_dep_trans_airplane_carrierName = (TextView) findViewById(R.id.tv_dep_trans_airplane_carrierName);
		arr_trans_airplane_layout = (LinearLayout) findViewById(R.id.arr_trans_airplane_layout);
		ret_img_ret_carrier = (ImageView) findViewById(R.id.ret_img_ret_carrier);
		tv_trans_ret_carrierName = (TextView) findViewById(R.id.tv_trans_ret_carrierName);
	}

	/**
	 * Whole days between the date parts of smdate and bdate. Times are cut off before the
	 * subtraction, so it counts calendar days. bdate passes through Date_U.getStringData to keep
	 * only yyyy-MM-dd. The result is negative when bdate is the earlier date, and a ParseException
	 * from either parse goes to the caller.
	 */
	public int daysBetween(String smdate,String bdate) throws ParseException{  
	    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
	    Calendar cal = Calendar.getInstance();      
	    cal.setTime(sdf.parse(smdate));      
	    long time1 = cal.getTimeInMillis();          
	    cal.setTime(sdf.parse(Date_U.getStringData(bdate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));     
	    long time2 = cal.getTimeInMillis();          
	    long between_days=(time2-time1)/(1000*3600*24); 
	    // Converts the long to int through its decimal text. Day counts stay far inside the int
	    // range.
	    return Integer.parseInt(String.valueOf(between_days));     
	}  
	
	/**
	 * Fills the itinerary card. An empty return date makes the trip one-way and hides the return
	 * card. The transfer bubbles show when a direction has more than one segment. Each direction
	 * uses its first segment for departure and carrier and its last for the final arrival. The
	 * transfer section pairs the first segment's arrival with the last segment's departure, so a
	 * middle leg of a three-segment direction is not shown. Cities, carriers and flight numbers
	 * are stored for ChangeAdapter.
	 */
	private void getflightDetailsData(RoutingData data) {
		if (data != null) {
			// 去程往返还是独立购买
			if ((data.getRetDate() == null || TextUtils.isEmpty(data
					.getRetDate()))) {
				flight_type = "1";
			} else {
				flight_type = "0";
			}

			if (flight_type.equals("0")) {
				flight_arr_layout.setVisibility(View.VISIBLE);
			} else {
				img_qu_icon.setVisibility(View.GONE);
				flight_arr_layout.setVisibility(View.GONE);
			}

			tripType = data.getTripType();

			// 去程是否转乘
			if (data.getFromSegments().size() > 1) {
				dep_transfer_layout.setVisibility(View.VISIBLE); //第一个汽泡
				dep_trans_airplane_layout.setVisibility(View.VISIBLE); //第二个汽泡
			} else {
				dep_transfer_layout.setVisibility(View.GONE);
				dep_trans_airplane_layout.setVisibility(View.GONE);
			}

			if (data.getRetSegments() != null) {
				if (data.getRetSegments().size() > 1) {
					ret_transfer_layout.setVisibility(View.VISIBLE); //第三个汽泡
					arr_trans_airplane_layout.setVisibility(View.VISIBLE); //第四个汽泡
				} else {
					ret_transfer_layout.setVisibility(View.GONE);
					arr_trans_airplane_layout.setVisibility(View.GONE);
				}
			} else {
				// With no return segments only the first return bubble is hidden;
				// arr_trans_airplane_layout keeps its previous state.
				ret_transfer_layout.setVisibility(View.GONE);
			}
			// Reads selectd_flight_data rather than data. updateView passes the same routing
			// object, so both refer to the same segments.
			ArrayList<SegmentData> fromsegment = selectd_flight_data
					.getFromSegments();
			ArrayList<SegmentData> retsegment = selectd_flight_data
					.getRetSegments();
			if (fromsegment != null && fromsegment.size() > 0) {
				String dep_note = data.getFromDate() + 
						" "
						+ Tools_U.getWeekByDateStr(data.getFromDate()) + " "
						+ data.getFromCityName() + "——"
						+ data.getToCityName();

				depCityName = data.getFromCityName();
				depArrCityName = data.getToCityName();
				tv_dep_note.setText(dep_note);
				tv_dep_time.setText(selectd_flight_data.getFromDurationTotal());
				tv_dep_carrierName
						.setText(Tools_U.GetFlightCarrierName(fromsegment.get(
								0).getCarrierName())
								+ "\n"
								+ fromsegment.get(0).getFlightNumber()
								+ " "
								+ fromsegment.get(0).getAircraftCode()
								+ "\n"
								+ Tools_U.getFlightClassName(selectd_flight_data
										.getFlightclass()));

				depCarrierName = Tools_U.GetFlightCarrierName(fromsegment.get(0).getCarrierName());
				depFlightNum = fromsegment.get(0).getFlightNumber();
				
				// Logo address built from the first segment's carrier code. default_order_list is
				// the placeholder resource handed to DataTransfer.
				String imageUrl = "http://static.flights.example/images/flight_company_logo/" + fromsegment.get(0).getCarrier() + ".png";
				if (TextUtils.isEmpty(imageUrl)) {
		    		imageUrl ="http://a";
		    	}
		    	mDataTransfer.requestImage(img_dep_carrier, imageUrl,R.drawable.default_order_list,ImageView.ScaleType.CENTER_CROP);
		    	
		    	// The transfer bubble shows the last segment's carrier. On a one-segment trip it
		    	// repeats the first carrier, but that bubble is hidden.
		    	String imageUrl1 = "http://static.flights.example/images/flight_company_logo/" + fromsegment.get(fromsegment.size()-1).getCarrier() + ".png";
		    	
		    	if (TextUtils.isEmpty(imageUrl1)) {
		    		imageUrl1 ="http://a";
		    	}
		    	
		    	mDataTransfer.requestImage(img_dep_trans_airplane_carrier, imageUrl1,R.drawable.default_order_list,ImageView.ScaleType.CENTER_CROP);
		    	
		    	tv_dep_trans_airplane_carrierName
				.setText(Tools_U.GetFlightCarrierName(fromsegment.get(fromsegment.size()-1).getCarrierName())
						+ "\n" + fromsegment.get(fromsegment.size()-1).getFlightNumber()
						+ " " + fromsegment.get(fromsegment.size()-1).getAircraftCode()
						+ "\n"+ Tools_U.getFlightClassName( selectd_flight_data.getFlightclass()));


				tv_dep_time.setText(getDateStr(fromsegment.get(0).getDepTime()));
				tv_dep_time_note.setText(acrossTimes(fromsegment));
				tv_dep_airplane
						.setText(Tools_U.GetFlightAirlaneName(fromsegment.get(0)
								.getDepAirport()
								+ " "
								+ fromsegment.get(0).getDepAirportName()));
				tv_dep_transfer_begin_time.setText(getDateStr(((fromsegment
						.get(0)).getArrTime())));
				dep_transfer_airplane.setText(Tools_U.GetFlightAirlaneName(fromsegment.get(0)
						.getArrAirport()
						+ " "
						+ fromsegment.get(0).getArrAirportName()));
				// The transfer city is filled only for multi-segment trips. Otherwise the label
				// reads just "中转" inside a hidden bubble.
				String city = "";
				if (fromsegment.size() > 1) {
					city = fromsegment.get(0).getArrCityName();

				}
				
				if(fromsegment.get(0) != null){
					if(!TextUtils.isEmpty(fromsegment.get(0).getStopCitiesName())){ // 经停
						flight_stop.setVisibility(View.VISIBLE);
						flight_stop.setText("经停 " + fromsegment.get(0).getStopCitiesName());
					}
				}
				
				// get(1) throws IndexOutOfBoundsException on a one-segment list. The catch keeps
				// the second stop label as it was.
				try {
					if(fromsegment.get(1) != null){
						if(!TextUtils.isEmpty(fromsegment.get(1).getStopCitiesName())){ // 经停
							flight_stop_2.setVisibility(View.VISIBLE);
							flight_stop_2.setText("经停 " + fromsegment.get(1).getStopCitiesName());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				// Multi-segment layouts pull both stop labels up with a negative top margin.
				if(fromsegment.size()>1){
					Utils.setMargins(flight_stop,Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
					Utils.setMargins(flight_stop_2,Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
				}
				
				// 候机逻辑
				tv_dep_transfer_citynam.setText(city + "中转");

				// Layover between the first arrival and the last departure. For example, arrival
				// 12:30 and departure 14:15 give "1小时45分0秒".
				tv_dep_transfer_time.setText("停留时长："
						+ GetBetweenTime(fromsegment.get(0)
								.getArrTime(), fromsegment
								.get(fromsegment.size() - 1)
								.getDepTime()));
				tv_dep_transfer_end_time.setText(getDateStr(fromsegment
						.get(fromsegment.size() - 1).getDepTime()));
				tv_dep_transfer_airplane.setText(Tools_U.GetFlightAirlaneName(fromsegment
						.get(fromsegment.size() - 1).getDepAirport()
						+ " "
						+ fromsegment.get(fromsegment.size() - 1).getDepAirportName()));
				// A different MMdd between the first departure and the last arrival shows the
				// arrival date next to the time. For example "0315" against "0316" shows "03/16".
				if (isSecondDay(fromsegment.get(0).getDepTime(), fromsegment
						.get(fromsegment.size() - 1).getArrTime())) {
					tv_dep_back_date.setVisibility(View.VISIBLE);
					tv_dep_back_date.setText(getDateTimeStr(fromsegment.get(fromsegment
							.size() - 1).getArrTime()));
					tv_dep_back_time.setText(getDateStr(fromsegment.get(fromsegment
							.size() - 1).getArrTime()));
				} else {
					// INVISIBLE, not GONE, so the arrival time keeps its position when no date is
					// shown.
					tv_dep_back_date.setVisibility(View.INVISIBLE);
					tv_dep_back_time.setText(getDateStr(fromsegment.get(fromsegment
							.size() - 1).getArrTime()));
				}
				
				tv_dep_end_airplane.setText(Tools_U.GetFlightAirlaneName(fromsegment
						.get(fromsegment.size() - 1).getArrAirport()
						+ " "
						+ fromsegment.get(fromsegment.size() - 1).getArrAirportName()));
			}

			// Mirrors the outbound block, but the cities come from the segments instead of the
			// routing's city names.
			if (retsegment != null && retsegment.size() > 0) {

				String ret_note = data.getRetDate() + " "
						+ Tools_U.getWeekByDateStr(data.getRetDate()) + " "
						+ retsegment.get(0).getDepCityName() + "——"
						+ retsegment.get(retsegment.size() - 1).getArrCityName();
				
				arrDepCityName = retsegment.get(0).getDepCityName();
				arrCityName = retsegment.get(retsegment.size() - 1).getArrCityName();
				
				arrCarrierName = Tools_U.GetFlightCarrierName(retsegment.get(0).getCarrierName());
				arrFlightNum = retsegment.get(0).getFlightNumber();
				
				flight_ret_note.setText(ret_note);
				tv_ret_time.setText(acrossTimes(retsegment));
				tv_ret_carrierName.setText(Tools_U.GetFlightCarrierName(retsegment.get(0).getCarrierName())+
						"\n"+retsegment.get(0).getFlightNumber()+" "+retsegment.get(0).getAircraftCode()+"\n"+
						Tools_U.getFlightClassName(selectd_flight_data.getFlightclass()));
				
				String imageUrl = "http://static.flights.example/images/flight_company_logo/" + retsegment.get(0).getCarrier() + ".png";
				if (TextUtils.isEmpty(imageUrl)) {
		    		imageUrl ="http://a";
		    	}
		    	mDataTransfer.requestImage(img_ret_carrier, imageUrl,R.drawable.default_order_list,ImageView.ScaleType.CENTER_CROP);
		    	
				String imageUrl1 = "http://static.flights.example/images/flight_company_logo/" + retsegment.get(retsegment.size()-1).getCarrier() + ".png";
		    	if (TextUtils.isEmpty(imageUrl1)) {
		    		imageUrl1 ="http://a";
		    	}
				mDataTransfer.requestImage(ret_img_ret_carrier, imageUrl1,R.drawable.default_order_list,ImageView.ScaleType.CENTER_CROP);
				tv_trans_ret_carrierName
				.setText(Tools_U.GetFlightCarrierName(retsegment.get(retsegment.size()-1).getCarrierName())
						+ "\n" + retsegment.get(retsegment.size()-1).getFlightNumber()
						+ " " + retsegment.get(retsegment.size()-1).getAircraftCode()
						+ "\n"+ Tools_U.getFlightClassName( selectd_flight_data.getFlightclass()));

				tv_back_time.setText(getDateStr(retsegment.get(0).getDepTime()));
				tv_back_begin_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment.get(0)
						.getDepAirport()
						+ " "
						+ retsegment.get(0).getDepAirportName()));
				tv_ret_transfer_begin_time.setText(getDateStr(retsegment.get(0)
						.getArrTime()));
				tv_ret_transfer_begin_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment
						.get(0).getArrAirport()
						+ " "
						+ retsegment.get(0).getArrAirportName()));
				String city = "";
				if (retsegment.size() > 1) {
					city = retsegment.get(0).getArrCityName();
				}
				if(retsegment.get(0) != null){
					if(!TextUtils.isEmpty(retsegment.get(0).getStopCitiesName())){ // 经停
						flight_fan_stop.setVisibility(View.VISIBLE);
						flight_fan_stop.setText("经停 " + retsegment.get(0).getStopCitiesName());
					}
				}
				
				try {
					if(retsegment.get(1) != null){
						if(!TextUtils.isEmpty(retsegment.get(1).getStopCitiesName())){ // 经停
							flight_fan_stop_2.setVisibility(View.VISIBLE);
							flight_fan_stop_2.setText("经停 " + retsegment.get(1).getStopCitiesName());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(retsegment.size()>1){
					Utils.setMargins(flight_fan_stop,Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
					Utils.setMargins(flight_fan_stop_2,Density_U.dipTopx(this, 10), -Density_U.dipTopx(this, 2), 0, 0);
				}
				
				tv_back_transfer_cityname.setText(city + "中转");
				// 候机逻辑
				tv_back_transfer_time.setText("停留时长："
						+ GetBetweenTime(retsegment.get(0)
								.getArrTime(), retsegment.get(
								retsegment.size() - 1)
								.getDepTime()));
				tv_ret_transfer_end_time.setText(getDateStr(retsegment
						.get(retsegment.size() - 1).getDepTime()));
				tv_back_transfer_end_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment
						.get(retsegment.size() - 1).getDepAirport()
						+ " "
						+ retsegment.get(retsegment.size() - 1).getDepAirportName()));

				if (isSecondDay(retsegment.get(0).getDepTime(), retsegment
						.get(retsegment.size() - 1).getArrTime())) {
					tv_back_dep_date.setVisibility(View.VISIBLE);
					tv_back_dep_date.setText(getDateTimeStr(retsegment.get(
							retsegment.size() - 1).getArrTime()));
					tv_back_dep_time.setText(getDateStr(retsegment.get(
							retsegment.size() - 1).getArrTime()));
				} else {
					tv_back_dep_date.setVisibility(View.INVISIBLE);
					tv_back_dep_time.setText(getDateStr(retsegment.get(
							retsegment.size() - 1).getArrTime()));
				}
				tv_back_airplane.setText(Tools_U.GetFlightAirlaneName(retsegment.get(
						retsegment.size() - 1).getArrAirport()
						+ " "
						+ retsegment.get(retsegment.size() - 1)
								.getArrAirportName()));
			}
		}

	}

	/**
	 * Sums the segment durations, skipping empty ones. A value that does not parse adds 0 through
	 * string2Int.
	 */
	private String GetFlightTotalTime(ArrayList<SegmentData> segmentDatas) {
		int durantion = 0;
		for (SegmentData item : segmentDatas) {
			if(item.getDuration() != null && !TextUtils.isEmpty(item.getDuration())){
				durantion += string2Int(item.getDuration());
			}
			
		}
		return durantion + "";
	}

	/**
	 * Characters 4–8 of a compact "yyyyMMddHHmm" time are MMdd. The year is not compared, and both
	 * strings need at least 8 characters.
	 */
	private boolean isSecondDay(String deptime, String arrTime) {

		String strDepday = deptime.substring(4, 8);
		String strArrday = arrTime.substring(4, 8);

		return !String_U.equal(strDepday, strArrday);
	}

	/**
	 * Turns a compact time into "MM/dd", for example "...0316..." into "03/16".
	 */
	private String getDateTimeStr(String date) {
		String strMonth = date.substring(4, 6);
		String strDay = date.substring(6, 8);
		return strMonth + "/" + strDay;
	}

	/**
	 * Fills the per-person fare and tax rows and the extra-fee line. The extra fee is paidMoney
	 * minus adultTotalPrice and childTotalPrice, floored at 0. For example, 2 adults at 1000 fare
	 * plus 200 tax and paidMoney "2500" give 2500 − 2400 = 100, formatted "100.00", which GetMoney
	 * trims to "100". The child row is hidden when the child count is null or "0".
	 */
	private void getpriceNoteLayout() {
		RoutingData routingData = selectd_flight_data;
		// routingData is selectd_flight_data, which updateView has already checked for null before
		// calling here.
		ChildNum = routingData.getChildNumber(); // 儿童人数
		
		adultNum = routingData.getAdultNumber(); // 成人人数
		TextView tv_adult_price = (TextView) findViewById(R.id.tv_adult_price); // 成人准价
		TextView tv_adult_num = (TextView) findViewById(R.id.tv_adult_num); // 成人票价人数
		TextView tv_adult_shuiprice = (TextView) findViewById(R.id.tv_adult_shuiprice); // 成人税价
		TextView tv_adult_shuinum = (TextView) findViewById(R.id.tv_adult_shuinum); // 成人税费人数
		TextView tv_child_price = (TextView) findViewById(R.id.tv_child_price); // 儿童准价
		TextView tv_child_num = (TextView) findViewById(R.id.tv_child_num); // 儿童票价人数
		TextView tv_child_shuiprice = (TextView) findViewById(R.id.tv_child_shuiprice); // 儿童税价
		TextView tv_child_shuinum = (TextView) findViewById(R.id.tv_child_shuinum); // 儿童税费人数
		LinearLayout child_layout = (LinearLayout) findViewById(R.id.child_layout); 

		if (ChildNum == null || ChildNum.equals("0")) {
			child_layout.setVisibility(View.GONE);
		} else {
			child_layout.setVisibility(View.VISIBLE);
		}

		if (routingData != null) {
			childPriceTax = routingData.getChildPriceTax(); //儿童有税价
			String childPriceNoTax = routingData.getChildPriceNoTax(); // 无税准价
			String childTax = routingData.getChildTax();
			
			adultPriceTax = routingData.getAdultPriceTax();
			String adultPriceNoTax = routingData.getAdultPriceNoTax();
			String adultTax = routingData.getAdultTax();

			// 过滤显示数字
			tv_adult_price.setText("￥" + GetMoney(adultPriceNoTax));
			tv_adult_shuiprice.setText("￥" + GetMoney(adultTax));

			tv_child_price.setText("￥" + GetMoney(childPriceNoTax));
			tv_child_shuiprice.setText("￥" + GetMoney(childTax));
			
			// string2Int and string2float turn missing or unparseable parts into 0, so a missing
			// tax counts as no tax.
			adultTotalPrice = string2Int(adultNum)* (string2float(GetMoney(adultPriceNoTax)) + string2float(GetMoney(adultTax)));
			childTotalPrice = string2Int(ChildNum)* ( string2float(GetMoney(childPriceNoTax)) + string2float(GetMoney(childTax)));
		}
		if(String_U.String2Int(childPriceTax)){
			int childPriceTax_int = Integer.parseInt(childPriceTax);
		}
		if(String_U.String2Int(adultPriceTax)){
			int adultPriceTax_int = Integer.parseInt(adultPriceTax);
		}

		// Reads tradeData, which updateView set before calling this method.
		double price = string2float(GetMoney(tradeData.getPaidMoney())) - (adultTotalPrice + childTotalPrice);
		if(price <0){
			price = 0.0;
		}
		String aa_price = String.format("%.2f", price);
		tv_gaiqi_totalprice.setText("￥" + GetMoney(aa_price));

		tv_adult_num.setText("X" + adultNum + "人");
		tv_adult_shuinum.setText("X" + adultNum + "人");

		tv_child_num.setText("X" + ChildNum + "人");
		tv_child_shuinum.setText("X" + ChildNum + "人");
	}
	


	/**
	 * Opens the refund and change rules dialog for the loaded order. Fixed default texts stay
	 * unless TicketRuleResBC supplies non-empty rules. The service-fee text is built only when the
	 * changes list is non-empty and a service fee exists; otherwise it stays "无". Each baggage
	 * entry becomes a row labelled by its position across outbound-then-return segments, and
	 * entries beyond the segment count are skipped.
	 */
	private void TuiGaiDialogShow() {
		// Needs orderdetail_data from a completed detail response.
		selectd_flight_data = orderdetail_data.getRouting();
		FlightRule flightRule = selectd_flight_data.getRule();

		String refund_note = "以航司退票规则为准。";
		String change_note = "以航司改期规则为准。";
		String no_show = "以航司NOSHOW规则为准。";
		String service_note = "无";
		ArrayList<FlightBaggageInfo> baggageInfos = null;
		if (flightRule != null) {

			FlightRule.TicketRuleResBC resBC = flightRule.getTicketRuleResBC(); 
			if(resBC != null){
				if(!TextUtils.isEmpty(resBC.getRefundRules())){ // 退票提示
					refund_note  = resBC.getRefundRules();
				}
				
				if(!TextUtils.isEmpty(resBC.getNoshowRules())){
					 no_show = resBC.getNoshowRules();
				}
				
				if(!TextUtils.isEmpty(resBC.getEndorseRules())){
					 change_note = resBC.getEndorseRules();
				}
			}

			// 退改服务费
			FlightServiceFee flightServiceFee = flightRule.getServiceFee();
			if (flightRule != null && flightRule.getChangesInfoList() != null
					&& flightRule.getChangesInfoList().size() > 0) {
				if (flightServiceFee != null) {
					service_note = "";
					String refundFee = flightServiceFee
							.getRefundFeeByCarrier();
					if (refundFee != null && !TextUtils.isEmpty(refundFee)) {
						// For example, refund fee "100" with no revalidation fee gives
						// "退票需另加收服务费￥100/人；\n改期需另加收服务费 无".
						service_note += "退票需另加收服务费￥" + refundFee + "/人；\n";
					} else {
						service_note += "退票需另加收服务费 无";
					}

					String revalidationFee = flightServiceFee
							.getRevalidationFeeByCarrier();
					if (revalidationFee != null
							&& !TextUtils.isEmpty(revalidationFee)) {
						service_note += "改期需另加收服务费￥" + revalidationFee
								+ "/人；";
					} else {
						service_note += "改期需另加收服务费 无";
					}
				}
			}

			baggageInfos = flightRule.getBaggageInfoList();
		}

		// 行李信息 机票相关数据
		ArrayList<SegmentData> segmentDatas = new ArrayList<SegmentData>();
		if (selectd_flight_data.getFromSegments() != null) {
			segmentDatas.addAll(selectd_flight_data.getFromSegments());
		}
		if (selectd_flight_data.getRetSegments() != null) {
			segmentDatas.addAll(selectd_flight_data.getRetSegments());
		}

		// The dialog is shown first, and the text views below are then looked up in its content.
		MyDialog dialog = Dialog_U.FlightshowHintDialog(this, "");
		dialog.show();

		TextView tv_refud_desc = (TextView) dialog
				.findViewById(R.id.tv_refud_desc);
		tv_refud_desc.setText(refund_note);

		TextView noshowtv = (TextView) dialog.findViewById(R.id.tv_noshow_desc);
		noshowtv.setText(no_show);

		TextView tv_change_desc = (TextView) dialog
				.findViewById(R.id.tv_change_desc);
		tv_change_desc.setText(change_note);

		TextView tv_service_desc = (TextView) dialog
				.findViewById(R.id.tv_service_desc);
		tv_service_desc.setText(service_note);

		// 行李内容
		LinearLayout luggage_layout = (LinearLayout) dialog
				.findViewById(R.id.luggage_layout);
		if (baggageInfos != null && baggageInfos.size() > 0) {
			int postion = 1;
			for (FlightBaggageInfo item : baggageInfos) {
				View travelerView = LayoutInflater.from(this).inflate(
						R.layout.item_tuigai_baggage_dialog, null);
				TextView tv_adultBaggage = (TextView) travelerView
						.findViewById(R.id.tv_adultBaggage);
				TextView tv_city = (TextView) travelerView
						.findViewById(R.id.tv_city);
				TextView tv_segmentNo = (TextView) travelerView
						.findViewById(R.id.tv_segmentNo);
				// Position 1 pairs with segment index 0, so the rows and segments line up in
				// order.
				if (postion <= segmentDatas.size()) {
					tv_segmentNo.setText("第" + postion + "程");
					SegmentData datta = segmentDatas.get(postion - 1);
					if (datta != null) {
						tv_city.setText(datta.getDepCityName() + "——"
								+ datta.getArrCityName());
					}

					String childBaggage = item.getChildBaggage();
					if (!TextUtils.isEmpty(childBaggage)) {
						// The child allowance is added only when the entry has one.
						tv_adultBaggage.setText("成人："+item.getAdultBaggage()+" 儿童： " + childBaggage);
					} else {
						tv_adultBaggage.setText("成人："+item.getAdultBaggage());
					}
					luggage_layout.addView(travelerView,
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
				}
				postion++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.cancel_textview:
			showCancelOrderDialog();
			break;
		// Needs the "productname" extra. With the getDouLi flag set it uses the points payment
		// path. Otherwise a payment-method picker opens, and the picked row builds the order data
		// for Payment_U.
		case R.id.visadetail_display_next_button:
			String trade_name = getIntent().getStringExtra("productname");
			if(TextUtils.isEmpty(trade_name) ){
				Toast_U.showToast(this, "获取商品名称失败！");
			}else{
				if(DataHolder.getInstance().getDouLi()){
					Payment_U mPayment_U = new Payment_U(FlightOrderDetailsActivity.this);
					// amountDue gives the full amount, or only the difference for status "4".
					mPayment_U.getNewDouLiPayParams(amountDue(), trade_name, "", tradeData.getOrderSn());
				}else{
	
				PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(
						this, false, new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
								String paymentType = "";
								// Maps the picked row to a payment type code. A row beyond index 2
								// leaves the type empty.
								switch (position) {
									case 0:
										paymentType = "1";
										break;
									case 1:
										paymentType = "6";
										break;
									case 2:
										paymentType = "15";
										break;
								}
								
								OrderData orderData = new OrderData();
								orderData.bMyOrderRoute = false;
								orderData.setOrder_sn(tradeData.getOrderSn());
								orderData.setAmount(amountDue());
								
								orderData.setTravel_date(tradeData.getCreateTime());
								orderData.setSub_order_sn(tradeData.getSubOrderSn());
								orderData.setTrade_type("99");
								orderData.setShowShare(true);

								String source = "FlightWeb";
								String async_url = Constants.PAY_FLIGHT_URL;
								orderData.setTrade_name(trade_name);
								orderData.setTrade_detail(trade_name);
								orderData.setProductId("0");

								// Only passengers with pay status "1" and a change record
								// contribute pay lines, and GetPayApply adds their apply ids.
								ArrayList<PassengerPayData> passengerPay = GetPayList(orderdetail_data.getPassengers());
								orderData.setPassengerPay(passengerPay);
								orderData.setApply_id(GetPayApply(orderdetail_data.getPassengers()));
								
								Payment_U mPayment_U = new Payment_U(FlightOrderDetailsActivity.this,orderData);
								mPayment_U.getNewServerPayParams(paymentType, source,async_url, LoginServer_U.getInstance(FlightOrderDetailsActivity.this).getUserId());

								// After a payment update the listener reloads the order.
								mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
								}
							});
					}
			}
			break;
		case R.id.slide_layout:
			if (flight_type.equals("0")) {
				// A round trip collapses only when both direction frames are showing. Otherwise it
				// expands both.
				if (frame_dep_layout.isShown() && frame_ret_layout.isShown()) {
					frame_dep_layout.setVisibility(View.GONE);
					frame_ret_layout.setVisibility(View.GONE);
					tv_slide_note.setText("查看详细行程");
					flight_gray_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
				} else {
					frame_dep_layout.setVisibility(View.VISIBLE);
					frame_ret_layout.setVisibility(View.VISIBLE);
					tv_slide_note.setText("收起行程");
					flight_gray_arrow_img.setImageResource(R.drawable.visa_room_up_gray_arrow);
				}
			}else {
				if (frame_dep_layout.isShown()) {
					frame_dep_layout.setVisibility(View.GONE);
					tv_slide_note.setText("查看详细行程");
					flight_gray_arrow_img.setImageResource(R.drawable.visa_room_down_gray_arrow);
				} else {
					frame_dep_layout.setVisibility(View.VISIBLE);
					tv_slide_note.setText("收起行程");
					flight_gray_arrow_img.setImageResource(R.drawable.visa_room_up_gray_arrow);
				}
			}
			break;
		case R.id.tv_free_note:
		case R.id.change_pricenote_layout:
			// Both triggers toggle the same breakdown and flip the arrow to match.
			if (!destination_dilaog_layout.isShown()) {
				img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_up);
				destination_dilaog_layout.setVisibility(View.VISIBLE);
			} else {
				img_pricenote_arrow.setImageResource(R.drawable.flight_arrow_down);
				destination_dilaog_layout.setVisibility(View.GONE);
			}
			break;
		case R.id.order_tuigai_value_textview:
			TuiGaiDialogShow();
			break;
		// Only reachable after checkbButtonVisible has shown the button, which needs a loaded
		// order, so orderdetail_data and tradeData are set.
		case R.id.btn_tui:
			GoogleGTM_U.sendV3event("flight_order_detail","申请退票","申请退票",0);
			Intent i = new Intent(FlightOrderDetailsActivity.this,ApplyRefundActivity.class);
			i.putExtra("flight_orders", orderdetail_data);
			i.putExtra("sub_order_sn", tradeData.getSubOrderSn());
			startActivity(i);
			break;
		case R.id.btn_gai:
			GoogleGTM_U.sendV3event("flight_order_detail","申请改期","申请改期",0);
			Intent intent1 = new Intent(FlightOrderDetailsActivity.this,ApplyChangeDateActivity.class);
			intent1.putExtra("flight_orders", orderdetail_data);
			intent1.putExtra("sub_order_sn", tradeData.getSubOrderSn());
			startActivity(intent1);
			break;
		}
	}
	
	/**
	 * One pay line per passenger with pay status "1" and at least one change record, carrying the
	 * passenger id and the first record's shouldPay. For example, two such passengers owing "150"
	 * and "80" give two lines.
	 */
	private ArrayList<PassengerPayData> GetPayList(ArrayList<FlightPassenagerData> passenagerDatas) {
		  ArrayList<PassengerPayData> list= new ArrayList<PassengerPayData>();
		  for(FlightPassenagerData item : passenagerDatas){
			  if(item.getStatus().equals("1") && item.getUpdateTripDate() != null && item.getUpdateTripDate().size() > 0){
				  UpdateTripDateData update = item.getUpdateTripDate().get(0);
				  if(update != null){
					  PassengerPayData t = new PassengerPayData();
					  t.setPid(item.getPassenger_id());
					  t.setPaidFee(update.getSubUpdateTripDateShouldPay());   
					  list.add(t);
				  }
			  }
			  
		  }
		
		return list;
	}
	
	/**
	 * Apply ids of passengers with pay status "1" and ticket status "4", taken from each one's
	 * first change record. That record's apply data must be present.
	 */
	private ArrayList<String> GetPayApply(ArrayList<FlightPassenagerData> passenagerDatas){
		ArrayList<String> applyList = new ArrayList<String>();
		ArrayList<UpdateTripDateApplyData> list = new ArrayList<UpdateTripDateApplyData>();
		for(FlightPassenagerData item : passenagerDatas){
		  if(item.getStatus().equals("1") && item.getTicketStatus().equals("4") && item.getUpdateTripDate() != null && item.getUpdateTripDate().size() > 0){
			  UpdateTripDateData update = item.getUpdateTripDate().get(0);
			  if(update != null){
				  UpdateTripDateApplyData up = update.getUpdateTripDateApply();
				  applyList.add(up.getApplyId());
			  }
		  }
		}
		return applyList;
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Runs for every response type, before dispatch.
		dismissDialog();
		if (responseVo instanceof GetFlightOrderDetailResponseVo) {
			GetFlightOrderDetailResponseVo mGetFlightOrderDetailResponseVo = (GetFlightOrderDetailResponseVo) responseVo;
			// Only code 100000 is applied. Any other code is ignored silently, with no toast.
			if (mGetFlightOrderDetailResponseVo.getCode() == 100000) {
				orderdetail_data = mGetFlightOrderDetailResponseVo.getData();
				if (orderdetail_data != null) {
					updateView(orderdetail_data);
				}
			}
		}else if (responseVo instanceof GetFlightCountriesResponseVo) {
			GetFlightCountriesResponseVo infoResponseVo = (GetFlightCountriesResponseVo) responseVo;
			if (infoResponseVo.getCode() == 100000) {
				GetCountriesResponseData data = infoResponseVo.getData();
				// Replaces the country list that getCountryName searches.
				countries = data.getList();
			}
		}else if (responseVo instanceof FlightResponseVo) {
			FlightResponseVo mFlightResponseVo = (FlightResponseVo) responseVo;
			if (mFlightResponseVo.getCode() == 100000) {
				// A successful agreement request reloads the detail so rows show the new state.
				initData();
			}
		}
	}

	/**
	 * Linear search by country code. The first match wins. Returns "" when the list or code is
	 * missing or nothing matches.
	 */
	private String getCountryName(String country_code) {
		String name = "";
		if (countries == null || countries.size() <= 0
				|| country_code == null || TextUtils.isEmpty(country_code)) {
			return name;
		}
		for (CountryInfo item : countries) {
			if (item.getCountry_code().equals(country_code)) {
				name = item.getCountry_name_cn();
				break;
			}
		}
		return name;
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Every failed request gets the same generic toast, with no retry.
		dismissDialog();
		toastError();
	}


	/**
	 * Adds one row per segment with cities, the formatted times and carrier, flight and cabin.
	 * Callers clear the layout first because recycled rows keep their old children.
	 */
	private void GetFangAn(ArrayList<SegmentData> list,LinearLayout layout) {
		for (SegmentData item : list) {
			View travelerView = LayoutInflater.from(this).inflate(
					R.layout.item_gaisi_layout, null);
			TextView company_city = (TextView) travelerView.findViewById(R.id.company_city);
			TextView company_time = (TextView) travelerView.findViewById(R.id.company_time);
			TextView company_airplane = (TextView) travelerView.findViewById(R.id.company_airplane);
		
			company_city.setText(item.getDepCityName()+"-"+item.getArrCityName());
			company_time.setText(convertDateStr(item.getDepTime())+"-"+convertDateStr(item.getArrTime()));
			company_airplane.setText(item.getCarrierName()+"  "+ item.getFlightNumber()+ "  "+ item.getCabin());
			layout.addView(travelerView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		}
	}
	
	/**
	 * Recolors every TextView under the group, recursing into nested groups. Buttons and other
	 * TextView subclasses are recolored too. flag true applies the muted color.
	 */
	private void getTextView(ViewGroup group,boolean flag) {  
        int count = group.getChildCount(); 
        for (int i = 0; i < count; i++) {  
            View view = group.getChildAt(i);  
            if (view instanceof TextView) {  
                TextView newDtv = (TextView) view;  
               if(flag){
            	   newDtv.setTextColor(getResources().getColor(R.color.text_less_black_color));
               }else{
            	   newDtv.setTextColor(getResources().getColor(R.color.flight_purple));
               }
            }  
  
            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0)) {  
                getTextView((ViewGroup) view,flag);  
            }  
        }  
    }  
	
	private void setGaisiLayoutTextColor(FlightChangeViewHolder holder,boolean flag){
		getTextView(holder.arr_fangan_list, flag);
		getTextView(holder.dep_fangan_list, flag);
		
	}
	
	/**
	 * flag true applies the muted colors used for a cancelled change; false restores the normal
	 * ones. getView calls it with false on every bind, because a recycled row may still carry
	 * grey.
	 */
	private void setLinearlyoutTextColor(FlightChangeViewHolder holder,boolean flag){
		setGaisiLayoutTextColor(holder, flag);
		if(flag){
			holder.name_textview.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.passport_textview.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.change_detail_layout.setBackgroundColor(getResources().getColor(R.color.insurance_gray_color));
			holder.tv_applytime.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_user_need.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_user_need_arr.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_compay_n.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_compay_t.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_tui_money.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_tui_status.setTextColor(getResources().getColor(R.color.text_less_black_color));
			
			holder.tv_name_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_applytime_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_need_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_commpany_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_money_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_status_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			
		}else{
			holder.name_textview.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.passport_textview.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.change_detail_layout.setBackgroundColor(getResources().getColor(R.color.gray_flight_background));
			holder.tv_applytime.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.tv_user_need.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.tv_user_need_arr.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.tv_compay_n.setTextColor(getResources().getColor(R.color.flight_purple));
			holder.tv_compay_t.setTextColor(getResources().getColor(R.color.flight_purple));
			holder.tv_tui_money.setTextColor(getResources().getColor(R.color.insurance_date_textcolor));
			holder.tv_tui_status.setTextColor(getResources().getColor(R.color.insurance_textColor));
			
			holder.tv_name_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_applytime_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_need_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_commpany_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_money_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_status_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
		}
	}
	
	/**
	 * Refund-row counterpart of setLinearlyoutTextColor, with the same flag meaning and the same
	 * reset on every bind.
	 */
	private void setGrayText(FlightTuiViewHolder holder,boolean flag){
		if(flag){
			holder.name_textview.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.passport_textview.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tui_detail_layout.setBackgroundColor(getResources().getColor(R.color.insurance_gray_color));
			holder.tv_applytime.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_tui_money.setTextColor(getResources().getColor(R.color.text_less_black_color));
			holder.tv_tui_status.setTextColor(getResources().getColor(R.color.text_less_black_color));
			
			holder.tv_name_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_time_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_money_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			holder.tv_status_note.setTextColor(getResources().getColor(R.color.jiesongji_gray_color));
			
		}else{
			holder.name_textview.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.passport_textview.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.tui_detail_layout.setBackgroundColor(getResources().getColor(R.color.gray_flight_background));
			holder.tv_applytime.setTextColor(getResources().getColor(R.color.insurance_textColor));
			holder.tv_tui_money.setTextColor(getResources().getColor(R.color.insurance_date_textcolor));
			holder.tv_tui_status.setTextColor(getResources().getColor(R.color.insurance_textColor));
			
			holder.tv_name_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_time_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_money_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
			holder.tv_status_note.setTextColor(getResources().getColor(R.color.insurance_invoice_hint));
		}
	}
	
	/**
	 * Confirm dialog. Only the right button sends the agreement; the left one just closes the
	 * dialog. Callers pass tag "1" for change and "2" for refund, and agree "1" to accept or "2"
	 * to refuse.
	 */
	private void ShowButtonDialog(String tip,final String tag,final String agree,final String passengerId,final String applyId){
		final MyDialog dialog = Dialog_U.showHintDialog(this,"小百提示",tip,"暂不","确认");
		dialog.show();
		dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			
			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();
				flightOrderAgreement(agree,passengerId,tag,applyId);
			}
			
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * POSTs the user's answer for one passenger's apply id on this order. Tag "1" goes to the
	 * change endpoint and anything else to the refund endpoint. The reply is parsed as
	 * FlightResponseVo, and success reloads the order in onResponse.
	 */
	private void flightOrderAgreement(String agree,String passengerId,String tag,String applyId){
		RefundFlightOrderAgreementRequestVo requestVo = new RefundFlightOrderAgreementRequestVo();
		RefundFlightOrderAgreementRequestData requestData = new RefundFlightOrderAgreementRequestData();
		requestData.setUid(LoginServer_U.getInstance(this).getUserId());
		requestData.setTradeOrderSn(tradeid);
		requestData.setApplyId(applyId);
		requestData.setPassenger_id(passengerId);
		requestData.setAgree(agree);
		requestVo.setData(requestData);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this, FlightResponseVo.class);
		HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, requestVo);
		String url = Constants.REFUNDFLIGHTORDERAGREEMENT_URL;
		if(tag.equals("1")){
			url = Constants.UPDATEFLIGHTTRIPDATEAGREEMENT_URL;
		}
		
		mUpdateResponseImpl.startNetPost(url, postMap);
	}
	
	/**
	 * Maps codes to a status label. Branches are tested top to bottom and the first match wins, so
	 * a tuple caught early never reaches a later branch with the same codes. Null status, trade
	 * status, driver and agreement become "", but ticketStatus must be non-null. Apart from the
	 * first branch, the trade status must be "4", "6" or "8". For example, trade "6", ticket "1",
	 * status "3" and driver "supplier" give "已出票". No match returns "".
	 */
	private String GetTicketStatus(String ticketStatus,String status,String tradeStatus,String operateType,String isAgree){
		String str = "";
		
		if (status == null) {
			status = "";
		}
		if (tradeStatus == null) {
			tradeStatus = "";
		}
		if (operateType == null) {
			operateType = "";
		}
		if (isAgree == null) {
			isAgree = "";
		}
		
		// The only branch for trade status "1".
		if (tradeStatus.equals("1") && ticketStatus.equals("1")
				&& status.equals("1")) {
			str = "待付款";

		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") || tradeStatus
				.equals("8")) && ticketStatus.equals("1") && status
				.equals("3"))) {
			// Ticket "1" with status "3" splits by driver and agreement: a user with agreement
			// "1", then any supplier, then everything else.
			if (operateType.equals("user") && isAgree.equals("1")) {
				str = "改期待出票";
			} else if (operateType.equals("supplier")) {
				str = "已出票";
			} else {
				str = "待出票";
			}
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") || tradeStatus
				.equals("8")) && ticketStatus.equals("2") && status
				.equals("4"))) {
			str = "已出票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") || tradeStatus
				.equals("8")) && ticketStatus.equals("6") && status
				.equals("7"))
				&& operateType.equals("user")) {
			str = "申请改期";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") || tradeStatus
				.equals("8")) && ticketStatus.equals("6") && status
				.equals("5"))
				&& operateType.equals("user")) {
			str = "待改期";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") || tradeStatus
				.equals("8")) && ticketStatus.equals("4") && status
				.equals("1"))
				&& (operateType.equals("user") && isAgree.equals("1"))) {
			str = "改期待付款";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("2") && status
				.equals("4"))
				&& (operateType.equals("user") && isAgree.equals("2"))) {
			str = "已出票";

		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("1") && status
				.equals("3"))
				&& (operateType.equals("user") && isAgree.equals("1"))) {
			str = "改期待出票";

		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("2") && status
				.equals("4"))
				&& (operateType.equals("user") && isAgree.equals("1"))) {
			str = "已出票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("5") && status
				.equals("7"))
				&& operateType.equals("user")) {
			// Ticket "5" with status "7", "5" or "4" covers refund stages. For example, trade "4",
			// ticket "5", status "4", agreement "1" and driver "user" give "待退票".
			str = "申请退票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("5") && status
				.equals("5"))
				&& operateType.equals("user")) {
			str = "待退票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("5") && status
				.equals("4"))
				&& isAgree.equals("1") && operateType.equals("user")) {
			str = "待退票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("3") && status
				.equals("6"))
				&& isAgree.equals("1") && operateType.equals("user")) {
			str = "已退票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("6") && status
				.equals("7"))
				&& operateType.equals("supplier")) {
			str = "已出票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("6") && status
				.equals("5"))
				&& operateType.equals("supplier")) {
			str = "已出票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("2") && status
				.equals("4")) && isAgree.equals("1") && (operateType.equals("supplier"))) {
			str = "已出票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("5") && status
				.equals("7")) && operateType.equals("supplier")) {
			str = "已出票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("5") && status
				.equals("5"))
				&& operateType.equals("supplier")) {
			str = "已出票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("5") && status
				.equals("4"))
				&& isAgree.equals("1") && operateType.equals("supplier")) {
			str = "待退票";
		} else if (((tradeStatus.equals("4") || tradeStatus.equals("6") ||  tradeStatus
				.equals("8")) && ticketStatus.equals("3") && status
				.equals("6"))
				&& isAgree.equals("1") && operateType.equals("supplier")) {
			str = "已退票";
		}

		return str;
	}
	
	
	/**
	 * Two-button dialog built by hand. Its content view is set after show, and its buttons are
	 * then wired. Only the right button starts the cancel request.
	 */
	private void showCancelOrderDialog(){
		final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
		myDialog.show();
		myDialog.setContentView(R.layout.mydialog_twobutton_layout);
		
		TextView contentTextView = (TextView)myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
		contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));
		myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		
		myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				cancleFlightOrder();
			}
		});
	}

	/**
	 * Cancels this order for the logged-in user through a GET request with tradeid, under a
	 * progress dialog.
	 */
	private void cancleFlightOrder(){
		

		showDialog();
		
		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.orderSn = tradeid;

		getOrderDetailListRequestVo.data = orderDetailListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(this,getOrderDetailListRequestVo,Constants.CANCLEFLIGHTORDER_URL);

		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, CancelOrderResponseVo.class);

		mGeneralResponseImpl.startNet(url);
	}

	private void FinishPay() {
		showDialog();
	}

	/**
	 * View cache for a change row, filled once when the row is inflated and reused whenever the
	 * row is recycled.
	 */
	private class FlightChangeViewHolder {
		
		LinearLayout change_detail_layout;
		TextView name_textview;
		TextView passport_textview;
		TextView tv_applytime;
		
		TextView tv_user_need;
		TextView tv_user_need_arr;
		TextView btn_apply;
		LinearLayout tui_btn_layout;
		TextView tv_refuse_btn;
		LinearLayout tui_status_layout;
		TextView tv_tui_status;
		TextView tv_tui_money;
		
		LinearLayout gaiqi_need_layout;
		LinearLayout hagsi_layout;
		RelativeLayout arr_company_layout;
		RelativeLayout dep_commapny_layout;
		LinearLayout dep_fangan_list;
		LinearLayout arr_fangan_list;
		TextView tv_compay_t;
		TextView tv_compay_n;
		
		TextView tv_name_note;
		TextView tv_applytime_note;
		TextView tv_need_note;
		TextView tv_commpany_note;
		TextView tv_money_note;
		TextView tv_status_note;
		
		LinearLayout tip_layout;
	}

	/**
	 * Rows for passengers with change requests, expanded one at a time. Each row reads only the
	 * passenger's first change record, and shows the requested trip, any airline scheme, the
	 * status and accept and refuse buttons.
	 */
	private class ChangeAdapter extends BaseAdapter {

		private ArrayList<FlightPassenagerData> mArrayList;
		private LayoutInflater mLayoutInflater;
		private Context mContext;
		/**
		 * Index of the single expanded row; -1 means none. Tapping the status text toggles it.
		 */
		private int expandPosition = -1;

		public ChangeAdapter(Context context,
				ArrayList<FlightPassenagerData> arrayList) {
			this.mArrayList = arrayList;
			this.mContext = context;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void updateAdapter(ArrayList<FlightPassenagerData> data) {
			this.mArrayList = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// mArrayList must be non-null. updateView only builds this adapter from a non-empty
			// list.
			return mArrayList.size();
		}

		@Override
		public FlightPassenagerData getItem(int position) {
			if (null != mArrayList && position < mArrayList.size())
				return mArrayList.get(position);
			else {
				return null;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds a change row. The status text comes from GetTicketStatus with the apply driver and
		 * agreement. Agreement "1" or "2" sets the result text, and "2" also greys the row. The
		 * buttons show only when the ticket status is not "4", the reply has an outbound scheme,
		 * and the agreement is "0" or empty.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup group) {
			FlightChangeViewHolder holder = null;
			if (null == convertView) {
				holder = new FlightChangeViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.item_change_person_layout, group, false);

				holder.change_detail_layout = (LinearLayout) convertView
						.findViewById(R.id.change_detail_layout);
				holder.tv_applytime = (TextView) convertView
						.findViewById(R.id.tv_applytime);
				
				holder.tv_user_need = (TextView) convertView
						.findViewById(R.id.tv_user_need);
				holder.tv_user_need_arr = (TextView) convertView
						.findViewById(R.id.tv_user_need_arr);
				
				holder.tui_btn_layout = (LinearLayout) convertView
						.findViewById(R.id.tui_btn_layout);
				
				holder.btn_apply = (TextView) convertView
						.findViewById(R.id.btn_apply);
				
				holder.tv_refuse_btn = (TextView) convertView
						.findViewById(R.id.tv_refuse_btn);
				
				holder.tui_status_layout = (LinearLayout) convertView
						.findViewById(R.id.tui_status_layout);
				
				holder.tv_tui_status = (TextView) convertView
						.findViewById(R.id.tv_tui_status);
				
				holder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
				holder.passport_textview = (TextView) convertView.findViewById(R.id.passport_textview);
				holder.tv_tui_money = (TextView) convertView.findViewById(R.id.tv_tui_money);
				
				holder.tv_name_note = (TextView) convertView.findViewById(R.id.tv_name_note);
				holder.tv_applytime_note = (TextView) convertView.findViewById(R.id.tv_applytime_note);
				holder.tv_need_note = (TextView) convertView.findViewById(R.id.tv_need_note);
				holder.tv_commpany_note = (TextView) convertView.findViewById(R.id.tv_commpany_note);
				holder.tv_money_note = (TextView) convertView.findViewById(R.id.tv_money_note);
				holder.tv_status_note = (TextView) convertView.findViewById(R.id.tv_status_note);
				holder.gaiqi_need_layout = (LinearLayout) convertView.findViewById(R.id.gaiqi_need_layout);
				holder.hagsi_layout = (LinearLayout) convertView.findViewById(R.id.hagsi_layout);
				holder.tip_layout = (LinearLayout) convertView.findViewById(R.id.tip_layout);
				
				holder.arr_company_layout = (RelativeLayout) convertView.findViewById(R.id.arr_company_layout);
				holder.dep_commapny_layout = (RelativeLayout) convertView.findViewById(R.id.dep_commapny_layout);
				holder.dep_fangan_list = (LinearLayout) convertView.findViewById(R.id.dep_fangan_list);
				holder.arr_fangan_list = (LinearLayout) convertView.findViewById(R.id.arr_fangan_list);
				holder.tv_compay_t = (TextView) convertView.findViewById(R.id.tv_compay_t);
				holder.tv_compay_n = (TextView) convertView.findViewById(R.id.tv_compay_n);
				
				convertView.setTag(holder);
			} else {
				holder = (FlightChangeViewHolder) convertView.getTag();
			}
			// Guards against positions past the list or null entries and returns the view unbound.
			if (null == mArrayList || position >= mArrayList.size())
				return convertView;
			final FlightPassenagerData passengerData = mArrayList.get(position);
			if (null == passengerData)
				return convertView;

			holder.name_textview.setText(passengerData.getName());
			final ArrayList<UpdateTripDateData> updateTripDate_list = passengerData.getUpdateTripDate();
			if(updateTripDate_list != null&& updateTripDate_list.size()>0){
				
				if(expandPosition == position){
					holder.change_detail_layout.setVisibility(View.VISIBLE);
					// The arrow drawable is set with explicit bounds, because setCompoundDrawables
					// does not size it.
					Drawable  drawable= getResources().getDrawable(R.drawable.visa_room_up_gray_arrow);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.passport_textview.setCompoundDrawables(null, null, drawable, null);
				}else{
					holder.change_detail_layout.setVisibility(View.GONE);
					Drawable  drawable= getResources().getDrawable(R.drawable.visa_room_down_gray_arrow);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.passport_textview.setCompoundDrawables(null, null, drawable, null);
				}
				UpdateTripDateData updateTripDateData = updateTripDate_list.get(0);
				if(updateTripDateData != null){
					holder.tv_applytime.setText(updateTripDateData.getCreateApplyTime());
					holder.tv_tui_money.setText("￥"+updateTripDateData.getSubUpdateTripDateShouldPay());
					
					final UpdateTripDateApplyData updateTripDateApplyData = updateTripDateData.getUpdateTripDateApply();
					if(updateTripDateApplyData != null){
						// A supplier-initiated change has no user request, so that section is
						// hidden.
						if(updateTripDateApplyData.getDriver().equals("supplier")){
							holder.gaiqi_need_layout.setVisibility(View.GONE);
						}else{
							holder.gaiqi_need_layout.setVisibility(View.VISIBLE);
							// A non-null return date means the request covers both directions, so
							// the return line is shown.
							if(updateTripDateApplyData.getRetDate() != null ){
								holder.tv_user_need_arr.setVisibility(View.VISIBLE);
								holder.tv_user_need.setText("去程:"+updateTripDateApplyData.getFromDate()+" "+depCityName+"-"+depArrCityName+"  "+
										depCarrierName+" "+ depFlightNum+" "
										+ Tools_U.getFlightClassName(updateTripDateApplyData.getFlightclass()));
								holder.tv_user_need_arr.setText("返程："+updateTripDateApplyData.getRetDate()+" "+arrDepCityName+"-"+arrCityName+"  "+
										arrCarrierName+" "+ arrFlightNum+" "
										+ Tools_U.getFlightClassName(updateTripDateApplyData.getFlightclass()));
							}else{
								holder.tv_user_need_arr.setVisibility(View.GONE);
								holder.tv_user_need.setText("去程:"+updateTripDateApplyData.getFromDate()+" "+depCityName+"-"+depArrCityName+"  "+
										depCarrierName+" "+ depFlightNum+" "
										+ Tools_U.getFlightClassName(updateTripDateApplyData.getFlightclass()));
							}
						}
					}
					
					boolean isUpdateTripDateResponse = false;
					UpdateTripDateResponseData updateTripDateResponse = updateTripDateData.getUpdateTripDateResponse();
					if(updateTripDateResponse != null){
						holder.hagsi_layout.setVisibility(View.VISIBLE);
						RoutingData  routingData = updateTripDateResponse.getRouting();
						if(routingData != null){
							ArrayList<SegmentData> from_segments = routingData.getFromSegments();
							ArrayList<SegmentData> arr_segments = routingData.getRetSegments();
							// A scheme exists only when the reply's routing has outbound segments.
							// That flag is what later allows the buttons.
							if(from_segments != null && from_segments.size()>0){
								isUpdateTripDateResponse = true;
								// Clears children left from the previous binding before adding
								// rows.
								holder.dep_fangan_list.removeAllViews();
								GetFangAn(from_segments,holder.dep_fangan_list);
								
								if(arr_segments != null && arr_segments.size()>0){
									String s = "去程 "+convertDateStr(from_segments.get(0).getDepTime())+" "+from_segments.get(0).getDepCityName()+"-"
											+from_segments.get(from_segments.size()-1).getArrCityName()+" "+from_segments.get(0).getCarrierName()+
											from_segments.get(0).getFlightNumber()+"  "+from_segments.get(0).getCabin();
									
									String s1 = "返程 "+convertDateStr(arr_segments.get(0).getDepTime())+" "+arr_segments.get(0).getDepCityName()+"-"
											+arr_segments.get(arr_segments.size()-1).getArrCityName()+" "+arr_segments.get(0).getCarrierName()+
											arr_segments.get(0).getFlightNumber()+"  "+arr_segments.get(0).getCabin();
									holder.arr_fangan_list.removeAllViews();
									GetFangAn(arr_segments,holder.arr_fangan_list);
									holder.arr_company_layout.setVisibility(View.VISIBLE);
								}else{
									String s = convertDateStr(from_segments.get(0).getDepTime())+" "+from_segments.get(0).getDepCityName()+"-"+
									from_segments.get(from_segments.size()-1).getArrCityName()+" "+from_segments.get(0).getCarrierName()+
									from_segments.get(0).getFlightNumber()+"  "+from_segments.get(0).getCabin();
									holder.arr_company_layout.setVisibility(View.GONE);
								}
							}else{
								holder.hagsi_layout.setVisibility(View.GONE);
							}
						}
					}else{
						holder.hagsi_layout.setVisibility(View.GONE);
					}
					
					
					// Set before the agreement checks below, which read this text back.
					// updateTripDateApplyData must be non-null here.
					holder.passport_textview.setText(GetTicketStatus( passengerData.getTicketStatus(), passengerData.getStatus(),mOrderStatus,
			        		 updateTripDateApplyData.getDriver(), updateTripDateData.getUpdateTripDateAgreement()));
					
					 
					setLinearlyoutTextColor(holder,false);
					
					// A new listener on every bind, so the captured position always matches the
					// current row.
					holder.passport_textview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (expandPosition == position) {
								expandPosition = -1;
							} else {
								expandPosition = position;
							}
							notifyDataSetChanged();
							
						}
					});
					
					if(updateTripDateData.getUpdateTripDateAgreement() != null ){
						if(updateTripDateData.getUpdateTripDateAgreement().equals("1")){
							// Agreement "1" shows a completed change when the status label is
							// "已出票", and an accepted one otherwise.
							if(holder.passport_textview.getText().toString().equals("已出票")){
								holder.tv_tui_status.setText("改期已完成");
							}else{
								holder.tv_tui_status.setText("同意已改期");
							}
						}else if(updateTripDateData.getUpdateTripDateAgreement().equals("2")){
							// A refused scheme greys the whole row and overrides the status text.
							holder.tv_tui_status.setText("改期取消");
							setLinearlyoutTextColor(holder,true);
							holder.passport_textview.setText("改期取消");
						}else{
							holder.tui_btn_layout.setVisibility(View.GONE);
							holder.tip_layout.setVisibility(View.GONE);
						}
					}
					
					// Ticket status "4" never offers the buttons, whatever the agreement is.
					if(passengerData.getTicketStatus().equals("4")){
						holder.tui_btn_layout.setVisibility(View.GONE);
						holder.tip_layout.setVisibility(View.GONE);
						
					}else{
						if(isUpdateTripDateResponse){
							if ( updateTripDateData.getUpdateTripDateAgreement() != null) {
								if(updateTripDateData.getUpdateTripDateAgreement().equals("0") || TextUtils.isEmpty(updateTripDateData.getUpdateTripDateAgreement())){
									holder.tui_btn_layout.setVisibility(View.VISIBLE);
									holder.tip_layout.setVisibility(View.VISIBLE);
									
									holder.btn_apply.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											GoogleGTM_U.sendV3event("flight_order_detail","flight_rescheduling scheme_agree","改期方案同意",0);
											// Accepting sends tag "1" with agree "1" for this
											// passenger's apply id.
											ShowButtonDialog("航班价格变动频繁，请您在30分钟内支付补款金额，以确保您的机位和价格", "1", "1", passengerData.getPassenger_id(),updateTripDateApplyData.getApplyId());
										}
									});
									
									holder.tv_refuse_btn.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											GoogleGTM_U.sendV3event("flight_order_detail","flight_rescheduling scheme_refuse","改期方案拒绝",0);
											ShowButtonDialog("此改期方案不符合您的要求，我们将保留您已出票信息，是否确定取消改期？", "1", "2", passengerData.getPassenger_id(),updateTripDateApplyData.getApplyId());
										}
									});
									
								}else{
									holder.tui_btn_layout.setVisibility(View.GONE);
									holder.tip_layout.setVisibility(View.GONE);
								}
							}
						}else{
							
							// Without a scheme the buttons, tip and amount are all hidden.
							holder.tui_btn_layout.setVisibility(View.GONE);
							holder.tip_layout.setVisibility(View.GONE);
							holder.tv_money_note.setVisibility(View.GONE);
							holder.tv_tui_money.setVisibility(View.GONE);
						}
					}
					
					
				}
			}
			
			
			
			return convertView;
		}
	}
	
	/**
	 * View cache for a row in the main passenger list.
	 */
	private class FlightPassenagerViewHolder {
		TextView name_textview;
		TextView pname_textview;
		RelativeLayout person_detail_layout;

		TextView tv_passenger_status_value;
		TextView tv_passenger_no_value;
		TextView btn_download;
		TextView tv_passenger_type_value;
		TextView tv_passenger_cardnum_value;
		TextView tv_passenger_pinyin_value;
		TextView tv_passenger_name_value;
		TextView tv_passenger_country_value;
		TextView tv_passenger_expries_value;
		TextView tv_passenger_nation_value;
		TextView tv_passenger_birth_value;
		
		LinearLayout passenger_status_layout;
		LinearLayout download_layout;
		LinearLayout ticketno_linearlayout;

	}

	/**
	 * View cache for a refund row.
	 */
	private class FlightTuiViewHolder {
		LinearLayout tui_detail_layout;
		TextView name_textview;
		TextView passport_textview;
		TextView tv_applytime;
		TextView tv_tui_money;
		LinearLayout tui_btn_layout;
		TextView btn_apply;
		TextView tv_refuse_btn;
		TextView tv_note;
		LinearLayout tui_status_layout;
		TextView tv_tui_status;
		LinearLayout note_layout;
		LinearLayout price_layout;
		TextView tv_time_note;
		TextView tv_money_note;
		TextView tv_status_note;
		TextView tv_name_note;
	}

	/**
	 * Rows for passengers in the refund list, expanded one at a time. Each row shows the refund
	 * time and amount, the status from the refund driver and agreement, and accept or refuse
	 * buttons when a refund amount awaits an answer.
	 */
	private class TuiAdapter extends BaseAdapter {

		private ArrayList<FlightPassenagerData> mArrayList;
		private LayoutInflater mLayoutInflater;
		private Context mContext;
		private int expandPosition = -1;

		public TuiAdapter(Context context,
				ArrayList<FlightPassenagerData> arrayList) {
			this.mArrayList = arrayList;
			this.mContext = context;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void updateAdapter(ArrayList<FlightPassenagerData> data) {
			this.mArrayList = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public FlightPassenagerData getItem(int position) {
			if (null != mArrayList && position < mArrayList.size())
				return mArrayList.get(position);
			else {
				return null;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup group) {
			FlightTuiViewHolder holder = null;
			if (null == convertView) {
				holder = new FlightTuiViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.item_tui_person_layout, group, false);
				holder.tui_detail_layout = (LinearLayout) convertView.findViewById(R.id.tui_detail_layout);
				holder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
				holder.passport_textview = (TextView) convertView.findViewById(R.id.passport_textview);
				holder.tv_applytime = (TextView) convertView.findViewById(R.id.tv_applytime);
				holder.tv_tui_money = (TextView) convertView.findViewById(R.id.tv_tui_money);
				holder.tui_btn_layout = (LinearLayout) convertView.findViewById(R.id.tui_btn_layout);
				holder.btn_apply = (TextView) convertView.findViewById(R.id.btn_apply);
				holder.tv_refuse_btn = (TextView) convertView.findViewById(R.id.tv_refuse_btn);
				holder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);
				holder.tui_status_layout = (LinearLayout) convertView.findViewById(R.id.tui_status_layout);
				holder.tv_tui_status = (TextView) convertView.findViewById(R.id.tv_tui_status);
				holder.note_layout = (LinearLayout) convertView.findViewById(R.id.note_layout);
				holder.price_layout = (LinearLayout) convertView.findViewById(R.id.price_layout);
				holder.tv_time_note = (TextView) convertView.findViewById(R.id.tv_time_note);
				holder.tv_money_note = (TextView) convertView.findViewById(R.id.tv_money_note);
				holder.tv_status_note = (TextView) convertView.findViewById(R.id.tv_status_note);
				holder.tv_name_note = (TextView) convertView.findViewById(R.id.tv_name_note);
				
				convertView.setTag(holder);
			} else {
				holder = (FlightTuiViewHolder) convertView.getTag();
			}
			if (null == mArrayList || position >= mArrayList.size())
				return convertView;
			final FlightPassenagerData passengerData = mArrayList.get(position);
			if (null == passengerData)
				return convertView;
			// A passenger without refund info returns the row with whatever it showed before.
			final RefundInfo refundInfo = passengerData.getRefundInfo();
			if (null == refundInfo)
				return convertView;

			holder.name_textview.setText(passengerData.getName());
			holder.tv_applytime.setText(refundInfo.getCreateRefundTime());
			holder.tv_tui_money.setText("￥" + refundInfo.getRefundMoney());
			if(expandPosition == position){
				holder.tui_detail_layout.setVisibility(View.VISIBLE);
				Drawable  drawable= getResources().getDrawable(R.drawable.visa_room_up_gray_arrow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.passport_textview.setCompoundDrawables(null, null, drawable, null);
			}else{
				holder.tui_detail_layout.setVisibility(View.GONE);
				Drawable  drawable= getResources().getDrawable(R.drawable.visa_room_down_gray_arrow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.passport_textview.setCompoundDrawables(null, null, drawable, null);
			}
			// Resets the colors on every bind, because a recycled row may still be grey from a
			// cancelled refund.
			setGrayText(holder, false);
			
			holder.passport_textview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (expandPosition == position) {
						expandPosition = -1;
					} else {
						expandPosition = position;
					}
					notifyDataSetChanged();
				}
			});
			
			holder.passport_textview.setText(GetTicketStatus(passengerData.getTicketStatus(), passengerData.getStatus(), mOrderStatus,
					refundInfo.getDriver(), refundInfo.getRefundAgreement()));
			
			// Agreement "1" shows the accepted text. "2" shows the cancelled text and greys the
			// row.
			if(refundInfo.getRefundAgreement() != null){
				if(refundInfo.getRefundAgreement().equals("1")){
					holder.tv_tui_status.setText("同意退票");
				}else if(refundInfo.getRefundAgreement().equals("2")){
					holder.tv_tui_status.setText("取消退票");
					setGrayText(holder, true);
				}
			}
			
			// Ticket "3" shows the price and the result without buttons. A set agreement other
			// than "0" shows only the price. A non-zero refund amount with no answer yet shows the
			// price and the buttons. For example, agreement "0" with money "350" offers the
			// buttons. Anything else hides the price block.
			if(passengerData.getTicketStatus().equals("3")){
				holder.tui_btn_layout.setVisibility(View.GONE);
				holder.tv_note.setVisibility(View.GONE);
				holder.note_layout.setVisibility(View.GONE);
				holder.price_layout.setVisibility(View.VISIBLE);
				holder.tui_status_layout.setVisibility(View.VISIBLE);
			}else if(refundInfo.getRefundAgreement() != null
					&& !refundInfo.getRefundAgreement().equals("0")
					&& !TextUtils.isEmpty(refundInfo.getRefundAgreement())){
				holder.tui_btn_layout.setVisibility(View.GONE);
				holder.tv_note.setVisibility(View.GONE);
				holder.note_layout.setVisibility(View.GONE);
				holder.price_layout.setVisibility(View.VISIBLE);
			}else if(refundInfo.getRefundMoney() != null
					&& !TextUtils.isEmpty(refundInfo.getRefundMoney())
					&& !refundInfo.getRefundMoney().equals("0")){
				holder.price_layout.setVisibility(View.VISIBLE);
				holder.tui_btn_layout.setVisibility(View.VISIBLE);
				holder.tv_note.setVisibility(View.VISIBLE);
				holder.note_layout.setVisibility(View.VISIBLE);
				
				holder.btn_apply.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						GoogleGTM_U.sendV3event("flight_order_detail","flight_refund scheme_agree","退票方案同意",0);
						// Refund answers use tag "2", which routes them to the refund agreement
						// endpoint.
						ShowButtonDialog("请您再次确认是否退票？", "2", "1", passengerData.getPassenger_id(), refundInfo.getApplyId());
					}
				});
				
				holder.tv_refuse_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						GoogleGTM_U.sendV3event("flight_order_detail","flight_refund scheme_refuse","退票方案拒绝",0);
						ShowButtonDialog("此退票方案不符合您的要求，我们将保留您已出票信息，是否确定取消退票？", "2", "2", passengerData.getPassenger_id(), refundInfo.getApplyId());
					}
				});
			}else{
				holder.price_layout.setVisibility(View.GONE);
				holder.tv_note.setVisibility(View.GONE);
				holder.note_layout.setVisibility(View.GONE);
			}
			
			return convertView;
		}
	}

	/**
	 * Main passenger list, expanded one at a time. Each row shows identity details, the status
	 * from checkPersonStatus, and for issued tickets the ticket number and an itinerary download.
	 */
	private class FlightAdapter extends BaseAdapter {

		private ArrayList<FlightPassenagerData> mArrayList;
		private LayoutInflater mLayoutInflater;
		private Context mContext;
		private int expandPosition = -1;

		public FlightAdapter(Context context,
				ArrayList<FlightPassenagerData> arrayList) {
			this.mArrayList = arrayList;
			this.mContext = context;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void updateAdapter(ArrayList<FlightPassenagerData> data) {
			this.mArrayList = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public FlightPassenagerData getItem(int position) {
			if (null != mArrayList && position < mArrayList.size())
				return mArrayList.get(position);
			else {
				return null;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup group) {
			FlightPassenagerViewHolder holder = null;
			if (null == convertView) {
				holder = new FlightPassenagerViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.item_dlight_order_person_layout, group, false);
				holder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
				holder.pname_textview = (TextView) convertView.findViewById(R.id.pname_textview);
				holder.person_detail_layout = (RelativeLayout) convertView
						.findViewById(R.id.person_detail_layout);

				holder.tv_passenger_status_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_status_value);
				holder.passenger_status_layout = (LinearLayout) convertView.findViewById(R.id.passenger_status_layout);
				holder.download_layout = (LinearLayout) convertView
						.findViewById(R.id.download_layout);
				holder.tv_passenger_no_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_no_value);
				holder.btn_download = (TextView) convertView.findViewById(R.id.btn_download);

				holder.tv_passenger_type_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_type_value);
				holder.tv_passenger_pinyin_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_pinyin_value);
				holder.tv_passenger_name_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_name_value);
				holder.tv_passenger_cardnum_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_cardnum_value);
				holder.tv_passenger_country_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_country_value);
				holder.tv_passenger_expries_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_expries_value);

				holder.tv_passenger_nation_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_nation_value);

				holder.tv_passenger_birth_value = (TextView) convertView
						.findViewById(R.id.tv_passenger_birth_value);
				holder.ticketno_linearlayout = (LinearLayout) convertView
						.findViewById(R.id.ticketno_linearlayout);
				
				convertView.setTag(holder);
			} else {
				holder = (FlightPassenagerViewHolder) convertView.getTag();
			}
			if (null == mArrayList || position >= mArrayList.size())
				return convertView;
			final FlightPassenagerData passengerData = mArrayList.get(position);
			if (null == passengerData)
				return convertView;

			// 1-based label, so position 0 is shown as the first passenger.
			holder.name_textview.setText("第" + (position + 1) + "个乘机人");
			holder.pname_textview.setText(passengerData.getName());
			if(expandPosition == position){
				holder.person_detail_layout.setVisibility(View.VISIBLE);
				Drawable  drawable= getResources().getDrawable(R.drawable.visa_room_up_gray_arrow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.pname_textview.setCompoundDrawables(null, null, drawable, null);
			}else{
				holder.person_detail_layout.setVisibility(View.GONE);
				Drawable  drawable= getResources().getDrawable(R.drawable.visa_room_down_gray_arrow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.pname_textview.setCompoundDrawables(null, null, drawable, null);
			}
			
			
			holder.pname_textview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (expandPosition == position) {
						expandPosition = -1;
					} else {
						expandPosition = position;
					}
					notifyDataSetChanged();
				}
			});

			holder.tv_passenger_birth_value
					.setText(String_U.ConvertDate(passengerData.getBirthday()));
			// Shown as "name(code)". While the country list has not arrived the name is "" and
			// only "(code)" appears.
			holder.tv_passenger_nation_value.setText(getCountryName(passengerData.getNationality())+"("+ passengerData.getNationality()+")");
			holder.tv_passenger_expries_value
					.setText(String_U.ConvertDate(passengerData
							.getCardExpired()));
			holder.tv_passenger_country_value.setText(getCountryName(passengerData.getCardIssuePlace())+"("+ passengerData.getCardIssuePlace()+")");
			holder.tv_passenger_cardnum_value.setText(passengerData.getCardNum());
			// Null, empty or "M" gives the male label; any other value gives the female label.
			String sex = "男";
			if (passengerData.getGender() == null
					|| TextUtils.isEmpty(passengerData.getGender())) {
				sex = "男";
			} else {
				if (String_U.equal(passengerData.getGender(), "M")) {
					sex = "男";
				} else {
					sex = "女";
				}
			}
			holder.tv_passenger_name_value.setText(sex);
			holder.tv_passenger_pinyin_value.setText(passengerData.getName());
			// Age type "0" is shown as adult and anything else as child. getAgeType must be
			// non-null.
			if (passengerData.getAgeType().equals("0")) {
				holder.tv_passenger_type_value.setText("成人");
			}else{
				holder.tv_passenger_type_value.setText("儿童");
			}
			 String status = passengerData.getTicketStatus();
			 String payStatus = passengerData.getStatus();
			 
			 holder.tv_passenger_status_value.setText(checkPersonStatus(passengerData));
			 
			 // The status block is hidden for orders "1" and "7" and for passengers with pay
			 // status "2".
			 if ((!mOrderStatus.equals("1")) 
						&& !payStatus.equals("2") && (!mOrderStatus.equals("7"))) {
					holder.passenger_status_layout.setVisibility(View.VISIBLE);
					
					 // Ticket statuses "1", "3", "4", "5" and "6" hide the download. Any other
					 // status, such as "2", shows it.
					 if(status.equals("3")|| status.equals("4") || status.equals("1") || status.equals("5") || status.equals("6")  ){ 
						 holder.download_layout.setVisibility(View.GONE);
						 holder.ticketno_linearlayout.setVisibility(View.GONE);
					 }else{
						 holder.download_layout.setVisibility(View.VISIBLE);
						 holder.tv_passenger_no_value.setText(passengerData
									.getFlight_ticket_sn());
						 holder.ticketno_linearlayout.setVisibility(View.VISIBLE);
							holder.btn_download.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent i = new Intent(FlightOrderDetailsActivity.this,HomeMainWebViewActivity.class);
									i.putExtra("from", "行程单");
									// The itinerary page gets the order, sub-order, passenger and
									// user ids, plus flag=1.
									String url = Constants.WEBVIEW_URL + "flightItinerary"+
											"?tradeId="+ tradeid
											+"&orderId="+tradeData.getSubOrderSn()
											+"&passengerId="+passengerData.getPassenger_id() 
											+"&uid=" +LoginServer_U.getInstance(FlightOrderDetailsActivity.this).getUserId();
									url +="&flag=1" ;
									i.putExtra("web_url", url);
									startActivity(i);
								}
							});
					 }
					 
					 // Decides the ticket-number row again from the status label, overriding the
					 // choice made above: it shows only for "已出票".
					 String personStatus = checkPersonStatus(passengerData);
					 if (personStatus.equals("已出票")) {
						holder.ticketno_linearlayout.setVisibility(View.VISIBLE);
						holder.tv_passenger_no_value.setText(passengerData
								.getFlight_ticket_sn());
					 }else{
						 holder.ticketno_linearlayout.setVisibility(View.GONE);
					 }
				}else{
					holder.passenger_status_layout.setVisibility(View.GONE);
					holder.download_layout.setVisibility(View.GONE);
					holder.ticketno_linearlayout.setVisibility(View.GONE);
				}
			return convertView;
		}

		/**
		 * Chooses which driver and agreement feed GetTicketStatus. With only a change record it
		 * uses the first record's apply driver and agreement. With only a refund it uses the
		 * refund's. With both, it uses the refund when Tools_U.compare_time(refund time, change
		 * time) returns 1. With neither, it uses driver "" and agreement "0".
		 */
		private String checkPersonStatus(FlightPassenagerData passengerData) {
			ArrayList<UpdateTripDateData> updateTripDateDatas = passengerData.getUpdateTripDate();
			RefundInfo refundInfo = passengerData.getRefundInfo();
			
			String s = "";
			if(updateTripDateDatas != null && updateTripDateDatas.size()>0){// 有申请改期记录
				UpdateTripDateData updateTripDateData = updateTripDateDatas.get(0);
				UpdateTripDateApplyData updateTripDateApplyData = updateTripDateData.getUpdateTripDateApply();
				if(refundInfo == null){
					s = GetTicketStatus(passengerData.getTicketStatus(),passengerData.getStatus(),mOrderStatus,
			        		 updateTripDateApplyData.getDriver(), updateTripDateData.getUpdateTripDateAgreement());
				}else{
					String refundtime = refundInfo.getCreateRefundTime();
					String changeTime = updateTripDateData.getCreateApplyTime();
					if(Tools_U.compare_time(refundtime, changeTime) == 1){
						s = GetTicketStatus(passengerData.getTicketStatus(),passengerData.getStatus(),mOrderStatus,
								refundInfo.getDriver(),refundInfo.getRefundAgreement());
					}else{
						s = GetTicketStatus(passengerData.getTicketStatus(),passengerData.getStatus(),mOrderStatus,
				        		 updateTripDateApplyData.getDriver(), updateTripDateData.getUpdateTripDateAgreement());
					}
				}
				
			}else{ // 没有改期记录
				if(refundInfo != null){
					s= GetTicketStatus(passengerData.getTicketStatus(),passengerData.getStatus(),mOrderStatus,
							refundInfo.getDriver(),refundInfo.getRefundAgreement());
				}else{
					s= GetTicketStatus(passengerData.getTicketStatus(),passengerData.getStatus(),mOrderStatus,
							"","0");
				}
			}
			
			return s;
		}
		
	}
	
	/**
	 * Any broadcast with the Refresh_New_Data action reloads the order.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				initData();
			}
		}; 
	/**
	 * Remaining countdown ticks. The initial 100 is replaced in updateView before the task is
	 * scheduled.
	 */
	public long recLen = 100;
	/**
	 * One Timer for the activity's lifetime. It is cancelled at zero and in onDestroy, and a
	 * cancelled Timer cannot schedule again.
	 */
	Timer timer = new Timer();
	 
	/**
	 * Created while the activity is built on the main thread, so its messages run there. That lets
	 * the Timer thread's ticks update views.
	 */
	final Handler handler = new Handler() {
        @Override
		public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:

                    remainTime.setText(CustomDigitalClock.dealTime(recLen));

                    // At zero or below the ticking stops and the order is reloaded to pick up its
                    // new state.
                    if (recLen <= 0) {
            			timer.cancel();
            			initData();
            		}
                    break;

            }

        }
    };
	
	/**
	 * Runs on the Timer's own thread. It changes recLen there and leaves the view work to the
	 * handler.
	 */
	TimerTask task = new TimerTask() {

        @Override

        public void run() {

            recLen--;

            Message message = new Message();

            message.what = 1;

            handler.sendMessage(message);
        }
    };
    
    /**
     * Reloads the order after Payment_U reports an update.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			initData();
			isStatusChange = true;
		}
	};
	
	/**
	 * Stops the ticks, drops pending messages so the handler never touches destroyed views, and
	 * unregisters the receiver registered in onCreate.
	 */
	@Override
	protected void onDestroy() {
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	/**
	 * Drops a fraction that is zero: "1200.00" becomes "1200", "99.50" stays, and null or ""
	 * becomes "0". Without a dot, indexOf gives -1 and the whole string is parsed as the fraction,
	 * so "1200" is returned unchanged. The value must parse as a double and its fraction digits as
	 * an int, or NumberFormatException goes to the caller.
	 */
	protected String GetMoney(String refPrice) {// 去掉无用的小数，前端要全format完成
		double a;
		if (null != refPrice && !"".equals(refPrice)) {
			a = Double.parseDouble(refPrice);
			int index = refPrice.indexOf(".");
			String s = refPrice.substring(index + 1, refPrice.length());
			int in = Integer.parseInt(s);
			if(in == 0){
				// Rounds only when the fraction is zero, so rounding never changes the amount.
				long result = Math.round(a);
				refPrice = result+"";
			}
		} else {
			refPrice = "0";
		}
		return refPrice;

	}
	
	/**
	 * 经过时间 从第一段起飞时间到最后一段飞机降落时间的时间
	 */
	public static String acrossTimes(ArrayList<SegmentData> data) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		long fromDuring = 0;// 飞行及中转总时长（分钟）
		try {
			if (data != null && data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					SegmentData segmentData = data.get(i);
					// Total time is the flight durations plus each layover between a segment's
					// arrival and the next departure. For example, 120 and 95 minutes with a
					// 75-minute gap give 290, shown as "4h50m".
					fromDuring = fromDuring+ Long.parseLong(segmentData.getDuration());
					int nextIndex = i + 1;
					if (i < (data.size() - 1)) {
						SegmentData next = data.get(nextIndex);
						String depTime = next.getDepTime();
						String arrTime = segmentData.getArrTime();
						long betweenMiu = GetBetweenMin(arrTime, depTime); // 转机间隔时间
						fromDuring = fromDuring + betweenMiu;
					}
				}

			}
		} catch (Exception e) {
		}

		int h = (int) (fromDuring / 60);
		int m = (int) (fromDuring % 60);

		return h + "h" + m + "m";
	}
	
	/**
	 * Turns "yyyyMMddHHmm" into "yyyy-MM-dd HH:mm". It needs at least 12 characters; null or empty
	 * returns "".
	 */
	private static String convertDateStr(String date){
    	
    	if (null == date || TextUtils.isEmpty(date)) { 
    		return "";
    	}
    	String strYear = date.substring(0, 4);
    	String strMonth = date.substring(4, 6);
    	String strDay = date.substring(6, 8);
    	
    	String strHour = date.substring(8, 10);
    	String strMiu = date.substring(10, 12);
    	
    	return strYear +"-" + strMonth +"-"+strDay+" " + strHour+":"+strMiu;
    }
	
	/**
	 * Hour digits of a compact time, characters 8–10.
	 */
	private static int subHour(String time)
	{
		return Integer.parseInt(time.substring(8, 10));
	}

	/**
	 * Minute digits of a compact time, characters 10–12.
	 */
	private static int subMin(String time)
	{
		return Integer.parseInt(time.substring(10, 12));
	}
	
	/**
	 * 计算两个时间差，返回分钟数
	 * 
	 * @param beginDate
	 * @param enddate
	 * @return
	 */
	private static long GetBetweenMin(String beginDate, String enddate) {
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date begin = null;
		try {
			// A failed parse leaves begin or end null, and the subtraction below then throws
			// NullPointerException. acrossTimes, the caller here, catches it.
			begin = dfs.parse(convertDateStr(beginDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date end = null;
		try {
			end = dfs.parse(convertDateStr(enddate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Milliseconds to whole minutes. For example, 12:30 to 14:15 gives 105.
		return (end.getTime() - begin.getTime()) / 1000 / 60;
	}
	
	/**
	 * Formats the gap between two compact times as days, hours and minutes, each part only from
	 * its largest non-zero unit down. For example, 26h05m gives "1天2小时5分0秒". A gap under a minute,
	 * or a negative one, returns "".
	 */
	private static String GetBetweenTime(String beginDate, String enddate) {
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date begin = null;
		try {
			begin = dfs.parse(convertDateStr(beginDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date end = null;
		try {
			end = dfs.parse(convertDateStr(enddate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long between = (end.getTime() - begin.getTime()) / 1000;// 除以1000是为了转换成秒
		
		long day1 = between / (24 * 3600);
		long hour1 = between % (24 * 3600) / 3600;
		long minute1 = between % 3600 / 60;
		long second1 = between % 60/60;

		if (day1 > 0L) {
			return day1 + "天" + hour1 + "小时" + minute1 + "分" + second1 + "秒";
		} else if (hour1 > 0L) {
			return hour1 + "小时" + minute1 + "分" + second1 + "秒";
		} else if (minute1 > 0L) {
			return minute1 + "分" + second1 + "秒";
		} else if (minute1 > 0L) {
			return second1 + "秒";
		} else {
			return "";
		}
	}
    
    
	/**
	 * Returns 0 for null, empty or unparseable text, so callers never see an exception.
	 */
	private int string2Int(String str) {
		int total = 0;
		if (str == null || TextUtils.isEmpty(str)) {
			return 0;
		}
		try {
			total = Integer.parseInt(str);
		} catch (Exception e) {
		}
		return total;
	}
	
	/**
	 * The amount a payment sends. Every status except "4" pays the full shouldPay. Status "4" pays
	 * shouldPay minus paidMoney, matching the difference shown in updateView.
	 */
	private String amountDue() {
		if(!String_U.equal("4", tradeData.getOrderStatus())){
			return GetMoney(tradeData.getShouldPay());
		}
		double flight_price = string2float(GetMoney(tradeData.getShouldPay()))-string2float(GetMoney(tradeData.getPaidMoney()));
		// Two decimals, for example 1200 − 1000.5 gives "199.50", while the non-"4" path returns
		// GetMoney's trimmed text.
		return String.format("%.2f", flight_price);
	}

	/**
	 * Parsed as a float and widened to double, so values carry float precision; "1000.10" becomes
	 * about 1000.0999755859375. Null, empty or bad text gives 0.
	 */
	private double string2float(String str) {
		double total = 0;
		if (str == null || TextUtils.isEmpty(str)) {
			return 0;
		}
		try {
			total = Float.parseFloat(str);
		} catch (Exception e) {
		}
		return total;
	}
	
	/**
	 * "HH:mm" from a compact "yyyyMMddHHmm" time, for example "...1430" gives "14:30". It needs at
	 * least 12 characters.
	 */
	private String getDateStr(String date) {
		String strHour = date.substring(8, 10);
		String strMiu = date.substring(10, 12);
		return strHour + ":" + strMiu;
	}
}
