/*
 * Request wrapper around a GetEntryCardRequestData payload; the payload is null until setData is
 * called, and the setter does no validation.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetEntryCardRequestVo extends RequestVo {

    private GetEntryCardRequestData data;

    public GetEntryCardRequestData getData() {
        return data;
    }

    public void setData(GetEntryCardRequestData data) {
        this.data = data;
    }
}
