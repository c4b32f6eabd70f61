/*
 * Adds a VisaExpressRequestData payload to the shared RequestVo; setData returns this, as in new
 * VisaExpressRequestVo().setData(new VisaExpressRequestData().setOrderID(id)).
 */
package com.taldator.net.response;

import com.taldator.net.parent.request.RequestVo;

public class VisaExpressRequestVo extends RequestVo {

    private VisaExpressRequestData data;

    public VisaExpressRequestData getData() {
        return data;
    }

    public VisaExpressRequestVo setData(VisaExpressRequestData data) {
        this.data = data;
        return  this ;
    }
}
