/*
 * Extends the shared ResponseVo envelope with an urgent-check payload, held in data and null until
 * set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class UrgentResponseVo extends ResponseVo {
    private UrgentResponseData data;

    public UrgentResponseData getData() {
        return data;
    }

    public void setData(UrgentResponseData data) {
        this.data = data;
    }
}
