/*
 * Plain data holder that pairs a coupon group's string id with its PaymentCouponBean details. The
 * two fields are set independently, and nothing here checks one against the other.
 */
package com.taldator.net.response.order;

public class PayMentCouponData {
    private PaymentCouponBean coupon_group;
    private String coupon_group_id;

    public String getCoupon_group_id() {
        return coupon_group_id;
    }

    public void setCoupon_group_id(String coupon_group_id) {
        this.coupon_group_id = coupon_group_id;
    }

    public PaymentCouponBean getCoupon_group() {
        return coupon_group;
    }

    public void setCoupon_group(PaymentCouponBean coupon_group) {
        this.coupon_group = coupon_group;
    }
}
