/*
 * Payload for changing an order's travelers, holding account, order and trade ids plus a list of
 * OrderServiceDetailTradesTraveler entries. The accessors are plain, and the setter stores the
 * list reference it is given, so later changes the caller makes to that list show up here.
 */
package com.taldator.net.request;

import com.taldator.net.response.OrderServiceDetailTradesTraveler;

import java.util.ArrayList;

/**
 * 修改出行人
 */

public class ModifyTravelers {
    private String account_id;
    private String order_id;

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
    private String trade_id;

    public ArrayList<OrderServiceDetailTradesTraveler> getTravelers() {
        return travelers;
    }

    public void setTravelers(ArrayList<OrderServiceDetailTradesTraveler> travelers) {
        this.travelers = travelers;
    }
    /**
     * Null until setTravelers is called; an empty list and a null list are both stored as given.
     */
    private ArrayList<OrderServiceDetailTradesTraveler> travelers;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
