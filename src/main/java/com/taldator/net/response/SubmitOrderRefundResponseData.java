/*
 * Reports a refund through five read-only strings: create_time, explain, reason, refund_money and
 * refund_sn. The money and the time stay unparsed text, so callers convert them before doing
 * arithmetic or comparing dates.
 */
package com.taldator.net.response;

public class SubmitOrderRefundResponseData {

    private String create_time;
    private String explain;
    private String reason;
    private String refund_money;
    private String refund_sn;

    public String getCreate_time() {
        return create_time;
    }

    public String getExplain() {
        return explain;
    }

    public String getReason() {
        return reason;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public String getRefund_sn() {
        return refund_sn;
    }
}
