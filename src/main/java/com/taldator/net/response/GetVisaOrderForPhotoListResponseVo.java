/*
 * Wraps the visa photo order payload in the shared ResponseVo envelope; data is null until setData
 * runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaOrderForPhotoListResponseVo extends ResponseVo {

    private GetVisaOrderForPhotoListResponseData data;

    public GetVisaOrderForPhotoListResponseData getData() {
        return data;
    }

    public void setData(GetVisaOrderForPhotoListResponseData data) {
        this.data = data;
    }
}
