/*
 * Wraps a SaveGuestRequestData payload in a private field that the getter reads and the void
 * setter replaces.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class SaveGuestRequestVo extends RequestVo {

    private SaveGuestRequestData data;

    public SaveGuestRequestData getData() {
        return data;
    }

    public void setData(SaveGuestRequestData data) {
        this.data = data;
    }
}
