/*
 * Serializable coupon reference with an id, a code and an expected discount, all held as public
 * strings.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class Coupon implements Serializable {

    /**
     * 优惠券ID
     */
    public String couponID;

    /**
     * 优惠券码
     */
    public String couponCode;

    /**
     * 预计优惠金额
     */
    public String couponPrice;
}
