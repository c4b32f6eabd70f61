/*
 * Wraps one GetLogListInfoRequestData in a RequestVo subclass; setData returns this, e.g. new
 * GetLogListInfoRequestVo().setData(new GetLogListInfoRequestData().setOrder_id(id)).
 */
package com.taldator.net.request.tickethall;

import com.taldator.net.parent.request.RequestVo;

public class GetLogListInfoRequestVo extends RequestVo {
    private GetLogListInfoRequestData data;

    public GetLogListInfoRequestData getData() {
        return data;
    }

    public GetLogListInfoRequestVo setData(GetLogListInfoRequestData data) {
        this.data = data;
        return this;
    }
}
