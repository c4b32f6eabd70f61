/*
 * Adds an OperativeDestinationListResponseData payload to the ResponseVo envelope. The data field
 * is public, so code may read or assign it without the accessors.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

/**
 * Description : 可经营城市
 */
public class OperativeDestinationListResponseVo extends ResponseVo{

    public OperativeDestinationListResponseData data;

    public OperativeDestinationListResponseData getData() {
        return data;
    }

    public void setData(OperativeDestinationListResponseData data) {
        this.data = data;
    }
}
