/*
 * Pairs a coupon id with its status, both strings with no setters.
 */
package com.taldator.net.response;

public class NewYearCheckCouponData {

    private String coupon_id;
    private String status;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getStatus() {
        return status;
    }
}
