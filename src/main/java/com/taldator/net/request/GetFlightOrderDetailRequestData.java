/*
 * Carries a uid and an orderSn as two strings set independently; either stays null if its setter
 * is never called.
 */
package com.taldator.net.request;

public class GetFlightOrderDetailRequestData {
    private String uid;
    private String orderSn;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
