/*
 * Serializable record of one insurance choice: type, id and plan id, trip and travel days, day
 * limits, count, unit and total price, country code, and the isShenGenCountry flag. Each setter
 * stores its value and returns this bean, so values can be set in one chained expression, for
 * example new
 * InsuranceDetailBean().setInsuranceId(id).setInsurancePlanId(plan).setTravelDays("7").
 */
package com.taldator.javascript.jsondata;

import java.io.Serializable;

public class InsuranceDetailBean implements Serializable {

    private String insuranceType;
    /**
     * Day counts, counts and prices are all strings. Nothing here parses them or checks that
     * minTripDays or insuranceMinday stays within insuranceMaxday, so a caller comparing them must
     * parse first, because as text "10" sorts before "9".
     */
    private String minTripDays;
    private String travelDays;
    private String insuranceCount;
    private String totalPrice;
    private String insurancePrice;
    private String insuranceMinday;
    private String insuranceMaxday;
    /**
     * The flag is text too, so its true and false forms depend on whoever fills it, and an
     * unfilled value stays null.
     */
    private String isShenGenCountry;
    private String countryCode;
    private String insuranceId;
    private String insurancePlanId;

    public String getInsurancePlanId() {
        return insurancePlanId;
    }

    /**
     * Returning the bean instead of void breaks the strict JavaBeans setter pattern, so tools that
     * only look for void setters may treat these properties as read-only.
     */
    public InsuranceDetailBean setInsurancePlanId(String insurancePlanId) {
        this.insurancePlanId = insurancePlanId;
        return this;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public InsuranceDetailBean setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
        return this ;
    }

    public String getMinTripDays() {
        return minTripDays;
    }

    public InsuranceDetailBean setMinTripDays(String minTripDays) {
        this.minTripDays = minTripDays;
        return this;
    }

    public String getTravelDays() {
        return travelDays;
    }

    public InsuranceDetailBean setTravelDays(String travelDays) {
        this.travelDays = travelDays;
        return this;
    }

    public String getInsuranceCount() {
        return insuranceCount;
    }

    public InsuranceDetailBean setInsuranceCount(String insuranceCount) {
        this.insuranceCount = insuranceCount;
        return this ;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public InsuranceDetailBean setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this ;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public InsuranceDetailBean setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
        return this ;
    }

    public String getInsuranceMinday() {
        return insuranceMinday;
    }

    public InsuranceDetailBean setInsuranceMinday(String insuranceMinday) {
        this.insuranceMinday = insuranceMinday ;
        return this ;
    }

    public String getInsuranceMaxday() {
        return insuranceMaxday;
    }

    public InsuranceDetailBean setInsuranceMaxday(String insuranceMaxday) {
        this.insuranceMaxday = insuranceMaxday ;
        return this ;
    }

    public String getIsShenGenCountry() {
        return isShenGenCountry;
    }

    public InsuranceDetailBean setIsShenGenCountry(String isShenGenCountry) {
        this.isShenGenCountry = isShenGenCountry ;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public InsuranceDetailBean setCountryCode(String countryCode) {
        this.countryCode = countryCode ;
        return this ;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public InsuranceDetailBean setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId ;
        return this ;
    }
}
