/*
 * Nests the search result two levels deep: data holds a DestinationSearchResponseData, whose
 * message holds the country and city lists.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @描述   目的地 搜索
 *         
 */

public class DestinationSearchResponseVo extends ResponseVo {
	private DestinationSearchResponseData data;

	public DestinationSearchResponseData getData() {
		return data;
	}

	public void setData(DestinationSearchResponseData data) {
		this.data = data;
	}
	

}
