/*
 * Carries coupon order fields: couponId, couponTitle, orderId, totalPrice, norveniaCode and an
 * isPay flag. isPay and totalPrice are strings, so callers compare isPay by its text and parse
 * totalPrice before any arithmetic. Nothing here assigns them.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class UpdateCouponOrderStatusResponseData implements Serializable {

    private String couponId;
    private String couponTitle;
    private String isPay;
    private String norveniaCode;
    private String orderId;
    private String totalPrice;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getNorveniaCode() {
        return norveniaCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
