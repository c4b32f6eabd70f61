/*
 * Adds a CheckTicketStockResponseData payload to ResponseVo; data is null until setData runs, and
 * getData returns it as stored.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class CheckTicketStockResponseVo extends ResponseVo  {

    private CheckTicketStockResponseData data;

    public CheckTicketStockResponseData getData() {
        return data;
    }

    public void setData(CheckTicketStockResponseData data) {
        this.data = data;
    }
}
