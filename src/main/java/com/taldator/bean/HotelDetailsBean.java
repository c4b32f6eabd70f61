/*
 * Holds a hotel search query: stay dates with their weekday labels, night count, room and guest
 * counts, child ages, keyword and destination. Values are stored as given, so day is never derived
 * from the two dates and counts are not checked against each other.
 */
package com.taldator.bean;

import java.io.Serializable;

/**
 * childAge, keyWords, destinationCode and destinationCityName start as empty text, while cityId
 * and the check-in and check-out fields start null, so readers must handle both empty and null;
 * int counts start at 0.
 */
public class HotelDetailsBean implements Serializable {
    //住店日期
    private String checkInDate;
    //住店周
    private String checkInWeek;
    //离店日期
    private String checkOutDate;
    //离店周
    private String checkOutWeek;
    //间夜
    private int day;
    /**
     * "childAge": "18"--儿童年龄
     */
    private String childAge = "";

    /**
     * 入住天数---房间数量
     */
    private int roomCount;
    /**
     * 入住天数---成人数量
     */
    private int adultCount;
    /**
     * 入住天数---儿童数量
     */
    private int childCount;

    /**
     * 关键字
     */
    private String keyWords = "";

    /**
     * 区域编码
     */
    private String destinationCode = "";

    /**
     * 区域名称
     */
    private String destinationCityName = "";

    /**
     * 城市ID
     */
    private String cityId;


    /**
     * Leaves every int at 0 and keeps the field defaults, so a bean built this way has zero rooms
     * and guests until set.
     */
    public HotelDetailsBean() {
    }

    /**
     * Sets only the stay and guest fields; keyWords, destinationCode and destinationCityName keep
     * their empty defaults and cityId stays null. Passing null for childAge replaces the empty
     * default with null. day is stored as passed: for check-in on the 1st and check-out on the 3rd
     * a caller should pass 2, since nothing computes it.
     */
    public HotelDetailsBean(String checkInDate, String checkInWeek, String checkOutDate, String checkOutWeek, int day, int roomCount, int adultCount, int childCount, String childAge) {
        this.checkInDate = checkInDate;
        this.checkInWeek = checkInWeek;
        this.checkOutDate = checkOutDate;
        this.checkOutWeek = checkOutWeek;
        this.day = day;
        this.roomCount = roomCount;
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.childAge = childAge;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckInWeek() {
        return checkInWeek;
    }

    public void setCheckInWeek(String checkInWeek) {
        this.checkInWeek = checkInWeek;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    /**
     * Returns whatever string was last set, which can be null after the nine-argument constructor.
     */
    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public String getCheckOutWeek() {
        return checkOutWeek;
    }

    public void setCheckOutWeek(String checkOutWeek) {
        this.checkOutWeek = checkOutWeek;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
