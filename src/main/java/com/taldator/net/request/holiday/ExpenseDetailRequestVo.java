/*
 * Adds a public ExpenseDetailRequestData payload to the inherited RequestVo fields.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class ExpenseDetailRequestVo extends RequestVo {
    public ExpenseDetailRequestData data;
}
