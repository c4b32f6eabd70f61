/*
 * Describes a GET to /itinerary/sendToEmail/proxy with isEnc 1 and mth sendItineraryToEmail, and
 * carries the path, address and channel in a nested data object.
 */
package com.taldator.net.request.freetrip;

public class ItinerarySendEmailRequestData {
    public String method = "GET";
    public String uri = "/itinerary/sendToEmail/proxy";
    public int isEnc = 1;
    public String mth = "sendItineraryToEmail";
    public SendItineraryToEmailRequestData data;

    public static class SendItineraryToEmailRequestData {
        /**
         * itineraryPath, address and channelFrom are all set by the caller; channelFrom is a
         * primitive, so it is 0 until assigned.
         */
        public String itineraryPath;
        public String address;
        public int channelFrom;
    }
}
