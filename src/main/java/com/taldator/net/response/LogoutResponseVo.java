/*
 * Adds nothing to ResponseVo; it only gives the logout reply a type of its own.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class LogoutResponseVo extends ResponseVo{
	
}
