/*
 * Request wrapper that adds a GetTicketStockBySkuIdRequestData payload to the RequestVo base;
 * getData returns null until setData runs.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetTicketStockBySkuIdRequestVo extends RequestVo {
    private GetTicketStockBySkuIdRequestData data;

    public GetTicketStockBySkuIdRequestData getData() {
        return data;
    }

    public void setData(GetTicketStockBySkuIdRequestData data) {
        this.data = data;
    }
}
