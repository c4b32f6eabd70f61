/*
 * Extends ResponseVo with data of type GetDestinationIndexLeftData for the left part of the
 * destination index page.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @ 描述  目的地首页数据的  左边vo
 *
 */

public class DestinationIndexLeftReaponseVo extends ResponseVo {
	private GetDestinationIndexLeftData data;

	public GetDestinationIndexLeftData getData() {
		return data;
	}

	public void setData(GetDestinationIndexLeftData data) {
		this.data = data;
	}
	
	

}
