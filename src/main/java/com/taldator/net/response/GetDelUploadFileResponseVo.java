/*
 * Wraps a delete-file response whose payload is one DelUploadFileResponseData, read and written
 * through getData and setData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 删除文件的Vo类
 *
 */
public class GetDelUploadFileResponseVo extends ResponseVo {

    private DelUploadFileResponseData data;

    public DelUploadFileResponseData getData() {
        return data;
    }

    public void setData(DelUploadFileResponseData data) {
        this.data = data;
    }
}
