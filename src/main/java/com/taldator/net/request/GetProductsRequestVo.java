/*
 * Wraps a GetProductsRequestData payload on the RequestVo base; getData returns null until setData
 * is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetProductsRequestVo extends RequestVo{

	private GetProductsRequestData data ;

    public GetProductsRequestData getData() {
        return data;
    }

    public void setData(GetProductsRequestData data) {
        this.data = data;
    }
}
