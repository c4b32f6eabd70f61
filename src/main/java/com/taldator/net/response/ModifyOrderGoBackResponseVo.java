/*
 * The data field is package-private and has no accessors, so only code in this package reads it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ModifyOrderGoBackResponseVo extends ResponseVo {

	String data;

}
