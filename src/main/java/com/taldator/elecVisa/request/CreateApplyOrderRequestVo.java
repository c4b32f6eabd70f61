/*
 * Request wrapper holding a single CreateApplyOrderRequestData payload, which is null until
 * setData stores it; the payload's own setters fill its fields.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateApplyOrderRequestVo extends RequestVo {

    public CreateApplyOrderRequestData getData() {
        return data;
    }

    public void setData(CreateApplyOrderRequestData data) {
        this.data = data;
    }

    private CreateApplyOrderRequestData data;
}
