/*
 * Names an order by uid and order_sn, both strings stored as given and null until set.
 */
package com.taldator.net.request;

public class GetOrderRefundInfoRequestData {
    private String uid;
    private String order_sn;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
