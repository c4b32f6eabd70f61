/*
 * Extends ResponseVo with data as a list of AdInfoResponseData slots, null until setData, which
 * returns this for chaining.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class AdInfoResponseVo extends ResponseVo {

    private List<AdInfoResponseData> data;

    public List<AdInfoResponseData> getData() {
        return data;
    }

    public AdInfoResponseVo setData(List<AdInfoResponseData> data) {
        this.data = data;
        return this;
    }
}
