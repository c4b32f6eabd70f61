/*
 * Extends ResponseVo with a StarrInsuranceData payload that is held by reference and is null until
 * set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class StarrInsuranceResponseVo extends ResponseVo{
	private StarrInsuranceData data;

	public StarrInsuranceData getData() {
		return data;
	}

	public void setData(StarrInsuranceData data) {
		this.data = data;
	}
}
