/*
 * Holds a uid, a platform string and an ArrayList of ShoppingCarRelationCoupon items, each behind
 * a getter and setter that store or return the value with no checks.
 */
package com.taldator.net.request.shoppingcar;

import java.util.ArrayList;

public class UpdateShoppingCarRelatinshipRequestData {

    private String uid;
    /**
     * Must be an ArrayList; getList returns the same instance the setter received, and it is null
     * until set.
     */
    private ArrayList<ShoppingCarRelationCoupon> list;
    private String platform;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<ShoppingCarRelationCoupon> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingCarRelationCoupon> list) {
        this.list = list;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
