/*
 * A response wrapper pairing the shared ResponseVo fields with one
 * GetSecondClassicListResponseData, which stays null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetSecondClassicListResponseVo extends ResponseVo {
    private GetSecondClassicListResponseData data;

    public GetSecondClassicListResponseData getData() {
        return data;
    }

    public void setData(GetSecondClassicListResponseData data) {
        this.data = data;
    }
}
