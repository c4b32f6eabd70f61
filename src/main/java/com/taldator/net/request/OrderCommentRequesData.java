/*
 * Holds five independent strings, each with a getter and a setter and each null until set.
 */
package com.taldator.net.request;

public class OrderCommentRequesData {
    private String account_id;
    /**
     * A string rather than a number, so no set of allowed evaluation types is checked in this
     * class.
     */
    private String evaluation_type;
    /**
     * There is no length limit, trimming or empty check here. The getter returns exactly the
     * string that was set, null included.
     */
    private String evaluation_content;
    private String trade_id;
    private String order_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getEvaluation_type() {
        return evaluation_type;
    }

    public void setEvaluation_type(String evaluation_type) {
        this.evaluation_type = evaluation_type;
    }

    public String getEvaluation_content() {
        return evaluation_content;
    }

    public void setEvaluation_content(String evaluation_content) {
        this.evaluation_content = evaluation_content;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
