/*
 * Holds the price pair for one stay date as text, plus an integer fee flag, with plain accessors.
 */
package com.taldator.net.response.hotel.order;

import java.io.Serializable;

public class PriceList implements Serializable {

    private String StayDate;
    private String Price;
    private String Price_BC;
    private int isIncludeFee;

    public int getIsIncludeFee() {
        return isIncludeFee;
    }

    public void setIsIncludeFee(int isIncludeFee) {
        this.isIncludeFee = isIncludeFee;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        // The parameter is lowercase, so the bare capitalized name refers to the field; renaming
        // the parameter to Price would turn this into a self-assignment.
        Price = price;
    }

    public String getPrice_BC() {
        return Price_BC;
    }

    public void setPrice_BC(String price_BC) {
        Price_BC = price_BC;
    }

    public String getStayDate() {
        return StayDate;
    }

    public void setStayDate(String stayDate) {
        StayDate = stayDate;
    }

}
