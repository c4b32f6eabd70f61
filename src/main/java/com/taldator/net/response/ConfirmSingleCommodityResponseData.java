/*
 * Returns an amount and an order_sn value, both as strings, read-only.
 */
package com.taldator.net.response;

public class ConfirmSingleCommodityResponseData {

    private String amount;
    private String order_sn;

    public String getAmount() {
        return amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
