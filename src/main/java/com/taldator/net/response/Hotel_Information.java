/*
 * Read-only hotel record with an address, two name fields, a phone number and an expected
 * departure time, all strings. With no setters, each value stays null unless assigned from
 * outside. The departure time is text, so callers parse it themselves before comparing times.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class Hotel_Information implements Serializable {

    private String expect_departure_time;
    private String hotel_address;
    private String hotel_name_cn;
    private String hotel_name_en;
    private String hotel_tel;

    public String getExpect_departure_time() {
        return expect_departure_time;
    }

    public String getHotel_address() {
        return hotel_address;
    }

    public String getHotel_name_cn() {
        return hotel_name_cn;
    }

    public String getHotel_name_en() {
        return hotel_name_en;
    }

    public String getHotel_tel() {
        return hotel_tel;
    }
}
