/*
 * Serializable pair of a CouponNumber string and a uid string, both null until set.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class CouponNumberResponseData implements Serializable {
    private String CouponNumber;
    private String uid;

    public String getCouponNumber() {
        return CouponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        // No this. is needed because the field starts with an uppercase C, so the parameter
        // couponNumber does not hide it.
        CouponNumber = couponNumber;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
