/*
 * Holds the coupon that comes back from a share claim, together with the limits on handing out
 * further coupons. Those limits are an amount per coupon, country and product limits each paired
 * with a status flag, and a minimum amount, plus the order and last date of use. Every value is
 * kept as a String behind a plain getter and setter, so nothing here parses or checks input and
 * callers convert amounts and flags themselves. The class implements Serializable without
 * declaring a serialVersionUID, so the runtime derives one from the fields, and adding or renaming
 * a field changes it.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * 分享領取優惠券返回
 */
public class ShareCouponResponseData implements Serializable {


    /**
     * The amount is text in fen, so "500" becomes 5.00 yuan once parsed and divided by 100.
     */
    private String FavorMoney;//每赠送一张优惠券优惠金额，单位：分

    private String ConditionLimitStatus;//条件优惠限制状态，值域：0-未限制，1-限制

    private String ProductTypes;//关键产品超过某数量派送优惠券限制产品分类，值域：0-酒店，1-飞机，2-火车，3-签证，4-门票，5-一日，6-跟团，7-当地参团，8-园林

    private String CountryLimitStatus;//限制国家状态，值域：0-未限制，1-限制

    /**
     * Read this together with CountryLimitStatus. A value such as "A,B" splits on the comma into
     * two codes, but nothing in this class trims or splits it.
     */
    private String CountryCodes;//允许派送优惠券的国家编码，多个以逗号分隔

    private String ProductLimitStatus;//限制关键产品状态，值域：0-未限制，1-限制

    /**
     * Pairs with ProductLimitStatus the same way CountryCodes pairs with CountryLimitStatus, and
     * splitting on commas is left to the caller.
     */
    private String ProductCodes;//允许派送优惠券的产品编码，多个以逗号分隔

    /**
     * No unit is stated for this value, unlike FavorMoney and Money, so convert both sides to the
     * same unit before comparing.
     */
    private String LowerLimit;//派送优惠券投资最低金额

    private String TradeOrderID;//优惠券使用订单ID

    private String UseDate;//优惠券最后使用日期


    /**
     * 优惠券ID
     */
    private String CouponID;
    /**
     * 优惠券编号
     */
    private String CouponCode;
    /**
     * 金额（单位：分）
     */
    private String Money;
    /**
     * 优惠券描述
     */
    private String Desc;

    /**
     * 优惠券有效开始日期
     */
    private String Begin;
    /**
     * 优惠券有效结束日期
     */
    private String End;

    /**
     * 优惠券状态(0未使用 1已使用 2已过期)
     */
    private String Status;


    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String couponID) {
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

    public String getFavorMoney() {
        return FavorMoney;
    }

    public void setFavorMoney(String favorMoney) {
        FavorMoney = favorMoney;
    }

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

    public String getLowerLimit() {
        return LowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        LowerLimit = lowerLimit;
    }
}
