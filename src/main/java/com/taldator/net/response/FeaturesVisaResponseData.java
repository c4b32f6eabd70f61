/*
 * One featured visa product: buy count, class id, country code and name, image url, prices, name,
 * product id and weekDay, all strings and read-only.
 */
package com.taldator.net.response;

public class FeaturesVisaResponseData {

    /**
     * buyCount is a string, so sorting by it needs parsing first.
     */
    private String buyCount;
    private String classId;
    private String countryCode;
    private String countryName;
    private String img_url;
    /**
     * limitTimeOfferPrice and refPrice are both strings; nothing here compares them or chooses
     * which one to show.
     */
    private String limitTimeOfferPrice;
    private String name;
    private String product_id;
    private String refPrice;
    private String weekDay;

    public String getBuyCount() {
        return buyCount;
    }

    public String getClassId() {
        return classId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLimitTimeOfferPrice() {
        return limitTimeOfferPrice;
    }

    public String getName() {
        return name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRefPrice() {
        return refPrice;
    }

    public String getWeekDay() {
        return weekDay;
    }
}
