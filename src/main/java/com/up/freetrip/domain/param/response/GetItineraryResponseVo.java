/*
 * Response type extending ResponseVo that exposes a TripItinerary directly through its public data
 * field.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.itinerary.TripItinerary;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: GetItineraryResponseVo
 * @Description: 获取行程单响应
 */
public class GetItineraryResponseVo extends ResponseVo {
    public TripItinerary data;
}
