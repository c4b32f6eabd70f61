/*
 * Serializable holder for one download URL string. Its setter returns this, so it can be chained
 * straight after construction.
 */
package com.taldator.javascript.jsondata;

import java.io.Serializable;

public class ElecVisaResult implements Serializable{
	private String downurl;

	public String getDownurl() {
		return downurl;
	}

	public ElecVisaResult setDownurl(String downurl) {
		this.downurl = downurl;
		return this;
	}
}
