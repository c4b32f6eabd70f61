/*
 * Request wrapper for a GetSecondClassicListRequestData payload; the setter stores its argument
 * unchanged, and the getter returns null before any call.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetSecondClassicListRequestVo extends RequestVo {

    private GetSecondClassicListRequestData data;

    public GetSecondClassicListRequestData getData() {
        return data;
    }

    public void setData(GetSecondClassicListRequestData data) {
        this.data = data;
    }
}
