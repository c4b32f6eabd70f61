/*
 * Holds only an order_id and is Serializable; its setter returns this, so the object can be
 * created and filled in one expression.
 */
package com.taldator.net.request.tickethall;

import java.io.Serializable;

public class GetLogListInfoRequestData implements Serializable{
    private String order_id ;

    public String getOrder_id() {
        return order_id;
    }

    public GetLogListInfoRequestData setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }
}
