/*
 * The constructor sets the inherited method, uri and mth to the same values as
 * ItineraryShareRequestData, which data then holds.
 */
package com.taldator.net.request.freetrip;

import com.up.freetrip.domain.param.RequestVo;

public class ItineraryShareRequestVo extends RequestVo {
    public ItineraryShareRequestVo(){
        method = "GET";
        uri = "/guide/travel/country/share/proxy";
        mth = "shareCountryTravelGuide";
    }
    public ItineraryShareRequestData data;
}
