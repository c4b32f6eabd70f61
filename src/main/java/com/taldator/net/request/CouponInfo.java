/*
 * Carries coupon values (favorMoney, couponCode, couponPrice, count and two id fields) as strings,
 * and implements Serializable without a declared serialVersionUID.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class CouponInfo implements Serializable {
    private String favorMoney;
    private String couponCode;
    /**
     * couponID and couponId are two distinct fields that differ only in case, each with its own
     * getter and setter; setting one leaves the other null.
     */
    private String couponID;
    private String couponId;
    private String couponPrice;
    /**
     * count is text, so no arithmetic with couponPrice or favorMoney happens here.
     */
    private String count;

    public String getFavorMoney() {
        return favorMoney;
    }

    public void setFavorMoney(String favorMoney) {
        this.favorMoney = favorMoney;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
