/*
 * Wraps a ChuXingRenGetResponseData in ResponseVo. setData returns this, so it can be chained with
 * other calls.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class ChuXingRenGetResponseVo extends ResponseVo {

    private ChuXingRenGetResponseData data;

    public ChuXingRenGetResponseData getData() {
        return data;
    }

    public ChuXingRenGetResponseVo setData(ChuXingRenGetResponseData data) {
        this.data = data;
        return this;
    }
}
