/*
 * Wraps a UserIdentityRequestData payload in a RequestVo, read and written through getData and
 * setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetAvatarsRequestVo extends RequestVo {
	private UserIdentityRequestData data;

	public UserIdentityRequestData getData() {
		return data;
	}

	public void setData(UserIdentityRequestData data) {
		this.data = data;
	}
}
