/*
 * Extends RequestVo with a public BindOrderAndExpressData field, reached directly since no getter
 * or setter exists.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class BindOrderAndExpressRequestVo extends RequestVo{

    public BindOrderAndExpressData data;
}
