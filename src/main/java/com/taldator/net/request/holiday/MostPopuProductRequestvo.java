/*
 * Wraps a private MostPopuProductRequestData as the request's data.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class MostPopuProductRequestvo extends RequestVo {

    private MostPopuProductRequestData data;

    public MostPopuProductRequestData getData() {
        return data;
    }

    public MostPopuProductRequestvo setData(MostPopuProductRequestData data) {
        this.data = data;
        // Returns this, so a request can be built as new MostPopuProductRequestvo().setData(d).
        return this;
    }
}
