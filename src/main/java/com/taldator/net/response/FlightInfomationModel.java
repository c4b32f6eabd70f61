/*
 * Serializable record of a trip's flights, all strings: departure and arrival flight numbers, go
 * and back cities and times for each direction, and single-leg fields for times, airports and one
 * flight number. It mirrors Flight_Information without is_visa_on_arrival. Here, though, five
 * single-leg fields also have setters, so a caller can fill or overwrite them on an existing
 * instance while the go and back fields stay as received.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class FlightInfomationModel implements Serializable {

    private String arrival_back_city;
    /**
     * Times are kept as strings, so ordering them or working out durations needs parsing by the
     * caller.
     */
    private String arrival_back_time;
    private String arrival_flight_num;
    private String arrival_go_city;
    private String arrival_go_time;
    /**
     * arrival_time and departure_time are separate from the go and back times; no setter here
     * updates one set from the other.
     */
    private String arrival_time;
    private String departure_airport;
    private String departure_back_city;
    private String departure_back_time;
    private String departure_flight_num;
    private String departure_go_city;
    private String departure_go_time;
    private String departure_time;
    private String destination_airport;
    /**
     * flight_num is distinct from departure_flight_num and arrival_flight_num; setFlight_num
     * changes only this field.
     */
    private String flight_num;

    public String getArrival_back_city() {
        return arrival_back_city;
    }

    public String getArrival_back_time() {
        return arrival_back_time;
    }

    public String getArrival_flight_num() {
        return arrival_flight_num;
    }

    public String getArrival_go_city() {
        return arrival_go_city;
    }

    public String getArrival_go_time() {
        return arrival_go_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getDeparture_airport() {
        return departure_airport;
    }

    public void setDeparture_airport(String departure_airport) {
        this.departure_airport = departure_airport;
    }

    public String getDeparture_back_city() {
        return departure_back_city;
    }

    public String getDeparture_back_time() {
        return departure_back_time;
    }

    public String getDeparture_flight_num() {
        return departure_flight_num;
    }

    public String getDeparture_go_city() {
        return departure_go_city;
    }

    public String getDeparture_go_time() {
        return departure_go_time;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getDestination_airport() {
        return destination_airport;
    }

    public void setDestination_airport(String destination_airport) {
        this.destination_airport = destination_airport;
    }

    public String getFlight_num() {
        return flight_num;
    }

    public void setFlight_num(String flight_num) {
        this.flight_num = flight_num;
    }
}
