/*
 * Puts an ElecHallRespData payload into the shared ResponseVo envelope; the setter returns this so
 * calls can chain, and data is null until set.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

public class ElecHallRespVo extends ResponseVo {
    private ElecHallRespData data;

    public ElecHallRespData getData() {
        return data;
    }

    public ElecHallRespVo setData(ElecHallRespData data) {
        this.data = data;
        return this;
    }
}
