/*
 * Wraps a ResponseVo whose data payload declares no fields, and setData returns the wrapper itself
 * for chaining.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;

public class ElecCancleOrderResponseVo extends ResponseVo {
    private ElecCancleOrderResponseData data;

    public ElecCancleOrderResponseData getData() {
        return data;
    }

    public ElecCancleOrderResponseVo setData(ElecCancleOrderResponseData data) {
        this.data = data;
        return this;
    }


    /**
     * Declares no members, so an instance carries nothing beyond its type.
     */
    public static class ElecCancleOrderResponseData implements Serializable {

    }
}
