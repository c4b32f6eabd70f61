/*
 * Carries a DelUploadFileRequestData payload on the RequestVo base; data is null until setData
 * assigns it, and nothing is checked.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetDelUploadFileRequestVo extends RequestVo {
    private DelUploadFileRequestData data;

    public DelUploadFileRequestData getData() {
        return data;
    }

    public void setData(DelUploadFileRequestData data) {
        this.data = data;
    }

}
