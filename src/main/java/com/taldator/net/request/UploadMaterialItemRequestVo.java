/*
 * RequestVo envelope that carries an UploadMaterialItemRequestData payload in data.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UploadMaterialItemRequestVo extends RequestVo {

    private UploadMaterialItemRequestData data;

    public UploadMaterialItemRequestData getData() {
        return data;
    }

    public void setData(UploadMaterialItemRequestData data) {
        this.data = data;
    }
}
