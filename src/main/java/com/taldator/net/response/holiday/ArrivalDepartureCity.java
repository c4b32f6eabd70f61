/*
 * Serializable holder for one sale date and its price. Both are kept as plain strings, with no
 * parsing and no format check.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class ArrivalDepartureCity implements Serializable {
    private String goDate; //售卖日期
    private String price;  //售卖价格

    public String getGoDate() {
        return goDate;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
