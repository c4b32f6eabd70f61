/*
 * Response object that carries a FlightRule as its data; setData returns the same object so calls
 * can be chained.
 */
package com.taldator.flight.resp;

import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.FlightRule;

/**
 * 获取机票规则 ResponseVo
 *
 */
public class FlightGetRuleRespVo extends ResponseVo {
	private FlightRule data;
	public FlightRule getData() {
		return data;
	}

	public FlightGetRuleRespVo setData(FlightRule data) {
		this.data = data;
		return this;
	}
	
}
