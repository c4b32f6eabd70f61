/*
 * Response wrapper that exposes the order-detail payload under data. Its setter returns this for
 * chaining.
 */
package com.taldator.riyouroomv2.response;

import com.taldator.net.parent.response.ResponseVo;

public class DayTourOrderDetailRespVo extends ResponseVo {
    private DayTourOrderDetailRespData data;

    public DayTourOrderDetailRespData getData() {
        return data;
    }

    public DayTourOrderDetailRespVo setData(DayTourOrderDetailRespData data) {
        this.data = data;
        return this;
    }
}
