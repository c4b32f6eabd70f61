/*
 * Bundles the values for a refund on one order: order_sn with its uid, a reason, explain text,
 * refund_money and source, all strings stored and returned unchanged.
 */
package com.taldator.net.request;

public class SubmitOrderRefundRequestData {
    private String explain;
    private String order_sn;
    private String reason;
    /**
     * refund_money is text, so no rounding, currency or range rule applies here; the caller
     * formats the amount.
     */
    private String refund_money;
    private String source;
    private String uid;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
