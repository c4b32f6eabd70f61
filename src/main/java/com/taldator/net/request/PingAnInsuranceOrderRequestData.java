/*
 * Holds five strings, each with a getter and a setter and each null until set.
 */
package com.taldator.net.request;

public class PingAnInsuranceOrderRequestData {
    private String account_id;
    private String order_id;
    private String tradeID;
    /**
     * applyPolicyNo and tradeID are independent of order_id and sub_order_id. None is derived from
     * another, so each is filled separately.
     */
    private String applyPolicyNo;
    /**
     * Shares three field names with PingAnCancleInsuranceOrderRequestData, but the two classes are
     * unrelated types, so one cannot be passed where the other is expected.
     */
    private String sub_order_id;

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

    public String getTradeID() {
        return tradeID;
    }

    public void setTradeID(String tradeID) {
        this.tradeID = tradeID;
    }

    public String getApplyPolicyNo() {
        return applyPolicyNo;
    }

    public void setApplyPolicyNo(String applyPolicyNo) {
        this.applyPolicyNo = applyPolicyNo;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
    }
}
