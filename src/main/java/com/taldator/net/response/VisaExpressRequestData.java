/*
 * Holds the order id for an express query request; setOrderID returns this, so it can be chained
 * straight into VisaExpressRequestVo.setData.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class VisaExpressRequestData implements Serializable{
    private String orderID  ;


    public String getOrderID() {
        return orderID;
    }

    public VisaExpressRequestData setOrderID(String orderID) {
        this.orderID = orderID;
        return  this ;

    }
}
