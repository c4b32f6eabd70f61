/*
 * Plain coupon record with snake_case string fields and getters only. Unlike the hotel records it
 * is not Serializable, so it cannot travel in an Intent or Bundle as a Serializable extra. Every
 * value, can_use and the totals included, is text the caller must parse.
 */
package com.taldator.net.response.order;

public class PaymentCouponBean {

    private String can_use;
    private String coupon_price;
    private String create_total;
    private String limit_comment;
    private String lower_limit;
    private String name;
    private String receive_total;

    public String getCan_use() {
        return can_use;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCreate_total() {
        return create_total;
    }

    public String getLimit_comment() {
        return limit_comment;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getName() {
        return name;
    }

    public String getReceive_total() {
        return receive_total;
    }
}
