/*
 * Extends ResponseVo with a single GetLocalPlayProductListResponseData payload. That payload is
 * null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetLocalPlayProductListResponseVo extends ResponseVo {

    private GetLocalPlayProductListResponseData data;

    public GetLocalPlayProductListResponseData getData() {
        return data;
    }

    public void setData(GetLocalPlayProductListResponseData data) {
        this.data = data;
    }
}
