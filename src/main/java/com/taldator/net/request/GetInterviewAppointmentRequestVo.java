/*
 * Request wrapper carrying a UserOrderInfoRequestData payload; getData returns null until setData
 * has assigned one.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetInterviewAppointmentRequestVo extends RequestVo {

    private UserOrderInfoRequestData data;

    public UserOrderInfoRequestData getData() {
        return data;
    }

    public void setData(UserOrderInfoRequestData data) {
        this.data = data;
    }
}
