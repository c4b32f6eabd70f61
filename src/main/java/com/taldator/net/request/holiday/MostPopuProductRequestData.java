/*
 * Holds a type, a count and a departure city id as private strings. Each setter returns this, so
 * the object can be built in one chained expression before MostPopuProductRequestvo.setData takes
 * it.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

public class MostPopuProductRequestData implements Serializable{
    private String type;

    private String count;

    private String depCityId;

    public String getType() {
        return type;
    }

    public MostPopuProductRequestData setType(String type) {
        this.type = type;
        return this;
    }

    public String getCount() {
        return count;
    }

    /**
     * count is a String, so a call such as setCount("10") sends the text "10"; nothing checks that
     * it is numeric.
     */
    public MostPopuProductRequestData setCount(String count) {
        this.count = count;
        return this;
    }

    public String getDepCityId() {
        return depCityId;
    }

    public MostPopuProductRequestData setDepCityId(String depCityId) {
        this.depCityId = depCityId;
        return this;
    }


}
