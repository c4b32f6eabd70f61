/*
 * Adds a private SetLoginPasswordResponseData field to ResponseVo; this class declares no accessor
 * for it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class SetLoginPasswordResponseVo extends ResponseVo{
	
	private SetLoginPasswordResponseData data;
}
