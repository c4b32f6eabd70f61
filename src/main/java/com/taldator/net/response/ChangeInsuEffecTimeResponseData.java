/*
 * Holds one isok value as a String, not a boolean, and it is null until set.
 */
package com.taldator.net.response;

/**
 * 变更投保开始日期
 */

public class ChangeInsuEffecTimeResponseData {
	
	private String isok;//是否可以修改投保日期

	public String getIsok() {
		return isok;
	}

	public void setIsok(String isok) {
		this.isok = isok;
	}
	
	
}
