/*
 * Names an insurance order by account_id and order_id. Both are strings, null until set, with no
 * check that they belong together.
 */
package com.taldator.net.request;

public class GetInsuranceOrderDetailsRequestData {
    private String account_id;
    private String order_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
