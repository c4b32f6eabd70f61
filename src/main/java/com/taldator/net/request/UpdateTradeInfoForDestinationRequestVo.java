/*
 * Wraps an UpdateTradeInfoForDestinationRequestData payload in a RequestVo subclass; the data
 * field stays null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UpdateTradeInfoForDestinationRequestVo extends RequestVo {

    private UpdateTradeInfoForDestinationRequestData data;

    public UpdateTradeInfoForDestinationRequestData getData() {
        return data;
    }

    public void setData(UpdateTradeInfoForDestinationRequestData data) {
        this.data = data;
    }
}
