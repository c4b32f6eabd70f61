/*
 * Request envelope that adds a SingleOfCityProductListData payload to the shared RequestVo fields;
 * setData returns void, so it does not chain.
 */
package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class SingleOfCityProductListRequestVo extends RequestVo {
    private SingleOfCityProductListData data;

    public SingleOfCityProductListData getData() {
        return data;
    }

    public void setData(SingleOfCityProductListData data) {
        this.data = data;
    }
}
