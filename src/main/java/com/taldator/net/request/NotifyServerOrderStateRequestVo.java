/*
 * Extends RequestVo with one data field of type NotifyServerOrderStateRequestData. The setter
 * stores the given object itself, so later changes to that object show through here.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class NotifyServerOrderStateRequestVo extends RequestVo {
    private NotifyServerOrderStateRequestData data;

    public NotifyServerOrderStateRequestData getData() {
        return data;
    }

    public void setData(NotifyServerOrderStateRequestData data) {
        this.data = data;
    }
}
