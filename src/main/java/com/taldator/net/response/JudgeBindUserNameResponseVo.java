/*
 * Extends ResponseVo with a single JudgeBindUserNameResponseData payload, stored and returned by
 * reference; it is null until setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class JudgeBindUserNameResponseVo extends ResponseVo {
	private JudgeBindUserNameResponseData data;

	public JudgeBindUserNameResponseData getData() {
		return data;
	}

	public void setData(JudgeBindUserNameResponseData data) {
		this.data = data;
	}
}
