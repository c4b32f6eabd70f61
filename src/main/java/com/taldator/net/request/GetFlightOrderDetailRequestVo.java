/*
 * Request wrapper for a GetFlightOrderDetailRequestData payload; getData returns the last object
 * stored by setData, or null if none was stored.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetFlightOrderDetailRequestVo extends RequestVo {

    private GetFlightOrderDetailRequestData data;

    public GetFlightOrderDetailRequestData getData() {
        return data;
    }

    public void setData(GetFlightOrderDetailRequestData data) {
        this.data = data;
    }
}
