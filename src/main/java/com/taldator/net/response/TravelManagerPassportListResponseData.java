/*
 * Wraps one ArrayList of TravelManagerPassportData; the list reads null until filled from outside.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TravelManagerPassportListResponseData {

    private ArrayList<TravelManagerPassportData> list;

    public ArrayList<TravelManagerPassportData> getList() {
        return list;
    }
}
