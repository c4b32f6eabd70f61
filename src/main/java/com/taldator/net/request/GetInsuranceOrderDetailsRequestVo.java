/*
 * The data payload can be reached both through the public field and through the getter and setter,
 * which read and write that same field.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetInsuranceOrderDetailsRequestVo extends RequestVo {

	public GetInsuranceOrderDetailsRequestData data ;

	public GetInsuranceOrderDetailsRequestData getData() {
		return data;
	}

	public void setData(GetInsuranceOrderDetailsRequestData data) {
		this.data = data;
	}
}
