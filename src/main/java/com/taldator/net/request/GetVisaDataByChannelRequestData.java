/*
 * Serializable one-field payload holding ChannelType.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class GetVisaDataByChannelRequestData implements Serializable {

	private String ChannelType;

	public String getChannelType() {
		return ChannelType;

	}

	/**
	 * The parameter shares the field's name, so this. is needed to reach the field.
	 */
	public void setChannelType(String ChannelType) {
		this.ChannelType = ChannelType;
	}

}
