/*
 * RequestVo envelope whose data is also an UploadMaterialItemRequestData, the same shape as
 * UploadMaterialItemRequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UserUploadedFileRequestVo extends RequestVo {
    private UploadMaterialItemRequestData data;

    public UploadMaterialItemRequestData getData() {
        return data;
    }

    public void setData(UploadMaterialItemRequestData data) {
        this.data = data;
    }
}
