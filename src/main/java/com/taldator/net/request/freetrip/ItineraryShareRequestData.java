/*
 * Describes a GET to the country travel-guide share path with isEnc 1, and carries guide and
 * channel ids in a nested payload.
 */
package com.taldator.net.request.freetrip;

public class ItineraryShareRequestData {
    public String method = "GET";
    public String uri = "/guide/travel/country/share/proxy";
    public int isEnc = 1;
    public String mth = "shareCountryTravelGuide";
    public ShareCountryTravelGuideRequestData data;

    public static class ShareCountryTravelGuideRequestData {
        /**
         * guide_id starts at -1 rather than 0, so a guide that was never set can be told apart.
         */
        public long guide_id =-1;
        public int channel_id;
    }
}
