/*
 * A ResponseVo whose data is one plain string rather than an object.
 */
package com.taldator.net.response.ticket;

import com.taldator.net.parent.response.ResponseVo;

public class CreateSingleTicketTravellerResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }
}
