/*
 * Pairs an orderId with a memberId; both are strings, null until set and never checked against
 * each other.
 */
package com.taldator.net.request;

public class GetRecomProdRequestData {
    private String orderId;
    private String memberId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
