/*
 * Holds a single total count as text. Integer.parseInt on a null or non-numeric total throws, so
 * check it first.
 */
package com.taldator.shopping.resp;

import java.io.Serializable;

public class GetCouponNumberRespData implements Serializable{
    private String total;

    public String getTotal() {
        return total;
    }

    public GetCouponNumberRespData setTotal(String total) {
        this.total = total;
        return this;
    }
}
