/*
 * A plain holder of seven string values with a getter and a setter each, with no checks, parsing
 * or conversion in between. No constructor sets anything, so every field stays null until its
 * setter runs, and a setter given null or an empty string stores it as it is.
 */
package com.taldator.net.request;

public class HomeBannerRequestData {
    private String chnCodes;
    private String city;
    private String province;
    private String country;
    private String platformCodes;
    /**
     * Latitude and longitude are kept as text. Nothing here parses them or checks their range, so
     * their format is whatever the caller set.
     */
    private String lat;
    private String lon;

    public String getChnCodes() {
        return chnCodes;
    }

    public void setChnCodes(String chnCodes) {
        this.chnCodes = chnCodes;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPlatformCodes() {
        return platformCodes;
    }

    public void setPlatformCodes(String platformCodes) {
        this.platformCodes = platformCodes;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
