/*
 * RequestVo subclass wrapping the PersonMeterialResultRequestData payload that carries the
 * account, sub-order and visa person ids.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PersonMeterialResultRequestVo extends RequestVo {

    private PersonMeterialResultRequestData data;

    public PersonMeterialResultRequestData getData() {
        return data;
    }

    public void setData(PersonMeterialResultRequestData data) {
        this.data = data;
    }
}
