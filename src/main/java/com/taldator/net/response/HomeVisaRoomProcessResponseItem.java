/*
 * Holds one entry of the visa progress list as twelve string fields, each with a plain getter and
 * setter and no other logic. Two of them, leftDay and timeUnit, are declared lower down beside
 * their accessors rather than in the top block, but they behave exactly like the rest. No code
 * here converts, compares or validates any of the values.
 */
package com.taldator.net.response;

public class HomeVisaRoomProcessResponseItem {
	
	private String visaCountry;
	private String visaCountryCode;
	private String subOrderId;
	private String tradeOrderId;
	/**
	 * country and countryCode are separate from visaCountry and visaCountryCode; nothing here
	 * keeps the two pairs consistent.
	 */
	private String country;
	private String countryCode;
	private String node;
	private String tradeId;
	private String limitTime;
	private String orderId;

	/**
	 * Reads leftDay before its declaration appears in the source, which Java allows because
	 * instance fields are visible throughout the class body.
	 */
	public String getLeftDay() {
		return leftDay;
	}

	public void setLeftDay(String leftDay) {
		this.leftDay = leftDay;
	}

	public String getVisaCountry() {
		return visaCountry;
	}

	public void setVisaCountry(String visaCountry) {
		this.visaCountry = visaCountry;
	}

	public String getVisaCountryCode() {
		return visaCountryCode;
	}

	public void setVisaCountryCode(String visaCountryCode) {
		this.visaCountryCode = visaCountryCode;
	}

	public String getSubOrderId() {
		return subOrderId;
	}

	public void setSubOrderId(String subOrderId) {
		this.subOrderId = subOrderId;
	}

	/**
	 * Like every other field here it starts null, and no code here ties it to limitTime or
	 * timeUnit.
	 */
	private String leftDay;

	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	private String timeUnit;

	public String getTradeOrderId() {
		return tradeOrderId;
	}

	public void setTradeOrderId(String tradeOrderId) {
		this.tradeOrderId = tradeOrderId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
}
