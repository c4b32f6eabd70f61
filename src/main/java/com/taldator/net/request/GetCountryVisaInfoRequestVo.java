/*
 * Visa-info request with a public nested data object and a top-level country_code, both set
 * directly.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetCountryVisaInfoRequestVo extends RequestVo {
	public GetCountryVisaInfoData data;
	public String country_code;
}
