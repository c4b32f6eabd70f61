/*
 * Request wrapper around a GetRecommProByCountryRequestData payload; data is null until setData
 * assigns it, and the setter performs no checks.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetRecommProByCountryRequestVo extends RequestVo {

    private GetRecommProByCountryRequestData data;

    public GetRecommProByCountryRequestData getData() {
        return data;
    }

    public void setData(GetRecommProByCountryRequestData data) {
        this.data = data;
    }
}
