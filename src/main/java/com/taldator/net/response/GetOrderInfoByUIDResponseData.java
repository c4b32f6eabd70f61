/*
 * Carries a single order_count value as a string, which is not parsed to a number here.
 */
package com.taldator.net.response;

public class GetOrderInfoByUIDResponseData {

    private String order_count;

    public String getOrder_count() {
        return order_count;
    }
}
