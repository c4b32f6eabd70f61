/*
 * Holds account_id, order_id and an effective start and end date for one request, all as strings.
 * The dates are stored unparsed, so nothing here checks their format or that the start comes
 * before the end.
 */
package com.taldator.net.request;

public class ChangeInsuEffecTimeRequestData {
    private String account_id;
    private String effective_enddate;
    private String effective_startdate;
    private String order_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getEffective_enddate() {
        return effective_enddate;
    }

    public void setEffective_enddate(String effective_enddate) {
        this.effective_enddate = effective_enddate;
    }

    public String getEffective_startdate() {
        return effective_startdate;
    }

    public void setEffective_startdate(String effective_startdate) {
        this.effective_startdate = effective_startdate;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
