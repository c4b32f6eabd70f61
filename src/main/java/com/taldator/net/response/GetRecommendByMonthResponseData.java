/*
 * Describes one month-recommendation entry: ids for a city and a country, a RecommendData record
 * for each, and two text values, multiple and multiple_range. Unlike most data types in this
 * package, it does not implement Serializable, so it cannot be written with Java serialization as
 * it stands.
 */
package com.taldator.net.response;

public class GetRecommendByMonthResponseData {
    private String city_id;
    private String country_id;
    private String multiple;
    private String multiple_range;
    /**
     * country and city are separate objects, and either one can be null regardless of whether its
     * id field is set.
     */
    private RecommendData country;
    private RecommendData city;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getMultiple_range() {
        return multiple_range;
    }

    public void setMultiple_range(String multiple_range) {
        this.multiple_range = multiple_range;
    }

    public RecommendData getCountry() {
        return country;
    }

    public void setCountry(RecommendData country) {
        this.country = country;
    }

    public RecommendData getCity() {
        return city;
    }

    public void setCity(RecommendData city) {
        this.city = city;
    }
}
