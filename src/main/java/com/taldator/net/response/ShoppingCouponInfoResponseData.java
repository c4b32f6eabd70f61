/*
 * Gathers everything the coupon detail response carries: the coupon itself, its shop, how to use
 * it, related brands and the shop's activities. Each part is a separate object that is set on its
 * own. Any of them may therefore be null when it was not assigned, and callers should check before
 * reading nested fields.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ShoppingCouponInfoResponseData {
    private ShoppingCouponBaseResponse  couponInfo;
    private ShoppingCouponShopInfoResponse shopInfo;
    private ShoppingCouponUseFlowResponse useFlow;
    private ArrayList<ShoppingCouponBrandResponse> brandList;
    /**
     * The activity list sits one level down, because this holds a single
     * ShoppingCouponActivitysResponse whose result field contains the activities.
     */
    private ShoppingCouponActivitysResponse shopActivitiesList;

    public ShoppingCouponBaseResponse getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(ShoppingCouponBaseResponse couponInfo) {
        this.couponInfo = couponInfo;
    }

    public ShoppingCouponShopInfoResponse getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShoppingCouponShopInfoResponse shopInfo) {
        this.shopInfo = shopInfo;
    }

    public ShoppingCouponUseFlowResponse getUseFlow() {
        return useFlow;
    }

    public void setUseFlow(ShoppingCouponUseFlowResponse useFlow) {
        this.useFlow = useFlow;
    }

    public ArrayList<ShoppingCouponBrandResponse> getBrandList() {
        return brandList;
    }

    public void setBrandList(ArrayList<ShoppingCouponBrandResponse> brandList) {
        this.brandList = brandList;
    }

    public ShoppingCouponActivitysResponse getShopActivitiesList() {
        return shopActivitiesList;
    }

    public void setShopActivitiesList(ShoppingCouponActivitysResponse shopActivitiesList) {
        this.shopActivitiesList = shopActivitiesList;
    }
}
