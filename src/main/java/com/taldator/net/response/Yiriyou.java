/*
 * A single text flag, hasdispatched, with a getter and setter that store it unchanged.
 */
package com.taldator.net.response;

public class Yiriyou {

	private String hasdispatched;// 1:已经派单成功  其他：未派单
	
	public String getHasdispatched() {
		return hasdispatched;
	}

	public void setHasdispatched(String hasdispatched) {
		this.hasdispatched = hasdispatched;
	}
	
}
