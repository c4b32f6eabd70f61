/*
 * Wraps one CreateSingleTicketTravellerData as data in a RequestVo subclass; setData is void here,
 * so it cannot be chained.
 */
package com.taldator.net.request.tickethall;

import com.taldator.net.parent.request.RequestVo;

public class CreateSingleTicketTravellerRequestVo extends RequestVo {

    private CreateSingleTicketTravellerData data;

    public CreateSingleTicketTravellerData getData() {
        return data;
    }

    public void setData(CreateSingleTicketTravellerData data) {
        this.data = data;
    }
}
