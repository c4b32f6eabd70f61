/*
 * Links one order to a coupon and a skuId under an account_id; mixes account_id in snake_case with
 * camelCase orderId, couponId and skuId, and the accessor names follow each spelling.
 */
package com.taldator.net.request;

public class UpdateCouponOrderStatusRequestData {
    private String account_id;
    private String orderId;
    private String couponId;
    private String skuId;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
