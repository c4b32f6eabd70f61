/*
 * Serializable holder for one insurance choice: plan and insurance ids, type, day limits, trip
 * length, count, prices, country and country code, all kept as strings. Most setters return the
 * bean itself, so fields can be filled in one chained expression. No setter checks or converts its
 * value.
 */
package com.taldator.javascript.JsonBean;

import java.io.Serializable;

public class InsuranceDetailBean implements Serializable
{
	private String insurancePlanId;
	private String insuranceType;
	/**
	 * Day counts and limits are text as well, so comparing travelDays with insuranceMinday or
	 * insuranceMaxday needs both parsed first; compared as strings, "10" sorts before "9".
	 */
	private String minTripDays;
	private String travelDays;
	private String insuranceCount;
	private String totalPrice;
	private String country;
	private String insurancePrice;
	private String insuranceMinday;
	private String insuranceMaxday;
	private String isShenGenCountry;
	private String countryCode;
	private String insuranceId;
	

	public String getCountry()
	{
		return country;
	}


	/**
	 * setCountry returns void, unlike the other setters, so it cannot sit in the middle of a
	 * chain; call it as a separate statement.
	 */
	public void setCountry(String country)
	{
		this.country = country;
	}


	public String getInsurancePlanId()
	{
		return insurancePlanId;
	}


	/**
	 * Returns this for chaining. For example, new
	 * InsuranceDetailBean().setInsuranceId(id).setInsuranceCount("2") sets two fields and yields
	 * that same object.
	 */
	public InsuranceDetailBean setInsurancePlanId(String insurancePlanId)
	{
		this.insurancePlanId = insurancePlanId;
		return this;
	}


	public String getInsuranceType()
	{
		return insuranceType;
	}


	public InsuranceDetailBean setInsuranceType(String insuranceType)
	{
		this.insuranceType = insuranceType;
		return this;
	}


	public String getMinTripDays()
	{
		return minTripDays;
	}


	public InsuranceDetailBean setMinTripDays(String minTripDays)
	{
		this.minTripDays = minTripDays;
		return this;
	}


	public String getTravelDays()
	{
		return travelDays;
	}


	public InsuranceDetailBean setTravelDays(String travelDays)
	{
		this.travelDays = travelDays;
		return this;
	}


	public String getInsuranceCount()
	{
		return insuranceCount;
	}


	public InsuranceDetailBean setInsuranceCount(String insuranceCount)
	{
		this.insuranceCount = insuranceCount;
		return this;
	}


	public String getTotalPrice()
	{
		return totalPrice;
	}


	public InsuranceDetailBean setTotalPrice(String totalPrice)
	{
		this.totalPrice = totalPrice;
		return this;
	}


	public String getInsurancePrice()
	{
		return insurancePrice;
	}


	public InsuranceDetailBean setInsurancePrice(String insurancePrice)
	{
		this.insurancePrice = insurancePrice;
		return this;
	}


	public String getInsuranceMinday()
	{
		return insuranceMinday;
	}


	public InsuranceDetailBean setInsuranceMinday(String insuranceMinday)
	{
		this.insuranceMinday = insuranceMinday;
		return this;
	}


	public String getInsuranceMaxday()
	{
		return insuranceMaxday;
	}


	public InsuranceDetailBean setInsuranceMaxday(String insuranceMaxday)
	{
		this.insuranceMaxday = insuranceMaxday;
		return this;
	}


	public String getIsShenGenCountry()
	{
		return isShenGenCountry;
	}


	/**
	 * Kept as a string flag, so which values mean yes or no is decided by whoever fills the bean;
	 * it is null until set.
	 */
	public InsuranceDetailBean setIsShenGenCountry(String isShenGenCountry)
	{
		this.isShenGenCountry = isShenGenCountry;
		return this;
	}


	public String getCountryCode()
	{
		return countryCode;
	}


	public InsuranceDetailBean setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
		return this;
	}


	public String getInsuranceId()
	{
		return insuranceId;
	}


	public InsuranceDetailBean setInsuranceId(String insuranceId)
	{
		this.insuranceId = insuranceId;
		return this;
	}
}
