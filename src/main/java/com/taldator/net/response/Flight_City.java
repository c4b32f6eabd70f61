/*
 * Serializable city entry with a code and Chinese and English names, all strings; nothing in the
 * class assigns them.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class Flight_City implements Serializable {

    private String city_code;
    private String city_name_cn;
    private String city_name_en;

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name_cn() {
        return city_name_cn;
    }

    public String getCity_name_en() {
        return city_name_en;
    }
}
