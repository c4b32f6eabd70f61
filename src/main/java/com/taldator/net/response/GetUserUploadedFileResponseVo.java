/*
 * Wraps the user uploaded file payload in the shared ResponseVo envelope; data is null until
 * setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetUserUploadedFileResponseVo extends ResponseVo{

    private UserUploadedFileResponseData data;

    public UserUploadedFileResponseData getData() {
        return data;
    }

    public void setData(UserUploadedFileResponseData data) {
        this.data = data;
    }

}
