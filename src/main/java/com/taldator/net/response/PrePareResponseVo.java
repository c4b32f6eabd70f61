/*
 * Response wrapper whose data is a PrePareResponseData, which is itself a ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PrePareResponseVo extends ResponseVo{

	private PrePareResponseData data;

	public PrePareResponseData getData() {
		return data;
	}

	public void setData(PrePareResponseData data) {
		this.data = data;
	}

			
}
