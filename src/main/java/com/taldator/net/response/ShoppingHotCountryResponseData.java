/*
 * Carries two separate lists of ShoppingCountryResponse entries, each with its own getter and
 * setter.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class ShoppingHotCountryResponseData {
    private ArrayList<ShoppingCountryResponse> list;
    /**
     * Set independently of list, so the two lists may differ in length or content, and either may
     * be null.
     */
    private ArrayList<ShoppingCountryResponse> countryList;

    public ArrayList<ShoppingCountryResponse> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingCountryResponse> list) {
        this.list = list;
    }

    public ArrayList<ShoppingCountryResponse> getCountryList() {
        return countryList;
    }

    public void setCountryList(ArrayList<ShoppingCountryResponse> countryList) {
        this.countryList = countryList;
    }
}
