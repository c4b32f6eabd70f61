/*
 * Carries a DestinationLeftDataRequestData payload on the RequestVo base; the setter stores it as
 * given, and getData returns null before any call.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetDestinationLeftDataRequestVo extends RequestVo {

    private DestinationLeftDataRequestData data;

    public DestinationLeftDataRequestData getData() {
        return data;
    }

    public void setData(DestinationLeftDataRequestData data) {
        this.data = data;
    }
}
