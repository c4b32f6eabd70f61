/*
 * Describes one trip: begin_date and end_date, departure_city, travel_days, id, one
 * TravelListsResponseItemCountry and an ArrayList of TravelListsResponseItemDestinationCity. Dates
 * and the day count are all strings, and travel_days is not derived from the dates here, so the
 * two can disagree.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class TravelListsResponseItem {

    private String begin_date;
    private TravelListsResponseItemCountry country;
    private String departure_city;
    private ArrayList<TravelListsResponseItemDestinationCity> destination_city;
    private String end_date;
    private String id;
    private String travel_days;

    public String getBegin_date() {
        return begin_date;
    }

    public TravelListsResponseItemCountry getCountry() {
        return country;
    }

    public String getDeparture_city() {
        return departure_city;
    }

    public ArrayList<TravelListsResponseItemDestinationCity> getDestination_city() {
        return destination_city;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getId() {
        return id;
    }

    public String getTravel_days() {
        return travel_days;
    }
}
