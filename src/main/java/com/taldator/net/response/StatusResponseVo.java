/*
 * Extends ResponseVo with a StatusResponseData payload that is stored and returned as given and is
 * null until the setter runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class StatusResponseVo extends ResponseVo {
    private StatusResponseData data;

    public StatusResponseData getData() {
        return data;
    }

    public void setData(StatusResponseData data) {
        this.data = data;
    }
}
