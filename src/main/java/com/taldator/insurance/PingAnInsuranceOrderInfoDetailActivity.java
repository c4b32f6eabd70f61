/*
 * Shows one insurance order's details and lets the user pay for it, cancel a single insured
 * person's sub-order, or download that sub-order's policy file. onCreate reads the ids from the
 * launching Intent and binds the views, then initData asks the server for the order detail. Every
 * request goes through an UpdateResponseImpl with this activity as listener, so onResponse
 * receives all three reply kinds and tells them apart by class. A detail reply fills the header,
 * the policyholder, the invoice and one inflated row per sub-order. A successful cancel or a
 * payment update reloads the detail, and a payment update or a result with request code 1234 sets
 * isStatusChange so that leaving the screen returns RESULT_OK.
 */
package com.taldator.insurance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.PingAnCancleInsuranceOrderRequestData;
import com.taldator.net.request.PingAnCancleInsuranceOrderRequestVo;
import com.taldator.net.request.PingAnInsuranceOrderRequestData;
import com.taldator.net.request.PingAnInsuranceOrderRequestVo;
import com.taldator.net.response.CancelPingAnOrderResponseData;
import com.taldator.net.response.CancelPingAnOrderResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PingAnInsurContactOrderDetailResponseData;
import com.taldator.net.response.PingAnInsurFileResponseData;
import com.taldator.net.response.PingAnInsurFileResponseVo;
import com.taldator.net.response.PingAnInsurInvoiceOrderDetailResponseData;
import com.taldator.net.response.PingAnInsurOrderDetailResponseData;
import com.taldator.net.response.PingAnInsurOrderDetailResponseVo;
import com.taldator.net.response.PingAnInsurPersonOrderDetailResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;

import java.util.ArrayList;

/**
 * Acts as the click listener for the back image and the pay button, and as the ResponseListener
 * that receives every network reply of this screen.
 */
public class PingAnInsuranceOrderInfoDetailActivity extends BaseActivity implements View.OnClickListener,ResponseListener{

	/**
	 * Container that updateSubordersView empties and refills with one inflated row per sub-order.
	 */
	private LinearLayout pingan_insured_linearlayout;
	private TextView pingan_name_textview;
	private TextView pingan_ordernum_textview;
	private TextView pingan_price_textview;

	private TextView pingan_policyholder_znname_value_textview;
	private TextView pingan_policyholder_surname_value_textview;
	private TextView pingan_policyholder_name_value_textview;
	private TextView pingan_policyholder_sex_value_textview;
	private TextView pingan_policyholder_birthday_value_textview;
	private TextView pingan_policyholder_certype_value_textview;
	private TextView pingan_policyholder_cernumber_value_textview;
	private TextView pingan_policyholder_mobile_value_textview;
	private TextView pingan_policyholder_email_value_textview;
	/**
	 * Pay button; updateView shows it only while the order's trade_status is "1".
	 */
	private TextView pinganinsurance_display_next_button;
	
	private TextView pingan_invoice_name_value_textview;
	private TextView pingan_invoice_province_value_textview;
	private TextView pingan_invoice_address_value_textview;
	private TextView pingan_invoice_zipcode_value_textview;
	private TextView pingan_invoice_mobile_value_textview;
	/**
	 * Invoice block, hidden when the detail has no invoice or the invoice address is empty.
	 */
	private RelativeLayout pingan_invoice_relativelayout;

	/**
	 * One show and one hide animation, created once in onCreate and shared by the detail toggles
	 * of all sub-order rows.
	 */
	private Animation showTranslateAnimation;
	private Animation hiddenTranslateAnimation;
	private String policy;
	/**
	 * Order id from the "tradeId" extra; the detail, file and cancel requests and the payment all
	 * send it as the order id.
	 */
	private String trade_id;
	private String order_id;
	private String trade_status;
	private String productId;
	/**
	 * Amount to pay, copied from insurance_amount in updateView; it stays null until a detail
	 * reply has been applied.
	 */
	private String shouldPrice;
	/**
	 * Set once the order may have changed, by a payment update or a request code 1234 result;
	 * onBackPressed then returns RESULT_OK. Nothing resets it to false.
	 */
	private boolean isStatusChange;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showTranslateAnimation = Animation_U.showTranslateAnimation();
		hiddenTranslateAnimation = Animation_U.hiddenTranslateAnimation();
		// A missing extra leaves its field null; trade_id is passed to every request without a
		// check.
		order_id = getIntent().getStringExtra("sub_order_sn");
		trade_id = getIntent().getStringExtra("tradeId");
		policy = getIntent().getStringExtra("insurance_policy");
		productId = getIntent().getStringExtra("productId");
		// initView must run before initData, because the reply handler writes into the views that
		// initView binds.
		initView();
		initData();
	}

	private void initView() {
		// The layout is set here, so every findViewById below depends on this call coming first.
		setContentView(R.layout.activity_pinganinsurance_order_info);
		TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
		// The returned back image gets this activity as listener; onClick recognises it by
		// R.id.top_title_back_left_imageButton.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		pingan_insured_linearlayout = (LinearLayout) findViewById(R.id.pingan_insured_linearlayout);
		pingan_name_textview = (TextView) findViewById(R.id.pingan_name_textview);
		pingan_ordernum_textview = (TextView) findViewById(R.id.pingan_ordernum_textview);
		pingan_price_textview = (TextView) findViewById(R.id.pingan_price_textview);

		pingan_policyholder_znname_value_textview = (TextView) findViewById(R.id.pingan_policyholder_znname_value_textview);
		pingan_policyholder_surname_value_textview = (TextView) findViewById(R.id.pingan_policyholder_surname_value_textview);
		pingan_policyholder_name_value_textview = (TextView) findViewById(R.id.pingan_policyholder_name_value_textview);
		pingan_policyholder_sex_value_textview = (TextView) findViewById(R.id.pingan_policyholder_sex_value_textview);
		pingan_policyholder_birthday_value_textview = (TextView) findViewById(R.id.pingan_policyholder_birthday_value_textview);
		pingan_policyholder_certype_value_textview = (TextView) findViewById(R.id.pingan_policyholder_certype_value_textview);
		pingan_policyholder_cernumber_value_textview = (TextView) findViewById(R.id.pingan_policyholder_cernumber_value_textview);
		pingan_policyholder_mobile_value_textview = (TextView) findViewById(R.id.pingan_policyholder_mobile_value_textview);
		pingan_policyholder_email_value_textview = (TextView) findViewById(R.id.pingan_policyholder_email_value_textview);
		pinganinsurance_display_next_button = (TextView) findViewById(R.id.pinganinsurance_display_next_button);
		pinganinsurance_display_next_button.setOnClickListener(this);
		
		pingan_invoice_name_value_textview = (TextView) findViewById(R.id.pingan_invoice_name_value_textview);
		pingan_invoice_province_value_textview = (TextView) findViewById(R.id.pingan_invoice_province_value_textview);
		pingan_invoice_address_value_textview = (TextView) findViewById(R.id.pingan_invoice_address_value_textview);
		pingan_invoice_zipcode_value_textview = (TextView) findViewById(R.id.pingan_invoice_zipcode_value_textview);
		pingan_invoice_mobile_value_textview = (TextView) findViewById(R.id.pingan_invoice_mobile_value_textview);
		pingan_invoice_relativelayout = (RelativeLayout) findViewById(R.id.pingan_invoice_relativelayout);
	}

	/**
	 * Requests the order detail for trade_id on behalf of the logged-in user. It runs at start,
	 * after a successful cancel and after a payment update. The progress dialog opened here is
	 * closed in onResponse or onErrorResponse.
	 */
	private void initData() {
		showDialog();
		PingAnInsuranceOrderRequestVo pingAnInsuranceVo = new PingAnInsuranceOrderRequestVo();
		PingAnInsuranceOrderRequestData pingAnInsuranceData = new PingAnInsuranceOrderRequestData();
		pingAnInsuranceData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		pingAnInsuranceData.setOrder_id(trade_id);
		pingAnInsuranceVo.setData(pingAnInsuranceData);
		// URL_U builds the full request URL from the request object and the endpoint constant. The
		// reply is parsed into PingAnInsurOrderDetailResponseVo, and onResponse uses that class to
		// recognise it.
		String url = URL_U.assemURLPlusStringAppKey(this, pingAnInsuranceVo, Constants.GETANINSURANCEORDERDETAIL);

		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, PingAnInsurOrderDetailResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * Requests the policy file of one sub-order and sends both the parent trade_id and the
	 * sub-order id. The reply reaches onResponse as PingAnInsurFileResponseVo and starts a
	 * download when it carries a file URL.
	 */
	private void getAnInsuranceFile(String sub_order_id) {
		showDialog();
		PingAnInsuranceOrderRequestVo pingAnInsuranceVo = new PingAnInsuranceOrderRequestVo();
		PingAnInsuranceOrderRequestData pingAnInsuranceData = new PingAnInsuranceOrderRequestData();
		pingAnInsuranceData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		pingAnInsuranceData.setOrder_id(trade_id);
		pingAnInsuranceData.setSub_order_id(sub_order_id);

		pingAnInsuranceVo.setData(pingAnInsuranceData);
		String url = URL_U.assemURLPlusStringAppKey(this, pingAnInsuranceVo, Constants.GETPINGANINSURANCEFILE_URL);

		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, PingAnInsurFileResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	// 监听器
	private Payment_U.OnNotifyUpdateListener	onNotifyUpdateListener		= new Payment_U.OnNotifyUpdateListener() {
		@Override
		public void onUpdate() {
			initData();
			isStatusChange = true;
		}
	};

	@Override
	public void onClick(View v) {
		// Each case is matched by view id: the back image and the pay button.
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:{
				onBackPressed();
			}break;
			case R.id.pinganinsurance_display_next_button:{
				// The product name is read back from the header view, so it is empty until a
				// detail reply has filled it. Payment is refused in that case.
				final String  trade_name = pingan_name_textview.getText().toString();
				if(TextUtils.isEmpty(trade_name)){
					Toast_U.showToast(this, "获取商品名称失败！");
					return;
				}
				// Payment starts only after the user picks a method in the dialog; the handler
				// below runs once for each pick.
				PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, true, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						// The dialog position is mapped to the payment type code sent to the
						// server: 0 gives "1", 1 gives "6", and 2 gives "15". Any other position
						// leaves an empty string.
						String paymentType = "";
						switch (position) {
							case 0: {
								paymentType = "1";
							}break;
							case 1: {
								paymentType = "6";
							}break;
							case 2: {
								paymentType = "15";
							}break;
						}
						OrderData orderData = new OrderData();
						orderData.bMyOrderRoute = true;
						// Pays the whole order: the order id is trade_id, the sub-order id is
						// empty, and the amount is shouldPrice from the last detail reply.
						orderData.setOrder_sn(trade_id);
						orderData.setSub_order_sn("");
						orderData.setAmount(shouldPrice);
						orderData.setTrade_name(trade_name);
						orderData.setAccount_id(LoginServer_U.getInstance(PingAnInsuranceOrderInfoDetailActivity.this).getUserId());
						orderData.setTrade_detail(trade_name);
						orderData.setProductId(productId);
						orderData.setTrade_type("21");
						orderData.setPingAnInsure("3");
						String source = "Insurance";
						// The server notification URL is the insurance base URL with trade_id
						// appended.
						String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_INSURANCE + trade_id;
						Payment_U mPayment_U = new Payment_U(PingAnInsuranceOrderInfoDetailActivity.this, orderData);
						mPayment_U.getNewServerPayParams(paymentType, source, async_url,LoginServer_U.getInstance(PingAnInsuranceOrderInfoDetailActivity.this).getUserId());
						// Registered on this Payment_U instance, so its onUpdate reloads the
						// detail for this order.
						mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
					}
				});
			}break;
			default:
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result with request code 1234, whatever its resultCode, marks the order as changed
		// and closes this screen.
		if(requestCode == 1234){
			isStatusChange = true;
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set only when something changed; otherwise the caller gets the default
		// RESULT_CANCELED.
		if(isStatusChange){
			setResult(Activity.RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// The dialog is dismissed first for every reply, because each request opened one.
		dismissDialog();
		if (responseVo != null) {
			// Code 100000 counts as success for all three reply kinds. Any other code shows the
			// generic error toast.
			if (responseVo instanceof PingAnInsurOrderDetailResponseVo) {
				PingAnInsurOrderDetailResponseVo pingAnInsuranceDetailsResponseVo = (PingAnInsurOrderDetailResponseVo) responseVo;
				if (pingAnInsuranceDetailsResponseVo.getCode() == 100000) {

					PingAnInsurOrderDetailResponseData pingAnInsuranceDetailData = pingAnInsuranceDetailsResponseVo.getData();
					if (pingAnInsuranceDetailData != null) {
						updateView(pingAnInsuranceDetailData);
					}

				} else {
					toastError();
				}
			}else if(responseVo instanceof CancelPingAnOrderResponseVo){
				CancelPingAnOrderResponseVo cancelPingAnOrderVo = (CancelPingAnOrderResponseVo) responseVo;
				if (cancelPingAnOrderVo.getCode() == 100000) {

					CancelPingAnOrderResponseData cancelPingAnData = cancelPingAnOrderVo.getData();
					if (cancelPingAnData != null) {
						// The cancel outcome is read from msg. "1" shows a success toast and
						// reloads the detail so the rows show the new state, and "0" shows a
						// failure toast. Any other value shows nothing.
						if(String_U.equal(cancelPingAnData.getMsg(),"1")){
							Toast_U.showToast(this, "取消成功");
							initData();
						}else if(String_U.equal(cancelPingAnData.getMsg(),"0")){
							Toast_U.showToast(this, "取消失败");
						}
					}

				}else{
					toastError();
				}
			}else if(responseVo instanceof PingAnInsurFileResponseVo){
				PingAnInsurFileResponseVo pingAnInsurFileVo = (PingAnInsurFileResponseVo) responseVo;
				if(pingAnInsurFileVo.getCode() == 100000){
					PingAnInsurFileResponseData pingAnInsurFileData = pingAnInsurFileVo.getData();
					// Null data or an empty file URL ends here silently, with no toast.
					if(pingAnInsurFileData != null && !TextUtils.isEmpty(pingAnInsurFileData.getFilesurl())){
						Update_U update_U = new Update_U(this,new BroadcastReceiver() {
							
							@Override
							public void onReceive(Context arg0, Intent arg1) {
								
							}
						});
						// The current time in milliseconds is part of the file name, so repeated
						// downloads get distinct names.
						update_U.setPdfName("保单"+System.currentTimeMillis()+".pdf");
						Log_U.SystemOut("===="+"fileUrl========="+pingAnInsurFileData.getFilesurl());
						update_U.download(pingAnInsurFileData.getFilesurl());
					}
				}else{
					toastError();
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Every failed request ends here: the dialog is closed and one generic toast is shown,
		// with no retry.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * Fills the screen from one detail reply. Each call rewrites the views it touches, so a reload
	 * after payment or cancel replaces the previous values.
	 */
	private void updateView(PingAnInsurOrderDetailResponseData pingAnInsuranceDetailData) {

		pingan_name_textview.setText(pingAnInsuranceDetailData.getSub_name());
		pingan_ordernum_textview.setText("订单号：" + pingAnInsuranceDetailData.getOrder_id());
		pingan_price_textview.setText("￥"+pingAnInsuranceDetailData.getInsurance_amount());
		// Kept for the pay button, which sends this exact string as the amount.
		shouldPrice = pingAnInsuranceDetailData.getInsurance_amount();
		PingAnInsurContactOrderDetailResponseData contact_persons = pingAnInsuranceDetailData.getContact_persons();
		// Without contact data, the policyholder views keep whatever they showed before.
		if (contact_persons != null) {
			pingan_policyholder_znname_value_textview.setText(contact_persons.getName_cn());
			pingan_policyholder_surname_value_textview.setText(contact_persons.getName_en());

			String sexStr = contact_persons.getSex();
			// Sex "1" shows 男 and "2" shows 女; any other value leaves the view unchanged.
			if (String_U.equal(sexStr, "1")) {
				pingan_policyholder_sex_value_textview.setText("男");
			} else if (String_U.equal(sexStr, "2")) {
				pingan_policyholder_sex_value_textview.setText("女");
			}

			pingan_policyholder_birthday_value_textview.setText(contact_persons.getBirthday());
			pingan_policyholder_certype_value_textview.setText(Tools_U.getIdType(contact_persons.getId_type()));
			// Id type "2" shows the passport number; any other type shows the id number.
			if (String_U.equal(contact_persons.getId_type(), "2")) {
				pingan_policyholder_cernumber_value_textview.setText(contact_persons.getPassport_number());
			} else {
				pingan_policyholder_cernumber_value_textview.setText(contact_persons.getId_number());
			}
			pingan_policyholder_mobile_value_textview.setText(contact_persons.getPhone());
			pingan_policyholder_email_value_textview.setText(contact_persons.getEmail());

		}
		
		PingAnInsurInvoiceOrderDetailResponseData invoice  = pingAnInsuranceDetailData.getInvoice();
		if(invoice != null){
			// An invoice with an empty address is treated like no invoice and the block is hidden.
			if(TextUtils.isEmpty(invoice.getAddress())){
				pingan_invoice_relativelayout.setVisibility(View.GONE);
			}else{
				pingan_invoice_name_value_textview.setText(invoice.getUsername());
				pingan_invoice_address_value_textview.setText(invoice.getAddress());
				pingan_invoice_zipcode_value_textview.setText(invoice.getZipcode());
				pingan_invoice_mobile_value_textview.setText(invoice.getPhone());
				pingan_invoice_relativelayout.setVisibility(View.VISIBLE);
			}
		}else{
			pingan_invoice_relativelayout.setVisibility(View.GONE);
		}

		trade_status = pingAnInsuranceDetailData.getTrade_status();
		// "1".equals is called on the literal, so a null status hides the pay button instead of
		// throwing.
		if("1".equals(trade_status)){
			pinganinsurance_display_next_button.setVisibility(View.VISIBLE);
		}else{
			pinganinsurance_display_next_button.setVisibility(View.GONE);
		}
		ArrayList<PingAnInsurPersonOrderDetailResponseData> suborders = pingAnInsuranceDetailData.getSuborders();
		updateSubordersView(suborders);

	}
	
	/**
	 * Rebuilds one row per sub-order. A null list leaves the existing rows in place, and an empty
	 * list clears them.
	 */
	private void updateSubordersView(
			ArrayList<PingAnInsurPersonOrderDetailResponseData> suborders) {
		
		if(suborders != null){
			pingan_insured_linearlayout.removeAllViews();
			LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			int size = suborders.size(); 
			for (int i = 0; i < size; i++) {
				
				// Inflated with attachToRoot false so the parent supplies the layout params; the
				// row is added explicitly at the end of the loop.
				View view = mLayoutInflater.inflate(R.layout.activity_pingan_insured_item, pingan_insured_linearlayout, false);
				final TextView pingan_downloadpolicy_textview = (TextView) view.findViewById(R.id.pingan_downloadpolicy_textview);
				final TextView pingan_cancle_textview = (TextView) view.findViewById(R.id.pingan_cancle_textview);
				final ImageView detail_img = (ImageView) view.findViewById(R.id.detail_img);
				final LinearLayout pingan_detail_linearlayout = (LinearLayout) view.findViewById(R.id.pingan_detail_linearlayout);
				final RelativeLayout pingan_insured_relativelayout = (RelativeLayout) view.findViewById(R.id.pingan_insured_relativelayout);
				
				TextView sortnumtxt = (TextView) view.findViewById(R.id.sortnumtxt);
				// These locals shadow the header fields with the same names and refer to this
				// row's own views.
				TextView pingan_name_textview = (TextView) view.findViewById(R.id.pingan_name_textview);
				TextView pingan_ordernum_textview = (TextView) view.findViewById(R.id.pingan_ordernum_textview);
				TextView pingan_price_textview = (TextView) view.findViewById(R.id.pingan_price_textview);
				TextView pingan_state_textview = (TextView) view.findViewById(R.id.pingan_state_textview);
				TextView pingan_ordertime_textview = (TextView) view.findViewById(R.id.pingan_ordertime_textview);
				TextView pingan_error_textview = (TextView) view.findViewById(R.id.pingan_error_textview);

				//详情
				TextView pingan_insured_znname_value_textview = (TextView) view.findViewById(R.id.pingan_insured_znname_value_textview);
				TextView pingan_insured_surname_value_textview = (TextView) view.findViewById(R.id.pingan_insured_surname_value_textview);
				TextView pingan_insured_name_value_textview = (TextView) view.findViewById(R.id.pingan_insured_name_value_textview);
				TextView pingan_policyholder_sex_value_textview = (TextView) view.findViewById(R.id.pingan_insured_sex_value_textview);
				TextView pingan_insured_birthday_value_textview = (TextView) view.findViewById(R.id.pingan_insured_birthday_value_textview);
				TextView pingan_insured_certype_value_textview = (TextView) view.findViewById(R.id.pingan_insured_certype_value_textview);
				TextView pingan_insured_cernumber_value_textview = (TextView) view.findViewById(R.id.pingan_insured_cernumber_value_textview);
				TextView pingan_insured_mobile_value_textview = (TextView) view.findViewById(R.id.pingan_insured_mobile_value_textview);
				TextView pingan_insured_email_value_textview = (TextView) view.findViewById(R.id.pingan_insured_email_value_textview);

				// A null entry still gets a row added, but its views stay as inflated and get no
				// click handlers.
				final PingAnInsurPersonOrderDetailResponseData orderDetailInfo = suborders.get(i);
				if(orderDetailInfo != null){
					
					// The position is shown one-based, so the first sub-order shows 1.
					sortnumtxt.setText(""+(i+1));
					pingan_name_textview.setText(orderDetailInfo.getName_cn());
					pingan_ordernum_textview.setText("订单号："+orderDetailInfo.getSuborder_id());
					pingan_price_textview.setText("￥" + orderDetailInfo.getShouldpay());
					pingan_state_textview.setText(Tools_U.getInsuranceState(orderDetailInfo.getInsurance_status()));
					// The coverage line shows the start date with 00:00:00 appended and the end
					// date with 23:59:59 appended.
					pingan_ordertime_textview.setText("保险生效日期："+(orderDetailInfo.getEffective_startdate() + " 00:00:00")+"到"+(orderDetailInfo.getEffective_enddate()+" 23:59:59"));
					// Status "6" reveals the failure and refund notice. For other statuses the
					// view keeps the visibility it has in the row layout.
					if(String_U.equal(orderDetailInfo.getInsurance_status(),"6")){
						pingan_error_textview.setText("很抱歉，被保人的订单出保失败，退款将于3-5个工作日返回到您的支付账户，为您带来不便请您谅解");
						pingan_error_textview.setVisibility(View.VISIBLE);
					}
					pingan_insured_znname_value_textview.setText(orderDetailInfo.getName_cn());
					pingan_insured_surname_value_textview.setText(orderDetailInfo.getName_en());
					if(String_U.equal(orderDetailInfo.getSex(),"1")){
						pingan_policyholder_sex_value_textview.setText("男");
					}else if(String_U.equal(orderDetailInfo.getSex(), "2")){
						pingan_policyholder_sex_value_textview.setText("女");
					}
					pingan_insured_birthday_value_textview.setText(orderDetailInfo.getBirthday());
					pingan_insured_certype_value_textview.setText(Tools_U.getIdType(orderDetailInfo.getId_type()));
					if(String_U.equal(orderDetailInfo.getId_type(), "2")){
						pingan_insured_cernumber_value_textview.setText(orderDetailInfo.getPassport_number());
					}else{
						pingan_insured_cernumber_value_textview.setText(orderDetailInfo.getId_number());
					}
					pingan_insured_mobile_value_textview.setText(orderDetailInfo.getPhone());
					pingan_insured_email_value_textview.setText(orderDetailInfo.getEmail());

					// Download and cancel are offered only for status "1".
					if(String_U.equal("1",orderDetailInfo.getInsurance_status())){
						pingan_downloadpolicy_textview.setVisibility(View.VISIBLE);
						pingan_cancle_textview.setVisibility(View.VISIBLE);
					}else{
						pingan_downloadpolicy_textview.setVisibility(View.GONE);
						pingan_cancle_textview.setVisibility(View.GONE);
					}
					pingan_downloadpolicy_textview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							GoogleGTM_U.sendV3event("my_order","order_handle","down",0L);
							// orderDetailInfo is final, so this handler keeps the sub-order of its
							// own row.
							getAnInsuranceFile(orderDetailInfo.getSuborder_id());
						}
					});
					pingan_cancle_textview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Cancels only this row's sub-order, with no confirmation step. The
							// reply returns to onResponse as CancelPingAnOrderResponseVo.
							GoogleGTM_U.sendV3event("my_order","order_handle","cancelwarranty",0L);
							showDialog();
							PingAnCancleInsuranceOrderRequestVo cancleInsuranceOrderRequestVo = new PingAnCancleInsuranceOrderRequestVo();
							PingAnCancleInsuranceOrderRequestData cancleInsOrderData = new PingAnCancleInsuranceOrderRequestData();
							cancleInsOrderData.setAccount_id(LoginServer_U.getInstance(PingAnInsuranceOrderInfoDetailActivity.this).getUserId());
							cancleInsOrderData.setOrder_id(trade_id);
							cancleInsOrderData.setSub_order_id(orderDetailInfo.getSuborder_id());
							cancleInsuranceOrderRequestVo.setData(cancleInsOrderData);
							String url = URL_U.assemURLPlusStringAppKey(PingAnInsuranceOrderInfoDetailActivity.this, cancleInsuranceOrderRequestVo, Constants.CANCELANINSURANCECHILDORDER);
							UpdateResponseImpl mGeneralResponseImpl = new  UpdateResponseImpl(PingAnInsuranceOrderInfoDetailActivity.this,PingAnInsuranceOrderInfoDetailActivity.this,CancelPingAnOrderResponseVo.class);
							mGeneralResponseImpl.startNet(url);
						}
					});
					
					pingan_detail_linearlayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// isShown is true only when the panel and all its ancestors are
							// visible. The arrow is set to point down when collapsing and up when
							// expanding.
							final boolean isShow = pingan_insured_relativelayout.isShown();
							detail_img.setImageResource(isShow ? R.drawable.visa_room_down_gray_arrow:R.drawable.visa_room_up_gray_arrow);
							
							if(isShow){
								// The hide animation is shared by all rows, so its listener is
								// replaced on each click to target this row's panel. The panel
								// becomes GONE only when the animation ends.
								hiddenTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation arg0) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation arg0) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation arg0) {
										pingan_insured_relativelayout.setVisibility(View.GONE);
										// clearAnimation detaches the finished hide animation from
										// the now hidden panel.
										pingan_insured_relativelayout.clearAnimation();
									}
								});
								pingan_insured_relativelayout.startAnimation(hiddenTranslateAnimation);
							}else{
								// The panel is made visible before the show animation starts, so
								// the animation is drawn.
								pingan_insured_relativelayout.setVisibility(View.VISIBLE);
								pingan_insured_relativelayout.startAnimation(showTranslateAnimation);
							}
						}
					});
				}
				pingan_insured_linearlayout.addView(view);
			}
			
		}
	}

}
