/*
 * Wraps a destination order detail payload in the shared ResponseVo envelope; data stays null
 * until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

//根据订单ID获取目的地订单详情
public class GetTradeInfoForDestinationResponseVo extends ResponseVo {

    private GetTradeInfoForDestinationResponseData data;

    public GetTradeInfoForDestinationResponseData getData() {
        return data;
    }

    public void setData(GetTradeInfoForDestinationResponseData data) {
        this.data = data;
    }
}
