/*
 * Extends ResponseVo with a data field of the empty UpdateVisaPersonInfpResponseData type, so it
 * adds nothing beyond whether that object is present.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class UpdateVisaPersonInfpResponseVo extends ResponseVo {

    private UpdateVisaPersonInfpResponseData data;

    public UpdateVisaPersonInfpResponseData getData() {
        return data;
    }

    public void setData(UpdateVisaPersonInfpResponseData data) {
        this.data = data;
    }
}
