/*
 * Four public string fields with no accessors or checks.
 */
package com.taldator.net.request;

public class GeTuiRequestData {
	public String orderid;
	public String clientid;
	public String pushstatus;
	public String tradeid;
}
