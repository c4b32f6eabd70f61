/*
 * Payload with a single TradeID string, set through setTradeID and read through getTradeID.
 */
package com.taldator.net.request;

public class ReceiptDetailsRequestData {
    private String TradeID;

    public String getTradeID() {
        return TradeID;
    }

    public void setTradeID(String tradeID) {
        TradeID = tradeID;
    }
}
