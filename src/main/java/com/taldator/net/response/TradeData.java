/*
 * Carries one order's payment state as strings: createTime, expirePayTime, orderSn with
 * subOrderSn, orderStatus, paidMoney and shouldPay. Amounts and times are text, so comparing them
 * or doing arithmetic needs parsing by the caller. A field that was never filled reads null.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class TradeData implements Serializable {

    private String createTime;
    private String expirePayTime;
    private String orderSn;
    private String orderStatus;
    private String paidMoney;
    private String shouldPay;
    private String subOrderSn;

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

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }
}
