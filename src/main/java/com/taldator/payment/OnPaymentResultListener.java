/*
 * Callback that receives a payment's type code and result status string.
 */
package com.taldator.payment;

public interface OnPaymentResultListener
{
	public void onPaymentResult(int payType, String resultStatus);
}
