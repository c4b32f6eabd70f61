/*
 * Holds three strings and one int for a single request. Each getter returns what its setter last
 * stored, and nothing is checked or derived.
 */
package com.taldator.net.request;

public class HallPhotoRequestData {
    private String product_id;
    private String uid;
    private String order_id;
    /**
     * An int, so it reads 0 before setType runs, while the three string fields read null.
     */
    private int type;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
