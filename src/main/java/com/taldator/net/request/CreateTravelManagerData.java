/*
 * Describes a travel plan to create: uid, begin and end dates, departure city, one country object
 * and a list of destination city objects. The dates and departure city are unchecked strings.
 * country and destination_city reuse the TravelListsResponseItem types, so instances of those
 * types can be set here directly.
 */
package com.taldator.net.request;

import com.taldator.net.response.TravelListsResponseItemCountry;
import com.taldator.net.response.TravelListsResponseItemDestinationCity;
import java.util.ArrayList;

public class CreateTravelManagerData {
    private String uid;
    private String begin_date;
    private String end_date;
    private String departure_city;
    private TravelListsResponseItemCountry country;
    /**
     * setDestination_city keeps the caller's list reference without copying it, so later changes
     * to that list alter this object; a null list stays null.
     */
    private ArrayList<TravelListsResponseItemDestinationCity> destination_city;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getDeparture_city() {
        return departure_city;
    }

    public void setDeparture_city(String departure_city) {
        this.departure_city = departure_city;
    }

    public TravelListsResponseItemCountry getCountry() {
        return country;
    }

    public void setCountry(TravelListsResponseItemCountry country) {
        this.country = country;
    }

    public ArrayList<TravelListsResponseItemDestinationCity> getDestination_city() {
        return destination_city;
    }

    public void setDestination_city(ArrayList<TravelListsResponseItemDestinationCity> destination_city) {
        this.destination_city = destination_city;
    }
}
