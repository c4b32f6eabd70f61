/*
 * Shows the paid amount and the order number passed in through createIntent, and offers a button
 * that opens the order list screen.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;

public class HotelOrderPaySuccessActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Private keys, so other screens supply the number and fee only through createIntent.
	 */
	private static final String KEY_ORDER_NUMBER = "orderNumber";
	private static final String KEY_ORDER_FEE = "orderFee";
	private String mOrderFee = "";
	private String mOrderSn = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hotel_order_pay_success);

		resolveIntent();
		initViews();
	}

	private void resolveIntent() {
		Intent intent = getIntent();
		// Both extras are read unchanged; the fee is later displayed exactly as passed, with no
		// formatting.
		mOrderSn = intent.getStringExtra(KEY_ORDER_NUMBER);
		mOrderFee = intent.getStringExtra(KEY_ORDER_FEE);
	}

	public static Intent createIntent(Context context, String orderNumber, String fee) {
		Intent intent = new Intent(context, HotelOrderPaySuccessActivity.class);
		intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
		intent.putExtra(KEY_ORDER_FEE, fee);
		return intent;
	}

	private void initViews() {
		initHeaderView();
		findViewById(R.id.activityHotelOrderPaySuccessBackToOrderList).setOnClickListener(this);

		TextView tvMoney = (TextView) findViewById(R.id.activityHotelOrderPaySuccessMoney);
		TextView tvOrderNUmber = (TextView) findViewById(R.id.activityHotelOrderPaySuccessNumber);

		tvMoney.setText(mOrderFee);
		// The order number follows the localized label with no separator added.
		tvOrderNUmber.setText(getString(R.string.hotelorderpaysuccessactivity_order_id)+mOrderSn);
	}

	private void initHeaderView() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activityHotelOrderPaySuccessBackToOrderList) {
			gotoMyOrder(0);
		}
	}

	/**
	 * The index goes to the order list as selectIndex; the back-to-list button always passes 0.
	 */
	private void gotoMyOrder(int type) {
		Intent iOrderHistoryActivity = new Intent(this, ChannelOrderListFragmentActivity.class);
		iOrderHistoryActivity.putExtra("selectIndex", type);
		startActivity(iOrderHistoryActivity);
	}
}
