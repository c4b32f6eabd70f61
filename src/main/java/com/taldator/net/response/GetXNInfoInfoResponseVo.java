/*
 * Adds a GetXNInfoInfoResponseData payload to the ResponseVo fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetXNInfoInfoResponseVo extends ResponseVo {
    private GetXNInfoInfoResponseData data;

    public GetXNInfoInfoResponseData getData() {
        return data;
    }

    /**
     * Returns this, so a caller can chain further calls after setting the data.
     */
    public GetXNInfoInfoResponseVo setData(GetXNInfoInfoResponseData data) {
        this.data = data;
        return this;
    }
}
