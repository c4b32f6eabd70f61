/*
 * Read-only summary with order_id, trade_id, name, count and totalprice. Count and totalprice are
 * strings, so any check that relates the total to the count needs parsing.
 */
package com.taldator.net.response;

public class InsuranceOrderData {

    private String count;
    private String name;
    private String order_id;
    private String totalprice;
    private String trade_id;

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getTrade_id() {
        return trade_id;
    }
}
