/*
 * Fills a search either from screen input through its setters or from a PlaneTicketParams via
 * parse. All fields are Strings, including the passenger counts, so counts and dates are never
 * parsed or checked here.
 */
package com.taldator.net.request;

import com.up.freetrip.domain.push.param.PlaneTicketParams;

import java.io.Serializable;

/**
 * A flight search: trip type ("0" one way), cities (codes and names), dates (yyyy-MM-dd on the
 * screens), class and passenger counts. The search screens hand it on in Intents.
 */
public class GetFlightSearchRequestData implements Serializable {
    /**
     * adultNumber and childNumber are text, so a total such as "2" plus "1" must be parsed by the
     * caller, since joining the strings would give "21".
     */
    private String adultNumber;
    private String childNumber;
    private String tripType;
    /**
     * retDate is kept even when tripType is "0", because the class never clears it.
     */
    private String retDate;
    private String fromDate;
    private String fromCity;
    private String toCity;
    /**
     * fromCityName and toCityName sit beside the codes fromCity and toCity, and nothing keeps a
     * name in step with its code.
     */
    private String fromCityName;
    private String toCityName;
    private String flightclass;

    public String getAdultNumber() {
        return adultNumber;
    }

    public void setAdultNumber(String adultNumber) {
        this.adultNumber = adultNumber;
    }

    public String getChildNumber() {
        return childNumber;
    }

    public void setChildNumber(String childNumber) {
        this.childNumber = childNumber;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getRetDate() {
        return retDate;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getFlightclass() {
        return flightclass;
    }

    public void setFlightclass(String flightclass) {
        this.flightclass = flightclass;
    }

    /**
     * The search a flight push message asks for: its trip type and destination name.
     */
    public static GetFlightSearchRequestData parse(PlaneTicketParams params) {
        // Starts from a fresh object, so every field that parse does not set stays null.
        GetFlightSearchRequestData data = new GetFlightSearchRequestData();
        // Only tripType and toCityName are copied. The city codes, fromCityName, dates, class and
        // counts stay null, so callers that need them must set them afterwards.
        data.setTripType(params.getTripType());
        data.setToCityName(params.getToCityName());
        return data;
    }
}
