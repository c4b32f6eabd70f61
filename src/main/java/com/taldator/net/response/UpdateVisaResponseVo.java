/*
 * Extends ResponseVo with one data field holding an UpdateVisaResponseData, which stays null until
 * setData stores it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class UpdateVisaResponseVo extends ResponseVo {
    private UpdateVisaResponseData data;

    public UpdateVisaResponseData getData() {
        return data;
    }

    public void setData(UpdateVisaResponseData data) {
        this.data = data;
    }
}
