/*
 * Gathers login inputs as public String fields on a RequestVo subclass; callers assign the fields
 * they need directly, and any left unset stay null.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class LoginRequestData extends RequestVo{
	
	public String accessToken;
	public String ctype;
	public String value;
	public String username;
	public String password;
	public String pin;
	public String cid;
	public String mobile;
	public String checkcode;
	public String type;
	public String appID;
	public String appKEY;
	public String ip;
	public String pwd;
	
}
