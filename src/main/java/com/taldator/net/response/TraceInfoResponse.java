/*
 * Pairs a trace time with a trace message, both kept as raw strings; the time is not parsed into a
 * date here.
 */
package com.taldator.net.response;

public class TraceInfoResponse {
	
	private String trace_time;
	private String trace_msg;
	
	
	public String getTrace_time() {
		return trace_time;
	}
	public void setTrace_time(String trace_time) {
		this.trace_time = trace_time;
	}
	public String getTrace_msg() {
		return trace_msg;
	}
	public void setTrace_msg(String trace_msg) {
		this.trace_msg = trace_msg;
	}
	
}
