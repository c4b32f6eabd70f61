/*
 * Request with a lower-case class name: the RequestVo base plus one
 * getWXCustomByCountryRequestData payload, null until setData assigns it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class getWXCustomByCountryRequestVo extends RequestVo{
    private getWXCustomByCountryRequestData data;

    public getWXCustomByCountryRequestData getData() {
        return data;
    }

    public void setData(getWXCustomByCountryRequestData data) {
        this.data = data;
    }
}
