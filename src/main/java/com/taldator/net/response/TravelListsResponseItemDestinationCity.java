/*
 * Describes a city with city_id, city_name_cn, city_name_en and city_picture, plus an isChecked
 * flag. The flag is the only writable field: it starts false and changes only through
 * setIsChecked. TravelListsResponseItem and TravelManagerDepartureCityData both hold lists of this
 * type.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class TravelListsResponseItemDestinationCity implements Serializable {

    private String city_id;
    private String city_name_cn;
    private String city_name_en;
    private String city_picture;
    private boolean isChecked;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name_cn() {
        return city_name_cn;
    }

    public String getCity_name_en() {
        return city_name_en;
    }

    public String getCity_picture() {
        return city_picture;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
