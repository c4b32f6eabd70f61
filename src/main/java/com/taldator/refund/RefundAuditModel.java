/*
 * Plain holder for the audit panel's fields; only refundReason defaults to null.
 */
package com.taldator.refund;

public class RefundAuditModel {

	public String refundTime = "";
	public String refundReason;
	public String refundExplain = "";
	public String refund_Sn = "";
	public String refundPrice = "";
}
