/*
 * Plain payload holding an account id and the getId string, sent as the data of
 * GetUserCouponInfoRequestVo.
 */
package com.taldator.net.request;

public class GetUserCouponInfoRequestData{
    private String account_id;
    private String getId;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    /**
     * The getter is named getGetId because the field itself is named getId.
     */
    public String getGetId() {
        return getId;
    }

    public void setGetId(String getId) {
        this.getId = getId;
    }
}
