/*
 * Wraps a UserIdentityRequestData payload, not an address-specific type, in a RequestVo subclass
 * through plain accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ShippingAddressRequestVo extends RequestVo {
	private UserIdentityRequestData	data;

	public UserIdentityRequestData getData() {
		return data;
	}

	public void setData(UserIdentityRequestData data) {
		this.data = data;
	}
}
