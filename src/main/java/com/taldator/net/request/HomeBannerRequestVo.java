/*
 * Adds a HomeBannerRequestData payload to RequestVo; getData returns null until setData has stored
 * one.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * The type Home banner request vo.
 */
public class HomeBannerRequestVo extends RequestVo {
	private HomeBannerRequestData data;

	public HomeBannerRequestData getData() {
		return data;
	}

	public void setData(HomeBannerRequestData data) {
		this.data = data;
	}
	
}
