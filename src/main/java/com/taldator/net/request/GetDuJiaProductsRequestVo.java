/*
 * Request wrapper carrying a GetDujiaProductsRequestData payload; the single data field is null
 * until setData assigns it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetDuJiaProductsRequestVo extends RequestVo {
    private GetDujiaProductsRequestData data;

    public GetDujiaProductsRequestData getData() {
        return data;
    }

    public void setData(GetDujiaProductsRequestData data) {
        this.data = data;
    }
}
