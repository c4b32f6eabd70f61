/*
 * RequestVo holding device details and a push token in public fields instead of a data object.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class InitRequestVo extends RequestVo{

	public String mac;
	public String id;
	public String system_name;
	public String system_version;
	public String model;
	public String device_name;
	public String resolution;
	public String push_token;
	
}
