/*
 * Adds an evaluation-content payload to ResponseVo; data has package-private access, so classes in
 * this package can reach it without the accessors.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class UserEvaluationContentResponseVo extends ResponseVo {
	
	UserEvaluationContentResponseData data;

	public UserEvaluationContentResponseData getData() {
		return data;
	}

	public void setData(UserEvaluationContentResponseData data) {
		this.data = data;
	}
}
