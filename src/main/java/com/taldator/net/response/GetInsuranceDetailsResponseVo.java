/*
 * Subclass of ResponseVo carrying a GetInsuranceDetailsResponseData payload, which is null until
 * setData sets it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetInsuranceDetailsResponseVo extends ResponseVo {
	private GetInsuranceDetailsResponseData data;

	public GetInsuranceDetailsResponseData getData() {
		return data;
	}

	public void setData(GetInsuranceDetailsResponseData data) {
		this.data = data;
	}

}
