/*
 * Shows the invoice of a holiday group order. The invoice bean arrives as a serializable intent
 * extra, and its type and item codes choose which labels and rows appear.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo;

/**
 * 发票详情
 */
public class HolidayInvoiceShowActivity extends BaseFragmentActivity {

	/**
	 * Extra key shared by createIntent and resolveIntent, so the two must always use the same
	 * value.
	 */
	private static final String keyInvoice = "keyInvoice";
	private HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.InvoiceBean mInvoice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_invoice_show);
		// resolveIntent must run before initView, which reads mInvoice; a missing extra leaves
		// mInvoice null and the views keep their layout defaults.
		resolveIntent();
		initView();
	}

	private void initView() {
		CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.activityAddContactTitleView);
		titleView.setMiddleText(getString(R.string.holiday_act_invoice_info));
		titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}

			@Override
			public void onClickRight() {

			}
		});

		View layoutInvoiceTitle = findViewById(R.id.layoutInvoiceTitle);
		TextView tvCustomType = (TextView) findViewById(R.id.holidayInvoiceShowCustomType);
		TextView tvInvoiceTitle = (TextView) findViewById(R.id.holidayInvoiceShowTitle);
		TextView tvInvoiceMingxi = (TextView) findViewById(R.id.holidayInvoiceShowDeliveryType);

		if (mInvoice != null) {
			String invoiceType = mInvoice.getInvoiceType();
			// Type "1" hides the title row; "2" shows it and fills the title only when it is
			// non-empty; any other value leaves the customer type and title row as the layout
			// defines them.
			if("1".equals(invoiceType)){
				tvCustomType.setText(R.string.holiday_act_geren);
				layoutInvoiceTitle.setVisibility(View.GONE);
			} else if("2".equals(invoiceType)) {
				tvCustomType.setText(R.string.holiday_act_gongsi);
				layoutInvoiceTitle.setVisibility(View.VISIBLE);
				String invoiceTitle = mInvoice.getInvoiceTitle();
				if(!TextUtils.isEmpty(invoiceTitle)){
					tvInvoiceTitle.setText(invoiceTitle);
				}
			}

			// Item codes 1 to 7 and 10 map to fixed string resources; any other code, null
			// included, shows empty text because "1".equals(null) is false.
			String invoiceItem = mInvoice.getInvoiceItem();
			String mingxiItem = "";
			if("1".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_tuankuan);
			} else if("2".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_zhusufei);
			} else if("3".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_huiyifei);
			} else if("4".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_kaichafei);
			} else if("5".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_fangfei);
			} else if("6".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_visa_fei);
			} else if("7".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_jipiaofei);
			} else if("10".equals(invoiceItem)){
				mingxiItem = getString(R.string.holiday_act_hotelfei);
			}
			tvInvoiceMingxi.setText(mingxiItem);
		}
	}

	/**
	 * Stores the bean under keyInvoice; resolveIntent reads it back with getSerializableExtra.
	 */
	public static Intent createIntent(Context context, HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.InvoiceBean invoiceBean){
		Intent intent = new Intent(context, HolidayInvoiceShowActivity.class);
		intent.putExtra(keyInvoice, invoiceBean);
		return intent;
	}

	private void resolveIntent() {
		mInvoice = (HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.InvoiceBean) getIntent().getSerializableExtra(keyInvoice);
	}
}
