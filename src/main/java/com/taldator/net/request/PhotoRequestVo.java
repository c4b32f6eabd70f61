/*
 * RequestVo subclass carrying a PhotoRequestData payload of order ids and photo entries.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PhotoRequestVo extends RequestVo {

    private PhotoRequestData data;

    public PhotoRequestData getData() {
        return data;
    }

    public void setData(PhotoRequestData data) {
        this.data = data;
    }
}
