/*
 * Mutable, Serializable entry carrying a background image, a country code and id, a name, a
 * product count, a search type and a seleted flag. Getters and setters store and return values
 * without checks, so any field can be replaced after creation.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class DestinationIndexLeftData implements Serializable {

    private String bg_image;
    private String country_code;
    /**
     * A primitive long, so an unset id reads as 0, not null.
     */
    private long countryid;
    private String name;
    private String productCount;
    private String searchType;
    /**
     * This boolean defaults to false until setSeleted is called, and isSeleted reads it back;
     * nothing else in the class changes it.
     */
    private boolean seleted;

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public long getCountryid() {
        return countryid;
    }

    public void setCountryid(long countryid) {
        this.countryid = countryid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
