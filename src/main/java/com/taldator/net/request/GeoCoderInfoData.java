/*
 * Extends RequestVo; lat and lon are separate fields from latitude and longitude, and nothing
 * copies values between them.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GeoCoderInfoData extends RequestVo{
	public String lat;
	public String lon;
	public String latitude;
	public String longitude;
}
