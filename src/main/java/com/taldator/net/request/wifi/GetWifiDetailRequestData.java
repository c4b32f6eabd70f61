/*
 * Holds a single ProductID string, null until set, and its setter returns this so calls can chain.
 */
package com.taldator.net.request.wifi;

import java.io.Serializable;

public class GetWifiDetailRequestData implements Serializable {

	private String ProductID;//   产品ID

	public String getProductID() {
		return ProductID;
	}

	public GetWifiDetailRequestData setProductID(String productID) {
		ProductID = productID;
		return this;
	}

}
