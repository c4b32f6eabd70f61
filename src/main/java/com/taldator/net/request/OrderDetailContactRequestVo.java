/*
 * RequestVo subclass exposing its OrderDetailContactRequestData payload as a public field, with no
 * accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OrderDetailContactRequestVo extends RequestVo{
	public OrderDetailContactRequestData data;
}
