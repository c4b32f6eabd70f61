/*
 * Serializable, read-only coupon list entry: title, image, country, slogan, type and SKU ids,
 * distance, price, worth and an isPay text flag. Every value is kept as text, and there is one
 * couponImg rather than a list of images.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ShoppingCouponResponse implements Serializable {

    private String countryName;
    private String couponImg;
    private String couponTitle;
    private String couponTypeId;
    /**
     * distance is text, so sorting entries by it needs parsing; compared as strings, 10 would sort
     * before 9.
     */
    private String distance;
    private String isPay;
    private String price;
    private String shopSlogan;
    private String skuId;
    private String worth;

    public String getCountryName() {
        return countryName;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }

    public String getDistance() {
        return distance;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getPrice() {
        return price;
    }

    public String getShopSlogan() {
        return shopSlogan;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getWorth() {
        return worth;
    }
}
