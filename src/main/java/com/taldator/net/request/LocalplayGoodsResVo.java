/*
 * Wraps a LocalplayGoodsResData payload in a RequestVo subclass through one private data field
 * with a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class LocalplayGoodsResVo extends RequestVo {
    private LocalplayGoodsResData data;

    public LocalplayGoodsResData getData() {
        return data;
    }

    public void setData(LocalplayGoodsResData data) {
        this.data = data;
    }
}
