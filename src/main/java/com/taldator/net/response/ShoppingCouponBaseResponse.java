/*
 * Serializable, read-only coupon detail: ids, title, country, price and worth as text, an isPay
 * flag as text and a list of ShoppingCouponBaseImage entries.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCouponBaseResponse implements Serializable {

    private String countryName;
    private String couponId;
    /**
     * Null when absent; getCouponImgList returns this list itself, so changes made through it
     * alter this object.
     */
    private ArrayList<ShoppingCouponBaseImage> couponImgList;
    private String couponTitle;
    private String couponTypeId;
    /**
     * A text flag rather than a boolean, so checks on it compare string values.
     */
    private String isPay;
    private String price;
    private String skuId;
    private String worth;

    public String getCountryName() {
        return countryName;
    }

    public String getCouponId() {
        return couponId;
    }

    public ArrayList<ShoppingCouponBaseImage> getCouponImgList() {
        return couponImgList;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getWorth() {
        return worth;
    }
}
