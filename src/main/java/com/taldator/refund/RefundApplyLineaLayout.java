/*
 * Refund application form: it shows a fixed price, lets the user pick a reason from a popup list,
 * and takes a typed note. The activity reads the three values through the getters, after
 * judgeRefundInfo has confirmed that the price and reason are not empty.
 */
package com.taldator.refund;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.utils.PopWindowDailog_U;

public class RefundApplyLineaLayout extends LinearLayout implements View.OnClickListener{
	private RefundApplyModel model;
	private LayoutInflater inflater;
	private TextView tv_price;
	private TextView tv_refund_reason;
	private EditText et_note;
	private String[] str;
	private Context context;
	public RefundApplyLineaLayout(Context context) {
		super(context);
		initView(context);
	}


	public RefundApplyLineaLayout(Context context,RefundApplyModel model){
		super(context);
		// The model must be set before initView, which reads it to fill the price; the other
		// constructors leave the price empty.
		this.model = model;
		initView(context);
	}

	/**
	 * Must be called before the reason view is tapped; both the popup and its selection handler
	 * read this array.
	 */
	public void setArray(String[] str){
		this.str=str;
	}
	public RefundApplyLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.refund_apply_layout,this);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		tv_refund_reason = (TextView) view.findViewById(R.id.tv_refund_reason);
		et_note = (EditText) view.findViewById(R.id.et_note);

		if (model != null){
			tv_price.setText(model.refundPrice);
		}
		tv_refund_reason.setOnClickListener(this);

	}

	public String getExplain(){
		String refundExplain = et_note.getText().toString();
		return refundExplain;
	}

	public String getRefundReason(){
		String refundReason = tv_refund_reason.getText().toString();
		return refundReason;
	}


	public String getRefundPrice(){

		String refundPrice = tv_price.getText().toString();
		return refundPrice;
	}

	/**
	 * Checks the price before the reason and toasts only the first one missing; the note is
	 * optional. Example: price "25.00" with no reason picked gives the reason toast and returns
	 * false.
	 */
	public boolean judgeRefundInfo(){
		boolean isSuccess = false;
		String refundPrice = tv_price.getText().toString();
		String refundReason = tv_refund_reason.getText().toString();

		if(TextUtils.isEmpty(refundPrice)){
			Toast_U.showLong(context,getContext().getString(R.string.refund_price_is_null));

		}else if(TextUtils.isEmpty(refundReason)){

			Toast_U.showLong(context,getContext().getString(R.string.refund_choice_cancle_reson));
		}else {
			isSuccess=true;
		}
		return isSuccess;

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_refund_reason:
				PopWindowDailog_U.showPersonSelectPrice(context, "", str, new PopWindowDailog_U.DialogOnItemClickListener() {
					@Override
					public void onItem(int position) {
						// The chosen text itself becomes the value that getRefundReason later
						// returns.
						tv_refund_reason.setText(str[position]);
					}
				});
				break;
		}
	}
}
