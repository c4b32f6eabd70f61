/*
 * Extends ResponseVo with a ConditionInfoResponseData payload, kept and returned by reference
 * through setData and getData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ConditionInfoResponseVo extends ResponseVo {
	 private ConditionInfoResponseData data;

	public ConditionInfoResponseData getData() {
		return data;
	}

	public void setData(ConditionInfoResponseData data) {
		this.data = data;
	}
}
