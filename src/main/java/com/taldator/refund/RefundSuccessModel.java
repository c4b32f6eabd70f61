/*
 * Plain holder for the refund amount and number, both defaulting to empty strings.
 */
package com.taldator.refund;

public class RefundSuccessModel {
	public String refundPrice = "";
	public String refund_sn = "";
}
