/*
 * Extends ResponseVo with data of type DestinationProCtiyResponseData, which carries the separate
 * city and product lists.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @描述  获取热门城市的 热门活动的城市 和 产品列表
 *         
 */

public class DestinationProCtiyResponseVo extends ResponseVo {
	
	private DestinationProCtiyResponseData data;

	public DestinationProCtiyResponseData getData() {
		return data;
	}

	public void setData(DestinationProCtiyResponseData data) {
		this.data = data;
	}
	
	
}
