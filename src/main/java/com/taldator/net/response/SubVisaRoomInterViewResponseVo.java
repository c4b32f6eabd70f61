/*
 * Response envelope carrying a SubVisaRoomInterViewResponse payload in its data field beside the
 * inherited ResponseVo members.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class SubVisaRoomInterViewResponseVo extends ResponseVo {

    private SubVisaRoomInterViewResponse data;

    public SubVisaRoomInterViewResponse getData() {
        return data;
    }

    public void setData(SubVisaRoomInterViewResponse data) {
        this.data = data;
    }
}
