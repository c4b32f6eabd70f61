/*
 * Extends ResponseVo with one NearByGoodsListDataResponse payload, returned by reference and null
 * until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NearByDataByCouLocResponseVo  extends ResponseVo{

    private NearByGoodsListDataResponse data;

    public NearByGoodsListDataResponse getData() {
        return data;
    }

    public void setData(NearByGoodsListDataResponse data) {
        this.data = data;
    }
}
