/*
 * Pairs ResponseVo with a GetTicketHallOrderDeTAIlResponseData payload. data is null until setData
 * runs, and setData returns this so it can be chained.
 */
package com.taldator.net.response.ticket;

import com.taldator.net.parent.response.ResponseVo;

public class GetTicketHallOrderDeTAIlResponseVo extends ResponseVo {

    private GetTicketHallOrderDeTAIlResponseData data;

    public GetTicketHallOrderDeTAIlResponseData getData() {
        return data;
    }

    public GetTicketHallOrderDeTAIlResponseVo setData(GetTicketHallOrderDeTAIlResponseData data) {
        this.data = data;
        return this;
    }
}
