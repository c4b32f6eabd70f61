/*
 * Serializable holder for one CouponInfo from the request package, returned as set and null until
 * then.
 */
package com.taldator.net.response;

import com.taldator.net.request.CouponInfo;

import java.io.Serializable;

public class DuJiaOrderPreferInfo implements Serializable {

    private CouponInfo coupon;

    public CouponInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfo coupon) {
        this.coupon = coupon;
    }
}
