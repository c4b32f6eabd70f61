/*
 * Wraps a BaseUidRequestData payload; the field is package-private, so same-package code can reach
 * it directly.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class BaseUidRequestVo extends RequestVo {

    BaseUidRequestData data;

    public BaseUidRequestData getData() {
        return data;
    }

    public void setData(BaseUidRequestData data) {
        this.data = data;
    }
}
