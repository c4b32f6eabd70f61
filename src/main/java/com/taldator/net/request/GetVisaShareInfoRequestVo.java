/*
 * RequestVo holding a GetVisaShareInfoData payload; getData returns null unless setData was called
 * first.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaShareInfoRequestVo extends RequestVo{
    private GetVisaShareInfoData data;

    public GetVisaShareInfoData getData() {
        return data;
    }

    public void setData(GetVisaShareInfoData data) {
        this.data = data;
    }
}
