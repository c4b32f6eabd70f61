/*
 * Pairs one coupon ID with the list of cart items it relates to; the list is stored and returned
 * by reference and may be null.
 */
package com.taldator.net.request.shoppingcar;

import java.util.ArrayList;

public class ShoppingCarRelationCoupon {
    private String couponid;
    private ArrayList<ShoppingCarRelationGoods> prodlist;

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public ArrayList<ShoppingCarRelationGoods> getProdlist() {
        return prodlist;
    }

    public void setProdlist(ArrayList<ShoppingCarRelationGoods> prodlist) {
        this.prodlist = prodlist;
    }
}
