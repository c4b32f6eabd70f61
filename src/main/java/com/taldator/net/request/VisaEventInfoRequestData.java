/*
 * Identifies one sub-order for a given account, both as plain strings that stay null until set.
 * Either can be left null, because nothing here requires them.
 */
package com.taldator.net.request;

public class VisaEventInfoRequestData {
    private String account_id;/*用户id*/

    private String sub_order_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
    }
}
