/*
 * Request wrapper holding a DestinationCityProdRequestData payload; getData returns the last value
 * given to setData, or null if it was never called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetDestinationProdRequestVo extends RequestVo {

    private DestinationCityProdRequestData data;

    public DestinationCityProdRequestData getData() {
        return data;
    }

    public void setData(DestinationCityProdRequestData data) {
        this.data = data;
    }
}
