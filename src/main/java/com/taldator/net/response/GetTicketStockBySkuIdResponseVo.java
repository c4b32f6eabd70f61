/*
 * A response wrapper for the ticket-stock-by-SKU reply. data is null until set, and no checks are
 * made on it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetTicketStockBySkuIdResponseVo extends ResponseVo{

    private GetTicketStockBySkuIdResponseData data;

    public GetTicketStockBySkuIdResponseData getData() {
        return data;
    }

    public void setData(GetTicketStockBySkuIdResponseData data) {
        this.data = data;
    }
}
