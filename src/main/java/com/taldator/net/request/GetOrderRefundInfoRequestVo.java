/*
 * Wraps a GetOrderRefundInfoRequestData payload on the RequestVo base; the payload field is null
 * until setData assigns it, and no checks are made.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetOrderRefundInfoRequestVo extends RequestVo{

    private GetOrderRefundInfoRequestData data ;

    public GetOrderRefundInfoRequestData getData() {
        return data;
    }

    public void setData(GetOrderRefundInfoRequestData data) {
        this.data = data;
    }
}
