/*
 * Wraps the visa channel payload in the shared ResponseVo envelope; data is null until setData
 * runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaDataByChannelResponseVo extends ResponseVo {

    private GetVisaDataByChannelResponseData data;

    public GetVisaDataByChannelResponseData getData() {
        return data;
    }

    public void setData(GetVisaDataByChannelResponseData data) {
        this.data = data;
    }
}
