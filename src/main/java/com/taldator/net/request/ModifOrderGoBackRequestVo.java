/*
 * Bus-ticket order change and refund request, carrying its payload in the public data field.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 汽车票    修改订单退款
 */

public class ModifOrderGoBackRequestVo extends RequestVo {

    public ModifOrderGoBackRequestData data;
}
