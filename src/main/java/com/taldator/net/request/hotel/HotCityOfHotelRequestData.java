/*
 * Payload with a single public type string, left null unless assigned.
 */
package com.taldator.net.request.hotel;

public class HotCityOfHotelRequestData {
    public String type;
}
