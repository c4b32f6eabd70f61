/*
 * Wraps one ArrayList of TravelManagerVisaData, returned as the stored reference.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TravelManagerVisaListResponseData {

    private ArrayList<TravelManagerVisaData> list;

    public ArrayList<TravelManagerVisaData> getList() {
        return list;
    }
}
