/*
 * Request wrapper around a GetNewsOrderCountryRequestData payload; the setter stores its argument
 * unchanged, and the getter returns null before any call.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetNewsOrderCountryRequestVo extends RequestVo {

    private GetNewsOrderCountryRequestData data ;

    public GetNewsOrderCountryRequestData getData() {
        return data;
    }

    public void setData(GetNewsOrderCountryRequestData data) {
        this.data = data;
    }
}
