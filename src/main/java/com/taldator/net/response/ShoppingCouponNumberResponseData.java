/*
 * Carries a shop coupon count and a uid, both as Strings.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * 首页优惠券接口数据
 */
public class ShoppingCouponNumberResponseData implements Serializable{

    /**
     * The count is text, so parse it before doing arithmetic, and note that a null or non-numeric
     * value is stored as given.
     */
    private String ShopCouponNumber;

    private String uid;

    public String getShopCouponNumber() {
        return ShopCouponNumber;
    }

    public void setShopCouponNumber(String shopCouponNumber) {
        ShopCouponNumber = shopCouponNumber;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
