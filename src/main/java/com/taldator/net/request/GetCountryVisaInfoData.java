/*
 * RequestVo subclass holding one public country_code string, which callers set directly.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetCountryVisaInfoData extends RequestVo {
	public String country_code;
}
