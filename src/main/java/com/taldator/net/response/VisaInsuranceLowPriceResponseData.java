/*
 * Carries one lowest-price value, kept as text and null until set.
 */
package com.taldator.net.response;

public class VisaInsuranceLowPriceResponseData {

	private String lowPrice;

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}
	
}
