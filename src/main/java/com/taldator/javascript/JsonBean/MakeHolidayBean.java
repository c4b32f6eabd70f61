/*
 * A mutable holder for seventeen string values describing a destination and a product, each with a
 * getter and setter that store and return the value unchanged. There is no validation, parsing or
 * derivation between fields, so whatever was set is what is read back, and any field never set is
 * null.
 */
package com.taldator.javascript.JsonBean;

public class MakeHolidayBean {
    private String destinationCityName;
    private String destinationType;
    /**
     * The destination, continent, country and city codes are separate fields. Nothing here keeps
     * them consistent with each other or with destinationCityName.
     */
    private String destinationCityCode;
    private String productId;
    private String title;
    /**
     * url, h5url, productUrl and bannerPath are four independent strings. None is built from
     * another, so a caller picks the one it needs and checks it for null or empty.
     */
    private String url;
    private String name;
    private String destinationCode;
    private String continentCode;
    private String keyword;
    /**
     * Held as a string rather than a boolean or number, so callers compare or parse its text
     * themselves.
     */
    private String click;
    private String bannerPath;
    private String countryCode;
    private String cityCode;
    private String h5url;
    /**
     * productTitle is separate from title and name. Setting one never fills in the others.
     */
    private String productTitle;
    private String productUrl;

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getContinentCode() {
        return continentCode;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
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

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
