/*
 * Collects a title, a description, an address, an image string, a result type string and a list of
 * VisaRoomVisaResultVisaPersonData, all set and read through plain accessors with no derived
 * values.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomVisaResultData {
	private String getvisatitle;
	private ArrayList<VisaRoomVisaResultVisaPersonData> getvisa_array;
	private String getvisadesc;
	private String getvisaddress;
	private String getvisaimg;
	/**
	 * The result type is free text; no set of allowed values is enforced here, so any comparison
	 * must happen in the caller.
	 */
	private String visaResultType;

	/**
	 * The accessor names carry a doubled get prefix because the field names already start with
	 * get.
	 */
	public String getGetvisatitle() {
		return getvisatitle;
	}

	public void setGetvisatitle(String getvisatitle) {
		this.getvisatitle = getvisatitle;
	}

	public ArrayList<VisaRoomVisaResultVisaPersonData> getGetvisa_array() {
		return getvisa_array;
	}

	public void setGetvisa_array(
			ArrayList<VisaRoomVisaResultVisaPersonData> getvisa_array) {
		this.getvisa_array = getvisa_array;
	}

	public String getGetvisadesc() {
		return getvisadesc;
	}

	public void setGetvisadesc(String getvisadesc) {
		this.getvisadesc = getvisadesc;
	}

	public String getGetvisaddress() {
		return getvisaddress;
	}

	public void setGetvisaddress(String getvisaddress) {
		this.getvisaddress = getvisaddress;
	}

	public String getGetvisaimg() {
		return getvisaimg;
	}

	public void setGetvisaimg(String getvisaimg) {
		this.getvisaimg = getvisaimg;
	}

	public String getVisaResultType() {
		return visaResultType;
	}

	public void setVisaResultType(String visaResultType) {
		this.visaResultType = visaResultType;
	}
}
