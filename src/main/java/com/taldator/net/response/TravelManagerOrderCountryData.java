/*
 * Wraps a list of TravelListsResponseItemCountry, each entry carrying its own isSelected flag.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TravelManagerOrderCountryData {

    private ArrayList<TravelListsResponseItemCountry> list;

    public ArrayList<TravelListsResponseItemCountry> getList() {
        return list;
    }
}
