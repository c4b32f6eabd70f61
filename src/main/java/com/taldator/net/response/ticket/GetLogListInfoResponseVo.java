/*
 * Wraps a GetLogListInfoResponseData as its data payload on top of ResponseVo. data stays null
 * until setData runs, and setData returns this for chaining.
 */
package com.taldator.net.response.ticket;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 功能描述: 获取订单日志返回信息
 */

public class GetLogListInfoResponseVo extends ResponseVo{

    private GetLogListInfoResponseData data;

    public GetLogListInfoResponseData getData() {
        return data;
    }

    public GetLogListInfoResponseVo setData(GetLogListInfoResponseData data) {
        this.data = data;
        return this;
    }
}
