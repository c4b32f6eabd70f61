/*
 * Records one leg between two cities, each given by an id and a name, plus how the leg is
 * travelled and an endDaysNext value, all as Strings with void setters.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;

public class FreeCity implements Serializable {
    /**
     * Id and name are independent fields; setting one does not update the other.
     */
    private String startCityID;
    private String startCityName;
    private String endCityID;
    private String endCityName;
    private String arriveWay;//到达方式
    /**
     * Stored as text; nothing here reads it as a number of days.
     */
    private String endDaysNext;

    public String getStartCityID() {
        return startCityID;
    }

    public void setStartCityID(String startCityID) {
        this.startCityID = startCityID;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getEndCityID() {
        return endCityID;
    }

    public void setEndCityID(String endCityID) {
        this.endCityID = endCityID;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getArriveWay() {
        return arriveWay;
    }

    public void setArriveWay(String arriveWay) {
        this.arriveWay = arriveWay;
    }

    /**
     * Returns null if never set.
     */
    public String getEndDaysNext() {
        return endDaysNext;
    }

    public void setEndDaysNext(String endDaysNext) {
        this.endDaysNext = endDaysNext;
    }


}
