/*
 * Banner query payload keyed by channel, country id and device, all plain strings; unlike
 * CountryBannerRequestVo, its setters return void and cannot be chained.
 */
package com.taldator.net.request;

public class CountryBannerRequestData {

    private String channel;
	private String country_id;
	private String device;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getCountry_id() {
		return country_id;
	}
	
	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

}
