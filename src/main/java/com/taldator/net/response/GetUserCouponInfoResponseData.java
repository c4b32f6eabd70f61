/*
 * Groups the four parts of one user coupon detail: the coupon, its order, the shop and its use
 * flow. Each part is an independent nested object, set separately and null until set. Unlike the
 * trade detail classes, this one does not implement Serializable.
 */
package com.taldator.net.response;

/**
 * 获取用户卡券详情
 */
public class GetUserCouponInfoResponseData {

    private CouponData couponInfo;
    private CouponOrderData orderInfo;
    private CouponShopInfoData shopInfo;
    private CouponUseFlowData useFlow;

    public CouponUseFlowData getUseFlow() {
        return useFlow;
    }

    public void setUseFlow(CouponUseFlowData useFlow) {
        this.useFlow = useFlow;
    }

    public CouponShopInfoData getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(CouponShopInfoData shopInfo) {
        this.shopInfo = shopInfo;
    }

    public CouponData getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponData couponInfo) {
        this.couponInfo = couponInfo;
    }

    public CouponOrderData getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(CouponOrderData orderInfo) {
        this.orderInfo = orderInfo;
    }
}
