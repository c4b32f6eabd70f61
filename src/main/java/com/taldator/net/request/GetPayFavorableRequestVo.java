/*
 * Carries a GetPayFavorableRequestData payload on the RequestVo base; the single data field starts
 * null and changes only through setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetPayFavorableRequestVo extends RequestVo {

    private GetPayFavorableRequestData data ;

    public GetPayFavorableRequestData getData() {
        return data;
    }

    public void setData(GetPayFavorableRequestData data) {
        this.data = data;
    }
}
