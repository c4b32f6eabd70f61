/*
 * RequestVo subclass wrapping a PhotoCheckAndMakeRequestData payload. The payload's optional
 * parameters are plain strings, so unset ones stay null and get no default here.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PhotoCheckAndMakeRequestVo extends RequestVo {

    /**
     * data : {"file":"base64编码的图片","spec_id":"可选参数","is_fair":"可选参数","fair_level":"可选参数"}
     */
    private PhotoCheckAndMakeRequestData data;

    public PhotoCheckAndMakeRequestData getData() {
        return data;
    }

    public void setData(PhotoCheckAndMakeRequestData data) {
        this.data = data;
    }
}
