/*
 * Response type extending ResponseVo whose data holds a single ResVersion object, read and written
 * through a getter and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.delivery.ResVersion;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Description 资源版本的响应
 */
public class ResVersionResponseVo extends ResponseVo {
    private ResVersion data;

    public ResVersion getData() {
        return data;
    }

    public void setData(ResVersion data) {
        this.data = data;
    }
}
