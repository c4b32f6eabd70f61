/*
 * Wraps one GetFlightOrderDetailResponseData payload, through which the trade, routing, passenger,
 * contact and invoice parts of an order are reached.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 查询机票订单详情的ResponseVo类
 *
 */
public class GetFlightOrderDetailResponseVo extends ResponseVo{

        private GetFlightOrderDetailResponseData data;


    public GetFlightOrderDetailResponseData getData() {
        return data;
    }

    public void setData(GetFlightOrderDetailResponseData data) {
        this.data = data;
    }
}
