/*
 * Wraps a RiYouRoomRequestData payload in a RequestVo subclass through a plain getter and setter
 * pair.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class RiYouRoomRequestVo extends RequestVo {

    private RiYouRoomRequestData data;

    public RiYouRoomRequestData getData() {
        return data;
    }

    public void setData(RiYouRoomRequestData data) {
        this.data = data;
    }
}
