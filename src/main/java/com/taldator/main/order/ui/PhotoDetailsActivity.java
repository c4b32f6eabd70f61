/*
 * Shows the details of one photo order: it fetches the trade from the server, fills the order,
 * contact, refund and action views, and offers viewing or uploading photos, payment, and refund.
 * initData sends the request, and onResponse stores the returned DataBean in data before
 * setDataToViews renders it, so initView must run before any response arrives. A successful
 * payment update calls initData again and sets isStatusChange, so going back returns RESULT_OK to
 * the caller. A "refreshOrderData" broadcast, registered in onCreate and unregistered in
 * onDestroy, rewrites only the refund label and its click target.
 */
package com.taldator.main.order.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPhotoDetailRequestData;
import com.taldator.net.request.GetPhotoDetailRequestVo;
import com.taldator.net.response.GetPhotoDetailsResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.refund.RefundActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom3.DataHolder;

import java.math.BigDecimal;

public class PhotoDetailsActivity extends BaseActivity implements OnClickListener, ResponseListener {
	private TextView	detaildisplaynextbutton;
	private TextView email;
	private TextView phone;
	private TextView contact;
	private TextView ordermoney;
	private TextView ordertime;
	private TextView ordernum;
	private TextView orderstatus;
	private TextView refund;
	private TextView title;
	private TextView tv_douli_pay;
	private LinearLayout lin_bt_pay;
	private LinearLayout lin_douli;
	/**
	 * Latest trade detail from the server; null until the first successful response, and replaced
	 * on every refresh.
	 */
	private GetPhotoDetailsResponseVo.DataBean data;
	/**
	 * Chooses between the view-only button branch (true) and the pay or upload branch (false) in
	 * setDataToViews.
	 */
	private boolean isComplete;
	/**
	 * Set only by the payment update listener; onBackPressed turns it into RESULT_OK.
	 */
	private boolean isStatusChange = false;
	private MyBroadcastReceiver myBroadcastReceiver;
	private OrderProductRecommendView mOrderProductRecommendView;
	/**
	 * Sub-order whose sn matches the "sub_order_sn" extra; refund clicks do nothing while it is
	 * null.
	 */
	private GetPhotoDetailsResponseVo.DataBean.SubOrdersBean mSubOrdersBean;
	private ImageView iv_douli;
	private final int GOTO_UPLOAD = 1000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info_photo_detail);
		// A missing extra defaults to true, so callers must pass false explicitly to get the pay
		// and upload actions.
		isComplete = getIntent().getBooleanExtra("isComplete", true);
		initView();
		initData();
		registerMyReceiver();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("visa/photo/detail/total");
		GoogleGTM_U.sendV3Screen("visa/photo/detail/total/new");
	}

	/**
	 * Shows the progress dialog and requests the detail with the logged-in uid and the "tradeId"
	 * extra; either onResponse or onErrorResponse dismisses the dialog.
	 */
	private void initData() {
		showDialog();
		GetPhotoDetailRequestVo getPhotoDetailRequestVo = new GetPhotoDetailRequestVo();
		GetPhotoDetailRequestData data = new GetPhotoDetailRequestData();
		data.setUid(LoginServer_U.getInstance(this).getUserId());
		data.setTrade_id(getIntent().getStringExtra("tradeId"));
		getPhotoDetailRequestVo.data = data;
		String url = URL_U.assemURLPlusStringAppKey(this, getPhotoDetailRequestVo, Constants.GET_HALL_DETAIL);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetPhotoDetailsResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	private void initView() {
		detaildisplaynextbutton = (TextView) findViewById(R.id.detail_display_next_button);
		email = (TextView) findViewById(R.id.email);
		phone = (TextView) findViewById(R.id.phone);
		contact = (TextView) findViewById(R.id.contact);
		ordermoney = (TextView) findViewById(R.id.order_money);
		ordertime = (TextView) findViewById(R.id.order_time);
		ordernum = (TextView) findViewById(R.id.order_num);
		orderstatus = (TextView) findViewById(R.id.order_status);
		refund = (TextView) findViewById(R.id.refund);
		title = (TextView) findViewById(R.id.title);
		lin_bt_pay = (LinearLayout) findViewById(R.id.lin_bt_pay);
		lin_douli = (LinearLayout) findViewById(R.id.lin_douli);
		tv_douli_pay = (TextView) findViewById(R.id.tv_douli_pay);
		iv_douli = (ImageView) findViewById(R.id.iv_douli);
		mOrderProductRecommendView = (OrderProductRecommendView) findViewById(R.id.recommend);
		TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.refund:
				if (mSubOrdersBean != null) {
					// The sn and shouldPay come from the matched sub-order, but the refund status
					// comes from the whole trade.
					Intent intent = setIntentData(mSubOrdersBean.getSubOrderSn(), mSubOrdersBean.getShouldPay(), String.valueOf(data.getRefund_status()));
					startActivityForResult(intent, 100);
				}
				break;
			default:
				break;
		}
	}

	private Intent setIntentData(String order_sn, String shouldPay, String refundStatus) {
		Intent intent = new Intent(this, RefundActivity.class);
		intent.putExtra("sub_order_sn", order_sn);
		intent.putExtra("shouldPay", shouldPay);
		intent.putExtra("refundStatus", refundStatus);
		return intent;
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetPhotoDetailsResponseVo) {
			GetPhotoDetailsResponseVo vo = (GetPhotoDetailsResponseVo) responseVo;
			// Only code 100000 counts as success; any other code shows a toast and keeps the
			// previous data and views.
			if (vo.getCode() == 100000) {
				data = vo.getData();
				setDataToViews();
			} else
				Toast_U.showToast(this, R.string.get_data_failed_str);
		}

	}

	/**
	 * Kept as a field, so a value found on an earlier refresh survives if a later response has no
	 * type "1" sub-order.
	 */
	String countryCode = null;

	private void setDataToViews() {

		if (data != null) {
			// 国家码
			for (GetPhotoDetailsResponseVo.DataBean.SubOrdersBean getSubOrdersBean : data.getSubOrders()) {
				if (getSubOrdersBean.getType().equals("1")) {
					countryCode = getSubOrdersBean.getCountryCode();
				}
				if (getSubOrdersBean.getSubOrderSn().equals(getIntent().getStringExtra("sub_order_sn"))) {
					mSubOrdersBean = getSubOrdersBean;
					// Recommendations appear only when the trade has more than one sub-order; for
					// example, with two sub-orders the view calls initData(3, sn, countryCode).
					if (data.getSubOrders() != null && data.getSubOrders().size() > 1) {
						mOrderProductRecommendView.setVisibility(View.VISIBLE);
						mOrderProductRecommendView.initData(3, getIntent().getStringExtra("sub_order_sn"), countryCode);
					} else {
						mOrderProductRecommendView.setVisibility(View.GONE);
					}
				}
			}
			Tools_U.setOrderStatusNotBackground(this, orderstatus, data.getTrade_order_status());
			// Partial-payment override: with second pay enabled, a nonzero paid amount that
			// differs as a string from the total replaces the status text; for example, paid "50"
			// against total "120" shows the partial label.
			if (Constants.isScondPay && !Tools_U.GetMoney(data.getPaid_money()).equals("0") && !data.getPaid_money().equals(data.getTotal_should_pay())) {
				orderstatus.setText(R.string.photodetailsactivity_bufen_pay);
			}

			ordernum.setText(data.getTrade_id());
			ordertime.setText(data.getCreate_time());

			String money = "￥" + data.getTotal_should_pay();
			SpannableString mSpannableString = new SpannableString(money);
			mSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red_color)), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The pay bar is shown by default; only the DouLi branch below hides it.
			lin_bt_pay.setVisibility(View.VISIBLE);
			if (DataHolder.getInstance().getDouLi()) {
				if (orderstatus.getText().toString().equals("已付款")) {
					lin_douli.setVisibility(View.GONE);
					ordermoney.setText("￥ " + data.getTotal_should_pay());
					lin_bt_pay.setVisibility(View.GONE);
				} else {
					lin_douli.setVisibility(View.VISIBLE);
					// The amount shown here goes through String_U.sum, and when the
					// "is_shoppingcar" extra is empty the main button repeats it with the points
					// label and the DouLi icon.
					ordermoney.setText("￥ " + String_U.sum(data.getTotal_should_pay()));
					if (TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))) {
						detaildisplaynextbutton.setText("兜礼积分:  " + ordermoney.getText().toString());
						lin_bt_pay.setVisibility(View.VISIBLE);
						iv_douli.setVisibility(View.VISIBLE);
					}
				}

				// tv_douli_pay is set in both DouLi cases, from String_U.youhui of the total.
				tv_douli_pay.setText("￥ " + String_U.youhui(data.getTotal_should_pay()));
			} else {
				ordermoney.setText("￥ " + data.getTotal_should_pay());
			}
			if (data.getContact() != null) {
				contact.setText(data.getContact().getName());
				phone.setText(data.getContact().getMobile());
				email.setText(data.getContact().getEmail());
			}
			// The title text is the "from" extra; pay() later reads it back as the trade name, so
			// an empty "from" blocks the non-DouLi payment with a toast.
			title.setText(getIntent().getStringExtra("from"));
			String refundStatus = String.valueOf(data.getRefund_status());
			// Refund states "1", "2" and "3" pick one of three labels, and any other value,
			// including "null" from String.valueOf, hides the view; the listener is attached
			// either way.
			refund.setVisibility(View.VISIBLE);
			if (String_U.equal("1", refundStatus)) {
				refund.setText(R.string.photodetailsactivity_shenqing_tuikuan);
			} else if (String_U.equal("2", refundStatus)) {
				refund.setText(R.string.photodetailsactivity_tuikuan_ingg);
			} else if (String_U.equal("3", refundStatus)) {
				refund.setText(R.string.photodetailsactivity_finish_return);
			} else {
				refund.setVisibility(View.GONE);
			}
			refund.setOnClickListener(this);
			// In the view-only branch the button appears only when there is at least one photo,
			// and it opens UploadPhotoActivity.
			if (isComplete) {
				if (data.getPhoto_list().size() == 0) {
					detaildisplaynextbutton.setVisibility(View.GONE);
				} else {
					detaildisplaynextbutton.setText(R.string.photodetailsactivity_look_pic);
					detaildisplaynextbutton.setVisibility(View.VISIBLE);
					detaildisplaynextbutton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							gotoUploadPhoto();
						}
					});
				}
			} else {
				// Pay is offered only for status "1" orders that are not third-party orders; other
				// statuses besides "3" leave the button as the layout or the DouLi branch set it.
				if (String_U.equal(data.getTrade_order_status(), "1") && String_U.equal(data.getIsThirdOrder(), "0")) {
					detaildisplaynextbutton.setVisibility(View.VISIBLE);
					detaildisplaynextbutton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							pay();
						}
					});
				} else if (String_U.equal(data.getTrade_order_status(), "3")) {
					detaildisplaynextbutton.setVisibility(View.VISIBLE);
					// Compares the expected photo count with the uploaded count; for example,
					// photo_number "4" with 4 photos shows the view label, and with 2 photos shows
					// the upload label.
					if (Integer.valueOf(data.getPhoto_number()) == data.getPhoto_list().size()) {
						detaildisplaynextbutton.setText(R.string.photodetailsactivity_look_pics);
					} else {
						detaildisplaynextbutton.setText(R.string.photodetailsactivity_upload_pic);
					}

					detaildisplaynextbutton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							gotoUploadPhoto();
						}
					});
				}
			}

		}
	}

	/**
	 * Forwards the whole DataBean plus the mode flag and both ids, so the next screen can work
	 * without fetching again.
	 */
	private void gotoUploadPhoto() {
		Intent intent = new Intent(PhotoDetailsActivity.this, UploadPhotoActivity.class);
		intent.putExtra("data", data);
		intent.putExtra("isComplete", isComplete);
		intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
		intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
		startActivity(intent);
	}

	private void registerMyReceiver() {
		// Listens only for the "refreshOrderData" action; on API 33 and later the receiver is
		// registered as not exported, so only broadcasts from this app reach it.
		IntentFilter intentFilter = new IntentFilter("refreshOrderData");
		myBroadcastReceiver = new MyBroadcastReceiver();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myBroadcastReceiver, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; skipping it would leak the receiver past the
		// activity.
		unregisterReceiver(myBroadcastReceiver);
	}

	/**
	 * Three routes: shopping-cart orders go to the batch pay screen, DouLi users get DouLi pay
	 * parameters directly, and everyone else picks a method in a dialog.
	 */
	private void pay() {
		Intent payintent;
		if (!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))) {

			payintent = new Intent(PhotoDetailsActivity.this, ShoppingCarUnionPayActivity.class);
			// The trade id is sent as order_sn, and the result comes back under request code 1001.
			payintent.putExtra("order_sn", getIntent().getStringExtra("tradeId"));
			payintent.putExtra("is_shoppingcar", getIntent().getStringExtra("is_shoppingcar"));
			payintent.putExtra("photofileTitle", "批次支付");
			payintent.putExtra("from", "Order");
			startActivityForResult(payintent, 1001);

		} else {
			if (DataHolder.getInstance().getDouLi()) {

				Payment_U mPayment_U = new Payment_U(this);

				mPayment_U.getNewDouLiPayParams(data.getTotal_should_pay(), getIntent().getStringExtra("from"), "", data.getTrade_id());
			} else {

				final String trade_name = title.getText().toString();
				if (TextUtils.isEmpty(trade_name)) {
					Toast_U.showToast(this, getString(R.string.photodetailsactivity_get_pro_faild));
					return;
				}

				// Dialog positions 0, 1 and 2 map to payment types "1", "6" and "15"; any other
				// position leaves the type empty.
				PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, false, new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						String paymentType = "";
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
						orderData.bMyOrderRoute = true;
						orderData.setOrder_sn(data.getTrade_id());
						orderData.setAmount(data.getTotal_should_pay());
						// Same partial-payment test as in setDataToViews; only the remaining
						// balance is charged, for example 120 minus 50 gives "70", and a result of
						// zero or below keeps the full total.
						if (Constants.isScondPay && !Tools_U.GetMoney(data.getPaid_money()).equals("0") && !data.getPaid_money().equals(data.getTotal_should_pay())) {
							BigDecimal money = new BigDecimal(data.getTotal_should_pay()).subtract(new BigDecimal(data.getPaid_money()));
							if (money.compareTo(BigDecimal.ZERO) > 0) {
								orderData.setAmount(money.toPlainString());
							}
						}
						orderData.setTravel_date(data.getCreate_time());
						String source = "OrderProduct";
						String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
						orderData.setTrade_name(trade_name);
						orderData.setTrade_detail(trade_name);
						orderData.setProductId(getIntent().getStringExtra("productId"));
						orderData.setTrade_type(getIntent().getStringExtra("trade_type"));
						Payment_U mPayment_U = new Payment_U(PhotoDetailsActivity.this, orderData);
						mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(PhotoDetailsActivity.this).getUserId());

						// The listener is attached after the parameter request starts; its
						// onUpdate reloads the detail.
						mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);

					}
				});
			}
		}
	}

	/**
	 * Called by Payment_U after a payment change; it re-runs the full request with its dialog and
	 * marks the status as changed for onBackPressed.
	 */
	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {

		@Override
		public void onUpdate() {

			Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");

			initData();
			isStatusChange = true;
		}
	};

	@Override
	public void onBackPressed() {
		// RESULT_OK is set only after a payment update; otherwise the caller gets the default
		// result.
		if (isStatusChange) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}


	/**
	 * 设置退款状态
	 *
	 * @param status
	 * @param order_sn
	 * @param shouldPay
	 */
	private void setRefundStatus(String status, final String order_sn, final String shouldPay) {
		// Uses different label strings from setDataToViews and replaces the refund click listener
		// with one that carries the broadcast's sn, shouldPay and status instead of the loaded
		// sub-order's values; a null status hides the view.
		final String refundStatus = status;
		refund.setVisibility(View.VISIBLE);
		if (String_U.equal("1", refundStatus)) {
			refund.setText(R.string.photodetailsactivity_shenqing_return);
		} else if (String_U.equal("2", refundStatus)) {
			refund.setText(R.string.photodetailsactivity_returning);
		} else if (String_U.equal("3", refundStatus)) {
			refund.setText(R.string.photodetailsactivity_return_finish);
		} else {
			refund.setVisibility(View.GONE);
		}
		refund.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSubOrdersBean != null) {
					Intent intent = setIntentData(order_sn, shouldPay, refundStatus);
					startActivityForResult(intent, 100);
				}
			}
		});
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * Inner class, so it can call setRefundStatus on this activity directly.
	 */
	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Rechecks the action, since the filter and this branch together decide which
			// broadcasts update the refund view.
			if (String_U.equal(intent.getAction(), "refreshOrderData")) {
				String refundStatus = intent.getStringExtra("refundStatus");
				String shouldPay = intent.getStringExtra("shouldPay");
				String order_sn = intent.getStringExtra("sub_order_sn");
				setRefundStatus(refundStatus, order_sn, shouldPay);
			}
		}
	}
}
