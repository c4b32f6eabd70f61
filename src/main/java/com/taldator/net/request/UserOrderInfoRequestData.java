/*
 * Holds the account, trade and order identifiers for a user order info request, each as a plain
 * string.
 */
package com.taldator.net.request;

import com.alibaba.fastjson.annotation.JSONField;

public class UserOrderInfoRequestData {
    private String account_id;

    private String trade_id;

    /**
     * The fastjson annotation fixes the JSON key as OrderID, with a capital O, instead of a name
     * derived from the getter.
     */
    @JSONField(name = "OrderID")
    private String OrderID;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
}
