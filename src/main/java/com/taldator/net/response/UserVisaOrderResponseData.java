/*
 * Holds a list of OrderData trades; the setter keeps the caller's list itself rather than a copy.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class UserVisaOrderResponseData{

    private ArrayList<OrderData> trades;

    public ArrayList<OrderData> getTrades() {
        return trades;
    }

    public void setTrades(ArrayList<OrderData> trades) {
        this.trades = trades;
    }
}
