/*
 * A response wrapper for self-take information, holding one SelfTackInfoResponseData in data
 * alongside the inherited ResponseVo fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetSelfTakeInfoResponseVo extends ResponseVo {

    private SelfTackInfoResponseData data;

    public SelfTackInfoResponseData getData() {
        return data;
    }

    public void setData(SelfTackInfoResponseData data) {
        this.data = data;
    }
}
