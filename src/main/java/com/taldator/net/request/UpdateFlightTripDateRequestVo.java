package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * The payload stays null until setData is called, so getData may return null.
 */
public class UpdateFlightTripDateRequestVo extends RequestVo {

    private UpdateFlightTripDateRequestData data;

    public UpdateFlightTripDateRequestData getData() {
        return data;
    }

    public void setData(UpdateFlightTripDateRequestData data) {
        this.data = data;
    }

}
