/*
 * Extends ResponseVo with one data field of type CopyFileResponseData; getData returns null until
 * setData stores a value.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class CopyFileResponseVo extends ResponseVo {
	private CopyFileResponseData data;

	public CopyFileResponseData getData() {
		return data;
	}

	public void setData(CopyFileResponseData data) {
		this.data = data;
	}

}
