/*
 * Traveler change request, wrapping a ModifyTravelers payload in a private data field reached
 * through a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 修改出行人
 */

public class ModifyTravelersRequestVo extends RequestVo {

    private ModifyTravelers data;

    public ModifyTravelers getData() {
        return data;
    }

    public void setData(ModifyTravelers data) {
        this.data = data;
    }
}
