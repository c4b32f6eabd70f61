/*
 * Visa update envelope: the RequestVo base plus one UpdateVisaRequestData payload, null until
 * setData supplies it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UpdateVisaRequestVo extends RequestVo {
    private UpdateVisaRequestData data;

    public UpdateVisaRequestData getData() {
        return data;
    }

    public void setData(UpdateVisaRequestData data) {
        this.data = data;
    }
}
