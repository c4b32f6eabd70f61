/*
 * Wraps GetDiffExpressListRequestData as the payload of a RequestVo; setData returns this, though
 * the loader ignores the result.
 */
package com.taldator.diffExpress;

import com.taldator.net.parent.request.RequestVo;

public class GetDiffExpressListRequestVo extends RequestVo{

    private GetDiffExpressListRequestData data;

    public GetDiffExpressListRequestData getData() {
        return data;
    }

    public GetDiffExpressListRequestVo setData(GetDiffExpressListRequestData data) {
        this.data = data;
        return this;
    }
}
