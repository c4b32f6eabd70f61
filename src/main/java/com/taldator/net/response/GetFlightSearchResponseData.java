/*
 * Holds an ArrayList of RoutingData under routings and a toCountryName string, both read-only and
 * possibly null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetFlightSearchResponseData {

    private ArrayList<RoutingData> routings;
    private String toCountryName;

    public ArrayList<RoutingData> getRoutings() {
        return routings;
    }

    public String getToCountryName() {
        return toCountryName;
    }
}
