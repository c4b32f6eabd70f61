/*
 * Carries a GeoCoderInfoData in its public data field, with no accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GeoCoderInfoRequestVo extends RequestVo {
	public GeoCoderInfoData data;
	
}
