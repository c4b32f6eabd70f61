/*
 * ResponseVo subclass whose data field holds a DayTourTicketTransferRespData product list; setData
 * returns this so the call can be chained.
 */
package com.taldator.net.response.poiDetail;

import com.taldator.net.parent.response.ResponseVo;

public class DayTourTicketTransferRespVo extends ResponseVo {
    private DayTourTicketTransferRespData data;

    public DayTourTicketTransferRespData getData() {
        return data;
    }

    public DayTourTicketTransferRespVo setData(DayTourTicketTransferRespData data) {
        this.data = data;
        return this;
    }
}
