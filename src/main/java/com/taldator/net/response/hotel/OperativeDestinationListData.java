/*
 * Serializable, read-only destination entry holding a city code and id, a destination, a
 * description and a picture, all strings. With no setters, its values stay as they were at
 * creation.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class OperativeDestinationListData implements Serializable {

    private String cityCode;
    private String cityId;
    private String description;
    private String destination;
    private String picture;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getPicture() {
        return picture;
    }
}
