/*
 * Wraps a GetFlightSearchRequestData payload in a RequestVo; the single data field starts null and
 * changes only through setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetFlightSearchRequestVo extends RequestVo {
    private GetFlightSearchRequestData data ;

    public GetFlightSearchRequestData getData() {
        return data;
    }

    public void setData(GetFlightSearchRequestData data) {
        this.data = data;
    }
}
