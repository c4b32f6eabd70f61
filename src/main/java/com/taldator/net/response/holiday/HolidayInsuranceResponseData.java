/*
 * Wraps the ArrayList of insurance entries, which getList returns unchanged.
 */
package com.taldator.net.response.holiday;

import java.util.ArrayList;

public class HolidayInsuranceResponseData {

    private ArrayList<HolidayInsuranceData> list;

    public ArrayList<HolidayInsuranceData> getList() {
        return list;
    }
}
