/*
 * Holds one CouponInfo under coupon, read and replaced through its accessors.
 */
package com.taldator.net.request;

public class PreferInfoData {

    private CouponInfo coupon;

    public CouponInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfo coupon) {
        this.coupon = coupon;
    }
}
