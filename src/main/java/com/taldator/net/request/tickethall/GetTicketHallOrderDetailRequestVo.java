/*
 * Wraps one GetTicketHallOrderDetailRequestData in a RequestVo subclass; setData returns this, so
 * the data can be attached in the same expression that creates the request.
 */
package com.taldator.net.request.tickethall;

import com.taldator.net.parent.request.RequestVo;

public class GetTicketHallOrderDetailRequestVo extends RequestVo{
    private GetTicketHallOrderDetailRequestData data;

    public GetTicketHallOrderDetailRequestData getData() {
        return data;
    }

    public GetTicketHallOrderDetailRequestVo setData(GetTicketHallOrderDetailRequestData data) {
        this.data = data;
        return this;
    }
}
