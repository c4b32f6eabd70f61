/*
 * Carries the inputs for changing flight trip dates: a user id, trade and sub order numbers, a
 * flight customer id, departure and return dates, a driver value and a cabin class. All of them
 * are private strings behind void setters, so unlike TourismAgreementRequestData these calls
 * cannot be chained. Because the class implements Serializable and holds only strings, the whole
 * object serializes without any extra requirement.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class UpdateFlightTripDateRequestData implements Serializable {

    private String uid;
    /**
     * Trade order and sub order numbers are kept as separate fields, and each is stored exactly as
     * given.
     */
    private String tradeOrderSn;
    private String subOrderSn;
    private String flight_customer_id;
    /**
     * Dates are plain strings; no parsing, format check or check that the departure comes before
     * the return happens in this class.
     */
    private String fromDate;
    private String retDate;
    private String driver;
    /**
     * Cabin class string, stored and returned as given.
     */
    private String flightclass;

    public String getSubOrderSn() {
        return subOrderSn;
    }

    public void setSubOrderSn(String subOrderSn) {
        this.subOrderSn = subOrderSn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTradeOrderSn() {
        return tradeOrderSn;
    }

    public void setTradeOrderSn(String tradeOrderSn) {
        this.tradeOrderSn = tradeOrderSn;
    }

    public String getFlight_customer_id() {
        return flight_customer_id;
    }

    public void setFlight_customer_id(String flight_customer_id) {
        this.flight_customer_id = flight_customer_id;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getRetDate() {
        return retDate;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getFlightclass() {
        return flightclass;
    }

    public void setFlightclass(String flightclass) {
        this.flightclass = flightclass;
    }

}
