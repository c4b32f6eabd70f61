/*
 * Carries a GetRecomProdRequestData payload on the RequestVo base; the getter returns whatever the
 * setter last stored, or null before any call.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetRecomProdRequestVo extends RequestVo {

    private GetRecomProdRequestData data;

    public GetRecomProdRequestData getData() {
        return data;
    }

    public void setData(GetRecomProdRequestData data) {
        this.data = data;
    }
}
