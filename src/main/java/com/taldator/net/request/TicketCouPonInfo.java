/*
 * Describes one coupon through a code, an ID and favorMoney, all strings;
 * SubTicketOrderRequestData holds one as couponInfo. favorMoney is text and is not applied to any
 * total here.
 */
package com.taldator.net.request;

public class TicketCouPonInfo {
    private String couponCode;
    private String couponID;
    private String favorMoney;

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

    public String getFavorMoney() {
        return favorMoney;
    }

    public void setFavorMoney(String favorMoney) {
        this.favorMoney = favorMoney;
    }
}
