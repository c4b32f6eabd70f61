/*
 * Links the ResponseVo fields to a GetVisaShareInfoResponseData, whose list of share types is
 * reached through getData, which is null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaShareInfoResponseVo extends ResponseVo {
    private GetVisaShareInfoResponseData data;

    public GetVisaShareInfoResponseData getData() {
        return data;
    }

    public void setData(GetVisaShareInfoResponseData data) {
        this.data = data;
    }
}
