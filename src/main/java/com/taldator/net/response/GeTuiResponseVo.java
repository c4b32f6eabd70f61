/*
 * Extends ResponseVo with a package-private String data field and no accessors.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GeTuiResponseVo extends ResponseVo {
	String data;
}
