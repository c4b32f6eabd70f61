/*
 * Adds one VisaRoomIndexResponseData payload to the ResponseVo fields; the getter hands back the
 * object last given to setData, or null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaRoomIndexResponseVo  extends ResponseVo {

    private VisaRoomIndexResponseData data;

    public VisaRoomIndexResponseData getData() {
        return data;
    }

    public void setData(VisaRoomIndexResponseData data) {
        this.data = data;
    }
}
