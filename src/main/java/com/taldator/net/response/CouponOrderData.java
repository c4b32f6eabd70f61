/*
 * Serializable order summary with add time, id, status and total price, all strings. Nothing here
 * parses them, so the time and the price arrive exactly as received.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class CouponOrderData implements Serializable {

    private String addOrderTime;
    private String orderId;
    private String orderStatus;
    private String totalPrice;

    public String getAddOrderTime() {
        return addOrderTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
