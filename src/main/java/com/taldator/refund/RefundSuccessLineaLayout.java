/*
 * Read-only panel for a finished refund that fills the amount and refund number from a
 * RefundSuccessModel once, during construction. The model constructor must assign the model before
 * initView runs; any other constructor leaves both texts empty.
 */
package com.taldator.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class RefundSuccessLineaLayout extends LinearLayout {
	private RefundSuccessModel model;
	private LayoutInflater inflater;
	private TextView tv_refund_price;
	private TextView tv_refund_number;
	private TextView tv_refund_state;

	private Context context;
	public RefundSuccessLineaLayout(Context context) {
		super(context);
		initView(context);
	}

	public RefundSuccessLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RefundSuccessLineaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public  RefundSuccessLineaLayout(Context context,RefundSuccessModel model){
		super(context);

		// Set before initView, since initView copies it into the views only when it is non-null.
		this.model = model;
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Inflated into this layout itself, so the lookups below search its own children.
		View view = inflater.inflate(R.layout.refund_success_layout,this);
		tv_refund_price = (TextView) view.findViewById(R.id.tv_refund_price);
		tv_refund_number = (TextView) view.findViewById(R.id.tv_refund_number);
		tv_refund_state = (TextView) view.findViewById(R.id.tv_refund_state);

		if (model != null){
			tv_refund_price.setText(model.refundPrice);
			tv_refund_number.setText(model.refund_sn);
		}
	}
}
