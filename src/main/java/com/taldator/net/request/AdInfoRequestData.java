/*
 * Serializable parameter set for an ad-info request: user id, channel, tag, device, country id and
 * an in-city id. Every setter returns this, so the values can be filled in one chained expression
 * before the object is handed to AdInfoRequestVo.setData.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class AdInfoRequestData implements Serializable{
	private String uid;
	private String channel;
	private String tag;
	private String device;
	private String countryId;

	public String getInCityId() {
		return inCityId;
	}

	/**
	 * Like the other setters, it stores the value without a check, so passing null clears the
	 * field.
	 */
	public AdInfoRequestData setInCityId(String inCityId) {
		this.inCityId = inCityId;
		return this;
	}

	private String inCityId;//站内活动里面的城市的id

	public String getUid() {
		return uid;
	}

	public AdInfoRequestData setUid(String uid) {
		this.uid = uid;
		return this;
	}

	public String getChannel() {
		return channel;
	}

	public AdInfoRequestData setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public String getTag() {
		return tag;
	}

	public AdInfoRequestData setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public String getDevice() {
		return device;
	}

	public AdInfoRequestData setDevice(String device) {
		this.device = device;
		return this;
	}

	public String getCountryId() {
		return countryId;
	}

	public AdInfoRequestData setCountryId(String countryId) {
		this.countryId = countryId;
		return this;
	}
	
}
