/*
 * The constructor fills the inherited method, uri and mth with the same values that
 * ItinerarySendEmailRequestData declares, and data holds that object.
 */
package com.taldator.net.request.freetrip;

import com.up.freetrip.domain.param.RequestVo;

public class ItinerarySendEmailRequestVo extends RequestVo {
    public ItinerarySendEmailRequestVo(){
        method = "GET";
        uri = "/itinerary/sendToEmail/proxy";
        mth = "sendItineraryToEmail";
    }
    public ItinerarySendEmailRequestData data;
}
