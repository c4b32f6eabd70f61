/*
 * Extends ResponseVo with an OrderData payload under data, read-only.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetCreateOrderResponseVo extends ResponseVo {

    private OrderData data;

    public OrderData getData() {
        return data;
    }
}
