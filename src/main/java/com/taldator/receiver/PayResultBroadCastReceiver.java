/*
 * Forwards one payment result broadcast to a listener. On action "pay.result.action" it reads the
 * result code, which is -1 when absent, and the message, passes both to the listener, and then
 * unregisters itself.
 */
package com.taldator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taldator.baselib.utils.Log_U;
import com.taldator.payment.OnPaymentResultListener;

public class PayResultBroadCastReceiver extends BroadcastReceiver {

	private Context mContext;
	private OnPaymentResultListener mPaymentResultListener;
	public PayResultBroadCastReceiver(Context context, OnPaymentResultListener mListener){
		mContext = context;
		mPaymentResultListener = mListener;
	}
	
    @Override  
    public void onReceive(Context context, Intent intent) {  
      String action = intent.getAction();  
      if("pay.result.action".equals(action)){  
		int iPayResultCode = intent.getIntExtra("pay_result_code", -1);
		String strPayResultMes = intent.getStringExtra("pay_result_message");
		intent.getStringExtra("pay_result_sign");
		Log_U.Log_v(PayResultBroadCastReceiver.class.getSimpleName(), "iPayResultCode="+iPayResultCode+", strPayResultMes="+strPayResultMes);
			  
		mPaymentResultListener.onPaymentResult(iPayResultCode, strPayResultMes);
		// Unregistering uses the constructor's context, so the receiver has to have been
		// registered on that same context.
		mContext.unregisterReceiver(this); 
      }  
    }  

}
