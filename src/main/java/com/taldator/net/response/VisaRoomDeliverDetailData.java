/*
 * Holds one delivery detail as a type name, a title and a content string, each null until set;
 * VisaRoomDeliverData keeps a list of these.
 */
package com.taldator.net.response;

public class VisaRoomDeliverDetailData {
	
	private String detailtypename;
	private String detailtitle;
	private String detailcontent;

	public String getDetailtypename() {
		return detailtypename;
	}

	public void setDetailtypename(String detailtypename) {
		this.detailtypename = detailtypename;
	}

	public String getDetailtitle() {
		return detailtitle;
	}

	public void setDetailtitle(String detailtitle) {
		this.detailtitle = detailtitle;
	}

	public String getDetailcontent() {
		return detailcontent;
	}

	public void setDetailcontent(String detailcontent) {
		this.detailcontent = detailcontent;
	}
}
