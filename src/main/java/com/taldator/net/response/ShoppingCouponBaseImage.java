/*
 * Holds a single coupon image string with a plain getter and setter and no validation.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * 首页优惠券接口数据
 */
public class ShoppingCouponBaseImage implements Serializable{

    private String couponImg;

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

}
