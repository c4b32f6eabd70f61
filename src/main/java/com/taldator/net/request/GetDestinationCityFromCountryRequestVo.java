/*
 * Request wrapper for a DestinationCityFromCountryRequestData payload; getData simply returns the
 * object last passed to setData, or null if none was passed.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 随便转转接口入参VO
 */
public class GetDestinationCityFromCountryRequestVo extends RequestVo {

    private DestinationCityFromCountryRequestData data;

    public DestinationCityFromCountryRequestData getData() {
        return data;
    }

    public void setData(DestinationCityFromCountryRequestData data) {
        this.data = data;
    }
}
