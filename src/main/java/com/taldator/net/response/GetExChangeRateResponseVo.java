/*
 * Wraps one GetExChangeRateResponseData payload; the rate strings are reached through getData()
 * and stay null until setData assigns them.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 根据CType获得汇率的返回结果类
 *
 */
public class GetExChangeRateResponseVo extends ResponseVo {

    private GetExChangeRateResponseData data;

    public GetExChangeRateResponseData getData() {
        return data;
    }

    public void setData(GetExChangeRateResponseData data) {
        this.data = data;
    }
}
