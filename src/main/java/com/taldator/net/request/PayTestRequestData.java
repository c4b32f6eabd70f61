/*
 * Holds nine independent strings, each with a getter and a setter and each null until set. Nothing
 * is computed here.
 */
package com.taldator.net.request;

public class PayTestRequestData {
    /**
     * amount is text, not a number, so no parsing, rounding or sign check happens here. The getter
     * returns exactly the string given.
     */
    private String amount;
    private String attach;
    /**
     * out_order_id, pc_trade_no and trade_no are three separate identifiers. None is derived from
     * another, so each must be set on its own.
     */
    private String out_order_id;
    private String pc_trade_no;
    private String pay_source;
    private String pay_method;
    private String trade_no;
    /**
     * pay_time and status are plain text as well. No time format and no allowed status value is
     * checked.
     */
    private String pay_time;
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getOut_order_id() {
        return out_order_id;
    }

    public void setOut_order_id(String out_order_id) {
        this.out_order_id = out_order_id;
    }

    public String getPc_trade_no() {
        return pc_trade_no;
    }

    public void setPc_trade_no(String pc_trade_no) {
        this.pc_trade_no = pc_trade_no;
    }

    public String getPay_source() {
        return pay_source;
    }

    public void setPay_source(String pay_source) {
        this.pay_source = pay_source;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
