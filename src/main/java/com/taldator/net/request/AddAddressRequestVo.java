/*
 * Wraps an OrderContactInfo, a type from the response package, as the data payload of this
 * request.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.response.OrderContactInfo;

public class AddAddressRequestVo extends RequestVo {

	private OrderContactInfo data;

	public OrderContactInfo getData() {
		return data;
	}

	public void setData(OrderContactInfo data) {
		this.data = data;
	}
}
