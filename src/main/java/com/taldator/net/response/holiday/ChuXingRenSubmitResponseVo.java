/*
 * Response wrapper around ChuXingRenSubmitResponseData. data is null until setData, which returns
 * this so construction can be chained.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class ChuXingRenSubmitResponseVo extends ResponseVo {

    private ChuXingRenSubmitResponseData data;

    public ChuXingRenSubmitResponseData getData() {
        return data;
    }

    public ChuXingRenSubmitResponseVo setData(ChuXingRenSubmitResponseData data) {
        this.data = data;
        return this;
    }
}
