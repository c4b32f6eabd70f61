/*
 * Passenger data envelope: the RequestVo base plus one VisaPassengerDataRequestData payload, which
 * stays null until setData assigns it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaPassengerDataRequestVo extends RequestVo {
    private VisaPassengerDataRequestData data;

    public VisaPassengerDataRequestData getData() {
        return data;
    }

    public void setData(VisaPassengerDataRequestData data) {
        this.data = data;
    }
}
