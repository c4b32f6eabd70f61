/*
 * Editable hotel record with an address, two name fields and a phone number, all strings with
 * matching getters and setters. Because it is mutable and Serializable, code can fill it in field
 * by field and then serialize it whole. Hotel_Information holds the same four fields plus
 * expect_departure_time but is read-only, and nothing here converts between the two classes.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class HotelInfomationModel implements Serializable {

    private String hotel_address;
    private String hotel_name_cn;
    private String hotel_name_en;
    private String hotel_tel;

    public String getHotel_address() {
        return hotel_address;
    }

    public void setHotel_address(String hotel_address) {
        this.hotel_address = hotel_address;
    }

    public String getHotel_name_cn() {
        return hotel_name_cn;
    }

    public void setHotel_name_cn(String hotel_name_cn) {
        this.hotel_name_cn = hotel_name_cn;
    }

    public String getHotel_name_en() {
        return hotel_name_en;
    }

    public void setHotel_name_en(String hotel_name_en) {
        this.hotel_name_en = hotel_name_en;
    }

    public String getHotel_tel() {
        return hotel_tel;
    }

    public void setHotel_tel(String hotel_tel) {
        this.hotel_tel = hotel_tel;
    }
}
