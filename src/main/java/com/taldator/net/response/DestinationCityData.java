/*
 * Mutable, Serializable description of a destination city: codes and ids, Chinese and English
 * names, an image, the owning country in three forms, a Position, a product count and a search
 * type. Each field has a plain setter that stores the value unchecked, so a caller can build or
 * patch an instance field by field in any order. Nothing ties the fields together; for example,
 * setting country does not update countryId or country_name.
 */
package com.taldator.net.response;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import java.io.Serializable;

public class DestinationCityData implements Serializable {

    private String cityCode;
    private String cityImg;
    private String cityNameCn;
    private String cityNameEn;
    private String cityid;
    private String code;
    /**
     * Country object from the com.up.freetrip metadata package; setCountry stores the given
     * reference, independent of countryId and country_name.
     */
    private Country country;
    /**
     * A primitive long, so it reads 0 rather than null until set. getCountryId returns 0 both when
     * the field was never set and when it was set to 0.
     */
    private long countryId;
    private String country_name;
    private Position position;
    /**
     * The count is kept as a string, so callers must parse it before comparing or summing.
     */
    private String productCount;
    private String searchType;
    private String wmCityCode;
    private String wmCityId;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityImg() {
        return cityImg;
    }

    public void setCityImg(String cityImg) {
        this.cityImg = cityImg;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public void setCityNameCn(String cityNameCn) {
        this.cityNameCn = cityNameCn;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public void setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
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

    public void setWmCityCode(String wmCityCode) {
        this.wmCityCode = wmCityCode;
    }

    public void setWmCityId(String wmCityId) {
        this.wmCityId = wmCityId;
    }
}
