/*
 * Ties a prod_id, a uid and a platform string to a list of ShoppingCarAddBean entries, each value
 * set on its own through a plain setter.
 */
package com.taldator.net.request.shoppingcar;

import java.util.ArrayList;

public class ShoppingCarAddRequestData {
    private String platform;
    private String prod_id;
    private String uid;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; the reference is
     * kept as given, so later edits to that list show up here.
     */
    private ArrayList<ShoppingCarAddBean> skuinfo;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<ShoppingCarAddBean> getSkuinfo() {
        return skuinfo;
    }

    public void setSkuinfo(ArrayList<ShoppingCarAddBean> skuinfo) {
        this.skuinfo = skuinfo;
    }
}
