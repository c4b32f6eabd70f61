/*
 * Wraps one GetDuJiaOrderDetailResponseData payload, so the order detail strings are read through
 * getData() followed by that class's getters.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**度假订单详情Vo类
 *
 */
public class GetDuJiaOrderDetailResponseVo extends ResponseVo {

    private GetDuJiaOrderDetailResponseData data;


    public GetDuJiaOrderDetailResponseData getData() {
        return data;
    }

    public void setData(GetDuJiaOrderDetailResponseData data) {
        this.data = data;
    }
}
