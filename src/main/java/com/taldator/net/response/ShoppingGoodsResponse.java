/*
 * Serializable, read-only goods entry: ids, title, subtitle, image, type, visa_type, distance and
 * two prices.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ShoppingGoodsResponse implements Serializable {

    /**
     * Text like the coupon distance; ordered as strings, 10 comes before 9.
     */
    private String distance;
    private String goodsId;
    private String goodsImg;
    private String goodsSubTitle;
    private String goodsTitle;
    private String goodsTypeId;
    /**
     * marketPrice and price are Strings; a saving of marketPrice 120 minus price 100, that is 20,
     * needs both parsed first, and either may be null.
     */
    private String marketPrice;
    private String price;
    private String visa_type;

    public String getDistance() {
        return distance;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getVisa_type() {
        return visa_type;
    }
}
