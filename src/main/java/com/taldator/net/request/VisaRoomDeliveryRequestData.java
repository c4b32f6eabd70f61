/*
 * Delivery type for an account's trade; the class extends RequestVo itself.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaRoomDeliveryRequestData extends RequestVo {
    public String account_id;
    public String trade_id;
    public String deliver_type;
}
