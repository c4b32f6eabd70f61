/*
 * Two strings, kf_name and kf_settingid, stored and returned unchanged through plain accessors;
 * both are null until set.
 */
package com.taldator.net.response;

public class XNBean {
	
	private String kf_name;
	private String kf_settingid;
	public String getKf_name() {
		return kf_name;
	}
	public void setKf_name(String kf_name) {
		this.kf_name = kf_name;
	}
	public String getKf_settingid() {
		return kf_settingid;
	}
	public void setKf_settingid(String kf_settingid) {
		this.kf_settingid = kf_settingid;
	}

}
