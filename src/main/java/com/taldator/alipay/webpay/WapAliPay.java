/*
 * Starts a web payment. It registers a receiver for Config.PAY_RESULT_ACTION that forwards results
 * to the given listener, then launches WapAliPayActivity with the style as an extra. Registration
 * comes first so that the activity's result broadcast has a receiver. Every call registers a new
 * receiver.
 */
package com.taldator.alipay.webpay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.taldator.payment.OnPaymentResultListener;
import com.taldator.receiver.PayResultBroadCastReceiver;

public class WapAliPay {
	
	private Context mContext;

	public WapAliPay(Context context){
		this.mContext = context;
	}
	
	public void start(CustomStyle mCustomStyle, OnPaymentResultListener paymentResultListener){
		
		PayResultBroadCastReceiver mPayResultBroadCastReceiver = new PayResultBroadCastReceiver(mContext,paymentResultListener);
		IntentFilter intentFilter = new IntentFilter(Config.PAY_RESULT_ACTION);
		mContext.registerReceiver(mPayResultBroadCastReceiver, intentFilter);
		Intent intent = new Intent(mContext,WapAliPayActivity.class);
		
		intent.putExtra(Config.INTENT_KEY_CUSTOM_STYLE, mCustomStyle);
		mContext.startActivity(intent);
	}
	
}
