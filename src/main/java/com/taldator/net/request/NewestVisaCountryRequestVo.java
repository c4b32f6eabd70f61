/*
 * RequestVo subclass carrying one NewestVisaCountryData payload, held privately and set or read
 * through its accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class NewestVisaCountryRequestVo extends RequestVo {

    private NewestVisaCountryData data;

    public NewestVisaCountryData getData() {
        return data;
    }

    public void setData(NewestVisaCountryData data) {
        this.data = data;
    }
}
