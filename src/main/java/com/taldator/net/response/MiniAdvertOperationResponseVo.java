/*
 * Extends ResponseVo with one MiniAdvertOperationData payload, stored and returned by reference
 * with no checks.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class MiniAdvertOperationResponseVo extends ResponseVo {

	private MiniAdvertOperationData data;

	public MiniAdvertOperationData getData() {
		return data;
	}

	public void setData(MiniAdvertOperationData data) {
		this.data = data;
	}
	
}
