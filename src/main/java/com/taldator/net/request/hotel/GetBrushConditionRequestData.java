/*
 * Carries a destination city code and its name as two independent strings; nothing ties the name
 * to the code, so callers must set both consistently.
 */
package com.taldator.net.request.hotel;

public class GetBrushConditionRequestData {
    private String destinationCityCode;
    private String destinationCityName;

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }
}
