/*
 * Wraps an ArrayList of DestinationProductsData under items; it is read-only and null if absent.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class DestinationCommodityListResponseData {

    private ArrayList<DestinationProductsData> items;

    public ArrayList<DestinationProductsData> getItems() {
        return items;
    }
}
