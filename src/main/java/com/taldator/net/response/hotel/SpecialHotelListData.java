/*
 * Serializable record of one hotel entry: two ids, two name fields (Cn and En), level, picture,
 * price, appraise and url, all kept as strings. Only getters exist, so every field stays null
 * unless something outside this class fills it.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class SpecialHotelListData implements Serializable {

    private String appraise;
    private String hotelId;
    private String hotelNameCn;
    private String hotelNameEn;
    private String hotelOuterID;
    private String level;
    private String picture;
    /**
     * Held as text, so any arithmetic on it needs parsing by the caller.
     */
    private String price;
    private String url;

    public String getAppraise() {
        return appraise;
    }

    public String getHotelId() {
        return hotelId;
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

    public String getLevel() {
        return level;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
