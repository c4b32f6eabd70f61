/*
 * Confirms a submitted package-tour order by showing its total price and trade number from the
 * DuJiaSubOrderResponseData extra. Pressing back or tapping the button sends the user to the main
 * tab screen with the ORDER action. onCreate must call initView before initData, because initData
 * writes into the TextViews that initView finds.
 */
package com.taldator.dujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.response.DuJiaSubOrderResponseData;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;

public class BookSuccessActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView pakage_book_success_money;//总花费
	private TextView pakage_book_success_orderid;//订单编号
	
	
	
	private Button dujia_book_successful_button;
	private TextView duijia_book_successful_textView;
	private TextView duijia_book_successful_note;
	private DuJiaSubOrderResponseData mOrderData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("DIY_tour_buy_pay_success");
	}
	
	private void initData(){
		// With no order extra, both TextViews keep their layout text; a null price shows the
		// number_zero string and a null trade number shows empty text.
		mOrderData = (DuJiaSubOrderResponseData) getIntent().getSerializableExtra("order_data");
		if(mOrderData != null){
			if(mOrderData.getOrderPrice() != null){
				pakage_book_success_money.setText(Tools_U.GetIntPrice(mOrderData.getOrderPrice()));
			}else{
				pakage_book_success_money.setText(R.string.number_zero);
			}
			if(mOrderData.getTradeNo() != null){
				pakage_book_success_orderid.setText(mOrderData.getTradeNo());
			}else{
				pakage_book_success_orderid.setText("");
			}
		}
	}
	
	private void initView(){
		setContentView(R.layout.activity_duijia_booksuccess_layout);
		
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		pakage_book_success_money = (TextView) findViewById(R.id.pakage_book_success_money);
		// The order number view reuses an id from the payment-success layout, as do the button and
		// the note view below.
		pakage_book_success_orderid = (TextView) findViewById(R.id.new_payment_successful_order_num_text_textview);
		
		dujia_book_successful_button = (Button) findViewById(R.id.new_payment_successful_prepare_visa_data_button);
		duijia_book_successful_textView = (TextView) findViewById(R.id.duijia_book_successful_textView);
		duijia_book_successful_note = (TextView) findViewById(R.id.new_payment_successful_order_title_textview);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.submit_success));//提交成功
		duijia_book_successful_textView.setText(R.string.order_submit_success);
		duijia_book_successful_note.setVisibility(View.VISIBLE);
		dujia_book_successful_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		
		case R.id.new_payment_successful_prepare_visa_data_button:
			//跳转至主页
			Intent iBackMain = new Intent(BookSuccessActivity.this, NewMainTabFragmentActivity.class);
			// CLEAR_TOP with SINGLE_TOP returns to an existing main screen instance in the task
			// and closes the activities above it, instead of stacking a new copy; that instance
			// receives the ORDER action.
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			iBackMain.setAction("com.taldator.main.ORDER");
			startActivity(iBackMain);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		//跳转至主页
		Intent iBackMain = new Intent(BookSuccessActivity.this, NewMainTabFragmentActivity.class);
		iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		iBackMain.setAction("com.taldator.main.ORDER");
		startActivity(iBackMain);
		// super.onBackPressed finishes this screen after the main screen has been started, so the
		// confirmation is not left behind in the back stack.
		super.onBackPressed();
	}
}
