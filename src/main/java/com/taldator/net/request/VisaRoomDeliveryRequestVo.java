/*
 * RequestVo envelope with a public VisaRoomDeliveryRequestData payload.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaRoomDeliveryRequestVo extends RequestVo {
    public VisaRoomDeliveryRequestData data;
}
