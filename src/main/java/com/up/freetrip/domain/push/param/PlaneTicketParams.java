/*
 * Push parameters holding two strings, toCityName and tripType. tripType is free text here, since
 * nothing in this class limits it to a set of values.
 */
package com.up.freetrip.domain.push.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 推送参数：机票
 */
public class PlaneTicketParams extends FreeTrip {

    private String toCityName;

    private String tripType;

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
