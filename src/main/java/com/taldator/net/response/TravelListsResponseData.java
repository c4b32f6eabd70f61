/*
 * Wraps a single ArrayList of TravelListsResponseItem, returned as the stored reference.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TravelListsResponseData {

    private ArrayList<TravelListsResponseItem> list;

    public ArrayList<TravelListsResponseItem> getList() {
        return list;
    }
}
