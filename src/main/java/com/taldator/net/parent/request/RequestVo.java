/*
 * Base envelope with timestamp, nonce and trace id that the request wrappers here extend.
 */
package com.taldator.net.parent.request;

public class RequestVo {

	public String timestamp;
	public String nonce;
	public String trace_id;

	public void setTrace_id(String trace_id) {
		this.trace_id = trace_id;
	}

}
