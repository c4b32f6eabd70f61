/*
 * Adds a public ArrivalDepartureCityRequestData payload to the inherited RequestVo fields.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class ArrivalDepartureCityRequestVo extends RequestVo {
    public ArrivalDepartureCityRequestData data;
}
