/*
 * Wraps one GetVisaOrderLatelyResponseData under data, beside the ResponseVo fields; getData
 * returns null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaOrderLatelyResponseVo extends ResponseVo {

    private GetVisaOrderLatelyResponseData data;

    public GetVisaOrderLatelyResponseData getData() {
        return data;
    }

    public void setData(GetVisaOrderLatelyResponseData data) {
        this.data = data;
    }
}
