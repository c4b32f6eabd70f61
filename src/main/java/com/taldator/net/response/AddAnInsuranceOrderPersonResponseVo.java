/*
 * Response envelope that adds a typed AddAnInsuranceOrderPersonResponseData payload to the common
 * fields inherited from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class AddAnInsuranceOrderPersonResponseVo extends ResponseVo {
	private AddAnInsuranceOrderPersonResponseData data;

	public AddAnInsuranceOrderPersonResponseData getData() {
		return data;
	}

	public void setData(AddAnInsuranceOrderPersonResponseData data) {
		this.data = data;
	}
}
