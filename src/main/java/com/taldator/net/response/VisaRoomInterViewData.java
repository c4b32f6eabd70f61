/*
 * Groups a title, an address, an address image string, a list of VisaRoomVisaPersonData and one
 * VisaRoomInterviewVisaResultData object, each exposed by a plain getter and setter.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomInterViewData {
	private String intertitle;
	/**
	 * The setter keeps the caller's list reference, so null or an empty list is stored exactly as
	 * given.
	 */
	private ArrayList<VisaRoomVisaPersonData> visaperson_array;
	private String interaddress;
	private String interaddressimg;
	/**
	 * Typed as VisaRoomInterviewVisaResultData, not VisaRoomVisaResultData, so an instance of the
	 * other result type cannot be assigned here.
	 */
	private VisaRoomInterviewVisaResultData sendvisa;

	public String getIntertitle() {
		return intertitle;
	}

	public void setIntertitle(String intertitle) {
		this.intertitle = intertitle;
	}

	public ArrayList<VisaRoomVisaPersonData> getVisaperson_array() {
		return visaperson_array;
	}

	public void setVisaperson_array(
			ArrayList<VisaRoomVisaPersonData> visaperson_array) {
		this.visaperson_array = visaperson_array;
	}

	public String getInteraddress() {
		return interaddress;
	}

	public void setInteraddress(String interaddress) {
		this.interaddress = interaddress;
	}

	public String getInteraddressimg() {
		return interaddressimg;
	}

	public void setInteraddressimg(String interaddressimg) {
		this.interaddressimg = interaddressimg;
	}

	public VisaRoomInterviewVisaResultData getSendvisa() {
		return sendvisa;
	}

	public void setSendvisa(VisaRoomInterviewVisaResultData sendvisa) {
		this.sendvisa = sendvisa;
	}
}
