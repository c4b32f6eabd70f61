/*
 * Assembles one flight booking: a RoutingData route, passenger counts, a passenger list, contact
 * and invoice objects, the class, city names and trip type, all tied to a uid. Counts and labels
 * are strings, and the nested objects and list are held by reference rather than copied.
 */
package com.taldator.net.request;

import com.taldator.net.response.RoutingData;
import java.util.ArrayList;

public class SubmitFlightOrderRequestData {
    /**
     * Typed with RoutingData from com.taldator.net.response, the only type here taken from outside
     * this package.
     */
    private RoutingData routing;
    /**
     * Counts are strings and are not derived from passengers, so the two can disagree unless the
     * caller sets both consistently.
     */
    private String adultNumber;
    private String childNumber;
    private String uid;
    private String toCountryName;
    /**
     * Declared as ArrayList rather than List, so setPassengers accepts only that class; the list
     * is kept by reference.
     */
    private ArrayList<FlightPassenagerData> passengers;
    private ContactData contact;
    private InvoiceInfo invoice;
    private String flightclass;
    private String fromCityName;
    private String toCityName;
    private String tripType;

    public RoutingData getRouting() {
        return routing;
    }

    public void setRouting(RoutingData routing) {
        this.routing = routing;
    }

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToCountryName() {
        return toCountryName;
    }

    public void setToCountryName(String toCountryName) {
        this.toCountryName = toCountryName;
    }

    public ArrayList<FlightPassenagerData> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<FlightPassenagerData> passengers) {
        this.passengers = passengers;
    }

    public ContactData getContact() {
        return contact;
    }

    public void setContact(ContactData contact) {
        this.contact = contact;
    }

    public InvoiceInfo getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceInfo invoice) {
        this.invoice = invoice;
    }

    public String getFlightclass() {
        return flightclass;
    }

    public void setFlightclass(String flightclass) {
        this.flightclass = flightclass;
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

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
