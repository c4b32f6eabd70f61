/*
 * Gathers a country code, a coordinate pair, a paging window of index and length, and a skuId for
 * one request, all held as strings.
 */
package com.taldator.net.request;

public class ShoppingMainRequestData {
    private String countryCode;
    /**
     * Coordinates are text, not numbers, so callers format them; no parsing or range check happens
     * here.
     */
    private String coordinateX;
    private String coordinateY;
    /**
     * index and length are likewise unparsed strings, null until set.
     */
    private String index;
    private String length;
    private String skuId;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCoordinateX() {
        return coordinateX;
    }

    public void setCoordinateX(String coordinateX) {
        this.coordinateX = coordinateX;
    }

    public String getCoordinateY() {
        return coordinateY;
    }

    public void setCoordinateY(String coordinateY) {
        this.coordinateY = coordinateY;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
