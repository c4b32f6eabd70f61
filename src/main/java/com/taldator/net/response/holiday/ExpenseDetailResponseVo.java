/*
 * ResponseVo carrying one ExpenseDetailResponseData. The field is public, so it can be read or
 * replaced without using the accessors.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class ExpenseDetailResponseVo extends ResponseVo {

    public ExpenseDetailResponseData data;

    public ExpenseDetailResponseData getData() {
        return data;
    }

    public void setData(ExpenseDetailResponseData data) {
        this.data = data;
    }
}
