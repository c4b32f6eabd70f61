/*
 * Request wrapper whose setData returns this, so the payload can be attached in the same chain
 * that creates the wrapper; getData returns null until then.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class ElecGetVisaDetailReqVo extends RequestVo{


    public ElecGetVisaDetailReqData getData() {
        return data;
    }

    public ElecGetVisaDetailReqVo setData(ElecGetVisaDetailReqData data) {
        this.data = data;
        return this;
    }

    private ElecGetVisaDetailReqData data;
}
