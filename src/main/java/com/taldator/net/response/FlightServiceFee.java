/*
 * Holds the carrier's refund and rebooking fees as Strings, together with a currency string. No
 * amount is parsed or converted here, so callers must read each fee alongside currency themselves.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class FlightServiceFee implements Serializable{
	private String refundFeeByCarrier;// 退款手续费
	private String revalidationFeeByCarrier;// 改签手续费
	private String currency;

	public String getRefundFeeByCarrier() {
		return refundFeeByCarrier;
	}

	public void setRefundFeeByCarrier(String refundFeeByCarrier) {
		this.refundFeeByCarrier = refundFeeByCarrier;
	}

	public String getRevalidationFeeByCarrier() {
		return revalidationFeeByCarrier;
	}

	public void setRevalidationFeeByCarrier(String revalidationFeeByCarrier) {
		this.revalidationFeeByCarrier = revalidationFeeByCarrier;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
