/*
 * Adds a MostPopuProductResponseData payload to the fields inherited from ResponseVo; setData
 * returns this, so it can be chained.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class MostPopuProductResponseVo extends ResponseVo{
    private MostPopuProductResponseData data;


    public MostPopuProductResponseData getData() {
        return data;
    }

    public MostPopuProductResponseVo setData(MostPopuProductResponseData data) {
        this.data = data;
        return this;
    }
}
