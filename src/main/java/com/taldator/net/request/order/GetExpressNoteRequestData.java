/*
 * Pairs an order_id with a uid; both are plain strings that stay null until their setters run.
 */
package com.taldator.net.request.order;

public class GetExpressNoteRequestData {
    private String order_id;
    private String uid;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
