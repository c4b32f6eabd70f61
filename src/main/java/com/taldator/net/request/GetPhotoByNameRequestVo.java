/*
 * Request wrapper for a GetPhotoByNameRequestData payload; getData returns the last value stored
 * by setData, or null if it was never set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetPhotoByNameRequestVo extends RequestVo {

    private GetPhotoByNameRequestData data;

    public GetPhotoByNameRequestData getData() {
        return data;
    }

    public void setData(GetPhotoByNameRequestData data) {
        this.data = data;
    }
}
