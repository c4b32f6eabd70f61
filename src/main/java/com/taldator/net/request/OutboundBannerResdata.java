/*
 * Payload with a settable device and a channel fixed at "mobile", which has no accessor.
 */
package com.taldator.net.request;

public class OutboundBannerResdata {

	private String device;
	private String channel = "mobile";

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

}
