/*
 * Serializable pair of city code and city name, both strings, readable through getters only.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetDuJiaZiYouCityResponseData implements Serializable {

    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
