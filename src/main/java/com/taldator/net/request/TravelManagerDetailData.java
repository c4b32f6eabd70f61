/*
 * Identifies one travel_manager_id for a uid, alongside country_code and city_name; all four are
 * strings with snake_case accessors and no checks.
 */
package com.taldator.net.request;

public class TravelManagerDetailData {
    private String uid;
    private String travel_manager_id;
    /**
     * Both location fields are free strings; nothing here checks that city_name lies in
     * country_code.
     */
    private String country_code;
    private String city_name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTravel_manager_id() {
        return travel_manager_id;
    }

    public void setTravel_manager_id(String travel_manager_id) {
        this.travel_manager_id = travel_manager_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
