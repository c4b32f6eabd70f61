/*
 * Response type extending ResponseVo whose public data holder carries two strings: an itinerary
 * path and a page URL.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;

import java.io.Serializable;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: CreateItineraryResponseVo
 * @Description: 创建行程单响应
 */
public class CreateItineraryResponseVo extends ResponseVo {
    public CreateItineraryResponseData data;

    /**
     * Both fields are public and start null, and the holder has no accessors.
     */
    public static class CreateItineraryResponseData implements Serializable {
        public String itineraryPath;
        public String pageUrl;
    }
}
