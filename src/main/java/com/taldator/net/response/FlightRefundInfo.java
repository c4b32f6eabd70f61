/*
 * Serializable status and type of a flight refund, both strings, readable through getters only.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class FlightRefundInfo implements Serializable {

    private String refundStatus;
    private String refundType;

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundType() {
        return refundType;
    }
}
