/*
 * Serializable, read-only record of an orderId, a tradeId and a productName, all strings that stay
 * null until populated.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class InsuranceBena implements Serializable {

    private String orderId;
    private String productName;
    private String tradeId;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getTradeId() {
        return tradeId;
    }
}
