/*
 * Wraps the flight search response as one GetFlightSearchResponseData payload, and getData returns
 * null until setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 机票搜索ResponseVo类
 *
 */

public class GetFlightSearchResponseVo extends ResponseVo {

    private GetFlightSearchResponseData data;


    public GetFlightSearchResponseData getData() {
        return data;
    }

    public void setData(GetFlightSearchResponseData data) {
        this.data = data;
    }
}
