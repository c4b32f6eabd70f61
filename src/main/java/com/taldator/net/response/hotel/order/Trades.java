/*
 * Serializable record of one order entry: booking id, order and sub-order serials, status, amount
 * to pay, and two times, all as raw strings. Only getters exist, so callers parse any time or
 * amount themselves, and a field never filled stays null.
 */
package com.taldator.net.response.hotel.order;

import java.io.Serializable;

public class Trades implements Serializable {

    private String bookingID;
    private String createTime;
    private String expirePayTime;
    private String orderSn;
    private String orderStatus;
    private String shouldPay;
    private String subOrderSn;

    public String getBookingID() {
        return bookingID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpirePayTime() {
        return expirePayTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }
}
