/*
 * Read-only panel that shows a submitted refund's date, reason, note, number and amount, copied
 * once from a RefundAuditModel at construction. Only the model constructor fills the texts; the
 * other constructors inflate the layout empty. Nothing updates the texts afterward, so the
 * activity builds a new panel whenever it has new data.
 */
package com.taldator.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class RefundAuditLineaLayout extends LinearLayout {
	private RefundAuditModel model;
	private LayoutInflater inflater;
	private TextView tv_refund_date;
	private TextView tv_refund_reason;
	private TextView tv_refund_note;
	private TextView tv_refund_number;
	private TextView tv_refund_price;
	private Context context;
	public RefundAuditLineaLayout(Context context) {
		super(context);
		initView(context);
	}

	public RefundAuditLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public RefundAuditLineaLayout(Context context,RefundAuditModel model){
		super(context);
		// Assigned before initView, because initView copies the model into the texts only when the
		// model is non-null.
		this.model = model;
		initView(context);

	}




	private void initView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		View view  = inflater.inflate(R.layout.refund_audit_layout,this);
		tv_refund_date = (TextView) view.findViewById(R.id.tv_refund_date);
		tv_refund_reason = (TextView) view.findViewById(R.id.tv_refund_reason);
		tv_refund_note = (TextView) view.findViewById(R.id.tv_refund_note);
		tv_refund_number = (TextView) view.findViewById(R.id.tv_refund_number);
		tv_refund_price = (TextView) view.findViewById(R.id.tv_refund_price);
		// Null model fields, such as refundReason, which defaults to null, display as empty text.
		if (model != null){
			tv_refund_date.setText(model.refundTime);
			tv_refund_reason.setText(model.refundReason);
			tv_refund_note.setText(model.refundExplain);
			tv_refund_number.setText(model.refund_Sn);
			tv_refund_price.setText(model.refundPrice);
		}
	}

	private String getReason(int reasonNum){
		String reason =null;
		switch (reasonNum){
			case 1:
				reason=getContext().getString(R.string.refund_buy_wrong);
				break;
			case 2:
				reason=getContext().getString(R.string.refund_buy_error);
				break;
			case 3:
				reason=getContext().getString(R.string.refund_other);
				break;
		}
		return reason;
	}
}
