/*
 * RequestVo subclass wrapping an OutboundBannerResdata payload through a private field and
 * accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OutboundBannerResVo extends RequestVo {

	private OutboundBannerResdata data;

	public OutboundBannerResdata getData() {
		return data;
	}

	public void setData(OutboundBannerResdata data) {
		this.data = data;
	}
}
