/*
 * Attaches one HallGetClientInfoByIdResponseData client record to the ResponseVo fields; getData
 * returns null until setData stores one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class HallGetClientInfoByIdResponseVo extends ResponseVo {

    private HallGetClientInfoByIdResponseData data;

    public HallGetClientInfoByIdResponseData getData() {
        return data;
    }

    public void setData(HallGetClientInfoByIdResponseData data) {
        this.data = data;
    }
}
