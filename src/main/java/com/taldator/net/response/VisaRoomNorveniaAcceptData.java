/*
 * Describes acceptance for one visa room as a list of VisaRoomNorveniaAcceptPreData items plus a
 * state, a message and a description, all null until set.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class VisaRoomNorveniaAcceptData {

	/**
	 * The list is stored and returned by reference, so callers must null-check it, and edits
	 * through getPredata change this object.
	 */
	private ArrayList<VisaRoomNorveniaAcceptPreData> predata;
	private String acceptState;
	private String acceptMessage;
	private String acceptDesc;
	public String getAcceptState() {
		return acceptState;
	}
	public void setAcceptState(String acceptState) {
		this.acceptState = acceptState;
	}
	public String getAcceptMessage() {
		return acceptMessage;
	}
	public void setAcceptMessage(String acceptMessage) {
		this.acceptMessage = acceptMessage;
	}
	public String getAcceptDesc() {
		return acceptDesc;
	}
	public void setAcceptDesc(String acceptDesc) {
		this.acceptDesc = acceptDesc;
	}
	public ArrayList<VisaRoomNorveniaAcceptPreData> getPredata() {
		return predata;
	}
	public void setPredata(ArrayList<VisaRoomNorveniaAcceptPreData> predata) {
		this.predata = predata;
	}

	
}
