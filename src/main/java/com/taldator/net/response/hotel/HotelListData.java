/*
 * Serializable, read-only hotel list entry holding identifiers, two name strings, a city, level,
 * score, price, picture URL and coordinates, plus a list of Appraise entries. Latitude and
 * longitude are strings, so any distance or map use must parse them first, and a malformed value
 * is not caught here.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelListData implements Serializable {

    /**
     * Appraise implements Serializable, which this list needs for the whole entry to serialize.
     */
    private List<Appraise> appraise;
    private String city;
    private String hotelID;
    private String hotelNameCn;
    private String hotelNameEn;
    private String hotelOuterID;
    private String latitude;
    private String level;
    private String longitude;
    private String picureURL;
    private String price;
    private String score;

    public List<Appraise> getAppraise() {
        return appraise;
    }

    public String getCity() {
        return city;
    }

    public String getHotelID() {
        return hotelID;
    }

    public String getHotelNameCn() {
        return hotelNameCn;
    }

    public String getHotelNameEn() {
        return hotelNameEn;
    }

    public String getHotelOuterID() {
        return hotelOuterID;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLevel() {
        return level;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPicureURL() {
        return picureURL;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }
}
