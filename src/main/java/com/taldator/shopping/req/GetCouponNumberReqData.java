/*
 * Serializable payload holding only account_id, whose setter returns this for chaining.
 */
package com.taldator.shopping.req;

import java.io.Serializable;

public class GetCouponNumberReqData implements Serializable{
    private String account_id;

    public String getAccount_id() {
        return account_id;
    }

    public GetCouponNumberReqData setAccount_id(String account_id) {
        this.account_id = account_id;
        return this;
    }
}
