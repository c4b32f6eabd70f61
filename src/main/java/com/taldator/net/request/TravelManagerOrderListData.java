/*
 * Holds a uid with country_code, type and a begin_date to end_date range, all unparsed strings.
 */
package com.taldator.net.request;

public class TravelManagerOrderListData {
    private String uid;
    private String country_code;
    /**
     * type is a raw string with no fixed set of values here.
     */
    private String type;
    /**
     * Dates are text in whatever format the caller uses; nothing here orders them, so begin_date
     * after end_date is stored as is.
     */
    private String begin_date;
    private String end_date;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
