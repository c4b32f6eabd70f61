/*
 * Shows one visa order's details fetched from the server and runs the follow-up actions: pay,
 * cancel, edit the contact, comment, refund and open the handling hall. onCreate builds the views
 * and then calls initData to request the detail. onResponse tells the detail reply from the cancel
 * reply by its class and routes the detail to setRefundStatus and getData, which fill the fields
 * and decide which controls show. The pay button first asks the UnionPay SDK for secure-element
 * info, then startPay turns the tapped label into a payment type code and hands an OrderData to
 * Payment_U. Fields such as mOrderMainInfoNewData, trade_name, countryCode and isToEvaluate are
 * set by getData and read by later click handlers, and isStatusChange makes onBackPressed report
 * RESULT_OK to the caller.
 */
package com.taldator.main.order.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.user.ui.MyCommentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderMainInfoContactData2;
import com.taldator.net.response.OrderMainInfoNew2ResponseVo;
import com.taldator.net.response.OrderMainInfoNewData2;
import com.taldator.net.response.ProductModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.refund.RefundActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Acts as the click listener for every view wired in initView and as the single ResponseListener
 * for both the detail request and the cancel request.
 */
public class OrderInfoDetailsNew2Activity extends BaseActivity implements View.OnClickListener, ResponseListener
{
	private RelativeLayout order_insurance_relativelayout,  order_insurance_effdate_relativelayout, modifycontactRelativelayout, order_invoice_relativelayout;

	private TextView order_info_title_textview, order_info_number_value_textview, order_info_price_value_textview, order_info_status_value_textview, order_info_personnumber_value_textview, order_info_time_value_textview, order_traveltime_value_textview,
			order_insurance_title_textview, order_insurance_personnum_value_textview, order_username_textview, order_phone_textview, order_email_textview, order_address_textview,
			order_insurance_effdate_value_textview, order_invoice_type_value_textview, order_invoice_title_value_textview, order_invoice_content_value_textview, process_textview,
			order_takeVisa_textview, order_takeVisa_hint_textview, order_address_hint_textview, visadetail_display_next_button, evalution_textview;

	private ImageView mVisaPicture;
	private TextView mMProdPrice;
	private TextView mMProdCount;
	private TextView mMAllPrice;

	private TextView tv_refund;

	/**
	 * Payload of the last successful detail load, null before that. The pay, DouLi and
	 * partial-payment code reads it without a null check, so those paths expect a load to have
	 * finished.
	 */
	private OrderMainInfoNewData2 mOrderMainInfoNewData;

	private OrderProductRecommendView mOrderProductRecommendView;

	private LinearLayout visaperson_linearlayout, mMDisplayRoot,ll_address;
	private LayoutInflater mLayoutInflater;

	/**
	 * Request code for the comment screen. A RESULT_OK reply reloads the order and marks the
	 * status as changed.
	 */
	private static final int RESULT_CODE_COMMENT = 104;

	/**
	 * Written by handleDateData on a worker thread after each load, then passed to the date picker
	 * screen.
	 */
	private int mNoHandleDays, mUrgentHanleDays;
	private String current_select_date, endDateStr;

	/**
	 * Copied from the response in getData, except comment_status, which comes from the launching
	 * intent. They stay null until the first load and are forwarded to the payment, comment and
	 * hall screens.
	 */
	private String order_date, trade_name,trade_id,country,countryCode,visa_type, travel_date,productId, comment_status;
	/**
	 * mAmount is the order total, used as the charge unless the partial-payment rule in startPay
	 * replaces it. payChannelName is the channel name from the UnionPay query, compared with the
	 * tapped label in startPay.
	 */
	private String mAmount, payChannelName, subOrderId;
	/**
	 * Kept only so it can be passed to the modify-contact screen. A response without a contact
	 * leaves the earlier value in place.
	 */
	private OrderMainInfoContactData2 contactInfoData;
	private String							mdeliveryType;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// initView must run before initData, because the response callback writes straight into
		// the views found there.
		initView();
		initData();
		registerMyReceiver();
	}

	private void registerMyReceiver(){
		// 注册广播，监听退款状态改变时，刷新界面
		IntentFilter filter = new IntentFilter("refreshOrderData");
		// Stored in a field so onDestroy can unregister this same instance.
		myBroadcastReceiver = new MyBroadcastReceiver();
		// From API 33 (TIRAMISU), receivers registered at runtime must state whether they are
		// exported. RECEIVER_NOT_EXPORTED keeps "refreshOrderData" from being delivered by other
		// apps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myBroadcastReceiver, filter);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Sent on every onStart, so returning from any child screen reports these three screen
		// names again.
		GoogleGTM_U.sendV3Screen("my_order_visadetail");
		GoogleGTM_U.sendV3Screen("visa/order/detail/total");
		GoogleGTM_U.sendV3Screen("visa/order/detail/total/new");
	}

	private void initView()
	{
		// Not part of the detail response. It is forwarded into OrderData when a payment starts.
		productId = getIntent().getStringExtra("productId");
		mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be set before any findViewById call below, or those calls return null.
		setContentView(R.layout.activity_order_info_new_detail2_260);

		TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
		// The top back arrow goes through onClick to onBackPressed, so a pending isStatusChange
		// result still reaches the caller.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		order_info_title_textview = (TextView) findViewById(R.id.order_info_title_textview);//签证名称

		mVisaPicture = (ImageView) findViewById(R.id.visa_picture);

		mMProdPrice = (TextView) findViewById(R.id.prodprice);
		mMProdCount = (TextView) findViewById(R.id.prodcount);
		mMAllPrice = (TextView) findViewById(R.id.allprice);

		mMDisplayRoot = (LinearLayout) findViewById(R.id.display_root);
		ll_address = (LinearLayout)findViewById(R.id.ll_address);

		order_info_number_value_textview = (TextView) findViewById(R.id.order_info_number_value_textview);
		order_info_price_value_textview = (TextView) findViewById(R.id.order_info_price_value_textview);
		order_info_status_value_textview = (TextView) findViewById(R.id.order_info_status_value_textview);
		order_info_personnumber_value_textview = (TextView) findViewById(R.id.order_info_personnumber_value_textview);
		order_info_time_value_textview = (TextView) findViewById(R.id.order_info_time_value_textview);
		order_traveltime_value_textview = (TextView) findViewById(R.id.order_traveltime_value_textview);

		visaperson_linearlayout = (LinearLayout) findViewById(R.id.visaperson_linearlayout);

		order_insurance_title_textview = (TextView) findViewById(R.id.order_insurance_title_textview);
		order_insurance_personnum_value_textview = (TextView) findViewById(R.id.order_insurance_personnum_value_textview);
		order_insurance_effdate_value_textview = (TextView) findViewById(R.id.order_insurance_effdate_value_textview);
		order_insurance_relativelayout = (RelativeLayout) findViewById(R.id.order_insurance_relativelayout);
		order_insurance_effdate_relativelayout = (RelativeLayout) findViewById(R.id.order_insurance_effdate_relativelayout);

		order_username_textview = (TextView) findViewById(R.id.order_username_textview);
		order_phone_textview = (TextView) findViewById(R.id.order_phone_textview);
		order_email_textview = (TextView) findViewById(R.id.order_email_textview);
		order_address_hint_textview = (TextView) findViewById(R.id.order_address_hint_textview);
		order_address_textview = (TextView) findViewById(R.id.order_address_textview);
		order_takeVisa_textview = (TextView) findViewById(R.id.order_takeVisa_textview);
		order_takeVisa_hint_textview = (TextView) findViewById(R.id.order_takeVisa_hint_textview);

		modifycontactRelativelayout = (RelativeLayout) findViewById(R.id.modifycontactRelativelayout);
		modifycontactRelativelayout.setOnClickListener(this);

		order_invoice_relativelayout = (RelativeLayout) findViewById(R.id.order_invoice_relativelayout);
		order_invoice_type_value_textview = (TextView) findViewById(R.id.order_invoice_type_value_textview);
		order_invoice_title_value_textview = (TextView) findViewById(R.id.order_invoice_title_value_textview);
		order_invoice_content_value_textview = (TextView) findViewById(R.id.order_invoice_content_value_textview);

		process_textview = (TextView) findViewById(R.id.process_textview);
		process_textview.setOnClickListener(this);

		visadetail_display_next_button = (TextView) findViewById(R.id.visadetail_display_next_button);
		visadetail_display_next_button.setOnClickListener(this);

		evalution_textview = (TextView) findViewById(R.id.evalution_textview);
		evalution_textview.setOnClickListener(this);
		findViewById(R.id.descTextView).setOnClickListener(this);

		//推荐产品
		mOrderProductRecommendView = (OrderProductRecommendView) findViewById(R.id.recommend);

		//退款状态
		tv_refund = (TextView) findViewById(R.id.tv_refund);


	}

	/**
	 * 设置 退款状态
	 */
	private void setRefundStatus(OrderMainInfoNewData2 orderMainInfoNewData){
		// onResponse calls this only when Constants.isRefund is set, and always before getData.
		// getData then sets the pay area's visibility again from the payment status, so its
		// decision wins.
		if (orderMainInfoNewData != null){
			//三单 以及 百城卡订单 不需要退款
			if (String_U.equal(orderMainInfoNewData.getIsThirdOrder(), "1") || String_U.equal(orderMainInfoNewData.getIsNorveniaCard(), "1")){
				mMDisplayRoot.setVisibility(View.GONE);
				mMDisplayRoot.setVisibility(View.GONE);
				mMDisplayRoot.setVisibility(View.GONE);
				visadetail_display_next_button.setVisibility(View.GONE);
			}else {
				// The main product is the first entry whose visa_type is "1". If there is none,
				// the refund label is left exactly as it was.
				ArrayList<ProductModel> productlist = orderMainInfoNewData.getProductlist();
				if (productlist != null && productlist.size() != 0){
					//获取主产品
					ProductModel orderMainProductModel = null;
					for (ProductModel productModel : productlist){
						if (String_U.equal(productModel.getVisa_type(), "1")){
							orderMainProductModel = productModel;
							break;
						}
					}
					// Skipped for trade status "1", which getData treats as unpaid and shows the
					// pay button for.
					if (orderMainProductModel != null && !String_U.equal(orderMainInfoNewData.getTrade_status(), "1")){
						final String refundStatus = orderMainInfoNewData.getRefundStatus();
						// Only refund statuses "1", "2" and "3" show the label. Any other value,
						// including null, hides it; TextUtils.equals accepts null without
						// throwing.
						if (TextUtils.equals("1", refundStatus) || TextUtils.equals("2", refundStatus) || TextUtils.equals("3", refundStatus)){
							tv_refund.setVisibility(View.VISIBLE);
							// The order number comes from the launching intent, and shouldPay is
							// the main product's price rather than the order total. Example:
							// products [visa_type "2", visa_type "1" price "300"] give shouldPay
							// "300".
							final String order_sn = getIntent().getStringExtra("sub_order_sn");
							final String shouldPay = orderMainProductModel.getPrice();
							setRefundStatus(refundStatus, order_sn, shouldPay);
						}else {//没有退款
							tv_refund.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the label text for "1", "2" or "3". Any other status, including null from the receiver,
	 * keeps the current text but still installs a new click target. It never changes the label's
	 * visibility.
	 */
	private void setRefundStatus(String refundStatus, final String order_sn, final String shouldPay) {
		if (String_U.equal("1", refundStatus)){
			tv_refund.setText(R.string.orderinfodetailsnew2activity_reply_return);
		}else if (String_U.equal("2", refundStatus)){
			tv_refund.setText(R.string.orderinfodetailsnew2activity_returning);
		}else if (String_U.equal("3", refundStatus)){
			tv_refund.setText(R.string.orderinfodetailsnew2activity_finish);
		}

		final String finalRefundStatus = refundStatus;
		tv_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = setIntentData(order_sn, shouldPay, finalRefundStatus);
				// Request code 100 has no branch in onActivityResult, so refund changes reach this
				// screen only through the refreshOrderData broadcast.
				startActivityForResult(intent,100);
			}
		});
	}


	private void initData()
	{
		// Called from onCreate, after a successful cancel, from the payment update callback and
		// from several activity results. When offline it only shows a toast: no progress dialog,
		// and the screen keeps what it shows.
		if (NetWorkInfo_U.isNetworkAvailable(this))
		{
			getDataFromServer();
		}
		else
		{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}


	private void getDataFromServer()
	{
		// The progress dialog opened here is closed in both onResponse and onErrorResponse.
		showDialog();

		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.trade_id = getIntent().getStringExtra("tradeId");
		orderDetailListRequestData.order_id = getIntent().getStringExtra("sub_order_sn");
		// comment_status is read again on every request, so the evaluation check in getData always
		// sees the current intent value.
		this.comment_status = getIntent().getStringExtra("comment_status");
		getOrderDetailListRequestVo.data = orderDetailListRequestData;


		String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.GETTRADEDETAILBYTRADEIDFOR152EXTEND);
		// The response class passed here is what onResponse uses to tell this reply apart from the
		// cancel reply.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OrderMainInfoNew2ResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	private void showCancelOrderDialog()
	{
		final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
		// The dialog is shown before its content view is set, and the buttons are looked up only
		// after that, so findViewById finds them.
		myDialog.show();
		myDialog.setContentView(R.layout.mydialog_twobutton_layout);
		TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
		contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));
		myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myDialog.dismiss();
			}
		});

		myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myDialog.dismiss();
				// The dialog is dismissed before the network call, so the progress dialog from
				// cancelOrder is not covered by it.
				cancelOrder();
			}
		});
	}

	private void cancelOrder()
	{
		showDialog();

		OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
		// Unlike the detail request, no order_id is set, so the request names only the account and
		// the trade id.
		OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
		orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
		orderDetailListRequestData.trade_id = getIntent().getStringExtra("tradeId");
		getOrderDetailListRequestVo.data = orderDetailListRequestData;

		String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.CANCEL_ORDER_URL);
		// Parsed as a plain ResponseVo, which sends the reply into the non-detail branch of
		// onResponse.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onClick(View view)
	{
		Intent intent;
		switch (view.getId())
		{
		case R.id.top_title_back_left_imageButton:

			onBackPressed();
			break;
		case R.id.descTextView:

			// ACTION_CALL dials without user confirmation and needs the CALL_PHONE permission, so
			// the intent goes to Tools_U.startCallOnceGranted instead of being started here.
			Intent myItent = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));

			Tools_U.startCallOnceGranted(this, myItent);
			break;

		case R.id.modifycontactRelativelayout:

			intent = new Intent(this, OrderInfoDetailsModifyContactActivity.class);
			intent.putExtra("contactInfoData", contactInfoData);
			intent.putExtra("mdeliveryType", mdeliveryType);
			intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
			intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
			// onActivityResult reloads only when the result code is also 103 and data is non-null.
			startActivityForResult(intent, 103);

			break;

		case R.id.cancel_textview:

			showCancelOrderDialog();
			break;

		case R.id.visadetail_display_next_button:

			// The pay button takes the first branch that applies, in this order: shopping-cart
			// batch payment for any non-empty is_shoppingcar extra, then the DouLi flow, then
			// normal payment when the order is not in evaluation mode.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar")))
			{
				Intent payintent = new Intent(this, ShoppingCarUnionPayActivity.class);
				payintent.putExtra("order_sn", getIntent().getStringExtra("tradeId"));
				payintent.putExtra("is_shoppingcar", getIntent().getStringExtra("is_shoppingcar"));
				payintent.putExtra("photofileTitle", "批次支付");
				payintent.putExtra("from", "Order");
				this.startActivityForResult(payintent, 1001);
				break;
			}

			// The DouLi path reads amount, country and trade id from mOrderMainInfoNewData, so it
			// relies on a completed load.
			if (DataHolder.getInstance().getDouLi())
			{
				Dialog_U dialog_u = new Dialog_U();
				dialog_u.setPopupWindow(this, String_U.youhui(mOrderMainInfoNewData.getAmount()));
				dialog_u.setDouli(new Dialog_U.Douli()
				{
					@Override
					public void Douli()
					{
						Payment_U mPayment_U = new Payment_U(OrderInfoDetailsNew2Activity.this);
						mPayment_U.getNewDouLiPayParams(mOrderMainInfoNewData.getAmount(), mOrderMainInfoNewData.getCountry(), "", mOrderMainInfoNewData.getTrade_id());
					}
				});
				break;

			}

			if (!isToEvaluate)
			{
				// This local shadows the field. It is read from the title view, so an empty title
				// means no detail has been shown yet.
				String trade_name = order_info_title_textview.getText().toString();

				if (TextUtils.isEmpty(trade_name))
				{
					Toast_U.showToast(this, getString(R.string.orderinfodetailsnew2activity_get_pro_title_faild));
					break;
				}


				// Both callbacks rebuild paymethod before calling startPay. onResult inserts the
				// SDK channel name as a fourth entry and passes seType on; onError leaves it out
				// and passes null.
				UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback()
				{
					@Override
					public void onResult(String channelName, String seType, int cardNumber, Bundle extraCards)
					{
						if (TextUtils.isEmpty(channelName))
						{
							channelName = "手机支付";
						}

						// These two fields are read later, when the user taps an entry in the
						// dialog opened by startPay.
						isPayError = false;
						payChannelName = channelName;
						paymethod = new String[] { MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), channelName, MainApp.getInstance().getString(R.string.util_pay_icbcpay), };

						startPay(seType);
					}

					@Override
					public void onError(String channelName, String seType, String channelId, String errorDesc)
					{
						if (TextUtils.isEmpty(channelName))
						{
							channelName = "手机支付";
						}

						isPayError = true;
						payChannelName = channelName;

						// Only channel ids "01", "02" and "04" replace errorCode. Any other id
						// keeps the previous message.
						if (channelId.equals("01"))
						{// 未检测到支付环境
							errorCode = "未检测到" + channelName + "环境，请检查支付环境控件是否是正确！";
						}
						else if (channelId.equals("02"))
						{// 未开通或可用卡片数为0
							errorCode = "未开通" + channelName + "或可用卡片数为0";
						}
						else if (channelId.equals("04"))
						{// 未安装TSM控件
							errorCode = "未安装TSM控件";
						}

						paymethod = new String[] { MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), MainApp.getInstance().getString(R.string.util_pay_icbcpay), };

						startPay(null);
					}
				});
			}
			break;
		case R.id.order_insurance_effdate_relativelayout:

			// Request code 102. A reply with result 102 and non-null data reloads the order.
			Intent vintent = new Intent(this, VisaSelcetNewActivity.class);
			vintent.setAction(this.getClass().getName());
			vintent.putExtra("no_handle_days", mNoHandleDays);
			vintent.putExtra("urgent_handle_days", mUrgentHanleDays);
			vintent.putExtra("current_select_date", current_select_date);
			vintent.putExtra("endDateStr", endDateStr);
			vintent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
			vintent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
			startActivityForResult(vintent, 102);

			break;
		case R.id.evalution_textview:

			Intent toComment = new Intent(this, MyCommentActivity.class);
			// These values come from the last getData run and are null if no load has finished.
			toComment.putExtra("name", trade_name);
			toComment.putExtra("order_data", order_date);
			toComment.putExtra("tradeId", trade_id);
			toComment.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
			this.startActivityForResult(toComment, RESULT_CODE_COMMENT);
			break;
		case R.id.process_textview:

			Intent i = new Intent(this, VisaWelcomeActvity.class);
			i.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
			i.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
			// countryCode is taken from the last load and picks the hall variant on the next
			// screen.
			i.putExtra("country_code", countryCode);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * Default menu labels, replaced on each pay tap. startPay compares these labels with fixed
	 * literals, so a resource string that differs from its literal falls through to the default
	 * branch and leaves the payment type empty.
	 */
	private String[]	paymethod			= { MainApp.getInstance().getString(R.string.util_pay_yinlianpay), MainApp.getInstance().getString(R.string.util_pay_alipay), MainApp.getInstance().getString(R.string.util_pay_wechatpay), MainApp.getInstance().getString(R.string.util_pay_icbcpay), };

	private boolean		isUnionPay			= false;
	private boolean		isPayError			= false;
	/**
	 * Default message, replaced in onError when the channel id is known. It is shown only when the
	 * tapped label equals payChannelName while isPayError is true.
	 */
	private String		errorCode			= "手机不支持控件支付，请选中其他支付方式！";

	/**
	 * seType is null when the SDK query failed. It is passed unchanged to Payment_U together with
	 * isUnionPay.
	 */
	private void startPay(final String seType)
	{

		NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(OrderInfoDetailsNew2Activity.this, paymethod, seType, new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Reset on every tap. A label that matches no case and is not the channel name
				// leaves paymentType empty, and the request still goes ahead.
				String paymentType = "";
				isUnionPay = false;
				// Example: tapping the entry whose text equals "微信支付" gives paymentType "6".
				switch (paymethod[position])
				{
				case "支付宝支付":
					paymentType = "1";
					break;
				case "微信支付":
					paymentType = "6";
					break;
				case "银联支付":
					paymentType = "4";
					break;
				case "工行e支付":
					paymentType = "15";
					break;
				default:

					// The extra entry added in onResult equals payChannelName. If the query
					// succeeded it is sent as type "4" with isUnionPay true; if it failed the tap
					// only shows errorCode.
					if (payChannelName.equals(paymethod[position]))
					{

						if (!isPayError)
						{
							paymentType = "4";
							isUnionPay = true;
						}
						else
						{
							Toast_U.showToast(mActivity, errorCode);
							return;
						}
					}
					break;
				}

				OrderData orderData = new OrderData();
				// The action of the intent that opened this screen decides bMyOrderRoute:
				// "visaRoomCollect" gives false, anything else gives true.
				if ("visaRoomCollect".equals(getIntent().getAction())) {
					orderData.bMyOrderRoute = false;
				}else{
					orderData.bMyOrderRoute = true;
				}
				orderData.setOrder_sn(getIntent().getStringExtra("tradeId"));

				orderData.setAmount(mAmount);

				// Partial payment: when some money is paid but it does not equal shouldPay, only
				// the remainder is charged. Example: shouldPay "500", paidMoney "200" gives 300.
				// "200" against "200.00" differs as text, but the difference is zero, so mAmount
				// is kept.
				if (Constants.isScondPay)
				{
					if (!Tools_U.GetMoney(mOrderMainInfoNewData.getPaidMoney()).equals("0") && !mOrderMainInfoNewData.getPaidMoney().equals(mOrderMainInfoNewData.getShouldPay()))
					{
						BigDecimal money = new BigDecimal(mOrderMainInfoNewData.getShouldPay()).subtract(new BigDecimal(mOrderMainInfoNewData.getPaidMoney()));

						if (money.compareTo(BigDecimal.ZERO) > 0)
							orderData.setAmount(money.toPlainString());
					}
				}
				orderData.setVisa_type(visa_type);
				orderData.setTravel_date(travel_date);
				orderData.setCountry(country);
				orderData.setCountry_code(countryCode);

				String source = "VisaOrder";
				String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;
				orderData.setTrade_name(trade_name);
				orderData.setTrade_detail(trade_name);
				orderData.setTrade_type("1");
				orderData.setProductId(productId);
				Payment_U mPayment_U = new Payment_U(OrderInfoDetailsNew2Activity.this, orderData);
				mPayment_U.isUnionPay(isUnionPay, seType);
				mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(OrderInfoDetailsNew2Activity.this).getUserId());
				// The listener is attached after the request has started. Its onUpdate reloads the
				// detail and marks the status as changed.
				mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
			}
		});
	}

	/**
	 * Runs when Payment_U reports an update. It reloads the detail and sets isStatusChange so the
	 * caller receives RESULT_OK on back.
	 */
	private Payment_U.OnNotifyUpdateListener	onNotifyUpdateListener	= new Payment_U.OnNotifyUpdateListener()
																			{
																				@Override
																				public void onUpdate()
																				{
																					initData();
																					isStatusChange = true;
																				}
																			};

	/**
	 * 退款
	 *
	 * @param order_sn
	 * @param shouldPay
	 * @param refundStatus
	 */
	private Intent setIntentData(String order_sn, String shouldPay, String refundStatus) {
		Intent intent = new Intent(OrderInfoDetailsNew2Activity.this, RefundActivity.class);
		intent.putExtra("sub_order_sn", order_sn);
		intent.putExtra("shouldPay", shouldPay);
		intent.putExtra("refundStatus", refundStatus);
		return intent;
	}

	/**
	 * 加载 订单详情数据
	 * @param infoResponse
	 */
	private void getData(OrderMainInfoNew2ResponseVo infoResponse)
	{
		// When the payload is null nothing below runs, and every field and view keeps its previous
		// value.
		mOrderMainInfoNewData = infoResponse.getData();
		if (mOrderMainInfoNewData != null)
		{
			trade_id = mOrderMainInfoNewData.getTrade_id();
			subOrderId = getIntent().getStringExtra("sub_order_sn");
			trade_name = mOrderMainInfoNewData.getTrade_name();

			order_date = mOrderMainInfoNewData.getCreate_time();//创建时间
			// Runs on a worker thread with "0" as the urgent value, so the date fields are filled
			// some time after this method returns.
			getTravelTime(mOrderMainInfoNewData.getAvailable_date(), "0", mOrderMainInfoNewData.getEnd_date());
			visa_type = mOrderMainInfoNewData.getVisa_type();
			travel_date = mOrderMainInfoNewData.getTravel_date();
			country = mOrderMainInfoNewData.getCountry();
			countryCode = mOrderMainInfoNewData.getCountry_code();
			// Picks the picture from countryCode "TW" first, then from the visa type, and falls
			// back to the generic picture.
			if ( !TextUtils.isEmpty(countryCode) && TextUtils.equals("TW", countryCode))
			{
				mVisaPicture.setImageResource(R.drawable.img_taiwan146);
			}else if(!TextUtils.isEmpty(visa_type)){
				mVisaPicture.setImageResource(Tools_U.getVisaImageResource146(visa_type));
			} else
			{
				mVisaPicture.setImageResource(R.drawable.visa_200_140_other);
			}
			ArrayList<ProductModel> productlist = mOrderMainInfoNewData.getProductlist();
			if (productlist != null)
			{
				// The price comes from the first product with visa_type "1". If there is none, the
				// price view keeps what an earlier load put there.
				for (ProductModel proTmp : productlist)
				{
					if(TextUtils.equals("1",proTmp.getVisa_type())){
						if (!TextUtils.isEmpty(proTmp.getPrice()))
						{
							mMProdPrice.setText("￥" + proTmp.getPrice());
						} else
						{
							mMProdPrice.setText("");
						}
						break;
					}
				}
			}

			// Counts product entries, not travellers. A null or empty list shows "0".
			if (productlist != null && productlist.size() > 0)
			{
				mMProdCount.setText(String.valueOf(productlist.size()));
			} else
			{
				mMProdCount.setText("0");
			}

			if (!TextUtils.isEmpty(mOrderMainInfoNewData.getAmount()))
			{
				mMAllPrice.setText(mOrderMainInfoNewData.getAmount());
			} else
			{
				mMAllPrice.setText("");
			}

			order_info_title_textview.setText(mOrderMainInfoNewData.getTrade_name());
			order_info_number_value_textview.setText(mOrderMainInfoNewData.getTrade_id());

			mAmount = mOrderMainInfoNewData.getAmount();
			String text = "￥" + mOrderMainInfoNewData.getAmount();

			// The shipping-fee suffix is added for delivery type "14" always, and for "2" only
			// when isDiffExpress is set. Example: amount "300", postFee "20", type "14" gives
			// "￥300(含快递费用 ￥20)".
			if ((Constants.isDiffExpress && "2".equals(mOrderMainInfoNewData.getDelivery_type())) || "14".equals(mOrderMainInfoNewData.getDelivery_type()))
			{
				text += "(含快递费用 ￥" + mOrderMainInfoNewData.getPostFee() + ")";
			}
			order_info_price_value_textview.setText(text);

			String orderStatusCode = mOrderMainInfoNewData.getTrade_status();
			order_info_status_value_textview.setText(Tools_U.getOrderStatusStringNoColor(this, orderStatusCode));

			if (Constants.isScondPay)
			{
				// A partially paid order replaces the status text set just above.
				if (!Tools_U.GetMoney(mOrderMainInfoNewData.getPaidMoney()).equals("0") && !mOrderMainInfoNewData.getPaidMoney().equals(mOrderMainInfoNewData.getShouldPay()))
				{
					order_info_status_value_textview.setText(R.string.orderinfodetailsnew2activity_bufen_pay);
				}
			}
			Log_U.Log_i("tag", "isToEvaluate=false");

			// The hall link shows only for statuses "5" to "9" when the refund status is not "3",
			// and even then not when the screen was opened with the action "NewVisaRoomActivity".
			if (!"1".equals(orderStatusCode) &&
					!"2".equals(orderStatusCode) &&
					!"3".equals( orderStatusCode) &&
					!"4".equals(orderStatusCode) &&
					!String_U.equal(mOrderMainInfoNewData.getRefundStatus(), "3")){
				if("5".equals(orderStatusCode) || "7".equals(orderStatusCode) || "8".equals(orderStatusCode) || "9".equals(orderStatusCode) || "6".equals(orderStatusCode)){
					String flag = getIntent().getAction();
					if ("NewVisaRoomActivity".equals(flag)){
							process_textview.setVisibility(View.GONE);
					}else{
						process_textview.setVisibility(View.VISIBLE);
					}
				}else{
					process_textview.setVisibility(View.GONE);
				}
			}else{
				process_textview.setVisibility(View.GONE);
			}

			//非三单且非百城卡订单 才可以支付
			String isThirdOrder = mOrderMainInfoNewData.getIsThirdOrder(); 		   //1是三单 0不是三单
           String isNorveNiaCard =  mOrderMainInfoNewData.getIsNorveniaCard();     //1是百城卡 0不是百城卡
			//订单未支付
			if ("1".equals(orderStatusCode) && String_U.equal(isNorveNiaCard,"0") && String_U.equal(isThirdOrder,"0") ){

				mMDisplayRoot.setVisibility(View.VISIBLE);
				visadetail_display_next_button.setVisibility(View.VISIBLE);
			}else{
				mMDisplayRoot.setVisibility(View.GONE);
				visadetail_display_next_button.setVisibility(View.GONE);
			}
			// A partial payment reopens the pay area and hides the refund label, overriding what
			// setRefundStatus decided earlier in onResponse.
			if (Constants.isScondPay)
			{
				if (!Tools_U.GetMoney(mOrderMainInfoNewData.getPaidMoney()).equals("0") && !mOrderMainInfoNewData.getPaidMoney().equals(mOrderMainInfoNewData.getShouldPay()))
				{
					mMDisplayRoot.setVisibility(View.VISIBLE);
					visadetail_display_next_button.setVisibility(View.VISIBLE);
					tv_refund.setVisibility(View.GONE);
				}
			}
			// Uses the server's traveller count, which is not checked against the length of the
			// name list.
			order_info_personnumber_value_textview.setText(mOrderMainInfoNewData.getTravelercounts() + "人");

			String names[] = mOrderMainInfoNewData.getTraveler();
			if (names == null || names.length == 0)
			{
				visaperson_linearlayout.setVisibility(View.GONE);
			} else
			{
				visaperson_linearlayout.setVisibility(View.VISIBLE);
				// Clears old rows so a reload does not append duplicates.
				visaperson_linearlayout.removeAllViews();
				int listSize = mOrderMainInfoNewData.getTraveler().length;
				for (int i = 0; i < listSize; i++)
				{
					View childView = mLayoutInflater.inflate(R.layout.item_my_order_item_new2, visaperson_linearlayout, false);
					TextView order_info_person_textView = (TextView) childView.findViewById(R.id.item_order_detail_person_textView);
					TextView order_info_person_value_textview = (TextView) childView.findViewById(R.id.item_order_detail_person_value_textView);
					order_info_person_textView.setTextSize(14);
					order_info_person_value_textview.setTextSize(14);

					// With several travellers each row gets a numbered label and a divider, except
					// the last row. A single traveller gets a different label and no divider.
					if (listSize != 1)
					{
						order_info_person_textView.setText(getString(R.string.orderinfodetailsnew2activity_banliren) + (i + 1));
						childView.findViewById(R.id.order_info_person_line_view).setVisibility(i == (listSize - 1) ? View.GONE : View.VISIBLE);
					} else
					{
						order_info_person_textView.setText(R.string.orderinfodetailsnew2activity_baolirenr);
						childView.findViewById(R.id.order_info_person_line_view).setVisibility(View.GONE);
					}
					order_info_person_value_textview.setText(names[i]);
					visaperson_linearlayout.addView(childView);
				}
			}

			order_info_time_value_textview.setText(mOrderMainInfoNewData.getCreate_time());
			order_traveltime_value_textview.setText(mOrderMainInfoNewData.getTravel_date());//出行日期
			mOrderMainInfoNewData.getInsurance();
			// The insurance row is hidden for every order.
			order_insurance_relativelayout.setVisibility(View.GONE);

			OrderMainInfoContactData2 orderMainInfoContact = mOrderMainInfoNewData.getContact();
			// A null contact leaves the earlier contact views and contactInfoData unchanged.
			if (orderMainInfoContact != null)
			{
				contactInfoData = orderMainInfoContact;
				order_username_textview.setText(orderMainInfoContact.getName());
				order_phone_textview.setText(orderMainInfoContact.getMobile());
				order_email_textview.setText(orderMainInfoContact.getEmail());
				order_address_textview.setText(orderMainInfoContact.getAddress());
			}

			String tontact_editable = mOrderMainInfoNewData.getContact_editable();
			String invoiceType = mOrderMainInfoNewData.getInvoice_type();
			// A missing invoice type is treated as "0", which hides the invoice block further
			// down.
			if (TextUtils.isEmpty(invoiceType))
			{
				invoiceType = "0";
			}

			// Both "1" and "0" hide the modify row; "0" also hides the address divider. Any other
			// value leaves the row as it was.
			if ("1".equals(tontact_editable))
			{
				modifycontactRelativelayout.setVisibility(View.GONE);
			} else if ("0".equals(tontact_editable))
			{
				modifycontactRelativelayout.setVisibility(View.GONE);
				findViewById(R.id.order_address_line_view).setVisibility(View.INVISIBLE);
			}

			String deliveryType = mOrderMainInfoNewData.getDelivery_type();
			mdeliveryType = deliveryType;
			//快递 发 给 用户
			if ("21".equals(deliveryType))
			{
				order_takeVisa_textview.setText("使馆快递资料给用户");
				order_takeVisa_hint_textview.setText(R.string.orderinfodetailsnew2activity_ziliao_return_type);
				ll_address.setVisibility(View.GONE);
			}else if ("1".equals(deliveryType))
			{
				order_takeVisa_hint_textview.setText(R.string.orderinfodetailsnew2activity_ziliao_return_type);
				order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activity_ziqu);
				order_address_hint_textview.setText(R.string.orderinfodetailsnew2activity_ziqu_addr);
				order_address_textview.setText(mOrderMainInfoNewData.getNorvenia_address());
			} else if ("2".equals(deliveryType) ||"14".equals(deliveryType)
					||"4".equals(deliveryType))
			{
				order_takeVisa_hint_textview.setText(R.string.orderinfodetailsnew2activity_ziliao_dihui_style);
				if(Constants.isDiffExpress) {
					order_takeVisa_textview.setText(mOrderMainInfoNewData.getExpressCampany());
				}else{
					order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activity_kuaidi);
				}
				order_address_hint_textview.setText(R.string.orderinfodetailsnew2activity_kuaidi_addr);
			}else
			{
				if (String_U.equal(countryCode,"TW"))
				{
					order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activity_dianzi_rutaizheng);
				}else{
					order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activity_dianzi_qianzheng);
				}
				order_address_hint_textview.setText(R.string.orderinfodetailsnew2activity_kuaidi_shoujian_address);
				order_address_textview.setText(R.string.orderinfodetailsnew2activity_not);
			}

			if (TextUtils.isEmpty(invoiceType) || "0".equals(invoiceType))
			{
				order_invoice_relativelayout.setVisibility(View.GONE);
			} else
			{
				order_invoice_relativelayout.setVisibility(View.VISIBLE);
				order_invoice_title_value_textview.setText(mOrderMainInfoNewData.getInvoice_title());

				if ("1".equals(invoiceType))
				{
					order_invoice_type_value_textview.setText(R.string.orderinfodetailsnew2activity_geren);
				} else if ("2".equals(invoiceType))
				{
					order_invoice_type_value_textview.setText(R.string.orderinfodetailsnew2activity_company);
				}

				order_invoice_content_value_textview.setText(R.string.nt_qianzhengfei);
			}

			// Evaluation mode needs status "6" and comment_status "0". It hides the pay button,
			// and nothing in this class sets isToEvaluate back to false.
			if (orderStatusCode.equals("6") && (!TextUtils.isEmpty(comment_status) && comment_status.equals("0")))
			{
				Log_U.Log_i("tag", "isToEvaluate=true");
				isToEvaluate = true;
				evalution_textview.setText(R.string.orderinfodetailsnew2activity_liji_pingjia);
				evalution_textview.setVisibility(View.VISIBLE);
				visadetail_display_next_button.setVisibility(View.GONE);
			}

			if (String_U.equal(countryCode, "TW"))
			{
				process_textview.setText(R.string.orderinfodetailsnew2activity_service_hall);
			}else{
				process_textview.setText(R.string.orderinfodetailsnew2activity_visa_hall);
			}

			// With isDiffExpress set, a needInvoiceType other than "2" together with visaFrom "2"
			// hides the whole delivery row and address row through their parent views.
			if(Constants.isDiffExpress) {
				// 差异化隐藏字段
				String visaFrom = mOrderMainInfoNewData.getVisaFrom();
				String needInvoiceType = mOrderMainInfoNewData.getNeedInvoiceType();
				if (TextUtils.isEmpty(needInvoiceType))
				{
					needInvoiceType = "0";
				}
				if (!"2".equals(needInvoiceType))
				{
					if ("2".equals(visaFrom))
					{
						((View) order_takeVisa_textview.getParent()).setVisibility(View.GONE);

						((View) order_address_textview.getParent()).setVisibility(View.GONE);

					}
				}
			}
		}
	}
	/**
	 * 获取时间
	 * @param availableDataStr
	 * @param JiajikeyongStr
	 * @param endDateStr
	 */
	private void getTravelTime(final String availableDataStr, final String JiajikeyongStr, final String endDateStr)
	{

		// Each string is parsed on its own, and a value that fails to parse, including null,
		// becomes 0 without affecting the others. The result is handed to handleDateData on the
		// same worker thread.
		Thread_U thread_u = new Thread_U();
		thread_u.setOnThreadTask(new ThreadTask()
		{
			@Override
			public void onThreadStart()
			{
				long availableData = 0;
				long Jiajikeyong = 0;
				long endDate = 0;
				try
				{
					availableData = Long.parseLong(availableDataStr);
				} catch (Exception e)
				{
					e.printStackTrace();

				}

				try
				{
					Jiajikeyong = Long.parseLong(JiajikeyongStr);
				} catch (Exception e)
				{
					e.printStackTrace();

				}

				try
				{
					endDate = Long.parseLong(endDateStr);
				} catch (Exception e)
				{
					e.printStackTrace();

				}
				long[] strategyData = new long[] { availableData, Jiajikeyong, endDate };

				if (strategyData != null)
				{
					handleDateData(strategyData);
				}
			}

		});
		thread_u.start();
	}

	private void handleDateData(long strDatas[]){
		// Array slots: 0 is the available date, 1 is the urgent value, 2 is the end date. A
		// negative urgent day count is clamped to 0.
		mNoHandleDays = Date_U.getTodayDays(strDatas[0]);
		endDateStr = Date_U.getEndDate(strDatas[2]);
		long urgent_time = strDatas[1];
		mUrgentHanleDays = Date_U.getDays(urgent_time);
		if(mUrgentHanleDays<0) mUrgentHanleDays=0;
	}

	private boolean isToEvaluate = false;
	private boolean isStatusChange = false;
	private MyBroadcastReceiver myBroadcastReceiver;

	@Override
	public void onBackPressed()
	{
		// RESULT_OK is sent only after a cancel, a payment update, a comment or finishBack.
		// Otherwise the caller gets the default result.
		if(isStatusChange) setResult(RESULT_OK);

		super.onBackPressed();
	}

	@Override
	public void onResponse(ResponseVo responseVo)
	{
		dismissDialog();
		// Code 100000 means success for both reply types.
		if (responseVo instanceof OrderMainInfoNew2ResponseVo)
		{
			OrderMainInfoNew2ResponseVo mainInfoNew2ResponseVo = (OrderMainInfoNew2ResponseVo) responseVo;
			if (mainInfoNew2ResponseVo.getCode() == 100000)
			{
				// Runs before getData, so getData's visibility choices override the refund and pay
				// decisions made here. The recommendation view gets 1, the sub order number and
				// the country code.
				if(Constants.isRefund){
					OrderMainInfoNewData2 data = mainInfoNew2ResponseVo.getData();
					//设置 产品退款状态
					setRefundStatus(data);
					//推荐 数据
					mOrderProductRecommendView.initData(1, getIntent().getStringExtra("sub_order_sn"), data.getCountry_code());
				}
				getData(mainInfoNew2ResponseVo);
			} else {
				toastError();
			}
		} else
		{
			// Any ResponseVo that is not a detail reply comes from cancelOrder. A successful
			// cancel reloads the detail and flags the change.
			if (responseVo.getCode() == 100000)
			{
				Toast_U.showToast(this, getString(R.string.orderinfodetailsnew2activity_order_cancle_success));

				initData();
				isStatusChange = true;

			} else if (!TextUtils.isEmpty(responseVo.getMessage()))
			{
				// toastError is used when the server sent a message; otherwise a generic failure
				// toast is shown.
				toastError();
			} else
				Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Matches the registration in onCreate, which runs once for each instance.
		unregisterReceiver(myBroadcastReceiver);
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo)
	{
		dismissDialog();
		// Covers a failure of either request with the same toast and closes the progress dialog.
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Requests 102 and 103 reload only when the child returns the same code as its result and
		// a non-null intent. Request 1234 closes this screen whatever the result.
		if (requestCode == 102 && resultCode == 102 && data != null)
		{
			initData();
		} else if (requestCode == 103 && resultCode == 103 && data != null)
		{
			initData();
		} else if (requestCode == RESULT_CODE_COMMENT)
		{
			if (resultCode == RESULT_OK)
			{
				initData();
				isStatusChange = true;
			}
		}else if (requestCode == 1234){
			finishBack();
		}
	}
	/**
	 * Marks the change first, so the delayed back press reports RESULT_OK. The Handler is tied to
	 * the calling thread's looper, here the main thread, and the back press runs after 500 ms.
	 */
	private void finishBack(){
		isStatusChange = true;
		new Handler().postDelayed(new Runnable() {
            public void run() {
            	onBackPressed();
            }
		}, 500);

	}
	/**
	 * An inner class so it can call the activity's setRefundStatus. Receivers registered this way
	 * run onReceive on the main thread, so updating the view here is allowed.
	 */
	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			//接收广播
			if(String_U.equal(intent.getAction(), "refreshOrderData")){
				String refundStatus = intent.getStringExtra("refundStatus");
				String shouldPay = intent.getStringExtra("shouldPay");
				String order_sn = intent.getStringExtra("sub_order_sn");
				// Uses the three-argument overload, which changes only the label text and its
				// refund target, never the label's visibility.
				setRefundStatus(refundStatus, order_sn, shouldPay);
			}

		}
	}

}
