/*
 * Carries a type, an order identifier, a time and an email as plain values. Only OrderID has its
 * fastjson key fixed by an annotation; the others keep their field names.
 */
package com.taldator.net.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The date on which a visa hall order is used; with type "2" the new time and an email go along.
 */
public class HallgetUpdateUseDateRequestData {

    private String type;

    /**
     * Set through setOrderID or directly; the key stays OrderID.
     */
    @JSONField(name = "OrderID")
    public String OrderID;

    /**
     * Nothing in the class ties time or email to type. The caller decides when to fill them, and
     * they stay null otherwise.
     */
    private String time;
    private String email;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderID() {
        return OrderID;
    }

    /**
     * Writes the public field itself, so a value set here and one assigned to OrderID directly
     * replace each other.
     */
    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
