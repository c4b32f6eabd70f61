/*
 * Carries a GetOrderInfoByUIDRequestData payload on the RequestVo base; getData returns the object
 * last passed to setData, or null if none was passed.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetOrderInfoByUIDRequestVo extends RequestVo {

    private GetOrderInfoByUIDRequestData data ;

    public GetOrderInfoByUIDRequestData getData() {
        return data;
    }

    public void setData(GetOrderInfoByUIDRequestData data) {
        this.data = data;
    }
}
