/*
 * Wraps a ChangeOrderResponseData as the data payload of a ResponseVo, and setData returns the
 * wrapper itself for chaining.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

public class ChangeOrderResponseVo extends ResponseVo {
    private ChangeOrderResponseData data;

    public ChangeOrderResponseData getData() {
        return data;
    }

    public ChangeOrderResponseVo setData(ChangeOrderResponseData data) {
        this.data = data;
        return this;
    }
}
