/*
 * Holds one coupon: identifiers, amounts, validity text, status, the order it was used on and its
 * limit fields, all as raw strings with pass-through accessors. A single boolean, isChecked, is
 * not string data and starts false until setChecked is called.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes with any field change, and older
 * serialized copies then fail to read back.
 */
public class MyCouponData implements Serializable{
	public String getCouponID() {
		return CouponID;
	}

	public void setCouponID(String couponID) {
		// Fields start with capitals, so the setters assign without this. because each parameter
		// name differs only in case.
		CouponID = couponID;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public String getMoney() {
		return Money;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	public String getBegin() {
		return Begin;
	}

	public void setBegin(String begin) {
		Begin = begin;
	}

	public String getEnd() {
		return End;
	}

	public void setEnd(String end) {
		End = end;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getTradeOrderID() {
		return TradeOrderID;
	}

	public void setTradeOrderID(String tradeOrderID) {
		TradeOrderID = tradeOrderID;
	}

	public String getUseDate() {
		return UseDate;
	}

	public void setUseDate(String useDate) {
		UseDate = useDate;
	}

	private String CouponID;
	private String CouponCode;
	/**
	 * Money, FavorMoney and LowerLimit are strings; a value such as "20" has to be parsed before
	 * any numeric comparison.
	 */
	private String Money;
	private String Desc;
	/**
	 * Begin, End and UseDate are kept as text, with no parsing or range check here.
	 */
	private String Begin;
	private String End;
	private String Status;

	public String getFavorMoney() {
		return FavorMoney;
	}

	public void setFavorMoney(String favorMoney) {
		FavorMoney = favorMoney;
	}

	private String TradeOrderID;
	private String UseDate;
	private String FavorMoney;
	private String LowerLimit;//最低抵价限额

	/**
	 * Each limit status and each list of types or codes is a single raw String; splitting the
	 * codes into parts is left to callers.
	 */
	private String ConditionLimitStatus;
	private String ProductTypes;
	private String CountryLimitStatus;
	private String CountryCodes;
	private String ProductLimitStatus;
	private String ProductCodes;

	/**
	 * Defaults to false; under JavaBeans naming, the accessors isChecked and setChecked expose a
	 * property called checked.
	 */
	private boolean isChecked;

	public String getConditionLimitStatus() {
		return ConditionLimitStatus;
	}

	public void setConditionLimitStatus(String conditionLimitStatus) {
		ConditionLimitStatus = conditionLimitStatus;
	}

	public String getProductTypes() {
		return ProductTypes;
	}

	public void setProductTypes(String productTypes) {
		ProductTypes = productTypes;
	}

	public String getCountryLimitStatus() {
		return CountryLimitStatus;
	}

	public void setCountryLimitStatus(String countryLimitStatus) {
		CountryLimitStatus = countryLimitStatus;
	}

	public String getCountryCodes() {
		return CountryCodes;
	}

	public void setCountryCodes(String countryCodes) {
		CountryCodes = countryCodes;
	}

	public String getProductLimitStatus() {
		return ProductLimitStatus;
	}

	public void setProductLimitStatus(String productLimitStatus) {
		ProductLimitStatus = productLimitStatus;
	}

	public String getProductCodes() {
		return ProductCodes;
	}

	public void setProductCodes(String productCodes) {
		ProductCodes = productCodes;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public String getLowerLimit() {
		return LowerLimit;
	}

	public void setLowerLimit(String lowerLimit) {
		LowerLimit = lowerLimit;
	}
}
