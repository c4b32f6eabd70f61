/*
 * Extends ResponseVo with a TravelListsResponseData payload; getData returns whatever setData last
 * stored, or null before that.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelListsResponseVo extends ResponseVo {
    private TravelListsResponseData data;

    public TravelListsResponseData getData() {
        return data;
    }

    public void setData(TravelListsResponseData data) {
        this.data = data;
    }
}
