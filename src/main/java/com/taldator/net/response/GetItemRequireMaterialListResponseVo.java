/*
 * Response envelope whose data field holds an ItemRequireMaterialListData payload alongside the
 * inherited ResponseVo fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetItemRequireMaterialListResponseVo extends ResponseVo {

	private ItemRequireMaterialListData data;

	public ItemRequireMaterialListData getData() {
		return data;
	}

	public void setData(ItemRequireMaterialListData data) {
		this.data = data;
	}
}
