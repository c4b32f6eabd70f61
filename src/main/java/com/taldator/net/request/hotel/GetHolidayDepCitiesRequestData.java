/*
 * Carries a single type string, which stays null until set.
 */
package com.taldator.net.request.hotel;

public class GetHolidayDepCitiesRequestData {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
