/*
 * Holds one bargain order row: several identifiers, product details, money amounts, statuses, an
 * end time and an InsuranceBena. Every value except insurance is a String, so amounts and times
 * must be parsed before any arithmetic or comparison. Fields are declared in scattered places next
 * to their accessors, but declaration order has no effect, and every accessor just stores or
 * returns its field.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and earlier serialized copies then no longer read back.
 */
public class MyBragainOrderlistResData implements Serializable {


    /**
     * Separate identifiers for the trade, the bargain pre-order and, further down, the order,
     * product, package and class; nothing here links them or checks one against another.
     */
    private String tradeID;
    private String bargainPreOrderID;
    private String favourMoney;
    private String productName;
    private String productID;
    private String classId;
    private String packageID;
    /**
     * Amounts are held as text: "12.50" must be parsed to a number before adding or comparing, and
     * nothing here keeps shouldPay, paidMoney and totalMoney consistent.
     */
    private String shouldPay;
    private String paidMoney;
    private String totalMoney;
    private String countryCode;
    /**
     * The favour limits are strings too; no check keeps the remaining favour within the maximum.
     */
    private String maxBargainFavour;
    private String remainBargainFavour;

    private String orderId;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBargainPreOrderID() {
        return bargainPreOrderID;
    }

    public void setBargainPreOrderID(String bargainPreOrderID) {
        this.bargainPreOrderID = bargainPreOrderID;
    }

    public String getTradeID() {
        return tradeID;
    }

    public void setTradeID(String tradeID) {
        this.tradeID = tradeID;
    }


    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    private String productInfo;

    public String getBargainStatus() {
        return bargainStatus;
    }

    public void setBargainStatus(String bargainStatus) {
        this.bargainStatus = bargainStatus;
    }

    private String bargainStatus;


    public String getMaxBargainFavour() {
        return maxBargainFavour;
    }

    public void setMaxBargainFavour(String maxBargainFavour) {
        this.maxBargainFavour = maxBargainFavour;
    }

    public String getRemainBargainFavour() {
        return remainBargainFavour;
    }

    public void setRemainBargainFavour(String remainBargainFavour) {
        this.remainBargainFavour = remainBargainFavour;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    public String getActivityProductID() {
        return ActivityProductID;
    }

    /**
     * Assigns without this. because the parameter name differs from the capitalized field name
     * only in case.
     */
    public void setActivityProductID(String activityProductID) {
        ActivityProductID = activityProductID;
    }

    /**
     * Capitalized, unlike the other fields; its accessors are still named getActivityProductID and
     * setActivityProductID.
     */
    private String ActivityProductID;

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getFavourMoney() {
        return favourMoney;
    }

    public void setFavourMoney(String favourMoney) {
        this.favourMoney = favourMoney;
    }


    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }


    private String tradeStatus;


    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    private String productType;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }


    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The only field that is not a String; serializing this object needs InsuranceBena to be
     * serializable or this field to be null.
     */
    private InsuranceBena insurance;

    public void setInsurance(InsuranceBena insurance) {
        this.insurance = insurance;
    }
    public InsuranceBena getInsurance() {
        return insurance;
    }
}
