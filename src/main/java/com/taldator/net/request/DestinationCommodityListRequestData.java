/*
 * Gathers the values for a commodity list request: trade type, country and city codes, platform,
 * tag, index and length, coordinates and a recommend value. Every field is a String, including
 * index, length, lat and lon, so numbers arrive already formatted. No range or format is checked
 * here, and any field left unset stays null.
 */
package com.taldator.net.request;

public class DestinationCommodityListRequestData {
    private String trade_Type;
    private String countryCode;
    private String cityCode;
    private String platform;
    private String tagId;
    private String index;
    private String length;
    /**
     * lat and lon are independent strings with nothing tying them together, so setting one leaves
     * the other null.
     */
    private String lat;
    private String lon;
    /**
     * recommend is a String, not a boolean, so its accepted values are whatever the caller passes.
     */
    private String recommend;

    public String getTrade_Type() {
        return trade_Type;
    }

    public void setTrade_Type(String trade_Type) {
        this.trade_Type = trade_Type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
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

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }
}
