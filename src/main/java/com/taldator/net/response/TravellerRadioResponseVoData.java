/*
 * Bundles four nested objects of types Flight_Information, Hotel_Information, Foreign_Traveller
 * and Other_Traveller, each behind a plain getter and setter. Because it implements Serializable,
 * each of these objects that is non-null must itself be serializable when an instance is written,
 * or serialization throws.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class TravellerRadioResponseVoData implements Serializable {
    private Flight_Information flight_information;
    /**
     * The field is named hotel_info, so its accessors are getHotel_info and setHotel_info rather
     * than names that follow the type.
     */
    private  Hotel_Information hotel_info;
    private Foreign_Traveller foreign_traveller;
    private Other_Traveller other_traveller;

    public Flight_Information getFlight_information() {
        return flight_information;
    }

    public void setFlight_information(Flight_Information flight_information) {
        this.flight_information = flight_information;
    }

    public Hotel_Information getHotel_info() {
        return hotel_info;
    }

    public void setHotel_info(Hotel_Information hotel_info) {
        this.hotel_info = hotel_info;
    }

    public Foreign_Traveller getForeign_traveller() {
        return foreign_traveller;
    }

    public void setForeign_traveller(Foreign_Traveller foreign_traveller) {
        this.foreign_traveller = foreign_traveller;
    }

    public Other_Traveller getOther_traveller() {
        return other_traveller;
    }

    public void setOther_traveller(Other_Traveller other_traveller) {
        this.other_traveller = other_traveller;
    }
}
