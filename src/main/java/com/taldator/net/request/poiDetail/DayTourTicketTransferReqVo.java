/*
 * Request envelope that adds a DayTourTicketTransferReqData payload to the shared RequestVo
 * fields; setData returns this, so building can stay chained.
 */
package com.taldator.net.request.poiDetail;

import com.taldator.net.parent.request.RequestVo;

public class DayTourTicketTransferReqVo extends RequestVo {
    private DayTourTicketTransferReqData data;

    public DayTourTicketTransferReqData getData() {
        return data;
    }

    public DayTourTicketTransferReqVo setData(DayTourTicketTransferReqData data) {
        this.data = data;
        return this;
    }
}
