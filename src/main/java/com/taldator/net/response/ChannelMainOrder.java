/*
 * Holds one order's creation time, flags, status, type, source, ids and money strings, plus a list
 * of ChannelSubOrder entries reached through getList. Every field has a getter and no setter, and
 * the class is Serializable.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelMainOrder implements Serializable {

    private String createTime;
    /**
     * freeCanPay is a primitive boolean, so it reads false when never assigned, while the string
     * flags isMakeoutPassengerInfo and isSingle read null.
     */
    private boolean freeCanPay;
    private String isMakeoutPassengerInfo;
    private String isSingle;
    private ArrayList<ChannelSubOrder> list;
    private String orderSn;
    private String orderStatus;
    private String orderType;
    /**
     * paidMoney and shouldPay are strings, so any comparison or difference needs parsing first;
     * for example "100" and "80" give 20 only after conversion.
     */
    private String paidMoney;
    private String shouldPay;
    private String source;
    private String union_order_id;

    public String getCreateTime() {
        return createTime;
    }

    public boolean isFreeCanPay() {
        return freeCanPay;
    }

    public String getIsMakeoutPassengerInfo() {
        return isMakeoutPassengerInfo;
    }

    public String getIsSingle() {
        return isSingle;
    }

    public ArrayList<ChannelSubOrder> getList() {
        return list;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getSource() {
        return source;
    }

    public String getUnion_order_id() {
        return union_order_id;
    }
}
