/*
 * Carries two status strings, isexist and isok. It extends ResponseVo itself, so it also has the
 * base response members even when nested as data.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PrePareResponseData extends ResponseVo{

	private String isexist;
	private String isok;
	
	public String getIsexist() {
		return isexist;
	}
	public void setIsexist(String isexist) {
		this.isexist = isexist;
	}
	public String getIsok() {
		return isok;
	}
	public void setIsok(String isok) {
		this.isok = isok;
	}
	
	
}
