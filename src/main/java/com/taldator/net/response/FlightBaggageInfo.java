/*
 * Serializable adult and child baggage strings, read-only; no units or limits are parsed here.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class FlightBaggageInfo implements Serializable {

    private String adultBaggage;
    private String childBaggage;

    public String getAdultBaggage() {
        return adultBaggage;
    }

    public String getChildBaggage() {
        return childBaggage;
    }
}
