/*
 * Response envelope whose data payload is an ItemLogisticsInfo rather than a dedicated
 * response-data type.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetAccountDeliveryInfoResponseVo extends ResponseVo {

	private ItemLogisticsInfo data;

	public ItemLogisticsInfo getData() {
		return data;
	}

	public void setData(ItemLogisticsInfo data) {
		this.data = data;
	}

}
