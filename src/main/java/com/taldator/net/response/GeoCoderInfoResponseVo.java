/*
 * Extends ResponseVo with a GeoCoderInfoData payload held by reference.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;

/**
 * 手机地理编码
 */

public class GeoCoderInfoResponseVo extends ResponseVo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps older serialized instances readable after the class gains or
	 * loses fields.
	 */
	private static final long serialVersionUID = 1895782405781655133L;

	private GeoCoderInfoData data;


	public GeoCoderInfoData getData() {
		return data;
	}

	public void setData(GeoCoderInfoData data) {
		this.data = data;
	}

}
