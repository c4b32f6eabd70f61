/*
 * Extends ResponseVo with one ChangeInsuEffecTimeResponseData payload in data, null until setData,
 * which returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 变更投保开始日期
 */

public class ChangeInsuEffecTimeResponseVo extends ResponseVo {
	
	private ChangeInsuEffecTimeResponseData data;

	public ChangeInsuEffecTimeResponseData getData() {
		return data;
	}

	public void setData(ChangeInsuEffecTimeResponseData data) {
		this.data = data;
	}

	

}
