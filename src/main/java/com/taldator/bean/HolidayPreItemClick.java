/*
 * Serializable record of a product selection before booking: product id and name, departure date
 * and city, trip length and party size, all stored as strings through plain get/set pairs with no
 * checks.
 */
package com.taldator.bean;

import java.io.Serializable;

public class HolidayPreItemClick implements Serializable {

    private String productID;
    private String departureDate;   //出发日期
    /**
     * Trip length is a string; a caller needing a number of days must parse it, and null means it
     * was never set.
     */
    private String journeyDay;      //旅程天数
    private String startCityID;     //出发城市ID
    private String departureCity;   //出发城市
    /**
     * The child count here is named childCount, while HolidayNextItemClickBean uses childrenCount,
     * so copying values between them needs the names mapped by hand.
     */
    private String adultCount;      //成人数
    private String childCount;      //儿童数
    private String productName;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getJourneyDay() {
        return journeyDay;
    }

    public void setJourneyDay(String journeyDay) {
        this.journeyDay = journeyDay;
    }

    public String getStartCityID() {
        return startCityID;
    }

    public void setStartCityID(String startCityID) {
        this.startCityID = startCityID;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(String adultCount) {
        this.adultCount = adultCount;
    }

    public String getChildCount() {
        return childCount;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
