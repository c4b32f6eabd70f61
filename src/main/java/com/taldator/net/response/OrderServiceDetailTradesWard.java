/*
 * Describes one leg of a service trade, used for both inward and outward in
 * OrderServiceDetailData: the date, flight number, hotel name, address and phone, and the luggage
 * and passenger counts, all with getters and setters.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class OrderServiceDetailTradesWard implements Serializable {

    /**
     * Free text, with no format or range check here.
     */
    private String date;
    private String flight_number;
    private String hotel;
    private String hotel_address;
    private String hotel_phone;
    /**
     * luggage_count and passager_count are Strings, and as text "10" sorts before "9", so parse
     * them before comparing or adding.
     */
    private String luggage_count;
    private String passager_count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFlight_number() {
        return flight_number;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public String getHotel_address() {
        return hotel_address;
    }

    public void setHotel_address(String hotel_address) {
        this.hotel_address = hotel_address;
    }

    public String getHotel_phone() {
        return hotel_phone;
    }

    public void setHotel_phone(String hotel_phone) {
        this.hotel_phone = hotel_phone;
    }

    public String getLuggage_count() {
        return luggage_count;
    }

    public void setLuggage_count(String luggage_count) {
        this.luggage_count = luggage_count;
    }

    public String getPassager_count() {
        return passager_count;
    }

    public void setPassager_count(String passager_count) {
        this.passager_count = passager_count;
    }
}
