/*
 * Pairs the shared RequestVo base with one UpdateVisaPersonInfoRequestData payload, which stays
 * null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UpdateVisaPersonInfoRequestVo extends RequestVo{
    private UpdateVisaPersonInfoRequestData data;

    public UpdateVisaPersonInfoRequestData getData() {
        return data;
    }

    public void setData(UpdateVisaPersonInfoRequestData data) {
        this.data = data;
    }
}
