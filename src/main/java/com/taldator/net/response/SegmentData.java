/*
 * Serializable, read-only description of one flight segment: departure and arrival airports with
 * codes, names and city names, times, carrier code and name, flight number, cabin, aircraft code,
 * duration and stop cities.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class SegmentData implements Serializable {

    private String aircraftCode;
    private String arrAirport;
    private String arrAirportName;
    private String arrCityName;
    private String arrTime;
    private String cabin;
    private String carrier;
    private String carrierName;
    private String depAirport;
    private String depAirportName;
    private String depCityName;
    /**
     * depTime, arrTime and duration are all text; this class neither parses them nor checks that
     * arrival follows departure, so any time math needs the caller's own parsing.
     */
    private String depTime;
    private String duration;
    private String flightNumber;
    /**
     * One String, not a list; splitting it into cities is left to the reader.
     */
    private String stopCitiesName;

    public String getAircraftCode() {
        return aircraftCode;
    }

    public String getArrAirport() {
        return arrAirport;
    }

    public String getArrAirportName() {
        return arrAirportName;
    }

    public String getArrCityName() {
        return arrCityName;
    }

    public String getArrTime() {
        return arrTime;
    }

    public String getCabin() {
        return cabin;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getDepAirport() {
        return depAirport;
    }

    public String getDepAirportName() {
        return depAirportName;
    }

    public String getDepCityName() {
        return depCityName;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getStopCitiesName() {
        return stopCitiesName;
    }
}
