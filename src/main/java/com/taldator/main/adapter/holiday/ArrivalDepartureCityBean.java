/*
 * Holds one trip row's values as strings: departure city, from-city and date for the outbound and
 * return legs, plus ticket price, people count, CT id and city code. The getters and setters read
 * and write the fields directly, and the public fields can also be reached without them.
 */
package com.taldator.main.adapter.holiday;

import java.io.Serializable;

public class ArrivalDepartureCityBean implements Serializable{
    public String mDepartureCityUp;
    public String mFromCityUp;
    /**
     * The adapter parses this as "yyyy-MM-dd hh:mm:ss" for display and shows it unchanged if
     * parsing fails.
     */
    public String mDateUp;
    public String mTicketPrice;
    public String mDepartureCityDown;
    public String mFromCityDown;
    public String mDateDown;
    /**
     * Kept as a string; the adapter writes counts with String.valueOf, reads them back with
     * Integer.parseInt, and uses "0" for a row with no people.
     */
    public String mPeopleCount;
    public String mCTId;
    private String cityCode; //城市的Code

    public String getCTId() {
        return mCTId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCTId(String CTId) {
        this.mCTId = CTId;
    }


    public String getDepartureCityUp() {
        return mDepartureCityUp;
    }

    public void setDepartureCityUp(String departureCityUp) {
        this.mDepartureCityUp = departureCityUp;
    }

    public String getFromCityUp() {
        return mFromCityUp;
    }

    public void setFromCityUp(String fromCityUp) {
        this.mFromCityUp = fromCityUp;
    }

    public String getDateUp() {
        return mDateUp;
    }

    public void setDateUp(String dateUp) {
        this.mDateUp = dateUp;
    }

    public String getFromCityDown() {
        return mFromCityDown;
    }

    public void setFromCityDown(String fromCityDown) {
        this.mFromCityDown = fromCityDown;
    }

    public String getDepartureCityDown() {
        return mDepartureCityDown;
    }

    public void setDepartureCityDown(String departureCityDown) {
        this.mDepartureCityDown = departureCityDown;
    }

    public String getDateDown() {
        return mDateDown;
    }

    public void setDateDown(String dateDown) {
        this.mDateDown = dateDown;
    }

    public String getPeopleCount() {
        return mPeopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.mPeopleCount = peopleCount;
    }

    public String getTicketPrice() {
        return mTicketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.mTicketPrice = ticketPrice;
    }
}
