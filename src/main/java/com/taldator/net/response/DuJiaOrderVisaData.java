/*
 * Serializable holder for one visa product line in an order, with id, name, unit price, count and
 * total, each kept as a string.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class DuJiaOrderVisaData implements Serializable {

	private String visaProductId;
	private String visaProductName;
	/**
	 * Kept independent of visaPrice and visaCount: no member here derives this value from them or
	 * checks it against them.
	 */
	private String visaTotalPrice;
	private String visaPrice;
	/**
	 * A string, not a number, so a null or non-numeric value reaches callers unchanged and must be
	 * handled where it is parsed.
	 */
	private String visaCount;

	public String getVisaProductId() {
		return visaProductId;
	}
	public void setVisaProductId(String visaProductId) {
		this.visaProductId = visaProductId;
	}
	public String getVisaProductName() {
		return visaProductName;
	}
	public void setVisaProductName(String visaProductName) {
		this.visaProductName = visaProductName;
	}
	public String getVisaTotalPrice() {
		return visaTotalPrice;
	}
	public void setVisaTotalPrice(String visaTotalPrice) {
		this.visaTotalPrice = visaTotalPrice;
	}
	public String getVisaPrice() {
		return visaPrice;
	}
	public void setVisaPrice(String visaPrice) {
		this.visaPrice = visaPrice;
	}
	public String getVisaCount() {
		return visaCount;
	}
	public void setVisaCount(String visaCount) {
		this.visaCount = visaCount;
	}

	
	
}
