/*
 * Wraps one GetTemplateInfoRequestData in a RequestVo subclass; setData returns this, so the
 * request and its data can be built in one chained expression.
 */
package com.taldator.net.request.tickethall;

import com.taldator.net.parent.request.RequestVo;

public class GetTemplateInfoRequestVo extends RequestVo {

    private GetTemplateInfoRequestData data;

    public GetTemplateInfoRequestData getData() {
        return data;
    }

    public GetTemplateInfoRequestVo setData(GetTemplateInfoRequestData data) {
        this.data = data;
        return this;
    }
}
