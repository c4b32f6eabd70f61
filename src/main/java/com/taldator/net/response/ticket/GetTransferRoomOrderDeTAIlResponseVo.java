/*
 * Pairs ResponseVo with a GetTransferRoomOrderDeTAIlResponseData payload. data is null until
 * setData runs, and setData returns this so it can be chained.
 */
package com.taldator.net.response.ticket;

import com.taldator.net.parent.response.ResponseVo;

public class GetTransferRoomOrderDeTAIlResponseVo extends ResponseVo {

    private GetTransferRoomOrderDeTAIlResponseData data;

    public GetTransferRoomOrderDeTAIlResponseData getData() {
        return data;
    }

    public GetTransferRoomOrderDeTAIlResponseVo setData(GetTransferRoomOrderDeTAIlResponseData data) {
        this.data = data;
        return this;
    }
}
