/*
 * Collects the values sent with a coupon request: account, coupon id and count, agreement, payment
 * type, price, sku, and the user's name, passport and phone. All ten fields are Strings that stay
 * null until set, and the class holds them without checking or converting anything.
 */
package com.taldator.net.request;

public class DiscountCouponRequestData {
    private String account_id;
    private String couponId;
    /**
     * couponNum is text, so any arithmetic on the count happens before it is set.
     */
    private String couponNum;
    /**
     * isAgree is a String rather than a boolean, and the class leaves its values entirely to the
     * caller.
     */
    private String isAgree;
    private String payType;
    /**
     * price is kept as text, so no rounding, parsing or currency handling happens here.
     */
    private String price;
    private String skuId;
    private String userName;
    private String userPassport;
    private String userPhone;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassport() {
        return userPassport;
    }

    public void setUserPassport(String userPassport) {
        this.userPassport = userPassport;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
