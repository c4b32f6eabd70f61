/*
 * Holds a uid and an order_id, each with a setter that returns this for chaining, and is
 * Serializable.
 */
package com.taldator.net.request.tickethall;

import java.io.Serializable;

public class GetTicketHallOrderDetailRequestData implements Serializable {
    /**
     * These fields have package-private access rather than private, so other classes in this
     * package can read or write them without the accessors.
     */
    String uid ;
    String order_id;

    public String getUid() {
        return uid;
    }

    public GetTicketHallOrderDetailRequestData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getOrder_id() {
        return order_id;
    }

    public GetTicketHallOrderDetailRequestData setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }


}
