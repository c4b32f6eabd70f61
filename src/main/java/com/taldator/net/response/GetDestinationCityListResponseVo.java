/*
 * Wraps one GetDestinationCityListResponseData payload, so the city entries are reached through
 * getData().getCityList().
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 *根据城市获得产品
 *
 */
public class GetDestinationCityListResponseVo extends ResponseVo {

    private GetDestinationCityListResponseData data;

    public GetDestinationCityListResponseData getData() {
        return data;
    }

    public void setData(GetDestinationCityListResponseData data) {
        this.data = data;
    }
}
