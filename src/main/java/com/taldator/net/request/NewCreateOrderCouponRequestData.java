/*
 * One coupon entry for an order-creation payload, holding the coupon id, the discount amount and
 * the coupon code as strings. The accessors are plain getters and void setters, and nothing checks
 * that the amount is numeric.
 */
package com.taldator.net.request;

/**
 * * 创建订单接口请求数据
 */

public class NewCreateOrderCouponRequestData {
    private String couponid;
    private String favormoney;
    private String couponcode;

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getFavormoney() {
        return favormoney;
    }

    public void setFavormoney(String favormoney) {
        this.favormoney = favormoney;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }
}
