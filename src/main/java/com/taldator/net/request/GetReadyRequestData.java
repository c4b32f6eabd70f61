/*
 * Unlike the other two fields, OrderID is public and has no accessor, so callers read and write it
 * directly.
 */
package com.taldator.net.request;

/**
 * Names a visa hall order: OrderID for the order's state, type and subOrderSn for the
 * preparation data.
 */
public class GetReadyRequestData {

    /**
     * Any code may change OrderID at any time, and it is not tied to type or subOrderSn.
     */
    public String OrderID;

    private String type;
    private String subOrderSn;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }

    public void setSubOrderSn(String subOrderSn) {
        this.subOrderSn = subOrderSn;
    }
}
