/*
 * The data field has package access, so classes in this package can reach it without going through
 * the accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetSingleCommodityDetailRequestVo extends RequestVo {

	SingleCommodityDetailRequestData data;

	public SingleCommodityDetailRequestData getData() {
		return data;
	}

	public void setData(SingleCommodityDetailRequestData data) {
		this.data = data;
	}

}
