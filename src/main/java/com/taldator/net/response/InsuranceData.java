/*
 * Holds count, day and start_date as strings; none of them is parsed or range-checked here.
 */
package com.taldator.net.response;

public class InsuranceData {

    private String count;
    private String day;
    private String start_date;

    public String getCount() {
        return count;
    }

    public String getDay() {
        return day;
    }

    public String getStart_date() {
        return start_date;
    }
}
