/*
 * RequestVo wrapping a HallCommitAllClassRequestData payload, which stays null until setData is
 * called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HallCommitAllClassRequestVo extends RequestVo{
	private HallCommitAllClassRequestData data;

	public HallCommitAllClassRequestData getData() {
		return data;
	}

	public void setData(HallCommitAllClassRequestData data) {
		this.data = data;
	}
}
