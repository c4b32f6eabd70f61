/*
 * Wraps the default-contact response as one DefaultContactResponseData payload, which stays null
 * until setData assigns it; everything else is inherited from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @ClassName: GetDefaultContactResponseVo
 * @Description: GetDefaultContact接口返回ResponseVo
 *
 */
public class GetDefaultContactResponseVo extends ResponseVo {

    private DefaultContactResponseData data;


    public DefaultContactResponseData getData() {
        return data;
    }

    public void setData(DefaultContactResponseData data) {
        this.data = data;
    }
}
