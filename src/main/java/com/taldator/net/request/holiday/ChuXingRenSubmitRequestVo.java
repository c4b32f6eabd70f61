/*
 * Wraps a ChuXingRenSubmitRequestData as the private data of an inherited RequestVo.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class ChuXingRenSubmitRequestVo extends RequestVo {



    private ChuXingRenSubmitRequestData data;

    public ChuXingRenSubmitRequestData getData() {
        return data;
    }

    public ChuXingRenSubmitRequestVo setData(ChuXingRenSubmitRequestData data) {
        this.data = data;
        // Returns this so setData can end a chain of calls on the new request.
        return this;
    }
}
