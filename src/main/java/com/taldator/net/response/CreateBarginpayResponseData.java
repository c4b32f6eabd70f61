/*
 * Bundles an InsuranceBena object with order and trade id strings; all three are read-only and may
 * be null.
 */
package com.taldator.net.response;

public class CreateBarginpayResponseData {

    private InsuranceBena insurance;
    private String orderId;
    private String tradeId;

    public InsuranceBena getInsurance() {
        return insurance;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTradeId() {
        return tradeId;
    }
}
