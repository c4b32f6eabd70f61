/*
 * Response wrapper that extends ResponseVo with one data field of type QuesAnwserResponseData,
 * stored and returned unchanged.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class QuesAnwserResponseVo extends ResponseVo {
    private QuesAnwserResponseData data;

    public QuesAnwserResponseData getData() {
        return data;
    }

    public void setData(QuesAnwserResponseData data) {
        this.data = data;
    }
}
