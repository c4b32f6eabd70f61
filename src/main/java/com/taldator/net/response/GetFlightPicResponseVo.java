/*
 * Wraps a response whose payload is one GetFlightPicResponseData, exposed through getData and
 * setData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetFlightPicResponseVo extends ResponseVo {

    private GetFlightPicResponseData data;


    public GetFlightPicResponseData getData() {
        return data;
    }

    public void setData(GetFlightPicResponseData data) {
        this.data = data;
    }
}
