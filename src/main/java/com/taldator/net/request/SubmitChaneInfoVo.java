/*
 * Wraps a SubmitChangeInfoData payload; its accessors are named getSubmitChangeInfoData and
 * setSubmitChangeInfoData, not getData and setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SubmitChaneInfoVo extends RequestVo {
	
	private SubmitChangeInfoData data;

	public SubmitChangeInfoData getSubmitChangeInfoData() {
		return data;
	}

	public void setSubmitChangeInfoData(SubmitChangeInfoData data) {
		this.data = data;
	}
	
}
