package com.taldator.net.request;

/**
 *   优惠券请求数据
 */

public class MyCouponDataRequest {
    /**
     * The PascalCase names differ from NewCreateOrderCouponRequestData, which holds the same three
     * kinds of value in lowercase. Nothing here converts one type to the other.
     */
    public String CouponID;  // 优惠券ID

    public String FavorMoney; //优惠金额

    public String CouponCode; // 优惠码
}
