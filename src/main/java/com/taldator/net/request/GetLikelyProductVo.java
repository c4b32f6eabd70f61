/*
 * Wraps a LikelyProductRequestData payload on the RequestVo base; the getter returns the last
 * value stored, or null before any call to setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetLikelyProductVo extends RequestVo {

    private LikelyProductRequestData data ;

    public LikelyProductRequestData getData() {
        return data;
    }

    public void setData(LikelyProductRequestData data) {
        this.data = data;
    }
}
