/*
 * Starts a UnionPay payment. A PayResultBroadCastReceiver wrapping the listener is registered for
 * "pay.result.action" before LoadingUnionPayActivity is started with the three values. Registering
 * first means the receiver is already in place when that activity broadcasts its result.
 */
package com.taldator.unionpay.apk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.taldator.payment.OnPaymentResultListener;
import com.taldator.receiver.PayResultBroadCastReceiver;

public class PaymentUnionpay {
	private Context mContext;
	
	public PaymentUnionpay(Context context){
		mContext = context;
	}
	
	public void start(String tn , String mode , String seType , OnPaymentResultListener listener){
		 // Each call creates and registers a new receiver.
		 PayResultBroadCastReceiver mPayResultBroadCastReceiver = new PayResultBroadCastReceiver(mContext,listener);
		IntentFilter intentFilter = new IntentFilter("pay.result.action");
		// On API 33 and above the receiver is registered as not exported, so only broadcasts from
		// inside the app reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(mPayResultBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mPayResultBroadCastReceiver,intentFilter);
		}
		Intent intent = new Intent(mContext,LoadingUnionPayActivity.class);
		intent.putExtra("order_number_tn", tn);
		intent.putExtra("pay_mode", mode);
		intent.putExtra("setype", seType);
		mContext.startActivity(intent);
	}
	

}
