/*
 * Plain holder for application values; the form reads only refundPrice.
 */
package com.taldator.refund;

public class RefundApplyModel {
	public String refundPrice = "";
	public String refundReason = "";
	public String explain = "";
}
