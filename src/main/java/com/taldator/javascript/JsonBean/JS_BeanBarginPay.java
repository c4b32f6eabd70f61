/*
 * A mutable holder for six string values with a getter and setter each. Nothing is parsed or
 * checked, so amounts and ids stay as text exactly as set, and unset ones are null.
 */
package com.taldator.javascript.JsonBean;

/**
 * The bargain page's pay request: the order (and the insurance order bought with it, if any) to
 * pay, the amount saved and the insurer's name.
 */
public class JS_BeanBarginPay {
    /**
     * Kept as text, so a caller must parse it before any arithmetic and handle null or non-numeric
     * values.
     */
    private String favorMoney;
    private String insurance_tradename;
    /**
     * The insurance order fields are independent of order_sn and order_id. Nothing here links them
     * or requires them to be set together, so each may be null on its own.
     */
    private String insurance_order_sn;
    private String insurance_order_id;
    private String order_sn;
    private String order_id;

    public String getFavorMoney() {
        return favorMoney;
    }

    public void setFavorMoney(String favorMoney) {
        this.favorMoney = favorMoney;
    }

    public String getInsurance_tradename() {
        return insurance_tradename;
    }

    public void setInsurance_tradename(String insurance_tradename) {
        this.insurance_tradename = insurance_tradename;
    }

    public String getInsurance_order_sn() {
        return insurance_order_sn;
    }

    public void setInsurance_order_sn(String insurance_order_sn) {
        this.insurance_order_sn = insurance_order_sn;
    }

    public String getInsurance_order_id() {
        return insurance_order_id;
    }

    public void setInsurance_order_id(String insurance_order_id) {
        this.insurance_order_id = insurance_order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
